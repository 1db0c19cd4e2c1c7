/*
 * Uploads a local file to an OBS bucket as a multipart upload. For apk files it first puts the app
 * icon as a separate object. The factory methods build tasks in the new, failed or completed
 * state, but only execute does network work, and it does so on an IO thread. There it moves the
 * task to the front of the upload manager's list, uploads the icon when the type is apk, and
 * starts a multipart upload if no request id is set. It then sends the parts in order and merges
 * them. Progress, completion and errors reach the UploadStateListener on the main thread, while
 * cancel sets the shared volatile running status that the part loop and progress callback check.
 * An UploadTaskRecord is saved once the upload id exists and is deleted after the merge or on
 * cancel, so an unfinished upload can be resumed by its id.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs.task;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.IOThreadManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsConstant;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsKeyUtils;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.UploadManager;
import com.zalrezo.mobileanjian.vip.ddy.util.ToastUtils;
import com.zalrezo.util.BitmapUtil;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.CompleteMultipartUploadRequest;
import com.obs.services.model.HeaderResponse;
import com.obs.services.model.InitiateMultipartUploadRequest;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.PartEtag;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.UploadPartRequest;
import com.obs.services.model.UploadPartResult;
import com.obs.services.model.fs.ObsFSFile;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 上传任务
 */
public class RealUploadTask extends UploadTask {
    private static final String OBS_BUCKET_NAME = ObsConstant.BUCKET_NAME;
    UploadManager mUploadManager;
    UploadStateListener mUploadStateListener;
    /**
     * Overall progress from 0 to 100 across all parts, written on the IO thread by the progress
     * callback and read by the UI after onUploading.
     */
    int mTransferPercentage;
    double mAverageSpeed;
    String mFileType;
    String mObjectKey;
    private String mPackageName = "";
    private File mFile;
    private String mAppName = "";
    private boolean mHasLocalRecord;
    private Drawable mIcon;
    /**
     * Volatile because it is set at construction and then read by the IO-thread upload work.
     */
    private volatile ObsClient mObsClient;

    private RealUploadTask(int status) {
        super(status);
    }

    /**
     * The file counts as an apk only when its absolute path ends in ".apk". Other files get an
     * empty app name and package, a null icon and the type "file". The object key is built from
     * the generated display name, using an apk or file layout.
     */
    public static RealUploadTask newTask(String probablyFileName, String packageName, Drawable icon, File file) {
        RealUploadTask task = new RealUploadTask(UPLOAD_STATUS_NEW);
        boolean isApk = file.getAbsolutePath().endsWith(".apk");
        task.mAppName = isApk ? probablyFileName : "";
        String ext = ObsKeyUtils.getExtension(probablyFileName);
        String displayName = ObsKeyUtils.generateName(probablyFileName, ext, isApk);
        task.mDisplayName = displayName;
        task.mObjectKey = isApk ? ObsKeyUtils.wrapApkObjKey(displayName) : ObsKeyUtils.wrapFileObjKey(displayName, ext);
        task.mRunningStatus = RUNNING_STATUS_INIT;
        task.mUploadManager = ObsManager.getInstance().getUploadManager();
        task.mIcon = isApk ? icon : null;
        task.mFile = file;
        task.mObsClient = ObsManager.getInstance().getObsClient();
        task.mFileType = isApk ? "apk" : "file";
        task.mPackageName = isApk ? packageName : "";
        return task;
    }

    /**
     * Rebuilds a task from a stored record, reusing its upload id. mFileType stays unset here, so
     * a later execute skips the icon upload, and the non-empty request id skips initiation. The
     * local path is passed to new File, so it must not be null.
     */
    public static RealUploadTask failedTask(String objKey, String probablyAppName, String requestId, boolean hasLocalRecord, String mLocalPath) {
        RealUploadTask t = new RealUploadTask(UPLOAD_STATUS_UPLOAD_FAILED);
        t.mAppName = probablyAppName;
        t.mObjectKey = objKey;
        t.mRequestId = requestId;
        t.mDisplayName = ObsKeyUtils.getDisplayNameFromObjKey(objKey);
        t.mHasLocalRecord = hasLocalRecord;
        t.mFile = new File(mLocalPath);
        t.mUploadManager = ObsManager.getInstance().getUploadManager();
        t.mObsClient = ObsManager.getInstance().getObsClient();
        return t;
    }

    /**
     * Leaves mFile, the client and the upload manager unset. execute, uploadFile and cancel all
     * read mFile, so this task is only for listing a finished upload.
     */
    public static RealUploadTask completedTask(String objKey, String probablyAppName, String pkg, String fileType) {
        RealUploadTask t = new RealUploadTask(UPLOAD_STATUS_COMPLETED);
        t.mAppName = probablyAppName;
        t.mObjectKey = objKey;
        t.mDisplayName = ObsKeyUtils.getDisplayNameFromObjKey(objKey);
        t.mFileType = fileType;
        t.mPackageName = pkg;
        return t;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setRequestId(String id) {
        this.mRequestId = id;
    }

    public void setObjectKey(String key) {
        this.mObjectKey = key;
    }

    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    public String getFileType() {
        return mFileType;
    }

    public void setUploadStateListener(UploadStateListener uploadStateListener) {
        this.mUploadStateListener = uploadStateListener;
    }

    public boolean isHasLocalRecord() {
        return mHasLocalRecord;
    }

    public int getTransferPercentage() {
        return mTransferPercentage;
    }

    public double getAverageSpeed() {
        return mAverageSpeed;
    }

    public String getObjectKey() {
        return mObjectKey;
    }

    /**
     * Both guards return on the caller's thread with a toast and leave the running counter
     * untouched. The minimum is 1024 * 100 = 102400 bytes, so a 100000-byte file is refused. The
     * counter goes up only once the work is queued.
     */
    public void execute() {
        if (ObsKeyUtils.checkKeyLengthTooLong(getObjectKey())) {
            ToastUtils.showToastShort(BaseApplication.getInstance(), "文件名过长");
            return;
        }
        if (mFile.length() < 1024 * 100) {
            ToastUtils.showToastShort(BaseApplication.getInstance(), "当前文件过小，上传功能无法上传小于100kb的文件");
            return;
        }
        ObsManager.getInstance().counterIncrease();
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Running status is set before the list insertion so the row shows as
                    // uploading as soon as it appears.
                    mRunningStatus = RUNNING_STATUS_UPLOADING;
                    //放到最上面
                    ObsManager.getInstance().runOnMainThread(() -> mUploadManager.getUploadTaskList().add(0, RealUploadTask.this));
                    EventBus.getDefault().post(new DDYEvent.OpenTransferListEvent(0, true));
                    if (TextUtils.equals("apk", mFileType)) {
                        uploadIcon();
                    }
                    // A resumed task already carries its upload id, so it skips initiation and
                    // sends its parts under that existing server-side upload, starting again from
                    // part 1.
                    if (TextUtils.isEmpty(mRequestId)) {
                        initUploadRequest();
                    }
                    uploadFile();
                    ObsManager.getInstance().counterDecrease();
                } catch (ObsException e) {
                    Logger.e("Response Code: " + e.getResponseCode());
                    Logger.e("Error Message: " + e.getErrorMessage());
                    Logger.e("Error Code:       " + e.getErrorCode());
                    Logger.e("Request ID:      " + e.getErrorRequestId());
                    Logger.e("Host ID:           " + e.getErrorHostId());
                    ToastUtils.showToastShort(BaseApplication.getInstance(), e.getErrorMessage());
                    // The counter is decreased on both the success and ObsException paths so it
                    // matches the increase made in execute.
                    ObsManager.getInstance().counterDecrease();
                    if (canUpdateUI()) {
                        ObsManager.getInstance().runOnMainThread(() -> mUploadStateListener.onUploadError(e));
                    }
                }
            }
        });
    }

    /**
     * Attaches the type as user metadata, and for apks the URL-encoded app name and the package
     * name. The object is made public-read. The record is saved only after the server returns an
     * upload id, because that id is what a resume needs.
     */
    final void initUploadRequest() {
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(OBS_BUCKET_NAME, getObjectKey());
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.addUserMetadata("my_custom_type", mFileType);
        if (TextUtils.equals(mFileType, "apk")) {
            objectMetadata.addUserMetadata("app_name", EncodeUtils.urlEncode(mAppName, "UTF-8"));
            objectMetadata.addUserMetadata("package_name", mPackageName);
        }
        //追加元数据到上传请求
        request.setMetadata(objectMetadata);
        request.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
        mRequestId = mObsClient.initiateMultipartUpload(request).getUploadId();
        Logger.e("初始化上传任务：" + getObjectKey() + ",id:" + mRequestId);
        new UploadTaskRecord(mRequestId, mFile.getAbsolutePath()).save();
    }

    /**
     * Splits the file into fixed-size parts and uploads them one by one, blocking. Files of 5 MiB
     * or less use a size of half plus one. For 200000 bytes that gives partSize 100001, remainder
     * 99999 and 2 parts. For 12582912 bytes it gives 5242880, remainder 2097152 and 3 parts.
     */
    final void uploadFile() {
        List<PartEtag> partEtags = new ArrayList<>();
        //默认按照5M分片，不超过5M的文件分成两段
        long partSize = 5 * 1024 * 1024L;
        long fileLength = mFile.length();
        if (fileLength <= partSize) {
            partSize = fileLength / 2 + 1;
        }
        final long remainder = fileLength % partSize;
        boolean hasRemainder = remainder > 0;
        long length = hasRemainder ? (fileLength / partSize) + 1 : fileLength / partSize;
        int percentage = (int) length;

        Logger.e("key:" + getObjectKey() + "，文件长度：" + fileLength + "，是否有余:" + hasRemainder + "，段数:" + percentage);
        for (int i = 0; i < percentage; i++) {
            // A cancel seen between parts deletes the partial upload and stops the loop, so no
            // merge happens.
            if (mRunningStatus == RUNNING_STATUS_CANCEL) {
                deleteSelf();
                break;
            }
            final int currentPart = i + 1;
            final int length2 = percentage;
            UploadPartRequest uploadPartRequest = new UploadPartRequest(OBS_BUCKET_NAME, getObjectKey());
            uploadPartRequest.setUploadId(mRequestId);
            //设置分段号
            uploadPartRequest.setPartNumber(i + 1);
            //设置文件
            uploadPartRequest.setFile(mFile);
            //微调进度结果回调
            uploadPartRequest.setProgressInterval(128 * 1024L);

            uploadPartRequest.setPartSize(partSize);
            // i * partSize is long arithmetic because partSize is long, so offsets past 2 GiB do
            // not overflow.
            uploadPartRequest.setOffset(i * partSize);
            uploadPartRequest.setAttachMd5(true);
            uploadPartRequest.setProgressListener(new ProgressListener() {
                /**进度回调*/
                @Override
                public void progressChanged(ProgressStatus status) {
                    int p = status.getTransferPercentage();
                    // Only the last part reaching 100 counts as the whole transfer finishing.
                    // onUploadCompleted therefore fires before the merge, and the merge is
                    // reported later through onSyncCompleted.
                    if (currentPart == length2 && p == 100) {
                        if (mRunningStatus == RUNNING_STATUS_CANCEL) {
                            deleteSelf();
                            Logger.e(getObjectKey() + "于最后一段任务被取消，进行删除");
                        } else {
                            Logger.e(("上传任务完成"));
                            if (canUpdateUI()) {
                                ObsManager.getInstance().runOnMainThread(() -> mUploadStateListener.onUploadCompleted());
                            }
                        }
                    } else {
                        // Earlier parts are scaled into overall progress. The volatile running
                        // status is checked again here because cancel may arrive mid-part.
                        int p2 = correctPercentage(length2, currentPart - 1, status.getTransferPercentage());
                        if (canUpdateUI()) {
                            mAverageSpeed = status.getAverageSpeed();
                            mTransferPercentage = p2;
                            ObsManager.getInstance().runOnMainThread(() -> mUploadStateListener.onUploading());
                        }
                    }
                }
            });
            UploadPartResult uploadPartResult = mObsClient.uploadPart(uploadPartRequest);

            //每次上传段文件时，都会将段文件标识与段号返回，将其保存列表中，用于最后的段合并。
            partEtags.add(new PartEtag(uploadPartResult.getEtag(), uploadPartResult.getPartNumber()));
            if (currentPart == length2) {
                combineTask(mRequestId, partEtags);
                // The resume record is removed only after a successful merge. If the merge throws,
                // the record stays and the upload can be retried.
                new UploadTaskRecord(mRequestId, mFile.getAbsolutePath()).delete();
            }
        }
    }

    final void deleteSelf() {
        ObsManager.getInstance().deletePartObj(getObjectKey(), mRequestId, TextUtils.equals("apk", mFileType), null);
    }

    /**
     * Suppresses callbacks once cancelled so the UI does not update a row that is being removed.
     */
    final boolean canUpdateUI() {
        return mUploadStateListener != null && mRunningStatus != RUNNING_STATUS_CANCEL;
    }

    private void combineTask(String requestId, List<PartEtag> partEtags) {
        //分段顺序依赖请求列表的顺序
        if (mRunningStatus == RUNNING_STATUS_CANCEL) return;
        Logger.e("合并任务：" + getObjectKey());
        CompleteMultipartUploadRequest completeMultipartUploadRequest =
                new CompleteMultipartUploadRequest(OBS_BUCKET_NAME, getObjectKey(), requestId, partEtags);
        mObsClient.completeMultipartUpload(completeMultipartUploadRequest);
        Logger.e(getObjectKey() + "合并任务完成");
        // Both status fields are set before the list removal is posted, so the UI sees the
        // finished state when it rebinds.
        mUploadStatus = UPLOAD_STATUS_COMPLETED;
        mRunningStatus = RUNNING_STATUS_LOAD_COMPLETED;
        // After the merge the task leaves the upload list and its state marks it finished. The
        // uploading screen binds its rows from this list, so it leaves it on the main thread.
        ObsManager.getInstance().runOnMainThread(() -> ObsManager.getInstance().getUploadManager().getUploadTaskList().remove(this));
        if (canUpdateUI()) {
            ObsManager.getInstance().runOnMainThread(() -> mUploadStateListener.onSyncCompleted());
        }
    }

    /**
     * Each part gets an equal whole-number share of 100. For example, with total 3, curr 1 and
     * percentage 50, the result is 1*33 + 50/3 = 33 + 16 = 49. Integer division means the result
     * tops out below 100 for most totals.
     */
    final int correctPercentage(int total, int curr, int percentage) {
        return curr * (100 / total) + percentage / total;
    }

    /**
     * Puts the icon bytes as their own public-read object. The key is derived from the URL-decoded
     * object key. Content length is set explicitly because the body is an in-memory stream.
     */
    final void uploadIcon() {
        byte[] iconArray = BitmapUtil.drawable2Bytes(mIcon);
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentLength((long) iconArray.length);
        PutObjectRequest request = new PutObjectRequest();
        request.setBucketName(OBS_BUCKET_NAME);
        request.setObjectKey(ObsKeyUtils.swapKeyFileToIcon(EncodeUtils.urlDecode(getObjectKey())));
        request.setMetadata(meta);
        request.setInput(new ByteArrayInputStream(iconArray));
        request.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);

        HeaderResponse response = mObsClient.putObject(request);
        if (response.getStatusCode() == 200) {
            Logger.e("图标objkey：" + ObsKeyUtils.swapKeyFileToIcon(EncodeUtils.urlDecode(getObjectKey())));
            Logger.e("图标服务器地址：" + ((ObsFSFile) response).getObjectUrl());
        }
    }

    /**
     * Only raises the flag, so a part already in flight still finishes. The loop or the progress
     * callback then deletes the partial upload. The record is dropped at once so the task cannot
     * be resumed.
     */
    public void cancel() {
        Logger.e(getObjectKey() + "被取消");
        mRunningStatus = RUNNING_STATUS_CANCEL;
        new UploadTaskRecord(mRequestId, mFile.getAbsolutePath()).delete();
    }

    public File getFile() {
        return mFile;
    }

    /**
     * All four callbacks are posted to the main thread. onUploadCompleted means the last part's
     * bytes are sent, and onSyncCompleted means the server merge is done and the task has left the
     * list.
     */
    public interface UploadStateListener {
        void onUploading();

        void onUploadCompleted();

        void onUploadError(ObsException e);

        void onSyncCompleted();
    }

}
