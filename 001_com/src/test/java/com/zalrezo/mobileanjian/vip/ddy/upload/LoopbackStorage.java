package com.zalrezo.mobileanjian.vip.ddy.upload;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays the cloud storage service on a loopback port, where the app's storage client is pointed
 * (the app names a remote endpoint): lists nothing, opens a multipart upload, keeps the parts'
 * bytes and merges them. Every request is kept as "METHOD /path?query".
 */
public class LoopbackStorage {

    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final ByteArrayOutputStream parts = new ByteArrayOutputStream();
    /** Opening a multipart upload waits until this is counted down. */
    public CountDownLatch hold = new CountDownLatch(0);
    private final HttpServer server;

    public LoopbackStorage() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        ObsConfiguration config = new ObsConfiguration();
        config.setEndPoint("127.0.0.1");
        config.setEndpointHttpPort(server.getAddress().getPort());
        config.setHttpsOnly(false);
        config.setAuthTypeNegotiation(false);
        set(ObsManager.getInstance(), "mObsClient", new ObsClient("ak", "sk", config));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String query = String.valueOf(exchange.getRequestURI().getRawQuery());
        requests.add(method + " " + exchange.getRequestURI());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String xml = "";
        if (method.equals("POST") && query.startsWith("uploads")) {
            try {
                hold.await(1, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            xml = "<InitiateMultipartUploadResult><UploadId>up-1</UploadId></InitiateMultipartUploadResult>";
        } else if (method.equals("PUT") && query.contains("partNumber")) {
            synchronized (parts) {
                parts.write(body);
            }
            exchange.getResponseHeaders().add("ETag", "\"part\"");
        } else if (method.equals("POST")) {
            xml = "<CompleteMultipartUploadResult><Bucket>b</Bucket><Key>k</Key><ETag>\"all\"</ETag></CompleteMultipartUploadResult>";
        } else if (query.contains("uploads")) {
            xml = "<ListMultipartUploadsResult><IsTruncated>false</IsTruncated></ListMultipartUploadsResult>";
        } else {
            xml = "<ListBucketResult><IsTruncated>false</IsTruncated></ListBucketResult>";
        }
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/xml");
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Lets the work finish, then stops the service; the client keeps pointing at the closed port. */
    public void close() throws Exception {
        BackgroundWork.finish();
        server.stop(0);
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
