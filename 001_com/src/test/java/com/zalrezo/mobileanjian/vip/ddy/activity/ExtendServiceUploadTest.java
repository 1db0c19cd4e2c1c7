package com.zalrezo.mobileanjian.vip.ddy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.UserInfo;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.cloud.api.CloudApi;
import app.crypto.prefs.AppSpUtils;

/**
 * The cloud phones' extend-service tab, from the app's start: a signed-out user's auto-start row
 * opens the VIP page, whose script asks for the cloud-phone log-in; the cloud user is signed in
 * already, so the cloud phones open. The tab's upload entry opens the upload screen, whose file tab
 * lists the storage root. The cloud-phone server is the stand-in of CloudPhoneRequestsTest.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExtendServiceUploadTest {

    @After
    public void end() throws Exception {
        CloudPhoneRequestsTest.leaveCloud();
        AppSpUtils.getInstance().logout();
        WebViewActivity.needRefreshOnResume = false;
        AppRoute.end();
    }

    @Test
    public void uploadFileTabListsTheFilesOfTheStorageRoot_serverNotHere() throws Exception {
        CloudApi.instance = new CloudPhoneRequestsTest.CloudServer();
        Files.write(new File(Environment.getExternalStorageDirectory(), "notes.txt").toPath(), "hello".getBytes());
        UserInfo user = new UserInfo();
        user.setUserId("77");
        AppSpUtils.getInstance().saveUserInfo(user);
        AppSpUtils.getInstance().setLogin();
        MainActivity main = AppRoute.start();
        WebViewActivity vipPage = CloudPhoneRequestsTest.open(WebViewActivity.class, AppRoute.tapQuickGuideRow(main, 3));
        ((WebViewActivity.JsBridge) shadowOf(vipPage.webView).getJavascriptInterface("JsCallAndroid")).toDdyLoginPage();
        CMMainActivity cloud = CloudPhoneRequestsTest.open(CMMainActivity.class, shadowOf(vipPage).getNextStartedActivity());
        cloud.tabButtons[1].performClick();
        CloudPhoneRequestsTest.row(cloud.extendServiceFragment.menuList, 0).findViewById(R.id.rl_container).performClick();
        UploadManagerActivity upload = CloudPhoneRequestsTest.open(UploadManagerActivity.class, shadowOf(cloud).getNextStartedActivity());
        upload.uploadFragment.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();

        // Folders come first, then the files: the one file is the last row.
        ListView rows = upload.uploadFragment.fileFragment.listView;
        View file = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("TXT notes.txt", ((TextView) file.findViewById(R.id.tv_manage_item)).getText() + " "
                + ((TextView) file.findViewById(R.id.tv_application_name)).getText());
    }
}
