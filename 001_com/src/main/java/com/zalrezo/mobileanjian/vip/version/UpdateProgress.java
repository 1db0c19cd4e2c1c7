/*
 * Shows a DownloadManager download's progress without outside help. setDownload stores the manager
 * and id and starts a thread that every 300 ms queries the download's byte counts, turns them into
 * a percentage and sends it as a Message to a Handler, which calls setProgress on the thread that
 * built the view. Polling ends once the percentage reaches 100 or when the thread is interrupted,
 * which happens on a new setDownload call or when the view is detached from its window.
 */
package com.zalrezo.mobileanjian.vip.version;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 统计进度条
 */
public class UpdateProgress extends ProgressBar {

    public Thread pollThread;

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the view; that
     * lets the poll thread change progress only through messages carrying the percentage in arg1.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            UpdateProgress.this.setProgress(msg.arg1);
        }
    };

    public UpdateProgress(Context context) {
        super(context);
    }

    public UpdateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DownloadManager downloadManager;
    public long downloadId;

    /**
     * Each call replaces the stored download and restarts polling for the new id.
     */
    public void setDownload(final DownloadManager downloadManager, final long downloadId) {
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
        startPolling();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops querying for a view that is no longer shown; if the interrupt arrives during a
        // query, the next sleep throws at once and the thread returns.
        if (pollThread != null && pollThread.isAlive()) {
            pollThread.interrupt();
            pollThread = null;
        }
    }

    private void startPolling() {
        // Without a manager there is nothing to query, so the bar keeps its current value.
        if (downloadManager == null) {
            return;
        }
        // Interrupts any earlier poller so two threads do not post competing values for different
        // downloads.
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        if (pollThread == null) {
            pollThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Thread.sleep(300);
                            // Index 0 is bytes downloaded, 1 is total bytes, 2 is status; status
                            // is not consulted here.
                            int[] result = queryStatus(downloadId);
                            // 计算百分比
                            int percent = computePercent(result[1], result[0]);
                            Message msg = new Message();
                            msg.arg1 = percent;
                            progressHandler.sendMessage(msg);
                            if (percent >= 100) {
                                return;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            });

        }
        pollThread.start();
    }

    /**
     * 计算百分比
     */
    private int computePercent(final long total, final long result) {
        // A total of zero or less, such as the -1 default, yields 0 and avoids dividing by zero.
        if (total <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps precision in integer maths: 512 of 2048 bytes gives
        // 51200 / 2048 = 25.
        return (int) (result * 100 / total);
    }

    /**
     * 获取下载状态
     * @param downloadId 下载ID
     */
    private int[] queryStatus(final long downloadId) {
        // These defaults are returned unchanged when no row matches the id.
        int[] result = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
