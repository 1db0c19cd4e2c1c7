/*
 * Lists the scripts stored directly in the root directory of a ScriptType. Each non-directory
 * .prop file that readScript can read becomes a MyAppScript with path, time, size, running flag
 * and page kind. The list is sorted newest first and sent to the Handler with what 275. A missing
 * directory yields an empty list, and the message is still sent.
 */
package app.loader.task;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.util2.ScriptFileHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScriptListLoadTask implements Runnable {

    public ScriptType type;
    public Handler handler;

    public ScriptListLoadTask(ScriptType type, Handler handler) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void run() {


        ScriptSetEnum scriptSetEnum = ScriptFileHelper.getScriptSetEnum(type);
        String currentPath = ScriptFileHelper.getValidCurrentPath(type);
        List<MyAppScript> scripts = new ArrayList<>();
        File dirFile = new File(ScriptFileHelper.getDirByType(type));
        File [] files=dirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory() && pathname.getPath().endsWith(".prop");
            }
        });

        // A null from listFiles becomes an empty array, so the loop is skipped and an empty list
        // is still sent.
        for(File file:files != null ? files : new File[0]){
            MyAppScript myAppScript = new MyAppScript();
            myAppScript.type = type;
            myAppScript.script = ScriptFileHelper.readScript(file);
            if (myAppScript.script == null) {
                continue;
            }
            myAppScript.scriptPath = myAppScript.script.getPROPFile().getPath();
            // Only MQ and then MQE are consulted here, not the Lc file. If both are missing,
            // lastModified gives 0 and the script sorts last.
            myAppScript.lastModifyTime =
                    myAppScript.script.getMQFile().exists() ? myAppScript.script.getMQFile().lastModified()
                            : myAppScript.script.getMQEFile().lastModified();
            // The size sums this script's files within the root directory.
            myAppScript.fileLength = ScriptFileHelper.formatFileSize(ScriptFileHelper.getScriptFilesSize(dirFile, myAppScript.script
                    .getId()), 0);
            // No app check applies at the root: any script whose prop path appears in the current
            // path is flagged as running.
            if (currentPath != null && currentPath.contains(myAppScript.scriptPath)) {
                myAppScript.isCurrentRuntime = true;
            }
            myAppScript.scriptSetEnum = scriptSetEnum;
            // Only a UIP file turns the page kind into THIRD_PAGE.
            if (myAppScript.script.getUIPFile().exists()) {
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
     * Sorts newest first by lastModifyTime, returning the sign of rhs minus lhs. For example, lhs
     * 7 and rhs 9 give 1.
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
