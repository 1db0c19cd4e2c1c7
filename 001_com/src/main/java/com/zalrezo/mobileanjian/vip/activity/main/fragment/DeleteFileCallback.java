/*
 * Last step of renaming: reports the deletion of the old OSS object to the fragment's handler as
 * MSG_RENAME_OK or MSG_RENAME_FAILED.
 */
package com.zalrezo.mobileanjian.vip.activity.main.fragment;

import android.os.Message;

import cloud.obvivia.storage.AliOssStorage;

public class DeleteFileCallback implements AliOssStorage.DeleteResultCallback {

    public final CopyFileCallback copyFileCallback;

    public DeleteFileCallback(CopyFileCallback copyFileCallback) {
        this.copyFileCallback = copyFileCallback;
    }

    @Override
    public void onSuccess(int deleteStatusCode) {
        // The config, which may still be in the fragment's list, gets its new name and key before
        // the message is sent, so handleRenameSuccess already reads them.
        copyFileCallback.config.setName(copyFileCallback.finalConfigurationName);
        copyFileCallback.config.setObjectKey(copyFileCallback.destObjectKey);

        Message message = Message.obtain();
        // The whole CopyFileCallback travels as obj, so the handler gets both the config and its
        // name from before the rename.
        message.obj = copyFileCallback;
        message.what = CloudConfigurationChildFragment.MSG_RENAME_OK;
        CloudConfigurationChildFragment.getMessageHandler(copyFileCallback.editFileUploadCallback.fragment).sendMessage(message);
    }

    @Override
    public void onFailure(String s) {
        CloudConfigurationChildFragment.getMessageHandler(copyFileCallback.editFileUploadCallback.fragment).
                sendEmptyMessage(CloudConfigurationChildFragment.MSG_RENAME_FAILED);
    }
}
