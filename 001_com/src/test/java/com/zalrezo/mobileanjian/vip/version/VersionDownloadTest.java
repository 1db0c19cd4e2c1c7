package com.zalrezo.mobileanjian.vip.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** App update: the new version's apk is downloaded from the update server and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VersionDownloadTest {

    private static final byte[] APK = "new version apk".getBytes();
    private HttpServer server;
    private int requests;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.apk", exchange -> {
            requests++;
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        dir = Files.createTempDirectory("update").toFile();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DownloadVersionClickHelper helper(BaseDownloadInfo info) {
        final Context context = RuntimeEnvironment.getApplication();
        DownloadVersionClickHelper helper = new DownloadVersionClickHelper(new IDownloadView<BaseDownloadInfo>() {
            public Context getContext() { return context; }
            public BaseDownloadInfo getDownloadInfo() { return info; }
            public void setDownloadInfo(BaseDownloadInfo i) { }
            public boolean checkDownloadState(BaseDownloadInfo i) { return i == info; }
            public BaseDownloadStateFactory.State getState() { return info.getState().getState(); }
            public void pause() { }
            public void cancel() { }
        });
        helper.setDownloadInfo(info);
        return helper;
    }

    private BaseDownloadInfo info(String name) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setIdentification("update-" + name);
        info.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk");
        info.setSaveDir(dir.getAbsolutePath());
        info.setSaveName(name);
        info.setCallBack(new DownloadVersionCallBackImpl());
        return info;
    }

    private static void assertInstalls(File apk, Intent intent) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(apk.getAbsolutePath(), intent.getData().getPath());
    }

    @Test
    public void newVersionIsDownloadedThenInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseDownloadInfo info = info("new.apk");
        helper(info).onDownloadNewClick();

        File apk = new File(dir, "new.apk");
        Intent started = null;
        BackgroundWork.finish();
        started = shadowOf(app).getNextStartedActivity();
        assertInstalls(apk, started);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertEquals(1, requests);
    }

    @Test
    public void apkAlreadyDownloadedIsInstalledWithoutDownloading() throws Exception {
        File apk = new File(dir, "kept.apk");
        Files.write(apk.toPath(), APK);
        helper(info("kept.apk")).onDownloadNewClick();
        assertInstalls(apk, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, requests);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkNothingIsDownloadedAndTheUserIsTold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        helper(info("offline.apk")).onDownloadNewClick();
        BackgroundWork.finish();
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
