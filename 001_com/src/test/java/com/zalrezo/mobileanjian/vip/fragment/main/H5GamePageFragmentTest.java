package com.zalrezo.mobileanjian.vip.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.H5GameInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * H5 mini-game page: opened with no game info yet, it shows the default title and keeps the web
 * view hidden while the info is asked of the game server (which is not here, so the test stops there).
 */
@RunWith(RobolectricTestRunner.class)
public class H5GamePageFragmentTest {

    @Test
    public void opensLoadingWithDefaultTitleUntilTheServerAnswers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        H5GamePageFragment fragment = new H5GamePageFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        TextView title = fragment.getView().findViewById(R.id.fhpl_title_tv);
        assertEquals(activity.getString(R.string.h5game_title_default), title.getText().toString());
        // The web view is only shown once the game info has come.
        assertEquals(View.GONE, fragment.contentView.getVisibility());
        assertNull(H5GameInfoManager.getInstance().getH5GameInfo());

        fragment.onDestroy();
    }
}
