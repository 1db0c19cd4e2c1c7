/*
 * Lists the shared scripts of one app folder. Each non-directory .prop file in app.dirPathName is
 * read into a MyAppScript, but only scripts whose id has a row in ShareScriptDao are kept. The
 * kept scripts get path, time, size, running flag and page kind, are sorted newest first, and are
 * sent to the Handler with what 275. A missing folder produces an immediate reply with an empty
 * list.
 */
package app.loader.task;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description 分享脚本加载
 */

public class ShareScriptLoadTask implements Runnable {

    public MyApp app;
    public Handler handler;
    public ScriptType type;

    /**
     * The DAO instance is fetched once in the constructor and reused for every id lookup during
     * run.
     */
    public ShareScriptDao shareScriptDao;

    public ShareScriptLoadTask(MyApp app, Handler handler, ScriptType type) {
        this.app = app;
        this.handler = handler;
        this.type = type;

        shareScriptDao = ShareScriptDao.getInstance();
    }

    @Override
    public void run() {
        ScriptSetEnum scriptSetEnum = ScriptFileHelper.getScriptSetEnum(type);
        String currentPath = ScriptFileHelper.getValidCurrentPath(type);
        List<MyAppScript> scripts = new ArrayList<>();
        File file = new File(app.dirPathName);
        File[] files = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory() && pathname.getPath().endsWith(".prop");
            }
        });
        // When the folder cannot be listed, the empty list is sent before any reading happens.
        if (files == null) {
            Message message = handler.obtainMessage();
            message.obj = scripts;
            message.what = 275;
            handler.sendMessage(message);
            return;
        }

        for (File f : files) {
            MyAppScript myAppScript = new MyAppScript();
            myAppScript.type = app.type;

            myAppScript.script = ScriptFileHelper.readScript(f);
            if (myAppScript.script == null) {
                continue;
            }
            // The share lookup needs the id from the parsed script, so it can only run after
            // readScript succeeds.
            if (shareScriptDao.query(myAppScript.script.getId()) == null) {
                continue;
            }
            myAppScript.scriptPath = myAppScript.script.getPROPFile().getPath();
            // The Lc file's time is used when it exists, and otherwise the MQ file's time. There
            // is no MQE fallback here, so a missing MQ file gives 0.
            myAppScript.lastModifyTime = myAppScript.script.getLcFile().exists() ?
                    myAppScript.script.getLcFile().lastModified() : myAppScript.script.getMQFile().lastModified();
            myAppScript.fileLength = ScriptFileHelper.formatFileSize(ScriptFileHelper.getScriptFilesSize(file, myAppScript.script
                    .getId()), 0);
            // The running flag requires both that the folder is the current app and that the
            // current path contains this prop path.
            if (app.isCurrentApp && currentPath != null && currentPath.contains(myAppScript.scriptPath)) {
                myAppScript.isCurrentRuntime = true;
            }
            myAppScript.scriptSetEnum = scriptSetEnum;
            // Either a UIP or a UI file selects THIRD_PAGE.
            if (myAppScript.script.getUIPFile().exists() || myAppScript.script.getUIFile().exists()) {
                myAppScript.scriptSetEnum = ScriptSetEnum.THIRD_PAGE;
            }
            scripts.add(myAppScript);
        }

        Collections.sort(scripts, new ScriptTimeComparator());
        Message message = handler.obtainMessage();
        message.obj = scripts;
        message.what = 275;
        handler.sendMessage(message);
    }

    /**
     * Sorts newest first by lastModifyTime, based on the sign of the long difference rather than
     * an int cast.
     */
    public class ScriptTimeComparator implements Comparator<MyAppScript> {
        @Override
        public int compare(MyAppScript lhs, MyAppScript rhs) {
            long time = rhs.lastModifyTime - lhs.lastModifyTime;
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
