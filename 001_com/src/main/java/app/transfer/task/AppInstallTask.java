/*
 * Installs one app on the device described by an order, then reports the outcome for the item's
 * log id to the cloud API. install() hands off to the device command helper. Its success or
 * failure callback stores status 1 or 2 on the item, saves it and sends the matching report. The
 * report's callback ends the task: an accepted report deletes the item and counts the latch down,
 * while a rejected one only counts down. Every callback path shown ends in one countDown, so one
 * install accounts for one count of the caller's latch.
 */
package app.transfer.task;

import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandContract;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.InstallListResult;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallItem;

import d.h.g.c.f.callback.ResultCallback;
import app.cloud.api.CloudApi;
import com.orhanobut.logger.Logger;

import java.util.concurrent.CountDownLatch;

public class AppInstallTask {
    /**
     * Batch id sent with every result report.
     */
    private long batchId;
    private DdyOrderInfo orderInfo;
    private String apkServerUrl;
    private String packageName;
    private String installPath;
    private InstallItem item;
    /**
     * Shared with the batch and every other install task in it; this task counts it down once.
     */
    private CountDownLatch latch;

    public AppInstallTask(long batchId, DdyOrderInfo orderInfo, String apkServerUrl, String packageName, InstallItem item, CountDownLatch latch) {
        this.batchId = batchId;
        this.orderInfo = orderInfo;
        this.apkServerUrl = apkServerUrl;
        this.packageName = packageName;
        this.item = item;
        this.latch = latch;
    }

    /**
     * Returns at once; the outcome arrives later through the callback, so nothing after this call
     * may assume the install has finished.
     */
    public void install() {
        DdyDeviceCommandHelper.getInstance().installApp(orderInfo, apkServerUrl, packageName, installPath, false, null, new DdyDeviceCommandContract.Callback<Integer>() {
            @Override
            public void success(Integer integer) {
                Logger.d(apkServerUrl + "，安装成功");
                // The status and any error are saved before the report. The item is deleted only
                // when the server accepts the report.
                item.setInstallStatus(1);
                item.save();
                reportSuccess(item.getLogId());
            }

            @Override
            public void failuer(DdyDeviceErrorConstants ddyDeviceErrorConstants, String s) {
                Logger.d(apkServerUrl + "安装失败，错误信息" + ddyDeviceErrorConstants + ",s=" + s);
                // Status 2 is the same code sent in the report. The error text is stored so that a
                // later batch run can resend it through InstallBatchTask.syncFail without
                // installing again.
                item.setInstallStatus(2);
                item.setErrorStr(s);
                item.save();
                reportFailure(item.getLogId(), s);
            }
        });
    }

    /**
     * Sends result code 2 with the device's error text. The server's answer decides whether the
     * item is deleted through finish() or kept with only a count down.
     */
    private void reportFailure(final long logId, String reason) {
        CloudApi.getInstance().sendInstallResult(batchId, null, logId, 2, reason, new ResultCallback<InstallListResult>() {
            @Override
            public void onSuccess(InstallListResult data) {
                Logger.d("logId:" + logId + ",同步失败完成");
                finish();
            }

            @Override
            public void onFail(int code, String reason) {
                Logger.d("logId:" + logId + "，同步失败失败");
                // The item stays saved with status 2, so a later InstallBatchTask run takes its
                // stored-failure branch and reports again.
                latch.countDown();
            }
        });
    }

    /**
     * Same report as reportFailure, with code 1 and an empty reason.
     */
    private void reportSuccess(final long logId) {
        CloudApi.getInstance().sendInstallResult(batchId, null, logId, 1, "", new ResultCallback<InstallListResult>() {
            @Override
            public void onSuccess(InstallListResult data) {
                Logger.d("logId:" + logId + ",同步成功完成");
                finish();
            }

            @Override
            public void onFail(int code, String reason) {
                Logger.d("logId:" + logId + "，同步成功失败");
                // The item stays saved with status 1, so a later batch run resends the success
                // report instead of reinstalling.
                latch.countDown();
            }
        });
    }

    /**
     * Called once the server has accepted either report. A failed report only counts down, so it
     * still releases the batch wait and keeps the item. Exactly one count per install.
     */
    private void finish() {
        item.delete();
        latch.countDown();
    }
}
