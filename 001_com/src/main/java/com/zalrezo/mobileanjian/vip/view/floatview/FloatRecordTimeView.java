/*
 * Shows an elapsed-time counter in an overlay window near the top centre of the screen. Attaching
 * to the window resets the count to zero and starts a Handler that adds one second, redraws the
 * text as HH:MM:SS through formatElapsed and re-posts itself every TICK_INTERVAL milliseconds.
 * Detaching cancels the pending tick and drops the Handler. setParams sets the first position, and
 * onConfigurationChanged recomputes the same position for the new screen width.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;

import com.zalrezo.util.ScreenUtil;

/**
 * 录制时间浮窗 view
 */

public class FloatRecordTimeView extends BaseFloat {

    /**
     * MSG_TICK is the message code the Handler posts and removes; TICK_INTERVAL is in
     * milliseconds, giving one tick per second.
     */
    public static final int MSG_TICK = 1;
    public static final int TICK_INTERVAL = 1000;

    public TextView timeText;
    public Handler tickHandler;
    public long elapsedSeconds = 0;

    public FloatRecordTimeView(Context context) {
        super(context);
    }

    public FloatRecordTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void initView() {
        timeText = (TextView) LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_float_record_time, null);
        addView(timeText);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The Handler is created only when missing; onDetachedFromWindow sets it to null, so each
        // attach after a detach builds a new one.
        if (tickHandler == null) {
            tickHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The count is incremented before formatting, so the first redraw, one second
                    // after attach, shows 00:00:01.
                    elapsedSeconds++;
                    timeText.setText(formatElapsed(elapsedSeconds));
                    tickHandler.sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL);
                }
            };
        }

        // The reset happens on every attach, so hiding and showing the window again restarts the
        // count from 00:00:00.
        elapsedSeconds = 0;
        timeText.setText(formatElapsed(elapsedSeconds));
        tickHandler.sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int w = ScreenUtil.getScreenWidth(getContext());
        // This uses the same formula as setParams: on a 1080 px wide screen where dp2px(25) is 75,
        // x = 540 - 75 = 465.
        layoutParams.x = w / 2 - ScreenUtil.dp2px(getContext(), 25);
        layoutParams.y = ScreenUtil.dp2px(getContext(), 24);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tickHandler.removeMessages(MSG_TICK);
        tickHandler = null;
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        // LEFT|TOP gravity makes x and y offsets from the screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        int w = ScreenUtil.getScreenWidth(getContext());
        params.x = w / 2 - ScreenUtil.dp2px(getContext(), 25);
        params.y = ScreenUtil.dp2px(getContext(), 24);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The seconds are split into fields: 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and
     * second 3725 - 3600 - 120 = 5, printed as "01:02:05".
     */
    private String formatElapsed(long totalSeconds) {
        // 计算小时/分钟/秒
        int hour = (int) (totalSeconds / 60 / 60);
        int minute = (int) ((totalSeconds - (hour * 60 * 60)) / 60);
        int second = (int) (totalSeconds - (hour * 60 * 60) - (minute * 60));
        StringBuffer strBuf = new StringBuffer();
        // Hours are taken modulo 60, so 61 hours prints as "01"; minutes are already below 60, so
        // their modulo changes nothing. Values up to 9 then get a leading zero to keep each field
        // two characters wide.
        int hourParser = hour % 60;// 小时数
        int minuteParser = minute % 60;

        //保持临时录制时间显示样式 01:01:01

        if (hourParser <= 9) {
            strBuf.append("0" + hourParser + ":");
        } else {
            strBuf.append(hourParser + ":");
        }

        if (minuteParser <= 9) {
            strBuf.append("0" + minuteParser + ":");
        } else {
            strBuf.append(minuteParser + ":");
        }

        if (second <= 9) {
            strBuf.append("0" + second);
        } else {
            strBuf.append(String.valueOf(second));
        }
        String strBufResut = strBuf.toString();
        // Every field now carries its colon, so the last colon is at index 5 and this repair
        // is not needed for hours below 60.
        int indexMaohao = strBufResut.lastIndexOf(":");
        //如果最后一个 ：符号小于5，要在中间添加个：
        if (indexMaohao < 5) {
            strBuf.setLength(0);
            strBuf.append(strBufResut.substring(0, 5));
            strBuf.append(":");
            strBuf.append(strBufResut.substring(5, strBufResut.length()));
            return strBuf.toString();
        }
        return strBuf.toString();
    }


}
