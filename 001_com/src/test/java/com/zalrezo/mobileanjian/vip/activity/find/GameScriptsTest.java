package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.kaopu.download.BaseDownloadOperate;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxAppInfoFragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxScriptInfoFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindToolBoxAppInfoHeadImageView;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoApkLinearlayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoLinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.find.holder.BooleanHolders;
import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.ActivityNavigator;
import app.util2.ScreenUtils;
import de.greenrobot.event.EventBus;

/**
 * A game opened from the Find page asks the game server (not here: the test answers in its place)
 * for its scripts, lists them with their rows bound (a script and its companion app, whose row starts
 * the app's download), and a tap opens the script's page, where it is downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsTest {

    private static final String APK = "http://127.0.0.1:9/helper.apk";

    @After
    public void forgetServer() {
        VolleyHttpManager.getInstance().requestQueue = null;
    }

    @Test
    public void gamePageListsItsScriptsAndOpensOne_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        FindToolBoxAppInfoActivity screen = openFarmGame(sent).get();
        DataRequest scripts = gameInfoRequest(sent);
        // A script row (its name is its package) and its companion app's APK row.
        scripts.deliverResponse(scripts.parser.getData("{\"code\":1,\"data\":{\"GameInfo\":{\"Game\":{\"IsShow\":0}},"
                + "\"ScriptList\":[{\"ScriptID\":31,\"ScriptName\":\"Auto harvest\",\"ScriptPackage\":\"Auto harvest\","
                + "\"CanDownload\":1,\"DownPath\":\"http://127.0.0.1:9/31.zip\"},"
                + "{\"ScriptID\":32,\"ScriptName\":\"Helper app\",\"ScriptPackage\":\"com.example.helper\","
                + "\"CanDownload\":1,\"DownPath\":\"" + APK + "\"}]}}"));
        ShadowLooper.idleMainLooper();
        FindToolBoxAppInfoFragment page = (FindToolBoxAppInfoFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, page.adapter.getCount());
        ListView list = page.refreshLayout.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ItemFindToolBoxAppInfoLinearLayout scriptRow = list.findViewById(R.id.iftbai_root);
        ItemFindToolBoxAppInfoApkLinearlayout apkRow = list.findViewById(R.id.iftbaia_root);
        assertEquals("Auto harvest", scriptRow.nameView.getText().toString());
        assertEquals("Helper app", apkRow.nameView.getText().toString());

        // The APK row's button asks the page, and the page hands the address back to the row,
        // which starts the download in the download kernel.
        apkRow.downloadButton.mUpdateButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(BaseDownloadOperate.getDownloadInfo(screen, APK));

        page.refreshLayout.getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FindToolBoxScriptInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Auto harvest", ((ScriptList) open.getParcelableExtra(ScriptList.class.getName())).getScriptName());
    }

    @Test
    public void gameHeadersImageStripMeasuresToTheSizeItIsGiven_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        FindToolBoxAppInfoActivity screen = openFarmGame(sent).get();
        DataRequest scripts = gameInfoRequest(sent);
        scripts.deliverResponse(scripts.parser.getData("{\"code\":1,\"data\":{\"GameInfo\":{\"Game\":{\"IsShow\":1,"
                + "\"GameName\":\"Farm\"}},\"ScriptList\":[]}}"));
        ShadowLooper.idleMainLooper();
        FindToolBoxAppInfoFragment page = (FindToolBoxAppInfoFragment) screen.getSupportFragmentManager().getFragments().get(0);

        RecyclerView strip = page.headView.tabRecycler;
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(1080, strip.getMeasuredWidthAndState());
        assertEquals(300, strip.getMeasuredHeightAndState());
    }

    @Test
    public void gameHeadersShotTakesTheSizeItIsDrawnAt_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        FindToolBoxAppInfoActivity screen = openFarmGame(sent).get();
        DataRequest scripts = gameInfoRequest(sent);
        scripts.deliverResponse(scripts.parser.getData("{\"code\":1,\"data\":{\"GameInfo\":{\"Game\":{\"IsShow\":1,"
                + "\"GameName\":\"Farm\"},\"ImgList\":[\"http://127.0.0.1:9/shot.png\"]},\"ScriptList\":[]}}"));
        ShadowLooper.idleMainLooper();
        FindToolBoxAppInfoFragment page = (FindToolBoxAppInfoFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView strip = page.headView.tabRecycler;
        layOut(strip);
        View row = strip.getChildAt(0);
        // The picture's server is not here: the row keeps its placeholder picture once the load fails.
        BackgroundWork.until(() -> row.findViewById(R.id.loading).getVisibility() == View.GONE);
        FindToolBoxAppInfoHeadImageView shot = row.findViewById(R.id.image);
        layOut(strip);

        shot.draw(new Canvas(Bitmap.createBitmap(1080, 300, Bitmap.Config.ARGB_8888)));
        layOut(strip);
        // The square placeholder is drawn a third of the screen's width high and as wide.
        int third = ScreenUtils.getScreenSize(screen).x / 3;
        assertEquals(third, shot.getHeight());
        assertEquals(third, shot.getWidth());
    }

    private static void layOut(RecyclerView strip) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 300);
    }

    @Test
    public void commentPostedOnTheSecondScriptCountsOnTheSecondRow_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        ActivityController<FindToolBoxAppInfoActivity> controller = openFarmGame(sent);
        try {
            DataRequest scripts = gameInfoRequest(sent);
            // No game header: list rows are the scripts themselves.
            scripts.deliverResponse(scripts.parser.getData("{\"code\":1,\"data\":{\"GameInfo\":{\"Game\":{\"IsShow\":0}},"
                    + "\"ScriptList\":[{\"ScriptID\":31,\"ScriptName\":\"Auto harvest\",\"ScriptPackage\":\"Auto harvest\",\"CommentCount\":0},"
                    + "{\"ScriptID\":33,\"ScriptName\":\"Auto water\",\"ScriptPackage\":\"Auto water\",\"CommentCount\":0}]}}"));
            ShadowLooper.idleMainLooper();
            FindToolBoxAppInfoFragment page = (FindToolBoxAppInfoFragment) controller.get()
                    .getSupportFragmentManager().getFragments().get(0);

            // The user opens the second script and comments on it; its page reports the comment.
            page.refreshLayout.getListView().performItemClick(null, 1, 1);
            EventBus.getDefault().post(new BooleanHolders.BooleanHolder(true));

            assertEquals(0, ((ScriptList) page.adapter.getItem(0)).getCommentCount());
            assertEquals(1, ((ScriptList) page.adapter.getItem(1)).getCommentCount());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scriptPageDownloadsTheScript_downloadServerNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        ScriptList script = new ScriptList();
        script.ScriptID = 31;
        script.ScriptName = "Auto harvest";
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startFindToolBoxScriptInfoActivity(game, script);
        FindToolBoxScriptInfoActivity screen = Robolectric.buildActivity(FindToolBoxScriptInfoActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        DataRequest info = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("api/ScriptInfo?")) {
                info = (DataRequest) request;
            }
        }
        assertNotNull(info);
        String zip = "http://127.0.0.1:9/31.zip";
        info.deliverResponse(info.parser.getData("{\"code\":1,\"data\":{\"ScriptInfo\":{\"ScriptID\":31,"
                + "\"ScriptName\":\"Auto harvest\",\"ScriptPackage\":\"Auto harvest\",\"CanDownload\":1,"
                + "\"DownPath\":\"" + zip + "\"},\"commentList\":[]}}"));
        ShadowLooper.idleMainLooper();
        FindToolBoxScriptInfoFragment page = (FindToolBoxScriptInfoFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, page.headView.scriptDownloadView.getVisibility());

        page.headView.scriptDownloadView.mUpdateButton.performClick();
        assertNotNull(BaseDownloadOperate.getDownloadInfo(screen, zip));
    }

    /** Opens the game page of the game "Farm" (id 9) as the find page does; its requests go to {@code sent}. */
    private static ActivityController<FindToolBoxAppInfoActivity> openFarmGame(List<Request<?>> sent) {
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        RecommendList game = new RecommendList();
        game.setGameID(9);
        game.setTitle("Farm");
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startFindToolBoxAppInfoActivity(find, game);
        ActivityController<FindToolBoxAppInfoActivity> controller = Robolectric.buildActivity(
                FindToolBoxAppInfoActivity.class, shadowOf(find).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static DataRequest gameInfoRequest(List<Request<?>> sent) {
        DataRequest scripts = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("api/GameInfo?")) {
                scripts = (DataRequest) request;
            }
        }
        assertNotNull(scripts);
        return scripts;
    }
}
