package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.android.volley.Request;
import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.ActivityNavigator;

/**
 * Real-name check before a cloud backup: the backup button asks the real-name server, and when it
 * does not confirm the account the dialog offers the verification page. The server is not here:
 * its request is kept back and answered with "not verified" in its place. libcloudstorage is not
 * here either: the screen gets a cloud-storage object made without loading it, marked busy so that
 * it starts no transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameVerifyTest {

    private final List<Request<?>> sent = new ArrayList<>();

    @After
    public void forgetServerAndUser() {
        VolleyHttpManager.getInstance().requestQueue = null;
        CloudStorageApi.mInstance = null;
        UserInfoManager.getInstance().clearShareUserInfo();
    }

    @Test
    public void unverifiedAccountIsOfferedTheVerificationPage_serverNotHere() throws Exception {
        AppRoute.cloudStorageLibraryNotHere();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        UserInfo user = new UserInfo();
        user.UserName = "tom";
        UserInfoManager.getInstance().writeUserInfo(RuntimeEnvironment.getApplication(), user);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startCloudScriptActivity(caller);
        Activity cloud = Robolectric.buildActivity(CloudScriptActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        cloud.findViewById(R.id.acs_backup_cloud).performClick();
        DataRequest check = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("RealAuthCheck")) {
                check = (DataRequest) request;
            }
        }
        check.deliverResponse(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.go_verify).performClick();
        Intent page = shadowOf(cloud).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_view_url").contains("RealNameAuth"));
    }
}
