/*
 * Accepts TCP connections on ServiceConstants.SERVER_PORT and keeps at most one TheClient at a
 * time. The constructor binds the port and stores the result in initCode. start launches a named
 * background thread that runs listen, but only when that code is 1. stop ends the loop by clearing
 * mKeepRunning and closing the server socket. Codes that a client reports through
 * iuiThreadCallback go to a main-thread handler, which shows a toast for code 1.
 */
package com.zalrezo.mobileanjian.connection.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalrezo.mobileanjian.connection.service.BaseContext;
import com.zalrezo.mobileanjian.connection.service.ServiceConstants;
import com.zalrezo.mobileanjian.connection.socket.inf.IUIThreadCallback;

import java.io.IOException;
import java.net.Socket;

/**
 * socket连接的类
 *
 */
public class ConnectionServer extends AbstractServer {


    public volatile boolean mKeepRunning = true;

    public TheClient mClient = null;

    public IUIThreadCallback iuiThreadCallback;

    public int initCode;

    public ConnectionServer(){
        init();
    }

    private void init(){
        initCode = super.bind(ServiceConstants.SERVER_PORT);

        iuiThreadCallback = new IUIThreadCallback() {
            @Override
            public void callback(int code, String extraInfo) {
                if (handler!=null){
                    handler.sendEmptyMessage(code);
                }
            }
        };
    }

    void listen(){
        while(mKeepRunning){
            try {
                Socket client = super.mSocket.accept();
                // While a client is connected, a new socket from the same IP becomes its heartbeat
                // socket and a socket from any other IP is closed; otherwise the new socket
                // replaces mClient.
                if(mClient != null && mClient.isConnected() ){
                    //如果已经有客户端连接上，就需要更新心跳包的socket
                    if( mClient.getIp().equals(client.getInetAddress().getHostAddress()) ) {
                        mClient.startHeartBeatThread(client);
                    } else {
                        client.close();
                    }
                }else {
                    mClient = new TheClient(client,iuiThreadCallback);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void acceptClient(){
        mClient.acceptConnection();
    }

    public void refuseClient(){
        mClient.close();
    }

    public void start(){
        if(initCode != 1){
            //如果初始化失败，则不进行后续的操作
            return;
        }
        new Thread(ConnectionServer.class.getSimpleName()){
            @Override
            public void run(){
                listen();
            }
        }.start();
    }

    public void stop(){
        mKeepRunning = false;
        // Pending handler messages are dropped, and closing the socket makes the blocked accept
        // throw so the loop can see that mKeepRunning is false.
        handler.removeCallbacksAndMessages(null);
        try {
            mSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if(msg.what == 1){
                Toast.makeText(BaseContext.getContext().getApplicationContext(),"请将手机助手升级至v3.8.2或以上版本：download.example",Toast.LENGTH_SHORT).show();
            }
        }
    };

}
