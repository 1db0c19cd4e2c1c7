package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.ddy.util.AppDevicesUtils;

/**
 * Base of the floating fw dialogs: the cloud-phone dialog's blur and sizing, plus the landscape
 * size that pins the dialog to the right edge of the screen.
 */
public class BaseDialog extends com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 横屏: width and height are fractions of the screen resolution, gravity right.
     */
    protected void setDialogSizeShowRight(float scaleW, float scaleH) {
        Point point = AppDevicesUtils.getResolution(mContext);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (point.x * scaleW);
        lp.height = (int) (point.y * scaleH);
        lp.gravity = Gravity.RIGHT;
        getWindow().setAttributes(lp);
    }
}
