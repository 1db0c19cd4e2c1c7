/*
 * Shows each queued dialog from a TaskExecutor task and blocks that task until the dialog's lock
 * is notified. Dialogs are keyed by simple class name, so while one dialog of a class is pending,
 * later dialogs of the same class are dropped.
 */
package com.zalrezo.mobileanjian.vip.manager;

import app.evrotia.ui.BaseDialog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import app.obs.upload.TaskExecutor;

public class DialogQueueManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile DialogQueueManager instance;
    /**
     * A concurrent map, because entries are added on the caller's thread and removed on the
     * executor's thread.
     */
    private final Map<String, BaseDialog> queueMaps = new ConcurrentHashMap<>();

    public static DialogQueueManager getInstance() {
        if (instance == null) {
            synchronized (DialogQueueManager.class) {
                if (instance == null) {
                    instance = new DialogQueueManager();
                }
            }
        }

        return instance;
    }

    public void addQueueDialog(BaseDialog queueDialog) {
        String simpleName = queueDialog.getClass().getSimpleName();
        new StringBuilder().append("addQueueDialog：").append(simpleName);

        // putIfAbsent returns null only for the first dialog of its class, so only that one gets a
        // task.
        if (queueMaps.putIfAbsent(simpleName, queueDialog) == null) {
            TaskExecutor.getInstance().execute(new DialogTask(queueDialog));
        }
    }

    public class DialogTask implements Runnable {
        private final Object lock = new Object();
        private BaseDialog mQueueDialog;

        public DialogTask(BaseDialog queueDialog) {
            mQueueDialog = queueDialog;
        }

        @Override
        public void run() {
            // showAndWait receives the same lock object that this thread then waits on, and the
            // task blocks until it is notified.
            synchronized (lock) {
                try {
                    mQueueDialog.showAndWait(lock);
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Runs after notification or interruption, so a dialog of that class can be queued
                // again afterward.
                queueMaps.remove(mQueueDialog.getClass().getSimpleName());
            }
        }
    }
}
