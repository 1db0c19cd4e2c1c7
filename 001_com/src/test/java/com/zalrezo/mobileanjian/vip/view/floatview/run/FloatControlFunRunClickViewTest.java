package com.zalrezo.mobileanjian.vip.view.floatview.run;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.http.VolleyHttpManager;
import app.script.helper.ScriptManager;

/**
 * The run panel of a click script: a tap on its top button while the script manager holds no
 * script reports the tap and starts nothing. The report server is not here: the request stays at
 * the app's HTTP client.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatControlFunRunClickViewTest {

    private final List<Request<?>> sent = new ArrayList<>();
    private Script loaded;

    @After
    public void tearDown() {
        VolleyHttpManager.getInstance().requestQueue = null;
        ScriptManager.getInstance().setScript(loaded);
    }

    @Test
    public void topTapWithNoScriptLoadedOnlyReportsTheTap_serverNotHere() {
        Application app = RuntimeEnvironment.getApplication();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        loaded = ScriptManager.getInstance().getScript();
        ScriptManager.getInstance().setScript(null);

        new FloatControlFunRunClickView(app).topTv.performClick();

        assertEquals(1, sent.size());
    }
}
