/*
 * Deletes the scripts marked isChecked in a list. First, each checked script's ShareScriptDao row
 * is removed by script id. Then ScriptFileHelper.removeCheckedScripts processes the whole list for
 * the type, and its integer result goes to the Handler in arg1 with what 274.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

import java.util.List;

/**
 * Description 删除选中的脚本
 */

public class CheckedScriptDeleteTask implements Runnable {

    public List<MyAppScript> scripts;
    public Context context;
    public Handler handler;
    public ScriptType type;


    public CheckedScriptDeleteTask(List<MyAppScript> scripts, Context context, Handler handler, ScriptType type) {
        this.scripts = scripts;
        this.context = context;
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void run() {
        for (MyAppScript scr : scripts) {
            // Every checked entry must carry a non-null script, since its id is read here for the
            // database delete.
            if (scr.isChecked) {
                ShareScriptDao.getInstance().deleteById(scr.script.getId());
            }
        }
        // The whole list is passed, checked and unchecked, and the selection happens inside
        // removeCheckedScripts.
        int result = ScriptFileHelper.removeCheckedScripts(scripts, type, context);
        Message message = handler.obtainMessage();
        message.what = 274;
        message.arg1 = result;
        handler.sendMessage(message);
    }

}
