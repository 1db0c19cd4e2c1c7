/*
 * Finds the first script in the list whose isChecked flag is set, renames it through
 * ScriptFileHelper under scriptPath, and posts it to the handler as message 0x111.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.util2.ScriptFileHelper;

import java.util.List;

public class CheckedScriptRunner implements Runnable {

    public String scriptPath;
    public Context context;
    public Script script;
    public List<MyAppScript> scripts;
    public Handler handler;

    public CheckedScriptRunner(List<MyAppScript> scripts, String scriptPath, Context context, Script script, Handler handler) {
        this.scripts = scripts;
        this.scriptPath = scriptPath;
        this.context = context;
        this.script = script;
        this.handler = handler;
    }

    @Override
    public void run() {
        for (MyAppScript selectScript : scripts) {
            // The break means only the first checked entry is handled; later checked scripts are
            // left alone, and no message is sent when nothing is checked.
            if (selectScript.isChecked) {
                ScriptFileHelper.renameScript(selectScript, scriptPath);
                Message message = handler.obtainMessage();
                message.what = 0x111;
                message.obj = selectScript;
                handler.sendMessage(message);
                break;
            }
        }
    }
}
