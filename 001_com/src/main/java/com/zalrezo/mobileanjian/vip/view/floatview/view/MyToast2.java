/*
 * Variant of MyToast that places its window at the bottom centre, 100 dp above the edge, and
 * builds text views from the toast_text layout. Its static showToast methods hide those of
 * MyToast, so calls through MyToast2 resolve here and keep a MyToast2 in the shared myToast field.
 * Timing, removal and view replacement follow the same steps as MyToast.show.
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
import com.zalrezo.util.ScreenUtil;

public class MyToast2 extends MyToast {
    @Override
    public void show(Context context, View view, long t) {
        // Same clamp as MyToast: anything under minTime (1000 ms) is raised to it.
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
            mParams.gravity= Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
            // The offset is given in dp and converted, so the gap from the bottom scales with
            // screen density.
            mParams.y= ScreenUtil.dip2px(context,100);
            mWM.addView(mView, mParams);
        }

        // Re-arming message 1 means each call restarts the full display time.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, mTime);
    }

    public static void showToast(Context context, String content, long t) {
        LinearLayout contentView = new LinearLayout(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view2 = inflate.inflate(R.layout.toast_text, null);
        ((TextView) view2).setText(content);
        contentView.addView(view2);

        // Resolves to this class's View overload, not the parent's, so the text lands at the
        // bottom.
        showToast(context, contentView, t);
    }

    public static void showToast(Context context, View view, long time) {
        if (!heldBy(MyToast2.class)) {
            // A MyToast or MyToast3 held here is replaced, so the text appears at the bottom.
            myToast = new MyToast2();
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
