package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.android.volley.Request;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FwooVipFragment;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.PrefsUtil;

/**
 * The VIP tab lists the partner's boutique scripts: it asks the server (not here: the test answers
 * in its place) for the partner's recommended tools and shows the page once they arrive.
 */
@RunWith(AppTestRunner.class)
public class PartnerBoutiqueTest {

    @After
    public void forgetServer() {
        VolleyHttpManager.getInstance().requestQueue = null;
        // The main screen remembers its last tab in preferences that outlive a test.
        PrefsUtil.putInt(null, "share_file_name", "key_maim_label;", 1);
    }

    @Test
    public void vipTabShowsThePartnersRecommendedTools_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        MainActivity main = QuickGuideFragmentTest.openMainScreen();
        main.vipButton.performClick();
        ShadowLooper.idleMainLooper();
        FwooVipFragment page = QuickGuideFragmentTest.find(main, FwooVipFragment.class);

        DataRequest tools = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("GetHoneycombRecommendedToolsList")) {
                tools = (DataRequest) request;
            }
        }
        assertNotNull(tools);
        tools.deliverResponse(tools.parser.getData("{\"Code\":\"1\",\"Data\":[{\"Id\":\"4\",\"Title\":\"Farm helper\"}]}"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_network_error).getVisibility());
    }
}
