/*
 * Receives the outcome of uploading a file to cloud storage for a ScriptFunctionFragemnt. Both
 * outcomes re-enable operations on the fragment, record the same analytics event, and post a
 * success or failure toast to the fragment's handler so it runs on that handler's thread. When
 * uploadMode is 1, the local file at path is deleted whether the upload succeeded or failed.
 */
package scriptset.listener;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptFunctionFragemnt;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;

import app.util.FileUtils2;
import app.util2.ToastUtils2;
import cloud.obvivia.storage.AliOssStorage;

public class CloudUploadCallback
        implements AliOssStorage.TransferCallback {
    public final ScriptFunctionFragemnt fragment;
    public final int uploadMode;
    public final String path;

    public CloudUploadCallback(ScriptFunctionFragemnt fragment, int uploadMode, String path) {
        this.fragment = fragment;
        this.uploadMode = uploadMode;
        this.path = path;
    }

    @Override
    public void onSuccess(String serverUrl, String fileName) {
        // Re-enabled first, so the fragment accepts further actions even if a later step here
        // throws.
        ScriptFunctionFragemnt.setCanOperate(fragment, true);
        ScriptFunctionFragemnt.getLogTag();
        String message = "uploadFileALiCloud --> uploadSuc serverUrl=" + serverUrl + ", fileName=" + fileName;
        AppBuriedClickAgent.get().onEvent(fragment.getActivity(), 1054, "新建配置方案时", "");
        ScriptFunctionFragemnt.getHandler(fragment).post(() -> ToastUtils2.show(BaseApplication.getInstance(), "同步云端成功！"));
        if (uploadMode == 1) {
            FileUtils2.deleteFile(path);
        }
    }

    @Override
    public void onFailure(String msg) {
        // Failure takes the same steps as success; only the toast text differs.
        ScriptFunctionFragemnt.setCanOperate(fragment, true);
        ScriptFunctionFragemnt.getLogTag();
        String message = "uploadFileALiCloud --> uploadFail msg=" + msg;
        AppBuriedClickAgent.get().onEvent(fragment.getActivity(), 1054, "新建配置方案时", "");

        ScriptFunctionFragemnt.getHandler(fragment).post(() -> ToastUtils2.show(BaseApplication.getInstance(), "同步云端失败！"));
        if (uploadMode == 1) {
            FileUtils2.deleteFile(path);
        }
    }

    @Override
    public void onProgress(long consumed, long fileLength) {

    }
}
