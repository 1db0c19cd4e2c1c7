package app.remotedebug.upload;

import android.content.Context;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.connection.service.BaseContext;
import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;
import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.pbmsg.Proto;
import com.google.protobuf.ByteString;

import java.io.File;

import app.remotedebug.callback.ALiCloudCallback;
import cloud.obvivia.storage.AliOssStorage;

/**
 * Handles the token answer for one screenshot. It uploads the file to storage under a timestamped
 * key, then passes the resulting URL to the PC link.
 */
public class ScreenShotUploader implements ALiCloudCallback
{
    public final RemoteDebuggingManager reporter;
    public final long timestamp;
    public final Context context;
    public final String filePath;
    public final String clientId;

    public ScreenShotUploader(RemoteDebuggingManager reporter, long timestamp, Context context, String filePath, String clientId)
    {
        this.reporter = reporter;
        this.timestamp = timestamp;
        this.context = context;
        this.filePath = filePath;
        this.clientId = clientId;
    }

    @Override
    public void onSuccess(SLBaseResult<ALiCloudInfo> slBaseResult)
    {
        String tag = RemoteDebuggingManager.getTag();

        // The uploading flag is cleared as soon as a token answer arrives, before the upload
        // starts, so another screenshot can begin while this one transfers.
        RemoteDebuggingManager.setUploadingScreenShot(false);

        ALiCloudInfo aLiCloudInfo = slBaseResult.getData();
        // Without data nothing is uploaded and nothing is reported to the PC.
        if (aLiCloudInfo == null) {
            return;
        }

        // The key is the storage path, then the timestamp, then .zip. For example, path shots/ and
        // timestamp 1234 give shots/1234.zip.
        String objectKey = aLiCloudInfo.getOssStoragePath() + timestamp + ".zip";
        tag = RemoteDebuggingManager.getTag();

        String logMessage = "getALICloudTokenAndSendScreenShot --> getALiCloudTokenSuccess objectKey=" + objectKey;


        tag = RemoteDebuggingManager.getTag();
        logMessage = "getALiCloudTokenSuccess --> getAliCloundAccessKeyId=" + aLiCloudInfo.getAliCloundAccessKeyId();

        tag = RemoteDebuggingManager.getTag();
        logMessage = "getALiCloudTokenSuccess --> getAliCloundAccessKeySecret=" + aLiCloudInfo.getAliCloundAccessKeySecret();

        tag = RemoteDebuggingManager.getTag();
        logMessage = "getALiCloudTokenSuccess --> ossBucket=" + aLiCloudInfo.getOssBucket();

        tag = RemoteDebuggingManager.getTag();
        logMessage = "getALiCloudTokenSuccess --> getAliCloundSecurityToken=" + aLiCloudInfo.getAliCloundSecurityToken();

        AliOssStorage aliOssStorage = new AliOssStorage.StorageBuilder(context, aLiCloudInfo).build();
        aliOssStorage.uploadFile(filePath, objectKey, new AliOssStorage.TransferCallback()
        {
            @Override
            public void onSuccess(String serverUrl, String objectKey)
            {
                String tag1 = RemoteDebuggingManager.getTag();
                String logMessage = "RDOSSUtils uploadFile --> uploadSuc serverUrl=" + serverUrl + ",fileName=" + objectKey;
                int sesstionDirection = 1;
                // Display rotation constants run 0 to 3 for 0, 90, 180 and 270 degrees, so an even
                // value means 0 or 180.
                int rotation = ((WindowManager) BaseContext.getContext()
                        .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                        .getRotation();

                // 旋转为0或180度时为"1"，否则为"0"
                if (rotation % 2 == 0)
                {
                    sesstionDirection = 1;
                } else {
                    sesstionDirection = 0;
                }

                ByteString byteString = ByteString.copyFromUtf8(serverUrl);
                // Message, session id and payload are all set before notifyScriptReady is called.
                // The session id field carries the orientation flag.
                ConnectPCParamManager.getInstance().setMessage(clientId);
                ConnectPCParamManager.getInstance().setSessionId(sesstionDirection + "");
                ConnectPCParamManager.getInstance().setPayload(byteString);
                reporter.notifyScriptReady();

                // The local file is removed only after a successful upload. On failure it stays on
                // disk.
                SlFileUtil.deleteSingleFile(new File(filePath));
            }

            @Override
            public void onFailure(String fileName)
            {
                String tag = RemoteDebuggingManager.getTag();
                String logMessage = "RDOSSUtils uploadFile  --> uploadFail fileName=" + fileName;
                // Upload failures are reported to the PC as a failed SCREEN_SHOT with an UNKNOWN
                // code.
                reporter.reportResultToPc(Proto.Message.ActionType.SCREEN_SHOT, Proto.Message.State.FAILED, Proto.Message.ErrorCode.UNKNOWN);
            }

            @Override
            public void onProgress(long currentSize, long totalSize)
            {
                String tag = RemoteDebuggingManager.getTag();
                String logMessage = "RDOSSUtils uploadFile 1 --> uploadProgress currentSize=" + currentSize
                        + ", totalSize=" + totalSize;
            }
        });
    }

    @Override
    public void onFailure(int code, String msg)
    {
        String tag = RemoteDebuggingManager.getTag();
        String logMessage = "getALICloudTokenAndSendScreenShot --> getALiCloudTokenFailure message=" + msg;

        // A token failure also clears the uploading flag and reports the screenshot as failed.
        RemoteDebuggingManager.setUploadingScreenShot(false);
        reporter.reportResultToPc(Proto.Message.ActionType.SCREEN_SHOT, Proto.Message.State.FAILED, Proto.Message.ErrorCode.UNKNOWN);
    }
}
