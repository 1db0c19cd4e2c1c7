/*
 * Shows a view as a non-touchable, non-focusable overlay window for a timed period, anchored at
 * the top centre 100 px down. The static showToast helpers keep one shared instance in myToast;
 * heldBy swaps it when a different subclass held it. show clamps the time, replaces the window
 * view when a different view is passed, and re-arms a single delayed message, so repeated calls
 * extend the display; the handler then removes the view and clears myToast.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

public class MyToast {

    protected Handler mHandler;
    protected WindowManager mWM;
    protected View mView;
    protected long minTime = 1000;
    protected long mTime;
    protected WindowManager.LayoutParams mParams;
    /**
     * Not read by the code shown.
     */
    public static final int STOP_TIME = 8000;
    protected static MyToast myToast;

    public MyToast() {
        initParams();
    }

    public void show(Context context, View view, long t) {
        // Durations below minTime are raised: t = 300 shows for 1000 ms, t = 3000 for 3000 ms.
        if (t < minTime) {
            mTime = minTime;
        } else {
            mTime = t;
        }
        // The handler is built once per instance; it removes the current view and drops the shared
        // instance when message 1 arrives.
        if (mHandler == null) {
            mHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    mWM.removeView(mView);
                    myToast = null;
                }
            };
        }

        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The same view is left in place and only its timer renewed; a different view replaces the
        // old window view.
        if (mView == null || !mView.equals(view)) {
            if (mView != null) {
                mWM.removeView(mView);
            }
            mView = view;
            mParams.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            mParams.y=100;
            mWM.addView(mView, mParams);
        }

        // Cancels the pending removal so that the display lasts mTime from this latest call.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, mTime);
    }

    private void initParams() {
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        // KitKat up to below N uses TYPE_TOAST, O and later TYPE_APPLICATION_OVERLAY, and the
        // remaining levels (below KitKat, and N up to below O) TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.setTitle("Toast");
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /**
     * Whether myToast holds an instance of exactly this kind. An instance of another kind has its
     * view removed, so that the caller's new instance shows the text in its own position.
     */
    protected static boolean heldBy(Class<? extends MyToast> kind) {
        if (myToast != null && myToast.getClass() == kind) {
            return true;
        }
        if (myToast != null && myToast.mView != null) {
            // The pending removal is cancelled so that the old handler cannot later remove a view
            // that is already gone.
            myToast.mHandler.removeMessages(1);
            myToast.mWM.removeView(myToast.mView);
        }
        return false;
    }

    public static void showToast(Context context, View view, long time) {
        if (!heldBy(MyToast.class)) {
            // A MyToast2 or MyToast3 held here is replaced, so the text appears at the top.
            myToast = new MyToast();
        }
        myToast.show(context, view, time);
    }

    /**
     * Each call builds a new wrapper layout, so show always treats it as a different view and
     * replaces any text still on screen.
     */
    public static void showToast(Context context, String content, long t) {
        LinearLayout contentView = new LinearLayout(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view2 = inflate.inflate(R.layout.float_gui_text, null);
        ((TextView) view2).setText(content);
        contentView.addView(view2);

        showToast(context, contentView, t);
    }

    public static void showToast(Context context, int resId, long t) {
        showToast(context, context.getString(resId), t);
    }

}
