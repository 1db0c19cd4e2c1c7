/*
 * A ServiceConnection whose connect and disconnect callbacks are empty, so binding with it keeps
 * no reference to the IBinder it receives.
 */
package com.syterex.gundam.tools.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 构造一个服务连接实体类
 */
public class ScriptServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

}
