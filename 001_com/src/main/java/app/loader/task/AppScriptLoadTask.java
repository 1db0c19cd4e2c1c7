/*
 * Lists the scripts stored in one app folder. Each non-directory .prop file in myApp.dirPathName
 * is read through ScriptFileHelper.readScript and turned into a MyAppScript with its path, time,
 * size, current flag and page kind. The list is sorted newest first and sent to the Handler in obj
 * with what 275. Files that readScript returns null for are skipped. A missing folder still gets a
 * reply, with an empty list.
 */
package app.loader.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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

public class AppScriptLoadTask implements Runnable {

    public MyApp myApp;
    public Handler handler;
    public ScriptType type;

    public AppScriptLoadTask(MyApp myApp, Handler handler, ScriptType type) {
        this.myApp = myApp;
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void run() {
        ScriptSetEnum scriptSetEnum = ScriptFileHelper.getScriptSetEnum(type);
        String currentPath = ScriptFileHelper.getValidCurrentPath(type);
        List<MyAppScript> scripts = new ArrayList<>();
        File file = new File(myApp.dirPathName);
        File[] files = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory() && pathname.getPath().endsWith(".prop");
            }
        });
        // listFiles gives null when the folder is missing or not a directory, and the empty list
        // is sent at once so the receiver is never left waiting.
        if (files == null) {
            Message message = handler.obtainMessage();
            message.obj = scripts;
            message.what = 275;
            handler.sendMessage(message);
            return;
        }

        for (File f : files) {
            MyAppScript myAppScript = new MyAppScript();
            myAppScript.type = myApp.type;
            myAppScript.script = ScriptFileHelper.readScript(f);
            if (myAppScript.script == null) {
                continue;
            }
            myAppScript.scriptPath = myAppScript.script.getPROPFile().getPath();
            // The timestamp prefers the Lc file, then MQ, then MQE. When none of them exist,
            // File.lastModified on the missing MQE file yields 0, so such a script sorts last.
            myAppScript.lastModifyTime = myAppScript.script.getLcFile().exists() ?
                    myAppScript.script.getLcFile().lastModified()
                    : myAppScript.script.getMQFile().exists() ? myAppScript.script.getMQFile().lastModified()
                    : myAppScript.script.getMQEFile().lastModified();
            // The size counts every file in the folder that belongs to this script id, as computed
            // by getScriptFilesSize, and is formatted with a second argument of 0.
            myAppScript.fileLength = ScriptFileHelper.formatFileSize(ScriptFileHelper.getScriptFilesSize(file, myAppScript.script
                    .getId()), 0);
            // A script is flagged as running only when its app is the current app and the current
            // path contains the script's prop path.
            if (myApp.isCurrentApp
                    && !TextUtils.isEmpty(currentPath) && currentPath.contains(myAppScript.scriptPath)) {
                myAppScript.isCurrentRuntime = true;
            }
            myAppScript.scriptSetEnum = scriptSetEnum;
            // The presence of either a UIP or a UI file overrides the type's default setting with
            // THIRD_PAGE.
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
     * Sorts by lastModifyTime, newest first, from the sign of rhs minus lhs. For instance, 10
     * against 20 gives 1, placing the older script after.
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
