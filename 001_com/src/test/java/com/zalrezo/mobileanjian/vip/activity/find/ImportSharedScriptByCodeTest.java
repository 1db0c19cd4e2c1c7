package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;

import com.android.volley.Request;
import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.CapturingRequestQueue;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptDao;
import com.zalrezo.mobileanjian.vip.fragment.quickguide.QuickGuideFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserAjInfo;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zalrezo.mobileanjian.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.http.DataRequest;
import app.http.VolleyHttpManager;
import app.util2.PathUtils;

/**
 * Import a shared script by its code: the code typed on the scan screen is upper-cased and sent to
 * the share server (not here; its answers come encrypted), which would answer with the script; a
 * signed-in VIP downloads it into the Library.
 */
@RunWith(AppTestRunner.class)
public class ImportSharedScriptByCodeTest {

    private HttpServer server;

    @After
    public void forgetServerAndUser() throws Exception {
        if (server != null) {
            server.stop(0);
            UserInfoManager.getInstance().clearShareUserInfo();
            AppRoute.end();
        }
        VolleyHttpManager.getInstance().requestQueue = null;
    }

    @Test
    public void typedShareCodeIsSentToTheShareServer_serverNotHere() {
        final List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        SweepCodeActivity screen = Robolectric.buildActivity(SweepCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SweepCodeActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        ((EditText) screen.findViewById(R.id.edit_scan)).setText(" a123 ");
        screen.findViewById(R.id.iv_search).performClick();
        Request<?> detail = null;
        for (Request<?> request : sent) {
            if (request.getUrl().contains("UserShareScriptDetail")) {
                detail = request;
            }
        }
        assertNotNull(detail);
    }

    @Test
    public void scriptDownloadedByShareIdStaysInTheLibrary_shareServerAnsweredByTheTest() throws Exception {
        // The share holds the author's files; their prop carries the shared script's id.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("Farm(42).prop"));
            out.write("{\"Name\":\"Farm\",\"id\":\"20240517\"}".getBytes());
            out.putNextEntry(new ZipEntry("Farm(42).lc"));
            out.write("v1".getBytes());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/farm.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            exchange.getResponseBody().write(zip.toByteArray());
            exchange.close();
        });
        server.start();
        UserInfo user = new UserInfo();
        user.UserID = "7";
        UserInfoManager.getInstance().writeUserInfo(RuntimeEnvironment.getApplication(), user);
        UserAjInfo member = new UserAjInfo();
        member.setExpireTimeSecond(3600);
        UserInfoManager.getInstance().setUserAjVipInfo(member);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());

        MainActivity main = AppRoute.start();
        AppRoute.find(main, QuickGuideFragment.class).scaleButton.performClick();
        SweepCodeActivity scan = AppRoute.next(main, SweepCodeActivity.class);
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        ((EditText) scan.findViewById(R.id.edit_scan)).setText("a123");
        scan.findViewById(R.id.iv_search).performClick();
        // The share server's answer, already decoded.
        ((DataRequest) sent.get(0)).deliverResponse("{\"Code\":200,\"Data\":{\"ScriptUUId\":\"20240517\","
                + "\"ScriptName\":\"Farm\",\"ScriptFileMD5\":\"1\",\"DownloadURL\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/farm.zip\"}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_scan_result).performClick();
        // The download ends before the main thread takes its reports: each shows the state it was sent with.
        BackgroundWork.finish();

        File lc = new File(PathUtils.getLibraryRootDir(), "Farm(20240517).lc");
        assertTrue(lc.exists());
        assertTrue(new File(PathUtils.getLibraryRootDir(), "Farm(20240517).prop").exists());
        assertEquals(lc.getAbsolutePath(), ShareScriptDao.getInstance().query("20240517").savePath);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Farm脚本下载成功", ShadowToast.getTextOfLatestToast());
    }
}
