package com.zalrezo.mobileanjian.vip.fragment.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/**
 * The school tab asks the school server for its articles and lists them under the banner. The
 * server is not here: the test stops where its (already decoded) answer comes back.
 */
@RunWith(AppTestRunner.class)
public class SchoolFragmentTest {

    @Test
    public void schoolTabListsTheServersAnswer_serverNotHere() {
        MainActivity main = QuickGuideFragmentTest.openMainScreen();
        main.gameButton.performClick();
        ShadowLooper.idleMainLooper();
        SchoolFragment school = QuickGuideFragmentTest.find(main, SchoolFragment.class);
        assertEquals(View.VISIBLE, school.loadingLayout.getVisibility());

        school.presenter.request.onResponse("{\"Code\":200,\"Data\":{\"BannerAdList\":[],\"StudyInfo\":{"
                + "\"StudyCategoryList\":[{},{}],\"GuessYouLikeList\":[{}]}}}");
        assertEquals(View.VISIBLE, school.dataLayout.getVisibility());
        assertEquals(View.GONE, school.loadingLayout.getVisibility());
        // Banner row, two categories, the guess-you-like block.
        assertEquals(4, school.recyclerView.getAdapter().getItemCount());
    }
}
