package com.zalrezo.mobileanjian.vip.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.function.LoadOtherFragmentActivity;
import com.zalrezo.mobileanjian.vip.activity.user.CloudScriptActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.ForgetPwdFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.ActivityNavigator;

/**
 * Log in, register and recover a password, each screen opened as the app opens it. The account
 * servers are not here: each test checks the request its form sends and answers in the server's
 * place.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private final List<Request<?>> sent = new ArrayList<>();
    private Activity caller;

    @After
    public void forgetServerAndState() {
        VolleyHttpManager.getInstance().requestQueue = null;
        UserInfoManager.getInstance().clearShareUserInfo();
    }

    @Before
    public void captureRequests() {
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Activity open(Class<? extends Activity> type) {
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private DataRequest sentTo(String part) {
        return sentTo(sent, part);
    }

    /** The one request of those sent to a URL containing part. */
    public static DataRequest sentTo(List<Request<?>> sent, String part) {
        DataRequest found = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains(part)) {
                assertEquals(null, found);
                found = (DataRequest) request;
            }
        }
        assertTrue(part, found != null);
        return found;
    }

    private static void answer(Request<?> request, String json) {
        DataRequest data = (DataRequest) request;
        data.deliverResponse(data.parser.getData(json));
    }

    @Test
    public void loginSendsAccountToServerThenVipStatusOpensCloudBackup() {
        ActivityNavigator.startLoginToCloudActivity(caller);
        Activity login = open(LoginToCloudActivity.class);
        ((EditText) login.findViewById(R.id.fl_account_et)).setText("tom");
        ((EditText) login.findViewById(R.id.fl_password_et)).setText("secret");
        login.findViewById(R.id.fl_login_tv).performClick();
        answer(sentTo("api/Login?"), "{\"code\":1,\"data\":{\"UserID\":\"77\",\"UserName\":\"tom\"}}");
        assertTrue(UserInfoManager.getInstance().isLogin());
        assertEquals("tom", UserInfoManager.getInstance().readShareUserAccount());
        // The VIP server's answer, already decoded.
        sentTo("/AjApp/AjLogin").deliverResponse("{\"Code\":200,\"Data\":{}}");
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(CloudScriptActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginSendsAccountAndPasswordOverHttps() {
        ActivityNavigator.startLoginToCloudActivity(caller);
        Activity login = open(LoginToCloudActivity.class);
        ((EditText) login.findViewById(R.id.fl_account_et)).setText("tom");
        ((EditText) login.findViewById(R.id.fl_password_et)).setText("secret");
        login.findViewById(R.id.fl_login_tv).performClick();
        assertTrue(sentTo("api/Login?").getUrl().startsWith("https://"));
    }

    @Test
    public void registerSendsFormToServerAndClosesOnItsAnswer() {
        ActivityNavigator.startRegisterActivity(caller);
        Activity register = open(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.fr_username)).setText("13800000000");
        ((EditText) register.findViewById(R.id.fr_pwd)).setText("secret1");
        ((EditText) register.findViewById(R.id.fr_confirm_pwd)).setText("secret1");
        ((EditText) register.findViewById(R.id.fr_safe_email)).setText("tom@mail.com");
        ((CheckBox) register.findViewById(R.id.cb_register_protocol)).setChecked(true);
        register.findViewById(R.id.fr_register_tv).performClick();
        answer(sentTo("api/RegisterUser?"), "{\"code\":1,\"msg\":\"ok\"}");
        assertTrue(register.isFinishing());
    }

    @Test
    public void recoverPasswordSendsNameAndEmailToServerAndShowsTheMailTip() {
        ActivityNavigator.startLoadOtherFragmentActivity(caller, ForgetPwdFragment.class.getName());
        Activity forget = open(LoadOtherFragmentActivity.class);
        ((EditText) forget.findViewById(R.id.ffp_username_et)).setText("tom");
        ((EditText) forget.findViewById(R.id.forget_et)).setText("tom@mail.com");
        forget.findViewById(R.id.sumbit_btn).performClick();
        answer(sentTo("api/GetPassword?"), "{\"code\":1}");
        assertEquals(View.VISIBLE, forget.findViewById(R.id.forget_complete_lly).getVisibility());
        assertFalse(forget.findViewById(R.id.forget_et).isShown());
        assertFalse(forget.findViewById(R.id.ffp_username_et).isShown());
        assertTrue(((TextView) forget.findViewById(R.id.frp_tips)).getText().toString().contains("tom@mail.com"));
    }
}
