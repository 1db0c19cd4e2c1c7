/*
 * Variant of MyToast that shows its window at the screen centre with no vertical offset, using the
 * float_gui_text layout for text. Its static showToast methods hide those of MyToast and keep a
 * MyToast3 in the shared myToast field. As in the parent, a call with a different view replaces
 * the window view, and each call restarts the timer that removes it.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

public class MyToast3 extends MyToast {
    @Override
    public void show(Context context, View view, long t) {
        // Durations under minTime are raised to 1000 ms.
        if (t < minTime) {
            mTime = minTime;
        } else {
            mTime = t;
        }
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
        if (mView == null || !mView.equals(view)) {
            if (mView != null) {
                mWM.removeView(mView);
            }
            mView = view;
            // mParams.y is never set here, so it keeps the default of 0 from the fresh params
            // built in the constructor.
            mParams.gravity= Gravity.CENTER;
            mWM.addView(mView, mParams);
        }

        // Only one removal stays pending; a new call pushes it back to mTime from now.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, mTime);
    }

    public static void showToast(Context context, String content, long t) {
        LinearLayout contentView = new LinearLayout(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view2 = inflate.inflate(R.layout.float_gui_text, null);
        ((TextView) view2).setText(content);
        contentView.addView(view2);

        // Resolves to this class's View overload, keeping a MyToast3 as the shared instance.
        showToast(context, contentView, t);
    }

    public static void showToast(Context context, View view, long time) {
        if (!heldBy(MyToast3.class)) {
            // This shares the static myToast with MyToast and MyToast2. An instance of those is
            // replaced, so the text appears centred.
            myToast = new MyToast3();
        }
        myToast.show(context, view, time);
    }

    /**
     * Uses a fixed display time of 3000 ms.
     */
    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId), 3000);
    }
}
