/*
 * Checks for and installs the text recognition library in the tessdata folder, as a shared
 * singleton needing setContext before downloading. Presence means a .traineddata entry;
 * downloadTextLibrary skips work when one exists, otherwise downloads a zip into that folder,
 * unpacks it there, deletes the zip and reports through the InstallCallback.
 */
package app.library.download;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import com.zalrezo.mobileanjian.connection.constants.Constants;

import app.network.config.HttpUtilsHolder;
import app.util2.ZipUtils;

/**
 * 库文件管理器
 */
public class LibraryManager {

    public static String TAG = "c";
    public Context context;
    public static LibraryManager instance;
    /**
     * Holds the callback of the latest downloadTextLibrary call.
     */
    public InstallCallback downloader;
    /** Where the PC link (RecognitionLibraryZipHelper) and the engine look for the text recognition library. */
    public static final String TESSDATA_DIR = Constants.DATA_SDCARD_DIR_FULL + File.separator + Constants.RECOGNITION_LIBRARY_ASSETS;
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

    /**
     * Tests only that the passed context is non-null; the parameter, not the field, is checked.
     */
    public synchronized boolean isAvailable(@Nullable Context context) {
        return context != null;
    }

    /** The text recognition library counts as downloaded once its data sits in the tessdata folder. */
    public boolean isTextLibraryDownloaded() {
        // list() returns null for a missing or unreadable folder, counted as not downloaded. The
        // suffix test is case-sensitive and also matches a folder so named.
        String[] names = new File(TESSDATA_DIR).list();
        if (names == null) {
            return false;
        }
        for (String name : names) {
            if (name.endsWith(".traineddata")) {
                return true;
            }
        }
        return false;
    }

    public boolean isTextLibraryAvailable() {
        // Needs both a context set through setContext and the files on disk; a library present
        // with no context set still gives false.
        return isAvailable(context) && isTextLibraryDownloaded();
    }

    /**
     * Fetches the text recognition library zip from url and unpacks it into the tessdata folder.
     * A library already there is not fetched again.
     */
    public void downloadTextLibrary(final InstallCallback callback, String url) {
        downloader = callback;
        // A present library short-circuits: alreadyExist is called and nothing is downloaded.
        if (isTextLibraryDownloaded()) {
            callback.alreadyExist();
            return;
        }
        // The zip lands inside the same folder it unpacks into.
        final File zip = new File(TESSDATA_DIR, "tessdata.zip");
        HttpUtilsHolder.getHttpUtils(context).download(url, zip.getAbsolutePath(), new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                boolean unpacked = ZipUtils.unzipFile(zip, new File(TESSDATA_DIR));
                zip.delete();
                // Success needs a true unzip and a .traineddata entry afterwards, so an archive
                // lacking one reports the unzip failure message.
                if (unpacked && isTextLibraryDownloaded()) {
                    callback.onInstalled();
                } else {
                    callback.onDownloadFailed("解压文件失败");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Passes the library's msg text, unlike LibraryDownloader, which forwards the
                // exception message.
                callback.onDownloadFailed(msg);
            }
        });
    }
}
