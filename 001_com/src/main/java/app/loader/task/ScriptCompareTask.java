/*
 * Moves the checked scripts between two MyApp entries through ScriptFileHelper on a worker thread.
 * It then reports with message 0x114, carrying the helper's int result in arg1 and app as obj.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import app.util2.ScriptFileHelper;

import java.util.List;

public class ScriptCompareTask implements Runnable {

    public Context context;
    public Handler handler;
    public MyApp app;
    public MyApp compareApp;
    public List<MyAppScript> scripts;

    public ScriptCompareTask(MyApp app, MyApp compareApp, List<MyAppScript> scripts, Handler handler, Context context) {
        this.app = app;
        this.compareApp = compareApp;
        this.scripts = scripts;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        // The meaning of result is set by moveCheckedScripts; it is passed on unchanged for the
        // handler to interpret.
        int result = ScriptFileHelper.moveCheckedScripts(app, compareApp, scripts);
        Message message = handler.obtainMessage();
        message.arg1 = result;
        message.obj = app;
        message.what = 0x114;
        handler.sendMessage(message);
    }
}
