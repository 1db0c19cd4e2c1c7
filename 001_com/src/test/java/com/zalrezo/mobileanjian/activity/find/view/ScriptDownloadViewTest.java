package com.zalrezo.mobileanjian.activity.find.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipRunPermInfo;
import com.sun.net.httpserver.HttpServer;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FwScriptUseAdapter;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.service.ScriptServiceBindingTest;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.zalrezo.mobileanjian.vip.fragment.user.adapter.FwScriptRunRecordAdapter;

import app.event.ActionEvents;
import app.ui.dialog4.DownloadDialog;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A favourite-script row whose script has no download path stays on screen while another script
 * downloads (from a local server in the script server's place): the download's state changes reach
 * every row on screen, and this row ignores them. When a script's game has been started in the
 * sandbox, only that script's row goes on to download it. A partner script's run button opens the
 * FeWoo app's download dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptDownloadViewTest {

    private HttpServer server;
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] body = new byte[1024];
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void favouriteScriptWithoutPathIgnoresAnotherScriptsDownload() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MyFavoriteInfo record = new MyFavoriteInfo();
        record.ScriptName = "Daily quest";
        FwScriptUseAdapter adapter = new FwScriptUseAdapter(screen, Collections.singletonList(record), 1);
        FrameLayout list = new FrameLayout(screen);
        screen.setContentView(list);
        View row = adapter.getView(0, null, list);
        list.addView(row);
        TextView button = row.findViewById(R.id.vgdl_update_btn);
        String label = button.getText().toString();

        BaseDownloadInfo other = new BaseDownloadInfo();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/other.zip";
        other.setIdentification(url);
        other.setUrl(url);
        other.setSaveDir(Files.createTempDirectory("dl").toFile().getAbsolutePath());
        other.setSaveName("other.zip");
        BaseDownloadOperate.addNewDownloadTask(screen, other);
        BackgroundWork.finish();

        assertEquals(label, button.getText().toString());
        list.removeView(row);
    }

    @Test
    public void onlyTheScriptSentToTheSandboxContinuesWhenItsAppHasStarted() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BaseApplication app = BaseApplication.getInstance();
        ScriptServiceBindingTest.bindAsTheAppDoes(app);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(screen.getPackageManager()).installPackage(game);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        MyFavoriteInfo sent = new MyFavoriteInfo();
        sent.ScriptName = "Daily quest";
        sent.PackageName = "com.example.game";
        sent.ScriptPath = base + "/sent.zip";
        MyFavoriteInfo other = new MyFavoriteInfo();
        other.ScriptName = "Arena";
        other.ScriptPath = base + "/other.zip";
        FwScriptUseAdapter adapter = new FwScriptUseAdapter(screen, Arrays.asList(sent, other), 2);
        FrameLayout list = new FrameLayout(screen);
        screen.setContentView(list);
        View sentRow = adapter.getView(0, null, list);
        View otherRow = adapter.getView(1, null, list);
        list.addView(sentRow);
        list.addView(otherRow);

        // The script's run permission comes back: its game is installed, so it is started in the
        // sandbox first, and the run-record screen reports when that has happened.
        VipAdResultInfo permission = new VipAdResultInfo();
        permission.RunPerm = new VipRunPermInfo();
        ((ScriptDownloadView) sentRow.findViewById(R.id.iftbai_run_tv)).acquireSuccessAuthority(permission);
        BackgroundWork.finish();
        assertEquals(Collections.emptyList(), requested);
        EventBus.getDefault().post(new Event.FwScriptHandlerToInstallOnVa(""));
        BackgroundWork.finish();

        assertEquals(Collections.singletonList("/sent.zip"), requested);
        list.removeAllViews();
    }

    @Test
    public void onlyTheRunRowWaitingOnTheSandboxStartContinuesWhenItArrives() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        MyFavoriteInfo sent = new MyFavoriteInfo();
        sent.ScriptName = "Daily quest";
        sent.ScriptPath = base + "/sent.zip";
        MyFavoriteInfo other = new MyFavoriteInfo();
        other.ScriptName = "Arena";
        other.ScriptPath = base + "/other.zip";
        FwScriptRunRecordAdapter adapter = new FwScriptRunRecordAdapter(screen, Arrays.asList(sent, other));
        FrameLayout list = new FrameLayout(screen);
        screen.setContentView(list);
        View sentRow = adapter.getView(0, null, list);
        list.addView(sentRow);
        list.addView(adapter.getView(1, null, list));
        // A run button not yet given its script is on screen as well.
        list.addView(new com.zalrezo.mobileanjian.vip.activity.find.view.ScriptDownloadView(screen));

        // The row's run button is tapped while the partner app's download dialog is up, so its
        // click waits for the run-record screen to report the sandbox start.
        DownloadDialog.show(screen, "Daily quest");
        sentRow.findViewById(R.id.vgdl_update_btn).performClick();
        DownloadDialog.dismissInstance();
        EventBus.getDefault().post(new ActionEvents.NameEvent(""));
        BackgroundWork.finish();

        assertTrue(requested.contains("/sent.zip"));
        assertFalse(requested.contains("/other.zip"));
        list.removeAllViews();
    }

    @Test
    public void runOnAPartnerScriptOpensTheFeWooDownloadDialog() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        SharepreferenceUtil.putSharePreBoolean(screen, "share_file_name", "first_open_float_permission", false);
        String authority = Constants.API_AUTHORITY;
        // The run button's statistics request is answered here, in the server's place.
        Constants.API_AUTHORITY = "127.0.0.1:" + server.getAddress().getPort();
        try {
            MyFavoriteInfo record = new MyFavoriteInfo();
            record.ScriptName = "Daily quest";
            FwScriptUseAdapter adapter = new FwScriptUseAdapter(screen, Collections.singletonList(record), 1);
            View row = adapter.getView(0, null, new FrameLayout(screen));
            row.findViewById(R.id.vgdl_update_btn).performClick();
            BackgroundWork.until(() -> requested.contains("/api/SetAnJianScriptFloatingWindowShowStatistics"));

            assertTrue(DownloadFeWooApkDialog.isShowingDownloadFeWooDialog());
            DownloadFeWooApkDialog.dismissDownloadFeWooDialog();
        } finally {
            Constants.API_AUTHORITY = authority;
        }
    }
}
