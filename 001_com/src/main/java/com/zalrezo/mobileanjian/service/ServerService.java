package com.zalrezo.mobileanjian.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import com.zalrezo.mobileanjian.AppContext;
import com.zalrezo.mobileanjian.common.log.Logger;
import com.zalrezo.mobileanjian.config.Constants;
import com.zalrezo.mobileanjian.server.ServerListener;
import com.zalrezo.mobileanjian.server.CommServer;
import com.zalrezo.mobileanjian.server.ServerHandler;
import com.zalrezo.mobileanjian.server.ServerThread;

import java.io.File;

/**
 * Hosts the CommServer and runs it on a ServerThread. Start and stop arrive as start commands, and
 * binding is refused because onBind returns null.
 */
public class ServerService extends Service {

    private CommServer server = null;

    private ServerHandler handler;

    private ServerThread serverThread = null;
    private ServerListener listener = null,
            stopListener = null;

    /**
     * Static, so every instance shares it. This class only exposes the flag and never sets it
     * itself.
     */
    private static boolean running = false;

    public static void setRunning(boolean running) {
        ServerService.running = running;
    }

    public static boolean isRunning() {
        return running;
    }

    private void startServer() {
        // A finished thread cannot be started again, so a dead one is replaced by a new thread. A
        // live thread is left running, which makes repeated start commands harmless.
        if (serverThread == null) {
            serverThread = new ServerThread(server);
            serverThread.start();
        } else if (!serverThread.isAlive()) {
            serverThread = new ServerThread(server);
            serverThread.start();
        } else {
            Logger.d("commServer", "THE SERVER is already running.....");
        }
    }

    private void stopServer() {
        // Stopping goes through server.stop() rather than the thread. With no live thread, nothing
        // is sent.
        if (serverThread != null && serverThread.isAlive()) {
            server.stop();
        } else {
            Logger.d("commServer", "THE Server has alreday stopped.");
        }
    }

    private void createDirectories() {
        File dir = new File(Constants.WORK_DIR);
        if (!dir.exists()) dir.mkdirs();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        server = new CommServer(this);
        handler = new ServerHandler(this);
        AppContext.msgManager.registerMsg(handler);
        createDirectories();
    }

    public Handler getHandler() {
        return handler;
    }

    public void setListener(ServerListener lis) {
        this.listener = lis;
    }

    public CommServer getServer() {
        return server;
    }

    public void setStopListener(ServerListener lis) {
        this.stopListener = lis;
    }

    @Override
    public void onDestroy() {
        // Stop before clearing server, because stopServer dereferences it.
        stopServer();
        server = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips dispatch. A missing extra reads as 8, which matches no case.
        if (intent != null) {
            // 0 starts the server, 1 stops it; anything else is ignored
            int action = intent.getIntExtra("com_zalrezo_comm_serverservice_act", 0x08);
            switch (action) {
                case 0x00:
                    startServer();
                    Logger.d("commServer", "--------------------start server---------------------");
                    break;
                case 0x01:
                    stopServer();
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void showFloatingWindow() {
        // The application context must be an AppContext. The view is created on first use, shown
        // if hidden, and refreshed in every case.
        AppContext ctx = (AppContext) getApplicationContext();

        if (ctx.getFloatView() == null) {
            ctx.createFloatView("");
        } else if (ctx.getFloatView().getVisibility() != View.VISIBLE) {
            ctx.showFloatView();
        }

        ctx.getFloatView().refresh();
    }

    public ServerListener getListener() {
        return listener;
    }

    public ServerListener getStopListener() {
        return stopListener;
    }

}
