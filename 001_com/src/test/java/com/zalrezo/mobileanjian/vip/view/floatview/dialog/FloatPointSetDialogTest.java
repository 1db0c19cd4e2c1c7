package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatPointFuncItemDrag;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatPointItemDrag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lorrivik.FloatPointManager;
import app.ui.model.Tags;
import de.greenrobot.event.EventBus;


/**
 * Tap-point creation: a point's menu float (as FloatPointFuncItemDrag.show puts it on screen)
 * opens the point settings dialog from its settings part; the count and interval typed there
 * are saved into the point and shown back in the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatPointSetDialogTest {

    private FloatPointFuncItemDrag menu;

    @After
    public void tearDown() {
        FloatPointSetDialog.dismissDialog();
        if (menu != null) {
            menu.onHide();
        }
        // As the float window manager's teardown: the points go and every marker and menu hides.
        FloatPointManager.getInstance().clearPoints();
        EventBus.getDefault().post(new Tags.Event());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theMenuSettingsSaveCountAndIntervalIntoThePoint() {
        Application app = RuntimeEnvironment.getApplication();
        FloatPointInfo info = new FloatPointInfo();
        info.setX(500);
        info.setY(900);
        menu = new FloatPointFuncItemDrag(app);
        menu.setInfo(info);
        menu.onShow();

        menu.funcLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.p_point_et1)).setText("3");
        ((EditText) dialog.findViewById(R.id.p_point_et2)).setText("1.25");
        dialog.findViewById(R.id.p_sure_btn).performClick();

        assertEquals(3, info.getNum());
        assertEquals(1.25f, info.getTime(), 0.001f);
        assertEquals("3", menu.numText.getText().toString());
        assertEquals("1.25", menu.timeText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deletingTheSecondOfThreePointsTakesItsMarkerAwayAndRenumbersTheThird() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatPointManager.getInstance().resetPoints();
        // Three points as the add button puts them on screen, a moment apart as a user adds them
        // (a point's id is its creation time in ms).
        for (int i = 0; i < 3; i++) {
            Thread.sleep(2);
            FloatPointManager.getInstance().addPointDrag(app);
            ShadowLooper.idleMainLooper();
        }
        List<FloatPointInfo> points = new ArrayList<>(FloatPointManager.getInstance().getPoints());
        // Point 2's menu; its settings part opens the dialog, whose delete button removes the point.
        menu = new FloatPointFuncItemDrag(app);
        menu.setInfo(points.get(1));
        menu.onShow();
        ShadowLooper.idleMainLooper();

        menu.funcLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.p_point_del).performClick();
        ShadowLooper.idleMainLooper();

        // Each marker on screen as "point=number shown".
        List<String> markers = new ArrayList<>();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof FloatPointItemDrag) {
                FloatPointItemDrag marker = (FloatPointItemDrag) view;
                markers.add((points.indexOf(marker.info) + 1) + "=" + marker.label.getText());
            }
        }
        assertEquals(Arrays.asList("1=1", "3=2"), markers);
        assertFalse(menu.attached);
    }

    @Test
    public void aPositionPastTheIntRangeClosesTheLongPressDialogWithoutACrash() {
        // The dialog a long press on a point's marker opens, to move the point to a typed position.
        new FloatPointSetNumDialog(RuntimeEnvironment.getApplication(), new FloatPointInfo()).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.p_point_et1)).setText("99999999999");
        dialog.findViewById(R.id.p_sure_btn).performClick();

        assertFalse(dialog.isShowing());
    }
}
