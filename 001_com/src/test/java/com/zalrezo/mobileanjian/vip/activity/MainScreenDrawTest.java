package com.zalrezo.mobileanjian.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util2.PrefsUtil;

/**
 * The main screen that the launcher start reaches through the splash, drawn on a phone screen: its
 * tabs and add button take room and the quick-guide tab's rows lie within the screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainScreenDrawTest {

    @Test
    public void mainScreenAfterTheSplashDrawsItsTabsAddButtonAndQuickGuideRows() {
        // The main screen opens on the tab saved last; these preferences outlive a test.
        PrefsUtil.putInt(null, "share_file_name", "key_maim_label;", MainActivity.DEFAULT_TAB_INDEX);
        GuiActivity gui = GuiActivityStartTest.launch(RuntimeEnvironment.getApplication());
        gui.hideAd();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(gui).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        View root = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        for (View control : new View[]{main.guideButton, main.findButton, main.vipButton, main.gameButton,
                main.findViewById(R.id.am_user_btn), main.addButton}) {
            assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
        }
        int[] at = new int[2];
        main.addButton.getLocationInWindow(at);
        int blank = screen.getPixel(root.getWidth() - 1, root.getHeight() / 2);
        assertNotEquals(blank, screen.getPixel(at[0] + main.addButton.getWidth() / 2, at[1] + main.addButton.getHeight() / 2));

        RecyclerView rows = main.findViewById(R.id.recyclerview);
        rows.getLocationInWindow(at);
        // The banner header and the four guide rows.
        assertEquals(5, rows.getChildCount());
        for (int i = 1; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue(row.getHeight() > 0 && at[1] + row.getBottom() <= root.getHeight());
        }
    }
}
