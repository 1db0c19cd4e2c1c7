package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The floating loading window of a downloaded script's UI, as the script download opens it: it
 * shows with its loading text (its portrait layout held none of the views it binds).
 */
@RunWith(RobolectricTestRunner.class)
public class FwUILoadingTest {

    @After
    public void close() {
        if (FwUILoading.isShowingDialog()) {
            ((FwUILoading) ShadowDialog.getLatestDialog()).dismissFwUILoading();
        }
    }

    @Test
    public void scriptUiLoadingShowsItsLoadingText() {
        Application app = RuntimeEnvironment.getApplication();
        FwUILoading.showDialog(app, "daily", true, 0);

        assertTrue(FwUILoading.isShowingDialog());
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_tips);
        assertEquals(app.getString(R.string.loading_ui), tips.getText().toString());
    }
}
