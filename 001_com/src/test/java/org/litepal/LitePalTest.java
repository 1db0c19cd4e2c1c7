package org.litepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallBatch;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean.InstallItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The install batches of the cloud-phone module are kept in SQLite through the LitePal replacement. */
@RunWith(RobolectricTestRunner.class)
public class LitePalTest {

    @Test
    public void savesFindsAndDeletesModels() {
        // LitePal keeps its database open across tests: the install items start from none.
        for (InstallItem left : LitePal.findAll(InstallItem.class)) {
            left.delete();
        }
        InstallBatch batch = new InstallBatch("Game", "com.game", "http://server/game.apk", "b1");
        assertTrue(batch.save());
        new InstallItem("b1", 7L, 3, "tok", 9).save();
        new InstallItem("b2", 8L, 4, "tok2", 10).save();
        InstallItem unsaved = new InstallItem("b1", 1L, 1, "x", 1);
        assertEquals(0, unsaved.delete());

        List<InstallBatch> batches = LitePal.findAll(InstallBatch.class);
        assertEquals(1, batches.size());
        assertEquals("com.game", batches.get(0).getApkPackageName());
        assertEquals("b1", batches.get(0).getBatchId());

        List<InstallItem> items = LitePal.where("batchId=?", "b1").find(InstallItem.class);
        assertEquals(1, items.size());
        assertEquals(7L, items.get(0).getLogId());
        assertEquals(3, items.get(0).getDeviceId());

        items.get(0).setInstallStatus(InstallItem.INSTALL_STATUS_SUCCESS_WAIT_SYNC);
        assertTrue(items.get(0).save());
        assertEquals(InstallItem.INSTALL_STATUS_SUCCESS_WAIT_SYNC,
                LitePal.where("batchId=?", "b1").find(InstallItem.class).get(0).getInstallStatus());
        assertEquals(2, LitePal.findAll(InstallItem.class).size());

        assertEquals(1, batches.get(0).delete());
        assertEquals(0, LitePal.findAll(InstallBatch.class).size());
    }
}
