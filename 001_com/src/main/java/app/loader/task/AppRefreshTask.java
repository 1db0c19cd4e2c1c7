/*
 * Runs ScriptFileHelper.deleteCheckedApps for the given apps, type and option off the caller's
 * thread. Its integer result is sent to the Handler in arg1 of a message with what 274. Which apps
 * are removed, and what option selects, are decided inside deleteCheckedApps.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

import java.util.List;

public class AppRefreshTask implements Runnable {

    public List<MyApp> apps;
    public ScriptType type;
    public Context context;
    public Handler handler;
    public int option;

    public AppRefreshTask(List<MyApp> apps, ScriptType type, Context context, Handler handler, int option) {
        this.apps = apps;
        this.type = type;
        this.context = context;
        this.handler = handler;
        this.option = option;
    }

    @Override
    public void run() {
        int result = ScriptFileHelper.deleteCheckedApps(apps, type, context, option);
        Message message = handler.obtainMessage();
        message.what = 274;
        message.arg1 = result;
        handler.sendMessage(message);
    }
}
