/*
 * Syncs the stored records of user script folders with the subdirectories of the script directory,
 * then posts the list as an AppBatchEvent. Stored ONOE entries are loaded, and a MyApp is built
 * for each subdirectory. Matching entries keep their id and take the new data, and entries whose
 * folder is gone are dropped. New entries are appended, the table is rewritten and the list is
 * sorted newest first. Three built-in entries are then put at the front. The apps field is written
 * in the background and read by onPostExecute.
 */
package app.scan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.event.ActionEvents;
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

public class ScriptDirLoader extends AsyncTask<Void, Void, Void> {

    public Context context;
    /**
     * Null until doInBackground runs; it is then read by onPostExecute on the main thread.
     */
    public List<MyApp> apps = null;

    public ScriptDirLoader(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... params) {
        String scriptDirName = PathUtils.getScriptDir();
        File dir = new File(scriptDirName);
        apps = new MyAppDao(context).queryUserMyAppsForScripType(ScriptType.ONOE);
        // A null query result becomes an empty list so the merge below can proceed.
        if( apps == null){
            apps = new ArrayList<MyApp>();
        }
        FileFilter filter = new FileFilter() {
            public boolean accept(File file) {
                return file.isDirectory();
            }
        };
        ArrayList<MyApp> newItemList = new ArrayList<MyApp>();
        // Only subdirectories pass the filter, so loose script files produce no entry here.
        for (File file : dir.listFiles(filter)) {
            MyApp myApp = new MyApp();
            myApp.userName = file.getName();
            myApp.dirPathName = file.getPath();
            myApp.type = ScriptType.ONOE;
            if(myApp.imagePath != null && new File(myApp.imagePath).exists()) {
                myApp.isImageExist = true;
            }
            // Each entry's count is the number of prop files found by ScriptFileHelper in its
            // folder.
            myApp.scriptNum = ScriptFileHelper.countPropFiles(new File(myApp.dirPathName));
            myApp.lastModifie = file.lastModified();
            // contains and indexOf rely on MyApp.equals. A matching stored entry keeps its id, and
            // setMyApp copies the fresh fields into it.
            if (!apps.contains(myApp)) {
                newItemList.add(myApp);
            } else {
                MyApp temp = apps.get(apps.indexOf(myApp));
                myApp.id = temp.id;
                temp.setMyApp(myApp);
            }
        }
        // Stored entries whose folder no longer exists on disk are dropped before the table is
        // written.
        Iterator<MyApp> itr = apps.iterator();
        while (itr.hasNext()) {
            MyApp app = itr.next();
            File appDir = new File(app.dirPathName);
            if (!appDir.exists()) {
                itr.remove();
            }
        }
        apps.addAll(newItemList);
        // The delete call runs before batchInsert, which then writes the merged list with the new
        // entries included.
        new MyAppDao(context).deteMyAppForName();
        new MyAppDao(context).batchInsert(apps);
        // Sorting happens before the built-ins are added, so they stay in front.
        Collections.sort(apps, new ModifiedComparator());

        // Built-in entries are put in front of the user folders: uncategorized, record, click
        MyApp uncatApp = new MyApp();
        uncatApp.isImageExist = false;
        uncatApp.dirPathName = PathUtils.getScriptDir();
        uncatApp.userName = context.getString(R.string.script_un_category);
        uncatApp.type = ScriptType.ONOE;
        uncatApp.scriptNum = ScriptFileHelper.countPropFiles(new File(uncatApp.dirPathName));
        // Each insert at index 0 pushes the previous one back, so the final order is click,
        // record, uncategorized, then the user folders.
        apps.add(0, uncatApp);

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

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        EventBus.getDefault().post(new ActionEvents.AppBatchEvent(apps));
    }

    /**
     * Orders apps by last modification time, newest first.
     */
    public class ModifiedComparator implements Comparator<MyApp> {

        @Override
        public int compare(MyApp lhs, MyApp rhs) {
            // Example: lhs 100, rhs 200 gives diff 100 and returns 1, so the newer rhs sorts
            // first. The sign is taken by comparison rather than by casting the long to int.
            long diff = rhs.lastModifie - lhs.lastModifie;
            return diff > 0 ? 1 : diff < 0 ? -1 : 0;
        }

    }

}
