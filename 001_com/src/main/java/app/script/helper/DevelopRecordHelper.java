/*
 * Recording helper for the in-app development mode. A finished recording's text is written into
 * the LorriVikInfo step set through setDevelopInfo, or added as a new step when none is set, and
 * then the development float is started again. stopRecord clears that step after the base stop, so
 * the next recording has no target step unless one is set again.
 */
package app.script.helper;

import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;

/**
 * 应用内
 */

public class DevelopRecordHelper extends ScriptRecordHelper {

    public LorriVikInfo developInfo;
    public static final String TAG11 = "e";

    public static DevelopRecordHelper instance;

    public void setDevelopInfo(LorriVikInfo developInfo) {
        this.developInfo = developInfo;
    }

    public static DevelopRecordHelper getInstance() {
        if (instance == null) {
            instance = new DevelopRecordHelper();
        }
        return instance;
    }

    @Override
    public void onRecordStop() {
        // When recording stops, the small record view is shown instead of the full float.
        LorriVikHelper.getInstance().showSmallRecord();
    }

    @Override
    public void stopRecord() {
        super.stopRecord();
        // Cleared after the base stop so that a later recording does not overwrite this step.
        developInfo = null;
    }

    @Override
    public void onRecordFinish(String content) {
        Log.w(TAG11, "handleRecordFinish content:" + content);
        //应用内录制简单操作的 不选算啦
        if (!TextUtils.isEmpty(content)) {
            updateDevelopContent(content);
            LorriVikHelper.getInstance().start();
        }
    }

    @Override
    public void onRecordReset() {

    }

    /**
     * 应用内引导
     */
    private void updateDevelopContent(String content) {
        if (developInfo != null) {
            developInfo.setScriptContent(content);
            // Both the step object and the data manager's entry at that step's index get the
            // content, so the two copies agree.
            FloatDevDataManager.getInstance().updateScriptContent(developInfo.getIndex(), content);
        } else {
            // With no target step, the content goes through addScriptContent rather than updating
            // an existing index.
            FloatDevDataManager.getInstance().addScriptContent(1, content);
        }
    }


}
