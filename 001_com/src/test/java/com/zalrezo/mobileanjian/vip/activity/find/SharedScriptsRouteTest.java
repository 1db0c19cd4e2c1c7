package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalrezo.mobileanjian.vip.activity.login.LoginScreensTest.sentTo;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.UserAppShareScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.main.MyShareScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.fragment.main.UserFragment;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;

/**
 * A signed-in member's shared scripts, from the quick guide's "edit my scripts" and its "扫码脚本"
 * folder, on a 1080x2340 screen: the script's row lies on the screen and opens its page, and a
 * paid script's registration-code screen shows the code field, which takes typing. The share
 * server is not here: the test answers in its place.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class SharedScriptsRouteTest {

    private final List<Request<?>> sent = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        ShareScriptRegCodeManager.instance = null;
        AppRoute.signOut();
        AppRoute.end();
    }

    /** Taps the shared script's row in the list; returns the script's page. */
    private MyShareScriptDetailInfoActivity openSharedScript() throws Exception {
        // A script page that an earlier test left open (never destroyed) still holds its script.
        LocalScriptManager.getInstance().clearData();
        AppRoute.cloudStorageLibraryNotHere();
        AppRoute.signInMember();
        UserFragment myScripts = AppRoute.openMyScripts(AppRoute.start());
        assertEquals("扫码脚本", myScripts.scripts.get(3).userName);
        FileUtils.writeStringToFile(new File(myScripts.scripts.get(3).dirPathName, "Farm(9).prop"),
                "{\"Name\":\"Farm\",\"id\":\"9\"}", "GBK");
        ShareScriptDetail shared = new ShareScriptDetail();
        shared.ScriptUUId = "9";
        shared.key = "4567";
        ShareScriptDao.getInstance().insertOrUpdate(shared);
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);

        myScripts.listView.performItemClick(null, 3, 0);
        UserAppShareScriptActivity list = AppRoute.next(myScripts.getActivity(), UserAppShareScriptActivity.class);
        BackgroundWork.finish();
        ShadowLooper.idleMainLooper();
        AppRoute.tap(((ListView) list.findViewById(R.id.fmas_lv)).getChildAt(0));
        return AppRoute.next(list, MyShareScriptDetailInfoActivity.class);
    }

    @Test
    public void sharedScriptRowOpensItsPage() throws Exception {
        assertEquals("Farm", openSharedScript().script.getName());
    }

    @Test
    public void paidScriptsRegistrationCodeFieldTakesTyping_serverNotHere() throws Exception {
        MyShareScriptDetailInfoActivity page = openSharedScript();
        sentTo(sent, "/App/ScriptToolDetail").deliverResponse("{\"Code\":200,\"Data\":{\"ScriptToolDetail\":"
                + "{\"AppId\":42,\"ScriptUUId\":\"cloud\",\"IsCharge\":true,\"TrialMinute\":5}}}");
        page.scanRegCodeView.performClick();
        ShareScriptRegCodeActivity screen = AppRoute.next(page, ShareScriptRegCodeActivity.class);
        ShadowLooper.idleMainLooper();

        EditText code = screen.findViewById(R.id.et_share_script_reg_code);
        AppRoute.tap(code);
        assertTrue(code.isFocused());
        screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
        assertEquals("7", code.getText().toString());
    }
}
