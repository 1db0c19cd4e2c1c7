package app.crypto.prefs;

import android.os.SystemClock;

/**
 * Drops a repeated tap: a click within MIN_INTERVAL_MS of the last accepted one counts as fast.
 */
public class ClickFilter {
    public static final long MIN_INTERVAL_MS = 500;

    private static final ClickFilter INSTANCE = new ClickFilter();

    private long lastClickTime;

    public static ClickFilter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Same check under the name the script-set screen uses. */
    public boolean isBlocked() {
        return isFastClick();
    }
}
