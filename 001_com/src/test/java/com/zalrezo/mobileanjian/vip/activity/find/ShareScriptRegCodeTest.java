package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.BindRegCodeFragment;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.http.VolleyHttpManager;
import app.util2.ActivityNavigator;

/**
 * Registration codes of a shared script, from the script's page: the bind screen sends the typed
 * code to the tool-script server at the host that the app's settings give (not here: the test
 * answers in its place), shows the expiry the answer gives; the toolbar's right text switches to
 * the unbind screen, whose answer closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScriptRegCodeTest {

    @After
    public void forgetServerAndState() {
        VolleyHttpManager.getInstance().requestQueue = null;
        ShareScriptRegCodeManager.instance = null;
    }

    @Test
    public void bindSendsCodeToServerShowsExpiryThenUnbindClosesScreen() {
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        ShareScriptRegCodeManager.instance = null;
        ShareScriptRegCodeManager manager = ShareScriptRegCodeManager.getInstance();
        ScriptToolDetail script = new ScriptToolDetail();
        script.AppId = 42;
        script.ScriptUUId = "uuid-42";
        script.IsCharge = true;
        script.TrialMinute = 5;
        manager.setCurrentShareScript(script);

        Activity scriptPage = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startShareScriptRegCodeActivity(scriptPage);
        ShareScriptRegCodeActivity screen = Robolectric.buildActivity(ShareScriptRegCodeActivity.class,
                Shadows.shadowOf(scriptPage).getNextStartedActivity()).setup().get();
        TextView tips = screen.findViewById(R.id.tv_share_script_tips);
        assertEquals("该脚本每次可以试用5分钟", tips.getText().toString());

        ((EditText) screen.findViewById(R.id.et_share_script_reg_code)).setText("CODE-1");
        sent.clear();
        screen.findViewById(R.id.tv_share_script_reg_code).performClick();
        assertEquals(1, sent.size());
        // the host is the setting that the app reads at its start
        assertEquals(screen.getString(R.string.tool_script_host) + "/ToolScript/BindRegCode", sent.get(0).getUrl());

        manager.mPresenter.bindRegCodeCallback.uiDataSuccess("{\"Code\":200,\"Data\":{\"ExpireTime\":4102444800}}");
        assertTrue(manager.isBinded());
        assertTrue(tips.getText().toString().endsWith(" 到期"));

        screen.findViewById(R.id.ab_text_right).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!screen.bound);
        sent.clear();
        screen.findViewById(R.id.tv_share_script_unbind_reg_code).performClick();
        assertEquals(1, sent.size());
        assertEquals(screen.getString(R.string.tool_script_host) + "/ToolScript/UnbindRegCode", sent.get(0).getUrl());

        manager.mPresenter.unbindRegCodeCallback.uiDataSuccess("{\"Code\":200}");
        assertTrue(!manager.isBinded());
        assertTrue(screen.isFinishing());
    }
}
