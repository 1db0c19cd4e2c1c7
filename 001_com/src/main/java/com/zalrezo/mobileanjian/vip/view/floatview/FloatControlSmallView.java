/*
 * Main floating icon that docks to the left or right screen edge and, when clicked, opens what
 * floatType calls for. setParams sets its starting position from FloatPositionStore.
 * updateDockSide snaps it to the nearer edge, judged by its centre. onConfigurationChanged
 * re-docks it and rescales y when the orientation changes. For CLOSE, a click opens a dialog
 * chosen by ScriptRunManager's launch mode and hides the run float; RECORD, DEVELOP and
 * DEVELOP_CLICK each open their own tool. Every other type adds a run view. setmFloatType keeps
 * FloatWindowManager's run type in step with floatType.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AllScriptListDialogVa;

import app.cache.state.ScriptRunManager;
import app.lorrivik.LorriVikHelper;
import app.lorrivik.FloatPositionStore;
import app.lorrivik.FloatWindowManager;
import app.script.helper.ScriptManager;
import app.ui.dialog4.FaqDialog;
import app.ui.dialog4.ScriptDetailDialog;
import app.util2.ScreenUtils;

/**
 * 悬浮的运行图标
 */
public class FloatControlSmallView extends BaseFloatSmallView {

    /**
     * Launch modes read from ScriptRunManager in onClick for the CLOSE type. Any other value opens
     * no dialog but still hides the run float.
     */
    public static final int LAUNCH_MODE_ALL_SCRIPT_LIST = 111;
    public static final int LAUNCH_MODE_SCRIPT_DETAIL = 112;
    public static final int LAUNCH_MODE_FAQ = 113;

    public static final String TAG = FloatControlSmallView.class.getSimpleName();

    //控制移动到左右
    public boolean onRightSide;

    /**
     * Defaults to CLICK, so a click before setmFloatType is called refreshes the float view and
     * adds a CLICK run view.
     */
    public FloatType floatType = FloatType.CLICK;

    public Context context;

    public FloatControlSmallView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void updateLayout() {
        // On the right side x is the full screenWidth, not screenWidth minus the view's width.
        if (onRightSide) {
            layoutParams.x = screenWidth;
        } else {
            layoutParams.x = 0;
        }
        // The layout is pushed to the window only when the view is attached and both the manager
        // and the params exist. Otherwise the new x stays in layoutParams until the next update.
        if (windowManager != null && layoutParams != null && attached) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    public void updateDockSide(float x) {
        // Compares the view's centre with the middle of the screen. For example, with screenWidth
        // 1080 and a width of 100, half is 50. At x 480 the centre is 530, which is not past 540,
        // so the icon docks left; at x 500 the centre is 550, so it docks right.
        int half = getMeasuredWidth() / 2;
        if (screenWidth / 2 >= x + half) {
            // 靠左停靠
            iconView.setImageResource(R.drawable.ico_right);
            layoutParams.x = 0;
            onRightSide = false;
        } else {
            // 靠右停靠
            layoutParams.x = screenWidth;
            onRightSide = true;
            iconView.setImageResource(R.drawable.ico_left);
        }
        // updateLayout sets x again from onRightSide, which this method sets from the centre test,
        // so the icon and x agree.
        updateLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both sizes are re-read on every configuration change, but the position moves only when
        // the orientation differs from lastOrientation.
        int height = ScreenUtils.getScreenHeight(getContext());
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        int orientation = newConfig.orientation;
        if (lastOrientation != orientation) {

            if (onRightSide) {
                layoutParams.x = screenWidth;
            } else {
                layoutParams.x = 0;
            }

            // Rescales y by the new height over the new width. For example, with height 1080,
            // width 2340 and y 1170, y becomes 1080 × 0.5 = 540.
            layoutParams.y = (int) (height * ((float) layoutParams.y / screenWidth));
            // Re-docks from the x just set, which also updates the icon and pushes the layout.
            updateDockSide(layoutParams.x);
        }
        // Stored on every call, so the next call compares against the latest orientation.
        lastOrientation = orientation;
    }

    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {
        // Refreshed here because the right-side x below, and any later docking, use screenWidth.
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The saved point supplies only y, and point must not be null. x comes from
        // FloatPositionStore's initialized flag: false docks left with ico_right, and true docks
        // right with ico_left.
        Point point = FloatPositionStore.getInstance().getSmallPoint(getContext());
        boolean isFirstInstall = FloatPositionStore.getInstance().initialized;
        if (!isFirstInstall) {
            /*
            * 默认靠左
            * */
            layoutParams.x = 0;
            onRightSide = false;
            iconView.setImageResource(R.drawable.ico_right);

        } else {
            layoutParams.x = screenWidth;
            onRightSide = true;
            iconView.setImageResource(R.drawable.ico_left);
        }
        layoutParams.y = point.y;
    }

    @Override
    public void onClick(View arg0) {
        // For CLOSE, each dialog opens only if its instance is not already showing. The run float
        // is hidden in every launch mode, including unknown ones.
        if (floatType == FloatType.CLOSE) {
            switch (ScriptRunManager.getInstance().getLaunchMode()) {
                case LAUNCH_MODE_ALL_SCRIPT_LIST:
                    if (!AllScriptListDialogVa.isInstanceShowing()) {
                        AllScriptListDialogVa.showIfAbsent(context);
                    }
                    break;
                case LAUNCH_MODE_SCRIPT_DETAIL:
                    if (!ScriptDetailDialog.isInstanceShowing()) {
                        ScriptDetailDialog.showDetail(context, ScriptRunManager.getInstance().getApp());
                    }
                    break;
                case LAUNCH_MODE_FAQ:
                    if (!FaqDialog.isInstanceShowing()) {
                        FaqDialog.showFaq(context, ScriptRunManager.getInstance().resultCode);
                    }
                    break;
            }
            FloatWindowManager.getInstance().hideRunFloat();
        } else if (floatType == FloatType.RECORD) {
            FloatWindowManager.getInstance().showRecordControlView();
        } else if (floatType == FloatType.DEVELOP) {
            LorriVikHelper.getInstance().showRecord();
        } else if (floatType == FloatType.DEVELOP_CLICK) {
            // DEVELOP_CLICK refreshes only the float view before showing the click tool.
            ScriptManager.getInstance().refreshFloatViewOnly();
            LorriVikHelper.getInstance().showClick();
        } else {
            // CLICK and CLICK_RUN refresh the float view before the run view is added. Every other
            // type goes straight to addRunViewWithContext.
            if (floatType == FloatType.CLICK || floatType == FloatType.CLICK_RUN) {
                ScriptManager.getInstance().refreshFloatView();
            }
            // Any exception from adding the run view is caught and printed, so a failed add does
            // not propagate out of the click.
            try {
                String msg = "onClick -->  mFloatType=" + floatType;
                FloatWindowManager.getInstance().addRunViewWithContext(context, floatType);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = "onClick -->  ex=" + e.getMessage();
            }
        }
    }

    public void setmFloatType(FloatType mFloatType) {
        // Writes the field first and then passes the same value to FloatWindowManager, so the two
        // stay equal after each call.
        this.floatType = mFloatType;
        FloatWindowManager.getInstance().setRunType(floatType);
    }
}
