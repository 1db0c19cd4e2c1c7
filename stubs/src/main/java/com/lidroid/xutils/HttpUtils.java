/*
 * Replacement for xUtils' HttpUtils (no registry serves xUtils 2): text requests and file
 * downloads over HttpURLConnection on a background pool, with the callback's onStart, onLoading,
 * onSuccess, onFailure and onCancelled run on the main thread. Cookies of a configured store are
 * sent and updated.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int connectTimeout = 15000;
    private int soTimeout = 15000;
    private String charset = "UTF-8";
    private CookieStore cookieStore;

    public HttpUtils() {
    }

    public HttpUtils(int connTimeout) {
        connectTimeout = connTimeout;
    }

    public HttpUtils configTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    public HttpUtils configResponseTextCharset(String charSet) {
        if (charSet != null && charSet.length() > 0) {
            charset = charSet;
        }
        return this;
    }

    public HttpUtils configCookieStore(CookieStore store) {
        cookieStore = store;
        return this;
    }

    /** Sends the request; the callback gets the body as text. */
    @SuppressWarnings("unchecked")
    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
                                   final RequestParams params, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<T>();
        post(new Runnable() {
            public void run() {
                if (callBack != null) callBack.onStart();
            }
        });
        POOL.execute(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = open(params == null ? url : params.appendTo(url), method.name(), 0);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        throw new HttpException(code, conn.getResponseMessage(), null);
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(in, body, conn.getContentLength(), handler, null, 0);
                    in.close();
                    String text = new String(body.toByteArray(), charset);
                    deliver(handler, callBack, new ResponseInfo<T>(code, (T) text), null);
                } catch (Exception e) {
                    deliver(handler, callBack, null, e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
        return handler;
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, null, false, false, callback);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, RequestCallBack<File> callback) {
        return download(url, target, null, autoResume, false, callback);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        return download(url, target, null, autoResume, autoRename, callback);
    }

    /**
     * Fetches the URL into the target file. With autoResume an existing partial file is continued
     * with a Range request; with autoRename the file takes the name that the server gives in
     * Content-Disposition, in the target's folder.
     */
    public HttpHandler<File> download(final String url, final String target, final RequestParams params,
                                      final boolean autoResume, final boolean autoRename,
                                      final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        post(new Runnable() {
            public void run() {
                if (callBack != null) callBack.onStart();
            }
        });
        POOL.execute(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File file = new File(target);
                    File dir = file.getAbsoluteFile().getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long offset = autoResume && file.exists() ? file.length() : 0;
                    conn = open(params == null ? url : params.appendTo(url), "GET", offset);
                    int code = conn.getResponseCode();
                    if (code == 416 && offset > 0) {
                        deliver(handler, callBack, new ResponseInfo<File>(code, file), null);
                        return;
                    }
                    if (code >= 300) {
                        throw new HttpException(code, conn.getResponseMessage(), null);
                    }
                    if (code != HttpURLConnection.HTTP_PARTIAL) {
                        offset = 0;
                    }
                    long length = conn.getContentLength();
                    long total = length < 0 ? -1 : offset + length;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, offset > 0);
                    try {
                        copy(in, out, total, handler, callBack, offset);
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (autoRename) {
                        String name = fileName(conn.getHeaderField("Content-Disposition"));
                        if (name != null) {
                            File renamed = new File(dir, name);
                            if (file.renameTo(renamed)) {
                                file = renamed;
                            }
                        }
                    }
                    deliver(handler, callBack, new ResponseInfo<File>(code, file), null);
                } catch (Exception e) {
                    deliver(handler, callBack, null, e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });
        return handler;
    }

    private HttpURLConnection open(String url, String method, long offset) throws IOException {
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(soTimeout);
        if (offset > 0) {
            conn.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        if (cookieStore != null) {
            StringBuilder sb = new StringBuilder();
            for (Cookie c : cookieStore.getCookies()) {
                if (c.getDomain() == null || u.getHost().endsWith(c.getDomain())) {
                    if (sb.length() > 0) sb.append("; ");
                    sb.append(c.getName()).append('=').append(c.getValue());
                }
            }
            if (sb.length() > 0) {
                conn.setRequestProperty("Cookie", sb.toString());
            }
            conn.connect();
            for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
                if (!"Set-Cookie".equalsIgnoreCase(field.getKey())) {
                    continue;
                }
                for (String header : field.getValue()) {
                    for (HttpCookie hc : HttpCookie.parse(header)) {
                        BasicClientCookie c = new BasicClientCookie(hc.getName(), hc.getValue());
                        c.setDomain(hc.getDomain() == null ? u.getHost() : hc.getDomain());
                        c.setPath(hc.getPath());
                        cookieStore.addCookie(c);
                    }
                }
            }
        }
        return conn;
    }

    private static String fileName(String disposition) {
        if (disposition == null) {
            return null;
        }
        Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
        return m.find() ? new File(m.group(1)).getName() : null;
    }

    private static void copy(InputStream in, OutputStream out, final long total, HttpHandler<?> handler,
                             final RequestCallBack<?> callBack, long done) throws IOException, HttpException {
        byte[] buf = new byte[8192];
        long last = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            if (handler.isCancelled()) {
                return;
            }
            out.write(buf, 0, n);
            done += n;
            long now = System.currentTimeMillis();
            if (callBack != null && now - last >= 200) {
                last = now;
                final long current = done;
                post(new Runnable() {
                    public void run() {
                        callBack.onLoading(total, current, false);
                    }
                });
            }
        }
        if (callBack != null) {
            final long current = done;
            post(new Runnable() {
                public void run() {
                    callBack.onLoading(total, current, false);
                }
            });
        }
    }

    private static <T> void deliver(final HttpHandler<T> handler, final RequestCallBack<T> callBack,
                                    final ResponseInfo<T> info, final Exception error) {
        post(new Runnable() {
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (handler.isCancelled()) {
                    callBack.onCancelled();
                } else if (error != null) {
                    HttpException e = error instanceof HttpException ? (HttpException) error
                            : new HttpException(0, error.getMessage(), error);
                    callBack.onFailure(e, e.getMessage());
                } else {
                    callBack.onSuccess(info);
                }
            }
        });
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
