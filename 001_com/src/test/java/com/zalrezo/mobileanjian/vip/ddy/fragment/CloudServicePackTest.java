package com.zalrezo.mobileanjian.vip.ddy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.CMMainActivity;
import com.zalrezo.mobileanjian.vip.ddy.activity.LoginActivity;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.ddy.constant.Constants;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMWeViewPayInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.cloud.api.CloudApi;
import app.cloud.api.ServerConfig;
import app.crypto.prefs.AppSpUtils;
import app.crypto.prefs.ClickFilter;
import app.crypto.prefs.CryptoHelper;
import app.event.ActionEvents;
import d.h.g.c.f.callback.ResultCallback;

/**
 * Cloud service packs: buying a phone and renewing one. The app builds the pack page's address with
 * the user's sealed parameters and opens it in its web page; the order/billing server behind that
 * page is not here, so the tests stop at the page's intent and at the bridge the page calls.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServicePackTest {

    /** Stands for the cloud-phone server: answers the phone list with the given phones. */
    static class CloudServer extends CloudApi {
        List<CloudDeviceInfo> phones = new ArrayList<>();
        final List<String> asked = new ArrayList<>();

        @Override
        public void getDeviceList(Context context, long userId, boolean isLoading, ResultCallback<List<CloudDeviceInfo>> callback) {
            asked.add("list");
            callback.onSuccess(phones);
        }

        @Override
        public void getDeviceInfo(Context context, long userId, long deviceId, boolean isLoading, ResultCallback<CloudDeviceInfo> callback) {
            asked.add("phone " + deviceId);
        }
    }

    private final CloudServer server = new CloudServer();
    private ActivityController<CMMainActivity> cloudPhones;

    @Before
    public void setUp() throws Exception {
        CloudApi.instance = server;
        Constants.DDY_SDK_APP_KEY_HAS_INIT = true;
        ServerConfig.endTime = 5;
        AppSpUtils.getInstance().putString(AppSpUtils.USER_INFO_KEY, "{\"UserId\":\"77\"}");
        resetClickFilter();
    }

    @After
    public void tearDown() throws Exception {
        if (cloudPhones != null) {
            cloudPhones.pause().stop().destroy();
        }
        CloudApi.instance = null;
        Constants.DDY_SDK_APP_KEY_HAS_INIT = false;
        ServerConfig.endTime = 0;
        resetClickFilter();
    }

    private static void resetClickFilter() throws Exception {
        Field last = ClickFilter.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(ClickFilter.getInstance(), 0);
    }

    /** The address must be base + "?Data=" + the JSON sealed with the index R + "&R=" + R. */
    private static void assertSealed(String base, String json, String url) {
        assertTrue(url, url.startsWith(base + "?Data="));
        Uri uri = Uri.parse(url);
        int r = Integer.parseInt(uri.getQueryParameter("R"));
        assertEquals(CryptoHelper.encryptCm(json, r), uri.getQueryParameter("Data"));
    }

    private CMMainActivity openCloudPhones() {
        cloudPhones = Robolectric.buildActivity(CMMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return cloudPhones.get();
    }

    @Test
    public void addPhonePageOpensThePackListWithSealedUser_orderServerNotHere() {
        CMMainActivity main = openCloudPhones();
        main.findViewById(R.id.tv_add_device).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(main.getString(R.string.purchase_cloud_device), page.getStringExtra(WebViewActivity.EXTRA_TITLE));
        assertSealed("https://order.vendor.example/CloudServicePack/List",
                "{\"UserId\":77,\"AppId\":5,\"DDYSDKType\":2}", page.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void renewOnAPhonePageOpensTheRenewListForThatPhone_thenReloadsIt_orderServerNotHere() {
        CloudDeviceInfo phone = new CloudDeviceInfo();
        phone.setDeviceId(9);
        phone.setExpireTimeSecond(3600);
        server.phones = Collections.singletonList(phone);
        CMMainActivity main = openCloudPhones();
        main.findViewById(R.id.tv_renew_upgrade).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.renew_upgrade), page.getStringExtra(WebViewActivity.EXTRA_TITLE));
        assertSealed("http://order.example/CloudServicePack/RenewList",
                "{\"UpgradeCardType\":0,\"DeviceId\":9,\"ServicePackId\":0,\"PaymentMethod\":0,\"CashPayPlatformType\":0,"
                        + "\"OrderType\":0,\"BuyNum\":0,\"UserId\":77,\"AppId\":5,\"DDYSDKType\":2}",
                page.getStringExtra(WebViewActivity.EXTRA_URL));

        assertEquals(Collections.singletonList("list"), server.asked);
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("list", "phone 9"), server.asked);
    }

    @Test
    public void buyFromTheMineTab_thenThePhoneListIsLoadedAgain_orderServerNotHere() {
        CMMainActivity main = openCloudPhones();
        main.findViewById(R.id.btn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.mineFragment.isHidden());
        main.findViewById(R.id.layout_buy_cloud_phone).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL)
                .startsWith("https://order.cloudphone.example/CloudServicePack/List?Data="));
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("list", "list"), server.asked);
    }

    @Test
    public void mineTabOpensAfterTheCloudScreenIsRecreated() {
        openCloudPhones();
        cloudPhones.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CMMainActivity main = cloudPhones.get();
        main.findViewById(R.id.btn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.mineFragment.isHidden());
    }

    private static ActivityController<WebViewActivity> openPackPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, "https://order.vendor.example/CloudServicePack/List")
                .putExtra(WebViewActivity.EXTRA_TITLE, "Packs");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    /** What the page calls as "JsCallAndroid". */
    private static WebViewActivity.JsBridge bridge(WebViewActivity page) {
        return (WebViewActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("JsCallAndroid");
    }

    @Test
    public void packPageAsksTheAppToSealItsPayParamsWithTheUser_payServerNotHere() {
        WebViewActivity page = openPackPage().get();
        assertEquals("Packs", page.titleView.getText().toString());

        String payUrl = bridge(page).aLiPayPrepare("https://order.vendor.example/Pay/Ali",
                "{\"ServicePackId\":12,\"PaymentMethod\":2,\"UserId\":1,\"DDYSDKType\":2}");
        assertSealed("https://order.vendor.example/Pay/Ali",
                "{\"UpgradeCardType\":0,\"DeviceId\":0,\"ServicePackId\":12,\"PaymentMethod\":2,\"CashPayPlatformType\":0,"
                        + "\"OrderType\":0,\"BuyNum\":0,\"UserId\":77,\"AppId\":5,\"DDYSDKType\":2}", payUrl);
    }

    @Test
    public void payAppLinksLeaveThePage_otherLinksStayIn_backWalksThemBeforeClosing() {
        WebViewActivity page = openPackPage().get();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        client.shouldOverrideUrlLoading(page.webView, "alipay://pay?order=1");
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("alipay://pay?order=1", out.getDataString());

        client.shouldOverrideUrlLoading(page.webView, "https://order.vendor.example/CloudServicePack/Detail");
        assertEquals("https://order.vendor.example/CloudServicePack/Detail", shadowOf(page.webView).getLastLoadedUrl());
        // Robolectric's WebView keeps no history of its own: record the two pages a device's would.
        shadowOf(page.webView).pushEntryToHistory("https://order.vendor.example/CloudServicePack/List");
        shadowOf(page.webView).pushEntryToHistory("https://order.vendor.example/CloudServicePack/Detail");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void titleBarBackClosesThePageAfterAMoment() {
        WebViewActivity page = openPackPage().get();
        page.backButton.performClick();
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageLoadError_showsTheErrorAndItsButtonLoadsThePageAgain_serverNotHere() {
        WebViewActivity page = openPackPage().get();
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, -2, "net down", "https://order.vendor.example/CloudServicePack/List");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("net down", ((TextView) dialog.findViewById(R.id.id_tv_message)).getText().toString());
        dialog.findViewById(R.id.id_tv_known).performClick();
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageAsksForTheCloudPhoneLogin_onReturnItLoadsTheMemberPayPage() {
        ActivityController<WebViewActivity> controller = openPackPage();
        WebViewActivity page = controller.get();
        bridge(page).toDdyLoginPage();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        controller.pause().resume();
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("http://order.shop.example/AJPay?Data="));
        assertFalse(WebViewActivity.needRefreshOnResume);
    }

    /** The app's main screen, as far as the pay result goes: it reloads the member on a load event. */
    public static class MainScreen {
        int reloads;

        public void onEvent(ActionEvents.LoadEvent event) {
            reloads++;
        }
    }

    @Test
    public void paidOnThePage_appIsToldToReloadTheMember() {
        MainScreen main = new MainScreen();
        de.greenrobot.event.EventBus.getDefault().register(main);
        try {
            WebViewActivity page = openPackPage().get();
            bridge(page).AjPaySuccess();
            assertEquals(1, main.reloads);
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(main);
        }
    }

    @Test
    public void payParamsReadBackFromAParcelKeepEveryField() {
        CMWeViewPayInfo pay = new CMWeViewPayInfo(new CMBaseRequestValueInfo());
        pay.UserId = 77;
        pay.DeviceId = 9;
        pay.ServicePackId = 12;
        pay.PaymentMethod = 2;
        pay.CashPayPlatformTypeValue = "ali";
        pay.BuyNum = 3;
        pay.DeviceIds = Arrays.asList(9L, 10L);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(pay, 0);
        parcel.setDataPosition(0);
        CMWeViewPayInfo back = parcel.readParcelable(CMWeViewPayInfo.class.getClassLoader());
        parcel.recycle();

        assertEquals(new Gson().toJson(pay), new Gson().toJson(back));
    }
}
