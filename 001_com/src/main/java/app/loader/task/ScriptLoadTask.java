/*
 * Renames one script through ScriptFileHelper with the given path on a worker thread. It then
 * posts the same MyAppScript to the handler as 0x111, the code that CheckedScriptRunner and
 * AppLoadTask also use for success.
 */
package app.loader.task;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import app.util2.ScriptFileHelper;

public class ScriptLoadTask implements Runnable {

    public MyAppScript script;
    public String path;
    public Handler handler;

    public ScriptLoadTask(MyAppScript script, String path, Handler handler) {

        this.script = script;
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        ScriptFileHelper.renameScript(script, path);
        Message message = handler.obtainMessage();
        message.what = 0x111;
        message.obj = script;
        handler.sendMessage(message);
    }
}
