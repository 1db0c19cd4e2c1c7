package com.kaopu.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.content.Context;
import android.os.Parcel;

import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The download kernel fetches a URL from a local server into the task's file. */
@RunWith(RobolectricTestRunner.class)
public class BaseDownloadOperateTest {

    private HttpServer server;
    private byte[] body;
    private final List<String> ranges = new ArrayList<String>();
    private File dir;
    private final CountDownLatch firstPartSent = new CountDownLatch(1);
    private final CountDownLatch pauseRequested = new CountDownLatch(1);
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        body = new byte[200 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        dir = Files.createTempDirectory("dl").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D+(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            OutputStream out = exchange.getResponseBody();
            out.write(body, from, body.length - from);
            out.close();
        });
        server.createContext("/slow.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D+(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            OutputStream out = exchange.getResponseBody();
            try {
                if (range == null) {
                    out.write(body, 0, 8192);
                    out.flush();
                    firstPartSent.countDown();
                    pauseRequested.await();
                    out.write(body, 8192, body.length - 8192);
                } else {
                    out.write(body, from, body.length - from);
                }
                out.close();
            } catch (Exception e) {
                exchange.close();
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void tearDown() {
        pauseRequested.countDown();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path + "?t=" + System.nanoTime();
    }

    private BaseDownloadInfo task(String url, RecordingCallBack callBack) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setIdentification(url);
        info.setUrl(url);
        info.setSaveDir(dir.getAbsolutePath());
        info.setSaveName("file.apk");
        info.setCallBack(callBack);
        return info;
    }

    private void runUntil(BaseDownloadInfo info, BaseDownloadStateFactory.State state) {
        BackgroundWork.finish();
        assertEquals(state, info.getState().getState());
    }

    @Test
    public void fetchesUrlIntoFileReportingProgressAndCompletion() throws Exception {
        RecordingCallBack callBack = new RecordingCallBack();
        BaseDownloadInfo info = task(url("/file.apk"), callBack);
        RecordingView view = new RecordingView(info);
        view.helper.registerDownloadReceiver();

        BaseDownloadOperate.addNewDownloadTask(context, info);
        runUntil(info, BaseDownloadStateFactory.State.DOWNLOADED);
        view.helper.unregisterDownloadReceiver();

        File file = new File(dir, "file.apk");
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertFalse(new File(dir, "file.apk.tmp").exists());
        assertEquals("wait", callBack.events.get(0));
        assertTrue(callBack.events.contains("start " + body.length));
        assertTrue(callBack.events.contains("working " + body.length + "/" + body.length));
        assertEquals("completed " + file.getAbsolutePath() + " " + body.length,
                callBack.events.get(callBack.events.size() - 1));
        assertEquals(body.length, info.getdSize());
        assertEquals("downloaded", view.displays.get(view.displays.size() - 1));
        assertSame(info, BaseDownloadOperate.getDownloadInfo(context, info.getUrl()));
    }

    @Test
    public void clickPausesRunningTaskAndNextClickResumesIt() throws Exception {
        RecordingCallBack callBack = new RecordingCallBack();
        BaseDownloadInfo info = task(url("/slow.apk"), callBack);
        RecordingView view = new RecordingView(info);
        BaseDownloadClickHelper<BaseDownloadInfo> click = new BaseDownloadClickHelper<BaseDownloadInfo>(view);
        click.setDownloadInfo(info);

        info.onClick(click);
        assertTrue(firstPartSent.await(1, TimeUnit.MINUTES));
        BackgroundWork.until(() -> info.getdSize() >= 8192);
        info.onClick(click);
        assertEquals(BaseDownloadStateFactory.State.PAUSING, info.getState().getState());
        pauseRequested.countDown();
        runUntil(info, BaseDownloadStateFactory.State.PAUSED);
        long kept = new File(dir, "file.apk.tmp").length();
        assertTrue(kept >= 8192 && kept < body.length);
        assertFalse(new File(dir, "file.apk").exists());

        info.onClick(click);
        runUntil(info, BaseDownloadStateFactory.State.DOWNLOADED);
        assertEquals("bytes=" + kept + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "file.apk").toPath()));
        assertTrue(callBack.events.contains("pausing"));
        assertTrue(callBack.events.contains("paused"));
    }

    @Test
    public void resumesPartialFileWithRangeRequest() throws Exception {
        RecordingCallBack callBack = new RecordingCallBack();
        BaseDownloadInfo info = task(url("/file.apk"), callBack);
        FileOutputStream partial = new FileOutputStream(new File(dir, "file.apk.tmp"));
        partial.write(body, 0, 1000);
        partial.close();

        BaseDownloadOperate.addNewDownloadTask(context, info);
        runUntil(info, BaseDownloadStateFactory.State.DOWNLOADED);

        assertEquals("bytes=1000-", ranges.get(ranges.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "file.apk").toPath()));
        assertTrue(callBack.events.contains("start " + body.length));
    }

    @Test
    public void serverErrorFailsTheTaskAndClickStartsItAgain() throws Exception {
        RecordingCallBack callBack = new RecordingCallBack();
        BaseDownloadInfo info = task(url("/missing"), callBack);
        RecordingView view = new RecordingView(info);
        view.helper.registerDownloadReceiver();

        BaseDownloadOperate.addNewDownloadTask(context, info);
        runUntil(info, BaseDownloadStateFactory.State.FAILED);

        assertEquals("failed", callBack.events.get(callBack.events.size() - 1));
        assertEquals("failed", view.displays.get(view.displays.size() - 1));
        assertFalse(new File(dir, "file.apk").exists());

        BaseDownloadClickHelper<BaseDownloadInfo> click = new BaseDownloadClickHelper<BaseDownloadInfo>(view);
        click.setDownloadInfo(info);
        info.onClick(click);
        runUntil(info, BaseDownloadStateFactory.State.FAILED);
        view.helper.unregisterDownloadReceiver();
        assertEquals(2, countOf(callBack.events, "failed"));
    }

    private static int countOf(List<String> list, String value) {
        int n = 0;
        for (String s : list) {
            if (s.equals(value)) n++;
        }
        return n;
    }

    /** Records the callback steps. */
    static class RecordingCallBack implements BaseDownloadWorker.DownloadCallBack {
        final List<String> events = new ArrayList<String>();

        public void onDownloadWait(String id) { events.add("wait"); }
        public void onDownloadStart(String id, long size) { events.add("start " + size); }
        public void onDownloadWorking(String id, long done, long size, int speed) { events.add("working " + done + "/" + size); }
        public void onDownloadFailed(String id) { events.add("failed"); }
        public void onDownloadPausing(String id) { events.add("pausing"); }
        public void onDownloadPaused(String id) { events.add("paused"); }
        public void onDownloadCanceling(String id) { events.add("canceling"); }
        public void onDownloadCanceled(String id) { events.add("canceled"); }
        public void onDownloadCompleted(String id, String path, long size) { events.add("completed " + path + " " + size); }
        public int describeContents() { return 0; }
        public void writeToParcel(Parcel dest, int flags) { }
    }

    /** A download view that records what its display helper shows. */
    class RecordingView implements IDownloadView<BaseDownloadInfo> {
        BaseDownloadInfo info;
        final List<String> displays = new ArrayList<String>();
        final ADownloadDisplayHelper<BaseDownloadInfo> helper = new ADownloadDisplayHelper<BaseDownloadInfo>(this) {
            public BaseDownloadInfo getDownloadInfo() { return info; }
            public void setDownloadInfo(BaseDownloadInfo i) { info = i; }
            public void onDownloadNoneDisplay() { displays.add("none"); }
            public void onDownloadNewDisplay() { displays.add("new"); }
            public void onDownloadWaitDisplay() { displays.add("wait"); }
            public void onDownloadConnectDisplay() { displays.add("connect"); }
            public void onDownloadingDisplay() { displays.add("downloading"); }
            public void onDownloadPausingDisplay() { displays.add("pausing"); }
            public void onDownloadPausedDisplay() { displays.add("paused"); }
            public void onDownloadCancelingDisplay() { displays.add("canceling"); }
            public void onDownloadedDisplay() { displays.add("downloaded"); }
            public void onDownloadFailedDisplay() { displays.add("failed"); }
        };

        RecordingView(BaseDownloadInfo info) { this.info = info; }

        public Context getContext() { return context; }
        public BaseDownloadInfo getDownloadInfo() { return info; }
        public void setDownloadInfo(BaseDownloadInfo i) { info = i; }
        public boolean checkDownloadState(BaseDownloadInfo i) { return info.getIdentification().equals(i.getIdentification()); }
        public BaseDownloadStateFactory.State getState() { return info.getState().getState(); }
        public void pause() { }
        public void cancel() { }
    }
}
