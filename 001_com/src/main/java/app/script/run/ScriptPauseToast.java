/*
 * A single instance, created lazily under a lock, that holds one short Toast showing the script
 * pausing text and a pendingCount value callers can read and set.
 */
package app.script.run;

import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public class ScriptPauseToast {
    public static ScriptPauseToast instance;
    public static final String TAG = "a";
    public static final Object LOCK = new Object();
    public int pendingCount;

    /**
     * Built when the instance is created, so the first getInstance call must come from a thread
     * that is able to create a Toast.
     */
    public Toast toast = Toast.makeText(BaseApplication.getInstance(),
            BaseApplication.getInstance().getString(R.string.script_run_pausing), Toast.LENGTH_SHORT);

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public static ScriptPauseToast getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ScriptPauseToast();
            }
            return instance;
        }
    }
}
