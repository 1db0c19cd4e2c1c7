package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.AbnormalGamesFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.ActivityNavigator;

/**
 * Promoted games, opened from the main screen's promotion icon: the list asks the server (not here:
 * the test answers in its place), shows only the games marked shown, and a tap opens the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotedGamesTest {

    @After
    public void forgetServer() {
        VolleyHttpManager.getInstance().requestQueue = null;
    }

    @Test
    public void promotedGamesListTheShownOnesAndOpenOne_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        AbnormalGamesActivity screen = openPromotedGames(sent);
        DataRequest games = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("GetAbnormalGameList")) {
                games = (DataRequest) request;
            }
        }
        assertNotNull(games);
        games.deliverResponse(games.parser.getData("{\"Code\":\"1\",\"Data\":["
                + "{\"Id\":\"5\",\"Name\":\"Hidden\",\"Label\":\"RPG\",\"IsShow\":\"0\",\"DownLoadCount\":\"3\","
                + "\"DownLoadUrl\":\"http://127.0.0.1:9/hidden.apk\"},{\"Id\":\"6\",\"Name\":\"Farm\",\"Label\":\"RPG\","
                + "\"IsShow\":\"1\",\"DownLoadCount\":\"12\",\"DownLoadUrl\":\"http://127.0.0.1:9/farm.apk\"}]}"));
        ShadowLooper.idleMainLooper();
        AbnormalGamesFragment page = (AbnormalGamesFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, page.adapter.getCount());

        page.swipeRefreshLayout.getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        RecommendList game = open.getParcelableExtra(RecommendList.class.getName());
        assertEquals(6, game.getGameID());
        assertTrue(game.isAbnormalGame());
    }

    @Test
    public void nextPageThatFailedIsAskedForAgain_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        AbnormalGamesActivity screen = openPromotedGames(sent);
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            full.append(i == 0 ? "" : ",").append("{\"Id\":\"").append(i).append("\",\"Name\":\"G").append(i)
                    .append("\",\"Label\":\"RPG\",\"IsShow\":\"1\",\"DownLoadCount\":\"1\"}");
        }
        DataRequest games = (DataRequest) sent.get(sent.size() - 1);
        assertTrue(games.getUrl().contains("GetAbnormalGameList"));
        games.deliverResponse(games.parser.getData("{\"Code\":\"1\",\"Data\":[" + full + "]}"));
        ShadowLooper.idleMainLooper();
        AbnormalGamesFragment page = (AbnormalGamesFragment) screen.getSupportFragmentManager().getFragments().get(0);

        // Page 2 fails with the network down; the next try asks for page 2 again.
        page.loadNextPage();
        DataRequest next = (DataRequest) sent.get(sent.size() - 1);
        assertTrue(next.getUrl().contains("pageindex=2"));
        next.deliverError(new NoConnectionError());
        ShadowLooper.idleMainLooper();
        page.loadNextPage();
        assertTrue(sent.get(sent.size() - 1).getUrl().contains("pageindex=2"));
    }

    /** Opens the promoted games as the main screen's icon does; their requests go to {@code sent}. */
    private static AbnormalGamesActivity openPromotedGames(List<Request<?>> sent) {
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startAbnormalGamesActivity(main);
        AbnormalGamesActivity screen = Robolectric.buildActivity(AbnormalGamesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }
}
