package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.app.RecordAppScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.app.UserActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.fragment.main.UserFragment;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.util2.PathUtils;
import app.util2.PrefsUtil;

/**
 * Auto-run, from the app's start: a signed-in member in root mode adds an entry from the quick
 * guide's auto-run row, picks a record script through My scripts and its record list, and the
 * entry is stored as a record script.
 */
@RunWith(AppTestRunner.class)
public class AutoRunRouteTest {

    private String runEnvironment = "";

    @After
    public void tearDown() throws Exception {
        PrefsUtil.putString(null, "share_file_name", "script_run_environment", runEnvironment);
        AppRoute.signOut();
        AppRoute.end();
    }

    @Test
    public void recordScriptPickedForAutoRunIsStoredAsARecordScript_cloudStorageLibraryNotHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRoute.cloudStorageLibraryNotHere();
        FileUtils.writeStringToFile(new File(PathUtils.getRecordDir(), "Walk(5).prop"),
                "{\"Name\":\"Walk\",\"id\":\"5\",\"scriptType\":\"RECORD\"}", "GBK");
        new File(PathUtils.getRecordDir(), "Walk(5).mq").createNewFile();
        AppRoute.signInMember();

        MainActivity main = AppRoute.start();
        // The start's root check found no root; the user centre switches to root mode.
        runEnvironment = PrefsUtil.getString(app, "share_file_name", "script_run_environment", "");
        PrefsUtil.putString(app, "share_file_name", "script_run_environment",
                app.getString(R.string.user_center_script_run_root));
        AutoRunScriptActivity schedule = Robolectric.buildActivity(AutoRunScriptActivity.class,
                AppRoute.tapQuickGuideRow(main, 3)).setup().get();
        schedule.addButton.performClick();
        UserFragment myScripts = AppRoute.find(AppRoute.next(schedule, UserActivity.class), UserFragment.class);
        myScripts.listView.performItemClick(null, 2, 0);
        RecordAppScriptActivity records = AppRoute.next(myScripts.getActivity(), RecordAppScriptActivity.class);
        ShadowLooper.idleMainLooper();
        ListView list = records.findViewById(R.id.fmgd_lv);
        list.performItemClick(null, 0, 0);
        MyScriptDetailInfoActivity detail = AppRoute.next(records, MyScriptDetailInfoActivity.class);
        // As the loop page's time picker sets it.
        AutorunScriptManager.getInstance().setCurrentHour("08");
        AutorunScriptManager.getInstance().setCurrentMinut("05");
        detail.saveScriptTv.performClick();

        AutoScript stored = null;
        for (AutoScript entry : AutorunScriptManager.getInstance().getAllAutoData()) {
            if ("5".equals(entry.getScriptid())) {
                stored = entry;
            }
        }
        assertEquals(2, stored.getType());
    }
}
