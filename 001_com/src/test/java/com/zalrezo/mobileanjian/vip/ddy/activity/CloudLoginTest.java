package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.cloud.api.CloudApi;
import app.crypto.prefs.AppSpUtils;

/**
 * Cloud-phone log-in and register, reached from the web page's "log in to the cloud phone" call,
 * and log-out from the account screen of the mine tab.
 * The cloud-phone server is the stand-in of CloudPhoneRequestsTest; the cloud-phone SDK's log-in
 * answers "not available".
 */
@RunWith(RobolectricTestRunner.class)
public class CloudLoginTest {

    private final CloudPhoneRequestsTest.CloudServer server = new CloudPhoneRequestsTest.CloudServer();
    {
        CloudApi.instance = server;
    }

    @After
    public void tearDown() {
        CloudPhoneRequestsTest.leaveCloud();
        WebViewActivity.needRefreshOnResume = false;
    }

    /** The pay/info web page asks the app for the cloud-phone log-in through its script bridge. */
    private static Intent webPageAsksForCloudLogin() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(WebViewActivity.EXTRA_URL, "https://order.example/pay")).setup().get();
        ((WebViewActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("JsCallAndroid")).toDdyLoginPage();
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void loginSavesTheUserThenStopsAtSdkLogin_cloudSdkNotHere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, webPageAsksForCloudLogin()).setup().get();
        login.mEtPhone.setText("13812345678");
        login.mEtPassword.setText("abc123");
        login.mBtnLogin.performClick();

        assertEquals(Arrays.asList("key", "login 13812345678/abc123"), server.log);
        assertTrue(AppSpUtils.getInstance().isLogin());
        UserInfo user = AppSpUtils.getInstance().getUserInfo();
        assertEquals("77 13812345678 u77", user.getUserId() + " " + user.getPhoneNumber() + " " + user.getUserFolderName());
        assertEquals(DdyOrderHelper.NO_SERVICE, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerLogsInOpensTheCloudPhonesAndClosesLogin_serverNotHere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mBtnRegister.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened.intent).setup().get();
        register.mEtPhoneNumber.setText("13812345678");
        register.mEtVerifyCode.setText("1234");
        register.mEtPassword.setText("abc123");
        register.mBtnRegister.performClick();

        assertEquals(Arrays.asList("key", "register 13812345678/1234/abc123", "login 13812345678/abc123"), server.log);
        assertEquals("77", AppSpUtils.getInstance().getUserInfo().getUserId());
        assertEquals(CMMainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logoutFromTheMineTabSignsOutAndClosesTheCloudScreen() {
        UserInfo user = new UserInfo();
        user.setUserId("77");
        AppSpUtils.getInstance().saveUserInfo(user);
        AppSpUtils.getInstance().setLogin();
        CMMainActivity main = CloudPhoneRequestsTest.open(CMMainActivity.class, null);
        main.mineFragment.getView().findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        AccountActivity account = CloudPhoneRequestsTest.open(AccountActivity.class, opened.intent);
        account.logoutText.performClick();

        assertFalse(AppSpUtils.getInstance().isLogin());
        assertEquals(null, AppSpUtils.getInstance().getUserInfo());
        assertTrue(account.isFinishing());
        shadowOf(main).receiveResult(opened.intent, shadowOf(account).getResultCode(), null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(main.isFinishing());
    }

    @Test
    public void codeRequestStartsTheCountdownAndHoldsTheNextRequest_serverNotHere() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.mEtPhoneNumber.setText("13812345678");
        register.mBtnGetSmsCode.performClick();
        assertEquals(register.getString(R.string.send_verify_code_success), ShadowToast.getTextOfLatestToast());
        assertTrue(register.smsCodeTimer.isRunning());

        register.mBtnGetSmsCode.performClick();
        assertEquals(register.getString(R.string.please_try_again_later), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("code 13812345678"), server.log);
    }

    @Test
    public void login_refusedByServer_showsTheAccountErrorAndStaysSignedOut() {
        server.refusal = "wrong password";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText("13812345678");
        login.mEtPassword.setText("abc123");
        login.mBtnLogin.performClick();

        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.mTvAccountError.getVisibility());
        assertFalse(AppSpUtils.getInstance().isLogin());
    }

    @Test
    public void login_beforeTheSdkKeyArrives_triesTheSdkLoginHalfASecondLater_cloudSdkNotHere() {
        server.keyMissing = true;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText("13812345678");
        login.mEtPassword.setText("abc123");
        login.mBtnLogin.performClick();
        assertEquals("no key", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(LoginActivity.LOGIN_RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
        assertEquals(DdyOrderHelper.NO_SERVICE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cloudLogin_whenAlreadySignedIn_opensTheCloudPhonesDirectly() {
        AppSpUtils.getInstance().setLogin();
        assertEquals(CMMainActivity.class.getName(), webPageAsksForCloudLogin().getComponent().getClassName());
    }
}
