/*
 * Receives the generated name for a recording and saves the recording. A non-empty name is set on
 * the script and an analytics event is sent with the name and the content's line count. The
 * current run target's package and prop path are copied onto the script when a package is set. The
 * content is then saved, and ScriptSaveCallback finishes the flow. An empty name or an error ends
 * the flow with nothing saved.
 */
package app.script.helper;

import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.cache.state.ScriptRunManager;
import app.callback.ResultCallback;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;

import app.util.FileUtils2;

public class RecordNameCallback implements ResultCallback<String> {
    public final RecordDialogListener listener;
    public final Script script;

    public RecordNameCallback(RecordDialogListener recordDialogListener, Script script) {
        this.listener = recordDialogListener;
        this.script = script;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish(String name) {
        Log.e(AppRecordHelper.getTag(), "ScriptRecordHelp-s-" + name+"  content----"+listener.content);
        if (!TextUtils.isEmpty(name)) {
            script.setName(name);
            // The line count of the recorded text is only used as an analytics value; a two-line
            // recording sends "2".
            long lineNumber = FileUtils2.countLines(listener.content);
            Log.e(AppRecordHelper.getTag(), "showDialg --> sure onFinish name=" + script.getName() + ",lineNumber=" + lineNumber);
            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1029, script.getName(), String.valueOf(lineNumber));
            // The game fields are set only when a run target package is known, so a script
            // recorded with no target keeps its own values.
            if (!TextUtils.isEmpty(ScriptRunManager.getInstance().packageName)) {
                script.setGameName(ScriptRunManager.getInstance().propPath);
                script.setGamePkg(ScriptRunManager.getInstance().packageName);
            }
            ScriptHelpManager.getInstance().saveScriptContent(script, listener.content, new ScriptSaveCallback(this));
        }
    }
}
