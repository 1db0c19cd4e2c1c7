/*
 * Builds absolute paths for the app's folders on external storage and creates each folder on
 * demand. Most getters join a child name onto a parent getter with FilenameUtils.concat and pass
 * the result through mkdirs, so one call creates every missing level of the chain, for example
 * storage root, then MobileAnjian, then Script, then Download. The LC file getters,
 * getMobileanjianClickPath, getApkPath and getScriptRunStopLogFile use other roots or create
 * nothing. isLegalFileName and getAppInstallPath read from the Context instead of building paths.
 * The class keeps no state, so every call recomputes the path.
 */
package com.zalrezo.mobileanjian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.constant.CommonConstants;

import com.zalrezo.share.util.PathUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

public class PathUtil
{

    // 腳本文件
    public static final String DIR_SCRIPT = "Script";

    /**
     * 下载的脚本目录
     */
    private static final String DIR_DOWNLOAD = "Download";
    private static final String DIR_IMAGE = "Image";

    private static final String DIR_LC = "LC";
    private static final String LC_FILENAME = "compile.lc";
    private static final String TEMP_LC_FILENAME = "temp.lc";
    private static final String DIR_LOG = "Log";
    private static final String DIR_PLUGIN = "Plugin";

    // 命令库
    private static final String DIR_COMMANDLIB = "commandLib";
    // UI配置
    private static final String DIR_UI_CONFIG = "UIConfig";
    // 自动寻路
    private static final String DIR_FIND = "Find";

    /**
     * 根目录
     */
    private static final String DIR_MOBILEANJIAN = "MobileAnJian";

    /**
     * 图色临时目录
     */
    private static final String DIR_CSTEMP = "CSTemp";

    /**
     * 缓存目录
     */
    private static final String DIR_CACHE = "Cache";

    /**
     * 录制目录
     */
    private static final String DIR_RECORD = "Record";

    /**
     * 模拟鼠标点击保存
     */
    private static final String DIR_ONE_CLICK = "Click";

    /**
     * 鼠点命令使用说明
     */
    private static final String DIR_COMMANDHELP = "CommandHelp";

    /**
     * 凤窝的目录
     */
    private static final String DIR_MOBILEFENGWO = "MobileFENGWO";

    /**
     * 凤窝的zip包
     */
    private static final String DIR_FENGWO_ZIP = "FengWoo";

    /**
     * 凤窝的zip包
     */
    private static final String DIR_SCRIPT_ZIP = "zip";

    /**
     * 凤窝的zip包解压目录
     */
    private static final String DIR_SCRIPT_UNZIP = "script_unzip";

    private static final String DIR_PACKAGE_NAME = "com.zalrezo.mobileanjian";

    private static final String TESS_DATA = "tessdata";

    /**
     * 自动寻路app目录
     */
    private static final String DIR_FIND_APP = "App";

    /**
     * 自动寻路脚本目录
     */
    private static final String DIR_FIND_Script = "Script";

    /**
     * 自动寻路Mqe目录
     */
    private static final String DIR_FIND_MQE = "Mqe";

    /**
     * 短暂命令转换目录
     */
    private static final String DIR_CLICK_TEMP = "ClickTemp";

    /**
     * 返回SD卡路径
     */
    public static String getSDCardPath()
    {
        // Every path built here, apart from the LC files, starts from this root, and it is read
        // again on each call.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取手机根目录
     */
    public static String getMobileAnjianPath()
    {
        // Example: with a storage root of /storage/emulated/0, this returns
        // /storage/emulated/0/MobileAnJian and creates that folder if it is missing.
        return mkdirs(FilenameUtils.concat(getSDCardPath(), DIR_MOBILEANJIAN));
    }

    /**
     * 返回脚本文件夹
     */
    public static String getMobileAnjianScriptPath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_SCRIPT));
    }

    /**
     * 下载的脚本目录
     */
    public static String getMobileAnjianDownloadPath()
    {
        // Download sits inside Script, so one call runs three mkdirs, one each for root, Script
        // and Download, from the outermost level inward.
        return mkdirs(FilenameUtils.concat(getMobileAnjianScriptPath(), DIR_DOWNLOAD));
    }

    /**
     * A name that a file can take: 1 to 255 characters, none of / \\ : * ? < > | ". Shows a toast
     * when it is not.
     */
    public static boolean isLegalFileName(Context context, String name)
    {
        // A null name fails here without reaching the regex, and so it also gets the toast.
        if (name != null && name.matches(CommonConstants.REGULAREXPRESSION_FILENAME))
        {
            return true;
        }
        // Every rejected name shows a toast, so this method must run on a thread that can show
        // one.
        Toast.makeText(context, R.string.illegal_file_name, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 返回日志文件夹
     */
    public static String getMobileAnjianLogPath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_LOG));
    }

    /**
     * 返回插件文件夹
     */
    public static String getMobileAnjianPluginPath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_PLUGIN));
    }

    /**
     * 返回命令库文件夹
     */
    public static String getMobileAnjianCommandLibPath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_COMMANDLIB));
    }

    /**
     * LC缓存目录文件夹
     */
    public static String getMobileAnjianLCPath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_LC));
    }

    /**
     * 获取UI配置文件
     */
    public static String getMobileAnjianUIConfigPath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_UI_CONFIG));
    }

    /**
     * 获取图色临时文件
     */
    public static String getMobileAnjianCSTempPath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_CSTEMP));
    }

    /**
     * 获取LC的路径
     */
    public static String getDefaultLcPath()
    {
        // The LC files live in the directory PathUtils gives, not under the MobileAnJian tree, and
        // nothing here creates that directory.
        return new File(PathUtils.getMqTempPath(), LC_FILENAME).getAbsolutePath();
    }

    /**
     * 获取LC的路径
     */
    public static String getTempLcPath()
    {
        return new File(PathUtils.getMqTempPath(), TEMP_LC_FILENAME).getAbsolutePath();
    }

    /**
     * 获取缓存的路径
     */
    public static String getMobileAnjianCachePath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_CACHE));
    }

    /**
     * 获取脚本路径
     */
    public static String getMobileAnjianScriptPath(String path)
    {
        // concat puts the caller's relative path inside Script, and any missing subfolders are
        // created. An absolute argument is returned by concat in its own place, so it does not end
        // up under Script.
        return mkdirs(FilenameUtils.concat(getMobileAnjianScriptPath(), path));
    }

    /**
     * 返回录制文件夹
     */
    public static String getMobileanjianRecordPath()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_RECORD));
    }

    /**
     * 返回录制文件夹
     */
    public static String getMobileanjianRecordPath(String path)
    {
        return mkdirs(FilenameUtils.concat(getMobileanjianRecordPath(), path));
    }

    public static String getMobileanjianClickPath()
    {
        // This getter does not create the Click folder. The overload below still creates it,
        // because mkdirs also creates missing parents.
        return FilenameUtils.concat(getMobileAnjianPath(), DIR_ONE_CLICK);
    }

    public static String getMobileanjianClickPath(String fileName)
    {
        return mkdirs(FilenameUtils.concat(getMobileanjianClickPath(), fileName));
    }

    public static String getMobileanjianImage()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_IMAGE));
    }

    public static String getMobileanjianCommandHelp()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_COMMANDHELP));
    }

    /**
     * 软件安装路径(应用数据目录)
     */
    public static String getAppInstallPath(Context context)
    {
        PackageManager manager = context.getPackageManager();
        String name = context.getPackageName();
        PackageInfo info = null;
        try
        {
            // Flag 0 asks only for the basic package info, which is enough to reach
            // applicationInfo.
            info = manager.getPackageInfo(name, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // dataDir is the app's private data folder, not a folder on external storage.
        return info.applicationInfo.dataDir;
    }

    /**
     * 自动寻路(跟目录)
     */
    public static String getMobileanjianFind()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_FIND));
    }

    /**
     * 自动寻路(app文件路径)
     */
    public static String getMobileanjianFindApp()
    {
        return mkdirs(FilenameUtils.concat(getMobileanjianFind(), DIR_FIND_APP));
    }

    /**
     * 自动寻路(脚本文件路径)
     */
    public static String getMobileanjianFindScript()
    {
        return mkdirs(FilenameUtils.concat(getMobileanjianFind(), DIR_FIND_Script));
    }

    /**
     * 自动寻路(Mqe文件路径)
     */
    public static String getMobileanjianFindMqe()
    {
        return mkdirs(FilenameUtils.concat(getMobileanjianFind(), DIR_FIND_MQE));
    }

    public static String getMobileAnJianRecognitionLibrary()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), TESS_DATA));
    }

    /**
     * sd卡的包名开头的路径
     */
    public static String getSDCardPackageNameDir()
    {
        // The folder name is the fixed package-name constant, not context.getPackageName(), which
        // getApkPath uses.
        return mkdirs(FilenameUtils.concat(getSDCardPath(), DIR_PACKAGE_NAME));
    }

    /**
     * 自动寻路(Mqe目录下的子路径)
     */
    public static String getMobileanjianFindMqePath(String path)
    {
        return mkdirs(FilenameUtils.concat(getMobileanjianFindMqe(), path));
    }

    /**
     * 获取短暂命令目录
     */
    public static String getMobileanjianClickTemp()
    {
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_CLICK_TEMP));
    }

    /**
     * 获取临时根目录
     */
    public static String getMobileananjianTempRootKeyPath(String rootPath)
    {
        // rootPath can be any folder name, and it is created directly under the MobileAnJian root.
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), rootPath));
    }

    /**
     * 创建文件夹
     * 
     * @param path 源文件全路径
     * @return 新文件路径
     */
    public static String mkdirs(String path)
    {
        File file = new File(path);
        // The method only acts when nothing exists at the path. If a regular file is already
        // there, its path is returned unchanged.
        if (!file.exists())
        {
            file.mkdirs();
            try
            {
                // The check looks at the result on disk instead of the mkdirs return value, so a
                // folder that another caller created at the same moment still counts as success.
                if (!file.isDirectory())
                {
                    throw new IOException("Could not create directory: " + path);
                }
            }
            catch (IOException e)
            {
                // A failure is only logged, and the path is still returned, so a caller cannot
                // tell it apart from success.
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 凤窝zip根目录
     */
    private static String getFengWoZIP()
    {
        // This is the parent of the three FengWo getters below, so each of them creates this
        // folder first.
        return mkdirs(FilenameUtils.concat(getMobileAnjianPath(), DIR_FENGWO_ZIP));
    }

    /**
     * 凤窝的zip包的
     */
    public static String getFengWoScriptZip()
    {
        return mkdirs(FilenameUtils.concat(getFengWoZIP(), DIR_SCRIPT_ZIP));
    }

    /**
     * 凤窝zip根目录下的子路径
     */
    public static String getFengWoScriptZip(String packageName)
    {
        // packageName is used as a folder name directly under the FengWo zip root, at the same
        // level as zip and script_unzip.
        return mkdirs(FilenameUtils.concat(getFengWoZIP(), packageName));
    }

    /**
     * 凤窝的zip解压
     */
    public static String getFengWoScriptUnZip()
    {
        return mkdirs(FilenameUtils.concat(getFengWoZIP(), DIR_SCRIPT_UNZIP));
    }

    /**
     * 获取保存脚本启动和停止log的日志文件，方便查看过程脚本是否都停止了。
     */
    public static File getScriptRunStopLogFile(final Context context)
    {
        final String logStatus = Environment.getExternalStorageState();
        File logFile = null;
        // The method returns null when external storage is not mounted, so callers must check
        // before writing.
        if (logStatus.equals(Environment.MEDIA_MOUNTED))
        {
            File sdFile = new File(getApkPath(context));
            File logFileDir = new File(sdFile, "ScriptRunStop");
            if (!logFileDir.exists())
            {
                logFileDir.mkdirs();
            }
            // Only the folder is created. The txt file itself appears the first time something
            // writes to it.
            logFile = new File(logFileDir, "ScriptRunStop" + ".txt");
        }
        return logFile;
    }

    public static final String getApkPath(Context context)
    {
        // The storage root is joined with this app's own package name, and nothing here creates
        // the folder.
        String apkPath = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName();
        return apkPath;
    }
}
