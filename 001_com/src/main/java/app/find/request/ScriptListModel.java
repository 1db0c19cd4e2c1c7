/*
 * Loads and deletes saved script-list records through ScriptListDao, running each operation inside
 * a task handed to ThreadPoolManager and reporting the result to the callback from within that
 * task.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;

import app.find.callback2.ScriptListCallback;
import app.util.FileUtils2;

import java.util.List;

public class ScriptListModel {

    private Context context;
    private ScriptListCallback callback;

    public ScriptListModel(Context ctx, ScriptListCallback cb) {
        this.context = ctx;
        this.callback = cb;
    }

    public void loadScriptList() {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // A new DAO is built from the stored context on each call, and a null result gets
                // the same showEmpty response as an empty list.
                final List<ScriptList> lists = new ScriptListDao(context).queryAll();
                if (lists != null && !lists.isEmpty()) {
                    callback.showScripts(lists);
                } else {
                    callback.showEmpty();
                }
            }
        });
    }

    public void deleteScript(final ScriptList s) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // The database record is removed before the file at its local save path, and
                // refresh runs only after both steps.
                new ScriptListDao(context).delete(s);
                FileUtils2.deleteFile(s.getLocalSavePath());
                callback.refresh();
            }
        });

    }

}
