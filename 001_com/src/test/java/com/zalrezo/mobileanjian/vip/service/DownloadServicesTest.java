package com.zalrezo.mobileanjian.vip.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util2.PathUtils;

/** A downloaded script zip is unpacked into the script folder; a game apk is downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServicesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The Application binds ScriptService on start.
        while (shadowOf(app).getNextStartedService() != null) { }
    }

    @Test
    public void downloadedScriptZipIsUnpackedIntoTheScriptFolder() throws Exception {
        File zip = File.createTempFile("script", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("Farm/farm.mq"));
            out.write("TracePrint 1".getBytes());
        }
        Intent done = new Intent(DownloadScriptSuccessReceive.class.getName());
        done.putExtra("local_save_zipfile_path", zip.getAbsolutePath());
        new DownloadScriptSuccessReceive().onReceive(app, done);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DecompressionZipService.class.getName(), start.getComponent().getClassName());

        BackgroundWork.joinThreadsStartedBy(() ->
                Robolectric.buildService(DecompressionZipService.class, start).create().startCommand(0, 1));
        File mq = new File(PathUtils.getAppRootChildPath("Script"), "Farm/farm.mq");
        assertEquals("TracePrint 1", new String(Files.readAllBytes(mq.toPath())));
    }

    @Test
    public void gameApkIsDownloadedThenInstalled() throws Exception {
        byte[] apk = "game apk".getBytes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            Intent start = new Intent(app, DownloadApkService.class);
            start.putExtra(DownloadApkService.EXTRA_APK_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
            Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1);
            BackgroundWork.finish();
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            File file = new File(install.getData().getPath());
            assertTrue(file.getName().endsWith(".apk"));
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
