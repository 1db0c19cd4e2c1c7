package com.zalrezo.mobileanjian.vip.activity.find.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The Find page's top ad carousel: it opens with room to swipe back from the first ad, turns a
 * page every three seconds while on screen, and stops turning once it is taken off the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FindViewpagerTabViewTest {

    @Test
    public void carouselStartsWithRoomToSwipeBackAndStopsTurningOffScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(screen);
        screen.setContentView(root);
        FindViewpagerTabView carousel = new FindViewpagerTabView(screen);
        root.addView(carousel);
        List<TopAdInfo> ads = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TopAdInfo ad = new TopAdInfo();
            ad.setImgUrl("http://127.0.0.1:9/ad" + i + ".png");
            ads.add(ad);
        }

        carousel.setData(ads);
        ShadowLooper.idleMainLooper();
        int first = carousel.viewPager.getCurrentItem();
        assertTrue(first > 0);
        assertEquals(0, first % ads.size());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(first + 1, carousel.viewPager.getCurrentItem());

        root.removeView(carousel);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(first + 1, carousel.viewPager.getCurrentItem());
    }
}
