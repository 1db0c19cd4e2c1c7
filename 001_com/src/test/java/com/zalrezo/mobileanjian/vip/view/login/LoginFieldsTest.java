package com.zalrezo.mobileanjian.vip.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The account, email and password fields of the register and forgot-password forms: each hands
 * back the entered value or "" after telling the user what is wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFieldsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountNamesAreMeasuredWithWideCharactersCountingTwice() {
        TelView tel = new TelView(app);
        tel.setText(" 张三 ");
        assertEquals("张三", tel.getTel());

        tel.setText("张");
        assertEquals("", tel.getTel());
        assertEquals(app.getString(com.zalrezo.mobileanjian.vip.R.string.login_phone_min), toast());
    }

    @Test
    public void accountNamesWithASpecialCharacterAnywhereAreRefused() {
        TelView tel = new TelView(app);
        tel.setText("player!one");
        assertEquals("", tel.getTel());
        assertEquals(app.getString(com.zalrezo.mobileanjian.vip.R.string.login_phone_special_character), toast());
    }

    @Test
    public void emailsMustLookLikeAnAddress() {
        EmailView email = new EmailView(app);
        email.setText("user@example.com");
        assertEquals("user@example.com", email.getTel());
        email.setText("user-at-example");
        assertEquals("", email.getTel());
        assertEquals(app.getString(com.zalrezo.mobileanjian.vip.R.string.login_email_error), toast());
    }

    @Test
    public void emailsWithAOneLetterNameOrALongEndingAreTaken() {
        EmailView email = new EmailView(app);
        email.setText("a@example.com");
        assertEquals("a@example.com", email.getTel());
        email.setText("user@example.info");
        assertEquals("user@example.info", email.getTel());
    }

    @Test
    public void passwordsAreReportedAsTheyAreTyped() {
        final List<Boolean> results = new ArrayList<>();
        PwdView pwd = new PwdView(app);
        pwd.setmBack(new PwdView.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                results.add(success);
            }
        });
        pwd.setText("ab");
        pwd.setText("abc123");
        pwd.setText("abc 123");

        assertFalse(results.get(0));
        assertTrue(results.get(1));
        assertFalse(results.get(2));
        assertEquals("", new PwdView(app).getPwd());
    }
}
