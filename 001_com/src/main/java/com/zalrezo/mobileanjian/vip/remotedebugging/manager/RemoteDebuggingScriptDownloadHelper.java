/*
 * A singleton that downloads a remote-debugging script archive and extracts it into the app's
 * script folder. download stores the listener and URL, then starts ScriptDownloadTask unless a
 * download is already running. That task clears the old scripts and starts an asynchronous HTTP
 * download. On success it runs DeleteZipTask to unzip with the IM token and delete the archive,
 * and in parallel requests cloud credentials so the archive's remote copy can be deleted. init
 * must supply a Context before download, and the isDownloading flag is cleared on every success or
 * failure path.
 */
package com.zalrezo.mobileanjian.vip.remotedebugging.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.interfaces.GetALiCloudTokenView;
import com.zalrezo.mobileanjian.vip.remotedebugging.oss.RDOSSUtils;
import com.zalrezo.mobileanjian.vip.remotedebugging.presenter.GetALiCloudTokenPresenter;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import app.debug.remote.WorkerPool;
import app.network.config.HttpUtilsHolder;
import app.util.FileUtils2;

import java.io.File;

public class RemoteDebuggingScriptDownloadHelper {

    private static String TAG = RemoteDebuggingScriptDownloadHelper.class.getSimpleName();
    private Context mContext;
    /**
     * Created lazily by get using a double null check around a class-level lock.
     */
    private static RemoteDebuggingScriptDownloadHelper instance;
    /**
     * Set true when a task starts and reset by the unzip result, the HTTP failure callback, or a
     * setup exception.
     */
    private boolean isDownloading;
    private OnDownloadListener mCallback;
    private String mScriptFileUrl;
    /**
     * Passed to Util.unzip as the archive password, so it must be set through setImToken before a
     * download finishes.
     */
    private String imToken;
    /**
     * Checked before requesting credentials; both credential callbacks reset it to false.
     */
    private boolean isGetALICloudToken;

    /**
     * Started once in the constructor and used only by emptyScriptDirectory for background
     * deletion.
     */
    private WorkerPool mExecutorServiceFactory = new WorkerPool();


    private RemoteDebuggingScriptDownloadHelper() {
        mExecutorServiceFactory.ensureStarted();
    }


    public static RemoteDebuggingScriptDownloadHelper get() {
        if (instance == null) {
            synchronized (RemoteDebuggingScriptDownloadHelper.class) {
                if (instance == null) {
                    instance = new RemoteDebuggingScriptDownloadHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Returns this so calls can be chained as get().init(ctx).download(...); mContext is read by
     * every task, so this must run first.
     */
    public RemoteDebuggingScriptDownloadHelper init(Context context) {
        mContext = context;
        return this;
    }


    /**
     * The listener and URL are stored before the busy check, so a rejected call still replaces the
     * ones stored for the download in progress.
     */
    public void download(String url, OnDownloadListener listener) {
        SlLog.i(TAG, "download --> ");
        mCallback = listener;
        mScriptFileUrl = url;
        scriptDownloadTask(url);
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    private void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }


    /**
     * A second call while busy only triggers the listener's isDownloading callback and starts no
     * new task.
     */
    private void scriptDownloadTask(String url) {
        if (isDownloading()) {
            if (null != mCallback) {
                mCallback.isDownloading();
            }
        } else {
            setDownloading(true);
            StringBuilder builder = new StringBuilder();
            builder.append(mContext.getPackageName())
                    .append(File.separator)
                    .append("remoteDebugging");
            // Params are the URL and the relative folder "<package name>/remoteDebugging" where
            // the archive is saved.
            new ScriptDownloadTask(mContext).execute(url, builder.toString());
        }
    }


    private class DeleteZipTask extends AsyncTask<Void, Void, File[]> {
        private File srcFile;

        public DeleteZipTask(File srcFile) {
            this.srcFile = srcFile;
        }

        @Override
        protected File[] doInBackground(Void... params) {
            // 解压文件
            String destFile = FileUtils2.getSubDir(mContext, "remoteDebuggingScript").getAbsolutePath();
            // A null result is what onPostExecute reports as an extraction failure.
            File[] result = null;
            try {
                SlLog.i(TAG, "DeleteZipTask doInBackground --> hasImToken=" + !TextUtils.isEmpty(imToken));

                FileUtils2.getFileMd5(srcFile);

                result = Util.unzip(srcFile, destFile, imToken);
                // Runs only if unzip did not throw, so a failed extraction leaves the archive on
                // disk.
                FileUtils2.deleteFile(srcFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SlLog.i(TAG, "DeleteZipTask doInBackground --> result=" + (result != null));
            return result;
        }

        @Override
        protected void onPostExecute(File[] files) {
            super.onPostExecute(files);
            // Cleared before the listener is called, so the listener can start another download
            // right away.
            setDownloading(false);
            if (null != mCallback) {
                if (files != null) {
                    mCallback.onDownloadSuccess(files);
                } else {
                    mCallback.onDownloadFailed("解压文件失败，请尝试断开重连PC客户端！");
                }
            }
        }
    }

    private class ScriptDownloadTask extends AsyncTask<String, Void, Void> {

        private Context mContext;
        private Exception mError;

        public ScriptDownloadTask(Context ctx) {
            mContext = ctx;
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                // 下载文件
                FileUtils2.deleteFile(FileUtils2.getSubDir(mContext, "remoteDebuggingScript"));
                String zipName = params[0].substring(params[0].lastIndexOf("/"));
                final File file = FileUtils2.getFile(mContext, params[1], zipName);
                SlLog.i(TAG, "scriptDownloadTask doInBackground --> zipName="
                        + zipName + ", file path = " + file.getAbsolutePath());
               // The download is asynchronous, so doInBackground returns at once. onPostExecute
               // therefore sees only exceptions thrown while setting up, and the network outcome
               // arrives through this callback.
               HttpUtilsHolder.getHttpUtils(mContext).download(params[0], file.getAbsolutePath(), new RequestCallBack<File>() {

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        SlLog.i(TAG, "scriptDownloadTask doInBackground --> onSuccess ");
                        new DeleteZipTask(file).execute();
                        //文件下载成功后，获取阿里云凭证
                        if (!isGetALICloudToken) {
                            SlLog.i(TAG, "scriptDownloadTask doInBackground --> onSuccess isGetALICloudToken=" + isGetALICloudToken);
                            GetALiCloudTokenPresenter aLiCloudTokenPresenter = new GetALiCloudTokenPresenter(getALiCloudTokenView);
                            aLiCloudTokenPresenter.getALiCloudToken(mContext);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        setDownloading(false);
                        if (null != mCallback) {
                            mCallback.onDownloadFailed(e.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                mError = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only setup errors are reported here; success and HTTP failure are reported by the
            // download callback.
            if (mError != null) {
                setDownloading(false);
                if (null != mCallback) {
                    mCallback.onDownloadFailed(mError.getMessage());
                }
            }
        }
    }


    /**
     * Receives the extracted files, a notice that a download is already in progress, or a failure
     * message.
     */
    public interface OnDownloadListener {
        /**
         * 描述 下载完成回调
         *
         * @param files 所有的文件数组
         * @return void
         */
        void onDownloadSuccess(File[] files);

        void isDownloading();

        void onDownloadFailed(String result);
    }


    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }


    /**
     * 获取阿里云token的回调
     */
    GetALiCloudTokenView getALiCloudTokenView = new GetALiCloudTokenView() {

        @Override
        public void getALiCloudTokenSuccess(SLBaseResult<ALiCloudInfo> aLiCloudInfo) {
            SlLog.i(TAG, "getALiCloudTokenSuccess");
            // The flag is reset before the data is checked, so a success carrying null data still
            // clears it.
            isGetALICloudToken = false;
            ALiCloudInfo aLiCloudInfo2 = aLiCloudInfo.getData();
            if (aLiCloudInfo2 != null) {
                //获取ossBucket
                String ossBucket = aLiCloudInfo2.getOssBucket();
                SlLog.i(TAG, "getALiCloudTokenSuccess --> getAliCloundAccessKeyId=" + aLiCloudInfo2.getAliCloundAccessKeyId());
                SlLog.i(TAG, "getALiCloudTokenSuccess --> hasAliCloundAccessKeySecret=" + (aLiCloudInfo2.getAliCloundAccessKeySecret() != null));
                SlLog.i(TAG, "getALiCloudTokenSuccess --> ossBucket=" + ossBucket);
                SlLog.i(TAG, "getALiCloudTokenSuccess --> hasAliCloundSecurityToken=" + (aLiCloudInfo2.getAliCloundSecurityToken() != null));

                //保存bucket到aLiCloudInfo中
                aLiCloudInfo2.setOssBucket(ossBucket);

                //获得脚本文件在oss中的存储路径
                String objectKey = aLiCloudInfo2.getOssStoragePath();

                //拿到凭证的时候，就直接在服务器删除脚本文件
                SlLog.i(TAG, "getALiCloudTokenSuccess --> ossBucket2=" + ossBucket);
                SlLog.i(TAG, "getALiCloudTokenSuccess --> objectKey=" + objectKey);
                SlLog.i(TAG, "getALiCloudTokenSuccess --> mScriptFileUrl=" + mScriptFileUrl);
                final RDOSSUtils.Builder builder = new RDOSSUtils.Builder(mContext, aLiCloudInfo2);
                final RDOSSUtils ossUtils = builder.build();
                //从下载地址中去掉协议头和域名，得到oss中要删除的文件名
                if (!TextUtils.isEmpty(mScriptFileUrl) && mScriptFileUrl.length() > 9) {
                    String splitBefore = mScriptFileUrl.substring(9);
                    String splitResult = splitBefore.substring(splitBefore.indexOf("/") + 1);
                    SlLog.i(TAG, "getALiCloudTokenSuccess --> splitResult=" + splitResult);
                    // Both outcomes are only logged; a failed remote delete does not affect the
                    // download result.
                    ossUtils.deleteFile(splitResult, new RDOSSUtils.DeleteFileCallBack() {
                        @Override
                        public void deleteSuc(int code) {
                            SlLog.i(TAG, "getALiCloudTokenSuccess --> deleteSuc statusCode=" + code);

                        }

                        @Override
                        public void deleteFail(String msg) {
                            SlLog.i(TAG, "getALiCloudTokenSuccess --> deleteFail msg=" + msg);
                        }

                    });
                }

            }
        }

        @Override
        public void getALiCloudTokenFailure(int statusCode, String message) {
            SlLog.i(TAG, "getALiCloudTokenFailure --> message=" + message);
            isGetALICloudToken = false;
        }
    };

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }


    /**
     * Deletes the extracted-script folder on the worker pool, reading mContext when the task runs
     * rather than when it is queued.
     */
    public void emptyScriptDirectory() {
        SlLog.i(TAG, "emptyScriptDirectory--> ");

        mExecutorServiceFactory.execute(new Runnable() {
            @Override
            public void run() {
                File scriptDirectory = FileUtils2.getSubDir(mContext, "remoteDebuggingScript");
                String directoryPath = scriptDirectory.getAbsolutePath();
                boolean result = FileUtils2.deleteFile(directoryPath);
                SlLog.i(TAG, "emptyScriptDirectory execWorkTask --> result=" + result);
            }
        });
    }
}
