/*
 * Loads the scripts of one app folder on a worker thread and hands them to a Handler. run lists
 * the .prop files in myApp.dirPathName and parses each one. It keeps only scripts whose id
 * ShareScriptDao knows, fills in path, time, size, current-run flag and page type, sorts them
 * newest first and posts the list in a message with what 275. The Handler gets the same message
 * code whether or not the folder can be listed, so it needs no separate failure case.
 */
package com.zalrezo.mobileanjian.vip.thread;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.util.StringUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 获取脚本的详细信息
 *
 *
 */
public class GetShareScriptInfo implements Runnable {

    private MyApp myApp;

    private Handler myHandler;

    private ScriptType type;

    private ShareScriptDao dao ;

    public GetShareScriptInfo(MyApp myApp, Handler myHandler, ScriptType type) {
        super();
        this.myApp = myApp;
        this.myHandler = myHandler;
        this.type = type;

        // The DAO instance is fetched once here and reused for every per-script lookup in run.
        dao = ShareScriptDao.getInstance();
    }

    @Override
    public void run() {
        ScriptSetEnum scriptSetEnum = ProjectHelpUtil.getScriptSetEnum(type);
        String firstRunKeyShareValue = ProjectHelpUtil.getFirstRunKeyShareValue(type);
        List<MyAppScript> myAppScripts = new ArrayList<MyAppScript>();
        File appFile = new File(myApp.dirPathName);
        // 文件过滤器，获取该路径下所有脚本文件
        File[] listFiles = appFile.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.isDirectory())
                    return false;
                if (pathname.getPath().endsWith(".prop")) {
                    return true;
                }
                return false;
            }
        });
        // listFiles returns null when the path is not a readable directory; an empty list is still
        // sent, so the receiver always gets a reply.
        if (listFiles == null) {
            Message message = myHandler.obtainMessage();
            message.obj = myAppScripts;
            message.what = 275;
            myHandler.sendMessage(message);
            return;
        }
        // 解析每个脚本
        for (File file : listFiles) {
            MyAppScript myAppScript = new MyAppScript();
            myAppScript.type = myApp.type;
            myAppScript.script = ProjectHelpUtil.getScriptFromFile(file);

            // Scripts without a matching ShareScriptDao row are dropped, so the result can be
            // shorter than the number of .prop files found.
            if(dao.query(myAppScript.script.getId()) !=null) {
                myAppScript.scriptPath = myAppScript.script.getPROPFile().getPath();

                // Uses the Lc file's time when that file exists, otherwise the MQ file's; this
                // value alone drives the sort below.
                myAppScript.lastModifyTime = myAppScript.script.getLcFile().exists() ? myAppScript.script.getLcFile().lastModified() : myAppScript.script.getMQFile().lastModified();
                myAppScript.fileLength = StringUtil.parseLongToKbOrMb(ProjectHelpUtil.getFileAllSize(appFile,myAppScript.script.getId()), 0);
                // The && order matters: firstRunKeyShareValue is only read when the folder is the
                // current app, so it must be non-null in that case. A plain substring test then
                // marks the script being run.
                if (myApp.isCurrentApp && firstRunKeyShareValue.contains(myAppScript.scriptPath)) {
                    myAppScript.isCurrentRuntime = true;
                }
                // 判断此脚本的类型
                myAppScript.scriptSetEnum = scriptSetEnum;
                // 判断此脚本是否是三页面脚本，是三页面脚本类型改为第三页
                if (myAppScript.script.getUIPFile().exists() || myAppScript.script.getUIFile().exists()) {
                    // A UIP or UI file next to the script overrides the type-based default set
                    // just above.
                    myAppScript.scriptSetEnum = ScriptSetEnum.THIRD_PAGE;
                }
                myAppScripts.add(myAppScript);
            }
        }

        // 按脚本文件的修改时间排序
        Collections.sort(myAppScripts, new MyAppScriptComparator());
        Message message = myHandler.obtainMessage();
        message.obj = myAppScripts;
        message.what = 275;
        myHandler.sendMessage(message);
    }

    class MyAppScriptComparator implements Comparator<MyAppScript> {
        @Override
        public int compare(MyAppScript m1, MyAppScript m2) {
            // Sorts in descending order by lastModifyTime. With m1=100 and m2=200, r=100 gives 1,
            // so m1 sorts after m2. The long difference is reduced to its sign rather than cast to
            // int, which could flip the sign for large gaps.
            long r = m2.lastModifyTime - m1.lastModifyTime;
            return r > 0 ? 1 : (r < 0 ? -1 : 0);
        }
    }
}
