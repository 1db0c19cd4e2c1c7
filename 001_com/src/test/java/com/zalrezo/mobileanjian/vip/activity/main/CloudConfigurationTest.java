package com.zalrezo.mobileanjian.vip.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.main.fragment.CloudConfigurationFragment;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cloud configuration sets of a script: the screen opens on the local sets; the cloud sets are a
 * member service on the server, so without a login the cloud tab opens the member page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigurationTest {

    @Test
    public void cloudTabWithoutLoginOpensTheMemberPageUpToTheServer() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CloudConfigurationActivity.class)
                .putExtra(CloudConfigurationActivity.EXTRA_SCRIPT_ID, "daily.mq");
        CloudConfigurationActivity screen = Robolectric.buildActivity(CloudConfigurationActivity.class, open).setup().get();
        CloudConfigurationFragment sets = (CloudConfigurationFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(CloudConfigurationFragment.class.getName());

        sets.cloudRadioButton.performClick();

        assertEquals(CloudConfigurationFragment.LOCAL_TAB_INDEX, sets.viewPager.getCurrentItem());
        assertTrue(sets.localRadioButton.isChecked());
        Intent member = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("会员特权", member.getStringExtra("web_view_title"));
    }
}
