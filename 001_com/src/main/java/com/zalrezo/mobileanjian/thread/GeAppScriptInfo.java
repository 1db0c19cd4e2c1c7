/*
 * Runs off the UI thread to list the .prop script files directly inside the directory for one
 * script type and posts them to the given Handler, newest first. Each file becomes a MyAppScript
 * carrying its parsed script, path, modification time and formatted size. It also gets a flag for
 * whether its path appears in the stored first-run value, plus the page enum from ProjectHelpUtil,
 * which is replaced by THIRD_PAGE when a UIP file exists. The list travels as message.obj with
 * what set to 275.
 */
package com.zalrezo.mobileanjian.thread;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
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

public class GeAppScriptInfo implements Runnable
{
    private Handler  myHandler;
    private ScriptType type;

    public GeAppScriptInfo(ScriptType type, Handler myHandler)
    {
        this.type = type;
        this.myHandler = myHandler;
    }

    @Override
    public void run()
    {
        // 获取脚本集合在脚本管理的页数
        ScriptSetEnum scriptSetEnum = ProjectHelpUtil.getScriptSetEnum(type);

        String keyRunPath = ProjectHelpUtil.getFirstRunKeyShareValue(type);
        List<MyAppScript> myAppScripts = new ArrayList<>();
        File file = new File(ProjectHelpUtil.getDirPath(type));
        // Only plain files whose path ends in .prop pass the filter, and subdirectories are
        // skipped.
        File[] files = file.listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File pathname)
            {

                if (!pathname.isDirectory() && pathname.getPath().endsWith(".prop"))
                {
                    return true;
                }
                return false;
            }
        });
        for (File file2 : files)
        {
            MyAppScript myAppScript = new MyAppScript();
            myAppScript.type = type;
            myAppScript.script = ProjectHelpUtil.getScriptFromFile(file2);
            if (myAppScript.script != null)
            {
                myAppScript.scriptPath = myAppScript.script.getPROPFile().getPath();
            }
            else
            {
                // Files that do not parse into a script are left out of the result list.
                continue;
            }
            // The sort time comes from the MQ file when it exists, otherwise from the MQE file;
            // File.lastModified gives 0 for a missing file, so such a script sorts last.
            if (myAppScript.script.getMQFile().exists())
            {
                myAppScript.lastModifyTime = myAppScript.script.getMQFile().lastModified();
            }
            else
            {
                myAppScript.lastModifyTime = myAppScript.script.getMQEFile().lastModified();
            }
            myAppScript.fileLength = StringUtil.parseLongToKbOrMb(ProjectHelpUtil.getFileAllSize(file,
                    myAppScript.script.getId()), 0);
            // This is a substring match, so the stored first-run value only has to contain this
            // .prop path for the script to be flagged as the current one.
            if (keyRunPath.contains(myAppScript.scriptPath))
            {
                myAppScript.isCurrentRuntime = true;
            }
            myAppScript.scriptSetEnum = scriptSetEnum;
            if (myAppScript.script.getUIPFile().exists())
            {
                myAppScript.scriptSetEnum = ScriptSetEnum.THIRD_PAGE;
            }

            myAppScripts.add(myAppScript);
        }
        Collections.sort(myAppScripts, new MyAppScriptComparator());
        Message message = myHandler.obtainMessage();
        message.obj = myAppScripts;
        message.what = 275;
        myHandler.sendMessage(message);
    }

    /**
     * Orders newest first by reducing the long difference to its sign instead of casting it to
     * int; for example, lhs 2000 and rhs 1000 give -1000, so the result is -1 and lhs comes first.
     */
    class MyAppScriptComparator implements Comparator<MyAppScript>
    {
        @Override
        public int compare(MyAppScript lhs, MyAppScript rhs)
        {
            long value = rhs.lastModifyTime - lhs.lastModifyTime;
            return value > 0 ? 1 : (value < 0 ? -1 : 0);
        }
    }

}
