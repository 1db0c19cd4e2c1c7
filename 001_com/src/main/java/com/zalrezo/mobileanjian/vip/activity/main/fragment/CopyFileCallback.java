/*
 * Second step of renaming a configuration on OSS: receives the result of copying the old object to
 * its new key. A successful copy starts deleting the old key with a DeleteFileCallback that reads
 * this object's fields; a failed copy sends MSG_RENAME_FAILED to the fragment's handler.
 */
package com.zalrezo.mobileanjian.vip.activity.main.fragment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.zalrezo.mobileanjian.vip.model.bean.OssCfgConfig;

import cloud.obvivia.storage.AliOssStorage;

public class CopyFileCallback implements OSSCompletedCallback {

    /**
     * Only used to reach the fragment, and through it the fragment's MessageHandler.
     */
    public final EditFileUploadCallback editFileUploadCallback;
    public final AliOssStorage storage;
    /**
     * objectKey and originalName are the old key and name; destObjectKey and
     * finalConfigurationName are the new ones.
     */
    public final String objectKey;
    public final OssCfgConfig config;
    public final String finalConfigurationName;
    public final String destObjectKey;
    public final String originalName;

    public CopyFileCallback(EditFileUploadCallback editFileUploadCallback,
                     AliOssStorage storage,
                     String objectKey,
                     OssCfgConfig config,
                     String finalConfigurationName,
                     String destObjectKey,
                     String originalName) {
        this.editFileUploadCallback = editFileUploadCallback;
        this.storage = storage;
        this.objectKey = objectKey;
        this.config = config;
        this.finalConfigurationName = finalConfigurationName;
        this.destObjectKey = destObjectKey;
        this.originalName = originalName;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
        CloudConfigurationChildFragment.getMessageHandler(editFileUploadCallback.fragment).
                sendEmptyMessage(CloudConfigurationChildFragment.MSG_RENAME_FAILED);
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        // If this delete fails after the copy succeeded, the object exists under both keys on OSS
        // and the fragment is told the rename failed.
        storage.deleteFile(objectKey, new DeleteFileCallback(this));
    }
}
