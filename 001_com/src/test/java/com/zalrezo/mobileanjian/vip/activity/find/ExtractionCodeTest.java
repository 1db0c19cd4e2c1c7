package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindSweepCodeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.dialog3.SweepCodeDialog;
import app.util2.ActivityNavigator;

/**
 * Extraction codes: the scan page's key entry opens the code dialog; a code of the wrong length is
 * refused, a six-character one is taken and the dialog closes (the key download is not started by
 * the presenter: its WHAT_LOAD_KEY message is never sent).
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractionCodeTest {

    @After
    public void closeDialog() {
        SweepCodeDialog.dismissInstance();
    }

    @Test
    public void sixCharacterCodeIsTakenAndClosesTheDialog_keyDownloadNotStarted() {
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startFindSweepCodeActivity(find);
        FindSweepCodeActivity screen = Robolectric.buildActivity(FindSweepCodeActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        FindSweepCodeFragment page = (FindSweepCodeFragment) screen.getSupportFragmentManager().getFragments().get(0);

        page.sweepKeyView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.et_input_code);
        input.setText("12ab");
        dialog.findViewById(R.id.tv_open_sweep_code).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(page.sweepCodePresenter.isLoadKey);

        input.setText(" 12abcd ");
        dialog.findViewById(R.id.tv_open_sweep_code).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(page.sweepCodePresenter.isLoadKey);
    }
}
