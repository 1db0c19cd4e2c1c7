package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindSearchFWGameFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.util2.ActivityNavigator;

/**
 * Searching the games of the boutique list: the search screen is opened with the list's games and
 * a searched word finds the games whose topic holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindSearchFWGameTest {

    @Test
    public void searchedWordFindsTheGameOfThePassedList() {
        Activity listPage = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<FwGameListInfo> games = new ArrayList<>();
        FwGameListInfo fishing = new FwGameListInfo();
        fishing.GameID = 7;
        fishing.TopicName = "Fishing helper";
        games.add(fishing);
        FwGameListInfo farm = new FwGameListInfo();
        farm.GameID = 8;
        farm.TopicName = "Farm helper";
        games.add(farm);
        ActivityNavigator.startFindSearchFWGameActivity(listPage, games);
        ActivityController<FindSearchFWGameActivity> controller = Robolectric.buildActivity(FindSearchFWGameActivity.class,
                shadowOf(listPage).getNextStartedActivity()).setup();
        try {
            FindSearchFWGameActivity search = controller.get();
            FindSearchFWGameFragment results = (FindSearchFWGameFragment) search.getSupportFragmentManager()
                    .findFragmentByTag(FindSearchFWGameFragment.class.getName());

            search.searchEditText.setText("Fish");
            search.findViewById(R.id.fragment_find_search_search).performClick();

            assertEquals(1, results.filteredList.size());
            assertEquals(7, results.filteredList.get(0).getGameID());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
