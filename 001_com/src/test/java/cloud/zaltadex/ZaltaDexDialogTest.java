package cloud.zaltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The device "more" dialog: restart is refused while the device is busy, and a confirmed restart goes to the cloud-phone service. */
@RunWith(RobolectricTestRunner.class)
public class ZaltaDexDialogTest {
    private static final int MENU_RESTART = 3;

    private ZaltaDexDialog showFor(int status) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloudDeviceInfo device = new CloudDeviceInfo();
        device.setStatus(status);
        device.setDdyunDeviceOrderId(34567L);
        ZaltaDexDialog dialog = new ZaltaDexDialog(activity, device);
        dialog.show();
        return dialog;
    }

    private void tapMenu(ZaltaDexDialog dialog, int position) {
        dialog.menuAdapter.getOnItemClickListener().onItemClick(dialog.menuAdapter, null, position);
    }

    @Test
    public void restart_whileDeviceInMaintenance_isRefused() {
        ZaltaDexDialog dialog = showFor(5);
        tapMenu(dialog, MENU_RESTART);
        assertEquals("设备启动中...", ShadowToast.getTextOfLatestToast());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void confirmedRestart_stopsAtCloudPhoneServiceBoundary() {
        ZaltaDexDialog dialog = showFor(2);
        tapMenu(dialog, MENU_RESTART);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // No cloud-phone service is here: the order service answers with a failure.
        assertEquals("重启设备失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, dialog.deviceInfo.getStatus());
        assertFalse(dialog.isShowing());
    }
}
