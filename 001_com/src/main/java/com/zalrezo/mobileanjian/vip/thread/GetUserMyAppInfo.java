/*
 * Builds the folder list for one script type and publishes it as an EventBus AppListEvent. run
 * reads the stored MyApp rows, treats each subdirectory of the script root as a folder, merges the
 * scan into the stored rows, drops rows whose directory is gone, rewrites the table and sorts
 * newest first. Fixed entries are then pushed to the front with add(0, ...). The final order
 * starts with the hand-written entry, then click, record, scan-code and the root entry, followed
 * by the sorted folders. These fixed entries are never written to the table.
 */
package com.zalrezo.mobileanjian.vip.thread;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.event.EventHolders;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class GetUserMyAppInfo implements Runnable {
    private List<MyApp> myApps = new ArrayList<MyApp>();

    private Context context;

    private ScriptType type;

    public GetUserMyAppInfo(Context context, ScriptType type) {
        super();
        this.context = context;
        this.type = type;
    }

    @Override
    public void run() {
        String scriptPath = PathUtil.getMobileAnjianScriptPath();
        File scriptFile = new File(scriptPath);
        String mobileScript = ProjectHelpUtil.getFirstRunKeyShareValue(type);
        // 获取该软件下的所有用户
        myApps = new MyAppDao(context).queryUserMyAppsForScripType(type);
        if (myApps == null) {
            myApps = new ArrayList<MyApp>();
        }
        List<MyApp> mMyApps = new ArrayList<MyApp>();
        // Stays true only while no subfolder is the current app; it later decides whether the root
        // entry may be marked current.
        boolean isCreateApp = true;
        // 获取脚本的所有用户目录，即每个目录为一个用户，用户目录下存放此软件下的所有脚本
        File[] listFiles = scriptFile.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return true;
                }
                return false;
            }
        });
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                MyApp myApp = new MyApp();
                myApp.userName = file.getName();
                myApp.dirPathName = file.getPath();
                myApp.type = type;
                if(myApp.imagePath!=null && new File(myApp.imagePath).exists()){
                    myApp.isImageExist = true;
                }
                // The trailing separator stops prefix matches: for a run value of
                // /root/game/a.prop, folder /root/game matches but /root/ga does not.
                if (mobileScript != null && mobileScript.contains(myApp.dirPathName + File.separator)) {
                    myApp.isCurrentApp = true;
                    isCreateApp = false;
                } else
                    myApp.isCurrentApp = false;
                file.list();
                myApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp.dirPathName));
                myApp.lastModifie = file.lastModified();
                // 数据库数据中没有的插入
                if (!myApps.contains(myApp))
                    mMyApps.add(myApp);
                else {
                    // Matching relies on MyApp.equals. The stored row keeps its place and id and
                    // takes the freshly scanned fields through setMyApp.
                    int index = myApps.indexOf(myApp);
                    MyApp temp = myApps.get(index);
                    myApp.id = temp.id;
                    temp.setMyApp(myApp);
                }
            }
        }
        // 清理已经不存在的数据
        Iterator<MyApp> iterator = myApps.iterator();
        // Removes stored folders whose directory no longer exists, including rows the scan never
        // saw.
        while (iterator.hasNext()) {
            File myAppFile = new File(iterator.next().dirPathName);
            if (!myAppFile.exists())
                iterator.remove();
        }
        myApps.addAll(mMyApps);
        // The table is cleared before the batch insert so that it ends up holding exactly the
        // merged list.
        new MyAppDao(context).deteMyAppForName();
        new MyAppDao(context).batchInsert(myApps);
        // Sorting happens before the fixed entries are inserted, so those entries stay at the top.
        Collections.sort(myApps, new MyAppComparator());
        // 此类型脚本的父目录下的脚本
        MyApp myAppTILeiXing = new MyApp();
        myAppTILeiXing.isImageExist = false;
        myAppTILeiXing.dirPathName = scriptPath;
        myAppTILeiXing.userName = "未分类";
        myAppTILeiXing.type = type;
        // Every folder path starts with the root path, so without isCreateApp the root entry would
        // also match when a subfolder is current.
        if (mobileScript != null && mobileScript.contains(myAppTILeiXing.dirPathName) && isCreateApp) {
            myAppTILeiXing.isCurrentApp = true;
        }
        myAppTILeiXing.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myAppTILeiXing.dirPathName));
        myApps.add(0, myAppTILeiXing);

        // 补充二维码脚本
            MyApp scanCodeScript = getScanCodeScript();
            myApps.add(0,scanCodeScript);

        // 补充录制脚本目录
        MyApp myAppRecord = new MyApp();
        myAppRecord.isImageExist = false;
        myAppRecord.dirPathName = ProjectHelpUtil.getDirPath(ScriptType.RECORD);
        myAppRecord.userName = context.getString(R.string.menu_record);
        myAppRecord.type = ScriptType.RECORD;
        myAppRecord.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myAppRecord.dirPathName));
        myApps.add(0, myAppRecord);
        // 补充打点脚本目录
        MyApp myAppClick = new MyApp();
        myAppClick.isImageExist = false;
        myAppClick.dirPathName = ProjectHelpUtil.getDirPath(ScriptType.CLICK);
        myAppClick.userName = context.getString(R.string.menu_click);
        myAppClick.type = ScriptType.CLICK;
        myAppClick.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myAppClick.dirPathName));
        myApps.add(0, myAppClick);

        // 手写脚本目录
        MyApp shouXieMyApp =  new MyAppDao(context).queryMyAppsForHowWriteScript(type);
        // Inserted last with add(0, ...), so it ends up first in the list.
        myApps.add(0, shouXieMyApp);

        // Listeners receive the whole list, including the five entries added at the front.
        EventHolders.AppListEvent event = new EventHolders.AppListEvent(myApps);
        EventBus.getDefault().post(event);
    }

    class MyAppComparator implements Comparator<MyApp> {
        @Override
        public int compare(MyApp m1, MyApp m2) {
            // Uses the same descending rule: a larger lastModifie sorts first, and the long
            // difference is reduced to its sign instead of being cast.
            long m = m2.lastModifie - m1.lastModifie;
            return m > 0 ? 1 : (m < 0 ? -1 : 0);
        }
    }

    /**
     * Builds the scan-code entry pointing at the SHARE directory. Its scriptNum is the number of
     * rows ShareScriptDao.queryAll returns, or 0 when that is null, rather than a count of files.
     * Each row is logged. Being static, it can be called without a thread instance.
     */
    public static MyApp getScanCodeScript(){
        // 二维码脚本
        MyApp scanCodeMyApp = new MyApp();
        scanCodeMyApp.isImageExist = false;
        scanCodeMyApp.dirPathName = ProjectHelpUtil.getDirPath(ScriptType.SHARE);
        scanCodeMyApp.userName = "扫码脚本";
        scanCodeMyApp.type = ScriptType.SHARE;

        List<ShareScriptDetail> shareScriptDetails = ShareScriptDao.getInstance().queryAll();
        if (shareScriptDetails != null) {
            for (ShareScriptDetail shareScriptDetail : shareScriptDetails){
                SlLog.d("ShareScriptDetail",shareScriptDetail.toString());
            }
        }
        scanCodeMyApp.scriptNum = shareScriptDetails==null?0:shareScriptDetails.size();
        return scanCodeMyApp;
    }
}
