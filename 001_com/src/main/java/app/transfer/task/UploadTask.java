/*
 * Uploads one local file to an object store bucket as a multipart upload on TaskExecutor, and
 * reports progress, merge, completion and errors to a listener on the main thread. Factories build
 * a new file upload, a resume of an open session, or a record holding only remote metadata.
 * start() checks the key length and a 100 KB minimum. The run then lists the task in the local
 * store, uploads an icon for APKs, opens a session when no upload id is set, and sends the parts.
 * After the last part it merges them and leaves the list. An UploadTaskRecord persists the session
 * from initUpload until the merge or a cancel deletes it.
 */
package app.transfer.task;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.UploadTaskRecord;
import com.blankj.utilcode.util.EncodeUtils;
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
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsKeyUtils;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;

import app.util2.ToastUtil;
import app.obs.upload.LocalStore;
import app.obs.upload.TaskExecutor;
import com.zalrezo.util.BitmapUtil;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadTask extends BaseTask {
    private File localFile;
    private String packageName = "";
    private String appName = "";
    /**
     * Either the APK type string or "file" for createFromFile tasks. The APK string turns on the
     * icon upload, the app metadata and the APK flag in deleteUpload.
     */
    private String resourceType;
    private Drawable icon;
    /**
     * Percent from calcProgress, written from the part progress listener and read through
     * getProgress.
     */
    private int progress;
    /**
     * Set only by createResume and read only through isResumable.
     */
    private boolean resumable;
    private double speed;
    /**
     * Every call to it is guarded by isActive, so a null listener or a cancelled task gets no
     * callbacks.
     */
    private UploadListener listener;
    /**
     * Set by a factory on the creating thread and used by the upload run on TaskExecutor.
     */
    private volatile ObsClient client;
    /**
     * Local store whose task list the run adds this task to at its start.
     */
    private LocalStore taskManager;

    /**
     * Each method is posted to the main thread. onComplete fires from the progress listener when
     * the last part reaches 100 percent, during that part's upload, so it is posted before the
     * merge and before onMerged.
     */
    public interface UploadListener {
        void onProgress();

        void onMerged();

        void onError(ObsException e);

        void onComplete();
    }

    /**
     * Rebuilds a task for a session that is already open. The stored upload id makes start() skip
     * initUpload, recordName becomes the object key used for parts and merge, and remoteKey holds
     * its display form.
     */
    public static UploadTask createResume(String recordName, String appName, String uploadId, boolean isResumable, String filePath) {
        UploadTask task = new UploadTask(TYPE_RESUME);
        task.appName = appName;
        task.setDisplayName(recordName);
        task.setUploadId(uploadId);
        task.remoteKey = ObsKeyUtils.getDisplayNameFromObjKey(recordName);
        task.resumable = isResumable;
        task.localFile = new File(filePath);
        task.taskManager = ObsManager.getInstance().getLocalStore();
        task.client = ObsManager.getInstance().getObsClient();
        return task;
    }

    /**
     * Holds metadata of an object already stored; no local file, client or store is set.
     */
    public static UploadTask createRecord(String remoteKey, String appName, String packageName, String resourceType) {
        UploadTask task = new UploadTask(TYPE_RECORD);
        task.appName = appName;
        task.setDisplayName(remoteKey);
        task.remoteKey = ObsKeyUtils.getDisplayNameFromObjKey(remoteKey);
        task.resourceType = resourceType;
        task.packageName = packageName;
        return task;
    }

    /**
     * Builds a new upload. The generated name is kept as remoteKey, and its wrapped APK or file
     * form becomes displayName, the object key. APK-only fields stay empty or null for other
     * files.
     */
    public static UploadTask createFromFile(String displayName, String packageName, Drawable icon, File file) {
        UploadTask task = new UploadTask(TYPE_FILE);

        // APK is decided from the file's path, separately from displayName.
        boolean isApk = file.getAbsolutePath().endsWith(".apk");
        task.appName = isApk ? displayName : "";
        String extension = ObsKeyUtils.getExtension(displayName);

        String name = ObsKeyUtils.generateName(displayName, extension, isApk);
        task.remoteKey = name;
        task.setDisplayName(isApk ? ObsKeyUtils.wrapApkObjKey(name) : ObsKeyUtils.wrapFileObjKey(name, extension));

        task.state = STATE_IDLE;
        task.taskManager = ObsManager.getInstance().getLocalStore();
        task.icon = isApk ? icon : null;
        task.localFile = file;
        task.client = ObsManager.getInstance().getObsClient();
        task.resourceType = isApk ? "resource/assetes/release/apk" : "file";
        task.packageName = isApk ? packageName : "";
        return task;
    }

    public File getLocalFile() {
        return localFile;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isResumable() {
        return resumable;
    }

    @Override
    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * Only flips the state and drops the persisted record. The upload run sees the cancel before
     * the next part or at the last part's 100 percent and deletes the remote session there, and
     * isActive turns false, which stops further listener calls.
     */
    public void cancel() {
        Logger.d(getDisplayName() + "被取消");
        state = STATE_CANCELLED;
        new UploadTaskRecord(uploadId, localFile.getAbsolutePath()).delete();
    }

    public UploadTask(@TaskType int type) {
        super(type);
    }

    /**
     * Shows a toast and returns without starting if the key is too long or the file is below
     * 102400 bytes; a file of exactly 102400 bytes passes. Otherwise the counter is raised on the
     * caller thread and the work runs on TaskExecutor.
     */
    public void start() {
        if (ObsKeyUtils.checkKeyLengthTooLong(displayName)) {
            ToastUtil.showToast(BaseApplication.getInstance(), "文件名过长");
            return;
        }
        if (localFile.length() < 100 * 1024L) {
            ToastUtil.showToast(BaseApplication.getInstance(), "当前文件过小，上传功能无法上传小于100kb的文件");
            return;
        }
        // Paired with exactly one decrement on the worker, either after the parts or in an
        // exception handler.
        ObsManager.getInstance().counterIncrease();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    state = STATE_RUNNING;
                    // The task is put at the head of the store's list.
                    taskManager.getTasks().add(0, UploadTask.this);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DDYEvent.OpenTransferListEvent(0, true));
                    if (TextUtils.equals("resource/assetes/release/apk", resourceType)) {
                        uploadIcon();
                    }
                    // A non-empty id means the session already exists, so parts go straight to it.
                    if (TextUtils.isEmpty(uploadId)) {
                        initUpload();
                    }
                    uploadParts();
                    ObsManager.getInstance().counterDecrease();
                } catch (ObsException e) {
                    Logger.d("Response Code: " + e.getResponseCode());
                    Logger.d("Error Message: " + e.getErrorMessage());
                    Logger.d("Error Code:       " + e.getErrorCode());
                    Logger.d("Request ID:      " + e.getErrorRequestId());
                    Logger.d("Host ID:           " + e.getErrorHostId());
                    ToastUtil.showToast(BaseApplication.getInstance(), e.getErrorMessage());
                    ObsManager.getInstance().counterDecrease();
                    if (isActive()) {
                        ObsManager.getInstance().runOnMainThread(() -> listener.onError(e));
                    }
                } catch (RuntimeException e) {
                    Logger.d("Error Message: " + e.getMessage());
                    ObsManager.getInstance().counterDecrease();
                    final ObsException obsException = new ObsException(String.valueOf(e.getMessage()), e);
                    if (isActive()) {
                        ObsManager.getInstance().runOnMainThread(() -> listener.onError(obsException));
                    }
                }
            }
        });
    }

    /**
     * Opens a multipart session for displayName with a public-read ACL and custom metadata; for
     * APKs the app name is URL-encoded as UTF-8 first. It then saves an UploadTaskRecord pairing
     * the new id with the file path, the same pair that cancel and the last part delete.
     */
    private void initUpload() {
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest("YOUR_BUCKET_NAME", displayName);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.addUserMetadata("my_custom_type", resourceType);
        if (TextUtils.equals("resource/assetes/release/apk", resourceType)) {
            String appNameUtf8 = EncodeUtils.urlEncode(appName, "UTF-8");
            metadata.addUserMetadata("app_name", appNameUtf8);
            metadata.addUserMetadata("package_name", packageName);
        }
        request.setMetadata(metadata);
        request.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
        // Part requests, the merge and the record all read this field.
        uploadId = client.initiateMultipartUpload(request).getUploadId();
        Logger.d("初始化上传任务：" + displayName + ",id:" + uploadId);
        new UploadTaskRecord(uploadId, localFile.getAbsolutePath()).save();
    }

    /**
     * Uploads the parts one at a time, each request reading its slice of localFile by offset, and
     * merges them after the last part.
     */
    private void uploadParts() {
        List<PartEtag> partEtags = new ArrayList<PartEtag>();
        long fileLength = localFile.length();
        // parts of at most 5 MB; smaller files are split into at most two parts, the first at least 100 KB
        long partSize = (fileLength > 5 * 1024 * 1024) ? 5 * 1024 * 1024 : Math.max(fileLength / 2 + 1, 100 * 1024L);
        // Example: 12,582,912 bytes gives 5,242,880-byte parts, 2 whole and a remainder, so 3
        // parts at offsets 0, 5,242,880 and 10,485,760. 150,000 bytes gives a 102,400-byte part
        // and a 47,600-byte rest, so 2 parts.
        boolean hasRemainder = (fileLength % partSize) > 0;
        int partCount = (int) (fileLength / partSize);
        if (hasRemainder) {
            partCount++;
        }
        Logger.d("key:" + displayName + "，文件长度：" + fileLength + "，是否有余:" + hasRemainder + "，段数:" + partCount);
        for (int i = 0; i < partCount; ++i) {
            // Checked before each part. A cancel removes the remote session and stops the loop, so
            // no merge happens.
            if (state == STATE_CANCELLED) {
                deleteUpload();
                break;
            }
            int partNumber = i + 1;
            UploadPartRequest uploadPartRequest = new UploadPartRequest("YOUR_BUCKET_NAME", displayName);
            uploadPartRequest.setUploadId(uploadId);
            uploadPartRequest.setPartNumber(partNumber);
            uploadPartRequest.setFile(localFile);
            // Progress callbacks come every 128 KB transferred.
            uploadPartRequest.setProgressInterval(128 * 1024L);
            uploadPartRequest.setPartSize(Long.valueOf(partSize));
            // partSize is long, so the product is long and offsets past 2 GB do not overflow.
            long offset = i * partSize;
            uploadPartRequest.setOffset(offset);
            uploadPartRequest.setAttachMd5(true);

            final int finalPartCount = partCount;
            uploadPartRequest.setProgressListener(new ProgressListener() {
                @Override
                public void progressChanged(ProgressStatus status) {
                    int percent = status.getTransferPercentage();
                    // The last part at 100 percent stands for the whole upload. Because it fires
                    // inside uploadPart, the merge below still runs afterwards.
                    if (partNumber == finalPartCount && percent == 100) {
                        if (state == STATE_CANCELLED) {
                            deleteUpload();
                            Logger.d(displayName + "于最后一段任务被取消，进行删除");
                        } else {
                            Logger.d("上传任务完成");
                            if (isActive()) {
                                ObsManager.getInstance().runOnMainThread(() -> listener.onComplete());
                            }
                        }
                    } else {
                        // Example: 3 parts, second part (index 1) at 50 percent gives 33 * 1 + 50
                        // / 3 = 33 + 16 = 49.
                        int progress = calcProgress(finalPartCount, partNumber - 1, status.getTransferPercentage());
                        if (isActive()) {
                            // Speed and progress update only while active, so a cancelled task
                            // keeps its last values.
                            speed = status.getAverageSpeed();
                            UploadTask.this.progress = progress;
                            ObsManager.getInstance().runOnMainThread(() -> listener.onProgress());
                        }
                    }

                }
            });
            // Blocking call. An ObsException ends the loop and reaches start()'s handler, and the
            // record stays saved.
            UploadPartResult t2Response = client.uploadPart(uploadPartRequest);
            partEtags.add(new PartEtag(t2Response.getEtag(), t2Response.getPartNumber()));
            // If the task was cancelled, mergeParts returns early, but the record is still
            // deleted.
            if (partNumber == finalPartCount) {
                mergeParts(uploadId, partEtags);
                new UploadTaskRecord(uploadId, localFile.getAbsolutePath()).delete();
            }
        }
    }

    /**
     * Puts the icon bytes as a public-read object keyed by swapKeyFileToIcon of the URL-decoded
     * displayName, before any file part. A returned non-200 status only skips the log lines and
     * does not stop the upload.
     */
    private void uploadIcon() {
        byte[] bytes = BitmapUtil.drawable2Bytes(icon);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(Long.valueOf(bytes.length));
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucketName("YOUR_BUCKET_NAME");
        putObjectRequest.setObjectKey(ObsKeyUtils.swapKeyFileToIcon(EncodeUtils.urlDecode(displayName)));
        putObjectRequest.setMetadata(metadata);
        putObjectRequest.setInput(new ByteArrayInputStream(bytes));
        putObjectRequest.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
        HeaderResponse putObjectResult = client.putObject(putObjectRequest);
        if (putObjectResult.getStatusCode() == 200) {
            Logger.d("图标objkey：" + ObsKeyUtils.swapKeyFileToIcon(EncodeUtils.urlDecode(displayName)));
            Logger.d("图标服务器地址：" + ((ObsFSFile) putObjectResult).getObjectUrl());
        }
    }

    /**
     * Asks ObsManager to remove the session by key and upload id, with a flag set for APK tasks.
     */
    private void deleteUpload() {
        ObsManager.getInstance().deletePartObj(displayName, uploadId, TextUtils.equals("resource/assetes/release/apk", resourceType), null);
    }

    /**
     * Completes the session from the ETags gathered in part order. On success the task becomes a
     * TYPE_RECORD in STATE_DONE, leaves the store's list, and posts onMerged.
     */
    private void mergeParts(String uploadId, List<PartEtag> partEtags) {
        if (state == STATE_CANCELLED) {
            return;
        }
        Logger.d("合并任务：" + displayName);
        CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest("YOUR_BUCKET_NAME", displayName, uploadId, partEtags);
        client.completeMultipartUpload(completeMultipartUploadRequest);
        Logger.d(displayName + "合并任务完成");
        type = TYPE_RECORD;
        state = STATE_DONE;
        ObsManager.getInstance().getLocalStore().getTasks().remove(this);
        if (isActive()) {
            ObsManager.getInstance().runOnMainThread(() -> listener.onMerged());
        }
    }

    public String getAppName() {
        return appName;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Gate for every listener call.
     */
    private boolean isActive() {
        return listener != null && state != STATE_CANCELLED;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Whole-part share plus the current part's share, using integer division. With 3 parts the
     * last part at 99 percent gives 33 * 2 + 99 / 3 = 99; 100 percent on the last part goes to
     * onComplete instead.
     */
    private int calcProgress(int partCount, int i, int value) {
        return (100 / partCount) * i + value / partCount;
    }
}
