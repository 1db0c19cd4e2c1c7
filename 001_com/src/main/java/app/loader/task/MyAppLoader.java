/*
 * Builds the list of app groups for one script type and publishes it on the default EventBus as an
 * AppListEvent. run merges the user's stored MyApp rows with the subdirectories of the script
 * directory and drops stored entries whose directory is gone. It then writes the list back through
 * MyAppDao, sorts it by modification time and puts fixed entries in front. From the front, the
 * final order is the how-to entry, click, record, scan-code, the unclassified root, then the
 * sorted folders.
 */
package app.loader.task;

import android.content.Context;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.event.EventHolders;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MyAppLoader implements Runnable {

    /**
     * Replaced inside run by the DAO result, so a reference taken before run does not see the
     * loaded entries.
     */
    public List<MyApp> apps = new ArrayList<>();
    public Context context;
    public ScriptType scriptType;

    public MyAppLoader(Context context, ScriptType scriptType) {
        this.context = context;
        this.scriptType = scriptType;
    }

    @Override
    public void run() {
        String scriptDir = PathUtils.getScriptDir();
        File dir = new File(scriptDir);
        // Set when a subfolder matches the current path, which keeps the root entry from also
        // being marked current.
        boolean isChooseMyOne = false;
        String currentPath = ScriptFileHelper.getValidCurrentPath(scriptType);
        MyAppDao myAppDao = new MyAppDao(context);
        apps = myAppDao.queryUserMyAppsForScripType(scriptType);
        // A null DAO result becomes an empty list so the merge below can still add every folder.
        if (apps == null) {
            apps = new ArrayList<>();
        }
        List<MyApp> notRepeatApps = new ArrayList<>();
        // Only directories become entries here; plain files in the script root are not listed as
        // groups.
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // 目录
                if (file.isDirectory()) {
                    return true;
                }
                return false;
            }
        });

        if (files != null && files.length > 0) {
            for (File f : files) {
                MyApp myApp = new MyApp();
                myApp.userName = f.getName();
                myApp.dirPathName = f.getPath();
                myApp.type = scriptType;
                String imagePath = myApp.imagePath;
                if (imagePath != null && new File(imagePath).exists()) {
                    myApp.isImageExist = true;
                }
                // The path is matched with a trailing separator, so for a folder abc, a current
                // path inside abcd/ does not match and abc is not marked current.
                if (currentPath != null && currentPath.contains(myApp.dirPathName + File.separator)) {
                    myApp.isCurrentApp = true;
                    isChooseMyOne = true;
                } else {
                    myApp.isCurrentApp = false;
                }
                String[] filenames = f.list();
                myApp.scriptNum = ScriptFileHelper.countPropFiles(new File(myApp.dirPathName));
                myApp.lastModifie = f.lastModified();
                // contains and indexOf rely on MyApp.equals. A matching stored entry keeps its
                // database id and takes the fresh folder data through setMyApp; otherwise the
                // folder is queued as new.
                if (!apps.contains(myApp)) {
                    notRepeatApps.add(myApp);
                } else {
                    MyApp existApp = apps.get(apps.indexOf(myApp));
                    myApp.id = existApp.id;
                    existApp.setMyApp(myApp);
                }
            }
        }
        // Runs before new folders are appended, so only stored entries are checked; any whose
        // directory was deleted leaves the list.
        Iterator<MyApp> appsIt = apps.iterator();
        while (appsIt.hasNext()) {
            MyApp app = appsIt.next();
            if (!new File(app.dirPathName).exists()) {
                appsIt.remove();
            }
        }
        apps.addAll(notRepeatApps);
        new MyAppDao(context).deteMyAppForName();

        new MyAppDao(context).batchInsert(apps);
        // Sorting happens before the fixed entries are inserted at index 0, so only the folders
        // are ordered by time and the fixed entries keep their positions.
        Collections.sort(apps, new LastModifiedComparator());

        MyApp scriptApp = new MyApp();
        scriptApp.isImageExist = false;
        scriptApp.dirPathName = scriptDir;
        scriptApp.userName = "未分类";
        scriptApp.type = scriptType;
        // The root path is a prefix of every subfolder path, so the root is marked current only
        // when no subfolder matched.
        if (currentPath != null && currentPath.contains(scriptApp.dirPathName)) {
            if (!isChooseMyOne)
                scriptApp.isCurrentApp = true;
        }
        scriptApp.scriptNum = ScriptFileHelper.countPropFiles(new File(scriptApp.dirPathName));
        apps.add(0, scriptApp);

        MyApp scanMyApp = buildScanScriptApp();
        apps.add(0, scanMyApp);

        MyApp recordApp = new MyApp();
        recordApp.isImageExist = false;
        recordApp.dirPathName = ScriptFileHelper.getDirByType(ScriptType.RECORD);
        recordApp.userName = context.getString(R.string.menu_record);
        recordApp.type = ScriptType.RECORD;
        recordApp.scriptNum = ScriptFileHelper.countPropFiles(new File(recordApp.dirPathName));
        apps.add(0, recordApp);

        MyApp clickApp = new MyApp();
        clickApp.isImageExist = false;
        clickApp.dirPathName = ScriptFileHelper.getDirByType(ScriptType.CLICK);
        clickApp.userName = context.getString(R.string.menu_click);
        clickApp.type = ScriptType.CLICK;
        clickApp.scriptNum = ScriptFileHelper.countPropFiles(new File(clickApp.dirPathName));
        apps.add(0, clickApp);

        // Taken straight from the DAO and inserted last at index 0, so it ends up first in the
        // list.
        MyApp howWriteApp = new MyAppDao(context).queryMyAppsForHowWriteScript(scriptType);

        apps.add(0, howWriteApp);

        EventBus.getDefault().post(new EventHolders.AppListEvent(apps));
    }

    /**
     * Also callable on its own to build the scan-code entry. Its scriptNum is the number of rows
     * ShareScriptDao.queryAll returns.
     */
    public static MyApp buildScanScriptApp() {
        MyApp scanMyApp = new MyApp();
        scanMyApp.isImageExist = false;
        scanMyApp.dirPathName = ScriptFileHelper.getDirByType(ScriptType.SHARE);
        scanMyApp.userName = "扫码脚本";
        scanMyApp.type = ScriptType.SHARE;
        List<ShareScriptDetail> allScripts = ShareScriptDao.getInstance().queryAll();
        for (ShareScriptDetail s : allScripts) {
            s.toString();
        }
        scanMyApp.scriptNum = allScripts == null ? 0 : allScripts.size();
        return scanMyApp;
    }

    /**
     * Orders newest first: with lhs 100 and rhs 250 the difference is 150 > 0, so it returns 1 and
     * lhs sorts after rhs. Taking the sign avoids casting the long difference to int, which could
     * overflow.
     */
    public class LastModifiedComparator implements Comparator<MyApp> {

        @Override
        public int compare(MyApp lhs, MyApp rhs) {
            long last = lhs.lastModifie;
            long result = rhs.lastModifie - last;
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
