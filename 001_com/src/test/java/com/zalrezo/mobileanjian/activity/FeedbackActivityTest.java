package com.zalrezo.mobileanjian.activity;

import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The older feedback page: after a submit the button counts down a minute, then takes feedback again. */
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
}
