package com.zalrezo.mobileanjian.vip.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.web.client.request.UpdateRequest;

/**
 * App update check: the main screen asks the update server on start and shows the update dialog
 * for a newer version. The server is not here: the test takes the queued request and answers it.
 */
@RunWith(AppTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void mainScreenAsksForUpdateAndShowsTheNewVersion_serverNotHere() throws Exception {
        List<UpdateRequest> asked = new ArrayList<>();
        BaseApplication.getInstance().getmRequestQueue().addRequestEventListener((Request<?> request, int event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request instanceof UpdateRequest) {
                asked.add((UpdateRequest) request);
            }
        });
        MainActivity main = QuickGuideFragmentTest.openMainScreen();
        assertTrue(asked.get(0).getUrl().startsWith("https://" + UpdateManager.AUTHORITY + "/api/MobileUpdate?data="));

        Method answer = asked.get(0).getClass().getSuperclass().getDeclaredMethod("deliverResponse", String.class);
        answer.setAccessible(true);
        answer.invoke(asked.get(0), "{\"Result\":\"1\",\"Data\":{\"Type\":\"2\",\"Version\":\"9.9\",\"Notice\":\"new\","
                + "\"Attachment\":\"http://update.example/new.apk\"}}");
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("UpdateVersionDialogFragment"));
    }
}
