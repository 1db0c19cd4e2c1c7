package app.library.download;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 库文件管理器
 */
public class LibraryManager {

    public static String TAG = "c";
    public Context context;
    public static LibraryManager instance;
    public InstallCallback downloader;
    public static LibraryManager getInstance() {
        if (instance == null) {
            synchronized (LibraryManager.class) {
                if (instance == null) {
                    instance = new LibraryManager();
                }
            }
        }
        return instance;
    }

    public LibraryManager setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 下载和安装库文件的过程中将使用到的监听
     */
    public interface InstallCallback {
        void alreadyExist();
        void onDownloadFailed(String msg);
        void onInstalled();
    }

    public synchronized boolean isAvailable(@Nullable Context context) {
        return context != null;
    }

}
