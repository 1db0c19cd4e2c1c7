/*
 * Static helpers: one shared m.c.o.b instance, a Handler on the main looper for posting Runnables
 * immediately or after a delay, a blocking sleep, and dp-to-pixel conversion.
 */
package app.module.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

public class ThreadUtil {

    public static final m.c.o.b TASK_EXECUTOR = new m.c.o.b();
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static m.c.o.b getExecutor() {
        return TASK_EXECUTOR;
    }

    public static void runOnMain(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnMainDelayed(long ms, Runnable runnable) {
        MAIN_HANDLER.postDelayed(runnable, ms);
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales dp by display density and truncates, so 10 dp at density 2.75 gives 27.5, returned as
     * 27.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }
}
