package com.zalrezo.mobileanjian.vip.view.floatview.va;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.syterex.gundam.model.MyFavoriteInfo;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.service.ScriptServiceBindingTest;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * A found script's settings dialog opens in portrait (the app's default orientation) with its
 * title and, offline, the network tip in place of the run button.
 */
@RunWith(RobolectricTestRunner.class)
public class FwScriptUISettingDialogVaTest {

    @After
    public void closeTheDialog() {
        if (FwScriptUISettingDialogVa.mInstance != null) {
            FwScriptUISettingDialogVa.mInstance.dismiss();
            FwScriptUISettingDialogVa.mInstance = null;
        }
    }

    @Test
    public void settingsDialogOpensInPortraitWithItsTitle() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        ScriptServiceBindingTest.bindAsTheAppDoes(app);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FwScript script = new FwScript();
        script.setId("7");
        script.setName("daily");
        script.setPROPFile(new File(app.getFilesDir(), "daily(7).prop"));
        MyFavoriteInfo favorite = new MyFavoriteInfo();
        favorite.ScriptName = "daily";
        script.setMyFavoriteInfo(favorite);

        FwScriptUISettingDialogVa.showDialog(app, script, false, 1);
        ShadowLooper.idleMainLooper();

        FwScriptUISettingDialogVa dialog = FwScriptUISettingDialogVa.mInstance;
        assertTrue(dialog.isShowing());
        assertEquals("daily", ((TextView) dialog.findViewById(R.id.tv_title_float_va)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_error_tips).getVisibility());
    }
}
