package com.zalrezo.mobileanjian.vip.activity.pcconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalrezo.mobileanjian.view.floatview.model.Script;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/**
 * PC UI preview: the preview screen opens the script handed over by the PC with its save button;
 * saving closes the screen. The panel itself is read by the native UI loader (not here), so the
 * script carries no panel file.
 */
@RunWith(RobolectricTestRunner.class)
public class UiPreviewTest {

    @After
    public void restoreExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void previewOpensTheScriptAndSaveClosesIt_uiLoaderNotHere() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Script script = new Script();
        script.setName("Daily");
        script.setId("7");
        script.setPROPFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "Daily(7).prop"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RemoteDebuggingVerticalUIPreviewActivity.class)
                .putExtra(Script.class.getName(), script);
        RemoteDebuggingVerticalUIPreviewActivity screen = Robolectric.buildActivity(
                RemoteDebuggingVerticalUIPreviewActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Daily", screen.fragment.script.getName());
        assertEquals(View.VISIBLE, screen.fragment.saveButton.getVisibility());
        screen.fragment.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }
}
