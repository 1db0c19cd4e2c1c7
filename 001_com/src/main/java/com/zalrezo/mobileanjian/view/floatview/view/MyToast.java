/*
 * Shows a toast-like overlay by adding a view straight to the WindowManager and removing it after
 * the requested time, with a minimum of one second. A static shared instance serves all showToast
 * calls; the string and resource-id variants wrap the text in an inflated TextView. Showing the
 * same view again only restarts the timer, while a different view replaces the current one.
 */
package com.zalrezo.mobileanjian.view.floatview.view;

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

import com.zalrezo.mobileanjian.R;

/**
 * 仿toast
 */
public class MyToast {
    protected Handler mHandler;
    protected WindowManager.LayoutParams mParams;
    protected WindowManager mWM;
    protected View mView;
    protected long mTime;
    /**
     * Lower bound in milliseconds; a shorter request of 500 is raised to 1000.
     */
    protected long minTime = 1000;

    public static final int STOP_TIME = 8000;

    public MyToast() {
        initParams();
    }

    public void show(Context context, View view, long time) {
        if (time < minTime) {
            mTime = minTime;
        } else {
            mTime = time;
        }
        if (mHandler == null) {
            // Created lazily on the looper of the first thread that calls show; removing the view
            // also clears the static myToast, so the next showToast builds a new instance.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    mWM.removeView(mView);
                    myToast = null;
                }
            };
        }
        // Refreshed from each call's context before any add or remove.
        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A different view first removes the current one, so at most one overlay is attached.
        if (mView == null || !mView.equals(view)) {
            if (mView != null) {
                mWM.removeView(mView);
            }
            mView = view;
            mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Placed 100 px below the top, centered horizontally.
            mParams.y = 100;
            mWM.addView(mView, mParams);
        }
        // Cancels the pending removal so the latest call's time wins; for example, a 2000 ms call
        // made one second into a 3000 ms toast removes it 2000 ms after that call.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, mTime);
    }

    private void initParams() {
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        // API 19 to 23 use TYPE_TOAST, API 26 and up use TYPE_APPLICATION_OVERLAY, and other
        // levels use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.setTitle("Toast");

        // Not focusable and not touchable, so touches pass to whatever is underneath while the
        // screen is kept on.
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    protected static MyToast myToast;

    public static void showToast(Context context, View view, long time) {
        if (myToast == null) {
            myToast = new MyToast();
        }
        myToast.show(context, view, time);
    }

    public static void showToast(Context context, String text, long time) {
        // A new layout is built on each call, so it never equals the current view and always
        // replaces it.
        LinearLayout layout = new LinearLayout(context);
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.float_gui_text, null);
        tv.setText(text);
        layout.addView(tv);
        showToast(context, layout, time);
    }

    public static void showToast(Context context, int id, long time) {
        String text = context.getString(id);
        showToast(context, text, time);
    }
}
