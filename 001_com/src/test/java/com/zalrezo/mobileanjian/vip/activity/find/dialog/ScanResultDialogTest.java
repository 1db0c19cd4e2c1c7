package com.zalrezo.mobileanjian.vip.activity.find.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scan result dialog (both app versions) opens while no script detail is known yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultDialogTest {

    @Test
    public void bothScanResultDialogsOpenWithoutAScriptDetail() {
        Activity scan = Robolectric.buildActivity(Activity.class).setup().get();
        ScanResultDialog vip = new ScanResultDialog(scan, null);
        vip.show();
        app.scan.dialog.ScanResultDialog plain = new app.scan.dialog.ScanResultDialog(scan, null);
        plain.show();

        assertTrue(vip.isShowing());
        assertTrue(plain.isShowing());
    }
}
