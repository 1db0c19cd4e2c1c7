package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.CMBaseResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.BatchInstallResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.DdyAppKeyResult;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.InstallListResult;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsKeyUtils;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallBatch;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallItem;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;
import com.zalrezo.mobileanjian.vip.ddy.upload.InstallRecordFragment;
import com.zalrezo.mobileanjian.vip.ddy.upload.LoopbackStorage;
import com.zalrezo.mobileanjian.vip.ddy.upload.UploadCompletedFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.cloud.api.CloudApi;
import cloud.zaltadex.ZaltaDexDialog;
import d.h.g.c.f.callback.ResultCallback;

/**
 * Batch install: an uploaded app is sent from the finished-uploads list to the ticked cloud phones,
 * the batch is kept, and each phone's result is reported. The app server, the cloud storage and the
 * cloud-phone SDK are not here: the server calls are answered by stand-ins, the storage is played on
 * a loopback port, and the SDK stand-in answers every order "not available", so each phone's result
 * is reported as a failure with that text.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchInstallTest {

    /** Stands for the cloud-phone server's group and phone lists: group 1 holds phones 42 and 43; phone 99's group 2 is not listed. */
    static class CloudServer extends CloudApi {
        InstallListResult records = new InstallListResult();

        @Override
        public void getDeviceGroupList(Context context, long userId, boolean isLoading, ResultCallback<List<CMDeviceGroup>> callback) {
            callback.onSuccess(Collections.singletonList(new CMDeviceGroup("Farm", 1L)));
        }

        @Override
        public void getDeviceList(Context context, long userId, boolean isLoading, ResultCallback<List<CloudDeviceInfo>> callback) {
            callback.onSuccess(Arrays.asList(phone(42L, 1L), phone(43L, 1L), phone(99L, 2L)));
        }

        private static CloudDeviceInfo phone(long id, long group) {
            CloudDeviceInfo phone = new CloudDeviceInfo();
            phone.setDeviceId(id);
            phone.setGroupId(group);
            return phone;
        }

        @Override
        public void getDdyAppKey(Context context, boolean isLoading, ResultCallback<CMBaseResult<DdyAppKeyResult>> callback) {
            callback.onFail(-1, "server not here");
        }

        @Override
        public void getDeviceInfo(Context context, long userId, long deviceId, boolean isLoading, ResultCallback<CloudDeviceInfo> callback) {
            callback.onSuccess(phone(deviceId, 1L));
        }

        @Override
        public void getInstallList(long userId, Context context, ResultCallback<InstallListResult> callback) {
            callback.onSuccess(records);
        }
    }

    /** Stands for the app server's install calls: keeps what was sent and answers at once. */
    static class InstallServer extends OkHttpHelper {
        final List<String> sent = new CopyOnWriteArrayList<>();
        final CountDownLatch reported = new CountDownLatch(1);
        String refusal;

        @Override
        public void batchInstall(long uid, Context context, List<Long> deviceList, String appName, String packageName,
                                 String appIcon, NetDataCallback<BatchInstallResult> callback) {
            sent.add(deviceList + " " + appName + " " + packageName + " " + appIcon);
            if (refusal != null) {
                callback.onFail(500, refusal);
                return;
            }
            BatchInstallResult.BatchInstallListBean bean = new BatchInstallResult.BatchInstallListBean();
            bean.setInstallGuid("guid-1");
            bean.setLogId(7L);
            bean.setDeviceId(42);
            BatchInstallResult result = new BatchInstallResult();
            result.setBatchInstallList(Collections.singletonList(bean));
            callback.onSuccess(result);
        }

        @Override
        public void sendInstallResult(long userId, Context context, long logId, int installStatus, String errorLog,
                                      NetDataCallback<InstallListResult> callback) {
            sent.add("log " + logId + " status " + installStatus + " " + errorLog
                    + " batches kept " + LitePal.where("batchId=?", "guid-1").find(InstallBatch.class).size());
            if (refusal != null) {
                callback.onFail(500, refusal);
            } else {
                callback.onSuccess(null);
            }
            reported.countDown();
        }
    }

    private final CloudServer cloudServer = new CloudServer();
    private final InstallServer installServer = new InstallServer();
    private ActivityController<UploadManagerActivity> uploadScreen;
    private ActivityController<CMMainActivity> homeScreen;

    {
        CloudApi.instance = cloudServer;
        CloudPhoneRequestsTest.useOkHttpHelper(installServer);
    }

    /** The batch runs on the IO thread: lets it end, then tells whether its record is deleted. */
    private static boolean batchDone() {
        BackgroundWork.finish();
        return LitePal.where("batchId=?", "guid-1").find(InstallBatch.class).isEmpty();
    }

    private LoopbackStorage storage;

    @Before
    public void storageOnLoopback() throws Exception {
        storage = new LoopbackStorage();
    }

    @After
    public void tearDown() throws Exception {
        batchDone();
        if (uploadScreen != null) {
            uploadScreen.pause().stop().destroy();
        }
        if (homeScreen != null) {
            homeScreen.pause().stop().destroy();
        }
        CloudApi.instance = null;
        CloudPhoneRequestsTest.useOkHttpHelper(null);
        storage.close();
    }

    /** Opens the device picker from the "install" button of an uploaded app on the finished-uploads tab. */
    private CMSelectDeviceActivity openPickerFromFinishedUploads() {
        uploadScreen = Robolectric.buildActivity(UploadManagerActivity.class).setup();
        UploadManagerActivity upload = uploadScreen.get();
        EventBus.getDefault().post(new DDYEvent.OpenTransferListEvent(1, false));
        ShadowLooper.idleMainLooper();
        UploadCompletedFragment finished = null;
        for (Fragment page : upload.transferListFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof UploadCompletedFragment) {
                finished = (UploadCompletedFragment) page;
            }
        }
        // The storage service that lists the finished uploads is not here: the row is given to the list.
        finished.adapter.setNewData(new ArrayList<>(Collections.singletonList(RealUploadTask.completedTask(
                ObsKeyUtils.wrapApkObjKey("farm"), "Farm", "com.farm", "apk"))));
        finished.recyclerView.measure(0, 0);
        finished.recyclerView.layout(0, 0, 1000, 1000);
        finished.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_go_to_install).performClick();

        Intent picker = shadowOf(upload).getNextStartedActivity();
        return Robolectric.buildActivity(CMSelectDeviceActivity.class, picker).setup().get();
    }

    private static void tickFirstPhone(CMSelectDeviceActivity picker) {
        RecyclerView list = picker.deviceGroupList;
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_sub_status).performClick();
    }

    @Test
    public void tickedPhoneGetsTheAppAndItsResultIsReported_serverAndCloudSdkNotHere() throws Exception {
        CMSelectDeviceActivity picker = openPickerFromFinishedUploads();
        tickFirstPhone(picker);

        picker.installButton.performClick();

        String key = ObsKeyUtils.wrapApkObjKey("farm");
        assertEquals("[42] Farm com.farm " + ObsKeyUtils.getHostAndPath() + ObsKeyUtils.swapKeyFileToIcon(
                com.blankj.utilcode.util.EncodeUtils.urlEncode(key)), installServer.sent.get(0));
        assertTrue(picker.isFinishing());
        assertEquals(picker.getString(R.string.installing), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(uploadScreen.get().transferListFragment.installRecordTab.isChecked());

        assertTrue(installServer.reported.await(1, TimeUnit.MINUTES));
        assertEquals("log 7 status 2 " + DdyOrderHelper.NO_SERVICE + " batches kept 1", installServer.sent.get(1));
        assertTrue(batchDone());
    }

    @Test
    public void installWithNoPhoneTickedAsksForOneAndSendsNothing() {
        CMSelectDeviceActivity picker = openPickerFromFinishedUploads();

        picker.installButton.performClick();

        assertEquals("请选择设备！", ShadowToast.getTextOfLatestToast());
        assertTrue(installServer.sent.isEmpty());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void tickingAGroupSelectsEachOfItsPhonesAndOnlyListedGroupsShow_serverNotHere() {
        CMSelectDeviceActivity picker = openPickerFromFinishedUploads();
        assertEquals(3, picker.adapter.getData().size());

        picker.deviceGroupList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_status).performClick();
        picker.installButton.performClick();

        assertTrue(installServer.sent.get(0).startsWith("[42, 43] Farm"));
    }

    @Test
    public void refusedInstallShowsTheServersMessageAndKeepsThePickerOpen_serverNotHere() {
        installServer.refusal = "phone expired";
        CMSelectDeviceActivity picker = openPickerFromFinishedUploads();
        tickFirstPhone(picker);

        picker.installButton.performClick();

        assertEquals("phone expired", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        assertEquals(1, installServer.sent.size());
    }

    @Test
    public void interruptedBatchIsReportedAgainWhenTheCloudPhoneHomeOpens_serverNotHere() throws Exception {
        new InstallBatch("Farm", "com.farm", "http://files.example/farm.apk", "guid-1").save();
        InstallItem installed = new InstallItem("guid-1", 7L, 42, "token", 9);
        installed.setInstallStatus(InstallItem.INSTALL_STATUS_SUCCESS_WAIT_SYNC);
        installed.save();

        homeScreen = Robolectric.buildActivity(CMMainActivity.class).setup();

        // Installed before the interruption: reported as installed, without installing again.
        assertTrue(installServer.reported.await(1, TimeUnit.MINUTES));
        assertEquals("log 7 status 1  batches kept 1", installServer.sent.get(0));
        assertTrue(batchDone());
        assertTrue(LitePal.where("batchId=?", "guid-1").find(InstallItem.class).isEmpty());
    }

    @Test
    public void interruptedBatchWhoseReportIsRefusedIsKeptForTheNextPass_serverNotHere() throws Exception {
        installServer.refusal = "try later";
        new InstallBatch("Farm", "com.farm", "http://files.example/farm.apk", "guid-1").save();
        InstallItem installed = new InstallItem("guid-1", 7L, 42, "token", 9);
        installed.setInstallStatus(InstallItem.INSTALL_STATUS_SUCCESS_WAIT_SYNC);
        installed.save();

        homeScreen = Robolectric.buildActivity(CMMainActivity.class).setup();

        try {
            assertTrue(installServer.reported.await(1, TimeUnit.MINUTES));
            assertFalse(batchDone());
            assertEquals(1, LitePal.where("batchId=?", "guid-1").find(InstallItem.class).size());
        } finally {
            // The stored rows outlive the test, so the kept ones go here.
            for (InstallItem item : LitePal.where("batchId=?", "guid-1").find(InstallItem.class)) {
                item.delete();
            }
            for (InstallBatch batch : LitePal.where("batchId=?", "guid-1").find(InstallBatch.class)) {
                batch.delete();
            }
        }
    }

    @Test
    public void installRecordsTabListsTheServersRecordsAndOpensTheirDetailAndPhone_serverNotHere() {
        InstallListResult.InstallLog phone = new InstallListResult.InstallLog();
        phone.DeviceNo = "A1";
        phone.DeviceId = "42";
        InstallListResult.InstallLogListBean record = new InstallListResult.InstallLogListBean();
        record.setAppName("Farm");
        record.setInstallStatus(1);
        record.setInstallLogSuccess(new ArrayList<>(Collections.singletonList(phone)));
        cloudServer.records.setInstallLogList(new ArrayList<>(Collections.singletonList(record)));
        uploadScreen = Robolectric.buildActivity(UploadManagerActivity.class).setup();
        EventBus.getDefault().post(new DDYEvent.OpenTransferListEvent(-1, false));
        ShadowLooper.idleMainLooper();

        uploadScreen.get().transferListFragment.installRecordLayout.performClick();
        ShadowLooper.idleMainLooper();

        InstallRecordFragment records = null;
        for (Fragment page : uploadScreen.get().transferListFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof InstallRecordFragment) {
                records = (InstallRecordFragment) page;
            }
        }
        assertEquals(View.VISIBLE, records.recyclerView.getVisibility());
        records.recyclerView.measure(0, 0);
        records.recyclerView.layout(0, 0, 1000, 1000);
        View row = records.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Farm", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.tv_show_detail).performClick();
        records.recyclerView.measure(0, 0);
        records.recyclerView.layout(0, 0, 1000, 1000);
        row = records.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_install_status).getVisibility());
        TextView installedOn = row.findViewById(R.id.tv_install_success);
        assertEquals("A1", installedOn.getText().toString());

        // The phone number is a link to that phone's menu.
        ((Spanned) installedOn.getText()).getSpans(0, 2, ClickableSpan.class)[0].onClick(installedOn);
        ShadowLooper.idleMainLooper();
        assertEquals(42L, ((ZaltaDexDialog) ShadowDialog.getLatestDialog()).deviceInfo.getDeviceId());
    }
}
