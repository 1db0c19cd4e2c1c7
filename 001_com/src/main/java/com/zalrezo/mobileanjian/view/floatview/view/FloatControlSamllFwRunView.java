/*
 * Provides a draggable floating control bar for a running script, with two modes: expanded,
 * showing pause/resume, stop and a spacer, and docked, showing one edge icon snapped to the left
 * or right side. mTempPoint holds the expanded position: it is saved before docking and restored
 * when the bar expands again. While the view is attached, a background thread posts a tick each
 * second. The handler counts ticks on which the position is unchanged and docks the bar after
 * five. Pause, resume and stop go to MqRunnerLite when the entrance is VA and to MqRunner
 * otherwise. When no script has started, the edge icon opens the dialog chosen by typeDialog;
 * otherwise it expands the bar.
 */
package com.zalrezo.mobileanjian.view.floatview.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Space;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatDragView;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatFwScriptListDialog;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatPointSetDialog;
import com.zalrezo.mobileanjian.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.view.floatview.fw.FwVipAdDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.view.floatview.va.FQADialog;
import com.zalrezo.mobileanjian.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.MqRunnerLite;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

public class FloatControlSamllFwRunView extends BaseFloatDragView implements View.OnClickListener {

    private ImageView ivStop, ivPauseResume, ivEdge;


    /**
     * isPause picks the next action of the pause/resume button, isToEdge tells whether the bar is
     * docked, and isLeft tells which edge it is docked to.
     */
    private boolean isPause = false, isToEdge = false, isLeft;

    private Space space;

    /**
     * Read once in the constructor; the landscape branches use mScreenHeight as the horizontal
     * extent.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Expanded-mode position: written by saveCoordBeforeToEdge and copied back into layoutParams
     * by restoreCoord.
     */
    private Point mTempPoint;

    /**
     * 54 dp in pixels, set in setParams; it is added to x when choosing a side and subtracted from
     * the center for the start point.
     */
    private int offsetX;

    private static final String TAG = "FloatControl";

    private static final int MSG_TO_EDGE = 1;
    public static final int DELAY_TIME_INTERVAL = 100;
    /**
     * Tick period in milliseconds for the docking thread.
     */
    private static final int MSG_DEALY_TIME = 1000;


    public FloatControlSamllFwRunView(Context context) {
        super(context);
        mScreenWidth = ScreenUtil.getCurrentScreenWidth(context);
        mScreenHeight = ScreenUtil.getCurrentScreenHeight(context);
        // 一开始隐藏
        setVisibility(GONE);
    }

    /**
     * 说明点击icon进入page的类型
     */
    private int fromType;

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Once an edge click sets this to true, later edge clicks return at once until a caller resets
     * it through the setter.
     */
    private boolean checkRepeatedClick = false;

    public void setCheckRepeatedClick(boolean checkRepeatedClick) {
        this.checkRepeatedClick = checkRepeatedClick;
    }

    private FwGameListInfo fwGameListInfo;

    public void setFwGameListInfo(FwGameListInfo fwGameListInfo) {
        this.fwGameListInfo = fwGameListInfo;
    }

    /**
     * 辅助类型
     */
    private int typeDialog = 0;

    public void setTypeDialog(int type) {
        this.typeDialog = type;
    }

    /**
     * 到期类型
     */
    private int typeExpires = 0;

    public void setTypeExpires(int expires) {
        this.typeExpires = expires;
    }

    private FwScript fwScript;

    public void setFwScript(FwScript fwScript) {
        this.fwScript = fwScript;
    }

    @Override
    public void setParams(WindowManager.LayoutParams p) {
        // Configures the inherited layoutParams rather than the argument.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // At a density of 3.0, 54 dp is 162 px.
        offsetX = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 54, getContext().getResources().getDisplayMetrics());

        // For example, portrait 1080x1920 at density 3 gives a start point of (540 - 162, 1382),
        // since 1920 * 0.72 = 1382.4 is truncated.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            mTempPoint = new Point(mScreenWidth / 2 - offsetX, (int) (mScreenHeight * 0.72));
        } else {
            // 横屏
            mTempPoint = new Point(mScreenHeight / 2 - offsetX, (int) (mScreenWidth * 0.72));
        }
        // Only copies the point into layoutParams; no updateLayout call is made here.
        restoreCoord();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ivPauseResume.getId()) {
            if (isPause) {
                // The same runner choice is made for both pause and resume, so the pair must stay
                // consistent with isVaEntrance.
                if (FwScriptInfoManager.getInstance().isVaEntrance()) {
                    MqRunnerLite.getInstance().resume();
                } else {
                    MqRunner.getInstance().resume();
                }
                ivPauseResume.setImageResource(R.drawable.float_control_fw_pause);
                isPause = false;
            } else {
                if (FwScriptInfoManager.getInstance().isVaEntrance()) {
                    MqRunnerLite.getInstance().pause();
                } else {
                    MqRunner.getInstance().pause();
                }
                ivPauseResume.setImageResource(R.drawable.float_control_fw_resume);
                isPause = true;
            }
        } else if (v.getId() == ivStop.getId()) {
            if (FwScriptInfoManager.getInstance().isVaEntrance()) {
                MqRunnerLite.getInstance().stop();
            } else {
                MqRunner.getInstance().stop();
            }
        } else if (v.getId() == ivEdge.getId()) {
            // With neither runner started, the edge icon acts as an entry point to a dialog;
            // otherwise it expands the controls.
            if (!MqRunner.getInstance().isScriptStarted() &&
                    !MqRunnerLite.getInstance().isScriptStarted()) {
                if (PreferenceHelp.isOpenFloat(getContext())) {
                    if (checkRepeatedClick) {
                        return;
                    }
                    checkRepeatedClick = true;
                    switch (typeDialog) {
                        case 1:
                            FloatFwScriptListDialog fwScriptListDialog = new FloatFwScriptListDialog(getContext(), fwGameListInfo);
                            fwScriptListDialog.show();
                            break;
                        case 2:
                            // Case 2 hides the bar, then either re-shows a hidden settings dialog
                            // or shows loading and opens settings 100 ms later; fwScript must be
                            // set for this path.
                            hide();
                            if (FwScriptInfoManager.getInstance().isHide && FwScriptUISettingDialogVa.mInstance != null) {
                                FwScriptUISettingDialogVa.showAfterHide();
                            } else {
                                if (!FwUILoading.isShowingDialog()) {
                                    FwUILoading.showDialog(getContext(), fwScript.getMyFavoriteInfo().ScriptName, true, 0);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                                            FwScriptUISettingDialogVa.showDialog(getContext(), fwScript, false, fromType);
                                        }
                                    }
                                }, 100);
                            }
                            break;
                        case 3:
                            FwVipAdDialog fwOpenVipDialog = new FwVipAdDialog(getContext(), fwScript, typeExpires);
                            fwOpenVipDialog.show();
                            break;
                        case 4:
                            if (!FQADialog.isShowingFQA()) {
                                hide();
                                FQADialog.showFQA(getContext(), BaseApplication.getInstance().getScriptService().fqaType);
                            }
                            break;
                    }
                }
            } else {
                // A script is running, so the edge icon restores the expanded bar at its saved
                // position.
                togglePauseResume();
            }
        }
    }


    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_fw_small, this);
        ivStop = (ImageView) findViewById(R.id.ivStop);
        ivPauseResume = (ImageView) findViewById(R.id.ivPause);
        ivEdge = (ImageView) findViewById(R.id.ivEdge);
        space = (Space) findViewById(R.id.space);
    }

    @Override
    public void initViewData() {

    }


    @Override
    public void setupListeners() {
        ivPauseResume.setOnClickListener(this);
        ivStop.setOnClickListener(this);
        ivEdge.setOnClickListener(this);
    }

    @Override
    public void onTouchDown(MotionEvent event) {

    }

    @Override
    public void onTouchMove(MotionEvent event) {
        // 这个控制处于停靠状态时禁止停靠按钮标签被挤出屏幕外
        if (isToEdge) {
            // Keeps a docked bar pinned while it is dragged: x becomes 0 on the left, or the
            // horizontal extent minus the view width on the right.
            layoutParams.x = isLeft ? 0 : getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? mScreenWidth - getWidth() :
                    mScreenHeight - getWidth();
            updateLayout();
        }
    }

    @Override
    public void onTouchUp(MotionEvent event) {

    }

    // 设置控制栏最终显示的位置，即结果的位置
    public void setControlBarPos(float y, int isToCenter, int showInRight) {
        // isToCenter == 0 sets dragging. y is a fraction of mScreenHeight and is applied only in [0,
        // 1). Example: 0.5 with height 1920 gives 960.
        dragging = isToCenter == 0;
        if (y >= 0 && y < 1) {
            // A nonzero showInRight puts x at the sum of the half sizes, for example 960 + 540 =
            // 1500, which toggleRunEdge then classifies as the right side.
            layoutParams.x = showInRight != 0 ? mScreenHeight / 2 + mScreenWidth / 2 : 0;
            layoutParams.y = (int) (mScreenHeight * y);
            toggleRunEdge();
        }
    }

    // 切到这张图，代表停止运行
    public void toggleRunEdge() {
        // Docks after a run: shows only the edge icon, saves the current position, and snaps to
        // the nearer edge.
        ivEdge.setVisibility(View.VISIBLE);
        ivPauseResume.setVisibility(GONE);
        ivStop.setVisibility(GONE);
        space.setVisibility(GONE);
        // Saved unconditionally and before x is changed, so a later togglePauseResume returns to
        // the spot held just before docking.
        saveCoordBeforeToEdge();

        // 此时自动贴边
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            if (layoutParams.x + offsetX < mScreenWidth / 2) {
                //left
                isLeft = true;
                layoutParams.x = 0;
                ivEdge.setImageResource(R.drawable.float_right_logo);
            } else {
                //right
                isLeft = false;
                // A right dock sets x to the full horizontal extent.
                layoutParams.x = mScreenWidth;
                ivEdge.setImageResource(R.drawable.float_logo);
            }
        } else {
            // 横屏
            if (layoutParams.x + offsetX < mScreenHeight / 2) {
                //left
                isLeft = true;
                layoutParams.x = 0;
                ivEdge.setImageResource(R.drawable.float_right_logo);
            } else {
                //right
                isLeft = false;
                layoutParams.x = mScreenHeight;
                ivEdge.setImageResource(R.drawable.float_logo);
            }
        }
        updateLayout();
        isToEdge = true;
    }

    // 切到这张图，代表停止状态
    public void toggleStopEdge() {
        // Skipped when already docked, so the docked x (0 or the full extent) does not overwrite
        // the saved expanded spot.
        if (!isToEdge) {
            saveCoordBeforeToEdge();
        }
        showStopEdge();
    }

    public void togglePauseResume() {
        // Expands the controls, restores the saved position, and clears isToEdge so the idle ticks
        // can dock the bar again.
        ivEdge.setVisibility(GONE);
        ivPauseResume.setVisibility(View.VISIBLE);
        space.setVisibility(View.VISIBLE);
        ivStop.setVisibility(View.VISIBLE);
        restoreCoord();
        updateLayout();
        isToEdge = false;
    }

    // 显示 暂停、开始按钮
    public void show() {
        setVisibility(VISIBLE);
        // Resets to the running state, so the next pause/resume click pauses.
        ivPauseResume.setImageResource(R.drawable.float_control_fw_pause);
        isPause = false;
        // 显示拖动
        togglePauseResume();
    }

    // 显示 停止 并自动贴边
    public void showStopEdge() {
        // Unlike setControlBarPos, this always sets dragging to true.
        dragging = true;
        setVisibility(VISIBLE);
        ivEdge.setVisibility(View.VISIBLE);
        ivPauseResume.setVisibility(GONE);
        ivStop.setVisibility(GONE);
        space.setVisibility(GONE);

        // 此时自动贴边
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            if (layoutParams.x + offsetX < mScreenWidth / 2) {
                //left
                isLeft = true;
                layoutParams.x = 0;
                // Uses the ico_right/ico_left images instead of the float logos and, unlike
                // toggleRunEdge, saves no coordinates itself.
                ivEdge.setImageResource(R.drawable.ico_right);
            } else {
                //right
                isLeft = false;
                layoutParams.x = mScreenWidth;
                ivEdge.setImageResource(R.drawable.ico_left);
            }
        } else {
            // 横屏
            if (layoutParams.x + offsetX < mScreenHeight / 2) {
                //left
                isLeft = true;
                layoutParams.x = 0;
                ivEdge.setImageResource(R.drawable.ico_right);
            } else {
                //right
                isLeft = false;
                layoutParams.x = mScreenHeight;
                ivEdge.setImageResource(R.drawable.ico_left);
            }
        }
        updateLayout();
        isToEdge = true;
    }

    public void hide() {
        // Only hides the view; the tick thread keeps running while the view is attached.
        setVisibility(GONE);
    }

    public void destroy() {
        // Delegates teardown to the base class onHide.
        onHide();
    }

    private void saveCoordBeforeToEdge() {
        mTempPoint.x = layoutParams.x;
        mTempPoint.y = layoutParams.y;
    }

    private void restoreCoord() {
        layoutParams.x = mTempPoint.x;
        layoutParams.y = mTempPoint.y;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is needed for onEventMainThread to receive screen changes; it is undone in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        // Ticks once per second for as long as attached stays true. It only posts messages; the
        // handler does the layout work on its own thread.
        new Thread() {
            @Override
            public void run() {
                // attached comes from the base class; once it turns false, the loop exits after
                // the current sleep, so one last tick may still be posted.
                while (attached) {
                    try {
                        sleep(MSG_DEALY_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(MSG_TO_EDGE);
                }
            }

            ;
        }.start();
    }

    /**
     * Last observed position and the number of consecutive ticks on which it did not change.
     */
    private int oldX = 0, oldY = 0, count = 0;

    // 位置连续5次未变化时自动贴边
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TO_EDGE:
                    // Ticks are ignored while docked, so only the expanded bar can auto-dock.
                    if (!isToEdge) {
                        if (layoutParams.x != oldX || layoutParams.y != oldY) {
                            oldX = layoutParams.x;
                            oldY = layoutParams.y;
                            // Any movement restarts the count.
                            count = 0;
                        } else {
                            count++;
                            // After five unchanged ticks, about five seconds, the bar docks
                            // through toggleRunEdge, which also saves the position.
                            if (count >= 5) {
                                count = 0;
                                toggleRunEdge();
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Also closes the point-set dialog when the bar leaves the window.
        FloatPointSetDialog.dismissDialog();
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 屏幕方向改变的时候重新设置坐标
     *
     * @param screenChangeEvent
     */
    public void onEventMainThread(Event.ScreenChangeEvent screenChangeEvent) {
        // On rotation, a docked bar is re-pinned using the current orientation but the screen
        // sizes captured at construction.
        if (isToEdge) {
            layoutParams.x = isLeft ? 0 : getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? mScreenWidth - getWidth() :
                    mScreenHeight - getWidth();
            updateLayout();
        }
    }
}
