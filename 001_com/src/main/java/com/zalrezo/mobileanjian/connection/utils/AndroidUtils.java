package com.zalrezo.mobileanjian.connection.utils;

import android.content.Context;
import android.graphics.Point;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.view.WindowManager;

/** Device helpers used when a PC asks to connect. */
public class AndroidUtils {

    /** Turns the screen on for the given seconds. */
    public static void wakeUp(Context context, int seconds) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "connection:wakeup");
            lock.acquire(seconds * 1000L);
        }
    }

    /** Plays the notification sound. */
    public static void playRingTone(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /** Full size of the display in pixels. */
    public static Point getResolution(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
