package com.zalrezo.mobileanjian.vip.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;

/**
 * A shared script's page brings the script's details up to date from the share server (not here:
 * the test answers, already decoded, in its place): the script becomes the current shared script
 * of the registration codes, and a paid one shows the registration-code button, which is hidden until
 * the details arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScriptDetailTest {

    @After
    public void forgetServerAndState() {
        VolleyHttpManager.getInstance().requestQueue = null;
        ShareScriptRegCodeManager.instance = null;
    }

    @Test
    public void sharedScriptPageAsksShareServerForDetailsAndShowsRegCodeButtonForPaidScript() throws Exception {
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        File dir = new File(PathUtils.getScriptDir(), "Shared");
        dir.mkdirs();
        File prop = new File(dir, "Farm(9).prop");
        FileUtils.writeStringToFile(prop, "{\"Name\":\"Farm\",\"id\":\"9\"}", "GBK");
        ShareScriptDetail shared = new ShareScriptDetail();
        shared.ScriptUUId = "9";
        shared.key = "4567";
        ShareScriptDao.getInstance().insertOrUpdate(shared);
        MyAppScript script = new MyAppScript();
        script.script = ScriptFileHelper.readScript(prop);
        script.scriptPath = prop.getPath();
        script.type = ScriptType.ONOE;
        LocalScriptManager.getInstance().clearData();

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startMyShareScriptDetailInfoActivity(list, script);
        MyShareScriptDetailInfoActivity page = Robolectric.buildActivity(MyShareScriptDetailInfoActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // Until the details say whether the script is paid, there is no registration-code button.
        assertEquals(View.GONE, page.scanRegCodeView.getVisibility());

        DataRequest detail = null;
        for (Request<?> request : sent) {
            if (request.getUrl().endsWith("/App/ScriptToolDetail")) {
                detail = (DataRequest) request;
            }
        }
        assertTrue(detail != null);
        detail.deliverResponse("{\"Code\":200,\"Data\":{\"ScriptToolDetail\":"
                + "{\"AppId\":42,\"ScriptUUId\":\"cloud\",\"IsCharge\":true,\"Version\":\"2\"}}}");

        assertEquals(42, ShareScriptRegCodeManager.getInstance().AppId);
        assertEquals("9", ShareScriptRegCodeManager.getInstance().getScriptId());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_scan_regcode).getVisibility());
    }
}
