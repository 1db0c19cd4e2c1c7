package com.zalrezo.mobileanjian.utils;

import android.content.Context;

import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import java.io.File;
import java.util.List;

import app.event.ActionEvents;
import app.util2.ScriptFileHelper;

/**
 * The older name of the script-folder helper: each call hands on to its counterpart in
 * ScriptFileHelper (folders and scripts of the user's lists, their checked state and the run list).
 */
public class ProjectHelpUtil {

    public static Script getScriptFromFile(File propFile) {
        return ScriptFileHelper.readScript(propFile);
    }

    public static int getScriptNumber(File dir) {
        return ScriptFileHelper.countPropFiles(dir);
    }

    public static String getDirPath(ScriptType type) {
        return ScriptFileHelper.getDirByType(type);
    }

    public static ScriptSetEnum getScriptSetEnum(ScriptType type) {
        return ScriptFileHelper.getScriptSetEnum(type);
    }

    /** Path of the script that runs now for this type, or null. */
    public static String getFirstRunKeyShareValue(ScriptType type) {
        return ScriptFileHelper.getValidCurrentPath(type);
    }

    /** Rebuilds the run list of this type from the scripts on disk. */
    public static void firstRunAppLoadRunKeyShare(ScriptType type) {
        ScriptFileHelper.refreshPropList(type);
    }

    public static void checkMyApps(Context context, ScriptType type) {
        ScriptFileHelper.refreshAppList(context, type);
    }

    public static MyApp getMyApp(Context context, String dirPath, ScriptType type) {
        return ScriptFileHelper.findAppByDirPath(context, dirPath, type);
    }

    public static File getNewRunPropFile(Context context, ScriptType type) {
        return ScriptFileHelper.getOrCreateCurrentFile(context, type);
    }

    public static long getFileAllSize(File categoryFile, String id) {
        return ScriptFileHelper.getScriptFilesSize(categoryFile, id);
    }

    public static void setAllMyAppsChecked(List<MyApp> myApps, boolean checked, int startPos) {
        ScriptFileHelper.setAppsChecked(myApps, checked, startPos);
    }

    public static void cancleMyApp(List<MyApp> myApps, int startIndex) {
        ScriptFileHelper.uncheckAppsFrom(myApps, startIndex);
    }

    public static int getMyAppCheckedCount(List<MyApp> myApps) {
        return ScriptFileHelper.countCheckedApps(myApps);
    }

    public static MyApp getMyAppIsChecked(List<MyApp> myApps) {
        return ScriptFileHelper.getFirstCheckedApp(myApps);
    }

    public static boolean isShowDeleteDialogMyApps(List<MyApp> myApps) {
        return ScriptFileHelper.hasCheckedApp(myApps);
    }

    public static boolean isShowEditDialogToMyApps(List<MyApp> myApps) {
        return ScriptFileHelper.hasSingleCheckedApp(myApps);
    }

    public static String getCreateFileName(List<MyApp> myApps) {
        return ScriptFileHelper.newFolderName(myApps);
    }

    /** Adds a folder with this name; false when it exists already. */
    public static boolean saveListMyAppToShare(String name, List<MyApp> myApps, Context context) {
        return ScriptFileHelper.addOnoeApp(name, myApps, context);
    }

    public static MyApp renameMyApp(List<MyApp> myApps, ScriptType type, String name, Context context, int index) {
        return ScriptFileHelper.renameApp(myApps, type, name, context, index);
    }

    public static void repeatRefreshBluePointForMyApps(List<MyApp> myApps, ScriptType type, int startPos) {
        ScriptFileHelper.updateCurrentAppFlags(myApps, type, startPos);
    }

    /** Puts the folder of the edited script at the top of the folder list. */
    public static void userMyAppScriptEditToRepeatSort(List<MyApp> myApps, String scriptPath) {
        ScriptFileHelper.promoteAppByPath(myApps, scriptPath);
    }

    /** Updates both folders after scripts moved from the remove folder to the add folder. */
    public static void moveScriptAndUpdateUserMyApp(List<MyApp> myApps, Event.UserMyAppMoveEvent event, ScriptType type) {
        ScriptFileHelper.applyAppMoveResult(myApps,
                new ActionEvents.AppPairEvent(event.getCount(), event.getRemoveMyApp(), event.getAddMyApp()), type);
    }

    public static void setAllMyAppScriptsChecked(List<MyAppScript> scripts, boolean checked, int startIndex) {
        ScriptFileHelper.setScriptsChecked(scripts, checked, startIndex);
    }

    public static MyAppScript getMyAppScriptIsChecked(List<MyAppScript> scripts) {
        return ScriptFileHelper.getFirstCheckedScript(scripts);
    }

    public static boolean isShowDeleteDialogMyAppScripts(List<MyAppScript> scripts) {
        return ScriptFileHelper.hasCheckedScript(scripts);
    }

    public static boolean isShowEditDialogToMyAppScriptss(List<MyAppScript> scripts) {
        return ScriptFileHelper.hasSingleCheckedScript(scripts);
    }

    public static void repeatRefreshBluePointForMyAppScripts(List<MyAppScript> scripts, ScriptType type, int startPos) {
        ScriptFileHelper.updateCurrentRuntimeFlags(scripts, type, startPos);
    }

    public static void myAppScriptEditToRepeatSortScript(List<MyAppScript> scripts, String scriptPath) {
        ScriptFileHelper.moveScriptToTopByPath(scripts, scriptPath);
    }

    public static void renameMyAppScriptToRepeatSort(List<MyAppScript> scripts, MyAppScript script) {
        ScriptFileHelper.refreshScriptAndMoveToTop(scripts, script);
    }

    public static boolean renameMyAppScript(MyAppScript script, String name) {
        return ScriptFileHelper.renameScript(script, name);
    }

    public static int moveMyAppScripts(MyApp to, MyApp from, List<MyAppScript> scripts) {
        return ScriptFileHelper.moveCheckedScripts(to, from, scripts);
    }
}
