/*
 * Holds one shared object that keeps an integer vaAppId, set and read through its accessors, along
 * with a short toast prepared with the script-paused message. getInstance creates the object
 * lazily while holding mLock, so concurrent callers get the same instance.
 */
package com.zalrezo.mobileanjian.vip.activity.manager;

import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public class FloatAssistManager {

    private static final String TAG = "FloatAssistManager";

    private static FloatAssistManager mInstance;
    private static final Object mLock = new Object();

    private int vaAppId;
    private Toast mToast;


    /**
     * The toast is built from the application instance, so BaseApplication must already be set up
     * when the first instance is created.
     */
    public FloatAssistManager(){
        mToast=  Toast.makeText(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.script_run_pausing),Toast.LENGTH_SHORT);
    }
    public static FloatAssistManager getInstance(){
        synchronized (mLock){
            if (mInstance==null){
                mInstance= new FloatAssistManager();
            }
            return mInstance;
        }
    }

    public int getVaAppId() {
        return vaAppId;
    }

    public void setVaAppId(int vaAppId) {
        this.vaAppId = vaAppId;
    }
}
