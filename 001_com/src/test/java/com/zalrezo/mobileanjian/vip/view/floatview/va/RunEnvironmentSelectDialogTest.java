package com.zalrezo.mobileanjian.vip.view.floatview.va;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.function.UserCenterActivity;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragment;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.util2.PrefsUtil;

/**
 * The run-environment choice of the user centre, reached from the app's start and drawn on a
 * phone screen: the chosen environment's mark is drawn apart from the other one's.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RunEnvironmentSelectDialogTest {

    @After
    public void end() throws Exception {
        AppRoute.end();
    }

    @Test
    public void chosenEnvironmentIsMarkedApartFromTheOther() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putString(app, "share_file_name", "script_run_environment",
                app.getString(R.string.user_center_script_run_no_root));
        MainActivity main = AppRoute.start();
        AppRoute.find(main, QuickGuideFragment.class).avatarView5.performClick();
        AppRoute.next(main, UserCenterActivity.class).findViewById(R.id.fuc_script_run_include).performClick();
        ShadowLooper.idleMainLooper();

        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(choice.getWidth(), choice.getHeight(), Bitmap.Config.ARGB_8888);
        choice.draw(new Canvas(drawn));
        assertNotEquals(markColour(drawn, choice.findViewById(R.id.include_res_root)),
                markColour(drawn, choice.findViewById(R.id.include_res_no_root)));
        choice.findViewById(R.id.res_tv_cancel).performClick();
    }

    /** The colour drawn in the middle of a row's mark. */
    private static int markColour(Bitmap drawn, View row) {
        View mark = row.findViewById(R.id.res_automatic_cb);
        int[] at = new int[2];
        mark.getLocationInWindow(at);
        return drawn.getPixel(at[0] + mark.getWidth() / 2, at[1] + mark.getHeight() / 2);
    }
}
