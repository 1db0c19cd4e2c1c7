package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindCommunityFragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindCommunitySubjectFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.ActivityNavigator;

/**
 * The community forum from the Find page: it asks the forum server (not here: the test answers in
 * its place) for the first page of posts, lists them, and a tap opens the post's page, which shows
 * its bar, the post and its replies.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityForumTest {

    @After
    public void forgetServerAndState() {
        VolleyHttpManager.getInstance().requestQueue = null;
    }

    @Test
    public void forumListsTheServersPostsAndOpensOneWithItsReplies() {
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startFindCommunityActivity(find);
        FindCommunityActivity forum = Robolectric.buildActivity(FindCommunityActivity.class,
                Shadows.shadowOf(find).getNextStartedActivity()).setup().get();

        DataRequest posts = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("api/BBSList?")) {
                posts = (DataRequest) request;
            }
        }
        assertTrue(posts != null);
        posts.deliverResponse(posts.parser.getData(
                "{\"code\":1,\"data\":{\"BBSList\":[{\"BBSID\":5,\"BBSTitle\":\"Tips\"}],\"Pags\":{}}}"));

        FindCommunityFragment page = (FindCommunityFragment) forum.getSupportFragmentManager()
                .findFragmentById(R.id.framelayout_fragment);
        assertEquals(1, page.communityAdapter.getCount());
        page.refreshLayout.getListView().performItemClick(null, 0, 0);
        Intent post = Shadows.shadowOf(forum).getNextStartedActivity();
        assertEquals(FindCommunitySubjectActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(5, ((BBSList) post.getParcelableExtra(BBSList.class.getName())).BBSID);

        // The thread's page: its bar, the post and its replies from the forum server.
        sent.clear();
        FindCommunitySubjectActivity thread = Robolectric.buildActivity(FindCommunitySubjectActivity.class, post)
                .setup().get();
        assertEquals(thread.getString(R.string.object),
                ((TextView) thread.toolbar.findViewById(R.id.afcsl_title)).getText().toString());
        DataRequest info = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("api/BBSInfo?")) {
                info = (DataRequest) request;
            }
        }
        info.deliverResponse(info.parser.getData("{\"code\":1,\"data\":{\"BBSInfo\":{\"BBS\":{\"BBSID\":5,"
                + "\"BBSTitle\":\"Tips\",\"ReaseUserID\":\"3\"}},\"CommentList\":[{\"CommentID\":1,\"CommentUserID\":\"7\",\"CommentContent\":\"Thanks\"}],\"Pags\":{}}}"));
        FindCommunitySubjectFragment subject = (FindCommunitySubjectFragment) thread.getSupportFragmentManager()
                .findFragmentById(R.id.framelayout_fragment);
        ListView replies = subject.refreshLayout.getListView();
        replies.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        replies.layout(0, 0, 1080, 1920);
        assertEquals("Tips", ((TextView) replies.findViewById(R.id.vfcshv_BBSTitle)).getText().toString());
        assertEquals("Thanks", ((TextView) replies.findViewById(R.id.vfcsl_CommentContent)).getText().toString());
    }

    @Test
    public void postPageShowsTheFavouriteStarOnlyWithThePostLoaded() {
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        ActivityController<FindCommunitySubjectActivity> page = openPostFive();
        FindCommunitySubjectActivity thread = page.get();
        FindCommunitySubjectFragment subject = (FindCommunitySubjectFragment) thread.getSupportFragmentManager()
                .findFragmentById(R.id.framelayout_fragment);
        try {
            // While the post loads, no star.
            assertEquals(View.INVISIBLE, thread.collectButton.getVisibility());
            // The server answers without the post (deleted): the page goes back to loading, no star.
            DataRequest info = (DataRequest) sent.get(sent.size() - 1);
            assertTrue(info.getUrl().contains("api/BBSInfo?"));
            info.deliverResponse(info.parser.getData("{\"code\":0}"));
            assertEquals(View.INVISIBLE, thread.collectButton.getVisibility());

            // A pull to refresh brings the post: the star shows.
            subject.refresh();
            info = (DataRequest) sent.get(sent.size() - 1);
            info.deliverResponse(info.parser.getData("{\"code\":1,\"data\":{\"BBSInfo\":{\"BBS\":{\"BBSID\":5,"
                    + "\"BBSTitle\":\"Tips\",\"ReaseUserID\":\"3\"}},\"CommentList\":[],\"Pags\":{}}}"));
            assertEquals(View.VISIBLE, thread.collectButton.getVisibility());

            // Loading more fails: the page falls back to its empty view, and the star goes again.
            subject.loadMore();
            ((DataRequest) sent.get(sent.size() - 1)).deliverError(new NoConnectionError());
            assertEquals(View.INVISIBLE, thread.collectButton.getVisibility());
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void starOnAPostTheServerHasAsFavouriteAlreadyRemovesItOnTheNextTap() {
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        UserInfoManager.getInstance().writeUserInfo(RuntimeEnvironment.getApplication(), new UserInfo());
        ActivityController<FindCommunitySubjectActivity> page = openPostFive();
        FindCommunitySubjectActivity thread = page.get();
        try {
            DataRequest info = (DataRequest) sent.get(sent.size() - 1);
            info.deliverResponse(info.parser.getData("{\"code\":1,\"data\":{\"BBSInfo\":{\"BBS\":{\"BBSID\":5,"
                    + "\"BBSTitle\":\"Tips\",\"ReaseUserID\":\"3\",\"IsFavorite\":0}},\"CommentList\":[],\"Pags\":{}}}"));

            // The star asks to add the post; the server answers that it is a favourite already.
            thread.collectButton.performClick();
            DataRequest add = (DataRequest) sent.get(sent.size() - 1);
            assertTrue(add.getUrl().contains("api/AddFavorite?"));
            add.deliverResponse(add.parser.getData("{\"code\":0,\"msg\":\"已经收藏了\"}"));

            // The next tap removes it.
            thread.collectButton.performClick();
            assertTrue(sent.get(sent.size() - 1).getUrl().contains("api/DeleteFavorite?"));
        } finally {
            page.pause().stop().destroy();
            UserInfoManager.getInstance().clearShareUserInfo();
        }
    }

    /** Opens post 5 as the forum list does. */
    private static ActivityController<FindCommunitySubjectActivity> openPostFive() {
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        BBSList bbs = new BBSList();
        bbs.BBSID = 5;
        ActivityNavigator.startFindCommunitySubjectActivity(forum, bbs);
        return Robolectric.buildActivity(
                FindCommunitySubjectActivity.class, Shadows.shadowOf(forum).getNextStartedActivity()).setup();
    }
}
