/*
 * Manages the crash log folder, which is CRASH_LOG_DIR_NAME inside the APP_PACKAGE folder under
 * storage's root path. prepareCrashLogDir recreates it empty, clearCrashLogs deletes it, and
 * getCrashLogPath builds its path. Both file operations do nothing unless StorageHelper reports
 * external storage as mounted.
 */
package app.util2;

import java.io.File;

/**
 * <pre>
 *     desc   : 崩溃日志文件管理器
 * </pre>
 */
public class CrashLogManager {

    public static CrashLogManager instance = null;

    public StorageHelper storage = new StorageHelper();

    //资源目录相对路径
    public static final String APK_PATH = "resource/assetes/release/apk";

    public static final String APP_PACKAGE = "com.zalrezo.mobileanjian";

    public static CrashLogManager getInstance() {
        // Double-checked locking: the lock is taken only while instance is still null, and the
        // second check inside it keeps two threads from both creating an instance.
        if (instance == null) {
            synchronized (CrashLogManager.class) {
                if (instance == null) {
                    instance = new CrashLogManager();
                }
            }
        }
        return instance;
    }

    //崩溃日志目录
    public static final String CRASH_LOG_DIR_NAME = "crashLog";
    public static final String VIDEO_DIR = "video";

    //清除崩溃日志
    public void clearCrashLogs() {
        if (StorageHelper.isExternalStorageMounted()) {
            // Without the package folder there is no log folder to delete, so the method returns
            // early.
            if (!storage.relativeFileExists(APP_PACKAGE)) {
                return;
            }
            if (storage.fileExists(storage.getRootPath() + APP_PACKAGE + "/" + CRASH_LOG_DIR_NAME)) {
                StorageHelper.deletePath(storage.getRootPath() + APP_PACKAGE + "/" + CRASH_LOG_DIR_NAME);
            }
        }
    }

    public String getCrashLogPath() {
        return storage.getRootPath() + APP_PACKAGE + File.separator + CRASH_LOG_DIR_NAME;
    }

    /**
     * 准备崩溃情况下的日志目录，如果已经存在则删除
     */
    public void prepareCrashLogDir() {
        if (!StorageHelper.isExternalStorageMounted()) {
            return;
        }

        //如果主目录不存在，则直接创建，然后创建日志目录
        if (!storage.relativeFileExists(APP_PACKAGE)) {
            storage.createDirectory(APP_PACKAGE);
        }

        //如果日志目录存在，则删除
        if (storage.fileExists(storage.getRootPath() + APP_PACKAGE + "/" + CRASH_LOG_DIR_NAME)) {
            StorageHelper.deletePath(storage.getRootPath() + APP_PACKAGE + "/" + CRASH_LOG_DIR_NAME);
        }

        //创建日志目录
        storage.ensureDirectory(storage.getRootPath() + APP_PACKAGE, CRASH_LOG_DIR_NAME);
    }

}
