package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindFragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxDisplay;
import com.zalrezo.mobileanjian.vip.activity.login.LoginScreensTest;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.zalrezo.mobileanjian.AppTestRunner;

import de.greenrobot.event.EventBus;

import app.event.ActionEvents;
import app.http.DataRequest;
import app.util2.PrefsUtil;

/**
 * The Find tab: the toolbox page asks the recommend server (not here: the test answers in its
 * place) for the recommended games and tools, lists them with their rows bound (a game without a
 * download address without its download button), and a tap on a game opens its page.
 */
@RunWith(AppTestRunner.class)
public class FindPageTest {

    @After
    public void forgetServer() throws Exception {
        AppRoute.end();
        // The main screen remembers its last tab in preferences that outlive a test.
        PrefsUtil.putInt(null, "share_file_name", "key_maim_label;", 1);
    }

    @Test
    public void findTabListsTheRecommendedGamesAndOpensOne_serverNotHere() throws Exception {
        MainActivity main = AppRoute.start();
        main.findButton.performClick();
        ShadowLooper.idleMainLooper();
        FindToolBoxFragment page = (FindToolBoxFragment) AppRoute.find(main, FindFragment.class)
                .getChildFragmentManager().findFragmentByTag(FindToolBoxFragment.class.getName());

        DataRequest games = LoginScreensTest.sentTo(AppRoute.sent, "api/RecommendListV1?");
        // The second game has no download address.
        games.deliverResponse(games.parser.getData("{\"code\":1,\"data\":{\"TopAdInfo\":[],"
                + "\"RecommendList\":[{\"GameID\":9,\"Title\":\"Farm\",\"JumpCommand\":\"YX\",\"GamePackageUrl\":\"http://127.0.0.1:9/farm.apk\"},"
                + "{\"GameID\":10,\"Title\":\"Fish\",\"JumpCommand\":\"YX\"}],\"Pags\":{}}}"));
        EventBus.getDefault().post(new ActionEvents.VersionEvent("1", 4));
        DataRequest tools = LoginScreensTest.sentTo(AppRoute.sent, "GetAnJianRecommendedToolsList");
        tools.deliverResponse(tools.parser.getData("{\"Code\":\"1\",\"Data\":[{\"Title\":\"Clicker\",\"LinkType\":\"2\"}]}"));
        ShadowLooper.idleMainLooper();
        // The list's title row, then the recommended games.
        assertEquals(2 + page.listAdapter.headerCount, page.listAdapter.getCount());
        // The rows are bound: the game row and the tools strip show their names.
        ListView list = page.refreshLayout.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ItemFindToolBoxDisplay row = list.findViewById(R.id.ll_anjian_data_display);
        assertEquals("Farm", row.titleView.getText().toString());
        // The game without a download address (above the list's foot) shows no download button.
        row = list.getChildAt(list.getChildCount() - 2).findViewById(R.id.ll_anjian_data_display);
        assertEquals("Fish", row.titleView.getText().toString());
        assertEquals(View.GONE, row.downloadView.findViewById(R.id.vgdl_update_btn_rl).getVisibility());
        TextView tool = page.recommendToolView.findViewById(R.id.tv_item_games_name);
        assertEquals("Clicker", tool.getText().toString());

        while (shadowOf(main).getNextStartedActivity() != null) { }
        page.refreshLayout.getListView().performItemClick(null, FindToolBoxFragment.HEADER_COUNT, 0);
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(FindToolBoxAppInfoActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(9, ((RecommendList) game.getParcelableExtra(RecommendList.class.getName())).getGameID());
    }

    @Test
    public void findTabStillShowsTheToolboxAfterTheMainScreenIsRecreated_serverNotHere() throws Exception {
        MainActivity main = AppRoute.start();
        main.findButton.performClick();
        ShadowLooper.idleMainLooper();
        // The screen is turned, so the system recreates the main screen: the Find page
        // comes back without its current page name while its toolbox page is restored.
        ActivityController<MainActivity> screen = ReflectionHelpers.getField(shadowOf(main), "controller");
        screen.recreate();
        ShadowLooper.idleMainLooper();
        FindFragment find = AppRoute.find(screen.get(), FindFragment.class);
        boolean shown = find.getChildFragmentManager().findFragmentByTag(FindToolBoxFragment.class.getName()).isVisible();
        screen.pause().stop().destroy();
        assertTrue(shown);
    }
}
