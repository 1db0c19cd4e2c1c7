/*
 * Builds absolute paths under the external storage root for this app's working folders. Most
 * getters join one folder name onto a parent getter's result with FilenameUtils.concat and pass it
 * through mkdirs. Because each parent getter does the same, one call creates the whole missing
 * chain, and getMobileAnjianPath is checked again on every call. A few getters return file paths
 * inside folders supplied by PathUtils without creating anything. getScriptRunStopLogFile returns
 * null unless external storage is mounted. Nothing is cached; the storage root is read on every
 * call.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.zalrezo.share.util.PathUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

public class PathUtil {

    /**
     * @描述:mobileanjian文件夹
     */
    private static final String DIR_MOBILEANJIAN = "MobileAnJian";

    /**
     * @描述:我的脚本文件夹
     */
    public static final String DIR_SCRIPT = "Script";

    /**
     * @描述:Log文件夹
     */
    private static final String DIR_LOG = "Log";

    /**
     * @描述:插件路径
     */
    private static final String DIR_PLUGIN = "Plugin";

    /**
     * @描述:指令文件
     */
    private static final String DIR_COMMANDLIB = "commandLib";

    /**
     * @描述:LC文件.
     */
    private static final String DIR_LC = "LC";

    /**
     * @描述:UIConfig文件.
     */
    private static final String DIR_UI_CONFIG = "UIConfig";

    /**
     * @描述:LC文件名称.
     */
    private static final String LC_FILENAME = "compile.lc";

    /**
     * @描述:LC文件名称.
     */
    private static final String TEMP_LC_FILENAME = "temp.lc";

    /**
     * @描述:脚本临时编译路径.
     */
    private static final String DIR_CSTEMP = "CSTemp";

    /**
     * @描述:缓存文件路径
     */
    private static final String DIR_CACHE = "Cache";

    /**
     * @描述:文字识别文件夹.
     */
    private static final String TESS_DATA = "tessdata";

    /**
     * @描述:录制.日志脚本模块.编译.
     */
    private static final String DIR_RECORD = "Record";

    /**
     * @描述:录制脚本模块.开发.
     */
    private static final String DIR_DEV = "Dev";

    /**
     * @描述:主頁面一鍵腳本.
     */
    private static final String DIR_ONE_CLICK = "Click";

    /**
     * @描述:图像识别.
     */
    private static final String DIR_IMAGE = "Image";

    /**
     * @描述:指令帮助.
     */
    private static final String DIR_COMMANDHELP = "CommandHelp";

    /**
     * @描述:查找模块.
     */
    private static final String DIR_FIND = "Find";

    /**
     * @描述:查找模块.应用.
     */
    private static final String DIR_FIND_APP = "App";

    /**
     * @描述:查找模块.脚本.
     */
    private static final String DIR_FIND_Script = "Script";

    /**
     * @描述:查找模块.Mqe.
     */
    private static final String DIR_FIND_MQE = "Mqe";

    /**
     * @描述:包名.
     */
    private static final String DIR_PACKAGE_NAME = "com.zalrezo.mobileanjian.vip";

    /**
     * @描述:一键脚本临时目录
     */
    private static final String DIR_CLICK_TEMP = "ClickTemp";

    /**
     * @描述:丰窝商城.
     */
    private static final String DIR_MOBILEFENGWO = "MobileFENGWOVip";
    /**
     * @描述:丰窝商城.
     */
    private static final String DIR_FENGWO_ZIP = "FengWoo";
    /**
     * @描述:丰窝商城.
     */
    private static final String DIR_SCRIPT_ZIP = "zip";
    /**
     * @描述:丰窝商城.
     */
    private static final String DIR_SCRIPT_UNZIP = "script_unzip";

    /**
     * @描述 得到SD卡的存储路径.
     */
    public static String getSDCardPath() {
        // The shared external storage root is the base for every path in this class except those
        // taken from PathUtils and getAppInstallPath.
        File sdDir = android.os.Environment.getExternalStorageDirectory();// 获取跟目录
        return sdDir.getAbsolutePath();
    }

    /**
     * @描述:mobileanjian文件夹.
     * @返回值 mobileanjian路径
     */
    public static String getMobileAnjianPath() {
        // If the root is /sdcard, this yields /sdcard/MobileAnJian, and every getter below that
        // builds on it creates or checks this folder first.
        String path = FilenameUtils.concat(getSDCardPath(), DIR_MOBILEANJIAN);
        return mkdirs(path);
    }

    /**
     * @描述:Script文件夹，我的脚本.
     * @返回值 我的脚本.我的脚本路径.
     */
    public static String getMobileAnjianScriptPath() {
        // With the root /sdcard, the result is /sdcard/MobileAnJian/Script.
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_SCRIPT);
        return mkdirs(path);
    }

    /**
     * @描述:Log文件夹.
     * @返回值 我的脚本.日志路径.
     */
    public static String getMobileAnjianLogPath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_LOG);
        return mkdirs(path);
    }

    /**
     * @描述:获取插件在MobileAnjian中的路径.
     * @返回值 插件路径.
     */
    public static String getMobileAnjianPluginPath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_PLUGIN);
        return mkdirs(path);
    }

    /**
     * @描述:获取指令库.
     * @返回值 指令库路径.
     */
    public static String getMobileAnjianCommandLibPath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(),
                DIR_COMMANDLIB);
        return mkdirs(path);
    }

    /**
     * @描述:获取LC文件路径.
     * @返回值 LC文件路径.
     */
    public static String getMobileAnjianLCPath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_LC);
        return mkdirs(path);
    }

    /**
     * @描述:获取UIConfig文件路径.
     * @返回值 UIConfig文件路径.
     */
    public static String getMobileAnjianUIConfigPath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(),
                DIR_UI_CONFIG);
        return mkdirs(path);
    }

    /**
     * @描述:获取脚本临时编译路经
     */
    public static String getMobileAnjianCSTempPath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_CSTEMP);
        return mkdirs(path);
    }

    /**
     * @描述:脚本临时编译路经.compile.lc
     */
    public static String getDefaultLcPath() {
        // Only a path is built: neither the PathUtils temp folder nor compile.lc is created here.
        File file = new File(PathUtils.getMqTempPath(), LC_FILENAME);
        return file.getAbsolutePath();
    }

    /**
     * @描述:脚本临时编译路经.temp.lc
     */
    public static String getTempLcPath() {
        File file = new File(PathUtils.getMqTempPath(), TEMP_LC_FILENAME);
        return file.getAbsolutePath();
    }

    /**
     * @描述:脚本临时编译路经.name.lc
     */
    public static String getShareLcPath(String name) {
        // The name gets ".lc" appended, so "demo" becomes demo.lc in the PathUtils share temp
        // folder. No folder or file is created.
        File file = new File(PathUtils.getShareMQTempPath(), name + ".lc");
        return file.getAbsolutePath();
    }

    /**
     * @描述:缓存文件路径.
     */
    public static String getMobileAnjianCachePath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_CACHE);
        return mkdirs(path);
    }

    /**
     * @描述:脚本列表.
     */
    public static String getMobileAnjianScriptPath(String scriptName) {
        // FilenameUtils.concat returns an absolute scriptName unchanged, so the result lies under
        // Script only when scriptName is relative.
        String path = FilenameUtils.concat(getMobileAnjianScriptPath(),
                scriptName);
        return mkdirs(path);
    }

    /**
     * @描述:一键录制.日志脚本模块.
     */
    public static String getMobileanjianRecordPath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_RECORD);
        return mkdirs(path);
    }

    /**
     * @描述:录制--开发按钮的文件夹.
     */
    public static String getMobileanjianDevPath() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_DEV);
        return mkdirs(path);
    }

    /**
     * @描述:一键录制.子文件夹.
     * @param path
     */
    public static String getMobileanjianRecordPath(String path) {
        // A nested relative path such as "a/b" creates both levels, because mkdirs creates every
        // missing parent.
        String pathT = FilenameUtils.concat(getMobileanjianRecordPath(), path);
        return mkdirs(pathT);
    }

    /**
     * @描述:分享脚本列表页面.
     */
    public static String getMobileanjianSharePath() {
        // The path comes straight from PathUtils and is not passed through mkdirs here; the
        // overload below creates it as a parent of its sub path.
        return PathUtils.getShareMQScriptPath();
    }

    /**
     * @描述:分享脚本列表页面，所有分支.
     */
    public static String getMobileanjianSharePath(String path) {
        String pathT = FilenameUtils.concat(getMobileanjianSharePath(), path);
        return mkdirs(pathT);
    }

    /**
     * @描述:一鍵腳本.
     */
    public static String getMobileanjianClickPath() {
        // The Click folder itself is not created here; the overload with a name creates it along
        // with the named subfolder.
        String path = FilenameUtils.concat(getMobileAnjianPath(),
                DIR_ONE_CLICK);
        return path;
    }

    /**
     * @描述:一鍵腳本子目錄.
     */
    public static String getMobileanjianClickPath(String name) {
        String path = FilenameUtils.concat(getMobileanjianClickPath(), name);
        return mkdirs(path);
    }

    /**
     * @描述:图像识别.
     */
    public static String getMobileanjianImage() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_IMAGE);
        return mkdirs(path);
    }

    /**
     * @描述:指令帮助.
     */
    public static String getMobileanjianCommandHelp() {
        String path = FilenameUtils.concat(getMobileAnjianPath(),
                DIR_COMMANDHELP);
        return mkdirs(path);
    }

    /**
     * @描述:获取程序安装到手机的路径
     */
    public static String getAppInstallPath(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo info = null;
        try {
            // Flags 0 ask for basic package info only, which is enough to reach
            // applicationInfo.dataDir, the app's private data directory.
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.applicationInfo.dataDir;
    }

    /**
     * @描述:查找模块.
     */
    public static String getMobileanjianFind() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_FIND);
        return mkdirs(path);
    }

    /**
     * @描述:查找模块.应用.
     */
    public static String getMobileanjianFindApp() {
        // The App folder sits two levels down, inside Find, and getMobileanjianFind creates Find
        // first.
        String path = FilenameUtils.concat(getMobileanjianFind(), DIR_FIND_APP);
        return mkdirs(path);
    }

    /**
     * @描述:查找模块.脚本.
     */
    public static String getMobileanjianFindScript() {
        String path = FilenameUtils.concat(getMobileanjianFind(),
                DIR_FIND_Script);
        return mkdirs(path);
    }

    /**
     * @描述:查找模块.Mqe.
     */
    public static String getMobileanjianFindMqe() {
        String path = FilenameUtils
                .concat(getMobileanjianFind(), DIR_FIND_MQE);
        return mkdirs(path);
    }

    /**
     * @描述:MobileAnjian下的文字识别包路经.
     */
    public static String getMobileAnJianRecognitionLibrary() {
        String path = FilenameUtils.concat(getMobileAnjianPath(), TESS_DATA);
        return mkdirs(path);
    }

    /**
     * @描述:sd卡上的包名路径.
     */
    public static String getSDCardPackageNameDir() {
        // This folder lies directly under the storage root, beside MobileAnJian rather than inside
        // it.
        String path = FilenameUtils.concat(getSDCardPath(), DIR_PACKAGE_NAME);
        return mkdirs(path);
    }

    /**
     * @描述:查找模块.Mqe子文件夹.
     */
    public static String getMobileanjianFindMqePath(String find_mqfilePath) {
        String path = FilenameUtils.concat(getMobileanjianFindMqe(),
                find_mqfilePath);
        return mkdirs(path);
    }

    /**
     * @描述:一键脚本.临时目录.
     */
    public static String getMobileanjianClickTemp() {
        String path = FilenameUtils.concat(getMobileAnjianPath(),
                DIR_CLICK_TEMP);
        return mkdirs(path);
    }

    /**
     * @描述:以root权限写入的文件路经.
     */
    public static String getMobileananjianTempRootKeyPath(String tempRootKeyPath) {
        // The caller chooses the folder name, joined directly under the MobileAnJian folder.
        String path = FilenameUtils.concat(getMobileAnjianPath(),
                tempRootKeyPath);
        return mkdirs(path);
    }

    /**
     * @描述:判断文件夹是否创建成功，没有创建。进行创建.
     */
    public static String mkdirs(String path) {
        // The absolute path is returned whether or not creation succeeded, so callers get no
        // failure signal apart from the printed stack trace. A path that already exists as a plain
        // file is returned as is, because exists() is true.
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders, so one call builds a whole nested
            // chain.
            file.mkdirs();
            try {
                // 判定不是目录的时候说明目录创建失败,不创建文件,下次调用时会重新创建目录
                if (!file.isDirectory()) {
                    // Nothing is left at the path, so a later call tries mkdirs again.
                    throw new IOException("Could not create directory: " + path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return file.getAbsolutePath();
    }

    /**
     * @描述:风窝.文件夹.
     */
    private static String getFengWoZIP() {
        // This is the parent of the three public folder getters that follow: zip, per-script id
        // and script_unzip.
        String path = FilenameUtils.concat(getMobileAnjianPath(), DIR_FENGWO_ZIP);
        return mkdirs(path);
    }

    /**
     * @描述:风窝.下载后的压缩.
     */
    public static String getFengWoScriptZip() {
        String path = FilenameUtils.concat(getFengWoZIP(), DIR_SCRIPT_ZIP);
        return mkdirs(path);
    }

    /**
     * @描述:风窝.下载后的压缩.
     */
    public static String getFengWoScriptZip(String scriptid) {
        // The script id becomes a folder name next to zip and script_unzip, so an id equal to one
        // of those names shares that folder.
        String path = FilenameUtils.concat(getFengWoZIP(), scriptid);
        return mkdirs(path);
    }

    /**
     * @描述:风窝.解压后的路径.
     */
    public static String getFengWoScriptUnZip() {
        String path = FilenameUtils.concat(getFengWoZIP(), DIR_SCRIPT_UNZIP);
        return mkdirs(path);
    }

    /**
     * @描述:SD卡上以包名命名的目录
     */
    public static final String getApkPath(Context context) {
        // This joins plain strings using the runtime package name and creates nothing on disk.
        return Environment.getExternalStorageDirectory() + File.separator
                + context.getPackageName();
    }

    /**
     * @描述:获取记录脚本停止运行的日志的文件
     */
    public static File getScriptRunStopLogFile(Context con) {
        File txt = null;
        // If storage is not mounted, txt stays null, so callers must check for null before using
        // the result.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(getApkPath(con), "ScriptRunStop");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Only a File handle is built; the text file itself is not created here.
            txt = new File(dir, "ScriptRunStop.txt");
        }
        return txt;
    }
}
