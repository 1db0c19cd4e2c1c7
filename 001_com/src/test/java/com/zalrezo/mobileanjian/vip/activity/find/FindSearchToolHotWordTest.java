package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindSearch4ToolFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FindSearchHotWordResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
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

    @Test
    public void lastSearchPageWithoutToolsEndsTheListAndKeepsTheFirstPage_serverNotHere() {
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        Activity findPage = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startFindSearch4ToolActivity(findPage);
        ActivityController<FindSearch4ToolActivity> controller = Robolectric.buildActivity(FindSearch4ToolActivity.class,
                shadowOf(findPage).getNextStartedActivity()).setup();
        try {
            FindSearch4ToolFragment results = (FindSearch4ToolFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(FindSearch4ToolFragment.class.getName());
            results.keyword = "fishing";
            results.loadSearchPage();
            DataRequest first = (DataRequest) sent.get(sent.size() - 1);
            assertTrue(first.getUrl().contains("api/SearchRecommend?"));
            first.deliverResponse(first.parser.getData("{\"code\":1,\"data\":{\"RecommendList\":"
                    + "[{\"Title\":\"Fishing helper\",\"JumpCommand\":\"GJ\"}],\"Pags\":{\"CurrentPage\":1,\"IsLastPage\":0}}}"));
            assertEquals(1, results.adapter.getCount());

            // The server answers the next page with no tools at all.
            results.loadMore();
            DataRequest next = (DataRequest) sent.get(sent.size() - 1);
            next.deliverResponse(next.parser.getData("{\"code\":1,\"data\":{\"Pags\":{\"CurrentPage\":2,\"IsLastPage\":1}}}"));
            assertEquals(1, results.adapter.getCount());
        } finally {
            controller.pause().stop().destroy();
            VolleyHttpManager.getInstance().requestQueue = null;
        }
    }
}
