package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import app.util2.PathUtils;

/**
 * The root-free (sandbox) loader, opened with the game package the app list hands it: step one
 * shows done at once and the status file gets "0" before the sandbox module is opened. The
 * sandbox engine is not here (ModuleHub is an empty stand-in), so the test stops at that call.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxLoaderTest {

    @After
    public void restoreExecutor() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void loaderShowsFirstStepDoneAndWritesStatusUpToTheSandboxEngine() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeRootLoadingDialogActivity.class);
        intent.putExtra("application_package_name", "com.example.game");
        intent.putExtra("application_version_name", "1.0");
        FreeRootLoadingDialogActivity loader = Robolectric.buildActivity(FreeRootLoadingDialogActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("com.example.game", loader.packageName);
        assertEquals(View.VISIBLE, loader.firstFinishImage.getVisibility());
        assertEquals(View.GONE, loader.firstGrayImage.getVisibility());
        assertEquals(View.GONE, loader.secondFinishImage.getVisibility());
        assertEquals("0", FileUtils.readFileToString(new File(PathUtils.getVipPackageDir() + "1.txt"), "UTF-8"));
    }
}
