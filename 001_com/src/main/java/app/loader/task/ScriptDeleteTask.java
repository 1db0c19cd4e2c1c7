/*
 * Deletes one script. Its files are removed through ScriptFileHelper.deleteScriptFiles for the
 * type, then its ShareScriptDao row is deleted by script id, and finally an empty message with
 * what 274 is sent to the Handler. No result count is passed, unlike the list-based delete tasks.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

/**
 * Description 脚本删除
 */

public class ScriptDeleteTask implements Runnable {

    public MyAppScript script;
    public Context context;
    public ScriptType type;
    public Handler handler;

    public ScriptDeleteTask(MyAppScript script, Context context, ScriptType type, Handler handler) {
        this.script = script;
        this.context = context;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void run() {
        ScriptFileHelper.deleteScriptFiles(script, context, type);
        ShareScriptDao.getInstance().deleteById(script.script.getId());
        handler.sendEmptyMessage(274);
    }
}
