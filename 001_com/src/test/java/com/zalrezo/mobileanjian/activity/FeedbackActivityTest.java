package com.zalrezo.mobileanjian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.R;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The older feedback page: a sent feedback, with the contact entered, is confirmed; the button counts down a minute, then takes feedback again. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void submitIsEnabledAgainAfterItsCountdown() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittext_feedback_content)).setText("脚本停不下来");
        Button submit = screen.findViewById(R.id.button_feedback_submit);
        BackgroundWork.joinThreadsStartedBy(submit::performClick);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(submit.isEnabled());
    }

    /** Types feedback and contact into the older page and submits them, letting the contact upload end. */
    private static FeedbackActivity submit(String content, String contact) {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittext_feedback_content)).setText(content);
        ((EditText) screen.findViewById(R.id.feed_contact_tv)).setText(contact);
        Button submit = screen.findViewById(R.id.button_feedback_submit);
        BackgroundWork.joinThreadsStartedBy(submit::performClick);
        return screen;
    }

    @Test
    public void feedbackCarriesTheContactEntered() throws Exception {
        FeedbackActivity screen = submit("脚本停不下来", "qq 12345");
        Object page = screen.getSupportFragmentManager().findFragmentById(R.id.framelayout_fragment);
        Field agent = page.getClass().getDeclaredField("mFeedbackAgent");
        agent.setAccessible(true);
        assertEquals(Collections.singletonList("qq 12345"),
                new ArrayList<>(((FeedbackAgent) agent.get(page)).getUserInfo().getContact().values()));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    }

    @Test
    public void sentFeedbackIsConfirmedAndThePageCloses() {
        FeedbackActivity screen = submit("脚本停不下来", "");
        assertEquals(screen.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    }
}
