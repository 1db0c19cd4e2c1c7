/*
 * Replacement for the download library's task manager (no registry serves it): keeps the tasks
 * of this process by identification, runs them on a small thread pool, and tells the task's
 * callback and the registered display helpers of each change on the main thread.
 */
package com.kaopu.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseDownloadOperate {

    private static final Map<String, BaseDownloadInfo> TASKS = new ConcurrentHashMap<String, BaseDownloadInfo>();
    private static final Map<String, BaseDownloadWorker> WORKERS = new ConcurrentHashMap<String, BaseDownloadWorker>();
    private static final List<ADownloadDisplayHelper<?>> HELPERS = new CopyOnWriteArrayList<ADownloadDisplayHelper<?>>();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static Handler mainHandler;

    /** Starts the task, or resumes it when it was paused; a task that is already running is left alone. */
    public static void addNewDownloadTask(Context context, BaseDownloadInfo info) {
        if (info == null || info.getUrl() == null) {
            return;
        }
        if (info.getIdentification() == null) {
            info.setIdentification(info.getUrl());
        }
        final String id = info.getIdentification();
        if (WORKERS.containsKey(id)) {
            return;
        }
        TASKS.put(id, info);
        BaseDownloadWorker worker = new BaseDownloadWorker(info);
        WORKERS.put(id, worker);
        final BaseDownloadWorker.DownloadCallBack callBack = info.getCallBack();
        changeState(info, BaseDownloadStateFactory.State.WAIT, new Runnable() {
            public void run() {
                if (callBack != null) callBack.onDownloadWait(id);
            }
        });
        EXECUTOR.execute(worker);
    }

    /** The task of this process with the given identification or URL, null when there is none. */
    public static BaseDownloadInfo getDownloadInfo(Context context, String identification) {
        if (identification == null) {
            return null;
        }
        BaseDownloadInfo info = TASKS.get(identification);
        if (info == null) {
            for (BaseDownloadInfo task : TASKS.values()) {
                if (identification.equals(task.getUrl())) {
                    return task;
                }
            }
        }
        return info;
    }

    /** Asks a running task to stop after the current block; its partial file is kept for resuming. */
    public static void pauseDownloadTask(BaseDownloadInfo info) {
        if (info == null || info.getIdentification() == null) {
            return;
        }
        BaseDownloadWorker worker = WORKERS.get(info.getIdentification());
        if (worker == null) {
            return;
        }
        final String id = info.getIdentification();
        final BaseDownloadWorker.DownloadCallBack callBack = info.getCallBack();
        // PAUSING first: the worker's PAUSED must not be overwritten by it.
        changeState(info, BaseDownloadStateFactory.State.PAUSING, new Runnable() {
            public void run() {
                if (callBack != null) callBack.onDownloadPausing(id);
            }
        });
        worker.requestPause();
    }

    public static void addDisplayHelper(ADownloadDisplayHelper<?> helper) {
        if (!HELPERS.contains(helper)) {
            HELPERS.add(helper);
        }
    }

    public static void removeDisplayHelper(ADownloadDisplayHelper<?> helper) {
        HELPERS.remove(helper);
    }

    static boolean isRunning(BaseDownloadInfo info) {
        return info.getIdentification() != null && WORKERS.containsKey(info.getIdentification());
    }

    static void workerDone(BaseDownloadInfo info, BaseDownloadWorker worker) {
        WORKERS.remove(info.getIdentification(), worker);
    }

    /** Sets the state now and, on the main thread, runs the callback step and shows the views that state. */
    static void changeState(final BaseDownloadInfo info, BaseDownloadStateFactory.State state, final Runnable callBackStep) {
        final BaseDownloadStateFactory.DownloadState set;
        synchronized (info) {
            // A progress report does not undo a pause that was asked for meanwhile.
            if (state == BaseDownloadStateFactory.State.DOWNLOADING
                    && info.getState().getState() == BaseDownloadStateFactory.State.PAUSING) {
                state = BaseDownloadStateFactory.State.PAUSING;
            }
            info.setState(state);
            set = info.getState();
        }
        mainHandler().post(new Runnable() {
            public void run() {
                if (callBackStep != null) {
                    callBackStep.run();
                }
                for (ADownloadDisplayHelper<?> helper : HELPERS) {
                    helper.onDownloadChanged(info, set);
                }
            }
        });
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
