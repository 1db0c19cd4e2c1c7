/*
 * Runs ScriptFileHelper.removeCheckedScripts over the given list and type, and sends its integer
 * result to the Handler in arg1 with what 274. Unlike CheckedScriptDeleteTask, it leaves
 * ShareScriptDao rows untouched.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

import java.util.List;

public class ScriptRefreshTask implements Runnable {

    public List<MyAppScript> scripts;
    public Context context;
    public Handler handler;
    public ScriptType type;

    public ScriptRefreshTask(List<MyAppScript> scripts, Context context, Handler handler, ScriptType type) {
        this.scripts = scripts;
        this.context = context;
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void run() {
        int result = ScriptFileHelper.removeCheckedScripts(scripts, type, context);
        Message message = handler.obtainMessage();
        message.what = 274;
        message.arg1 = result;
        handler.sendMessage(message);
    }
}
