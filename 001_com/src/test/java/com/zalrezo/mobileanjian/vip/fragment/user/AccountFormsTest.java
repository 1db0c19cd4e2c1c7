package com.zalrezo.mobileanjian.vip.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.activity.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.http.VolleyRequester;

/**
 * Forgot password and register: the forms are sent to the account server, which is not here; the
 * tests catch the request and hand back the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFormsTest {

    /** Stands for the account server's connection: keeps the url instead of sending it. */
    static class SentUrl extends VolleyRequester {
        String url;

        SentUrl() {
            super(null);
        }

        @Override
        public void request(Object tag, String url) {
            this.url = url;
        }
    }

    private static RegisterFragment openRegister() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        return (RegisterFragment) screen.getSupportFragmentManager().findFragmentById(R.id.framelayout_fragment);
    }

    @Test
    public void forgotPasswordSendsNameAndEmailThenShowsWhereTheMailWent_serverNotHere() {
        ForgetPwdFragment forget = FeedbackFragmentTest.open(ForgetPwdFragment.class);
        SentUrl server = new SentUrl();
        forget.presenter = server;
        forget.telView.setText("player01");
        forget.emailView.setText("player01@example.org");
        forget.submitButton.performClick();
        assertTrue(server.url, server.url.contains("player01"));

        forget.uiDataSuccess(forget.getData("{\"code\":1,\"msg\":\"ok\"}"));
        assertEquals(View.VISIBLE, forget.completeLayout.getVisibility());
        assertEquals(BaseApplication.getInstance().getString(R.string.login_result), forget.submitButton.getText().toString());
    }

    @Test
    public void registerSendsTheFormThenClosesOnTheServersYes_serverNotHere() {
        RegisterFragment register = openRegister();
        SentUrl server = new SentUrl();
        register.presenter.registerRequest = server;
        register.telView.setText("player01");
        register.pwdView.setText("secret1");
        register.confirmPwdView.setText("secret1");
        register.emailEdit.setText("player01@example.org");
        register.protocolCheckBox.setChecked(true);
        register.registerTv.performClick();
        assertTrue(server.url, server.url.contains("RegisterUser"));

        register.uiDataSuccess(register.getData("{\"code\":1,\"msg\":\"\"}"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.getActivity().isFinishing());
    }

    @Test
    public void registerWithDifferentPasswordsSendsNothing() {
        RegisterFragment register = openRegister();
        SentUrl server = new SentUrl();
        register.presenter.registerRequest = server;
        register.telView.setText("player01");
        register.pwdView.setText("secret1");
        register.confirmPwdView.setText("secret2");
        register.registerTv.performClick();
        assertEquals(register.getString(R.string.login_pwd_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.url);
    }
}
