package com.zalrezo.mobileanjian.vip.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindBasicFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.vip.activity.function.UserCenterActivity;
import com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragment;
import com.zalrezo.mobileanjian.vip.fragment.user.ScriptRunRecordFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util2.PathUtils;

/**
 * Run history, from the app's start: the quick guide's avatar opens the user centre, whose "my
 * scripts" row opens the run records of a signed-in user. The scan tab lists the scripts run from a
 * scanned code; "run" on a click script's record, in the default no-root mode, asks for screen
 * capture and then installs and opens the script's game in the sandbox.
 */
@RunWith(AppTestRunner.class)
public class RunHistoryRouteTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // The run-history tables outlive a test: the records written here go with it.
        new SweepCodeDao(app).deleteByOnlyId("scan-26");
        new ClickAndRecordRunDao(app).deleteByOnlyId("26");
        UserInfoManager.getInstance().clearShareUserInfo();
        UserInfoManager.getInstance().userInfo = null;
        AppRoute.end();
    }

    private ScriptRunRecordActivity openRunHistory() throws Exception {
        AppRoute.cloudStorageLibraryNotHere();
        UserInfo user = new UserInfo();
        user.UserID = "7";
        user.UserName = "tom";
        UserInfoManager.getInstance().writeUserInfo(app, user);
        MainActivity main = AppRoute.start();
        while (shadowOf(main).getNextStartedActivity() != null) { }
        AppRoute.find(main, QuickGuideFragment.class).avatarView5.performClick();
        UserCenterActivity centre = AppRoute.next(main, UserCenterActivity.class);
        centre.findViewById(R.id.fuc_my_script_include).performClick();
        return AppRoute.next(centre, ScriptRunRecordActivity.class);
    }

    /** Opens a tab of the run history and lays its list out. */
    private static ListView showTab(ScriptRunRecordActivity history, int tab) {
        ScriptRunRecordFragment tabs = AppRoute.find(history, ScriptRunRecordFragment.class);
        tabs.tabButtons.get(tab).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((FindBasicFragment) tabs.fragments.get(tab)).refreshLayout.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void scanTabListsTheScriptRunFromAScannedCode_cloudStorageLibraryNotHere() throws Exception {
        SweepCodeInfo scanned = new SweepCodeInfo();
        scanned.OnlyID = "scan-26";
        scanned.ScriptName = "Scanned helper";
        scanned.ScriptPath = "http://127.0.0.1:9/26.zip";
        scanned.addTime = System.currentTimeMillis();
        new SweepCodeDao(app).insertInfo(scanned);

        ListView list = showTab(openRunHistory(), ScriptRunRecordFragment.TAB_SCAN_CODE);
        assertEquals("Scanned helper", ((TextView) list.findViewById(R.id.tv_name_fw_run_record)).getText().toString());
    }

    @Test
    public void runAgainInNoRootModeInstallsTheGameInTheSandbox_sandboxHostNotHere() throws Exception {
        File prop = new File(PathUtils.getClickDir(), "Tap(26).prop");
        FileUtils.writeStringToFile(prop,
                "{\"Name\":\"Tap\",\"id\":\"26\",\"scriptType\":\"CLICK\",\"gamePkg\":\"com.example.game\"}", "GBK");
        new File(PathUtils.getClickDir(), "Tap(26).mq").createNewFile();
        ClickAndRecordRunRecordInfo run = new ClickAndRecordRunRecordInfo();
        run.scriptId = "26";
        run.recordType = "CLICK";
        run.propPath = prop.getPath();
        run.addTime = System.currentTimeMillis();
        new ClickAndRecordRunDao(app).insertInfo(run);
        // The game is on the device, so its apk can be handed to the sandbox.
        File apk = new File(app.getFilesDir(), "game.apk");
        apk.createNewFile();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(game);

        ScriptRunRecordActivity history = openRunHistory();
        ListView list = showTab(history, ScriptRunRecordFragment.TAB_CLICK);
        list.findViewById(R.id.tv_run_btn_ajrun_record).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(history).getNextStartedActivityForResult();
        shadowOf(history).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        BackgroundWork.finish();

        assertEquals(app.getString(R.string.install_tips_fail), ShadowToast.getTextOfLatestToast());
    }
}
