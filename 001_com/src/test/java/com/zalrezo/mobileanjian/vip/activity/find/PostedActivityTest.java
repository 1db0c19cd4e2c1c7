package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.ActivityNavigator;

/**
 * Post a topic to the community forum: the post screen counts down the characters left in the
 * title (60) and the text (1000), and a post without a login opens the login screen instead of
 * being sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PostedActivityTest {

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
}
