/*
 * Singleton recorder for quick-development actions, built on the base recording flow. When a
 * recording finishes with content, it writes that content either into the action chosen earlier
 * through updateFloatDevInfo or as a new action. It then shows the development script view again.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.help;

import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatDevDataManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

public class ScriptDevRecordHelp extends BaseScriptRecordHelp{
    private static final String TAG = ScriptDevRecordHelp.class.getSimpleName();
    private static ScriptDevRecordHelp mScriptRecordHelp;

    /**
     * The action being re-recorded. While this is null, the next recording becomes a new action.
     */
    private LorriVikInfo lorriVikInfo;

    private ScriptDevRecordHelp() {

    }

    public void updateFloatDevInfo(LorriVikInfo lorriVikInfo){
        this.lorriVikInfo = lorriVikInfo;
    }

    @Override
    public void handleRecordStart() {
        SlLog.i(TAG, "handleRecordStart");
        FloatViewManager.getInstance().showDevStartRecordView();
    }

    @Override
    public void handleRecordBreak(){
        SlLog.i(TAG, "handleRecordBreak");
    }

    @Override
    public void handleRecordFinish(String content) {
        SlLog.i(TAG, "handleRecordFinish content:"+content);
        if (!TextUtils.isEmpty(content)) {//停止录制时,将录制数据存入库
            saveScript(content);
            FloatViewManager.getInstance().showDevScriptView();
        }
    }

    private void saveScript(String content){
        // For an existing action, its content is replaced and the data manager updates the entry
        // at its index.
        if (lorriVikInfo != null){
            lorriVikInfo.setScriptContent(content);
            FloatDevDataManager.getInstance().updateDevData(lorriVikInfo.getIndex(),content);
        }else{
            FloatDevDataManager.getInstance().addData(1,content);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Clearing the target makes the next session record a new action unless updateFloatDevInfo
        // is called again.
        lorriVikInfo = null;
    }

    public static ScriptDevRecordHelp getInstance() {
        // Created lazily on the first call and shared by every caller, together with its target
        // action.
        if (null == mScriptRecordHelp)
            mScriptRecordHelp = new ScriptDevRecordHelp();
        return mScriptRecordHelp;
    }
}
