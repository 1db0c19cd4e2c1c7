package com.thin.downloadmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The thin download manager fetches a URL from a local server into the destination file. */
@RunWith(RobolectricTestRunner.class)
public class ThinDownloadManagerTest {

    private HttpServer server;
    private final byte[] body = new byte[30000];
    private final List<String> events = new ArrayList<String>();
    private final DownloadStatusListener listener = new DownloadStatusListener() {
        public void onDownloadComplete(int id) { events.add("complete " + id); }
        public void onDownloadFailed(int id, int code, String msg) { events.add("failed " + id + " " + code); }
        public void onProgress(int id, long total, long done, int progress) { events.add("progress " + progress); }
    };

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i % 251);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/root.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsWithProgressThenForgetsTheRequest() throws Exception {
        File target = new File(Files.createTempDirectory("thin").toFile(), "sub/root.apk");
        ThinDownloadManager manager = new ThinDownloadManager(2);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/root.apk";
        int id = manager.add(new DownloadRequest(Uri.parse(url)).setDestinationURI(Uri.fromFile(target))
                .setPriority(DownloadRequest.Priority.NORMAL).setRetryPolicy(new DefaultRetryPolicy())
                .setDownloadListener(listener));
        BackgroundWork.finish(manager, "pool");

        assertEquals("complete " + id, events.get(events.size() - 1));
        assertEquals("progress 100", events.get(events.size() - 2));
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        assertEquals(ThinDownloadManager.STATUS_NOT_FOUND, manager.query(id));
    }

    @Test
    public void missingFileFailsAndLeavesNoFile() throws Exception {
        File target = new File(Files.createTempDirectory("thin").toFile(), "none.apk");
        ThinDownloadManager manager = new ThinDownloadManager(1);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/none.apk";
        int id = manager.add(new DownloadRequest(Uri.parse(url)).setDestinationURI(Uri.fromFile(target))
                .setDownloadListener(listener));
        BackgroundWork.finish(manager, "pool");

        assertTrue(events.get(events.size() - 1).startsWith("failed " + id));
        assertFalse(target.exists());
    }
}
