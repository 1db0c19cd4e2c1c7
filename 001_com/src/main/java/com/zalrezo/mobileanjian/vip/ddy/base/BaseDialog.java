/*
 * Dialog base that sizes its window as a fraction of the screen resolution and can also dim the
 * background or keep the soft keyboard visible. The width and height fractions start at 0.8 and
 * are kept, so the no-argument setDialogSize reuses whatever fractions were set last.
 */
package com.zalrezo.mobileanjian.vip.ddy.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.ddy.util.AppDevicesUtils;

public class BaseDialog extends Dialog {
    public static final String TAG = "BaseDialog";
    /**
     * Kept so setDialogSize can look up the screen resolution.
     */
    public Context mContext;
    //默认为0.8
    private float mDialogWidth = 0.8f;
    private float mDialogHeight = 0.8f;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Shows the soft keyboard together with the dialog (EditDialog asks for it). */
    public void showSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 背景变暗
     *
     * @param alpha - [0.0 ~ 1.0]
     */
    public void setBlurEffect(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = alpha;
        window.setAttributes(lp);
        // The dim flag switches dimming on, so the dimAmount set above takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    protected void setDialogSize() {
        Point point = AppDevicesUtils.getResolution(mContext);
        // 按屏幕分辨率的比例设置宽高
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The int cast truncates: on a 1080x1920 screen at 0.8, the width becomes 864 and the
        // height 1536.
        layoutParams.width = (int) (point.x * mDialogWidth);
        layoutParams.height = (int) (point.y * mDialogHeight);
        getWindow().setAttributes(layoutParams);
    }

    /***
     * 设置窗口宽高 （占屏幕的比例，如width=0.8f）
     */
    public void setDialogSize(float width, float height) {
        mDialogWidth = width;
        mDialogHeight = height;
        setDialogSize();
    }

    /** As setDialogSize, with the window against the right edge of the screen (landscape floats). */
    public void setDialogSizeShowRight(float width, float height) {
        setDialogSize(width, height);
        // The attributes are fetched again after sizing, so the new width and height are kept when
        // only the gravity changes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL;
        getWindow().setAttributes(layoutParams);
    }
}
