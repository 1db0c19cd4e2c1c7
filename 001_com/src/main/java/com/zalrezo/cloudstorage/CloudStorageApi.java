/*
 * Runs cloud backup jobs for local scripts on background threads and reports each result to a
 * caller-supplied Android Handler as a Message whose what field is one of the codes below. Upload
 * and download both go through the native-backed stub: set the user and storage directories, let
 * the stub fill the shared success and failure lists and a three-slot count array, then post
 * counts in a Bundle. The count of overlapping scripts comes from mCoverLapScriptsList, which only
 * GetCoverLapScripts fills, so that lookup is meant to run before an upload or download. A single
 * status field keeps a second upload or download, or a new lookup, from starting while one is
 * running.
 */
package com.zalrezo.cloudstorage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.storage.StoragePaths;

import java.util.ArrayList;

/**
 * Callers normally reach it through getInstance, so all jobs share one stub, one handler slot and
 * one set of lists.
 */
public class CloudStorageApi {
    public static final int CLOUD_STORAGE_OPERATE_TYPE_DOWNLOAD = 2;
    public static final int CLOUD_STORAGE_OPERATE_TYPE_UPLOAD = 1;
    /**
     * Values for Message.what posted to mHandler; they are a separate numbering from the two
     * operate types above, so UPLOAD_FAILED and OPERATE_TYPE_UPLOAD both being 1 does not clash.
     */
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_COVERLAP_SCRIPTS_DOWNLOAD = 16;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_COVERLAP_SCRIPTS_UPLOAD = 9;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_CANCEL = 7;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FAILED = 5;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FINISH = 6;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_FAILED = 18;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_SUC = 17;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_UPDATE_PROGRESS = 8;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_CANCEL = 4;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FAILED = 1;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FINISH = 2;
    public static final int MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_OTHER_UPLOADING = 3;
    /**
     * Created lazily by getInstance on first use.
     */
    public static CloudStorageApi mInstance = null;
    public CloudStorageStub cloudStorageStub = null; //云存储函数类
    /**
     * 0 when idle, 1 while uploading, 2 while downloading; the start methods refuse work unless it
     * is 0, and the job threads set it back to 0 when they end.
     */
    public int iOnCloudStatus = 0;    //是否正在云存储中
    /**
     * Overwritten by every start method; threads read it only when they post, so a result goes to
     * whichever handler was set last.
     */
    public Handler mHandler = null;
    public ArrayList<String> mCoverLapScriptsList = new ArrayList(); //已保存在云端的本地脚本文件名列表
    public ArrayList<String> mSuccessScriptsList = new ArrayList(); //成功操作脚本列表
    public ArrayList<String> mFailedScriptsList = new ArrayList(); //操作失败脚本列表
    /**
     * Set by GetCoverLapScripts and read by its thread to pick upload or download codes.
     */
    public int mOperateType; // 操作类型 上传或下载

    /**
     * Download job; DownloadScripts has already marked the status busy before starting it.
     */
    public class DownloadThread extends Thread {
        public String mUserName = null;

        public DownloadThread(String szUserName) {
            this.mUserName = szUserName;
        }

        @Override
        public void run() {
            super.run();
            try {
                CloudStorageApi.this.iOnCloudStatus = 2;
                CloudStorageApi.this.cloudStorageStub.SetBaseInfo(this.mUserName, StoragePaths.getBaseDir(), StoragePaths.getScriptDir());
                // Slot 0 gets the success count and slot 1 the failure count, both posted in the
                // Bundle; slot 2 is an outcome code, where 0 means finished and -1 means
                // cancelled.
                int[] iNumList = new int[3];
                // The lists outlive each job, so they are emptied first so earlier results are not
                // counted again.
                CloudStorageApi.this.mSuccessScriptsList.clear();
                CloudStorageApi.this.mFailedScriptsList.clear();
                int ret = CloudStorageApi.this.cloudStorageStub.DownLoadAllScripts(iNumList, CloudStorageApi.this.mSuccessScriptsList, CloudStorageApi.this.mFailedScriptsList);
                Message message = new Message();
                if (ret != 0) {
                    message.what = MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FAILED;
                } else {
                    // An outcome code other than 0 or -1 leaves message.what at the Message
                    // default of 0.
                    switch (iNumList[2]) {
                        case -1:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_CANCEL;
                            break;
                        case 0:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FINISH;
                            break;
                    }
                }
                // The counts are attached whatever the outcome, including when ret reported
                // failure.
                Bundle bundle = new Bundle();
                bundle.putInt("SucNum", iNumList[0]);
                bundle.putInt("FailedNum", iNumList[1]);
                bundle.putInt("CoverLapNum", CloudStorageApi.this.GetSucCoverLapNum());
                bundle.putInt("ExtraNum", CloudStorageApi.this.GetSucExtraNum());
                message.setData(bundle);
                CloudStorageApi.this.mHandler.sendMessage(message);
                // Cleared only after posting, so a handler that checks isOnCloud right away can
                // still see the job as running.
                CloudStorageApi.this.iOnCloudStatus = 0;
            } catch (Exception e) {
                e.printStackTrace();
                // Resetting here keeps an exception from leaving the object busy forever, and the
                // empty failure message lets the caller stop waiting.
                CloudStorageApi.this.iOnCloudStatus = 0;
                CloudStorageApi.this.mHandler.sendEmptyMessage(MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FAILED);
            }
        }
    }

    /**
     * Looks up which local scripts are already stored in the cloud; it never touches
     * iOnCloudStatus, so it does not block uploads or downloads.
     */
    public class GetCoverLapScriptThread extends Thread {
        public String mUserName = null;

        public GetCoverLapScriptThread(String szUserName) {
            this.mUserName = szUserName;
        }

        @Override
        public void run() {
            super.run();
            try {
                Message message = new Message();
                CloudStorageApi.this.mCoverLapScriptsList.clear();
                CloudStorageApi.this.cloudStorageStub.SetBaseInfo(this.mUserName, StoragePaths.getBaseDir(), StoragePaths.getScriptDir());
                // On failure the reported code follows mOperateType; a value other than 1 or 2
                // leaves message.what at 0.
                if (!CloudStorageApi.this.cloudStorageStub.GetCoverLapScriptsList(CloudStorageApi.this.mCoverLapScriptsList)) {
                    switch (CloudStorageApi.this.mOperateType) {
                        case CLOUD_STORAGE_OPERATE_TYPE_UPLOAD:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FAILED;
                            break;
                        case CLOUD_STORAGE_OPERATE_TYPE_DOWNLOAD:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FAILED;
                            break;
                    }
                } else {
                    switch (CloudStorageApi.this.mOperateType) {
                        case CLOUD_STORAGE_OPERATE_TYPE_UPLOAD:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_COVERLAP_SCRIPTS_UPLOAD;
                            break;
                        case CLOUD_STORAGE_OPERATE_TYPE_DOWNLOAD:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_COVERLAP_SCRIPTS_DOWNLOAD;
                            break;
                    }
                    // The shared list itself is passed, so a later lookup that clears and refills
                    // it changes what the handler holds.
                    message.obj = CloudStorageApi.this.mCoverLapScriptsList;
                }
                CloudStorageApi.this.mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reports the cloud count in arg1 and the local count in arg2; a negative cloud count selects
     * the failure code, but both counts are still sent.
     */
    public class GetScriptsNumThread extends Thread {
        public String mUserName = null;

        public GetScriptsNumThread(String szUserName) {
            this.mUserName = szUserName;
        }

        @Override
        public void run() {
            super.run();
            try {
                Message message = new Message();
                CloudStorageApi.this.cloudStorageStub.SetBaseInfo(this.mUserName, StoragePaths.getBaseDir(), StoragePaths.getScriptDir());
                int iLocalNum = CloudStorageApi.this.cloudStorageStub.GetLocalScriptsNum();
                int iCloudNum = CloudStorageApi.this.cloudStorageStub.GetCloudScriptsNum();
                if (iCloudNum < 0) {
                    message.what = MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_FAILED;
                } else {
                    message.what = MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_SUC;
                }
                message.arg1 = iCloudNum;
                message.arg2 = iLocalNum;
                CloudStorageApi.this.mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Upload job; same flow as the download job, with one extra outcome code.
     */
    public class UploadThread extends Thread {
        public String mUserName = null;

        public UploadThread(String szUserName) {
            this.mUserName = szUserName;
        }

        @Override
        public void run() {
            super.run();
            try {
                CloudStorageApi.this.iOnCloudStatus = 1;
                CloudStorageApi.this.cloudStorageStub.SetBaseInfo(this.mUserName, StoragePaths.getBaseDir(), StoragePaths.getScriptDir());
                int[] iNumList = new int[3];
                CloudStorageApi.this.mSuccessScriptsList.clear();
                CloudStorageApi.this.mFailedScriptsList.clear();
                int ret = CloudStorageApi.this.cloudStorageStub.UpLoadAllScripts(iNumList, CloudStorageApi.this.mSuccessScriptsList, CloudStorageApi.this.mFailedScriptsList);
                Message message = new Message();
                if (ret != 0) {
                    message.what = MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FAILED;
                } else {
                    // -2 means another upload is in progress, -1 cancelled, 0 finished; any other
                    // value leaves what at 0.
                    switch (iNumList[2]) {
                        case -2:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_OTHER_UPLOADING;
                            break;
                        case -1:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_CANCEL;
                            break;
                        case 0:
                            message.what = MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FINISH;
                            break;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("SucNum", iNumList[0]);
                bundle.putInt("FailedNum", iNumList[1]);
                bundle.putInt("CoverLapNum", CloudStorageApi.this.GetSucCoverLapNum());
                bundle.putInt("ExtraNum", CloudStorageApi.this.GetSucExtraNum());
                message.setData(bundle);
                CloudStorageApi.this.mHandler.sendMessage(message);
                CloudStorageApi.this.iOnCloudStatus = 0;
            } catch (Exception e) {
                e.printStackTrace();
                CloudStorageApi.this.iOnCloudStatus = 0;
                CloudStorageApi.this.mHandler.sendEmptyMessage(MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FAILED);
            }
        }
    }

    public CloudStorageApi() {
        // The native library has to be loaded before the stub is used; System.loadLibrary throws
        // UnsatisfiedLinkError if it cannot be found.
        System.loadLibrary("cloudstorage");
        cloudStorageStub = new CloudStorageStub();
    }

    /**
     * Counts successful scripts that also appear in the overlap list by intersecting a copy, so
     * the shared list is left as it was. Example: successes [a, b, c] and overlap [b, c, d] give
     * 2.
     */
    private int GetSucCoverLapNum() {
        ArrayList<String> temp = new ArrayList(this.mSuccessScriptsList);
        temp.retainAll(this.mCoverLapScriptsList);
        return temp.size();
    }

    /**
     * Successful scripts that were not already in the overlap list; with the example above, 3 - 2
     * = 1.
     */
    private int GetSucExtraNum() {
        return this.mSuccessScriptsList.size() - GetSucCoverLapNum();
    }

    /**
     * The null check is not synchronized, so it relies on the first call happening before any
     * concurrent use.
     */
    public static CloudStorageApi getInstance() {
        if (mInstance == null) {
            mInstance = new CloudStorageApi();
        }
        return mInstance;
    }

    /**
     * A running job sees the cancel through the stub and reports it with outcome code -1.
     */
    public void Cancel() {
        this.cloudStorageStub.Cancel();
    }

    /**
     * Marking the status busy inside this synchronized method, before the thread starts, makes a
     * second upload or download call in the meantime do nothing. A busy call returns without
     * posting anything.
     */
    public synchronized void DownloadScripts(Handler handler, String szUserName) {
        if (this.iOnCloudStatus == 0) {
            this.iOnCloudStatus = 2;
            this.mHandler = handler;
            new DownloadThread(szUserName).start();
        }
    }

    /**
     * Neither synchronized nor marks the status, so several count lookups can overlap; the call is
     * silently ignored while an upload or download runs.
     */
    public void GetCloudAndLocalScriptsNum(Handler handler, String szUserName) {
        if (this.iOnCloudStatus == 0) {
            this.mHandler = handler;
            new GetScriptsNumThread(szUserName).start();
        }
    }

    public void GetCoverLapScripts(Handler handler, String szUserName, int operateType) {
        if (this.iOnCloudStatus == 0) {
            this.mHandler = handler;
            // Stored before the thread starts so the thread reads the right type.
            this.mOperateType = operateType;
            new GetCoverLapScriptThread(szUserName).start();
        }
    }

    public int GetLocalScriptsNum() {
        return this.cloudStorageStub.GetLocalScriptsNum();
    }

    public boolean SyncScript(String szLocalFileName, String szCloudPath, String szLocalPath) {
        return this.cloudStorageStub.SyncScript(szLocalFileName, szCloudPath, szLocalPath);
    }

    /**
     * Posts a progress message with the value in arg1; an exception such as a null mHandler before
     * any job was started is caught and printed.
     */
    public void UpdateBackupProgress(int iProgress) {
        try {
            Message message = new Message();
            message.what = MESSAGE_WHAT_CLOUDSTORAGE_UPDATE_PROGRESS;
            message.arg1 = iProgress;
            this.mHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void UploadScripts(Handler handler, String szUserName) {
        if (this.iOnCloudStatus == 0) {
            this.iOnCloudStatus = 1;
            this.mHandler = handler;
            new UploadThread(szUserName).start();
        }
    }

    /**
     * A fresh ScriptUtil is made on each call, so no state carries over between calls.
     */
    public String generateFileListJson() {
        return new ScriptUtil().generateFileListJson();
    }

    public int getOperateType() {
        return this.mOperateType;
    }

    /**
     * True only while an upload or download has marked the status busy.
     */
    public boolean isOnCloud() {
        return this.iOnCloudStatus != 0;
    }
}
