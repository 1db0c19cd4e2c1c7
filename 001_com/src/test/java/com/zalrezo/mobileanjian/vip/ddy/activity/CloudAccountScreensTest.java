package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Cloud-phone log-in and register pages check the input before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountScreensTest {

    @Test
    public void login_withNumberOutsideMobileRanges_showsPhoneError() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The page's key request (its host is not here) fails and says so within this test.
        BackgroundWork.until(() -> ShadowToast.shownToastCount() > 0);
        activity.mEtPhone.setText("12812345678");
        activity.mEtPassword.setText("abc123");
        activity.mBtnLogin.performClick();
        assertEquals(activity.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void register_withShortPassword_showsFormatError() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("1234");
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc");
        activity.findViewById(R.id.tv_register_and_login).performClick();
        assertEquals(activity.getString(R.string.password_format_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getCode_withMalformedPhone_showsPhoneErrorAndStartsNoCountdown() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("2381234567");
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        assertEquals(activity.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.smsCodeTimer);
    }
}
