/*
 * Builds the list shown for the user's storage folder: unfinished multipart uploads first, then
 * finished objects, newest first. listObjects does the remote listing on the IO pool while holding
 * one unit of ObsManager's task counter, so it will not start while any counted task is active.
 * mMultipartTaskSize tracks how many unfinished entries lead the list. removeMultiPart and
 * completeTask rely on it, and completeTask inserts a newly finished task at that boundary.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs;

import static com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsConstant.BUCKET_NAME;
import static com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsConstant.FILE_TYPE_APK;
import static com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsConstant.METADATA_APP_NAME;
import static com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsConstant.METADATA_CUSTOM_TYPE;
import static com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsConstant.METADATA_PACKAGE_NAME;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.UploadTaskRecord;
import com.obs.services.exception.ObsException;
import com.obs.services.model.ListMultipartUploadsRequest;
import com.obs.services.model.MultipartUploadListing;
import com.obs.services.model.ListObjectsRequest;
import com.obs.services.model.MultipartUpload;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ObsObject;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.litepal.LitePal;

public class CompletedListManager {

    /**
     * Written on an IO thread while other threads read it; copy-on-write gives readers a stable
     * snapshot.
     */
    private List<RealUploadTask> mCompletedList = new CopyOnWriteArrayList<>();

    /**
     * Boundary between unfinished and finished entries; it must stay between 0 and the list size
     * for completeTask to work.
     */
    private int mMultipartTaskSize;

    public void listObjects(PackageManager pm, ListCompletedListener onListCompletedListener) {
        // 如果正在有任务在添加，则取消本次请求列出数据
        if (ObsManager.getInstance().getTaskCounter() > 0) return;

        // 占位
        ObsManager.getInstance().counterIncrease();
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Readers may see an empty or partial list until the rebuild finishes.
                    mCompletedList.clear();

                    ListMultipartUploadsRequest listMultipartUploadsRequest =
                            new ListMultipartUploadsRequest(BUCKET_NAME);
                    listMultipartUploadsRequest.setPrefix(ObsKeyUtils.getListPrefix());
                    MultipartUploadListing listMultipartUploadsResult =
                            ObsManager.getInstance().getObsClient().listMultipartUploads(listMultipartUploadsRequest);
                    List<MultipartUpload> multipartTaskList = listMultipartUploadsResult.getMultipartTaskList();
                    // Starts at the full count and drops for each upload skipped below, ending at
                    // the number actually added.
                    mMultipartTaskSize = multipartTaskList.size();

                    ListObjectsRequest listObjectsRequest = new ListObjectsRequest(BUCKET_NAME);
                    listObjectsRequest.setPrefix(ObsKeyUtils.getListPrefix());
                    // Every listing page is read, so all finished objects are listed.
                    List<ObsObject> dataList = ObsManager.getInstance().listAllObjects(listObjectsRequest);

                    UploadManager uploadManager = ObsManager.getInstance().getUploadManager();

                    for (MultipartUpload multipartUpload : multipartTaskList) {
                        String localPath = "";
                        // 从本地数据库寻找对应的文件
                        List<UploadTaskRecord> uploadTaskRecords = LitePal.where("requestId=?",
                                multipartUpload.getUploadId()).find(UploadTaskRecord.class);

                        RealUploadTask failedTask;
                        if (uploadTaskRecords.isEmpty()) {
                            // 找不到本地引用，无法重新上传
                            failedTask = RealUploadTask.failedTask(multipartUpload.getObjectKey(),
                                    "", multipartUpload.getUploadId(), false, "");
                        } else {
                            // 拿到本地文件的文件路径
                            localPath = uploadTaskRecords.get(0).getLocalPath();
                            // Null when the file is missing or cannot be parsed; the app name then
                            // stays empty, but the task is still marked retryable.
                            PackageInfo info = pm.getPackageArchiveInfo(localPath,
                                    PackageManager.GET_ACTIVITIES);

                            String appName = "";
                            if (info != null) {
                                ApplicationInfo appInfo = info.applicationInfo;
                                // Pointing the source paths at the archive lets
                                // getApplicationLabel read the label of a file that is not
                                // installed.
                                appInfo.sourceDir = localPath;
                                appInfo.publicSourceDir = localPath;
                                appName = pm.getApplicationLabel(appInfo).toString();
                            }
                            // 可以重新上传
                            failedTask = RealUploadTask.failedTask(multipartUpload.getObjectKey(),
                                    appName, multipartUpload.getUploadId(), true, localPath);
                        }

                        // 如果已经在上传列表当中不添加
                        if (uploadManager.containsTask(localPath)) {
                            // The upload manager already shows this upload, so the boundary
                            // shrinks to match.
                            mMultipartTaskSize--;
                            continue;
                        }

                        mCompletedList.add(failedTask);
                    }
                    Logger.e("分段上传列表：" + multipartTaskList.toString());

                    // Newest first: compare returns 1 when its first object is older, so for A
                    // older than B, compare(A, B) is 1 and B sorts ahead.
                    Collections.sort(dataList, new Comparator<ObsObject>() {
                        @Override
                        public int compare(ObsObject obsObject2, ObsObject obsObject1) {
                            if (obsObject2.getMetadata().getLastModified().before(obsObject1.getMetadata().getLastModified())) {
                                return 1;
                            } else if (obsObject2.getMetadata().getLastModified().after(obsObject1.getMetadata().getLastModified())) {
                                return -1;
                            }
                            return 0;
                        }
                    });

                    for (ObsObject data : dataList) {
                        // One metadata request per object, run one after another on this thread.
                        ObjectMetadata objectMetadata =
                                ObsManager.getInstance().getObsClient().getObjectMetadata(BUCKET_NAME
                                        , data.getObjectKey());

                        // Apk, File
                        String myCustomType = (String) objectMetadata.getUserMetadata(METADATA_CUSTOM_TYPE);
                        String appName = "";
                        String packageName = "";
                        // Only apk-tagged objects get an app name and package; any other tag, or
                        // no tag, leaves both empty.
                        if (TextUtils.equals(myCustomType, FILE_TYPE_APK)) {
                            // Stored URL-encoded in user metadata and decoded here as UTF-8.
                            appName = EncodeUtils.urlDecode((String) objectMetadata.getUserMetadata(METADATA_APP_NAME), "UTF-8");
                            packageName = (String) objectMetadata.getUserMetadata(METADATA_PACKAGE_NAME);
                        }

                        RealUploadTask completedTask = RealUploadTask.completedTask(data.getObjectKey(),
                                appName, packageName, myCustomType);

                        ObsManager.getInstance().getObsClient().getObjectAcl(BUCKET_NAME, data.getObjectKey());
                        mCompletedList.add(completedTask);
                    }
                    Logger.e("上传完成列表：" + dataList.toString());

                    // 列表完成，减一
                    ObsManager.getInstance().counterDecrease();
                    // Runs on the main thread only after both loops finish; an ObsException skips
                    // it.
                    ObsManager.getInstance().runOnMainThread(onListCompletedListener::onListCompleted);
                } catch (ObsException e) {
                    Logger.e("Response Code: " + e.getResponseCode());
                    Logger.e("Error Message: " + e.getErrorMessage());

                    Logger.e("Error Code:       " + e.getErrorCode());
                    Logger.e("Request ID:      " + e.getErrorRequestId());
                    Logger.e("Host ID:           " + e.getErrorHostId());

                    ObsManager.getInstance().counterDecrease();
                }
            }
        });
    }

    public List<RealUploadTask> uploadCompletedObjList() {
        return mCompletedList;
    }

    /**
     * Call this when an unfinished entry leaves the list, or completeTask will insert past the
     * boundary.
     */
    public void removeMultiPart() {
        mMultipartTaskSize--;
    }

    public void completeTask(RealUploadTask uploadTaskRecord) {
        // New finished tasks land before older finished ones and after the unfinished ones; an
        // index above the list size makes add throw IndexOutOfBoundsException.
        mCompletedList.add(mMultipartTaskSize, uploadTaskRecord);
    }

    /**
     * Builds the key the name would get for its type and looks for an entry with exactly that key.
     */
    public boolean containsTask(String fileName, String extension, boolean isApk) {
        String selectObjKey;
        if (isApk) {
            selectObjKey = ObsKeyUtils.wrapApkObjKey(fileName);
        } else {
            selectObjKey = ObsKeyUtils.wrapFileObjKey(fileName, extension);
        }

        for (RealUploadTask realUploadTask : mCompletedList) {
            // Containment plus equal length means equality, so u/file/apks/a.apk does not match a
            // longer key that merely includes it.
            if (realUploadTask.getObjectKey().contains(selectObjKey) &&
                    selectObjKey.length() == realUploadTask.getObjectKey().length()) return true;
        }
        return false;
    }

    /**
     * Called on the main thread once a listing succeeds and mCompletedList holds the rebuilt
     * entries.
     */
    public interface ListCompletedListener {

        void onListCompleted();
    }
}
