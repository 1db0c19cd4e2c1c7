/*
 * Lists the scripts of one category: every .prop file directly in the MyApp's directory becomes a
 * MyAppScript with its script, path, modification time, formatted size and page enum. The
 * current-run flag is only set when the category itself is current and the script path appears in
 * the stored first-run value. Entries are sorted newest first and posted to the Handler as
 * message.obj with what 275. A directory that cannot be listed yields an empty list, which is sent
 * the same way.
 */
package com.zalrezo.mobileanjian.thread;

import android.os.Handler;
import android.os.Message;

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
 * 获取该列表下的所有脚本
 */
public class GetMyAppScriptInfo implements Runnable
{
    private Handler       myHandler;

    /**
     * Supplies the directory to scan, the type copied to each entry, and the isCurrentApp flag
     * that gates the run marker.
     */
    private MyApp         myApp;
    private ScriptType type;

    public GetMyAppScriptInfo(MyApp myApp, Handler myHandler, ScriptType type)
    {
        this.myApp = myApp;
        this.myHandler = myHandler;
        this.type = type;
    }

    @Override
    public void run()
    {

        // 获取脚本集合在脚本管理的页数
        ScriptSetEnum scriptSetEnum = ProjectHelpUtil.getScriptSetEnum(type);

        String keyRunPath = ProjectHelpUtil.getFirstRunKeyShareValue(type);
        List<MyAppScript> myAppScripts = new ArrayList<MyAppScript>();
        File file = new File(myApp.dirPathName);
        File[] files = file.listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File pathname)
            {
                if (pathname.isDirectory())
                {
                    return false;
                }
                else
                {
                    if (pathname.getPath().endsWith(".prop"))
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        });
        // listFiles returns null when the path is not a listable directory; the Handler still gets
        // an empty list so the view can update.
        if (files == null)
        {
            Message message = myHandler.obtainMessage();
            message.obj = myAppScripts;
            message.what = 275;
            myHandler.sendMessage(message);
            return;
        }
        for (File file2 : files)
        {
            MyAppScript myAppScript = new MyAppScript();
            // Each entry takes the category's type, while the page lookup above uses the type
            // passed to the constructor.
            myAppScript.type = myApp.type;
            myAppScript.script = ProjectHelpUtil.getScriptFromFile(file2);
            myAppScript.scriptPath = myAppScript.script.getPROPFile().getPath();
            // Uses the MQ file time when that file exists, otherwise the MQE file time; a missing
            // MQE file gives 0 and sorts last.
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
            // Scripts in a category that is not current are never flagged, even if the substring
            // test would match.
            if (myApp.isCurrentApp)
            {
                if (keyRunPath.contains(myAppScript.scriptPath))
                {
                    myAppScript.isCurrentRuntime = true;
                }
            }
            myAppScript.scriptSetEnum = scriptSetEnum;
            // Either a UIP file or a UI file moves the script to THIRD_PAGE.
            if (myAppScript.script.getUIPFile().exists() || myAppScript.script.getUIFile().exists())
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
     * Takes the sign of rhs minus lhs; for example, lhs 500 and rhs 900 give 400, so the result is
     * 1 and the script with time 900 comes first.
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
