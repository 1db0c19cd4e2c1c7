package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FwooVipFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.login.LoginScreensTest;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import app.http.DataRequest;
import app.util2.PrefsUtil;

/**
 * The VIP tab lists the partner's boutique scripts: it asks the server (not here: the test answers
 * in its place) for the partner's recommended tools, shows them at the top of its list, and a tap
 * on one opens its page.
 */
@RunWith(AppTestRunner.class)
public class PartnerBoutiqueTest {

    @After
    public void forgetServer() throws Exception {
        AppRoute.end();
        // The main screen remembers its last tab in preferences that outlive a test.
        PrefsUtil.putInt(null, "share_file_name", "key_maim_label;", 1);
    }

    @Test
    public void vipTabShowsThePartnersRecommendedToolsAndOpensOne_serverNotHere() throws Exception {
        MainActivity main = AppRoute.start();
        main.vipButton.performClick();
        ShadowLooper.idleMainLooper();
        FwooVipFragment page = AppRoute.find(main, FwooVipFragment.class);

        DataRequest tools = LoginScreensTest.sentTo(AppRoute.sent, "GetHoneycombRecommendedToolsList");
        tools.deliverResponse(tools.parser.getData("{\"Code\":\"1\",\"Data\":[{\"Id\":\"4\",\"Title\":\"Farm helper\","
                + "\"LinkType\":\"2\",\"LinkContent\":\"42\"}]}"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_network_error).getVisibility());
        // The list draws the tools header; its tool opens the game's page.
        ListView list = page.getView().findViewById(R.id.lv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        GridView grid = list.findViewById(R.id.grid_view);
        View tool = grid.getChildAt(0);
        assertEquals("Farm helper", ((TextView) tool.findViewById(R.id.tv_game_name)).getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) { }
        grid.performItemClick(tool, 0, 0);
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(FindToolBoxAppInfoActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(42, ((RecommendList) game.getParcelableExtra(RecommendList.class.getName())).getGameID());
    }
}
