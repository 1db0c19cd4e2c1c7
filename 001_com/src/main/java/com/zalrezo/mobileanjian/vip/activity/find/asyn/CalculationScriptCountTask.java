/*
 * Rebuilds the list of script folders on a worker thread and posts it through EventBus when done.
 * doInBackground loads the stored ONOE entries from MyAppDao and scans each subdirectory of the
 * script root. A scanned folder either updates its matching stored entry or is queued as new, and
 * stored entries whose directory is gone are dropped. The merged list is written back, sorted
 * newest first, and given three fixed entries at its head, in the order click, record,
 * uncategorized. onPostExecute then hands that same list to subscribers.
 */
package com.zalrezo.mobileanjian.vip.activity.find.asyn;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import app.util2.ScriptFileHelper;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 计算脚本数量
 *
 */
public class CalculationScriptCountTask extends AsyncTask<Void, Void, Void> {

    private Context mContext;

    /**
     * Filled by doInBackground and read by onPostExecute; null until the task has run.
     */
    private List<MyApp> myApps = null;

    public CalculationScriptCountTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String rootString = PathUtil.getMobileAnjianScriptPath();
        File rootFile = new File(rootString);

        MyAppDao dao = new MyAppDao(mContext);
        myApps = dao.queryUserMyAppsForScripType(ScriptType.ONOE);
        // A null query result becomes an empty list, so contains, indexOf, iterator and addAll
        // below need no null checks.
        if (myApps == null) {
            myApps = new ArrayList<>();
        }

        List<MyApp> tempmyApps = new ArrayList<>();
        //筛选用户列表
        File[] fileList = rootFile.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file) {
                if (file.isDirectory()) {
                    return true;
                }
                return false;
            }
        });
        // listFiles returns null when the root is missing or unreadable; the empty array then
        // leaves only stored entries and the fixed entries.
        if (fileList == null) {
            fileList = new File[0];
        }
        for (File file : fileList) {
            MyApp app = new MyApp();
            app.userName = file.getName();
            app.dirPathName = file.getPath();
            app.type = ScriptType.ONOE;
            if (app.imagePath != null && new File(app.imagePath).exists()) {
                app.isImageExist = true;
            }
            app.scriptNum = ScriptFileHelper.countPropFiles(new File(app.dirPathName));
            app.lastModifie = file.lastModified();


            // Matching goes through MyApp's equals; on a match the stored id is copied onto the
            // fresh object before setMyApp passes its values to the stored entry, so the stored
            // entry keeps its id.
            if (!myApps.contains(app)) {  //本地没有找到下载路径，就加到集合
                tempmyApps.add(app);
            } else {
                int index = myApps.indexOf(app);
                MyApp oApp = myApps.get(index);
                app.id = oApp.id;
                oApp.setMyApp(app);
            }
        }

        //删除不存在的
        Iterator<MyApp> iterator = myApps.iterator();
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            MyApp myApp = iterator.next();
            File file = new File(myApp.dirPathName);
            if (!file.exists()) {
                iterator.remove();
            }
        }

        //合并新目录并保存
        myApps.addAll(tempmyApps);
        new MyAppDao(mContext).deteMyAppForName();
        // The merged list is written here, before sorting and before the three fixed entries are
        // added, so those entries are not among the inserted rows.
        new MyAppDao(mContext).batchInsert(myApps);
        //排序
        Collections.sort(myApps, new MyAppComparator());
        //加入未分类
        MyApp unMyApp = new MyApp();
        unMyApp.isImageExist = false;
        // The uncategorized entry counts against the script root itself rather than a subfolder.
        unMyApp.dirPathName = PathUtil.getMobileAnjianScriptPath();
        unMyApp.userName = mContext.getString(R.string.script_un_category);
        unMyApp.type = ScriptType.ONOE;
        unMyApp.scriptNum = ScriptFileHelper.countPropFiles(new File(unMyApp.dirPathName));
        myApps.add(0, unMyApp);

        //录制列表
        MyApp recordApp = new MyApp();
        recordApp.isImageExist = false;
        recordApp.dirPathName = ScriptFileHelper.getDirByType(ScriptType.RECORD);
        recordApp.userName = mContext.getString(R.string.menu_record);
        recordApp.type = ScriptType.RECORD;
        recordApp.scriptNum = ScriptFileHelper.countPropFiles(new File(recordApp.dirPathName));
        myApps.add(0, recordApp);

        //单点
        MyApp clickApp = new MyApp();
        clickApp.isImageExist = false;
        clickApp.dirPathName = ScriptFileHelper.getDirByType(ScriptType.CLICK);
        clickApp.userName = mContext.getString(R.string.menu_click);
        clickApp.type = ScriptType.CLICK;
        clickApp.scriptNum = ScriptFileHelper.countPropFiles(new File(clickApp.dirPathName));
        // Each add(0, ...) pushes the earlier head down one place, so click ends first, record
        // second and uncategorized third, ahead of the sorted folders.
        myApps.add(0, clickApp);

        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        EventBus.getDefault().post(new Event.ScriptListCountEvent(myApps));
    }


    /**
     * 自定义再最后修改排序规则
     *
     */
    class MyAppComparator implements Comparator<MyApp> {
        @Override
        public int compare(MyApp myApp1, MyApp myApp2) {
            // Newest first: if app2 is 500 ms newer, result is 500 and 1 is returned, so app1
            // sorts after app2. Only the sign is returned, since casting the long difference to
            // int could overflow.
            long result = myApp2.lastModifie - myApp1.lastModifie;
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }

        }

    }


}
