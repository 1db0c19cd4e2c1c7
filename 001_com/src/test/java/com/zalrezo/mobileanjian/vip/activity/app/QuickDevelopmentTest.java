package com.zalrezo.mobileanjian.vip.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatSciptDevSetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

import app.util2.ActivityNavigator;

/**
 * Quick development, opened from the quick guide: the saved quick scripts are listed; running one
 * recorded through accessibility first asks for the accessibility service (a device service, not
 * connected here).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickDevelopmentTest {

    @After
    public void resetOverlay() {
        ShadowSettings.setCanDrawOverlays(false);
    }

    @Test
    public void savedQuickScriptIsListedAndItsRunAsksForAccessibility_serviceNotHere() {
        // Signed out: a signed-in user's script count is asked of the cloud library, not here.
        AppRoute.signOut();
        QuickDevSciptInfo saved = new QuickDevSciptInfo();
        saved.name = "Tap farm";
        saved.scriptId = "q1";
        saved.recordType = "QUICK_DEVELOP_ACCESSIBILITY";
        new QuickDevScriptDao(RuntimeEnvironment.getApplication()).insertInfo(saved);
        ShadowSettings.setCanDrawOverlays(true);

        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startQuickDevScriptActivity(guide);
        QuickDevScriptActivity screen = Robolectric.buildActivity(QuickDevScriptActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.getAdapter().getData().size());
        assertEquals("Tap farm", screen.getAdapter().getItem(0).name);

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.nocode_scripting_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertNotNull(explain);
    }

    @Test
    public void loopSettingsOfAScriptWhosePropFileIsGoneSaveAndClose() {
        QuickDevSciptInfo saved = new QuickDevSciptInfo();
        saved.name = "Gone";
        saved.scriptId = "q9";
        saved.propPath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Gone(q9).prop").getPath();
        new QuickDevScriptDao(RuntimeEnvironment.getApplication()).insertInfo(saved);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FloatSciptDevSetDialog.class)
                .putExtra("scriptId", "q9");
        ActivityController<FloatSciptDevSetDialog> loop = Robolectric.buildActivity(FloatSciptDevSetDialog.class, open).setup();
        loop.get().saveText.performClick();
        assertTrue(loop.get().isFinishing());
        loop.pause().stop().destroy();
    }
}
