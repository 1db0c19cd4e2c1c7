/*
 * Small floating icon shown while a script runs. updatePosition places it at a fraction of the
 * adjusted screen height, against the left or right edge. applyDragPosition schedules the script
 * to start three seconds later through a Handler. A click either unfolds a folded icon or stops
 * the engine, and for click or recorded-run scripts it also sends an analytics event. When the
 * view leaves its window, the pending start is removed.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatRunOrRecordSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import app.util2.ScreenUtils;

public class FloatControlSmallRunView extends BaseFloatRunOrRecordSmallView {

    public static final String TAG = FloatControlSmallRunView.class.getSimpleName();
    /**
     * Each applyDragPosition call creates a new Handler and keeps only the newest one, so
     * onDetachedFromWindow removes messages from that one alone.
     */
    public Handler handler;
    public static final int HANDLER_WHAT = 2;
    public Context hostContext;
    public FloatControlSmallRunView(Context context) {
        super(context);
        hostContext = context;
    }

    /**
     * 更新小运行按钮的位置
     *
     * @param yPer    Y坐标所占的比例
     * @param left    非0时禁止拖动
     * @param gravity 0：显示在左边，其他：显示在右边
     */
    public void updatePosition(float yPer, int left, int gravity) {
        // A nonzero left turns dragging off. A zero left leaves dragEnabled as it was; nothing
        // here turns dragging back on.
        if (left != 0) {
            dragEnabled = false;
        }
        // Skipped while a drag is in progress, and the skipped update is not replayed afterwards.
        if (!dragging) {
            int height = ScreenUtils.getScreenHeight(getContext());
            // For example, if adjustY returns 2000 and yPer is 0.25, y becomes 500; the int cast
            // drops any fraction.
            int y = (int) (adjustY(getContext(), height) * yPer);
            layoutParams.y = y;
            int width = ScreenUtils.getScreenWidth(getContext());
            if (gravity == 0) {
                layoutParams.x = 0;
            } else {
                layoutParams.x = width;
            }

            // With gravity 0, x is 0 and the right-pointing logo is shown. Otherwise x equals the
            // screen width, so the second branch picks the plain logo.
            int curX = layoutParams.x;
            if (curX <= 0) {
                iconView.setImageResource(R.drawable.float_right_logo);
            } else if (curX >= width) {
                iconView.setImageResource(R.drawable.float_logo);
            }
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    public void applyDragPosition() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                ScriptRunHelper.getInstance().runScript();
                super.handleMessage(msg);
            }
        };
        // 3000 ms after this call, the handler runs the script on the thread that created it, and
        // that thread must have a Looper.
        handler.sendEmptyMessageDelayed(HANDLER_WHAT, 3000L);/*---启动3s后开始运行----*/
    }

    public void snapToEdge() {
        foldToSide(getContext(), layoutParams.x);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    @Override
    public void onClick(View v) {
        String msg = "onClick --> isFlodSide=" + folded;
        // The first click on a folded icon unfolds it and shows the run image. Only a click on an
        // unfolded icon stops the script.
        if (folded) {
            iconView.setImageResource(R.drawable.btn_float_run);
            folded = false;
        } else {//用来停止所有脚本
            // Requires ScriptManager to have a current script, because its name is read before the
            // engine is stopped.
            String name = ScriptManager.getInstance().getScript().getName();
            FloatType floatType = ScriptRunHelper.getInstance().getFloatType();
            String msg1 = "onClick --> name=" + name + ",floatType=" + floatType;
            //停止引擎
            ScriptRunHelper.getInstance().stopEngine();

            // Sends event code 1028 for CLICK and 1031 for RECORD_RUN. Other float types stop the
            // engine without sending an event.
            if (floatType == FloatType.CLICK) {
                AppBuriedClickAgent.get().onEvent(hostContext, 1028, name, "");
            } else if (floatType == FloatType.RECORD_RUN) {
                AppBuriedClickAgent.get().onEvent(hostContext, 1031, name, "");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending delayed start, so the script does not begin running after the icon
        // has been removed.
        if (null != handler) {
            handler.removeMessages(HANDLER_WHAT);
            handler = null;
        }
    }


}
