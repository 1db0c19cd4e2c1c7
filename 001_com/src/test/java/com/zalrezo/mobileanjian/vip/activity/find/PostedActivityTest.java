package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.http.DataRequest;
import app.http.VolleyHttpManager;

import app.util2.ActivityNavigator;

/**
 * Post a topic to the community forum: the post screen counts down the characters left in the
 * title (60) and the text (1000), and a post without a login opens the login screen instead of
 * being sent; a signed-in user's post goes to the forum server (not here: the test keeps the request).
 */
@RunWith(RobolectricTestRunner.class)
public class PostedActivityTest {

    @After
    public void forgetServerAndUser() {
        VolleyHttpManager.getInstance().requestQueue = null;
        UserInfoManager.getInstance().clearShareUserInfo();
    }

    private PostedActivity openPostScreen() {
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startPostedActivity(forum);
        return Robolectric.buildActivity(PostedActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
    }

    @Test
    public void titleAndTextCountDownTheCharactersLeft() {
        PostedActivity post = openPostScreen();
        post.titleEdit.setText("Daily quest");
        post.contentEdit.setText(new String(new char[250]).replace('\0', 'x'));
        assertEquals("49", post.titleCountView.getText().toString());
        assertEquals("750", post.contentCountView.getText().toString());
    }

    @Test
    public void postWithoutLoginOpensTheLoginScreen() {
        PostedActivity post = openPostScreen();
        post.titleEdit.setText("Daily quest");
        post.contentEdit.setText("Runs every morning.");
        post.submitButton.performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInPostIsSentWithTitleAndText_serverNotHere() throws Exception {
        List<Request<?>> sent = new ArrayList<>();
        CountDownLatch posted = new CountDownLatch(1);
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                super.add(request);
                posted.countDown();
                return request;
            }
        };
        UserInfo user = new UserInfo();
        user.UserID = "7";
        UserInfoManager.getInstance().writeUserInfo(RuntimeEnvironment.getApplication(), user);
        PostedActivity post = openPostScreen();
        post.titleEdit.setText("Daily quest");
        post.contentEdit.setText("Runs every morning.");
        post.submitButton.performClick();
        // the request is built on the screen's worker thread
        assertTrue(posted.await(10, TimeUnit.SECONDS));
        Map<String, String> params = ((DataRequest) sent.get(0)).getParams();
        // sent URL-encoded under lower-case names
        assertEquals("Daily+quest", params.get("title"));
        assertEquals("Runs+every+morning.", params.get("content"));
    }
}
