package com.zalrezo.mobileanjian.vip.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.GuiActivity;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.function.UserCenterActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragment;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragmentTest;
import com.zalrezo.mobileanjian.vip.manager.DialogQueueManager;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.activity.login.LoginScreensTest;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.remotedebug.upload.RemoteDebuggingManager;
import app.ui.dialog4.PrivacyPolicyDialog;
import app.util2.PrefsUtil;
import lib.common.app.util.DateFormatUtil;
import remote.debugging.ui.PasswordDialog;

/**
 * The user centre as a user reaches it from the main screen (the quick guide's avatar): log in,
 * the library switches, the anti-detection offer after "don't prompt" and the remote debugging
 * code dialog. The servers are not here: their requests are kept unsent and answered in their
 * place.
 */
@RunWith(AppTestRunner.class)
public class UserCentreAccountTest {

    private final List<Request<?>> sent = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void captureRequests() {
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
    }

    @After
    public void forgetServerAndUser() {
        VolleyHttpManager.getInstance().requestQueue = null;
        UserInfoManager.getInstance().clearShareUserInfo();
    }

    private DataRequest sentTo(String part) {
        return LoginScreensTest.sentTo(sent, part);
    }

    private UserCenterFragment openUserCentre() {
        MainActivity main = QuickGuideFragmentTest.openMainScreen();
        while (shadowOf(main).getNextStartedActivity() != null) { }
        QuickGuideFragmentTest.find(main, QuickGuideFragment.class).avatarView5.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                return (UserCenterFragment) f;
            }
        }
        throw new AssertionError("no user centre");
    }

    /** Taps the signed-out nickname and logs in as tom, a VIP; the account and VIP servers answer. */
    private void logIn(UserCenterFragment centre) {
        centre.nickName.performClick();
        Intent intent = shadowOf(centre.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.fl_account_et)).setText("tom");
        ((EditText) login.findViewById(R.id.fl_password_et)).setText("secret");
        login.findViewById(R.id.fl_login_tv).performClick();
        DataRequest account = sentTo("api/Login?");
        account.deliverResponse(account.parser.getData("{\"code\":1,\"data\":{\"UserID\":\"77\",\"UserName\":\"tom\"}}"));
        // The VIP server's answer, already decoded.
        sentTo("/AjApp/AjLogin").deliverResponse("{\"Code\":200,\"Data\":{\"Active\":1,\"ExpireTimeSecond\":86400}}");
    }

    @Test
    public void loginFromTheUserCentreShowsTheUserThere() {
        UserCenterFragment centre = openUserCentre();
        logIn(centre);

        assertEquals("tom", centre.nickName.getText().toString());
        assertFalse(centre.nickName.isEnabled());
        assertEquals(View.VISIBLE, centre.exitAccountText.getVisibility());
    }

    @Test
    public void librarySwitchesWithoutDownloadAddressGoBackOffAndStoreOff() {
        PrefsUtil.putString(app, "share_file_name", "script_orc_download_url", "");
        PrefsUtil.putString(app, "share_file_name", "paddle_orc_download_url", "");
        UserCenterFragment centre = openUserCentre();

        // A tap turns a switch on.
        centre.wordRecognitionSwitch.setChecked(true);
        centre.ocrExSwitch.setChecked(true);

        assertFalse(centre.wordRecognitionSwitch.isChecked());
        assertFalse(centre.ocrExSwitch.isChecked());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(prefs.getBoolean(app.getString(R.string.preference_word_recognition_library), true));
        assertFalse(prefs.getBoolean(app.getString(R.string.preference_ocr_ex_library), true));
    }

    @Test
    public void antiDetectionOfferComesBackAWeekAfterDontPrompt() throws Exception {
        // "Don't prompt" was ticked eight days ago; the start's InitData answer allows the offer.
        PrefsUtil.putString(app, "share_file_name", "is_click_switch_first",
                DateFormatUtil.formatTime(System.currentTimeMillis() - 8 * 86400000L));
        UserInfoManager.getInstance().setIsShowAntiDetectionPackageBox(1);
        EvroTiaManager.getInstance().exit();
        Field queue = DialogQueueManager.class.getDeclaredField("queueMaps");
        queue.setAccessible(true);
        Map<?, ?> queued = (Map<?, ?>) queue.get(DialogQueueManager.getInstance());
        queued.clear();

        // A VIP log-in refreshes the avatars, which ask for the anti-detection package.
        logIn(openUserCentre());
        for (Request<?> request : sent) {
            if (request.getUrl().contains("GetAntiDetectionPackage")) {
                DataRequest offer = (DataRequest) request;
                offer.deliverResponse(offer.parser.getData("{\"Code\":200,\"Data\":{}}"));
            }
        }

        assertTrue(queued.containsKey("EvroTiaExperienceDialog"));
    }

    @Test
    public void remoteDebuggingSwitchComesBackOffAndUsableWhenTheDebugCodeRequestFails_serverNotHere() {
        UserCenterFragment centre = openUserCentre();
        logIn(centre);
        RemoteDebuggingManager.getInstance().setDebugCode(app, "");
        sent.clear();

        centre.remoteDebuggingSwitch.setChecked(true);
        sentTo("GetDebugCode").deliverError(new NoConnectionError());

        assertTrue(centre.remoteDebuggingSwitch.isEnabled());
        assertFalse(centre.remoteDebuggingSwitch.isChecked());
    }

    @Test
    public void codeDialogShowsTheCodeFromTheStartAndCopiesItWithTheChangedPassword() {
        // The app's start asks the server for a debug code when none is stored.
        RemoteDebuggingManager.getInstance().setDebugCode(app, "");
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, "has_show_agreement_privacy_policy_dialog", true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA);
        Robolectric.buildActivity(GuiActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The debug-code server's answer, already decoded.
        sentTo("GetDebugCode").deliverResponse("{\"Code\":200,\"Data\":{\"DebugCode\":\"CODE42\"}}");

        UserCenterFragment centre = openUserCentre();
        logIn(centre);
        centre.remoteDebuggingCodeLayout.performClick();
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        assertEquals("CODE42", dialog.remoteCodeView.getText().toString());

        dialog.passwordInput.setText("secret77");
        dialog.changePasswordView.performClick();
        dialog.copyAllView.performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE42:secret77", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
