package com.zalrezo.mobileanjian.vip.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.common.util.concurrent.MoreExecutors;
import com.zalrezo.mobileanjian.vip.activity.app.UserActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * My scripts: the shared-scripts row is the folder of scanned scripts, which needs a signed-in VIP,
 * so a signed-out user is led to the VIP page rather than into a plain folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScriptsRowTest {

    @After
    public void restoreThreadPool() {
        ThreadPoolManager.executorService = null;
    }

    @Test
    public void sharedScriptsRowSignedOutLeadsToTheVipPage() {
        ThreadPoolManager.executorService = MoreExecutors.newDirectExecutorService();
        UserActivity screen = Robolectric.buildActivity(UserActivity.class,
                new Intent(BaseApplication.getInstance(), UserActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        UserFragment fragment = (UserFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.zalrezo.mobileanjian.vip.R.id.framelayout_fragment);
        fragment.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.listView.layout(0, 0, 1080, 1920);
        assertEquals("扫码脚本", ((MyApp) fragment.listView.getItemAtPosition(3)).userName);
        while (shadowOf(screen).getNextStartedActivity() != null) { }

        fragment.listView.performItemClick(fragment.listView.getChildAt(3), 3, 3);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
