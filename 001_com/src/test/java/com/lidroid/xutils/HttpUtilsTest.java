package com.lidroid.xutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.net.XUtilsHttpClient;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The app's xUtils client fetches text and files from a local server. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    private final byte[] body = new byte[50000];
    private final List<String> requests = new ArrayList<String>();
    private HttpUtils http;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/text", exchange -> {
            requests.add(exchange.getRequestURI().getQuery() + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
            exchange.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
            byte[] text = ("q=" + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, text.length);
            exchange.getResponseBody().write(text);
            exchange.close();
        });
        server.createContext("/file", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            requests.add("range=" + range);
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D+(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            OutputStream out = exchange.getResponseBody();
            out.write(body, from, body.length - from);
            out.close();
        });
        server.start();
        http = XUtilsHttpClient.getInstence(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static class Recorder<T> extends RequestCallBack<T> {
        final List<String> events = new ArrayList<String>();
        ResponseInfo<T> info;
        HttpException error;

        public void onStart() { events.add("start"); }
        public void onLoading(long total, long current, boolean up) { events.add("loading " + current + "/" + total); }
        public void onSuccess(ResponseInfo<T> responseInfo) { info = responseInfo; events.add("success"); }
        public void onFailure(HttpException e, String msg) { error = e; events.add("failure"); }

    }

    @Test
    public void sendsQueryAndKeepsCookieForNextRequest() throws Exception {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("name", "a/b");
        Recorder<String> first = new Recorder<String>();
        http.send(HttpRequest.HttpMethod.GET, url("/text"), params, first);
        BackgroundWork.finish();
        assertEquals("q=name=a/b", first.info.result);

        Recorder<String> second = new Recorder<String>();
        http.send(HttpRequest.HttpMethod.GET, url("/text"), params, second);
        BackgroundWork.finish();
        assertEquals("name=a/b cookie=null", requests.get(0));
        assertEquals("name=a/b cookie=sid=42", requests.get(1));
    }

    @Test
    public void downloadsIntoFileAndResumesWhenAsked() throws Exception {
        File target = new File(Files.createTempDirectory("x").toFile(), "a.apk");
        Recorder<File> fresh = new Recorder<File>();
        http.download(url("/file"), target.getAbsolutePath(), fresh);
        BackgroundWork.finish();
        assertEquals("start", fresh.events.get(0));
        assertEquals("loading " + body.length + "/" + body.length, fresh.events.get(fresh.events.size() - 2));
        assertEquals(target, fresh.info.result);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));

        FileOutputStream partial = new FileOutputStream(target);
        partial.write(body, 0, 100);
        partial.close();
        Recorder<File> resumed = new Recorder<File>();
        http.download(url("/file"), target.getAbsolutePath(), true, resumed);
        BackgroundWork.finish();
        assertEquals("range=bytes=100-", requests.get(requests.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void reportsHttpErrorWithItsStatus() throws Exception {
        Recorder<String> missing = new Recorder<String>();
        http.send(HttpRequest.HttpMethod.GET, url("/nothing"), null, missing);
        BackgroundWork.finish();
        assertTrue(missing.events.contains("failure"));
        assertEquals(404, missing.error.getExceptionCode());
    }
}
