/*
 * Small floating control kept flush against the left or right screen edge. The chosen side lives
 * in isRightSide, and every layout update rebuilds x from it. setParams picks the starting side
 * and height, snapToEdge and onConfigurationChanged move the view between edges, and a tap opens
 * recording or click tooling depending on mFloatType.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;

import app.lorrivik.LorriVikHelper;
import app.lorrivik.FloatPositionStore;
import app.lorrivik.FloatWindowManager;
import app.script.helper.ScriptManager;
import app.util2.ScreenUtils;

public class FloatControlDevSmallView extends BaseFloatSmallView {
    public static final int STATE_111 = 111;
    public static final int STATE_112 = 112;
    public static final int STATE_113 = 113;
    public static final String TAG = FloatControlDevSmallView.class.getSimpleName();
    public FloatType mFloatType = FloatType.CLICK;
    public boolean isRightSide;
    public Context mContext;

    public FloatControlDevSmallView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Picks the nearer edge by comparing the view's horizontal centre with the screen midpoint,
     * and a tie goes left. For example, with screenWidth 1080 and width 100, x 400 gives centre
     * 450, which is at most 540, so the view goes left (x 0); x 500 gives centre 550, so it goes
     * right (x 1080).
     */
    public void snapToEdge(float x) {
        final int actualX;
        int middle = screenWidth / 2;
        int width = this.getMeasuredWidth();
        // 当前为左边
        if (middle >= x + (width / 2)) {
            actualX = 0;
            isRightSide = false;
            iconView.setImageResource(R.drawable.ic_quick_menu_hide);
        }
        // 当前为右边
        else {
            actualX = screenWidth;
            isRightSide = true;
            iconView.setImageResource(R.drawable.ic_quick_menu_hide);
        }

        this.layoutParams.x = actualX;
        updateLayout();

    }

    @Override
    public void updateLayout() {
        if (isRightSide) {
            layoutParams.x = screenWidth;
        } else {
            layoutParams.x = 0;
        }
        if (windowManager != null && layoutParams != null && attached) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Only DEVELOP and DEVELOP_CLICK react to a tap; any other type, including the default
        // CLICK, does nothing.
        if (mFloatType == FloatType.DEVELOP) {
            LorriVikHelper.getInstance().showRecord();
        } else if (mFloatType == FloatType.DEVELOP_CLICK) {
            ScriptManager.getInstance().refreshFloatViewOnly();
            LorriVikHelper.getInstance().showClick();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Position is recalculated only when the orientation really changes, but lastOrientation
        // is updated in every case.
        if (lastOrientation != newConfig.orientation) {
            if (isRightSide) {
                     layoutParams.x = screenWidth;
            } else {
                layoutParams.x = 0;
            }
            // y is scaled by the new height over the new width; for example, turning to 1920x1080
            // landscape turns y 960 into 960*1080/1920 = 540.
            layoutParams.y = (int) (screenHeight * ((float) layoutParams.y / (float) screenWidth));
            // x is 0 or screenWidth here, so the snap keeps the view on the same side.
            snapToEdge(layoutParams.x);
        }
        lastOrientation = newConfig.orientation;
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        // With top-left gravity, x = screenWidth pushes the view against the right edge.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Point point = FloatPositionStore.getInstance().getSmallPoint(getContext());
        // The side depends only on whether the position store is initialized: uninitialized starts
        // left, otherwise right. Only the stored y is reused.
        if (!FloatPositionStore.getInstance().initialized) {
            params.x = 0;
            isRightSide = false;
            iconView.setImageResource(R.drawable.ic_quick_menu_hide);
        } else {
            params.x = screenWidth;
            isRightSide = true;
            iconView.setImageResource(R.drawable.ic_quick_menu_hide);
        }
        params.y = point.y;
    }

    /**
     * Keeps the type for onClick and also passes it to FloatWindowManager as the run type.
     */
    public void setmFloatType(FloatType mFloatType) {
        this.mFloatType = mFloatType;
        FloatWindowManager.getInstance().setRunType(mFloatType);
    }
}
