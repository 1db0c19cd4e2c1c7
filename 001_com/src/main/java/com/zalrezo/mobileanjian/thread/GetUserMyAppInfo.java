/*
 * Builds the folder list for one script type and posts it on EventBus. run() scans the script root
 * for subfolders and merges them with the rows MyAppDao stores for the type. Known rows keep their
 * id and take the freshly scanned values, and entries whose folder has vanished are dropped. The
 * merged list is written back to the database and sorted newest first. Fixed entries are then
 * placed in front: the root folder as "未分类", the record and click directories, and a row from
 * queryMyAppsForHowWriteScript. All file and database work happens inside run(), and the myApps
 * field is replaced on every run.
 */
package com.zalrezo.mobileanjian.thread;

import android.content.Context;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.db.dao.MyAppDao;
import app.event.EventHolders;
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
 * 查询当前脚本类型下看到的所有用户文件夹
 */
public class GetUserMyAppInfo implements Runnable {
    /**
     * 上下文
     **/
    private Context context;
    /**
     * 点击,录制(流程),低版本录制 (流程)
     **/
    private ScriptType type;

    /**
     * 查询当前脚本类型下看到的所有用户文件夹
     */
    public GetUserMyAppInfo(Context context, ScriptType type) {
        this.context = context;
        this.type = type;
    }

    private List<MyApp> myApps = new ArrayList<>();
    @Override
    public void run() {
        // Records whether any subfolder holds the saved first-run script. The "未分类" root entry is
        // marked current only when none does.
        boolean isExistFirstRun = false;
        MyApp myApp;
        String dirPath = PathUtil.getMobileAnjianScriptPath();
        File dirPathFile = new File(dirPath);
        /**获取当前右上角显示的脚本*/
        String firstRunScript = ProjectHelpUtil.getFirstRunKeyShareValue(type);
        //查询数据库的
        myApps = new MyAppDao(context).queryUserMyAppsForScripType(type);
        // The DAO may return null, so an empty list keeps the merge below working.
        if (myApps == null) {
            myApps = new ArrayList<>();
        }
        // Scanned folders that have no stored row yet.
        List<MyApp> newMyApps = new ArrayList();
        /** 获取当前目录下的所有文件夹*/
        File[] files = dirPathFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
        // listFiles returns null when the directory is missing or unreadable. No folders are
        // scanned then, but stale stored entries are still pruned below.
        if (files != null && files.length > 0) {
            for (File file : files) {
                myApp = new MyApp();
                myApp.userName = file.getName();
                myApp.dirPathName = file.getPath();
                myApp.type = type;

                if (myApp.imagePath != null && new File(myApp.imagePath).exists()) {
                    myApp.isImageExist = true;
                }
                // Appending the separator matches only scripts inside this folder. The folder
                // "/s/abc" then does not claim the script "/s/abcd/x".
                if (firstRunScript != null && firstRunScript.contains(myApp.dirPathName + File.separator)) {
                    isExistFirstRun = true;
                    myApp.isCurrentApp = true;
                } else {
                    myApp.isCurrentApp = false;
                }
                if ((file.list()) == null) {
                }
                myApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp.dirPathName));
                myApp.lastModifie = file.lastModified();
                // Matching uses MyApp's equals. On a match the stored row keeps its id and copies
                // the scanned values through setMyApp.
                if (!myApps.contains(myApp)) {
                    newMyApps.add(myApp);
                } else {
                    MyApp newMyApp = myApps.get(myApps.indexOf(myApp));
                    myApp.id = newMyApp.id;
                    newMyApp.setMyApp(myApp);
                }

            }
        }
        // Removes stored entries whose folder no longer exists on disk, so they are not rewritten
        // to the database.
        Iterator<MyApp> iterator = myApps.iterator();
        while (iterator.hasNext()){
            if (!new File(iterator.next().dirPathName).exists()){
                iterator.remove();
            }
        }
        myApps.addAll(newMyApps);
        // Stored rows are rewritten from the merged list: deteMyAppForName runs first, then
        // batchInsert.
        new MyAppDao(context).deteMyAppForName();
        new MyAppDao(context).batchInsert(myApps);
        // Sorted after the insert, so only the posted list is ordered newest first.
        Collections.sort(myApps, new MyAppComparator());
        // Each fixed entry is inserted at index 0. The final order is the
        // queryMyAppsForHowWriteScript row, then click, record, "未分类", then the sorted folders.
        myApp = new MyApp();
        myApp.isImageExist = false;
        myApp.dirPathName = dirPath;
        myApp.userName = "未分类";
        myApp.type = type;
        // The root path is a prefix of every subfolder's script path, so the root is marked
        // current only if no subfolder already matched.
        if (firstRunScript != null && firstRunScript.contains(myApp.dirPathName) && !isExistFirstRun) {
            myApp.isCurrentApp = true;
        }
        myApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp.dirPathName));
        myApps.add(0, myApp);
        myApp = new MyApp();
        myApp.isImageExist = false;
        myApp.dirPathName = ProjectHelpUtil.getDirPath(ScriptType.RECORD);
        myApp.userName = context.getString(R.string.menu_record);
        myApp.type = ScriptType.RECORD;
        myApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp.dirPathName));
        myApps.add(0, myApp);

        myApp = new MyApp();
        myApp.isImageExist = false;
        myApp.dirPathName = ProjectHelpUtil.getDirPath(ScriptType.CLICK);
        myApp.userName = context.getString(R.string.menu_click);
        myApp.type = ScriptType.CLICK;
        myApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp.dirPathName));
        myApps.add(0, myApp);

        myApp = new MyAppDao(context).queryMyAppsForHowWriteScript(type);
        myApps.add(0, myApp);
        EventBus.getDefault().post(new EventHolders.AppListEvent(myApps));
    }

    /**
     * Orders by lastModifie descending. It returns the sign of the long difference instead of
     * casting it to int, which could overflow. For example, lhs 1000 and rhs 2000 give l = 1000,
     * so the result is 1 and lhs sorts after rhs.
     */
    class MyAppComparator implements Comparator<MyApp>{
        @Override
        public int compare(MyApp lhs, MyApp rhs) {
            long l = rhs.lastModifie - lhs.lastModifie;
            int v = 0;
            if (l > 0){
                v = 1;
            }else if(l <0){
                v = -1;
            }
            return v;
        }
    }
}
