package com.zalrezo.mobileanjian.vip.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /**
     * Signs in a member, then from the main screen's scan button types the share code, answers the
     * share server with a zip of the author's prop and .lc files (plus any extra entries) and taps
     * the result's download button.
     */
    private void downloadShare(String code, String name, String id, String... extraEntries) throws Exception {
        // The share holds the author's files; their prop carries the shared script's id.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(name + "(42).prop"));
            out.write(("{\"Name\":\"" + name + "\",\"id\":\"" + id + "\"}").getBytes());
            out.putNextEntry(new ZipEntry(name + "(42).lc"));
            out.write("v1".getBytes());
            for (String entry : extraEntries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write("read me".getBytes());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/share.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            exchange.getResponseBody().write(zip.toByteArray());
            exchange.close();
        });
        server.start();
        AppRoute.signInMember();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());

        MainActivity main = AppRoute.start();
        AppRoute.find(main, QuickGuideFragment.class).scaleButton.performClick();
        SweepCodeActivity scan = AppRoute.next(main, SweepCodeActivity.class);
        List<Request<?>> sent = new ArrayList<>();
        VolleyHttpManager.getInstance().requestQueue = new CapturingRequestQueue(sent);
        ((EditText) scan.findViewById(R.id.edit_scan)).setText(code);
        scan.findViewById(R.id.iv_search).performClick();
        // The share server's answer, already decoded.
        ((DataRequest) sent.get(0)).deliverResponse("{\"Code\":200,\"Data\":{\"ScriptUUId\":\"" + id + "\","
                + "\"ScriptName\":\"" + name + "\",\"ScriptFileMD5\":\"1\",\"DownloadURL\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/share.zip\"}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_scan_result).performClick();
        // The download ends before the main thread takes its reports: each shows the state it was sent with.
        BackgroundWork.finish();
    }

    @Test
    public void scriptDownloadedByShareIdStaysInTheLibrary_shareServerAnsweredByTheTest() throws Exception {
        downloadShare("a123", "Farm", "20240517");

        File lc = new File(PathUtils.getLibraryRootDir(), "Farm(20240517).lc");
        assertTrue(lc.exists());
        assertTrue(new File(PathUtils.getLibraryRootDir(), "Farm(20240517).prop").exists());
        assertEquals(lc.getAbsolutePath(), ShareScriptDao.getInstance().query("20240517").savePath);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Farm脚本下载成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHoldingAFileWithoutSuffixIsStillSaved_shareServerAnsweredByTheTest() throws Exception {
        downloadShare("a124", "Mill", "20240518", "README");

        File lc = new File(PathUtils.getLibraryRootDir(), "Mill(20240518).lc");
        assertTrue(lc.exists());
        assertEquals(lc.getAbsolutePath(), ShareScriptDao.getInstance().query("20240518").savePath);
        for (String name : new File(PathUtils.getLibraryRootDir()).list()) {
            assertFalse(name, name.endsWith(".zip"));
        }
        assertEquals("Mill脚本下载成功", ShadowToast.getTextOfLatestToast());
    }
}
