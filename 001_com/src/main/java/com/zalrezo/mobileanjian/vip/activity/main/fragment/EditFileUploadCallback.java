/*
 * First step of renaming a cloud configuration: once a token arrives, it derives the new object
 * key and copies the old object there through AliOssStorage, handing the remaining steps to
 * CopyFileCallback. A token failure only shows a toast.
 */
package com.zalrezo.mobileanjian.vip.activity.main.fragment;

import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.model.bean.OssCfgConfig;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import app.remotedebug.callback.ALiCloudCallback;
import cloud.obvivia.storage.AliOssStorage;
import app.util2.ToastUtils2;

import java.io.File;

public class EditFileUploadCallback implements ALiCloudCallback {

    public final CloudConfigurationChildFragment fragment;
    public final String configurationName;
    private final OssCfgConfig selectedConfig;

    public EditFileUploadCallback(CloudConfigurationChildFragment fragment, String configurationName) {
        this.fragment = fragment;
        this.configurationName = configurationName;
        // Reads the fragment's selection at construction, so selectedPosition must not be -1 here;
        // onEditClick checks this before editFileName builds this callback.
        this.selectedConfig = CloudConfigurationChildFragment.getConfigs(fragment).get(CloudConfigurationChildFragment.getSelectedPosition(fragment));
    }

    @Override
    public void onSuccess(SLBaseResult<ALiCloudInfo> result) {
        ALiCloudInfo aLiCloudInfo = result.getData();
        // A null token payload ends the rename with no message and no toast.
        if (aLiCloudInfo != null) {
            // Uses the selection current when the name was submitted, not when the token arrives.
            final OssCfgConfig config = selectedConfig;
            final String fileObjectKey = config.getObjectKey();

            final String cloudCfgFileName = config.getName();
            // The name written to OSS is the submitted name as returned by
            // getFinalConfigurationName.
            final String finalConfigurationName = ScriptCfgConfigurationManager.get().
                    getFinalConfigurationName(configurationName);

            // Keeps everything before the last slash: "cfg/u1/42/main.cfg" with final name
            // "night.cfg" becomes "cfg/u1/42/night.cfg", since File.separator is "/" on Android.
            final String replacedObjectKey = fileObjectKey.substring(0, fileObjectKey.lastIndexOf("/"))
                    + File.separator + finalConfigurationName;

            // renaming on OSS: copy to the new key, then delete the old object
            final AliOssStorage aliOssStorage = new AliOssStorage.StorageBuilder(fragment.getActivity(), aLiCloudInfo).build();
            aliOssStorage.copyFile(fileObjectKey, replacedObjectKey, new CopyFileCallback(this,aliOssStorage,fileObjectKey,config,finalConfigurationName,replacedObjectKey,cloudCfgFileName));
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ToastUtils2.show(fragment.getActivity(), "获取token失败！");
    }
}
