package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalrezo.mobileanjian.vip.activity.login.LoginScreensTest.sentTo;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.SelectAppTypeBaseFragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.SelectApplicationListFragment;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToSelectAppActivity;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mobileanjian.vip.view.floatview.va.CreateAddClickOrRecordDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import app.cache.state.ScriptRunManager;
import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.PrefsUtil;

/**
 * The app list that the main screen's add button opens for a new tap script, after the log-in it
 * asks for (the account servers are not here: the test answers in their place), on a 1080x2340
 * screen: an installed game's row lies on the screen and takes a tap, and the "create on desktop"
 * button sits in the bottom bar under the list.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class SelectAppListRouteTest {

    private static final String GAME = "com.example.game";
    private String runEnvironment = "";

    @After
    public void tearDown() throws Exception {
        PrefsUtil.putString(null, "share_file_name", "script_run_environment", runEnvironment);
        ScriptRunManager.getInstance().setScriptType(null);
        ShadowSettings.setCanDrawOverlays(false);
        AppRoute.signOut();
        AppRoute.end();
    }

    @Test
    public void installedGameRowTakesATapAndTheNewButtonSitsUnderTheList_serverNotHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRoute.install(GAME);
        MainActivity main = AppRoute.start();
        // In root mode (the user centre's choice) the list's bottom bar shows.
        runEnvironment = PrefsUtil.getString(app, "share_file_name", "script_run_environment", "");
        PrefsUtil.putString(app, "share_file_name", "script_run_environment", app.getString(R.string.user_center_script_run_root));
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);

        main.addButton.performClick();
        ShadowLooper.idleMainLooper();
        AppRoute.find(main, CreateAddClickOrRecordDialog.class).clickCircleLayout.performClick();
        LoginToSelectAppActivity login = AppRoute.next(main, LoginToSelectAppActivity.class);
        ((EditText) login.findViewById(R.id.fl_account_et)).setText("tom");
        ((EditText) login.findViewById(R.id.fl_password_et)).setText("secret");
        login.findViewById(R.id.fl_login_tv).performClick();
        DataRequest account = sentTo(sent, "api/Login?");
        account.deliverResponse(account.parser.getData("{\"code\":1,\"data\":{\"UserID\":\"77\",\"UserName\":\"tom\"}}"));
        sentTo(sent, "/AjApp/AjLogin").deliverResponse("{\"Code\":200,\"Data\":{}}");
        SelectApplicationListActivity list = AppRoute.next(login, SelectApplicationListActivity.class);
        BackgroundWork.finish();
        ShadowLooper.idleMainLooper();

        SelectApplicationListFragment page = AppRoute.find(list, SelectApplicationListFragment.class);
        AppRoute.tap(((SelectAppTypeBaseFragment) page.fragments.get(0)).listView.getChildAt(0));
        // The picked game opens.
        assertEquals(GAME, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        int[] pager = new int[2];
        int[] button = new int[2];
        page.viewPager.getLocationInWindow(pager);
        page.circleBgLayout.getLocationInWindow(button);
        assertTrue(button[1] >= pager[1] + page.viewPager.getHeight());
    }
}
