/*
 * Downloads a zipped library from a URL and unpacks it, reporting to one listener held on a shared
 * singleton. setContext must come before download; download stores the listener, then
 * downloadLibrary hands the URL and a relative folder name to DownloadLibraryTask, which starts an
 * asynchronous HTTP download. On HTTP success ExtractLibraryTask clears the old ocrex folder,
 * unzips, deletes the zip and, on the main thread, notifies the listener and points the engine's
 * OCR model directory at the helper's paddle directory.
 */
package app.library.download;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.connection.constants.Constants;
import com.zalrezo.mobileanjian.connection.helper.OcrExLibraryZipHelper;
import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import engine.mqbridge.manager.EngineManager;
import app.util.FileUtils2;
import app.util2.ZipUtils;
import app.network.config.HttpUtilsHolder;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * @Description 库文件下载器
 */
public class LibraryDownloader {

    public static String TAG = "a";

    public Context context;
    /**
     * Shared by every download: a later download call replaces it, and tasks still running then
     * report to the new listener.
     */
    public DownloadListener2 listener;

    public static LibraryDownloader instance;
    public static LibraryDownloader getInstance() {
        if (instance == null) {
            synchronized (LibraryDownloader.class) {
                if (instance == null) {
                    instance = new LibraryDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before download, since downloadLibrary calls context.getPackageName() and throws
     * NullPointerException on a null context. Returns this for chaining.
     */
    public LibraryDownloader setContext(Context context) {
        this.context = context;
        return this;
    }

    public interface DownloadListener2 {
        void onDownloadSuccess();
        void onDownloadFailed(String msg);
    }

    public void download(final DownloadListener2 listener, String url) {
        this.listener = listener;
        downloadLibrary(url);
    }

    private void downloadLibrary(String url) {
        String log = "LibraryDownloadTask --> url = " + url;
        String zipName = context.getPackageName() + File.separator + "ocrex";
        // Keeps the text from the last '/' (included) up to the last '?' or the end; a url ending
        // in "/lib/ocr.zip?v=3" gives "/ocr.zip". A url with no '/' makes substring(-1, …) throw
        // StringIndexOutOfBoundsException out of download.
        String ocrexUrl = url.substring(url.lastIndexOf("/"), url.lastIndexOf("?") < 0 ? url.length() : url.lastIndexOf("?"));
        // The result is ignored here; DownloadLibraryTask repeats this call with the same folder
        // and name to obtain the target file.
        FileUtils2.getFile(context, zipName, ocrexUrl);
        // Arguments arrive in doInBackground as params[0] (url) and params[1] (folder name); each
        // call creates a new cached thread pool.
        new DownloadLibraryTask(context).executeOnExecutor(Executors.newCachedThreadPool(), url, zipName);
    }

    public class DownloadLibraryTask extends AsyncTask<String, Void, Void> {

        public Context context;

        public DownloadLibraryTask(Context context) {
            this.context = context;
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                String zipName = params[0].substring(params[0].lastIndexOf("/"), params[0].lastIndexOf("?") < 0 ? params[0].length() : params[0].lastIndexOf("?"));
                final File file = FileUtils2.getFile(context, params[1], zipName);
                String urlLog = "LibraryDownloadTask doInBackground --> url=" + params[0];
                String pathLog = "LibraryDownloadTask doInBackground --> zipName=" + zipName + ", file path = " + file.getAbsolutePath();
                HttpUtilsHolder.getHttpUtils(context).download(params[0], file.getAbsolutePath(), true, new RequestCallBack<File>() {

                    @Override
                    public void onCancelled() {
                        super.onCancelled();
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        String log = "LibraryDownloadTask onLoading --> total = " + total +", current:" +current + ", isUploading:" +isUploading;
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        String log = "LibraryDownloadTask onFailure --> msg = " + msg;
                        if (listener != null) {
                            // Forwards the exception's message rather than the msg argument.
                            listener.onDownloadFailed(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Extraction runs in a second task so unzipping happens off the calling
                        // thread.
                        new ExtractLibraryTask(file).execute();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    public class ExtractLibraryTask extends AsyncTask<Void, Void, Boolean> {

        public File zipFile;

        public ExtractLibraryTask(File zipFile) {
            this.zipFile = zipFile;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // The previous ocrex folder under the data directory is deleted first so old files do
            // not mix with new ones; it is removed even if the unzip then fails.
            File folder = new File(Constants.DATA_SDCARD_DIR_FULL + File.separator + "ocrex");
            if (folder.exists()) {
                SlFileUtil.deleteDirectory(folder);
            }
            boolean result = ZipUtils.unzipFile(zipFile, FileUtils2.getDir("elf_data"));
            // The zip is deleted whether or not unzipping succeeded.
            FileUtils2.deleteFile(zipFile);
            String log = "DeleteZipTask doInBackground --> result=" + result;
            return result;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (listener != null) {
                if (result) {
                    listener.onDownloadSuccess();
                    EngineManager.getInstance().setOcrModelDir(OcrExLibraryZipHelper.get().getPaddleDir());
                } else {
                    listener.onDownloadFailed("下载OcrEx组件库失败！");
                }
            }
        }

    }

}
