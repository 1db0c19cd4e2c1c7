package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatViewManager;
import app.ui.toast.FloatToast;

/**
 * Showing the one-click float puts up its first-use tip as a centred floating toast, whose text
 * view is inflated from float_gui_text.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatOneClickTipToastTest {

    /** A toast an earlier test left belongs to that test's window manager. */
    @Before
    @After
    public void dropTheToast() {
        FloatToast.current = null;
    }

    @Test
    public void oneClickFloatShowsItsTipToast() {
        Application app = RuntimeEnvironment.getApplication();
        FloatPointManager.getInstance().resetPoints();
        FloatViewManager manager = new FloatViewManager(app);
        manager.showOneClickView();
        ShadowLooper.idleMainLooper();

        assertNotNull(FloatToast.current);
        TextView tip = (TextView) ((ViewGroup) FloatToast.current.toastView).getChildAt(0);
        assertEquals(app.getString(R.string.share_file_float_gui_2_str), tip.getText().toString());
        manager.releaseOneClickView();
    }
}
