package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatPointFuncItemDrag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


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
}
