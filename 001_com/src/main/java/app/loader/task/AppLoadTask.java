/*
 * Renames an app entry through ScriptFileHelper on a worker thread and reports back to a Handler.
 * Success sends 0x111 with the renamed MyApp as obj; a null result from the helper sends 0x115
 * with no obj.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

import java.util.List;

public class AppLoadTask implements Runnable {

    public List<MyApp> apps;
    public ScriptType scriptType;
    public String keyword;
    public Context context;
    public Handler handler;
    public int position;

    public AppLoadTask(List<MyApp> apps, ScriptType scriptType, String keyword, Context context, Handler handler, int position) {
        this.apps = apps;
        this.scriptType = scriptType;
        this.keyword = keyword;
        this.context = context;
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void run() {
        // keyword and position go straight to the helper, which decides which entry they select
        // and how it is renamed.
        MyApp app = ScriptFileHelper.renameApp(apps, scriptType, keyword, context, position);
        Message message = handler.obtainMessage();
        if (app == null) {
            message.what = 0x115;
        } else {
            message.obj = app;
            message.what = 0x111;
        }
        handler.sendMessage(message);
    }
}
