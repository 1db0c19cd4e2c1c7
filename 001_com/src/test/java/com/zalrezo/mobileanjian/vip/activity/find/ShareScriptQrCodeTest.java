package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util2.ActivityNavigator;

/**
 * Share a script as a QR code: the share screen, opened the way the script page opens it, shows
 * the code "A" + script id with its QR image, and its copy button puts that code on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScriptQrCodeTest {

    @Test
    public void shareScreenShowsTheCodeAndItsQrImageAndCopiesTheCode() {
        Activity scriptPage = Robolectric.buildActivity(Activity.class).setup().get();
        Script script = new Script();
        script.setName("daily task");
        ActivityNavigator.startShareScriptQrCodeActivity(scriptPage, "123", script);

        ShareScriptQrCodeActivity share = Robolectric.buildActivity(ShareScriptQrCodeActivity.class,
                Shadows.shadowOf(scriptPage).getNextStartedActivity()).setup().get();
        assertEquals("编号:A123", share.scriptIdText.getText().toString());
        assertEquals("daily task", share.titleText.getText().toString());
        assertNotNull(((BitmapDrawable) share.qrCodeImage.getDrawable()).getBitmap());

        share.findViewById(R.id.tv_copy_scriptId).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
