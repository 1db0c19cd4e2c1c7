package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bumptech.glide.request.Request;
import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.zalrezo.ddy.media.bean.DdyUserInfo;
import com.zalrezo.ddysdk.device.media.DdyDeviceMediaContract;
import com.zalrezo.ddysdk.device.media.DdyDeviceMediaHelper;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.fragment.CMCloudMobileDeviceFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cloud.api.CloudApi;
import app.dialogs.DeviceMenuPopup;
import d.h.g.c.f.callback.ResultCallback;
import stream.StreamModeManager;

/**
 * The cloud phone's remote view: tapping a phone in the device list, and the remote view screen
 * with its menu popup. The cloud-phone SDK is a stand-in that answers "not available" to every
 * order, playback and device switch; the cloud-phone server (device list) is answered here.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteViewTest {

    /** Stands for the cloud-phone server: lists two phones and answers a refresh of the first. */
    static class CloudServer extends CloudApi {
        @Override
        public void getDeviceList(Context context, long userId, boolean isLoading, ResultCallback<List<CloudDeviceInfo>> callback) {
            callback.onSuccess(Arrays.asList(phone(11L, "A1"), phone(12L, "A2")));
        }

        @Override
        public void getDeviceInfo(Context context, long userId, long deviceId, boolean isLoading, ResultCallback<CloudDeviceInfo> callback) {
            CloudDeviceInfo fresh = phone(11L, "A1");
            fresh.setRemark("refreshed");
            callback.onSuccess(fresh);
        }
    }

    /** Keeps the key codes the screen sends to the media service. */
    static class KeyRecorder extends DdyDeviceMediaHelper {
        final List<String> sent = new ArrayList<>();

        KeyRecorder(Context context) {
            super(context);
        }

        @Override
        public void doKeyEvent(long orderId, int keyCode) {
            sent.add(orderId + ":" + keyCode);
        }
    }

    /** Keeps the order, user id and device token of each device switch the screen sends. */
    static class SwitchRecorder extends DdyDeviceMediaHelper {
        final List<String> sent = new ArrayList<>();

        SwitchRecorder(Context context) {
            super(context);
        }

        @Override
        public void changeMedia(long orderId, String ucid, String deviceToken, DdyDeviceMediaContract.Callback callback) {
            sent.add(orderId + " " + ucid + " " + deviceToken);
            super.changeMedia(orderId, ucid, deviceToken, callback);
        }
    }

    static CloudDeviceInfo phone(long orderId, String no) {
        CloudDeviceInfo info = new CloudDeviceInfo();
        info.setDdyunDeviceOrderId(orderId);
        info.setDeviceNo(no);
        info.setDeviceToken("token" + orderId);
        info.setStatus(2);
        info.setExpireTimeSecond(3600);
        return info;
    }

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        CloudApi.instance = new CloudServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        CloudApi.instance = null;
        Constants.DDY_SDK_APP_KEY_HAS_INIT = false;
        Constants.UCID = "";
        // the stored preferences outlive a test
        SPUtils.getInstance().remove("mode", true);
        SPUtils.getInstance().remove("StreamRate", true);
        SPUtils.getInstance().remove(DeviceMediaActivity.USER_INFO_PREF_KEY, true);
        SPUtils.getInstance().remove(DeviceMediaActivity.DEVICE_TOKEN_PREF_KEY, true);
    }

    private static List<String> toasts() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            TextView message = view == null ? null : (TextView) view.findViewById(android.R.id.message);
            texts.add(message != null ? message.getText().toString() : null);
        }
        return texts;
    }

    private static String failure(Context context, String reason) {
        return context.getString(R.string.device_connect_failure_prompt, reason);
    }

    /**
     * Opens the remote view as the phone page does after a tap on a running phone (what it stores,
     * then its launch intent), on a fresh install: no stream mode has been picked yet.
     */
    private DeviceMediaActivity openRemoteView() {
        DdyUserInfo info = new DdyUserInfo();
        info.OrderId = 11L;
        SPUtils.getInstance().put(DeviceMediaActivity.USER_INFO_PREF_KEY, new Gson().toJson(info));
        Activity phonePage = Robolectric.buildActivity(Activity.class).get();
        DeviceMediaActivity.launch(phonePage, 11L, "token11");
        Intent intent = shadowOf(phonePage).getNextStartedActivity();
        ActivityController<DeviceMediaActivity> c = Robolectric.buildActivity(DeviceMediaActivity.class, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The floating menu button reacts to a tap gesture, not to performClick. */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0));
    }

    /** The cloud-phone tab with its device pages, once the app key has been fetched. */
    private CMCloudMobileDeviceFragment openFirstPhonePage() {
        Constants.DDY_SDK_APP_KEY_HAS_INIT = true;
        ActivityController<CMMainActivity> c = Robolectric.buildActivity(CMMainActivity.class).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return (CMCloudMobileDeviceFragment) c.get().cloudMobileFragment.fragments.get(1);
    }

    @Test
    public void tapOnPhonePage_orderDetailFails_cloudSdkNotHere() {
        CMCloudMobileDeviceFragment page = openFirstPhonePage();
        page.getView().findViewById(R.id.iv_content).performClick();
        assertTrue(toasts().contains(failure(page.getActivity(), DdyOrderHelper.NO_SERVICE)));
        // the phone's order is kept for the remote view, which is not opened without the order detail
        String stored = SPUtils.getInstance().getString(DeviceMediaActivity.USER_INFO_PREF_KEY);
        assertEquals(11L, new Gson().fromJson(stored, DdyUserInfo.class).OrderId);
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
    }

    @Test
    public void phonePreview_cloudSdkNotHere() throws InterruptedException {
        CMCloudMobileDeviceFragment page = openFirstPhonePage();
        ImageView preview = page.getView().findViewById(R.id.iv_content);
        // the page asks for a screenshot 2 s after it shows a running phone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        BackgroundWork.finish();
        // the image loader decodes on its own threads; its request for the view ends complete
        BackgroundWork.until(() -> ((Request) preview.getTag()).isComplete());
        Bitmap bad = BitmapFactory.decodeResource(page.getResources(), R.drawable.bg_phone_bad);
        assertEquals(bad.getPixel(1, 1), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void leavingRemoteView_refreshesThePhonesPage_serverNotHere() {
        CMCloudMobileDeviceFragment page = openFirstPhonePage();
        openRemoteView();
        controllers.remove(1).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("refreshed", ((TextView) page.getView().findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void remoteViewWithoutAStoredOrder_closes() {
        Activity phonePage = Robolectric.buildActivity(Activity.class).get();
        DeviceMediaActivity.launch(phonePage, 11L, "token11");
        ActivityController<DeviceMediaActivity> c =
                Robolectric.buildActivity(DeviceMediaActivity.class, shadowOf(phonePage).getNextStartedActivity()).create();
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void remoteViewOnAFreshInstallStreamsInAutoMode_cloudSdkNotHere() {
        DeviceMediaActivity screen = openRemoteView();
        List<String> shown = toasts();
        // the order detail and then the playback both reach the SDK stand-in
        assertEquals(failure(screen, DdyOrderHelper.NO_SERVICE), shown.get(0));
        assertTrue(shown.get(shown.size() - 1).startsWith(failure(screen, DdyOrderHelper.NO_SERVICE)));
        assertTrue(screen.resolutionPopup.tvResolutionAuto.isChecked());
    }

    @Test
    public void backOnceOpensMenu_backTwiceAsksThenCloses() {
        DeviceMediaActivity screen = openRemoteView();
        screen.onBackPressed();
        assertTrue(screen.exitPending);
        assertTrue(screen.resolutionPopup.isShowing());
        screen.onBackPressed();
        assertTrue(screen.exitDialog.isShowing());
        assertFalse(screen.isFinishing());
        screen.exitDialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitItemInMenu_closesWithoutAsking() {
        DeviceMediaActivity screen = openRemoteView();
        tap(screen.menuView);
        screen.resolutionPopup.exitLayout.performClick();
        assertFalse(screen.exitDialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApart_doNotClose() {
        DeviceMediaActivity screen = openRemoteView();
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(screen.exitPending);
        screen.onBackPressed();
        assertFalse(screen.exitDialog.isShowing());
    }

    @Test
    public void keyButtonsSendBackHomeAndRecents() {
        DeviceMediaActivity screen = openRemoteView();
        KeyRecorder keys = new KeyRecorder(screen);
        screen.mediaHelper = keys;
        ViewGroup bar = (ViewGroup) screen.bottomView;
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
        }
        assertEquals(Arrays.asList("11:4", "11:3", "11:187"), keys.sent);
    }

    @Test
    public void virtualKeyItemHidesKeyBarAndRemembersIt() {
        DeviceMediaActivity screen = openRemoteView();
        screen.resolutionPopup.virtualKeyLayout.performClick();
        assertEquals(View.GONE, screen.bottomView.getVisibility());
        assertEquals(screen.getString(R.string.text_keyboard), screen.resolutionPopup.virtualKeyText.getText().toString());
    }

    @Test
    public void pickAutoInResolutionMenu_storesRateAndKeepsStream() {
        DeviceMediaActivity screen = openRemoteView();
        int before = toasts().size();
        tap(screen.menuView);
        screen.resolutionPopup.resolutionLayout.performClick();
        assertEquals(View.VISIBLE, screen.resolutionPopup.switchResolutionLayout.getVisibility());
        screen.resolutionPopup.tvResolutionAuto.performClick();
        assertFalse(screen.resolutionPopup.isShowing());
        assertEquals(StreamModeManager.MODE_AUTO, SPUtils.getInstance().getString("mode", ""));
        assertEquals(StreamModeManager.RATE_1500, SPUtils.getInstance().getString("StreamRate", ""));
        List<String> shown = toasts();
        // no reconnect: only the "switched" toast follows
        assertEquals(before + 1, shown.size());
        assertTrue(shown.get(before).startsWith("已切换到"));
    }

    @Test
    public void uploadItemOpensUploadScreenForThisPhone() {
        DeviceMediaActivity screen = openRemoteView();
        tap(screen.menuView);
        screen.resolutionPopup.uploadLayout.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(UploadManagerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(UploadManagerActivity.EXTRA_IS_FROM_CLOUD_DEVICE, false));
        assertEquals(11L, started.getLongExtra(UploadManagerActivity.EXTRA_CLOUD_DEVICE_ORDER_ID, 0L));
        assertEquals("token11", started.getStringExtra(UploadManagerActivity.EXTRA_CLOUD_DEVICE_TOKEN));
        assertFalse(screen.resolutionPopup.isShowing());
    }

    @Test
    public void switchToOtherPhoneFromMenu_cloudSdkNotHere() {
        DeviceMediaActivity screen = openRemoteView();
        tap(screen.menuView);
        assertTrue(screen.resolutionPopup.adapter.getData().get(0).isChecked());
        screen.resolutionPopup.itemClickListener.onItemClick(screen.resolutionPopup.adapter, null, 1);
        assertTrue(screen.resolutionPopup.adapter.getData().get(1).isChecked());
        assertEquals(12L, screen.mediaConfig.getDuration());
        List<String> shown = toasts();
        assertEquals("A2切换失败:" + DdyOrderHelper.NO_SERVICE, shown.get(shown.size() - 1));
    }

    @Test
    public void switchToOtherPhone_sendsTheUsersIdAndTheStreamsDeviceToken_cloudSdkNotHere() {
        Constants.UCID = "u77";
        DeviceMediaActivity screen = openRemoteView();
        SwitchRecorder media = new SwitchRecorder(screen);
        screen.mediaHelper = media;
        tap(screen.menuView);
        screen.resolutionPopup.itemClickListener.onItemClick(screen.resolutionPopup.adapter, null, 1);
        // the stream was played with the user's id and an empty device token; the switch sends the same
        assertEquals(Arrays.asList("12 u77 "), media.sent);
    }

    @Test
    public void phoneListShrinksWithoutTheCurrentPhone_pickingAPhoneStillSwitches_cloudSdkNotHere() {
        DeviceMediaActivity screen = openRemoteView();
        tap(screen.menuView);
        screen.resolutionPopup.itemClickListener.onItemClick(screen.resolutionPopup.adapter, null, 1);
        screen.resolutionPopup.layoutRight.performClick();
        // the second phone has expired: the list now holds only the first one
        CloudApi.instance = new CloudServer() {
            @Override
            public void getDeviceList(Context context, long userId, boolean isLoading, ResultCallback<List<CloudDeviceInfo>> callback) {
                callback.onSuccess(Arrays.asList(phone(11L, "A1")));
            }
        };
        tap(screen.menuView);
        screen.resolutionPopup.itemClickListener.onItemClick(screen.resolutionPopup.adapter, null, 0);
        assertEquals(11L, screen.mediaConfig.getDuration());
        List<String> shown = toasts();
        assertEquals("A1切换失败:" + DdyOrderHelper.NO_SERVICE, shown.get(shown.size() - 1));
    }

    @Test
    public void openMenuShowsRoundTripTimeWithItsColour() {
        DeviceMediaActivity screen = openRemoteView();
        tap(screen.menuView);
        DeviceMenuPopup menu = screen.resolutionPopup;
        menu.updateSpeed("0/60.4/0/0");
        assertEquals(R.drawable.dot_green, shadowOf(menu.dotView.getBackground()).getCreatedFromResId());
        menu.updateSpeed("0/200/0/0");
        assertEquals(R.drawable.dot_yellow, shadowOf(menu.dotView.getBackground()).getCreatedFromResId());
        menu.updateSpeed("0/200.5/0/0");
        assertEquals(R.drawable.dot_red, shadowOf(menu.dotView.getBackground()).getCreatedFromResId());
        assertEquals("Speed: 201 ms", menu.speedText.getText().toString());
        menu.updateSpeed("0/5/0");
        assertEquals(R.drawable.dot_red, shadowOf(menu.dotView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void slowNetworkInAutoMode_offersLowerRate_confirmReconnects_cloudSdkNotHere() {
        DeviceMediaActivity screen = openRemoteView();
        for (int i = 0; i < 6; i++) {
            screen.mediaConfig.onNetworkStats("0/350.2/0/0");
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.networkDialog.isShowing());
        int before = toasts().size();
        screen.networkDialog.findViewById(R.id.tv_positive).performClick();
        assertEquals(StreamModeManager.RATE_600, SPUtils.getInstance().getString("StreamRate", ""));
        List<String> shown = toasts();
        // the stream restarts at the new rate, and the playback reaches the SDK stand-in again
        assertTrue(shown.size() > before);
        assertTrue(shown.get(shown.size() - 1).startsWith(failure(screen, DdyOrderHelper.NO_SERVICE)));
    }
}
