package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.MotionEvent;

import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatViewManager;
import app.ui.model.Tags;
import app.ui.toast.FloatToast;
import de.greenrobot.event.EventBus;

/**
 * Tap-point creation: the one-click float as the float view manager shows it (created with the
 * manager as its listener, put on screen with onShow); a tap adds a point where it lands and
 * folds the console into the small dot.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatOneClickViewTest {

    @Before
    public void forgetAToastAnEarlierTestLeftUp() {
        // The shared toast outlives a test, but the window it was put in does not.
        FloatToast.current = null;
    }

    @After
    public void hideThePoints() {
        // The markers a tap put up, and the centred toast the console shows, go while this test's
        // main looper still runs.
        FloatPointManager.getInstance().clearPoints();
        EventBus.getDefault().post(new Tags.Event());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    @Test
    public void aTapAddsAPointThereAndShowsTheSmallDot() {
        Application app = RuntimeEnvironment.getApplication();
        FloatPointManager.getInstance().resetPoints();
        FloatViewManager manager = new FloatViewManager(app);
        FloatOneClickView view = new FloatOneClickView(app, manager);
        view.onShow();

        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 200, 0));

        assertEquals(1, FloatPointManager.getInstance().getPointCount());
        FloatPointInfo point = FloatPointManager.getInstance().getPoints().get(0);
        assertEquals(150f, point.getX(), 0.01f);
        assertEquals(200f, point.getY(), 0.01f);
        assertNotNull(manager.smallControlView);
    }

    @Test
    public void theNewPointsMenuKeepsOneCopyThroughLayoutPasses() {
        Application app = RuntimeEnvironment.getApplication();
        FloatPointManager.getInstance().resetPoints();
        FloatOneClickView view = new FloatOneClickView(app, new FloatViewManager(app));
        view.onShow();

        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 200, 0));
        view.requestLayout();
        ShadowLooper.idleMainLooper();

        FloatPointFuncItemView menu = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof FloatPointFuncItemView) {
                menu = (FloatPointFuncItemView) view.getChildAt(i);
            }
        }
        assertEquals(1, menu.getChildCount());
    }

    @Test
    public void aTapOnTheScreenEdgeAddsNoPoint() {
        Application app = RuntimeEnvironment.getApplication();
        FloatPointManager.getInstance().resetPoints();
        FloatOneClickView view = new FloatOneClickView(app, new FloatViewManager(app));
        view.onShow();

        // Inside the edge margin of either point size (2 dp for new click scripts, else 16 dp).
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 200, 0));

        assertEquals(0, FloatPointManager.getInstance().getPointCount());
    }
}
