package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.zalrezo.mobileanjian.view.floatview.model.Script;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;

/**
 * A script's settings float: a script without a UI file opens on the loop tab with the UI tab
 * hidden, and the repeat count saved there goes back into the script.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatSciptSetDialog2Test {

    @Test
    public void aScriptWithoutUiOpensOnTheLoopTabAndSavesTheRepeatCount() {
        Application app = RuntimeEnvironment.getApplication();
        Script script = new Script();
        script.setName("demo");
        script.setId("7");
        script.setPROPFile(new File(app.getFilesDir(), "demo(7).prop"));

        FloatSciptSetDialog2.show(app, script);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        FloatSciptSetDialog2 dialog = null;
        for (View view : windows.getViews()) {
            if (view instanceof FloatSciptSetDialog2) {
                dialog = (FloatSciptSetDialog2) view;
            }
        }
        assertEquals(View.GONE, dialog.uiTab.getVisibility());
        assertTrue(dialog.loopTab.isChecked());
        dialog.repeatNumEt.setText("3");
        dialog.saveTv.performClick();

        assertEquals(3, script.getRepeat());
    }
}
