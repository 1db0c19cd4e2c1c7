/*
 * Turns a finished app recording into a saved script. When the record handler reports the end of a
 * recording, it refreshes the record float and, only if that succeeds, opens a save dialog. The
 * dialog's RecordDialogListener either restarts recording or names and saves the content. On a
 * stop message it hides the record floats and, with the hotkey setting on, shows a toast and
 * reports success to TemporaryRootManager. reportCreate builds the creation statistics bean that
 * the other save paths also use.
 */
package app.script.helper;

import android.content.Context;
import android.util.Log;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.lorrivik.FloatWindowManager;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.floatview.dialog.SaveConfirmDialog;
import app.stats.StatisticsReporter;
import app.ui.toast.BottomToast;

/**
 * 录制相关类
 */

public class AppRecordHelper extends ScriptRecordHelper {
    public static final String TAG12 = "g";

    public static String getTag() {
        return TAG12;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AppRecordHelper getInstance() {
        if (instance == null) {
            instance = new AppRecordHelper();
        }

        return instance;
    }

    public static AppRecordHelper instance;

    @Override
    public void onRecordFinish(final String content) {
        // If the record float cannot be refreshed, the recorded content is dropped and no dialog
        // opens.
        boolean success = FloatWindowManager.getInstance().refreshRecordFloat();
        if (!success) {
            return;
        }
        Log.d(TAG12, "content:" + content);
        // The listener keeps this helper and the content, so the user's later choice can start a
        // new recording with this helper's context or save the content.
        SaveConfirmDialog.open(context, new RecordDialogListener(this, content));
    }

    @Override
    public void onRecordStop() {
        // The toast and the success report happen only when the floats were hidden and the hotkey
        // setting is on.
        boolean success = FloatWindowManager.getInstance().hideRecordFloats();
        if (success) {
            if (SettingsPrefs.isHotkeyEnabled(context)) {
                BottomToast.showText(context, R.string.script_hot_key_record_stop);
                TemporaryRootManager.getInstance().reportSuccess();
            }
        }
    }


    /**
     * module and type go into the statistics bean. The current user info must
     * exist, since its UserName is read unchecked.
     */
    public void reportCreate(String module, String type, Script script, Context mContext) {
        ScriptCreateWithRunStaticsBean creteBean = new ScriptCreateWithRunStaticsBean(mContext);
        creteBean.module = module;
        creteBean.type = type;
        creteBean.userAccount = UserInfoManager.getInstance().getUserInfo().UserName;
        creteBean.scriptId = script.getId();
        creteBean.scriptName = script.getName();
        StatisticsReporter.getInstance().reportStatistics(mContext, creteBean);
    }

    /**
     * A reset message from the recorder has no effect for app recordings.
     */
    @Override
    public void onRecordReset() {

    }


}
