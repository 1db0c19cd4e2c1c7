/*
 * Builds the list of script categories on a background thread and publishes it through EventBus.
 * Each subdirectory of the script root becomes a category carrying its script count and
 * modification time. The categories are merged with the records stored through MyAppDao, and
 * entries whose directory no longer exists are dropped. The merged list is written back through
 * the DAO and sorted newest first, and then three fixed entries are put at its head.
 * doInBackground fills the myApps field, and onPostExecute posts that same list, so the event only
 * carries data after the background step has run.
 */
package com.zalrezo.mobileanjian.activity.find.asyn;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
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
 * 计算本地脚本数量
 */
public class CalculationScriptCountTask extends AsyncTask<Void, Void, Void> {
    private List<MyApp> myApps = null;

    private Context mContext;

    public CalculationScriptCountTask(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String dirPath = PathUtil.getMobileAnjianScriptPath();
        File dirPathFile = new File(dirPath);

        // A null result from the DAO is replaced by an empty list so that the merge and removal
        // below can run without null checks.
        myApps = new MyAppDao(mContext).queryUserMyAppsForScripType(ScriptType.ONOE);
        if (myApps == null) {
            myApps = new ArrayList<MyApp>();
        }

        List<MyApp> newMyApps = new ArrayList<>();
        // Only directories are accepted, so loose files in the script root become no category. A
        // null result, for example when the root is missing, skips the loop.
        File[] filesPathNames = dirPathFile.listFiles(new FileFilter() {

            @Override
            public boolean accept(File f) {
                return f.isDirectory();
            }
        });

        if (filesPathNames != null) {
            for (File f : filesPathNames) {
                MyApp myApp = new MyApp();
                myApp.userName = f.getName();
                myApp.dirPathName = f.getPath();
                myApp.type = ScriptType.ONOE;

                if (null != myApp.imagePath) {
                    if (new File(myApp.imagePath).exists()) {
                        myApp.isImageExist = true;
                    }
                }
                myApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp.dirPathName));
                myApp.lastModifie = f.lastModified();

                // contains and indexOf rely on MyApp.equals. A folder that matches a stored record
                // updates that record in place and keeps its id, so no duplicate is inserted.
                if (!myApps.contains(myApp)) {
                    newMyApps.add(myApp);
                } else {
                    MyApp myapp1 = myApps.get(myApps.indexOf(myApp));
                    myApp.id = myapp1.id;
                    myapp1.setMyApp(myApp);
                }
            }
        }


        // This pass runs before the new folders are appended, so it checks only the stored records
        // and drops any whose directory was deleted from disk.
        Iterator<MyApp> it = myApps.iterator();
        while (it.hasNext()) {
            MyApp func = it.next();
            File file = new File(func.dirPathName);
            if (!file.exists()) {
                it.remove();
            }
        }

        myApps.addAll(newMyApps);

        // deteMyAppForName is called before batchInsert writes the merged list, so the stored
        // records match this scan.
        new MyAppDao(mContext).deteMyAppForName();
        new MyAppDao(mContext).batchInsert(myApps);

        // The sort covers only the folder categories. The fixed entries are added after it so that
        // they are never reordered by date.
        Collections.sort(myApps, new MyAppComparator());
        //把未分类、录制、点击三个固定分类插到列表前面
        MyApp myApp = new MyApp();
        myApp.isImageExist = false;
        myApp.dirPathName = PathUtil.getMobileAnjianScriptPath();
        myApp.userName = mContext.getString(R.string.script_un_category);
        myApp.type = ScriptType.ONOE;
        myApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp.dirPathName));
        // Each add(0, …) pushes the earlier insertions down, so the final head order is CLICK,
        // RECORD, then the uncategorized root entry.
        myApps.add(0, myApp);

        MyApp myApp1 = new MyApp();
        myApp1.isImageExist = false;
        myApp1.dirPathName = ProjectHelpUtil.getDirPath(ScriptType.RECORD);
        myApp1.userName = mContext.getString(R.string.menu_record);
        myApp1.type = ScriptType.RECORD;
        myApp1.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp1.dirPathName));
        myApps.add(0, myApp1);

        MyApp myApp2 = new MyApp();
        myApp2.isImageExist = false;
        myApp2.dirPathName = ProjectHelpUtil.getDirPath(ScriptType.CLICK);
        myApp2.userName = mContext.getString(R.string.menu_click);
        myApp2.type = ScriptType.CLICK;
        myApp2.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp2.dirPathName));
        myApps.add(0, myApp2);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        EventBus.getDefault().post(new Event.ScriptListCountEvent(myApps));
    }

    class MyAppComparator implements Comparator<MyApp> {

        @Override
        public int compare(MyApp lhs, MyApp rhs) {
            // The sign of the difference is returned instead of casting the long to int, which
            // could overflow. With lhs at 100 and rhs at 200 the difference is 100, the method
            // returns 1, and the newer rhs sorts first.
            long resutl = rhs.lastModifie - lhs.lastModifie;
            int result = 0;
            if (resutl > 0) {
                result = 1;
            } else if (resutl < 0) {
                result = -1;
            }
            return result;
        }
    }
}
