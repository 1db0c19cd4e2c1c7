package com.zalrezo.mobileanjian.vip.fragment.quickguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.QuickDevScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.app.RecordAppScriptActivity;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.fragment.app.AppScriptListRecordAndClickFragment;
import com.zalrezo.mobileanjian.vip.fragment.main.UserFragment;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatSciptDevSetDialog;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.util2.PathUtils;

/**
 * Screens that the quick guide's rows lead to from the app's start, laid out on a 1080x2340 phone
 * screen: what the user types into or taps there lies within the screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class QuickGuideScreensDrawTest {

    @After
    public void tearDown() throws Exception {
        AppRoute.end();
    }

    private static void assertOnScreen(Activity screen, View... controls) {
        int height = screen.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        for (View control : controls) {
            control.getLocationInWindow(at);
            assertTrue(control.getHeight() > 0 && at[1] + control.getHeight() <= height);
        }
    }

    /** Quick development -> a saved script's exchange icon -> its loop settings. */
    @Test
    public void quickScriptLoopSettingsShowTheirFieldsBoxesAndSave() throws Exception {
        File prop = new File(PathUtils.getDevDir(), "Tap(q7).prop");
        FileUtils.writeStringToFile(prop, "{\"Name\":\"Tap\",\"id\":\"q7\"}", "GBK");
        QuickDevSciptInfo saved = new QuickDevSciptInfo();
        saved.name = "Tap";
        saved.scriptId = "q7";
        saved.propPath = prop.getPath();
        new QuickDevScriptDao(RuntimeEnvironment.getApplication()).insertInfo(saved);
        QuickDevScriptActivity scripts = Robolectric.buildActivity(QuickDevScriptActivity.class,
                AppRoute.tapQuickGuideRow(AppRoute.start(), 1)).setup().get();
        RecyclerView rows = scripts.findViewById(R.id.nocode_scripting_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_scrpt_exchange).performClick();
        FloatSciptDevSetDialog loop = AppRoute.next(scripts, FloatSciptDevSetDialog.class);

        assertOnScreen(loop, loop.repeatNumEdit, loop.durationEdit, loop.runNumCheckBox, loop.runTimeCheckBox,
                loop.repeatCheckBox, loop.saveText);
    }

    /** My scripts -> record scripts, none recorded yet. */
    @Test
    public void emptyRecordListShowsItsAddButton() throws Exception {
        UserFragment myScripts = AppRoute.openMyScripts(AppRoute.start());
        myScripts.listView.performItemClick(null, 2, 0);
        RecordAppScriptActivity screen = AppRoute.next(myScripts.getActivity(), RecordAppScriptActivity.class);
        ShadowLooper.idleMainLooper();
        AppScriptListRecordAndClickFragment records = AppRoute.find(screen, AppScriptListRecordAndClickFragment.class);

        assertEquals(0, records.listView.getAdapter().getCount());
        assertOnScreen(screen, records.addButton);
    }
}
