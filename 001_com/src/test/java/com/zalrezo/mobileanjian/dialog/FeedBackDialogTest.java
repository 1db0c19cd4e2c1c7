package com.zalrezo.mobileanjian.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The older feedback dialogs: a sent reason closes the dialog and the "submitted" dialog confirms it. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackDialogTest {

    private static void tap(Dialog dialog, int id) {
        BackgroundWork.joinThreadsStartedBy(dialog.findViewById(id)::performClick);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void presetReasonIsSentAndConfirmed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackDialog feedback = new FeedBackDialog(host, R.style.Theme_Dialog);
        feedback.show();

        tap(feedback, R.id.feedback_dialog_button_crash);

        assertFalse(feedback.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubmitFinishDialog);
    }

    @Test
    public void otherReasonIsSentAndConfirmedOnceItHasText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackDialog feedback = new FeedBackDialog(host, R.style.Theme_Dialog);
        feedback.show();
        tap(feedback, R.id.feedback_dialog_button_other);
        Dialog other = ShadowDialog.getLatestDialog();
        assertTrue(other instanceof FeedBackOtherDialog);

        tap(other, R.id.feedbackother_button_submit);
        assertTrue(other.isShowing());
        assertSame(other, ShadowDialog.getLatestDialog());

        ((EditText) other.findViewById(R.id.feedbackother_edittext_content)).setText("脚本停不下来");
        tap(other, R.id.feedbackother_button_submit);
        assertFalse(other.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubmitFinishDialog);
    }
}
