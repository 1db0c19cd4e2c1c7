package com.zalrezo.mobileanjian.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the engine's local server service (the engine is not part of this build): it
 * runs nothing, so the recorder screen's stop on leaving has nothing to end.
 */
public class LocalServerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
