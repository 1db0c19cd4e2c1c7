/*
 * Checks for root permission off the calling thread and shows a prompt dialog when the permission
 * is missing. checkRootAuth runs AppShellUtils.checkRootPermission on the shared thread pool, and
 * a failed check sends message 1 to a handler that opens the dialog with the application instance.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.connection.utils.AppShellUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatRootNoSAuthDialog;

public class FloatRootNoAuthManager {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
     * first getInstance call must come from a thread with a Looper, and the dialog opens on that
     * thread.
     */
    private RootAuthHandler rootAuthHandler = new RootAuthHandler();

    private FloatRootNoAuthManager() {

    }


    /**
     * 检测是否获取root权限
     */
    public void checkRootAuth() {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                if (!AppShellUtils.checkRootPermission()) {
                    rootAuthHandler.sendEmptyMessage(1);
                }
            }
        });
    }


    private static class RootAuthHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            //提示获取root权限
            FloatRootNoSAuthDialog.show(BaseApplication.getInstance());
        }
    }


    /**
     * 用于创建单例的静态内部类
     */
    private static class LazyHolder {
        private static final FloatRootNoAuthManager INSTANCE = new FloatRootNoAuthManager();
    }

    /**
     * 单例对象
     */
    public static FloatRootNoAuthManager getInstance() {
        return LazyHolder.INSTANCE;
    }

}
