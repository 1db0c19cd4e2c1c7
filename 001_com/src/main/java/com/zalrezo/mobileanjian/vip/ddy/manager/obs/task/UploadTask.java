/*
 * Holds the state every upload list entry shares: the object key, the server upload id, a display
 * name and two status values. The upload status is fixed by the constructor and tells what kind of
 * entry this is. The running status tracks progress and is written from both the IO thread and the
 * caller of cancel.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : 放到列表的一个封装
 */

public abstract class UploadTask {
    /**
     * The running status moves from INIT to UPLOADING to LOAD_COMPLETED, while CANCEL (-1) can be
     * set at any point and is polled by the upload loop.
     */
    static final int RUNNING_STATUS_CANCEL = -1;
    static final int RUNNING_STATUS_INIT = 0;
    static final int RUNNING_STATUS_UPLOADING = 1;
    static final int RUNNING_STATUS_LOAD_COMPLETED = 2;

    /**
     * These values, 16 to 19, do not overlap the running-status range of -1 to 2.
     */
    public static final int UPLOAD_STATUS_NEW = 16;
    public static final int UPLOAD_STATUS_RESTART = 17;
    public static final int UPLOAD_STATUS_COMPLETED = 18;
    public static final int UPLOAD_STATUS_UPLOAD_FAILED = 19;
    int mUploadStatus;
    String mDisplayName;
    String mRequestId;
    String mObjectKey;
    @RunningStatus
    volatile int mRunningStatus;

    public boolean isUploading() {
        return mRunningStatus == RUNNING_STATUS_UPLOADING;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public int getUploadStatus() {
        return mUploadStatus;
    }

    UploadTask(int uploadStatus) {
        this.mUploadStatus = uploadStatus;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String requestId) {
        this.mRequestId = requestId;
    }

    public String getObjectKey() {
        return mObjectKey;
    }

    public void setObjectKey(String objectKey) {
        this.mObjectKey = objectKey;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface UploadStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RunningStatus {
    }
}
