package com.zalrezo.mobileanjian.vip.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.activity.FeedbackActivity;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.user.ScriptRunRecordActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.db.dao.FwScriptRunRecordDao;
import com.zalrezo.mobileanjian.vip.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserAjInfo;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.model.response.AntiDetectionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.evrotia.ui.EvroTiaDownloadDialog;
import app.http.VolleyHttpManager;
import app.script.helper.SettingsPrefs;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;

/**
 * The user centre (opened as the quick guide's avatar opens it) and the screens its rows open:
 * run environment choice, anti-detection download, run history; and the older feedback screen,
 * which shares its layout with the newer one. The servers are not here: the screens' requests
 * are kept back unsent.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreScreensTest {

    private final List<Request<?>> sent = new ArrayList<>();

    @Before
    public void keepRequestsHere() throws Exception {
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        appQueue().set(BaseApplication.getInstance(), new CapturingRequestQueue(sent));
    }

    /** The application's own queue, which the update check uses. */
    private static Field appQueue() throws Exception {
        Field queue = BaseApplication.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        return queue;
    }

    @After
    public void signOut() throws Exception {
        VolleyHttpManager.getInstance().requestQueue = null;
        appQueue().set(BaseApplication.getInstance(), null);
        UserInfoManager.getInstance().clearShareUserInfo();
        UserInfoManager.getInstance().userAjVipInfo = null;
        EvroTiaManager.getInstance().mAntiData = null;
    }

    private static UserCenterActivity openUserCentre() {
        Activity quickGuide = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startUserCenterActivity(quickGuide);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class,
                shadowOf(quickGuide).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return centre;
    }

    private static void signInVip() {
        UserInfo user = new UserInfo();
        user.UserName = "tom";
        UserInfoManager.getInstance().writeUserInfo(BaseApplication.getInstance(), user);
        UserAjInfo vip = new UserAjInfo();
        vip.ExpireTimeSecond = 3600;
        UserInfoManager.getInstance().setUserAjVipInfo(vip);
    }

    @Test
    public void runEnvironmentRowOpensTheChoiceAndTheChosenNoRootShowsInTheRow() {
        UserCenterActivity centre = openUserCentre();
        // the page's title shows in the bar from the first open
        assertEquals(centre.getString(R.string.usercenter),
                ((TextView) centre.toolbar.findViewById(R.id.ab_title)).getText().toString());
        // signed out, its switches show the stored settings
        assertEquals(SettingsPrefs.isHotkeyEnabled(centre), ((SwitchButton) centre.findViewById(R.id.preference_hotkey)).isChecked());
        assertEquals(SettingsPrefs.isVibrateEnabled(centre), ((SwitchButton) centre.findViewById(R.id.preference_vibrate)).isChecked());
        centre.findViewById(R.id.fuc_script_run_include).performClick();
        ShadowLooper.idleMainLooper();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("无障碍免Root", ((TextView) choice.findViewById(R.id.include_res_no_root)
                .findViewById(R.id.res_tv_name)).getText().toString());

        choice.findViewById(R.id.include_res_no_root).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(choice.isShowing());
        String noRoot = centre.getString(R.string.user_center_script_run_no_root);
        assertEquals(noRoot, PrefsUtil.getString(centre, "share_file_name", "script_run_environment", ""));
        assertEquals(noRoot + "写脚本", ((TextView) centre.findViewById(R.id.fuc_script_run_include)
                .findViewById(R.id.iucl_content_tv)).getText().toString());
    }

    @Test
    public void antiDetectionRowOpensTheDownloadDialogWhoseCancelClosesIt() {
        signInVip();
        EvroTiaManager.getInstance().mAntiData = new AntiDetectionData();
        UserCenterActivity centre = openUserCentre();
        centre.findViewById(R.id.rl_un_check_model).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof EvroTiaDownloadDialog);
        assertTrue(download.isShowing());
        assertTrue(download.findViewById(R.id.tv_sure).isShown());

        download.findViewById(R.id.tv_cancel).performClick();
        assertFalse(download.isShowing());
    }

    @Test
    public void myScriptRowCountsRunsAndOpensRunHistoryWithItsNamedTabs() {
        // The run-history tables stay open across tests: the count starts from no runs.
        new FwScriptRunRecordDao(BaseApplication.getInstance()).deleteAll();
        new ClickAndRecordRunDao(BaseApplication.getInstance()).deleteAll();
        new SweepCodeDao(BaseApplication.getInstance()).deleteAll();
        signInVip();
        UserCenterActivity centre = openUserCentre();
        assertEquals("0个", ((TextView) centre.findViewById(R.id.tv_script_use_count)).getText().toString());

        centre.findViewById(R.id.fuc_my_script_include).performClick();
        Intent history = shadowOf(centre).getNextStartedActivity();
        assertEquals(ScriptRunRecordActivity.class.getName(), history.getComponent().getClassName());
        ScriptRunRecordActivity runs = Robolectric.buildActivity(ScriptRunRecordActivity.class, history).setup().get();
        RadioButton record = runs.findViewById(R.id.rb_record);
        assertTrue(record.getParent() instanceof RadioGroup);
        assertEquals(centre.getString(R.string.run_record_tab_record), record.getText().toString());
        record.performClick();
        assertTrue(record.isChecked());
        assertFalse(((RadioButton) runs.findViewById(R.id.rb_click_click)).isChecked());
    }

    @Test
    public void olderFeedbackScreenTakesTheTextAndSubmitsItOnce() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edittext_feedback_content)).setText("runs slowly");
        Button submit = feedback.findViewById(R.id.button_feedback_submit);
        submit.performClick();
        assertFalse(submit.isEnabled());
    }
}
