/*
 * Builds the folder list for one ScriptType by reconciling the MyApp rows saved in MyAppDao with
 * the entries found in the type's script directory. It then rewrites the saved rows and sends the
 * list to the Handler with what 275. Each directory entry becomes a MyApp named after the entry.
 * Entries without prop files are left out. Known entries keep their saved id, image path and
 * package name. Saved rows whose folder has vanished are dropped. After saving, the list is sorted
 * newest first, and an extra entry for the root directory goes to the front when the root itself
 * holds scripts.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AppListLoadTask implements Runnable {

    public Handler handler;
    public Context context;
    public ScriptType type;
    public List<MyApp> apps = new ArrayList<>();

    public AppListLoadTask(Handler handler, Context context, ScriptType type) {
        this.handler = handler;
        this.context = context;
        this.type = type;
    }

    @Override
    public void run() {
        Message message = handler.obtainMessage();
        String currentPath = ScriptFileHelper.getValidCurrentPath(type);
        String dirPath = ScriptFileHelper.getDirByType(type);
        apps = new MyAppDao(context).queryMyAppsForScripType(type);

        // A null query result becomes an empty list, so the contains, indexOf, remove and iterator
        // steps below never see null.
        if (apps == null) {
            apps = new ArrayList<>();
        }

        File dirFile = new File(dirPath);
        List<MyApp> tempApps = new ArrayList<>();
        boolean currHasExsit = false;

        // The filter accepts any entry that exists, so plain files in the directory are scanned
        // along with folders. A null from listFiles, for a missing or unreadable directory,
        // becomes an empty array.
        File[] childDirs = dirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.exists()) {
                    return true;
                }
                return false;
            }
        });
        if (childDirs == null) {
            childDirs = new File[0];
        }
        for (File childDir : childDirs) {
            MyApp addApp = new MyApp();
            //取文件夹名为应用名,保存文件夹的全路径
            addApp.userName = childDir.getName();
            addApp.dirPathName = childDir.getPath();
            addApp.type = type;
            if (addApp.imagePath != null && new File(addApp.imagePath).exists()) {
                addApp.isImageExist = true;
            }
            // Appending the separator requires the whole folder name to match. For folder /x/Game,
            // a current path /x/Game/a.prop matches but /x/Game2/a.prop does not. currHasExsit
            // remembers that some folder claimed the current path.
            if (currentPath != null && currentPath.contains(addApp.dirPathName + File.separator)) {
                addApp.isCurrentApp = true;
                currHasExsit = true;
            } else {
                addApp.isCurrentApp = false;
            }
            addApp.lastModifie = childDir.lastModified();

            addApp.scriptNum = ScriptFileHelper.countPropFiles(new File(addApp.dirPathName));

            // Matching against the saved list goes through MyApp's equals, so its definition
            // decides which scanned folder pairs with which saved row.
            if (!apps.contains(addApp)) {//添加的APP_list没有此app
                if (addApp.scriptNum == 0) {
                } else {
                    tempApps.add(addApp);
                }
            } else { //添加的APP_list 有此app
                // A saved folder that no longer holds any prop file is taken out of the list, so
                // the rewrite below drops its row.
                if (addApp.scriptNum == 0) {
                    apps.remove(addApp);
                } else {
                    // The saved row's id, image path and package name are copied onto the fresh
                    // scan, and the merged object is then passed to setMyApp on the saved row.
                    MyApp myApp = apps.get(apps.indexOf(addApp));
                    addApp.id = myApp.id;
                    addApp.imagePath = myApp.imagePath;
                    addApp.packageName = myApp.packageName;
                    if (addApp.imagePath != null && new File(addApp.imagePath).exists()) {
                        addApp.isImageExist = true;
                    }
                    myApp.setMyApp(addApp);
                }
            }
        }

        // Saved rows whose folder path no longer exists are removed before the new folders are
        // appended, so only folders still on disk are written back.
        Iterator<MyApp> it = apps.iterator();
        while (it.hasNext()) {
            MyApp app = it.next();
            if (!new File(app.dirPathName).exists()) {
                it.remove();
            }
        }
        apps.addAll(tempApps);
        // All rows of this type are deleted and then the current list is inserted, so the table
        // mirrors the list. The root entry added further down is never saved.
        new MyAppDao(context).deleteMyAppsForScripType(type);
        new MyAppDao(context).batchInsert(apps);

        Collections.sort(apps, new AppTimeComparator());

        MyApp noAddApp = new MyApp();
        noAddApp.isImageExist = false;
        noAddApp.dirPathName = dirPath;
        noAddApp.userName = "\u672a\u5206\u7c7b";
        noAddApp.type = type;
        // The root entry is marked current only when the current path lies under the root and no
        // subfolder matched, that is, when the running script sits directly in the root directory.
        if (currentPath != null && currentPath.contains(noAddApp.dirPathName) && !currHasExsit) {
            noAddApp.isCurrentApp = true;
        }

        noAddApp.scriptNum = ScriptFileHelper.countPropFiles(new File(noAddApp.dirPathName));
        if (noAddApp.scriptNum > 0) {
            apps.add(0, noAddApp);
        }

        message.what = 275;
        message.obj = apps;
        handler.sendMessage(message);
    }

    /**
     * Sorts by lastModifie, newest first, using the sign of the long difference rather than
     * casting it. For lhs 3000 and rhs 5000, rhs - lhs is 2000, the result is 1, and the older lhs
     * sorts after.
     */
    public class AppTimeComparator implements Comparator<MyApp> {
        @Override
        public int compare(MyApp lhs, MyApp rhs) {
            long time = rhs.lastModifie - lhs.lastModifie;
            if (time > 0) {
                return 1;
            } else if (time < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }

}
