package com.zalrezo.mobileanjian.vip.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.function.LoadOtherFragmentActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback form: it counts down the characters left and is sent only with a contact, else it asks for one. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    static <T> T open(Class<T> type) {
        Intent intent = new Intent(BaseApplication.getInstance(), LoadOtherFragmentActivity.class);
        intent.putExtra(LoadOtherFragmentActivity.class.getName(), type.getName());
        LoadOtherFragmentActivity screen = Robolectric.buildActivity(LoadOtherFragmentActivity.class, intent).setup().get();
        return type.cast(screen.getSupportFragmentManager().findFragmentById(com.zalrezo.mobileanjian.vip.R.id.framelayout_fragment));
    }

    @Test
    public void feedbackCountsCharactersLeftAndSendsOnlyWithAContact() {
        FeedbackFragment feedback = open(FeedbackFragment.class);
        feedback.contentInput.setText("脚本停不下来");
        assertEquals("134", feedback.wordCountText.getText().toString());
        feedback.exitAccountView.performClick();
        assertNull(feedback.loadingFragment);
        assertEquals("您的联系方式很重要，以便我们回访", ShadowToast.getTextOfLatestToast());
        feedback.contactInput.setText("QQ 10001");
        feedback.exitAccountView.performClick();
        assertNotNull(feedback.loadingFragment);
    }
}
