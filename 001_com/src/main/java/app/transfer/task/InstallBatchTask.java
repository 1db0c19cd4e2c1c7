/*
 * Runs one batch of install items on TaskExecutor. It waits until all items have been settled,
 * then posts a list-update event and calls the finish listener. An item's stored status picks its
 * path. Status 0 fetches the order detail and hands off to AppInstallTask. Status 1 resends a
 * success report and status 2 resends a failure report. Each of these paths shares finishLatch,
 * which start() sizes to the item count, and counts it down once; an accepted report also deletes
 * the item.
 */
package app.transfer.task;

import android.content.Context;

import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.InstallListResult;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallBatch;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallItem;

import d.h.g.c.f.callback.ResultCallback;
import app.cloud.api.CloudApi;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import app.obs.upload.TaskExecutor;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class InstallBatchTask {
    private long batchId;
    private Context context;
    private List<InstallItem> items;
    private InstallBatch batch;
    /**
     * When true, each item is saved before it is processed, so its status survives for a later
     * run.
     */
    private boolean persist;
    /**
     * Created in start(), which must run before any sync callback can count it down.
     */
    private CountDownLatch finishLatch;
    private FinishListener listener;

    public interface FinishListener {
        void onFinish();
    }

    public InstallBatchTask(long batchId, Context context, InstallBatch batch, List<InstallItem> items, boolean persist, FinishListener listener) {
        this.batchId = batchId;
        this.context = context;
        this.items = items;
        this.batch = batch;
        this.persist = persist;
        this.listener = listener;
    }

    /**
     * Returns at once; all work, including the blocking await, runs on TaskExecutor. An empty list
     * makes a zero-count latch, so await returns straight away and the event and listener still
     * fire.
     */
    public void start() {
        finishLatch = new CountDownLatch(items.size());
        Logger.d("多多云安装任务启动：" + batch.getAppName() + ",共有" + items.size() + "个任务");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (final InstallItem item : items) {
                    if (persist) {
                        item.save();
                    }
                    // The codes match AppInstallTask: 0 not yet installed, 1 installed but not
                    // reported, 2 failed but not reported.
                    switch (item.getInstallStatus()) {
                        case 0:
                            try {
                                // Short pause before each order request. An interrupt is only
                                // printed, and the loop carries on.
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Asynchronous; the loop moves on without waiting, so several order
                            // requests and installs can be in flight at once.
                            DdyOrderHelper.getInstance().requestOrderDetail(item.getDdyunDeviceOrderId(), Constants.UCID, item.getDeviceToken(), null, new DdyOrderContract.TCallback<DdyOrderInfo>() {
                                @Override
                                public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                                    // Passes finishLatch so that the install task, not this class,
                                    // counts down for this item.
                                    new AppInstallTask(batchId, ddyOrderInfo, batch.getApkServerUrl(), batch.getApkPackageName(), item, finishLatch).install();
                                }

                                @Override
                                public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
                                    Logger.d("requestOrderDetail onFail -->ddyOrderErrorConstants =" + ddyOrderErrorConstants + ",s=" + s);
                                    // The status is left at 0. If the failure report is also
                                    // rejected, the saved item is kept and a later run tries the
                                    // install again.
                                    item.setErrorStr(s);
                                    item.save();
                                    syncFail(item, s);
                                }
                            });
                            break;
                        case 1:
                            syncSuccess(item);
                            break;
                        case 2:
                            syncFail(item, item.getErrorStr());
                            break;
                    }
                }
                try {
                    // every item counts down once its result has been reported
                    finishLatch.await();
                    Logger.d("进行清理任务:" + batch.getApkServerUrl());
                    // Reached only after every count is in, on the executor thread.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DDYEvent.UpdateInstallListEvent());

                    Logger.d("回调为空：" + (listener == null));
                    if (listener != null) {
                        listener.onFinish();
                    }
                } catch (InterruptedException e) {
                    // If interrupted, neither the event nor the listener runs.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resends code 1 for an item that an earlier run installed but could not report; the server
     * contract matches AppInstallTask.reportSuccess.
     */
    private void syncSuccess(final InstallItem item) {
        CloudApi.getInstance().sendInstallResult(batchId, null, item.getLogId(), 1, "", new ResultCallback<InstallListResult>() {
            @Override
            public void onSuccess(InstallListResult data) {
                Logger.d("logId:" + item.getLogId() + ",同步成功完成");
                finishItem(item);
            }

            @Override
            public void onFail(int code, String reason) {
                Logger.d("logId:" + item.getLogId() + "，同步成功失败");
                // The item is kept with its status unchanged, for the next run.
                finishLatch.countDown();
            }
        });
    }

    /**
     * Reports code 2 with the given text. Used both for items stored as failed and for items whose
     * order detail could not be fetched.
     */
    private void syncFail(final InstallItem item, String error) {
        CloudApi.getInstance().sendInstallResult(batchId, null, item.getLogId(), 2, error, new ResultCallback<InstallListResult>() {
            @Override
            public void onSuccess(InstallListResult data) {
                Logger.d("logId:" + item.getLogId() + ",同步失败完成");
                finishItem(item);
            }

            @Override
            public void onFail(int code, String reason) {
                Logger.d("logId:" + item.getLogId() + "，同步失败失败");
                finishLatch.countDown();
            }
        });
    }

    /**
     * Called once the server has accepted a report, so only then is the item deleted. A failed
     * report only counts down and keeps the item to be reported again.
     */
    private void finishItem(InstallItem item) {
        item.delete();
        finishLatch.countDown();
    }
}
