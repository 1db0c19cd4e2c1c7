/*
 * Finishes saving an app recording. Once the content is saved, it reports the creation with
 * ONE_VALUE and TWO_VALUE. It then moves the current script to the front of the recent and tool
 * lists and restarts the app into RecrodAppScriptForBackFloatActivity. A save error ends the flow
 * without any of these steps.
 */
package app.script.helper;

import com.zalrezo.mobileanjian.vip.activity.app.RecrodAppScriptForBackFloatActivity;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;

import app.callback.ResultCallback;
import app.util2.AndroidUtils2;

public class ScriptSaveCallback implements ResultCallback {
    public final RecordNameCallback nameCallback;

    public ScriptSaveCallback(RecordNameCallback recordNameCallback) {
        this.nameCallback = recordNameCallback;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish(Object o) {
        // The helper and context are reached back through the chain RecordNameCallback,
        // RecordDialogListener, AppRecordHelper; the script is the one that was named.
        nameCallback.listener.helper.reportCreate(ScriptCreateWithRunStaticsBean.ONE_VALUE, ScriptCreateWithRunStaticsBean.TWO_VALUE, nameCallback.script, nameCallback.listener.helper.context);
        ScriptManager.getInstance().saveAndRefresh();
        AndroidUtils2.restartAppToActivity(nameCallback.listener.helper.context, RecrodAppScriptForBackFloatActivity.class);
    }
}
