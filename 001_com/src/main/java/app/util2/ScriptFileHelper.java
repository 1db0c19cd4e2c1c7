/*
 * Keeps the script manager's lists, script files on disk, folder records and per-type run lists in
 * step with each other. Folder entries (MyApp) and script entries (MyAppScript) carry isChecked
 * and current-run flags that the list helpers count, set, reorder and act on. Each script's files
 * share the pattern name(id).ext inside its category directory, so delete, rename, move and size
 * all select files by that name or id. Each ScriptType maps through getSharePath to a run-list
 * file holding a JSON array of .prop paths: refreshPropList rebuilds it, getValidCurrentPath
 * prunes it and reads its head, and the remove, replace and update helpers rewrite it after files
 * change. refreshAppList reconciles MyAppDao's folder rows with the directories on disk.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;

import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;

import app.config.AppConstants;
import app.event.ActionEvents;
import app.script.helper.ScriptHelpManager;
import app.script.listener.EncodingConstants;
import app.util2.Logger;
import app.util.FileUtils2;

/**
 * 脚本文件处理
 */
public class ScriptFileHelper implements EncodingConstants {



    /**
     * 删除选中的项目
     *
     * @param checkedList 选中的脚本列表
     * @param context
     * @param scriptType  脚本类型
     */
    public static int removeCheckedScripts(
            List<MyAppScript> checkedList, ScriptType scriptType,
            Context context) {
        // Walks with a ListIterator so that each checked entry can be dropped from the caller's
        // list during the walk. Each entry has its files and run-list entry deleted before it is
        // removed. Unchecked entries stay in place, and the count returned covers only the removed
        // ones.
        int counter = 0;
        ListIterator<MyAppScript> iter = checkedList.listIterator();
        while (iter.hasNext()) {
            final MyAppScript myScript = iter.next();
            if (myScript.isChecked) {
                counter++;
                deleteScriptFiles(myScript, context, scriptType);
                iter.remove();
            }
        }
        return counter;
    }

    /**
     * 统计选中的文件夹
     *
     * @param checkedList
     * @return
     */
    public static int countCheckedApps(List<MyApp> checkedList) {
        // A null list throws here. An empty list gives 0.
        int checkCounter = 0;
        for (MyApp myApp : checkedList) {
            if (myApp.isChecked) {
                checkCounter++;
            }
        }
        return checkCounter;
    }

    /**
     * 得到选中第一个
     *
     * @param checkedList
     * @return
     */
    public static MyApp getFirstCheckedApp(List<MyApp> checkedList) {
        // Returns the earliest checked entry in list order, or null when none is checked.
        for (MyApp myApp : checkedList) {
            if (myApp.isChecked) {
                return myApp;
            }
        }
        return null;
    }

    /**
     * 统计选中脚本总数
     *
     * @param checkedList
     * @return
     */
    public static int countCheckedScripts(List<MyAppScript> checkedList) {
        // Counts every checked script, including those already flagged as current.
        int checkCounter = 0;
        for (MyAppScript myScript : checkedList) {
            if (myScript.isChecked) {
                checkCounter++;
            }
        }
        return checkCounter;
    }

    /**
     * 根据脚本类型获取sharePreferences key
     *
     * @param scriptType
     * @return
     */
    public static String getShareKey(ScriptType scriptType) {
        // Only RECORD, CLICK and ONOE have a key. Any other type, such as SHARE or DEVELOP, gets
        // the empty string.
        String shareKey = "";
        switch (scriptType) {
            case RECORD:
                shareKey = "key_share_record";
                break;
            case CLICK:
                shareKey = "key_share_click";
                break;
            case ONOE:
                shareKey = "key_share_my_script";
                break;
        }
        return shareKey;
    }

    /**
     * 根据脚本类型获取运行列表文件路径
     *
     * @param ctype
     * @return
     */
    public static String getSharePath(ScriptType ctype) {
        // Picks the run-list file for RECORD, CLICK and ONOE. Every other type falls through to
        // "", and readers of that path then find no list.
        String path = "";
        switch (ctype) {
            case RECORD:
                path = AppConstants.SHARE_RECORD_RUN_LIST_PATH;
                break;
            case CLICK:
                path = AppConstants.SHARE_CLICK_RUN_LIST_PATH;
                break;
            case ONOE:
                path = AppConstants.SHARE_MY_SCRIPT_RUN_LIST_PATH;
                break;
        }
        return path;
    }

    /**
     * 判断是否有选中
     *
     * @param checkedList
     * @return
     */
    public static boolean hasCheckedApp(List<MyApp> checkedList) {
        // Stops at the first checked folder, so it costs less than counting when only presence
        // matters.
        for (MyApp myApp : checkedList) {
            if (myApp.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否只有一个
     *
     * @param checkedList
     * @return
     */
    public static boolean hasSingleCheckedScript(List<MyAppScript> checkedList) {
        // Counts all checked entries rather than stopping early, because a second checked entry
        // must make the answer false. For example, two checked out of five gives counter 2 and
        // returns false.
        int counter = 0;
        int size = checkedList.size();
        for (int i = 0; i < size; i++) {
            MyAppScript myAppScript = checkedList.get(i);
            if (myAppScript.isChecked) {
                counter++;
            }
        }
        return counter == 1;
    }

    /**
     * 是否只有一个
     *
     * @param checkedList
     * @return
     */
    public static boolean hasSingleCheckedApp(List<MyApp> checkedList) {
        // Same rule as the script version: true only when exactly one folder is checked, so zero
        // checked also returns false.
        int counter = 0;
        int size = checkedList.size();
        for (int i = 0; i < size; i++) {
            MyApp myApp = checkedList.get(i);
            if (myApp.isChecked) {
                counter++;
            }
        }
        return counter == 1;
    }


    /**
     * Returns the first checked script in list order, or null when none is checked.
     */
    public static MyAppScript getFirstCheckedScript(List<MyAppScript> checkedList) {
        for (MyAppScript myAppScript : checkedList) {
            if (myAppScript.isChecked) {
                return myAppScript;
            }
        }
        return null;
    }

    /**
     * 得到目录下脚本的个数
     */
    public static int countPropFiles(final File dir) {
        // When listFiles returns null (the path is not a directory or cannot be read),
        // Arrays.asList throws, the exception is swallowed, and the empty list gives 0. Only
        // direct children ending in ".prop" are counted, not those in subfolders.
        List<File> propFiles = new ArrayList<File>();
        try {
            propFiles = Arrays.asList(dir
                    .listFiles((FileFilter) new SuffixFileFilter(".prop")));
        } catch (Exception e) {
        }
        return propFiles.size();
    }

    /**
     * 获取当前正在执行的脚本
     *
     * @param ctype
     * @return
     */
    public static String getValidCurrentPath(ScriptType ctype) {
        // The run list is read before the path is checked. For a type with no run list the path is
        // "", and the method returns null there.
        String path = getSharePath(ctype);
        String str = FileUtils2.readFile(path);
        if (path == null || path.equals("")) {
            return null;
        }
        List<String> list = null;
        // The run list is a JSON array of .prop paths. An empty or missing file parses to null,
        // which returns null like an empty array does.
        try {
            list = new Gson().fromJson(str,
                    new TypeToken<List<String>>() {
                    }.getType());
            if (list == null || list.isEmpty()) {
                return null;
            } else {
                // Entries whose file no longer exists are pruned, and the trimmed list is written
                // back. Later readers then see only paths that existed at this call. For example,
                // ["/a/x.prop" (gone), "/a/y.prop"] becomes ["/a/y.prop"], which is returned.
                ListIterator<String> lisIter = list.listIterator();
                while (lisIter.hasNext()) {
                    String pathStr = lisIter.next();
                    File file = new File(pathStr);
                    if (!file.exists()) {
                        // 删除无效数据
                        lisIter.remove();
                    }
                }
                // The list is rewritten even when nothing was pruned. If every entry was pruned,
                // an empty array "[]" is stored and null is returned.
                FileUtils2.writeFile(path, new Gson().toJson(list), false);
                if (list.size() > 0) {
                    return list.get(0);
                }
            }
        } catch (JsonSyntaxException e) {
            // 语法不正确清理
            File file = new File(path);
            // A run list that is not a JSON string array is deleted outright, so the next
            // refreshPropList or write starts from a fresh file.
            if (file.exists()) {
                file.delete();
            }
        } catch (JsonParseException e) {
            // 解析不正确清理
            File file = new File(path);
            // Same cleanup for other Gson parse failures. JsonSyntaxException extends
            // JsonParseException, so the first branch catches syntax errors before this one.
            if (file.exists()) {
                file.delete();
            }
        }
        return null;
    }

    /**
     * 根据scriptType获取floatType
     *
     * @param scriptType
     * @return
     */
    public static FloatType getFloatType(ScriptType scriptType) {

        /**
         * 该处有点对应的
         * CLICK:点击
         * ONOE（自己写的脚本）
         * SHARE:共享
         * RECORD:录制
         * DEVELOP:开发者(我的项目)
         * */
        FloatType floatType = FloatType.OWN_RUN;
        // Every type other than CLICK and RECORD, including ONOE, SHARE and DEVELOP, keeps the
        // OWN_RUN default.
        if (scriptType == ScriptType.CLICK) {
            floatType = FloatType.CLICK_RUN;
        } else if (scriptType == ScriptType.RECORD) {
            floatType = FloatType.RECORD_RUN;
        }
        return floatType;
    }

    /**
     * 根据脚本类型获取getScriptSetEnum;
     *
     * @param scriptType
     * @return
     */
    public static ScriptSetEnum getScriptSetEnum(ScriptType scriptType) {
        // RECORD and CLICK share the first page and ONOE uses the second. Any other type returns
        // null, so callers must handle null for SHARE and DEVELOP.
        ScriptSetEnum scriptSetEnum = null;
        switch (scriptType) {
            case RECORD:        // 所属第一页
                scriptSetEnum = ScriptSetEnum.FIRST_PAGE;
                break;
            case CLICK:         // 所属第一页
                scriptSetEnum = ScriptSetEnum.FIRST_PAGE;
                break;
            case ONOE:          // 所属第二页
                scriptSetEnum = ScriptSetEnum.SECOND_PAGE;
                break;
        }
        return scriptSetEnum;
    }

    /**
     * 判断是否有选中
     *
     * @param checkedList
     * @return
     */
    public static boolean hasCheckedScript(List<MyAppScript> checkedList) {
        // Breaks at the first checked script. An empty list returns false.
        boolean hasCheckedScript = false;
        for (MyAppScript myAppScript : checkedList) {
            if (myAppScript.isChecked) {
                hasCheckedScript = true;
                break;
            }
        }
        return hasCheckedScript;
    }

    /**
     * 获得当前正在执行的item文件
     *
     * @param context
     * @param ctype
     * @return
     */
    public static File getOrCreateCurrentFile(Context context,
                                              ScriptType ctype) {
        // getValidCurrentPath has already removed missing paths, so the creation branch below is
        // reached only if the file vanished after that check.
        String path = getValidCurrentPath(ctype);
        if (path == null || path.trim().equals("")) {
            return null;
        }
        File currentFile = new File(path);
        // An existing file is returned. A missing one is created, but null is still returned, so
        // callers only get a File that existed when checked.
        if (currentFile.exists()) {
            return currentFile;
        } else {
            try {
                currentFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 删除文件
     *
     * @param myScript
     * @param context
     * @param scriptType  脚本类型
     */
    public static void deleteScriptFiles(final MyAppScript myScript, Context context, ScriptType scriptType) {
        // The script's category directory is the folder that holds its .prop file and its other
        // files.
        File categoryFile = myScript.script.getCategory()
                .getCategoryFile();
        // The .prop file and its sibling files are deleted, and then the entry is removed from the
        // run list.
        File[] files = categoryFile.listFiles(ownFiles(myScript));

        // If the category directory cannot be listed, listFiles returns null and this loop throws
        // before the run list is touched.
        for (File file : files) {
            String path = file.getPath();
            FileUtils2.deleteFile(path);
        }
        // The script's own .prop path is passed as the "directory". removePathFromList appends a
        // separator to both sides, so only the exact path or paths beneath it are dropped.
        removePathFromList(context, myScript.scriptPath, scriptType);
    }

    /** The script's own files, name(id).ext, and no other script's whose path holds the same id. */
    private static FileFilter ownFiles(final MyAppScript myScript) {
        // The trailing "." ties the match to this exact name and id. For name "a" and id "7" the
        // prefix is "a(7).", which matches "a(7).prop" and "a(7).mq" but not "a(71).prop" or
        // "ba(7).prop". Directories are excluded even if their names match.
        final String prefix = myScript.script.getName() + "(" + myScript.script.getId() + ").";
        return new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory() && pathname.getName().startsWith(prefix);
            }
        };
    }

    /**
     * 修改脚本名称
     *
     * @param myScript
     * @param newName
     */
    public static boolean renameScript(final MyAppScript myScript,
                                       String newName) {
        File categoryFile = myScript.script.getCategory()
                .getCategoryFile();
        // Collects the same file set that deleteScriptFiles removes, so a rename moves every file
        // a delete would remove.
        File[] files = categoryFile.listFiles(ownFiles(myScript));

        // Each file keeps its own extension. For example "a(7).mq" with newName "b" becomes
        // "b(7).mq" in the same folder, and the id part never changes.
        for (File file : files) {
            String fileName = file.getPath();
            String endName = fileName.substring(fileName.lastIndexOf("."));
            FileUtils2.renameFile(
                    file.getPath(),
                    FilenameUtils.concat(file.getParent(), newName + "("
                            + myScript.script.getId() + ")" + endName));
        }
        // 更改内容
        String scriptPath = myScript.scriptPath;
        myScript.script.setName(newName);
        // The in-memory PROP file is rebuilt from the new name. writePropFile then writes the
        // renamed script's JSON there, after the files were already renamed on disk.
        myScript.script.setPROPFile(new File(FilenameUtils.concat(
                myScript.script.getCategory().getCategoryFile()
                        .getPath(), newName + "(" + myScript.script.getId()
                + ").prop")));
        LocalScriptManager.getInstance().setScript(
                myScript.script);
        ScriptHelpManager.getInstance()
                .writePropFile(myScript.script);
        // scriptPath and fileLength are recomputed from the renamed files, so the list row shows
        // the new path and the current total size.
        myScript.scriptPath = myScript.script.getPROPFile().getPath();
        myScript.fileLength = formatFileSize(
                getScriptFilesSize(myScript.script.getCategory()
                        .getCategoryFile(), myScript.script.getId()), 0);
        // 更改到正在运行的脚本中去
        updatePathInList(myScript.type, myScript.scriptPath,
                scriptPath);
        // Returns true whether or not any file was renamed or the run list changed.
        return true;
    }

    /**
     * 根据目录路径查找myApp
     *
     * @param context
     * @param dirPath
     * @param ctype
     * @return
     */
    public static MyApp findAppByDirPath(Context context, String dirPath, ScriptType ctype) {
        // Reads the rows for this type from the database and matches them by exact directory path
        // string. A trailing separator or a different spelling of the same path does not match.
        MyAppDao myAppDao = new MyAppDao(context);
        List<MyApp> myApps = myAppDao.queryMyAppsForType(ctype);
        if (myApps != null) {
            for (MyApp myApp : myApps) {
                String dirPathName = myApp.dirPathName;
                if (dirPathName != null && dirPathName.equals(dirPath)) {
                    // The returned record's lastModifie is refreshed from the directory on disk
                    // before it is handed back. A path that does not exist gives 0.
                    myApp.lastModifie = new File(dirPath).lastModified();
                    return myApp;
                }
            }
        }
        return null;
    }

    /**
     * 反选全部
     *
     * @param checkedList
     * @param startIndex
     */
    public static void uncheckScriptsFrom(List<MyAppScript> checkedList,
                                          int startIndex) {
        // listIterator(startIndex) throws IndexOutOfBoundsException when startIndex is above size.
        // Entries before startIndex keep their flags, which lets callers leave fixed header rows
        // alone.
        ListIterator<MyAppScript> checkedIter = checkedList
                .listIterator(startIndex);
        while (checkedIter.hasNext()) {
            checkedIter.next().isChecked = false;
        }
    }

    /**
     * 根据脚本类型获取目录
     *
     * @param scriptType
     * @return
     */
    public static String getDirByType(ScriptType scriptType) {

        // SHARE and DEVELOP have directories here even though they have no run list in
        // getSharePath. Unknown types return null.
        String dirPathName = null;
        switch (scriptType) {
            case RECORD:
                dirPathName = PathUtils.getRecordDir();
                break;
            case CLICK:
                dirPathName = PathUtils.getClickDir();
                break;
            case ONOE:
                dirPathName = PathUtils.getScriptDir();
                break;
            case SHARE:
                dirPathName = PathUtils.getLibraryRootDir();
                break;
            case DEVELOP:
                dirPathName = PathUtils.getDevDir();
                break;

        }
        return dirPathName;
    }

    /**
     * 最到前
     *
     * @param myAppList
     * @param pathName
     */
    public static void promoteAppByPath(List<MyApp> myAppList, String pathName) {

        // The folder is found by comparing its dirPathName with the parent of the given file path,
        // so pathName is expected to be a file inside a folder.
        File customScriptFile = new File(pathName);
        MyApp tmpMyApp = new MyApp();
        boolean isExist = false;
        for (MyApp myApp : myAppList) {
            // 是否还存在
            if (myApp.dirPathName.equals(customScriptFile.getParent())) {
                isExist = true;
                tmpMyApp = myApp;
                break;
            }
        }
        // When no folder matches, the list is left unchanged.
        if (!isExist) {
            return;
        }

        // The "未分类" folder is not moved. Any other match is reinserted at index 2, after the fixed
        // leading rows. After removal the list must still hold at least two items, or add throws
        // IndexOutOfBoundsException.
        if (!tmpMyApp.userName.equals("未分类")) {
            myAppList.remove(tmpMyApp);
            myAppList.add(2, tmpMyApp);
        }
    }

    /**
     * 提前文件内容
     */
    public static void moveScriptToTopByPath(List<MyAppScript> myAppScriptList,
                                             String newPath) {

        // Only propFile's parent is used later, as the directory scanned for the script's size.
        File propFile = new File(newPath);
        MyAppScript tmpMyScript = new MyAppScript();
        boolean isExist = false;
        for (MyAppScript myAppScript : myAppScriptList) {
            // Matches scriptPath by exact string. A script not in the list leaves it unchanged.
            if (myAppScript.scriptPath.equals(newPath)) {
                // 存在
                isExist = true;
                tmpMyScript = myAppScript;
                break;
            }
        }
        if (!isExist) {
            return;
        }

        // The time comes from the MQ file when it exists and otherwise from the MQE file. If
        // neither exists, lastModified gives 0.
        if (tmpMyScript.script.getMQFile().exists()) {
            tmpMyScript.lastModifyTime = tmpMyScript.script.getMQFile()
                    .lastModified();
        } else {
            tmpMyScript.lastModifyTime = tmpMyScript.script.getMQEFile()
                    .lastModified();
        }
        tmpMyScript.fileLength = formatFileSize(
                getScriptFilesSize(propFile.getParentFile(),
                        tmpMyScript.script.getId()), 0);
        // Removes and reinserts the same object so the refreshed script sits at index 0.
        myAppScriptList.remove(tmpMyScript);
        myAppScriptList.add(0, tmpMyScript);

    }

    /**
     * 刷新脚本大小和修改时间并移到最前
     *
     * @param myAppScriptList
     * @param tmpMyScript
     */
    public static void refreshScriptAndMoveToTop(
            List<MyAppScript> myAppScriptList, MyAppScript tmpMyScript) {
        // 刷新脚本
        tmpMyScript.fileLength = formatFileSize(
                getScriptFilesSize(tmpMyScript.script.getCategory()
                        .getCategoryFile(), tmpMyScript.script.getId()), 0);
        // Same MQ-then-MQE choice as moveScriptToTopByPath, but the size is read from the script's
        // own category directory and not from a path argument.
        if (tmpMyScript.script.getMQFile().exists()) {
            tmpMyScript.lastModifyTime = tmpMyScript.script.getMQFile()
                    .lastModified();
        } else {
            tmpMyScript.lastModifyTime = tmpMyScript.script.getMQEFile()
                    .lastModified();
        }
        // If tmpMyScript was not in the list, remove does nothing and it is still added at the
        // head.
        myAppScriptList.remove(tmpMyScript);
        myAppScriptList.add(0, tmpMyScript);
    }

    /**
     * Sets every folder from startPos to the end to the same flag, as a select-all or deselect-all
     * that skips header rows.
     */
    public static void setAppsChecked(List<MyApp> myApps, boolean isAllChecked,
                                      int startPos) {
        ListIterator<MyApp> appIter = myApps.listIterator(startPos);
        while (appIter.hasNext()) {
            appIter.next().isChecked = isAllChecked;
        }
    }

    /**
     * 删除文件夹
     *
     * @param myApps
     * @param scriptType
     * @param context
     * @param startPos
     * @return
     */
    public static int deleteCheckedApps(List<MyApp> myApps,
                                        ScriptType scriptType, Context context, int startPos) {
        // Only checked folders at or after startPos are deleted. Each has its directory removed,
        // its database row deleted and its entry dropped from myApps during the walk.
        List<MyApp> unCheckedApps = new ArrayList<MyApp>();
        List<MyApp> checkedAppList = new ArrayList<MyApp>();
        ListIterator<MyApp> checkedIter = myApps.listIterator(startPos);
        int checkCouter = 0;
        int deleteScriptCount = 0;
        while (checkedIter.hasNext()) {
            MyApp myApp = checkedIter.next();
            if (myApp.isChecked) {
                checkCouter++;
                // scriptNum is the folder's cached count, not a recount, so the user's script
                // total falls by what each row last recorded.
                deleteScriptCount += myApp.scriptNum;
                String dirPath = myApp.dirPathName;
                String logMessage = "ProjectHelpUtil deleteScriptCount = "
                        + deleteScriptCount;
                FileUtils2.deleteDirectory(dirPath);
                MyAppDao myAppDao = new MyAppDao(context);
                myAppDao.deleteMyApp(myApp);
                checkedAppList.add(myApp);
                checkedIter.remove();
            } else {
                unCheckedApps.add(myApp);
            }
        }
        // 从运行列表中移除已删除的目录
        for (MyApp myApp : checkedAppList) {
            removePathFromList(context, myApp.dirPathName, scriptType);
        }
        // For example, with a stored total of 10 and checked folders holding 3 and 4 scripts, the
        // total becomes 3. Nothing stops it from going negative if the cached counts exceed the
        // stored total.
        int curScriptCount = UserInfoManager.getInstance().getmUpScriptNumber();
        int scriptCount = curScriptCount - deleteScriptCount;
        UserInfoManager.getInstance().setmUpScriptNumber(scriptCount);
        // Returns the number of folders deleted, not the number of scripts.
        return checkCouter;

    }

    /**
     * 返回空的list
     */
    public static List<MyApp> createEmptyAppList(String packageName) {
        // packageName is not used. A new empty mutable list is returned on each call.
        return new ArrayList<MyApp>();
    }

    /**
     * 更新当前运行目录标记
     *
     * @param myAppList
     * @param scriptType
     * @param startPos
     */
    public static void updateCurrentAppFlags(List<MyApp> myAppList,
                                             ScriptType scriptType, int startPos) {
        // 获取当前运行的脚本路径
        String currentPath = getValidCurrentPath(scriptType);
        // The run list is read once before the loop, so every folder is compared against the same
        // current path.
        ListIterator<MyApp> appIter = myAppList.listIterator(startPos);
        while (appIter.hasNext()) {
            MyApp myApp = appIter.next();
            // 如果為空沒有運行腳本
            if (currentPath == null) {
                myApp.isCurrentApp = false;
                continue;
            }
            // Both sides get a trailing separator so that only the same directory matches. For a
            // current path "/r/a/x.prop", folder "/r/a" matches, while "/r/ab" and "/r" do not.
            String currentRuningDir = new File(currentPath).getParent()
                    + File.separator;
            String myAppDirPathName = myApp.dirPathName + File.separator;

            if (currentRuningDir.equals(myAppDirPathName)) {
                // 正在执行的脚本
                myApp.isCurrentApp = true;
            } else {
                // 跳过这个文件继续循环
                myApp.isCurrentApp = false;
                continue;
            }
        }
    }

    /**
     * 重命名文件夹
     *
     * @param myAppList
     * @param scriptType
     * @param dirName
     * @param context
     * @param index
     * @return
     */
    public static MyApp renameApp(List<MyApp> myAppList,
                                  ScriptType scriptType, String dirName, Context context,
                                  int index) {
        // A target name equal to the unclassified folder's name is rejected before anything on
        // disk changes.
        final String UNCLASS_KEY = "未分类";
        if (dirName.equals(UNCLASS_KEY)) {
            return null;
        }
        List<MyApp> myAppsTmp = new ArrayList<MyApp>();
        // 找到当前的正在运行的脚本删除修改,并且替换
        int sizeCount = myAppList.size();
        MyApp tmpMyApp = null;
        String oldPath = "";
        String newPath = "";

        // Starts at index so that header rows before it are not renamed. Every checked folder
        // after that point is processed.
        for (int i = index; i < sizeCount; i++) {
            MyApp myApp = myAppList.get(i);
            if (myApp.isChecked) {

                // If the new name already exists for any checked folder, the method returns null
                // at once. Folders renamed earlier in this loop keep their new names.
                if (ParamsBuilder.isDirNameExists(myApp.dirPathName,
                        myApp.userName, dirName)) {
                    // 该文件夹已经存在
                    return null;
                }
                // The target folder is named, not created: renameFile refuses one that exists.
                String newDir = null;
                String renamed = null;
                // RECORD, CLICK and ONOE move the type's child folder for the old userName, while
                // SHARE moves the stored dirPathName. Any other type leaves renamed null, so its
                // folders are kept unchanged.
                switch (scriptType) {
                    case RECORD:
                        newDir = FilenameUtils.concat(PathUtils.getRecordDir(), dirName);
                        renamed = FileUtils2.renameFile(
                                PathUtils.getRecordChildPath(myApp.userName), newDir);
                        break;
                    case CLICK:
                        newDir = FilenameUtils.concat(PathUtils.getClickDir(), dirName);
                        renamed = FileUtils2.renameFile(
                                PathUtils.getClickChildPath(myApp.userName), newDir);
                        break;
                    case ONOE:
                        newDir = FilenameUtils.concat(PathUtils.getScriptDir(), dirName);
                        renamed = FileUtils2.renameFile(
                                PathUtils.getScriptChildPath(myApp.userName), newDir);
                        break;
                    case SHARE:
                        newDir = FilenameUtils.concat(PathUtils.getLibraryRootDir(), dirName);
                        renamed = FileUtils2.renameFile(
                                myApp.dirPathName, newDir);
                        break;
                    default:
                        break;
                }
                // The entry follows only a rename that happened on disk.
                if (renamed == null) {
                    myAppsTmp.add(myApp);
                    continue;
                }
                // Old and new paths are kept for the run-list rewrite. When several checked
                // folders are renamed, only the last one's pair remains.
                oldPath = myApp.dirPathName;
                myApp.dirPathName = newDir;
                // 修改名称
                myApp.userName = dirName;
                newPath = myApp.dirPathName;
                // The database row is updated with the new path and name, so a later
                // refreshAppList finds the renamed folder.
                MyAppDao myAppDao = new MyAppDao(context);
                myAppDao.update(myApp);
                // 更新数据库
                tmpMyApp = myApp;
            }
            myAppsTmp.add(myApp);
        }

        // When nothing was renamed both paths are "". An entry like "/x/y" then starts with the
        // separator and is rewritten as "" + "/x/y", which leaves it as it was.
        replacePathInList(oldPath, newPath, scriptType);
        // Returns the last folder renamed, or null when none was.
        return tmpMyApp;
    }

    /**
     * 修改缓存中数据
     *
     * @param oldPath
     * @param newPath
     * @param scriptType
     */
    public static void replacePathInList(String oldPath, String newPath,
                                         ScriptType scriptType) {
        // Reads the type's run list. A missing or empty file parses to null and nothing is
        // written.
        String shareKey = getSharePath(scriptType);
        String path = shareKey;
        String json = FileUtils2.readFile(path);
        List<String> shareList = new Gson().fromJson(json,
                new TypeToken<List<String>>() {
                }.getType());
        if (shareList != null && !shareList.isEmpty()) {
            int count = shareList.size();
            for (int i = 0; i < count; i++) {
                String pathName = shareList.get(i);
                // 判断包含字符串
                if (!pathName.equals(oldPath)
                        && !pathName.startsWith(oldPath + File.separator)) {
                    continue;
                }
                // Swaps only the leading oldPath. For example oldPath "/r/old", newPath "/r/new"
                // and entry "/r/old/s(1).prop" give "/r/new/s(1).prop".
                pathName = newPath + pathName.substring(oldPath.length());

                shareList.set(i, pathName);
            }
            // 写入
            json = new Gson().toJson(shareList);
            // The whole list is written back in its original order, so the head entry (the current
            // script) keeps its place after a rename or move.
            FileUtils2.writeFile(path, json, false);
        }

    }

    /**
     * 删除缓存中
     *
     * @param dirPathName
     * @param scriptType
     */
    public static void removePathFromList(Context context, String dirPathName,
                                          ScriptType scriptType) {

        // The context is not used here. The run list is chosen by type alone.
        String shareKey = getSharePath(scriptType);
        String path = shareKey;
        String json = FileUtils2.readFile(path);
        // No file or an empty file means no run list, so nothing is rewritten.
        if (json == null || json.equals("")) {
            return;
        }
        List<String> shareList = new Gson().fromJson(json,
                new TypeToken<List<String>>() {
                }.getType());
        if (shareList == null || shareList.isEmpty()) {
            return;
        }

        Iterator<String> iter = shareList.iterator();
        while (iter.hasNext()) {
            String pathName = iter.next();
            // 判断包含字符串
            if ((pathName + File.separator).contains(dirPathName
                    + File.separator)) {
                iter.remove();
            }
        }

        // 写入
        json = new Gson().toJson(shareList);
        // Written even when nothing was removed. Removing the head entry makes the next entry the
        // current script for getValidCurrentPath.
        FileUtils2.writeFile(path, json, false);
    }

    /**
     * 剪切脚本
     *
     * @param to   目标文件夹
     * @param from 原文件夹
     * @param scriptList
     * @return
     */
    public static int moveCheckedScripts(MyApp to, MyApp from,
                                         List<MyAppScript> scriptList) {
        // The current path is read again for each checked script, because each move can change
        // which script the run list holds.
        int counter = 0;
        Iterator<MyAppScript> scriptIter = scriptList.iterator();
        while (scriptIter.hasNext()) {
            final MyAppScript myScript = scriptIter.next();

            // 是否选中
            if (!myScript.isChecked) {
                continue;
            }
            counter++;
            String currentRuningScriptPath = getValidCurrentPath(from.type);
            // 移动脚本相关文件到目标文件夹
            File categorDir = myScript.script.getCategory()
                    .getCategoryFile();
            // Selects files whose base name ends in "(id)", such as "a(7).prop" and "a(7).mq".
            // Unlike ownFiles, this does not check the name part.
            File[] myScriptFiles = categorDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (FilenameUtils.getBaseName(filename).endsWith(
                            "(" + myScript.script.getId() + ")")) {
                        return true;
                    }
                    return false;
                }
            });

            // Each file keeps its name in the target folder. FileUtils2.moveFile decides what
            // happens when a file of that name already exists.
            for (File srcFile : myScriptFiles) {
                String targetFilePath = FilenameUtils.concat(to.dirPathName,
                        srcFile.getName());
                FileUtils2.moveFile(srcFile.getPath(), targetFilePath);
            }

            // 如果移动的是正在运行的脚本,改变文件夹标志
            if (currentRuningScriptPath != null && from.isCurrentApp
                    && myScript.scriptPath.contains(currentRuningScriptPath)) {
                from.isCurrentApp = false;
                to.isCurrentApp = true;
            }
            if (currentRuningScriptPath == null) {
                from.isCurrentApp = false;
                to.isCurrentApp = false;
            }

            // Rewrites the script's run-list entry to its new location. The target folder's type
            // chooses the run list, so moves are expected within one type.
            replacePathInList(myScript.scriptPath,
                    FilenameUtils.concat(to.dirPathName, myScript.script
                            .getPROPFile().getName()), to.type);
            // 从列表中移除
            scriptIter.remove();
        }
        // The moved entries have been removed from scriptList, and the count of moved scripts is
        // returned.
        return counter;
    }


    /**
     * 得到脚本文件总大小
     *
     * @param categoryFile
     * @param id
     * @return
     */
    public static long getScriptFilesSize(File categoryFile,
                                          final String id) {
        // A missing directory gives 0. Existing but unlistable directories make listFiles return
        // null, and the loop then throws.
        if (!categoryFile.exists()) {
            return 0;
        }
        File[] scriptFiles = categoryFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Every file whose base name ends with "(id)" counts. For id "7", "a(7).prop" at
                // 120 bytes plus "a(7).mq" at 3000 bytes give 3120.
                if (FilenameUtils.getBaseName(pathname.getName()).endsWith("(" + id + ")")) {
                    return true;
                }
                return false;
            }
        });
        long total = 0;
        for (File file : scriptFiles) {
            total += file.length();
        }
        return total;
    }

    /**
     * 读取脚本内容
     *
     * @param PROPFile
     * @return
     */
    public static Script readScript(File PROPFile) {
        try {
            // .prop files are read as GBK, so writers must use the same charset or non-ASCII
            // script names will not decode.
            String jsonFile = FileUtils.readFileToString(PROPFile, "GBK");
            Script script = new Gson().fromJson(jsonFile,
                    Script.class);
            // Gson returns null for an empty file, and the method then returns null. A read
            // failure is rethrown unchecked rather than returned as null.
            if (script != null) {
                script.setPROPFile(PROPFile);
                // The category is the .prop file's parent directory, and the other script helpers
                // look for its sibling files there.
                File categFile = PROPFile.getParentFile();
                script.setCategory(new Category(categFile));
                return script;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * 添加一个新的分类Item
     *
     * @param userName
     * @param myAppList
     * @param context
     * @return 是否添加成功
     */
    public static boolean addOnoeApp(String userName,
                                     List<MyApp> myAppList, Context context) {
        // The new folder lives in the ONOE child path for userName. Its duplicate check relies on
        // MyApp's equals.
        MyApp myApp = new MyApp();
        myApp.userName = userName;
        myApp.type = ScriptType.ONOE;
        myApp.isImageExist = false;
        myApp.scriptNum = 0;
        myApp.dirPathName = PathUtils.getScriptChildPath(userName);
        if (myAppList.contains(myApp)) {
            return false;
            // 分类已存在
        }
        // Inserted at index 5, after the fixed leading rows. The list must already hold at least
        // five items, or add throws IndexOutOfBoundsException.
        myAppList.add(5, myApp);
        MyAppDao myAppDao = new MyAppDao(context);
        // 更新分类数据库
        myAppDao.insertOrUpdate(myApp);
        return true;
    }

    /**
     * 更新运行文件中脚本
     *
     * @param scriptType
     * @param newPath
     * @param oldPath
     * @return
     */
    public static boolean updatePathInList(ScriptType scriptType,
                                           String newPath, String oldPath) {
        // 修改运行文件
        String shareKey = getSharePath(scriptType);
        // Note the argument order: newPath comes before oldPath, unlike replacePathInList.
        String path = shareKey;
        String json = FileUtils2.readFile(path);
        if (json == null || json.equals("")) {
            return false;
        }
        // 将json字符串转成LIst
        List<String> pathList = new Gson().fromJson(json,
                new TypeToken<List<String>>() {
                }.getType());
        if (pathList == null || pathList.isEmpty()) {
            return false;
        }

        // Only the first exact match is replaced and saved, then the method returns true. Paths
        // under oldPath are not touched, and with no match nothing is written and false is
        // returned.
        int s = pathList.size();
        for (int i = 0; i < s; i++) {
            String pathName = pathList.get(i);
            if (pathName.equals(oldPath)) {
                pathList.set(i, newPath);
                // 写入
                json = new Gson().toJson(pathList);
                FileUtils2.writeFile(path, json, false);
                return true;
            }
        }

        return false;
    }

    /**
     * 反选所有
     *
     * @param checkedList
     * @param startIndex
     */
    public static void uncheckAppsFrom(List<MyApp> checkedList, int startIndex) {
        // Clears flags from startIndex onward. Rows before it keep whatever they had.
        ListIterator<MyApp> checkedIter = checkedList.listIterator(startIndex);
        while (checkedIter.hasNext()) {
            checkedIter.next().isChecked = false;
        }
    }

    public static void applyAppDeleteResult(List<MyApp> myAppList, final ActionEvents.AppSwapEvent event, ScriptType scriptType) {
        MyApp from = event.getFrom();
        // getIndex is taken as the number of scripts that left the source folder. For example, 5
        // with index 2 leaves 3, and the folder goes back at the head. If none remain it is
        // dropped from the list.
        int leftScriptNum = from.scriptNum - event.getIndex();
        myAppList.remove(event.getFrom());
        if (leftScriptNum > 0) {
            event.getFrom().scriptNum = leftScriptNum;
            myAppList.add(0, event.getFrom());
        }
        MyApp to = event.getTo();
        // If the target folder is already listed, that listed copy is reused, given the event's
        // current flag, and recounted from disk. Otherwise the event's own object is added with
        // its count raised by index.
        if (myAppList.contains(event.getTo())) {
            to = myAppList.get(myAppList.indexOf(event.getTo()));
            myAppList.remove(to);
            if (event.getTo().isCurrentApp == true) {
                to.isCurrentApp = true;
            }
            to.scriptNum = countPropFiles(new File(to.dirPathName));
        } else {
            to.scriptNum += event.getIndex();
        }
        // The image flag is only ever set here, never cleared, and only on the event's object.
        if (event.getTo().imagePath != null
                && new File(event.getTo().imagePath).exists() == true) {
            event.getTo().isImageExist = true;
        }
        // The target goes to index 0 and the source, if kept, is pushed to index 1.
        myAppList.add(0, to);
        // The unclassified folder, matched by MyApp's equals on this type's root directory, is
        // then moved back to index 0 so it stays first.
        MyApp unclassApp = new MyApp(getDirByType(scriptType), "未分类");
        if (myAppList.contains(unclassApp)) {
            int unClassIndex = myAppList.indexOf(unclassApp);
            if (unClassIndex != 0) {
                unclassApp = myAppList.get(unClassIndex);
                myAppList.remove(unclassApp);
                myAppList.add(0, unclassApp);
            }
        }
    }

    public static void applyAppMoveResult(List<MyApp> myAppList, final ActionEvents.AppPairEvent event, ScriptType scriptType) {
        // The source folder loses index scripts and goes back at index 2, or at index 1 when it is
        // the unclassified folder.
        MyApp from = event.getFirst();
        from.scriptNum -= event.getIndex();
        myAppList.remove(from);
        from.isCurrentApp = isCurrentAppDir(scriptType, from.dirPathName);
        if (!from.userName.equals("未分类")) {
            myAppList.add(2, from);
        } else {
            myAppList.add(1, from);
        }
        // The second folder must already be in the list, or indexOf gives -1 and get throws.
        MyApp to = myAppList.get(myAppList.indexOf(event.getSecond()));
        to.isCurrentApp = isCurrentAppDir(scriptType, to.dirPathName);
        to.scriptNum += event.getIndex();
        myAppList.remove(to);
        if (event.getSecond().isCurrentApp == true) {
            to.isCurrentApp = true;
        }
        // The count is taken from the .prop files on disk, so the earlier addition does not reach
        // the final value.
        to.scriptNum = countPropFiles(new File(to.dirPathName));
        // The target is inserted after the source, so it ends up above it at the same position.
        if (!to.userName.equals("未分类")) {
            myAppList.add(2, to);
        } else {
            myAppList.add(1, to);
        }

    }

    public static boolean isCurrentAppDir(ScriptType scriptType, String dirName) {
        // This reads and may rewrite the run list on each call. applyAppMoveResult calls it twice.
        String currentPath = getValidCurrentPath(scriptType);
        if (currentPath == null || currentPath.equals("")) {
            return false;
        }
        // Compares the current script's parent directory with dirName, each with a separator
        // appended, so "/r/a" matches "/r/a/x.prop" but not "/r/ab/x.prop".
        if ((new File(currentPath).getParent() + File.separator)
                .equals(dirName + File.separator)) {
            return true;
        }
        return false;
    }

    /**
     * 将脚本所在文件夹移到最前
     *
     * @param myAppList
     * @param newPath
     */
    public static void moveAppToTopByPath(List<MyApp> myAppList, String newPath) {

        File propFile = new File(newPath);
        MyApp tmpMyApp = new MyApp();
        boolean isExist = false;
        for (MyApp myApp : myAppList) {
            // The folder is found as the parent of the given .prop path, by exact string.
            if (myApp.dirPathName.equals(propFile.getParent())) {
                // 存在
                isExist = true;
                tmpMyApp = myApp;
                break;
            }
        }
        if (!isExist) {
            return;
        }
        // The unclassified folder is left in place. Any other folder goes to index 0, or to index
        // 1 when the unclassified folder is first, so that one stays on top.
        if (!tmpMyApp.userName.equals("未分类")) {
            myAppList.remove(tmpMyApp);
            if (myAppList.size() > 0
                    && myAppList.get(0).userName.equals("未分类")) {
                myAppList.add(1, tmpMyApp);
            } else {
                myAppList.add(0, tmpMyApp);
            }
        }
    }

    /**
     * 判断是否已经存在该文件夹,并且innitNum= 1
     *
     * @param myAppList
     * @return
     */
    public static String newFolderName(List<MyApp> myAppList) {
        // Tries numbered names until one is free. With names "新建文件夹1" and "新建文件夹2" taken, the loop
        // goes to 2, then 3, and returns "新建文件夹3". With none taken it returns "新建文件夹1".
        int innitNum = 1;
        String dirName = "新建文件夹" + innitNum;
        List<String> listName = new ArrayList<String>();

        for (MyApp myApp : myAppList) {
            listName.add(myApp.userName);
        }
        while (listName.contains(dirName)) {
            dirName = "新建文件夹" + innitNum;
            innitNum++;
        }
        return dirName;

    }

    public static void setScriptsChecked(List<MyAppScript> checkedList,
                                         boolean checked, int startIndex) {
        // Sets every script from startIndex onward to the given flag, leaving earlier rows alone.
        ListIterator<MyAppScript> checkedIter = checkedList
                .listIterator(startIndex);
        while (checkedIter.hasNext()) {
            checkedIter.next().isChecked = checked;
        }
    }

    // 在子线程中获取远程文件大小并通过EventBus发送
    public static void fetchFileSizeAsync(final String url) {
        // The request runs on a new thread, and the result reaches subscribers only as a PathEvent
        // on the default EventBus. Nothing is posted if the connection fails.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL WEBPATH = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) WEBPATH
                            .openConnection();
                    // 文件大小，单位字节
                    int apkLength = conn.getContentLength();
                    conn.disconnect();
                    EventBus.getDefault().post(
                            new ActionEvents.PathEvent(formatFileSize(apkLength, 0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }


    /**
     * 判定输入的是否是汉字
     *
     * @param c 被校验的字符
     * @return true代表是汉字
     */
    public static boolean isChineseChar(char c) {
        // Counts as Chinese any character from the CJK ideograph blocks and also from the
        // punctuation and full-width blocks. So a full-width comma "，" or the dash "—" returns
        // true, while ASCII letters and digits do not.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        boolean isChareInstanced = block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
        return isChareInstanced;
    }

    /**
     * Formats a content size to be in the form of bytes, kilobytes, megabytes
     * or gigabytes. Loses some precision.
     *
     * @param size     The original raw content size.
     * @param decimals How many decimal places to include in the formatted String.
     * @return A formatted String of form xxx.xxU where xxx represents number,
     * and U represents units.
     */
    public static String formatFileSize(long size, int decimals) {
        // decimals from 0 to 4 choose a rounding factor. Other values keep 1.0f, so the value
        // rounds to a whole number but still prints as a float, for example "2.0K".
        float decimalsF = 1.0f;
        switch (decimals) {
            case 0:
                decimalsF = 1.0f;
                break;
            case 1:
                decimalsF = 10.0f;
                break;
            case 2:
                decimalsF = 100.0f;
                break;
            case 3:
                decimalsF = 1000.0f;
                break;
            case 4:
                decimalsF = 10000.0f;
                break;
            default:
        }
        float conv_sz = size;
        // Negative sizes are treated as 0 and give "0B".
        conv_sz = (conv_sz < 0) ? 0 : conv_sz;
        try {
            // Bytes
            if (conv_sz < 1024) {
                // With 0 decimals the value is truncated, not rounded. For example, 1023 gives
                // "1023B" and 1536 gives "1K".
                if (decimals == 0) {
                    return (int) conv_sz + "B";
                } else {
                    // Scale, round, unscale. For example, 1536 with decimals 1 becomes 1.5 KB,
                    // then 15, then 15 again, then 1.5, giving "1.5K".
                    conv_sz *= decimalsF;
                    conv_sz = Math.round(conv_sz);
                    conv_sz = conv_sz / decimalsF;
                    return conv_sz + "B";
                }
            }
            // KBytes
            conv_sz /= 1024;
            // Each step divides by 1024 and stops at the first unit under 1024, so 1048576 bytes
            // gives "1M".
            if (conv_sz < 1024) {
                if (decimals == 0) {
                    return (int) conv_sz + "K";
                } else {
                    conv_sz *= decimalsF;
                    conv_sz = Math.round(conv_sz);
                    conv_sz = conv_sz / decimalsF;
                    return conv_sz + "K";
                }
            }
            // MBytes
            conv_sz /= 1024;
            if (conv_sz < 1024) {
                if (decimals == 0) {
                    return (int) conv_sz + "M";
                } else {
                    conv_sz *= decimalsF;
                    conv_sz = Math.round(conv_sz);
                    conv_sz = conv_sz / decimalsF;
                    return conv_sz + "M";
                }
            }
            // GBytes
            conv_sz /= 1024;
            // G is the last unit, so very large sizes give values of 1024G and above instead of
            // moving on to another unit.
            if (decimals == 0) {
                return (int) conv_sz + "G";
            } else {
                conv_sz *= decimalsF;
                conv_sz = Math.round(conv_sz);
                conv_sz = conv_sz / decimalsF;
                return conv_sz + "G";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0B";
    }

    /**
     * 处理切换脚本,需要刷新
     */
    public static void refreshPropList(ScriptType scriptType) {

        // The run-list path is used directly as a file name. For types without a run list it is
        // "", so the file cannot be created, and the IOException is caught below.
        String shareKey = getSharePath(scriptType);
        // 创建文件夹
        File propListFile = new File(shareKey);
        // The type's root directory is created first, so collectPropFiles can always list it.
        File parentFile = new File(getDirByType(scriptType));
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            if (!propListFile.exists()) {
                propListFile.createNewFile();
            }
            // 遍历所有文件
            List<File> propFileList = collectPropFiles(parentFile,
                    new ArrayList<File>());
            // With no .prop files the run list is emptied to "", which getValidCurrentPath reads
            // as no current script.
            if (propFileList == null || propFileList.isEmpty()) {
                FileUtils2.writeFile(shareKey, "", false);
                return;
            }
            // 将propFile 按照修改时间进行排序
            Collections.sort(propFileList, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    return Long.compare(rhs.lastModified(), lhs.lastModified());
                }

            });
            List<String> propPathList = new ArrayList<String>();
            for (File file : propFileList) {
                propPathList.add(file.getPath());
            }
            // 将List转成json数据
            String json = new Gson().toJson(propPathList);
            FileUtils2.writeFile(shareKey, json, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收集目录下的prop文件
     *
     * @param parentFile
     * @param propFileList
     */
    public static List<File> collectPropFiles(File parentFile,
                                              List<File> propFileList) {
        File[] dirList = parentFile.listFiles();
        // listFiles returns null for an entry that cannot be read, and the loop then throws.
        // Callers pass a directory that exists.
        for (File file : dirList) {
            // Recurses into every subdirectory, so .prop files at any depth under the root are
            // collected into the same list.
            if (file.isDirectory()) {// 目录,递归收集
                collectPropFiles(file, propFileList);
                continue;
            }
            if (!file.getName().endsWith(".prop")) { // 过滤非Prop文件
                continue;
            }
            // 说明是文件内容
            propFileList.add(file);
        }
        return propFileList;
    }

    /**
     * 更新当前运行脚本标记
     *
     * @param myScriptList
     * @param scriptType
     * @param startPos
     */
    public static void updateCurrentRuntimeFlags(List<MyAppScript> myScriptList,
                                                 ScriptType scriptType, int startPos) {
        // 获取当前运行的脚本路径
        String currentRuntimePath = getValidCurrentPath(scriptType);
        // The current path is read once, then each row from startPos onward is flagged. Only a
        // scriptPath that exactly equals it is marked as running.
        ListIterator<MyAppScript> meScriptIter = myScriptList
                .listIterator(startPos);
        while (meScriptIter.hasNext()) {
            MyAppScript myScript = meScriptIter.next();
            // 如果為空沒有運行腳本
            if (currentRuntimePath == null) {
                myScript.isCurrentRuntime = false;
                continue;
            }
            if (currentRuntimePath.equals(myScript.scriptPath)) {
                // 正在执行的脚本
                myScript.isCurrentRuntime = true;
            } else {
                // 跳过这个文件继续循环
                myScript.isCurrentRuntime = false;
                continue;
            }
        }
    }

    /**
     * 创建文件夹,刷新列表
     *
     * @param context
     * @param scriptType
     */
    public static void refreshAppList(Context context, ScriptType scriptType) {

        // Builds the folder list from what is on disk, then reuses database rows where they match
        // by MyApp's equals.
        String dirPathName = getDirByType(scriptType);
        MyAppDao myAppDao = new MyAppDao(context);
        List<MyApp> dbMyAppsList = myAppDao.queryMyAppsForScripType(scriptType);

        if (dbMyAppsList == null) {
            dbMyAppsList = new ArrayList<MyApp>();
        }
        // 判断文件夹中目录
        File dir = new File(dirPathName);
        List<MyApp> fsMyApps = new ArrayList<MyApp>();
        // This filter accepts every listed entry, so plain files are included too. countPropFiles
        // gives them 0, and they are dropped below unless already in the database.
        File[] fsFiles = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.exists()) {
                    return true;
                }
                return false;
            }
        });
        for (File subFile : fsFiles) {
            MyApp appFromFs = new MyApp();
            appFromFs.userName = subFile.getName();
            appFromFs.dirPathName = subFile.getPath();
            appFromFs.type = scriptType;
            String imagePath = appFromFs.imagePath;
            if (imagePath != null && new File(imagePath).exists()) {
                appFromFs.isImageExist = true;
            }
            appFromFs.lastModifie = subFile.lastModified();
            appFromFs.scriptNum = countPropFiles(new File(
                    appFromFs.dirPathName));

            // New folders on disk are kept only if they hold at least one .prop file. A known
            // folder that now has none is dropped from the list that will be saved.
            if (!dbMyAppsList.contains(appFromFs)) {
                // 数据库中没有该文件夹的信息
                if (appFromFs.scriptNum != 0) {
                    fsMyApps.add(appFromFs);
                }
            } else {
                if (appFromFs.scriptNum == 0) {
                    // 从数据库中删除该"NO file"应用.
                    dbMyAppsList.remove(appFromFs);
                } else {
                    // A matching database row keeps its id, image path and package name and takes
                    // the fresh on-disk name, path, time and count through setMyApp.
                    MyApp appFromDb = dbMyAppsList.get(dbMyAppsList
                            .indexOf(appFromFs));
                    appFromFs.id = appFromDb.id;
                    appFromFs.imagePath = appFromDb.imagePath;
                    appFromFs.packageName = appFromDb.packageName;
                    if (appFromDb.imagePath != null
                            && new File(appFromDb.imagePath).exists()) {
                        appFromFs.isImageExist = true;
                    }
                    appFromDb.setMyApp(appFromFs);
                }
            }
        }

        // 移除目录已不存在的记录
        Iterator<MyApp> appFromDbIter = dbMyAppsList.iterator();
        // Rows whose directory no longer exists are removed, so deleted folders do not return
        // after a refresh.
        while (appFromDbIter.hasNext()) {
            MyApp appFromDb = appFromDbIter.next();
            if (!new File(appFromDb.dirPathName).exists()) {
                appFromDbIter.remove();
            }
        }
        dbMyAppsList.addAll(fsMyApps);

        // 更新到数据库
        new MyAppDao(context).deleteMyAppsForScripType(scriptType);
        new MyAppDao(context).batchInsert(dbMyAppsList);
    }

    /**
     * 加载脚本最后运行时间
     */
    public static void updateLastRunTimes(Context context,
                                          List<MyApp> installedApp) {

        // Each app's time is the installed package's lastUpdateTime read from PackageManager.
        PackageManager pm = context.getPackageManager();
        ListIterator<MyApp> listItr = installedApp.listIterator();
        while (listItr.hasNext()) {
            MyApp myApp = listItr.next();
            try {
                // The flag passed to getPackageInfo does not affect lastUpdateTime. Only the
                // package name has to resolve.
                myApp.lastRunTime = pm.getPackageInfo(myApp.packageName, 1).lastUpdateTime;
                Logger.log(ScriptFileHelper.class.getName(), "最后运行时间：" + DateFormat.format("yyyy-MM-dd kk:mm:ss", myApp.lastRunTime));
            } catch (PackageManager.NameNotFoundException e) {
                // Apps whose package is not installed are removed from the caller's list during
                // the walk.
                listItr.remove();
            }
        }
    }

}
