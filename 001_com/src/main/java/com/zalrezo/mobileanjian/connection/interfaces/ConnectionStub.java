/*
 * Holds the app's callbacks in static fields and starts ConnectionService. init only stores the
 * two callbacks so other code can read them. startService names the service by its explicit class
 * in the app's own package. On Android 8.0 and later it uses startForegroundService, which obliges
 * the service to call startForeground soon afterwards, as ConnectionService does at the start of
 * onCreate.
 */
package com.zalrezo.mobileanjian.connection.interfaces;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.zalrezo.mobileanjian.connection.service.ConnectionService;
import com.zalrezo.mobileanjian.connection.utils.SlLog;

public class ConnectionStub {

    public static OnPreviewCallback mCallback;

    public static ConnectStubCallback mStubCallback;

    public static void init(Application context, OnPreviewCallback callback, ConnectStubCallback connectStubCallback) {
        mCallback = callback;
        mStubCallback = connectStubCallback;
    }

    public static void startService(Application application){
        SlLog.i("ConnectionService","ConnectionStub ---- init 1 "+ConnectionService.class.getName());
        Intent service = new Intent();
        service.setClassName(application.getPackageName(),ConnectionService.class.getName());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            application.startForegroundService(service);
        }else{
            application.startService(service);
        }
        SlLog.i("ConnectionService","ConnectionStub ---- init 2");
    }


}
