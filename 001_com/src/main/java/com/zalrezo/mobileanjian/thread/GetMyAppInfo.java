/*
 * Rebuilds the category list for one script type by reconciling the MyApp rows stored in the
 * database with the entries actually present in that type's directory. Each directory entry
 * becomes a MyApp. Unstored ones that hold scripts are queued as new. Stored ones are refreshed
 * with their saved id, image path and package name. Stored ones that now have no scripts or no
 * longer exist on disk are dropped. The type's stored rows are then replaced with the merged list,
 * which is sorted newest first. When the type directory itself holds scripts, an uncategorized
 * entry for it is put at the front, and the list is sent to the Handler as message.obj.
 */
package com.zalrezo.mobileanjian.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 获取我的app信息（头部）的线程
 */
public class GetMyAppInfo implements Runnable
{
    private Handler               myHandler;
    /**
     * Replaced in run by the DAO result; it holds the merged list that is both stored and sent.
     */
    private List<MyApp>           myApps = new ArrayList<MyApp>();
    private Context               context;
    private ScriptType type;

    /**
     * 获取我的app信息（头部）的线程
     * 
     * @param myHandler
     *            更新ui
     * @param context
     *            上下文
     * @param type
     *            脚本类型
     */
    public GetMyAppInfo(Handler myHandler, Context context, ScriptType type)
    {
        this.myHandler = myHandler;
        this.context = context;
        this.type = type;
    }

    @Override
    public void run()
    {
        // Set when a category claims the first-run script, so the uncategorized entry is not also
        // marked current.
        boolean isExistFirstRun = false;
        Message message = myHandler.obtainMessage();
        String firstRunScript = ProjectHelpUtil.getFirstRunKeyShareValue(type);

        String dirPath = ProjectHelpUtil.getDirPath(type);
        myApps = new MyAppDao(context).queryMyAppsForScripType(type);
        // A null DAO result is treated as no stored categories.
        if (myApps == null)
        {
            myApps = new ArrayList<MyApp>();
        }
        File dirPathFile = new File(dirPath);
        List<MyApp> newMyApps = new ArrayList<MyApp>();
        // The filter accepts every existing entry, files and subdirectories alike.
        File[] myAppFiles = dirPathFile.listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File pathname)
            {
                return pathname.exists();
            }
        });
        for (File file : myAppFiles)
        {
            MyApp myApp = new MyApp();
            myApp.userName = file.getName();
            myApp.dirPathName = file.getPath();
            myApp.type = type;
            if (myApp.imagePath != null)
            {
                File imagePath = new File(myApp.imagePath);
                if (imagePath.exists())
                {
                    myApp.isImageExist = true;
                }
            }

            // Appending the separator turns the match into a directory prefix, so a category at
            // /s/A does not match a run path under /s/AB/.
            if (firstRunScript.contains(myApp.dirPathName + File.separator))
            {
                isExistFirstRun = true;
                myApp.isCurrentApp = true;
            }
            else
            {
                myApp.isCurrentApp = false;
            }
            myApp.lastModifie = file.lastModified();
            myApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(myApp.dirPathName));

            // contains, indexOf and remove depend on MyApp.equals to pair a stored row with the
            // scanned entry.
            boolean isContain = myApps.contains(myApp);
            if (!isContain)
            {
                // New categories are only queued for insertion when they hold at least one script.
                if (myApp.scriptNum != 0)
                {
                    newMyApps.add(myApp);
                }
            }
            else
            {
                if (myApp.scriptNum == 0)
                {
                    myApps.remove(myApp);
                }
                else
                {
                    // The stored id, image path and package name are copied onto the scanned
                    // entry, then setMyApp pushes the fresh values back into the stored row that
                    // stays in the list.
                    MyApp newMyApp = myApps.get(myApps.indexOf(myApp));
                    myApp.id = newMyApp.id;
                    myApp.imagePath = newMyApp.imagePath;
                    myApp.packageName = newMyApp.packageName;
                    if (newMyApp.imagePath != null)
                    {
                        File imagePath = new File(newMyApp.imagePath);
                        if (imagePath.exists())
                        {
                            myApp.isImageExist = true;
                        }
                    }
                    newMyApp.setMyApp(myApp);
                }
            }
        }

        // 遍历数据将不存在的删除
        Iterator<MyApp> iterator = myApps.iterator();
        // Stored rows whose directory has been removed are dropped before the table is rewritten.
        while (iterator.hasNext())
        {
            MyApp next = iterator.next();
            File file = new File(next.dirPathName);
            if (!file.exists())
            {
                iterator.remove();
            }
        }

        // 批量插入数据
        myApps.addAll(newMyApps);
        // Delete then insert replaces this type's rows with the merged list, including the newly
        // found categories.
        new MyAppDao(context).deleteMyAppsForScripType(type);
        new MyAppDao(context).batchInsert(myApps);

        // Sorting happens before the uncategorized entry is added, so that entry ends up at index
        // 0 whatever its time.
        Collections.sort(myApps, new MyAppComparator());
        // 未分类的脚本
        MyApp notclassifiedMyApp = new MyApp();
        notclassifiedMyApp.isImageExist = false;
        notclassifiedMyApp.dirPathName = dirPath;
        notclassifiedMyApp.userName = "未分类";
        notclassifiedMyApp.type = type;
        // The root directory path is a prefix of every category path, so the root is only marked
        // current when no category already claimed the first-run script.
        if (firstRunScript.contains(notclassifiedMyApp.dirPathName) && !isExistFirstRun)
        {
            notclassifiedMyApp.isCurrentApp = true;
        }
        notclassifiedMyApp.scriptNum = ProjectHelpUtil.getScriptNumber(new File(notclassifiedMyApp.dirPathName));
        // The uncategorized entry is only shown when the root directory itself holds scripts.
        if (notclassifiedMyApp.scriptNum > 0)
        {
            myApps.add(0, notclassifiedMyApp);
        }
        message.what = 275;
        message.obj = myApps;

        myHandler.sendMessage(message);

    }

    /**
     * Puts the newest lastModifie first, using the sign of the long difference rather than an int
     * cast.
     */
    class MyAppComparator implements Comparator<MyApp>
    {
        @Override
        public int compare(MyApp lhs, MyApp rhs)
        {
            long value = rhs.lastModifie - lhs.lastModifie;
            return value > 0 ? 1 : (value < 0 ? -1 : 0);
        }

    }

}
