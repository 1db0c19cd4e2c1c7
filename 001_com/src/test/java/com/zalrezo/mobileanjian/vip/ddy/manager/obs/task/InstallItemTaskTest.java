package com.zalrezo.mobileanjian.vip.ddy.manager.obs.task;

import static org.junit.Assert.assertEquals;

import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

/** Batch install: each device's install is sent to the cloud phone, and a failure is kept for a later report. */
@RunWith(RobolectricTestRunner.class)
public class InstallItemTaskTest {

    @Test
    public void install_stopsAtCloudPhoneDeviceBoundary_andKeepsTheFailure() {
        InstallItem item = new InstallItem("batch1", 7L, 3, "token", 9);
        item.save();
        new InstallItemTask(1L, new DdyOrderInfo(), "http://server/game.apk", "com.game", item, new CountDownLatch(1)).execute();

        InstallItem stored = LitePal.where("batchId=?", "batch1").find(InstallItem.class).get(0);
        assertEquals(InstallItem.INSTALL_STATUS_FAILED_WAIT_SYNC, stored.getInstallStatus());
        assertEquals(DdyOrderHelper.NO_SERVICE, stored.getErrorStr());
    }
}
