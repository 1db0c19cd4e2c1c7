package app.remotedebug.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.debug.remote.WorkerPool;
import app.network.config.HttpUtilsHolder;
import app.remotedebug.callback.ALiCloudCallback;
import app.util2.AndroidUtils2;
import app.util.FileUtils2;
import cloud.obvivia.storage.AliOssStorage;
import remote.debugging.callback.AliCloudTokenRequest;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton that downloads a remote debugging script zip, unpacks it into
 * remoteDebuggingScript and reports through one callback. It then requests a storage token to
 * delete the remote copy.
 */
public class DownloadManager2
{
    public static DownloadManager2 instance;
    public static String TAG = "d";
    public boolean downloading;
    public String scriptUrl;
    public String imToken;
    public Context context;
    public boolean gettingToken;

    public DownloadCallback callback;
    public WorkerPool executor;

    public DownloadManager2()
    {
        // The worker pool is started here so emptyScriptDirectory can queue work straight away.
        executor = new WorkerPool();
        executor.ensureStarted();
    }

    public static DownloadManager2 getInstance()
    {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public static String getTag()
    {
        return TAG;
    }

    public boolean isDownloading()
    {
        return downloading;
    }

    private void setDownloading(boolean downloading)
    {
        this.downloading = downloading;
    }

    private void startDownload(final String url)
    {
        // A running download is not restarted and the new caller only gets onStart. Because
        // download already replaced the callback, the running task reports to the newest caller.
        if (isDownloading()) {
            if (callback != null) {
                callback.onStart();
            }
            return;
        }
        setDownloading(true);

        String s = context.getPackageName() + File.separator + "remoteDebugging";

        // The task reads the url as params[0] and the target folder as params[1].
        new DownloadTask(context).executeOnExecutor(Executors.newCachedThreadPool(), new String[]{url, s});
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * Returns this so calls can be chained. The context must be set before download, because both
     * tasks read it.
     */
    public DownloadManager2 setContext(Context context)
    {
        this.context = context;
        return this;
    }

    public void setContextOnly(Context applicationContext)
    {
        context = applicationContext;
    }

    /**
     * Overwrites the callback and url from any earlier call, even while a download is running.
     */
    public void download(String url, DownloadCallback callback)
    {
        String logMessage = "download --> :" + url;

        this.callback = callback;
        scriptUrl = url;
        startDownload(url);
    }

    public void setImToken(String imToken)
    {
        this.imToken = imToken;
    }

    public String getImToken()
    {
        return imToken;
    }

    public void emptyScriptDirectory()
    {
        // Deletion runs on the worker pool, off the caller's thread.
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                File file = FileUtils2.getSubDir(context, "remoteDebuggingScript");
                boolean result = FileUtils2.deleteFile(file.getAbsolutePath());
                String tag = getTag();
                String logMessage = "emptyScriptDirectory execWorkTask --> result=" + result;
            }
        });
    }

    public class DownloadTask extends AsyncTask<String, Void, Void>
    {
        public Context context;

        public DownloadTask(Context context)
        {
            this.context = context;
        }

        @Override
        public Void doInBackground(String... params)
        {
            try {
                // Previously unpacked scripts are wiped before every download, so a failed
                // download leaves no old script behind.
                FileUtils2.deleteFile(FileUtils2.getSubDir(context, "remoteDebuggingScript"));

                // The leading slash is kept, so .../dir/b.zip gives /b.zip. A url with no slash
                // gives index -1, and substring then throws into the catch below.
                String zipName = params[0].substring(params[0].lastIndexOf("/"));
                final File file = FileUtils2.getFile(context, params[1], zipName);
                String tag = getTag();
                String logMessage = "scriptDownloadTask doInBackground --> zipName=" + zipName + ", file path = " + file.getAbsolutePath();

                HttpUtilsHolder.getHttpUtils(context).download(params[0], file.getAbsolutePath(), new RequestCallBack<File>()
                {
                    @Override
                    public void onFailure(HttpException error, String msg)
                    {
                        // Only the error message reaches the callback. The next run command downloads again.
                        setDownloading(false);
                        if (callback != null) {
                            callback.onDownloadFailed(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo)
                    {
                        String tag = DownloadManager2.getTag();
                        // Unzipping and the token request start together. The token is used only
                        // to delete the remote object, never for unpacking.
                        new UnzipTask(file).executeOnExecutor(Executors.newCachedThreadPool());
                        // Both token callbacks reset gettingToken to false.
                        if (!gettingToken) {
                            tag = DownloadManager2.getTag();
                            String logMessage = "scriptDownloadTask doInBackground --> onSuccess isGetALICloudToken=" + gettingToken;
                            AliCloudTokenRequest mAliCloudTokenRequest = new AliCloudTokenRequest(aliCloudListener);
                            mAliCloudTokenRequest.requestAliCloudToken(context);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                final String message = e.getMessage();
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setDownloading(false);
                        if (callback != null) {
                            callback.onDownloadFailed(message);
                        }
                    }
                });
            }

            return null;
        }

    }

    public class UnzipTask extends AsyncTask<Void, Void, File[]>
    {

        public File zipFile;

        public UnzipTask(File file)
        {
            this.zipFile = file;
        }

        @Override
        public File[] doInBackground(Void... params)
        {
            // Stays null if extraction throws, which onPostExecute turns into a failure message.
            File[] result = null;
            String dest = FileUtils2.getSubDir(context, "remoteDebuggingScript").getAbsolutePath();

            try {
                String tag = getTag();
                String logMessage = "DeleteZipTask doInBackground11 --> imToken=" + imToken;
                tag = getTag();
                logMessage = "DeleteZipTask doInBackground11 --> srcFile=" + zipFile.getPath();
                tag = getTag();
                logMessage = "DeleteZipTask doInBackground11 --> dest=" + dest;

                // imToken is passed to extraction, so it has to be set before a download
                // completes.
                result = AndroidUtils2.extractZipFiles(zipFile, dest, imToken);

                // The zip is deleted only when extraction did not throw.
                FileUtils2.deleteFile(zipFile);

            } catch (Exception e) {
                e.printStackTrace();
            }

            String tag = getTag();
            String logMessage = "DeleteZipTask doInBackground11 --> result=" + (result != null);

            tag = getTag();
            logMessage = "DeleteZipTask doInBackground11 --> result.string=" + Arrays.toString(result);
            return result;
        }

        @Override
        public void onPostExecute(File[] result)
        {
            super.onPostExecute(result);

            // This runs on the main thread and clears the flag whatever the result, so the next
            // download can start.
            setDownloading(false);
            if (callback != null) {
                if (result != null) {
                    callback.onDownloadSuccess(result);
                }
                else {
                    callback.onDownloadFailed("解压文件失败，请尝试断开重连PC客户端！");
                }
            }
        }
    }

    public interface DownloadCallback
    {
        void onDownloadSuccess(File[] result);

        void onStart();

        void onDownloadFailed(String error);
    }

    /**
     * Deletes the downloaded script object from storage once a token arrives.
     */
    public ALiCloudCallback aliCloudListener = new ALiCloudCallback()
    {
        @Override
        public void onSuccess(SLBaseResult<ALiCloudInfo> slBaseResult)
        {
            String tag = getTag();
            gettingToken = false;

            ALiCloudInfo aLiCloudInfo = slBaseResult.getData();
            if (aLiCloudInfo == null) {
                return;
            }

            String ossBucket = aLiCloudInfo.getOssBucket();

            tag = getTag();
            String logMessage = "getALiCloudTokenSuccess --> getAliCloundAccessKeyId=" + aLiCloudInfo.getAliCloundAccessKeyId();

            tag = getTag();
            logMessage = "getALiCloudTokenSuccess --> getAliCloundAccessKeySecret=" + aLiCloudInfo.getAliCloundAccessKeySecret();

            tag = getTag();
            logMessage = "getALiCloudTokenSuccess --> ossBucket=" + ossBucket;

            tag = getTag();
            logMessage = "getALiCloudTokenSuccess --> getAliCloundSecurityToken=" + aLiCloudInfo.getAliCloundSecurityToken();

            aLiCloudInfo.setOssBucket(ossBucket);

            String objectKey = aLiCloudInfo.getOssStoragePath();
            tag = getTag();
            logMessage = "getALiCloudTokenSuccess --> ossBucket2=" + ossBucket;

            tag = getTag();
            logMessage = "getALiCloudTokenSuccess --> objectKey=" + objectKey;

            tag = getTag();
            logMessage = "getALiCloudTokenSuccess --> mScriptFileUrl=" + scriptUrl;

            AliOssStorage aliOssStorage = new AliOssStorage.StorageBuilder(context, aLiCloudInfo).build();

            if (!TextUtils.isEmpty(scriptUrl) && scriptUrl.length() > 9) {
                String splitResult = scriptUrl.substring(9);
                splitResult = splitResult.substring(splitResult.indexOf("/") + 1);
                tag = getTag();
                logMessage = "getALiCloudTokenSuccess --> splitResult=" + splitResult;
                aliOssStorage.deleteFile(splitResult, new AliOssStorage.DeleteResultCallback()
                {
                    @Override
                    public void onSuccess(int statusCode)
                    {
                        String tag = getTag();
                        String logMessage = "getALiCloudTokenSuccess --> deleteSuc statusCode=" + statusCode;
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        String tag = getTag();
                        String logMessage = "getALiCloudTokenSuccess --> deleteFail msg=" + msg;
                    }
                });
            }
        }

        @Override
        public void onFailure(int code, String msg)
        {
            String tag = getTag();
            String logMessage = "getALiCloudTokenFailure --> message=" + msg;
            gettingToken = false;
        }
    };
}
