/*
 * Loads click scripts from the database. ClickAndRecordRunDao is queried for rows whose recordType
 * equals typeKey. Each row's prop file is read into a MyAppScript, and the list is delivered
 * through ClickLoadCallback.onLoaded on the Handler's thread. Rows whose prop file no longer
 * exists are deleted by scriptId during the load. Rows whose file readScript cannot read are
 * skipped but kept. onLoaded is posted exactly once per run.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClickRecordLoadTask implements Runnable {

    public ScriptType type;
    public Context mContext;
    /**
     * Value matched against the recordType column. It selects the click rows out of a table that
     * RecordLoadTask queries with "RECORD".
     */
    public String typeKey = "CLICK";
    public ClickLoadCallback callback;
    public Handler handler;

    public ClickRecordLoadTask(Context context, ClickLoadCallback callback, Handler handler) {
        this.mContext = context;
        this.type = ScriptType.CLICK;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        final List<MyAppScript> result = new ArrayList<>();
        ClickAndRecordRunDao clickAndRecordRunDao = new ClickAndRecordRunDao(mContext);
        List<ClickAndRecordRunRecordInfo> list = clickAndRecordRunDao.queryAllByAddColumn("recordType", typeKey, "addTime");
        if (list != null && !list.isEmpty()) {
            ScriptSetEnum scriptSetEnum = ScriptFileHelper.getScriptSetEnum(type);
            for (ClickAndRecordRunRecordInfo info : list) {
                File file = new File(info.propPath);
                if (!file.exists()) {
                    // Stale rows are deleted through a separately created DAO instance, one per
                    // missing file.
                    new ClickAndRecordRunDao(mContext).deleteByOnlyId(info.scriptId);
                } else {
                    MyAppScript myAppScript = new MyAppScript();
                    myAppScript.type = type;
                    myAppScript.script = ScriptFileHelper.readScript(file);
                    if (myAppScript.script == null) {
                        continue;
                    }
                    // Only the path and page kind are filled in. Time, size and current flag are
                    // left at MyAppScript's defaults, and the list keeps the query's order without
                    // sorting.
                    myAppScript.scriptPath = myAppScript.script.getPROPFile().getPath();
                    myAppScript.scriptSetEnum = scriptSetEnum;
                    // Only a UIP file switches the page kind to THIRD_PAGE here; the UI file is
                    // not checked.
                    if (myAppScript.script.getUIPFile().exists()) {
                        myAppScript.scriptSetEnum = ScriptSetEnum.THIRD_PAGE;
                    }
                    result.add(myAppScript);
                }
            }
            // result is final so the posted Runnable can read it, and the callback therefore runs
            // on the Handler's looper rather than the worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoaded(result);
                }
            });
        } else {
            // An empty or null query still posts the callback, with the empty list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoaded(result);
                }
            });
        }
    }

    /**
     * Receives the loaded click scripts on the Handler's thread.
     */
    public interface ClickLoadCallback {
        void onLoaded(List<MyAppScript> scripts);
    }
}
