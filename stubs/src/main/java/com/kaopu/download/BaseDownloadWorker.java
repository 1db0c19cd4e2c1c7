/*
 * Replacement for the download library's worker (no registry serves it): fetches the task's URL
 * over HTTP into saveDir/saveName through a ".tmp" file, resumes a paused task with a Range
 * request, and reports each step to the task's callback and the registered display helpers.
 */
package com.kaopu.download;

import android.os.Parcelable;

import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseDownloadWorker implements Runnable {

    public interface DownloadCallBack extends Parcelable {

        void onDownloadWait(String taskID);

        void onDownloadStart(String taskID, long fileSize);

        void onDownloadWorking(String taskID, long transmittedSize, long fileSize, int downloadSpeed);

        void onDownloadFailed(String taskID);

        void onDownloadPausing(String taskID);

        void onDownloadPaused(String taskID);

        void onDownloadCanceling(String taskID);

        void onDownloadCanceled(String taskID);

        void onDownloadCompleted(String taskID, String realSaveFilePath, long fileSize);
    }

    private static final long REPORT_INTERVAL_MS = 200;

    private final BaseDownloadInfo info;
    private volatile boolean pauseRequested;

    BaseDownloadWorker(BaseDownloadInfo info) {
        this.info = info;
    }

    void requestPause() {
        pauseRequested = true;
    }

    @Override
    public void run() {
        final String id = info.getIdentification();
        final DownloadCallBack callBack = info.getCallBack();
        File target = new File(info.getSaveDir(), info.getSaveName());
        File temp = new File(info.getSaveDir(), info.getSaveName() + ".tmp");
        HttpURLConnection conn = null;
        try {
            BaseDownloadOperate.changeState(info, BaseDownloadStateFactory.State.CONNECTING, null);
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long offset = temp.exists() ? temp.length() : 0;
            conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            long length = conn.getContentLength();
            final long total = length < 0 ? 0 : offset + length;
            info.setfSize(total);
            info.setdSize(offset);
            BaseDownloadOperate.changeState(info, BaseDownloadStateFactory.State.DOWNLOADING, new Runnable() {
                public void run() {
                    if (callBack != null) callBack.onDownloadStart(id, total);
                }
            });
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(temp, offset > 0);
            try {
                byte[] buf = new byte[8192];
                long last = System.currentTimeMillis();
                long lastSize = offset;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    info.setdSize(info.getdSize() + n);
                    long now = System.currentTimeMillis();
                    if (now - last >= REPORT_INTERVAL_MS) {
                        reportProgress(id, callBack, (int) ((info.getdSize() - lastSize) * 1000 / (now - last)));
                        last = now;
                        lastSize = info.getdSize();
                    }
                    if (pauseRequested) {
                        BaseDownloadOperate.changeState(info, BaseDownloadStateFactory.State.PAUSED, new Runnable() {
                            public void run() {
                                if (callBack != null) callBack.onDownloadPaused(id);
                            }
                        });
                        return;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (total > 0 && info.getdSize() < total) {
                throw new IOException("connection closed at " + info.getdSize() + " of " + total);
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            final long size = target.length();
            info.setdSize(size);
            info.setfSize(size);
            reportProgress(id, callBack, 0);
            final String path = target.getAbsolutePath();
            BaseDownloadOperate.changeState(info, BaseDownloadStateFactory.State.DOWNLOADED, new Runnable() {
                public void run() {
                    if (callBack != null) callBack.onDownloadCompleted(id, path, size);
                }
            });
        } catch (Exception e) {
            android.util.Log.e("BaseDownloadWorker", "download failed: " + info.getUrl(), e);
            BaseDownloadOperate.changeState(info, BaseDownloadStateFactory.State.FAILED, new Runnable() {
                public void run() {
                    if (callBack != null) callBack.onDownloadFailed(id);
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            BaseDownloadOperate.workerDone(info, this);
        }
    }

    private void reportProgress(final String id, final DownloadCallBack callBack, final int speed) {
        final long done = info.getdSize();
        final long total = info.getfSize();
        BaseDownloadOperate.changeState(info, BaseDownloadStateFactory.State.DOWNLOADING, new Runnable() {
            public void run() {
                if (callBack != null) callBack.onDownloadWorking(id, done, total, speed);
            }
        });
    }
}
