package com.zalrezo.mobileanjian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.LicenseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older version's about and licence screens. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndLicenseTest {

    @Test
    public void aboutShowsTheVersionAndItsBackButtonCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.activity_about_text_version);
        assertEquals(about.getString(R.string.about_version) + "1.0", version.getText().toString());

        about.findViewById(R.id.btn_customview_left).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void licenceShowsTheLicenceFragmentUnderItsTitle() {
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        Fragment shown = licence.getSupportFragmentManager().findFragmentById(R.id.framelayout_fragment);
        assertTrue(shown instanceof LicenseFragment);
        assertEquals(licence.getString(R.string.account_license), licence.getSupportActionBar().getTitle());
    }

    @Test
    public void theUpArrowLeavesTheLicence() {
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        licence.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(licence.isFinishing());
    }
}
