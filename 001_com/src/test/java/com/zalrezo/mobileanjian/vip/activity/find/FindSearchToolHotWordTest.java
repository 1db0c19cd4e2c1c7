package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindSearch4ToolFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FindSearchHotWordResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.util2.ActivityNavigator;

/**
 * Search tools: the search screen shows the hot words the server answers with; a tapped word
 * fills the search field and starts the search for it. The search server is not here: the test
 * hands the hot-word answer in and stops when the search request is made.
 */
@RunWith(RobolectricTestRunner.class)
public class FindSearchToolHotWordTest {

    @Test
    public void tappedHotWordFillsTheSearchFieldAndSearchesItUpToTheServer() {
        Activity findPage = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startFindSearch4ToolActivity(findPage);
        FindSearch4ToolActivity search = Robolectric.buildActivity(FindSearch4ToolActivity.class,
                shadowOf(findPage).getNextStartedActivity()).setup().get();
        FindSearch4ToolFragment results = (FindSearch4ToolFragment) search.getSupportFragmentManager()
                .findFragmentByTag(FindSearch4ToolFragment.class.getName());

        FindSearchHotWordResponse answer = new FindSearchHotWordResponse();
        answer.code = 1;
        answer.data = answer.new HotWordResponse();
        answer.data.SearchKey = Arrays.asList("daily", "fishing");
        results.onLoaded(answer);
        assertEquals(2, results.hotWordLayout.getChildCount());

        results.hotWordLayout.getChildAt(1).performClick();
        assertEquals("fishing", search.searchEditText.getText().toString());
        assertEquals("fishing", results.keyword);
        assertEquals(View.GONE, results.emptyView3.getVisibility());
    }
}
