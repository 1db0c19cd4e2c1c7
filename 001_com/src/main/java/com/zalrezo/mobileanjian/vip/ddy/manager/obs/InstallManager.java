/*
 * Starts batch app installs on a set of devices and resumes batches left unfinished. batchInstall
 * asks the server to create the batch, records it in memory and in the LitePal database, then runs
 * an InstallBatchTask. batchInstallInSilent reloads every stored batch on the IO pool and reruns
 * those not already running. Both paths register a batch id in batchTaskRecord under mLock before
 * starting its task, and call releaseBatch when the task reports completion, so two tasks never
 * drive one batch at once.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs;

import android.content.Context;

import com.blankj.utilcode.util.EncodeUtils;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.ddy.entity.LevelDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.BatchInstallResult;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallBatch;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallItem;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.InstallBatchTask;
import app.crypto.prefs.AppSpUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class InstallManager {

    protected static final String TAG = "InstallManager";

    // 单例
    private static volatile InstallManager INSTANCE;

    // 并发锁
    private final Object mLock = new Object();

    // 批量安装本地数据记录
    private Map<String, InstallBatch> batchTaskRecord = new HashMap<>();

    /**
     * Double-checked creation on the volatile field lets every thread see one fully built
     * instance.
     */
    public static InstallManager getInstance() {
        if (INSTANCE == null) {
            synchronized (InstallManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InstallManager();
                }
            }
        }
        return INSTANCE;
    }

    public void batchInstall(long userId, Context context, List<LevelDeviceInfo> list,
                             String appName, String apkPackageName, String apkServerUrl, String extraParam,
                             NetDataCallback netDataCallback) {
        List<Long> deviceIds = new ArrayList<>();
        // Converts each device's DeviceId to a Long for the request; list must be non-null.
        for (int i = 0; i < list.size(); i++) {
            deviceIds.add(Long.valueOf(list.get(i).DeviceId));
        }
        Logger.e("批量安装应用请求同步接口：\n"
                + appName + ",包名：" + apkPackageName + ",Apk地址："
                + apkServerUrl + "，设备列表：" + deviceIds.toString() + ",图标地址："
                + ObsKeyUtils.swapKeyFileToIcon(EncodeUtils.urlDecode(apkServerUrl)));
        OkHttpHelper.getInstance().batchInstall(userId, context, deviceIds, appName, apkPackageName
                , extraParam, new NetDataCallback<BatchInstallResult>() {
                    @Override
                    public void onSuccess(BatchInstallResult data) {
                        // The caller hears of success as soon as the server accepts the request,
                        // before any local recording. It receives null rather than the result, and
                        // an empty result list still counts as success.
                        netDataCallback.onSuccess(null);

                        List<BatchInstallResult.BatchInstallListBean> batchInstallList =
                                data.getBatchInstallList();
                        if (batchInstallList == null || batchInstallList.isEmpty()) {
                            return;
                        }

                        InstallBatch installBatch = new InstallBatch(appName, apkPackageName, apkServerUrl,
                                batchInstallList.get(0).getInstallGuid());
                        // The batch is registered in memory before it is saved and before its task
                        // starts, so a silent pass running at the same moment skips it instead of
                        // starting a second task.
                        synchronized (mLock) {
                            batchTaskRecord.put(installBatch.getBatchId(), installBatch);
                        }
                        // Persisting the batch lets batchInstallInSilent resume it in a later run,
                        // until releaseBatch deletes it.
                        installBatch.save();

                        List<InstallItem> installItems = new ArrayList<>();
                        for (BatchInstallResult.BatchInstallListBean bean : batchInstallList) {
                            installItems.add(new InstallItem(bean.getInstallGuid(),
                                    bean.getLogId(), bean.getDeviceId(), bean.getDeviceToken(),
                                    bean.getDdyunDeviceOrderId()));
                        }

                        // 开始安装任务
                        Logger.e("安装任务：同步本地完成");
                        // Passes the caller's context and true, where the silent resume passes
                        // null and false.
                        new InstallBatchTask(userId, context, installBatch, installItems, true,
                                new InstallBatchTask.OnBatchInstalledCallback() {

                                    @Override
                                    public void onBatchInstalled() {
                                        // 如果安装完成可以删除本地数据
                                        releaseBatch(installBatch);
                                    }
                                })
                                .execute();
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        // Failures are forwarded unchanged; nothing is recorded, so there is
                        // nothing to resume.
                        netDataCallback.onFail(errCode, message);
                        SlLog.d(TAG, "syncInstallResult onFail --> message=" + message);
                    }
                });
    }

    public void batchInstallInSilent() {
        // Runs off the calling thread because it reads the database and may start several tasks.
        IOThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Every stored batch is a candidate, including ones from earlier runs whose
                // records releaseBatch kept because items remained.
                List<InstallBatch> allBatch = LitePal.findAll(InstallBatch.class);

                for (InstallBatch installBatch : allBatch) {
                    // The check and the put share one lock so the same batch never runs twice.
                    // A batch already in progress is skipped, and the pass moves on to the
                    // later batches.
                    synchronized (mLock) {
                        if (batchTaskRecord.get(installBatch.getBatchId()) != null) {
                            Logger.e(batchTaskRecord.get(installBatch.getBatchId()) + "在进行中");
                            continue;
                        }
                        batchTaskRecord.put(installBatch.getBatchId(), installBatch);
                    }

                    // Items are reloaded from the database by batch id, so only those still stored
                    // are resumed.
                    List<InstallItem> installItems = LitePal.where("batchId=?", installBatch.getBatchId())
                            .find(InstallItem.class);

                    Logger.e("静默安装中断的任务：" + installBatch.toString());

                    // The user id comes from stored preferences instead of a caller, and no
                    // Context is available here.
                    new InstallBatchTask(AppSpUtils.getInstance().getUserIdLong(), null, installBatch,
                            installItems, false, new InstallBatchTask.OnBatchInstalledCallback() {
                        @Override
                        public void onBatchInstalled() {
                            Logger.e("静默同步完成：" + installBatch.getBatchId());
                            releaseBatch(installBatch);
                        }
                    })
                            .execute();
                }
            }
        });
    }

    /**
     * Frees the batch for later passes. Its local record is deleted only once no item of it is left
     * unreported; until then it stays available for a silent resume. Removal and the database
     * delete share the lock, so a concurrent pass cannot treat the batch as free while its record
     * still exists.
     */
    private void releaseBatch(InstallBatch installBatch) {
        synchronized (mLock) {
            batchTaskRecord.remove(installBatch.getBatchId());
            if (LitePal.where("batchId=?", installBatch.getBatchId()).find(InstallItem.class).isEmpty()) {
                installBatch.delete();
            }
        }
    }
}
