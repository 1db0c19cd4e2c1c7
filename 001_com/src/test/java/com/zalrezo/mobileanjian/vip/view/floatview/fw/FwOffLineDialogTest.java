package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notice shown when the partner account was signed in elsewhere: opened from the script
 * service over other apps with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class FwOffLineDialogTest {

    @Test
    public void kickedOutAccountsSeeTheServersMessageOverOtherApps() {
        FwOffLineDialog dialog = new FwOffLineDialog(BaseApplication.getInstance(),
                "Signed in on another phone", true);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        assertEquals("Signed in on another phone",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
