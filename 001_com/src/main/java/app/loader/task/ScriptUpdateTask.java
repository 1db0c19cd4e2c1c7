/*
 * Removes one script's files through ScriptFileHelper.deleteScriptFiles and then sends an empty
 * message with what 274. Unlike ScriptDeleteTask, it leaves the script's ShareScriptDao row in
 * place.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

public class ScriptUpdateTask implements Runnable {

    public MyAppScript script;
    public Context context;
    public ScriptType type;
    public Handler handler;

    public ScriptUpdateTask(MyAppScript script, Context context, ScriptType type, Handler handler) {
        this.script = script;
        this.context = context;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void run() {
        ScriptFileHelper.deleteScriptFiles(script, context, type);
        handler.sendEmptyMessage(274);
    }
}
