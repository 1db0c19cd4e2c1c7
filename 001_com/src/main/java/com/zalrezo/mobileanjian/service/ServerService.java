/*
 * Runs a ConnectionServer on a background ServerThread inside an Android service. onCreate builds
 * the server and a ServerHandler, registers the handler with MqAgent and makes the temp directory,
 * so all of that exists before the first start command arrives. onStartCommand reads an int extra
 * to start or stop the thread, and stopping goes through server.stop() only while the thread is
 * alive. The listener callbacks and the static running flag are only stored here and handed out
 * through getters.
 */
package com.zalrezo.mobileanjian.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zalrezo.mobileanjian.AppContext;
import com.zalrezo.mobileanjian.connection.service.BaseContext;
import com.zalrezo.mobileanjian.connection.socket.ConnectionServer;
import com.zalrezo.mobileanjian.connection.socket.ServerHandler;
import com.zalrezo.mobileanjian.connection.socket.ServerThread;
import com.zalrezo.mobileanjian.connection.socket.inf.IUIThreadCallback;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.util.PathUtils;

import java.io.File;

/**
 * Hosts the ConnectionServer and runs it on a ServerThread. Start and stop arrive as start commands, and
 * binding is refused because onBind returns null.
 */
public class ServerService extends Service {

    /**
     * Created once in onCreate and reused by every ServerThread this service starts; onDestroy
     * sets it to null after stopping.
     */
    private ConnectionServer server = null;

    private ServerHandler handler;

    private ServerThread serverThread = null;
    private IUIThreadCallback listener = null,
            stopListener = null;

    /**
     * Static, so it is shared across service instances; in this class only setRunning writes it
     * and only isRunning reads it.
     */
    private static boolean running = false;

    public static void setRunning(boolean running) {
        ServerService.running = running;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * A finished Java Thread can't be started again, so a dead thread is replaced by a new
     * ServerThread around the same server, while a live one is left alone and only logged.
     */
    private void startServer() {
        if (serverThread == null) {
            serverThread = new ServerThread(server);
            serverThread.start();
        } else if (!serverThread.isAlive()) {
            serverThread = new ServerThread(server);
            serverThread.start();
        } else {
            SlLog.d("commServer", "THE SERVER is already running.....");
        }
    }

    /**
     * Asks the server to stop only while its thread is alive; a missing or finished thread is just
     * logged.
     */
    private void stopServer() {
        if (serverThread != null && serverThread.isAlive()) {
            server.stop();
        } else {
            SlLog.d("commServer", "THE Server has alreday stopped.");
        }
    }

    private void createDirectories() {
        File dir = new File(PathUtils.getMobileAnjianServerTempPath());
        if (!dir.exists()) dir.mkdirs();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        BaseContext.init(this);
        server = new ConnectionServer();
        handler = new ServerHandler(this);
        MqAgent.getInstance().registerHanderS(handler);
        createDirectories();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The listeners are only stored here and returned by the getters below; nothing in this
     * service calls them.
     */
    public void setListener(IUIThreadCallback lis) {
        this.listener = lis;
    }

    public ConnectionServer getServer() {
        return server;
    }

    public void setStopListener(IUIThreadCallback lis) {
        this.stopListener = lis;
    }

    @Override
    public void onDestroy() {
        // Stops a live thread before the server reference is dropped.
        stopServer();
        server = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the platform passes when it restarts a sticky service, does nothing
        // here.
        if (intent != null) {
            // 0 starts the server, 1 stops it; anything else is ignored
            int action = intent.getIntExtra("com_zalrezo_comm_serverservice_act", 0x08);
            // The default 0x08 is used when the extra is missing, so such an intent matches
            // neither case.
            switch (action) {
                case 0x00:
                    startServer();
                    SlLog.d("commServer", "--------------------start server---------------------");
                    break;
                case 0x01:
                    stopServer();
                    break;
            }
        }
        // Returns the platform's default restart mode from Service.
        return super.onStartCommand(intent, flags, startId);
    }

    public void showFloatingWindow() {
        // The application context must be an AppContext; it shows the floating window.
        ((AppContext) getApplicationContext()).pcRunScript();
    }

    public IUIThreadCallback getListener() {
        return listener;
    }

    public IUIThreadCallback getStopListener() {
        return stopListener;
    }

}
