/*
 * Handles the reply to a cloud credential request made for a rename. On success, it builds an OSS
 * storage client from the returned credentials. It then copies the selected configuration's object
 * to a key with the new name in the same folder, and CopyFileCallback continues from there. On
 * failure, it only shows a toast.
 */
package com.zalrezo.mobileanjian.vip.activity.main.fragment;

import app.util2.ToastUtil;

import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.model.bean.OssCfgConfig;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import java.io.File;

import cloud.obvivia.storage.AliOssStorage;

public class RenameUploadCallback extends EditFileUploadCallback {

    public final CloudConfigurationChildFragment fragment;
    public final String newName;

    public RenameUploadCallback(CloudConfigurationChildFragment fragment,
                                String newName) {
        super(fragment, newName);
        this.fragment = fragment;
        this.newName = newName;
    }

    @Override
    public void onSuccess(SLBaseResult<ALiCloudInfo> baseResult) {
        ALiCloudInfo cloudInfo = baseResult.getData();
        // Without data, nothing is copied and no message is shown.
        if (null == cloudInfo) {
            return;
        }
        // The configuration at the fragment's selected position is the one renamed, so that
        // position must index the list.
        OssCfgConfig ossCfgConfig = CloudConfigurationChildFragment.getConfigs(fragment)
                .get(CloudConfigurationChildFragment.getSelectedPosition(fragment));
        String srcObjectKey = ossCfgConfig.getObjectKey();
        String name = ossCfgConfig.getName();
        String finalName = ScriptCfgConfigurationManager.get()
                .getFinalConfigurationName(newName);
        // The source key must contain a slash. For example, "a/b/old" with final name "new" gives
        // "a/b" plus the separator plus "new".
        String destObjectKey = srcObjectKey.substring(0, srcObjectKey.lastIndexOf("/"))
                + File.separator + finalName;
        AliOssStorage ossHelper = new AliOssStorage.StorageBuilder(fragment.getActivity(), cloudInfo).build();
        // 1 执行改名操作 -> 回调#@link CopyFileCallback#onSuccess
        ossHelper.copyFile(srcObjectKey, destObjectKey,
                new CopyFileCallback(this, ossHelper, srcObjectKey, ossCfgConfig, finalName, destObjectKey, name)
        );
    }

    @Override
    public void onFailure(int stateCode, String message) {
        // Every failure shows the same fixed message, whatever the code or message.
        ToastUtil.showToast(fragment.getActivity(), "获取token失败！");
    }
}
