package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.lorrivik.FloatPointManager;
import app.ui.model.Tags;
import de.greenrobot.event.EventBus;

/**
 * Tap-point markers: a tap on a marker with overlapping points opens the chooser of those points;
 * the point picked there gets a fresh marker in place of its old one.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatPointItemDragTest {

    @After
    public void hideThePoints() {
        // As the float window manager's teardown: the points go and every marker and panel hides.
        FloatPointManager.getInstance().clearPoints();
        EventBus.getDefault().post(new Tags.Event());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickingOneOfTwoOverlappingPointsLeavesOneMarkerForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatPointManager.getInstance().resetPoints();
        // Two points from the add button, a moment apart (a point's id is its creation time in
        // ms); both land on the screen centre, so they overlap.
        FloatPointManager.getInstance().addPointDrag(app);
        ShadowLooper.idleMainLooper();
        Thread.sleep(2);
        FloatPointManager.getInstance().addPointDrag(app);
        ShadowLooper.idleMainLooper();
        FloatPointInfo second = FloatPointManager.getInstance().getPoints().get(1);

        // A tap on the first point's marker: the chooser of the overlapping points opens.
        AppRoute.tap(markers(app, FloatPointManager.getInstance().getPoints().get(0)).get(0));
        FloatPointFuncMoreItemDrag chooser = null;
        for (View view : windows(app).getViews()) {
            if (view instanceof FloatPointFuncMoreItemDrag) {
                chooser = (FloatPointFuncMoreItemDrag) view;
            }
        }
        ListView list = chooser.findViewById(R.id.vfpfmv_lv);
        list.getAdapter().getView(1, null, list).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, markers(app, second).size());
    }

    private static ShadowWindowManagerImpl windows(Application app) {
        return Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
    }

    private static List<FloatPointItemDrag> markers(Application app, FloatPointInfo point) {
        List<FloatPointItemDrag> markers = new ArrayList<>();
        for (View view : windows(app).getViews()) {
            if (view instanceof FloatPointItemDrag && ((FloatPointItemDrag) view).info == point) {
                markers.add((FloatPointItemDrag) view);
            }
        }
        return markers;
    }
}
