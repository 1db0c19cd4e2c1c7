/*
 * Replacement for the thin download manager (no registry serves it): fetches each request's URL
 * into its destination file on a fixed pool, retrying on I/O errors as its policy allows, and
 * reports progress, completion or failure on the main thread. A request that has ended is no
 * longer known to query().
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 4;
    public static final int STATUS_NOT_FOUND = 1 << 6;

    public static final int ERROR_DOWNLOAD_CANCELLED = 1008;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;

    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<Integer, DownloadRequest>();
    private final Map<Integer, Integer> states = new ConcurrentHashMap<Integer, Integer>();

    public ThinDownloadManager(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(Math.max(1, threadPoolSize));
    }

    public int add(final DownloadRequest request) {
        final int id = ids.incrementAndGet();
        request.id = id;
        requests.put(id, request);
        states.put(id, STATUS_PENDING);
        pool.execute(new Runnable() {
            public void run() {
                download(request);
            }
        });
        return id;
    }

    public int query(int id) {
        Integer state = states.get(id);
        return state == null ? STATUS_NOT_FOUND : state;
    }

    public int cancel(int id) {
        DownloadRequest request = requests.get(id);
        if (request == null) {
            return 0;
        }
        request.cancelled = true;
        return 1;
    }

    public void release() {
        for (DownloadRequest request : requests.values()) {
            request.cancelled = true;
        }
        pool.shutdownNow();
    }

    private void download(DownloadRequest request) {
        states.put(request.id, STATUS_RUNNING);
        while (true) {
            try {
                fetch(request);
                finish(request, 0, null);
                return;
            } catch (Cancelled e) {
                finish(request, ERROR_DOWNLOAD_CANCELLED, "cancelled");
                return;
            } catch (HttpStatus e) {
                finish(request, ERROR_UNHANDLED_HTTP_CODE, e.getMessage());
                return;
            } catch (IOException e) {
                try {
                    request.retryPolicy.retry();
                } catch (RetryPolicy.RetryError retryError) {
                    finish(request, ERROR_HTTP_DATA_ERROR, e.getMessage());
                    return;
                }
            }
        }
    }

    private void fetch(final DownloadRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
        try {
            conn.setConnectTimeout(request.retryPolicy.getCurrentTimeout());
            conn.setReadTimeout(request.retryPolicy.getCurrentTimeout());
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpStatus("HTTP " + code);
            }
            final long total = conn.getContentLength();
            File file = new File(request.destinationUri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (request.cancelled) {
                        throw new Cancelled();
                    }
                    out.write(buf, 0, n);
                    done += n;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress && request.listener != null) {
                        lastProgress = progress;
                        final long downloaded = done;
                        main.post(new Runnable() {
                            public void run() {
                                request.listener.onProgress(request.id, total, downloaded, progress);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private void finish(final DownloadRequest request, final int errorCode, final String message) {
        requests.remove(request.id);
        states.remove(request.id);
        if (errorCode != 0) {
            new File(request.destinationUri.getPath()).delete();
        }
        if (request.listener == null) {
            return;
        }
        main.post(new Runnable() {
            public void run() {
                if (errorCode == 0) {
                    request.listener.onDownloadComplete(request.id);
                } else {
                    request.listener.onDownloadFailed(request.id, errorCode, message);
                }
            }
        });
    }

    private static class Cancelled extends IOException {
    }

    private static class HttpStatus extends IOException {
        HttpStatus(String message) {
            super(message);
        }
    }
}
