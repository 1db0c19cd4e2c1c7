/*
 * Processes one install batch on an IO thread. Each item is optionally persisted, then routed by
 * its status: 0 fetches order details and hands off to InstallItemTask, 1 reports success, and 2
 * reports the stored failure to the server. A CountDownLatch sized to the item count is shared
 * with every InstallItemTask, and each item counts it down once, after its report succeeds or
 * fails. The IO thread waits on the latch, then posts UpdateInstallListEvent and calls the
 * callback.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs.task;

import android.content.Context;

import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.InstallListResult;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.IOThreadManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallBatch;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallItem;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

public class InstallBatchTask {

    private List<InstallItem> mInstallItemList;

    private InstallBatch mInstallBatch;
    private OnBatchInstalledCallback mOnBatchInstalledCallback;
    private long mUserId;
    private CountDownLatch mCountDownLatch;
    private Context mContext;
    /**
     * When true, every item is saved before its status is read, so a fresh batch exists locally
     * before any install starts.
     */
    private boolean mNewTask;

    public InstallBatchTask(long userId, Context context, InstallBatch installBatch, List<InstallItem> installItems, boolean newTask, OnBatchInstalledCallback onBatchInstalledCallback) {
        mUserId = userId;
        mContext = context;
        mInstallItemList = installItems;
        mInstallBatch = installBatch;
        mNewTask = newTask;
        mOnBatchInstalledCallback = onBatchInstalledCallback;
    }

    public void execute() {
        // Created anew on each execute. With an empty item list the count is 0, so await returns
        // at once and the event and callback fire straight away.
        mCountDownLatch = new CountDownLatch(mInstallItemList.size());
        Logger.e("多多云安装任务启动：" + mInstallBatch.getAppName() + ",共有" + mInstallItemList.size() + "个任务");
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (InstallItem installItem : mInstallItemList) {
                    if (mNewTask) {//新任务先持久化
                        installItem.save();
                    }
                    switch (installItem.getInstallStatus()) {
                        case 0:
                            //重新获取订单详情后再安装
                            try {
                                // Pauses 50 ms before each order-detail request; an interruption
                                // is only logged and the request still goes out.
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The order info arrives by callback. On success, the install is
                            // handed to an InstallItemTask that shares this latch, so this item's
                            // count-down happens inside that task.
                            DdyOrderHelper.getInstance().requestOrderDetail(installItem.getDdyunDeviceOrderId(), Constants.UCID, installItem.getDeviceToken(), null, new DdyOrderContract.TCallback<DdyOrderInfo>() {
                                @Override
                                public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                                    InstallItemTask installItemTask = new InstallItemTask(mUserId, ddyOrderInfo, mInstallBatch.getApkServerUrl(), mInstallBatch.getApkPackageName(), installItem, mCountDownLatch);
                                    installItemTask.execute();
                                }

                                @Override
                                public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
                                    Logger.e("requestOrderDetail onFail -->ddyOrderErrorConstants =" + ddyOrderErrorConstants + ",s=" + s);
                                    // The error text is saved before reporting, so the record
                                    // carries it if the report fails and is retried.
                                    installItem.setErrorStr(s);
                                    installItem.save();
                                    sendFailedRequest(installItem, s);
                                }
                            });
                            break;
                        case 1://同步结果，成功完成
                            // Status 1 means the install already succeeded on an earlier run and
                            // only the server report is still outstanding.
                            sendSuccessRequest(installItem);
                            break;
                        case 2:
                            sendFailedRequest(installItem, installItem.getErrorStr());
                            break;
                    }
                }
                try {
                    // Blocks this IO thread until every item has reported once. The event and the
                    // callback therefore run on this thread, not the main thread.
                    mCountDownLatch.await();
                    Logger.e("进行清理任务:" + mInstallBatch.getApkServerUrl());
                    EventBus.getDefault().post(new DDYEvent.UpdateInstallListEvent());
                    Logger.e("回调为空：" + (mOnBatchInstalledCallback == null));
                    if (mOnBatchInstalledCallback != null) {
                        mOnBatchInstalledCallback.onBatchInstalled();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendSuccessRequest(InstallItem installItem) {
        // Result code 1 with an empty error string marks success; sendFailedRequest sends 2 with
        // the stored error.
        OkHttpHelper.getInstance().sendInstallResult(mUserId, null, installItem.getLogId(), 1, "", new NetDataCallback<InstallListResult>() {
            @Override
            public void onSuccess(InstallListResult installListResult) {
                Logger.e("logId:" + installItem.getLogId() + ",同步成功完成");
                countDown(installItem);
            }

            @Override
            public void onFail(int i, String s) {
                Logger.e("logId:" + installItem.getLogId() + "，同步成功失败");
                // The latch still drops so that the batch can finish, but the record is kept, with
                // its status, to be reported again.
                mCountDownLatch.countDown();
            }
        });
    }

    private void sendFailedRequest(InstallItem installItem, String errorStr) {
        OkHttpHelper.getInstance().sendInstallResult(mUserId, null, installItem.getLogId(), 2, errorStr, new NetDataCallback<InstallListResult>() {
            @Override
            public void onSuccess(InstallListResult installListResult) {
                Logger.e("logId:" + installItem.getLogId() + ",同步失败完成");
                countDown(installItem);
            }

            @Override
            public void onFail(int i, String s) {
                Logger.e("logId:" + installItem.getLogId() + "，同步失败失败");
                mCountDownLatch.countDown();
            }
        });
    }

    private void countDown(InstallItem installItem) {
        // The local record is deleted before counting down. This runs only once the server has
        // accepted the report; a failed report keeps its record so it can be reported again.
        installItem.delete();
        mCountDownLatch.countDown();
    }

    /**
     * Invoked on the IO thread after every item has counted down the latch.
     */
    public interface OnBatchInstalledCallback {
        void onBatchInstalled();
    }
}
