package com.zalrezo.mobileanjian.vip.remotedebugging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragmentTest;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.remotedebugging.service.RemoteDebuggingService;
import com.zalrezo.remotedebugging.bean.ServiceParam;
import com.zalrezo.remotedebugging.config.IMConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;

/**
 * Remote cloud debugging: with the switch on, the main screen asks the debug server for an IM
 * connection and hands the answer (host, port, token) to the remote debugging service. The server
 * is not here: its request is kept back and answered, already decoded, in its place.
 */
@RunWith(AppTestRunner.class)
public class CloudImInitTest {

    private final List<Request<?>> sent = new ArrayList<>();

    @After
    public void forgetServerAndUser() {
        VolleyHttpManager.getInstance().requestQueue = null;
        UserInfoManager.getInstance().clearShareUserInfo();
        IMConfig.TCP_IP = "";
        IMConfig.TCP_PORT = 21001;
    }

    @Test
    public void mainScreenAsksForAnImConnectionAndStartsTheDebugService_serverNotHere() {
        Application app = RuntimeEnvironment.getApplication();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preference_remote_debugging), true).commit();
        UserInfo user = new UserInfo();
        user.UserID = "77";
        UserInfoManager.getInstance().writeUserInfo(app, user);

        QuickGuideFragmentTest.openMainScreen();
        DataRequest init = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("IMInit")) {
                init = (DataRequest) request;
            }
        }
        shadowOf(app).clearStartedServices();
        init.deliverResponse("{\"Code\":200,\"Data\":{\"IMToken\":\"tok\",\"IMServerHost\":\"10.0.0.5\",\"IMServerPort\":9000}}");

        assertEquals("10.0.0.5", IMConfig.TCP_IP);
        assertEquals(9000, IMConfig.TCP_PORT);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RemoteDebuggingService.class.getName(), start.getComponent().getClassName());
        ServiceParam param = start.getParcelableExtra(IMConfig.SERVICE_PARAM);
        assertNotNull(param);
        assertEquals("tok", param.getIMToken());
    }
}
