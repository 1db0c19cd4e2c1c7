/*
 * Lazily created singleton that stores a Context given through init and answers a permission query
 * for running scripts. init returns the instance, so it can be chained after get().
 * hasAllPermissions only checks that the context it is given is non-null, and logs each call.
 */
package com.zalrezo.mobileanjian.vip.helper;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.utils.SlLog;

public class ScriptRunPermissionCheckHelper {
    private static ScriptRunPermissionCheckHelper instance;
    private Context mContext;
    private OnDownloadListener mCallback;
    private static String TAG = "ScriptRunPermissionCheckHelper";

    private ScriptRunPermissionCheckHelper() {
    }

    /**
     * The class lock is taken only while instance is null, and the second check inside it stops a
     * thread that waited for the lock from creating another instance.
     */
    public static ScriptRunPermissionCheckHelper get() {
        if (instance == null) {
            synchronized (ScriptRunPermissionCheckHelper.class) {
                if (instance == null) {
                    instance = new ScriptRunPermissionCheckHelper();
                }
            }
        }
        return instance;
    }

    public ScriptRunPermissionCheckHelper init(Context context) {
        this.mContext = context;
        return this;
    }




    /**
     * Returns true for any non-null context and false for null; the context passed in is used, not
     * mContext.
     */
    public synchronized boolean hasAllPermissions(@Nullable Context context) {
        SlLog.i(TAG, "hasAllPermissions --> ");
        return (null != context);
    }

    public interface OnDownloadListener {
        void alreadyExist();

        void onDownloadSuccess();

        void onDownloadFailed(String msg);
    }
}
