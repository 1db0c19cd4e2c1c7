package com.syterex.gundam.tools.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syterex.gundam.model.LoginResultInfo;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.bean.SyteRexCallBackBaseResultInfo;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The partner sign-in: the login answer's user is stored for later runs and the host hears
 * FwLoginResult; a network failure clears it again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SyteRexManager.getInstance().initSyteRex(app, "test");
        LoginManager.getInstance().clearUserInfo();
    }

    private static LoginResultV1Info answer() {
        LoginResultV1Info answer = new LoginResultV1Info();
        answer.ReturnType = 2;
        answer.AutoLoginToken = "tok";
        answer.UserInfo = new LoginResultInfo();
        answer.UserInfo.UserID = 42L;
        answer.UserInfo.UserName = "player";
        return answer;
    }

    @Test
    public void loginSuccess_storesUserAcrossRestartAndReportsResult() {
        LoginManager.getInstance().loginSuccess(answer(), LoginManager.TYPE_NON);
        // Drop the in-memory copy, as a new process would start without it.
        LoginManager.getInstance().clear();

        assertTrue(LoginManager.getInstance().isLoginV70());
        assertEquals(42L, LoginManager.getInstance().getUid());
        assertEquals("player", LoginManager.getInstance().getUserName());
        assertEquals("tok", LoginManager.getInstance().getAutoLoginToken());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(app.getPackageName() + ".syterex.callback", last.getAction());
        assertEquals("FwLoginResult", last.getStringExtra("key_syterex_callback_type"));
        SyteRexCallBackBaseResultInfo content = last.getParcelableExtra("key_syterex_callback_content");
        assertEquals(1, content.type);
    }

    @Test
    public void loginTimeOut_clearsStoredUserAndToken() {
        LoginManager.getInstance().loginSuccess(answer(), LoginManager.TYPE_NON);

        LoginManager.getInstance().loginTimeOut(LoginManager.TYPE_NON);

        assertFalse(LoginManager.getInstance().isLoginV70());
        assertEquals(-1L, LoginManager.getInstance().getUid());
        assertEquals("", LoginManager.getInstance().getAutoLoginToken());
    }
}
