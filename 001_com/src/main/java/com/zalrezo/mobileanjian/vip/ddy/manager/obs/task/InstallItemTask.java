/*
 * Installs the batch's APK on the device that the order info describes, through
 * DdyDeviceCommandHelper. The outcome is written into the install item (status 1 on success, 2
 * with the error text on failure) and saved, then reported to the server. Whichever way the report
 * goes, the shared latch from InstallBatchTask drops exactly once.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs.task;

import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandContract;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.InstallListResult;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallItem;
import com.orhanobut.logger.Logger;

import java.util.concurrent.CountDownLatch;

public class InstallItemTask {

    private long userId;
    private DdyOrderInfo ddyOrderInfo;
    private String apkServerUrl;
    private String apkPackageName;
    private String activityName;
    private CountDownLatch countDownLatch;
    private InstallItem installItem;

    public InstallItemTask(long userId, DdyOrderInfo ddyOrderInfo, String apkServerUrl, String apkPackageName, InstallItem installItem, CountDownLatch countDownLatch) {
        this.userId = userId;
        this.ddyOrderInfo = ddyOrderInfo;
        this.apkServerUrl = apkServerUrl;
        this.apkPackageName = apkPackageName;
        this.installItem = installItem;
        this.countDownLatch = countDownLatch;
    }

    public void execute() {
        // The status is saved before reporting. If the report fails, the record keeps status 1 or
        // 2, and a later InstallBatchTask run sends it through its report-only branch instead of
        // installing again.
        DdyDeviceCommandHelper.getInstance().installApp(ddyOrderInfo, apkServerUrl, apkPackageName, activityName, false, null, new DdyDeviceCommandContract.Callback<Integer>() {
            @Override
            public void success(Integer integer) {
                Logger.e(apkServerUrl + "，安装成功");
                installItem.setInstallStatus(1);
                installItem.save();
                sendSuccessRequest(installItem.getLogId());
            }

            @Override
            public void failuer(DdyDeviceErrorConstants ddyDeviceErrorConstants, String s) {
                Logger.e(apkServerUrl + "安装失败，错误信息" + ddyDeviceErrorConstants + ",s=" + s);
                installItem.setInstallStatus(2);
                installItem.setErrorStr(s);
                installItem.save();
                sendFailedRequest(installItem.getLogId(), s);
            }
        });
    }

    private void sendFailedRequest(long logId, String errorStr) {
        // Result code 2 carries the device's error text. Code 1 with an empty string is used for
        // success below.
        OkHttpHelper.getInstance().sendInstallResult(userId, null, logId, 2, errorStr, new NetDataCallback<InstallListResult>() {
            @Override
            public void onSuccess(InstallListResult installListResult) {
                Logger.e("logId:" + logId + ",同步失败完成");
                countDown();
            }

            @Override
            public void onFail(int i, String s) {
                Logger.e("logId:" + logId + "，同步失败失败");
                countDownLatch.countDown();
            }
        });
    }

    private void sendSuccessRequest(long logId) {
        OkHttpHelper.getInstance().sendInstallResult(userId, null, logId, 1, "", new NetDataCallback<InstallListResult>() {
            @Override
            public void onSuccess(InstallListResult installListResult) {
                Logger.e("logId:" + logId + ",同步成功完成");
                countDown();
            }

            @Override
            public void onFail(int i, String s) {
                Logger.e("logId:" + logId + "，同步成功失败");
                countDownLatch.countDown();
            }
        });
    }

    /**
     * Runs once the server has accepted the report, so only then is the record deleted. A failed
     * report only drops the shared latch and keeps the record to be reported again.
     */
    private void countDown() {
        installItem.delete();
        countDownLatch.countDown();
    }
}
