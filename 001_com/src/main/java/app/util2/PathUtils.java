/*
 * Absolute paths for the app's folders on external storage are built here, and most getters create
 * their folder on the way through ensureDirectory. Nearly every getter starts from getAppRootDir,
 * which also ensures the root, so one call can create a whole chain. getFindAppDir, for example,
 * ensures the root, then Find, then App. The compile, LC-file and library paths come from
 * StoragePaths and are not created here. A separate tree named after the package holds the script
 * stop file.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

import app.storage.StoragePaths;

public class PathUtils {
    /**
     * This folder sits directly under the external storage root, and most paths below are built
     * inside it.
     */
    public static final String APP_ROOT_DIR_NAME = "MobileAnJian";

    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static final String VIP_DIR_NAME = "MobileFENGWOVip";
    public static final String SCRIPT_DIR_NAME = "Script";
    public static final String LOG_DIR_NAME = "Log";

    public static final String PLUGIN_DIR_NAME = "Plugin";
    /**
     * A multi-segment path; concat and mkdirs create every level of it.
     */
    public static final String COMMAND_LIB_DIR_PATH = "resource/assetes/release/commandLib";
    public static final String LC_DIR_NAME = "LC";
    public static final String CS_TEMP_DIR_NAME = "CSTemp";
    public static final String CACHE_DIR_NAME = "Cache";
    public static final String RECORD_DIR_NAME = "Record";
    public static final String DEV_DIR_NAME = "Dev";
    public static final String COMMAND_HELP_DIR_NAME = "CommandHelp";
    public static final String UI_CONFIG_DIR_NAME = "UIConfig";
    public static final String COMPILE_LC_FILE_NAME = "compile.lc";
    public static final String TEMP_LC_FILE_NAME = "temp.lc";


    /**
     * A file path inside the compile folder from StoragePaths; nothing is created.
     */
    public static String getTempLcPath() {
        String path = StoragePaths.getCompileDir();
        File afile = new File(path, TEMP_LC_FILE_NAME);
        return afile.getAbsolutePath();
    }

    /** A path inside the compile folder, e.g. "Demo-42/Demo-42" for a compile output. */
    public static String resolvePath(String relativePath) {
        return new File(StoragePaths.getCompileDir(), relativePath).getAbsolutePath();
    }

    public static String getCompileLcPath() {
        String path = StoragePaths.getCompileDir();
        File afile = new File(path, COMPILE_LC_FILE_NAME);
        return afile.getAbsolutePath();
    }

    /**
     * The child is treated as a folder and created. An absolute child replaces the base in
     * FilenameUtils.concat.
     */
    public static String getScriptChildPath(String child) {
        String path = FilenameUtils.concat(getScriptDir(), child);
        return ensureDirectory(path);
    }

    public static String getAppRootChildPath(String child) {
        String path = FilenameUtils.concat(getAppRootDir(), child);
        return ensureDirectory(path);
    }

    public static String getClickChildPath(String child) {
        String path = FilenameUtils.concat(getClickDir(), child);
        return ensureDirectory(path);
    }

    public static String getTessdataDir() {
        // The literal has the same value as TESSDATA_DIR_NAME.
        String path = FilenameUtils.concat(getAppRootDir(), "tessdata");
        return ensureDirectory(path);
    }

    public static String getCsTempDir() {
        String path = FilenameUtils.concat(getAppRootDir(), CS_TEMP_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getCacheDir() {
        String path = FilenameUtils.concat(getAppRootDir(), CACHE_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getCommandLibDir() {
        String path = FilenameUtils.concat(getAppRootDir(), COMMAND_LIB_DIR_PATH);
        return ensureDirectory(path);
    }

    public static String getLcDir() {
        String path = FilenameUtils.concat(getAppRootDir(), LC_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getLogDir() {
        String path = FilenameUtils.concat(getAppRootDir(), LOG_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getAppRootDir() {
        String path = FilenameUtils.concat(getExternalStorageRoot(), APP_ROOT_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getPluginDir() {
        String path = FilenameUtils.concat(getAppRootDir(), PLUGIN_DIR_NAME);
        return ensureDirectory(path);
    }

    /** The folder of scripts that belong to no app: "未分类" under the script folder. */
    public static String getDefaultScriptDir() {
        return getScriptChildPath("\u672a\u5206\u7c7b");
    }

    public static String getScriptDir() {
        String path = FilenameUtils.concat(getAppRootDir(), SCRIPT_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getUiConfigDir() {
        String path = FilenameUtils.concat(getAppRootDir(), UI_CONFIG_DIR_NAME);
        return ensureDirectory(path);
    }

    public static final String TESSDATA_DIR_NAME = "tessdata";

    public static final String SCRIPT_UNZIP_DIR = "script_unzip";

    public static final String CLICK_DIR_NAME = "Click";
    public static final String IMAGE_DIR_NAME = "Image";

    public static final String FIND_DIR_NAME = "Find";
    public static final String FIND_APP_DIR_NAME = "App";
    public static final String FIND_SCRIPT_DIR_NAME = "Script";
    public static final String FIND_MQE_DIR_NAME = "Mqe";

    public static final String CLICK_TEMP_DIR_NAME = "ClickTemp";


    /**
     * Unlike its siblings, this folder is not created. getClickChildPath still creates it, because
     * mkdirs makes the parents of the child.
     */
    public static String getClickDir() {
        return FilenameUtils.concat(getAppRootDir(), CLICK_DIR_NAME);
    }

    public static String getClickTempDir() {
        String path = FilenameUtils.concat(getAppRootDir(), CLICK_TEMP_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getCommandHelpDir() {
        String path = FilenameUtils.concat(getAppRootDir(), COMMAND_HELP_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getDevDir() {
        String path = FilenameUtils.concat(getAppRootDir(), DEV_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getFindDir() {
        String path = FilenameUtils.concat(getAppRootDir(), FIND_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getFindAppDir() {
        String path = FilenameUtils.concat(getFindDir(), FIND_APP_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getFindMqeDir() {
        String path = FilenameUtils.concat(getFindDir(), FIND_MQE_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getFindScriptDir() {
        String path = FilenameUtils.concat(getFindDir(), FIND_SCRIPT_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getImageDir() {
        String path = FilenameUtils.concat(getAppRootDir(), IMAGE_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getRecordDir() {
        String path = FilenameUtils.concat(getAppRootDir(), RECORD_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getLibraryRootDir() {
        return StoragePaths.getLibraryRootDir();
    }

    /**
     * This lives under the FengWoo folder, not directly under the root.
     */
    public static String getScriptUnzipDir() {
        String path = FilenameUtils.concat(getFengWooDir(), SCRIPT_UNZIP_DIR);
        return ensureDirectory(path);
    }


    public static final String PACKAGE_DIR_NAME = "com.zalrezo.mobileanjian.vip";

    /**
     * The folder sits beside the app root on external storage, not inside it.
     */
    public static String getVipPackageDir() {
        String path = FilenameUtils.concat(getExternalStorageRoot(), PACKAGE_DIR_NAME);
        return ensureDirectory(path);
    }

    public static String getFengWooChildPath(String child) {
        String path = FilenameUtils.concat(getFengWooDir(), child);
        return ensureDirectory(path);
    }

    /**
     * The lookup is for the app's own package. If it threw, packageInfo would stay null and the
     * return line would fail on it.
     */
    public static String getAppDataDir(Context context) {
        PackageManager p = context.getPackageManager();
        String packName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = p.getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.applicationInfo.dataDir;
    }

    public static final String FENGWOO_DIR_NAME = "FengWoo";
    public static final String ZIP_DIR_NAME = "zip";

    /**
     * The folder is created under FengWoo, so the root and FengWoo are ensured first.
     */
    public static String getZipDir() {
        String path = FilenameUtils.concat(getFengWooDir(), ZIP_DIR_NAME);
        return ensureDirectory(path);
    }

    /**
     * Several getters build on this folder and ensure it each time they run.
     */
    public static String getFengWooDir() {
        String path = FilenameUtils.concat(getAppRootDir(), FENGWOO_DIR_NAME);
        return ensureDirectory(path);
    }

    /**
     * The child ends up three levels below the root: Find, then Mqe, then the child, and all of
     * them are created.
     */
    public static String getMqeChildPath(String child) {
        String path = FilenameUtils.concat(getFindMqeDir(), child);
        return ensureDirectory(path);

    }

    public static String getRecordChildPath(String child) {
        String path = FilenameUtils.concat(getRecordDir(), child);
        return ensureDirectory(path);
    }

    /**
     * The library root comes from StoragePaths; only the child and any missing parents are created
     * here.
     */
    public static String getLibraryChildPath(String child) {
        String path = FilenameUtils.concat(getLibraryRootDir(), child);
        return ensureDirectory(path);
    }

    /**
     * ".lc" is appended, so "demo" becomes <lc folder>/demo.lc; the file itself is not created.
     */
    public static String getLcFilePath(String fileName) {
        String path = StoragePaths.getLcFileDir();
        File file = new File(path, fileName + ".lc");
        return file.getAbsolutePath();
    }

    /**
     * When the path is missing, mkdirs is tried. If no directory results, the failure is logged and
     * nothing is left at the path, so a later call tries again. An existing path is returned
     * untouched even if it is a file. Callers therefore always get an absolute path, but not
     * always a directory.
     */
    public static String ensureDirectory(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
            try {
                if (!folder.isDirectory()) {
                    throw new IOException("Could not create directory: " + path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return folder.getAbsolutePath();
    }

    public static final String getExternalAppDir(Context context) {
        // The path is built by string concatenation and nothing is created here.
        String externalAppDir = Environment.getExternalStorageDirectory()
                + File.separator + context.getPackageName();
        return externalAppDir;
    }


    /**
     * Null is returned when external storage is not mounted. Otherwise the folder is created but
     * the .txt file is not.
     */
    public static File getScriptRunStopFile(Context context) {
        File runScriptFile = null;
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            String externalAppDir = getExternalAppDir(context);
            File dir = new File(externalAppDir, "ScriptRunStop");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            runScriptFile = new File(dir, "ScriptRunStop.txt");
        }
        return runScriptFile;
    }


}
