package cloud.zaltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.ddy.dialog.CMZaltaDexDialog;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.zalrezo.mobileanjian.vip.ddy.manager.OkHttpHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cloud.api.CloudApi;
import d.h.g.c.f.callback.ResultCallback;

/** The device "more" dialog: restart is refused while the device is busy, and a confirmed restart goes to the cloud-phone service. */
@RunWith(RobolectricTestRunner.class)
public class ZaltaDexDialogTest {
    private static final int MENU_ENTER = 0;
    private static final int MENU_RESTART = 3;

    @After
    public void tearDown() throws Exception {
        CloudApi.instance = null;
        useOkHttpHelper(null);
    }

    private static void useOkHttpHelper(OkHttpHelper helper) throws Exception {
        Field instance = OkHttpHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, helper);
    }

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

    @Test
    public void enter_whileDeviceInfoFailedToLoad_closesWithoutEntering_serverNotHere() {
        CloudApi.instance = new CloudApi() {
            @Override
            public void getDeviceInfo(Context context, long userId, long deviceId, boolean isLoading, ResultCallback<CloudDeviceInfo> callback) {
                callback.onFail(-1, "server not here");
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The install records open the dialog with a device id only.
        ZaltaDexDialog dialog = new ZaltaDexDialog(activity, 42L);
        dialog.show();
        tapMenu(dialog, MENU_ENTER);

        assertNull(dialog.deviceInfo);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cmTwin_enter_whileDeviceInfoFailedToLoad_closesWithoutEntering_serverNotHere() throws Exception {
        useOkHttpHelper(new OkHttpHelper() {
            @Override
            public void getDeviceInfo(Context context, long userId, long deviceId, boolean isShowDialog, NetDataCallback<CloudDeviceInfo> callback) {
                callback.onFail(-1, "server not here");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CMZaltaDexDialog dialog = new CMZaltaDexDialog(activity, 42L);
        dialog.show();
        RecyclerView menu = dialog.findViewById(R.id.rv_menu_list);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, 1920);
        menu.findViewHolderForAdapterPosition(MENU_ENTER).itemView.performClick();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static CloudDeviceInfo runningPhone() {
        CloudDeviceInfo device = new CloudDeviceInfo();
        device.setStatus(2);
        device.setDdyunDeviceOrderId(34567L);
        return device;
    }

    @Test
    public void lookupAnsweringAfterClose_leavesNoScreenshotPolling_serverNotHere() {
        List<ResultCallback<CloudDeviceInfo>> lookups = new ArrayList<>();
        CloudApi.instance = new CloudApi() {
            @Override
            public void getDeviceInfo(Context context, long userId, long deviceId, boolean isLoading, ResultCallback<CloudDeviceInfo> callback) {
                lookups.add(callback);
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZaltaDexDialog dialog = new ZaltaDexDialog(activity, 42L);
        dialog.show();
        dialog.dismiss();
        // The device lookup answers after the user closed the dialog; each screenshot fetch then
        // fails, as no cloud-phone service is here.
        lookups.get(0).onSuccess(runningPhone());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertFalse(dialog.handler.hasMessages(ZaltaDexDialog.MSG_SCREENSHOT));
    }

    @Test
    public void cmTwin_lookupAnsweringAfterClose_leavesNoScreenshotPolling_serverNotHere() throws Exception {
        List<NetDataCallback<CloudDeviceInfo>> lookups = new ArrayList<>();
        useOkHttpHelper(new OkHttpHelper() {
            @Override
            public void getDeviceInfo(Context context, long userId, long deviceId, boolean isShowDialog, NetDataCallback<CloudDeviceInfo> callback) {
                lookups.add(callback);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CMZaltaDexDialog dialog = new CMZaltaDexDialog(activity, 42L);
        dialog.show();
        dialog.dismiss();
        lookups.get(0).onSuccess(runningPhone());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        Field handler = CMZaltaDexDialog.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        assertFalse(((Handler) handler.get(dialog)).hasMessages(CMZaltaDexDialog.MSG_DEVICE_SCREEN_SHOT));
    }
}
