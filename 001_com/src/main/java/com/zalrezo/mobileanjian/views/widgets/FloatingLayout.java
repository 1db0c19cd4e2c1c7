/*
 * Provides a draggable floating overlay button that expands into run/stop, setting and back-to-app
 * items and docks itself to a screen edge. Touches go through a GestureDetector first: taps toggle
 * the items, while drags move the window through WindowManager.updateViewLayout and a release
 * snaps it to the nearer edge. A five-second CountDownTimer, restarted on every interaction,
 * collapses and dims the button partway through and docks it when it finishes. The view registers
 * with the MqAgent singleton, so script start collapses and docks the button, and script stop
 * restores the run label. The shared mLockState field blocks window moves while it is nonzero.
 */
package com.zalrezo.mobileanjian.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.ScriptDetailActivity;
import com.zalrezo.mobileanjian.dialog.ScriptUIDialog;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.mobileanjian.ipc.interfaces.OnUiUpdateCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.ScriptStateObserver;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DevicesUtil;
import com.zalrezo.mobileanjian.utils.ToastUtil;
import com.orhanobut.logger.Logger;

public class FloatingLayout extends LinearLayout
        implements View.OnClickListener,
        ScriptStateObserver,
        OnUiUpdateCallback {
    /**
     * mRawCurrentX/Y hold the last touch in screen coordinates, with the status bar height taken
     * off Y. mDownX/Y hold the finger's offset inside the button, so the window origin is the raw
     * point minus this offset.
     */
    private float mRawCurrentX, mRawCurrentY, mDownX, mDownY;
    private WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    private WindowManager.LayoutParams mWindowManagerParams;

    // item LinearLayout
    private LinearLayout mLinearLayoutRunStop, mLinearLayoutSetting, mLinearLayoutBackApp, mLinearLayoutFloating;

    // item ImageView
    private ImageView mImageViewRunStop, mImageViewSetting, mImageViewBackToApp, mImageViewFloating;

    // item TextView
    private TextView mTextViewRunStop, mTextViewSetting, mTextViewBackApp;

    // 脚本
    private Script mScript;

    // 计时相关时间（毫秒）
    private static final int TIME_INTERVAL = 1000;
    /**
     * With a 5000 ms countdown ticking every 1000 ms, the tick whose remaining time falls in
     * (2000, 3000] collapses the items and dims the button.
     */
    private static final int TIME_TRANSLUCENT = 3000;
    private static final int TIME_EDGE = 2000;

    /**
     * Zero lets updatePosition move the window. onUpdateFloatViewPos sets the value, and attach,
     * detach and script stop reset it to zero.
     */
    private int mLockState;

    public FloatingLayout(Context context, Script script) {
        super(context);
        mScript = script;
        Logger.e("mScript = " + mScript);
        // initView must run before initWindowManagerParams, which reads the layout params of the
        // inflated floating layout. The field initializers for the timer and touch listener have
        // already run by this point.
        initView();
        initWindowManagerParams();
        // Registers this view with the agent for script state changes and for position updates.
        MqAgent.getInstance().attach(this);
        MqAgent.getInstance().setOnUiUpdateCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach re-expands the items, restores the full-opacity button and restarts the
        // five-second countdown.
        addItems();
        mImageViewFloating.setImageResource(R.mipmap.floating);
        mImageViewFloating.setAlpha(1.0f);
        // 启动计时器
        mCountDownTimer.start();
        mLockState = 0;
    }

    // 与窗体分离时，停止计时器
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops a detached view from receiving further ticks or an edge move.
        mCountDownTimer.cancel();
        mLockState = 0;
    }

    // 初始化控件
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.linearlayout_floating, this);

        // 布局
        mLinearLayoutFloating = (LinearLayout) findViewById(R.id.linearlayout_floating);

        // 悬浮按钮
        mImageViewFloating = (ImageView) findViewById(R.id.imageview_floating);
        // Setting even a null click listener marks the view clickable, so it keeps receiving the
        // whole gesture although onTouch returns false on ACTION_DOWN. Taps are handled by the
        // gesture detector instead.
        mImageViewFloating.setOnClickListener(null);
        mImageViewFloating.setOnTouchListener(onTouchListener);

        // 执行/停止、设置、返回 布局
        mLinearLayoutRunStop = (LinearLayout) LayoutInflater.from(this.getContext())
                .inflate(R.layout.linearlayout_floating_item, mLinearLayoutFloating, false);
        mLinearLayoutSetting = (LinearLayout) LayoutInflater.from(this.getContext())
                .inflate(R.layout.linearlayout_floating_item, mLinearLayoutFloating, false);
        mLinearLayoutBackApp = (LinearLayout) LayoutInflater.from(this.getContext())
                .inflate(R.layout.linearlayout_floating_item, mLinearLayoutFloating, false);

        // All three items inflate the same layout, so these distinct ids are what onClick switches
        // on.
        mLinearLayoutRunStop.setId(R.id.linearlayout_floating_runstop);
        mLinearLayoutSetting.setId(R.id.linearlayout_floating_setting);
        mLinearLayoutBackApp.setId(R.id.linearlayout_floating_back_app);

        // One LayoutParams instance is shared by all three items, with 5 dp left and right margins
        // (10 px at density 2.0).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        layoutParams.setMargins(margin, 0, margin, 0);
        mLinearLayoutBackApp.setLayoutParams(layoutParams);
        mLinearLayoutSetting.setLayoutParams(layoutParams);
        mLinearLayoutRunStop.setLayoutParams(layoutParams);

        mLinearLayoutRunStop.setOnClickListener(this);
        mLinearLayoutSetting.setOnClickListener(this);
        mLinearLayoutBackApp.setOnClickListener(this);

        // 执行/停止、设置、返回 ImageView
        mImageViewRunStop = (ImageView) mLinearLayoutRunStop.findViewById(R.id.imageview_floating_item);
        mImageViewSetting = (ImageView) mLinearLayoutSetting.findViewById(R.id.imageview_floating_item);
        mImageViewBackToApp = (ImageView) mLinearLayoutBackApp.findViewById(R.id.imageview_floating_item);

        mImageViewRunStop.setImageResource(R.mipmap.floatiing_run);
        mImageViewSetting.setImageResource(R.mipmap.floatiing_setting);
        mImageViewBackToApp.setImageResource(R.mipmap.floatiing_back_app);

        // 执行/停止、设置、返回 TextView
        mTextViewRunStop = (TextView) mLinearLayoutRunStop.findViewById(R.id.textview_floating_item);
        mTextViewSetting = (TextView) mLinearLayoutSetting.findViewById(R.id.textview_floating_item);
        mTextViewBackApp = (TextView) mLinearLayoutBackApp.findViewById(R.id.textview_floating_item);

        // 执行脚本
        mTextViewRunStop.setText(R.string.run);
        // 设置
        mTextViewSetting.setText(R.string.setting);
        // 返回
        mTextViewBackApp.setText(R.string.back);
    }

    // 初始化WindowManager
    private void initWindowManagerParams() {
        // WindowManager
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // WindowManagerParams
        mWindowManagerParams = new WindowManager.LayoutParams();

        // 4.4以上版本使用Toast窗体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TYPE_TOAST is used from API 19, and TYPE_PHONE is used on older releases.
            mWindowManagerParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            mWindowManagerParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // 设置图片格式，效果为背景透明
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 调整悬浮窗口起始屏幕位置并与View同在右边缘
        mWindowManagerParams.gravity = Gravity.START | Gravity.TOP;
        // Starts near the right edge, a quarter of the way down: on a 1080×1920 screen y is 480.
        // mRawCurrentY is given the same value so a moveToEdge before any touch keeps that height.
        mWindowManagerParams.x = DevicesUtil.getResolution(getContext()).x
                - mLinearLayoutFloating.getLayoutParams().width;
        mWindowManagerParams.y = DevicesUtil.getResolution(getContext()).y / 4;
        mRawCurrentY = DevicesUtil.getResolution(getContext()).y / 4;

        // 宽高参数
        mWindowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManagerParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns the window params instead of the view's own layout params, so code that asks this
     * view for its layout params gets the overlay window settings.
     */
    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return mWindowManagerParams;
    }

    // 更改浮动窗口位置参数
    private void updatePosition(int x, int y) {
        // The coordinates are stored even while locked, so the next unlocked update applies them.
        mWindowManagerParams.x = x;
        mWindowManagerParams.y = y;
        if (mLockState == 0) {
            // 4.4以上版本，移除和添加逻辑有所变动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // updateViewLayout throws for a view not added to the window manager, so each
                // branch checks attachment first. isAttachedToWindow only exists from API 19, so
                // older releases check for a parent instead.
                if (isAttachedToWindow()) {
                    mWindowManager.updateViewLayout(this, mWindowManagerParams);
                }
            } else {
                // 刷新显示
                if (getParent() != null) {
                    mWindowManager.updateViewLayout(this, mWindowManagerParams);
                }
            }
        }
    }

    // 移动到边缘
    private void moveToEdge() {
        int[] imageViewLoaction = new int[2];
        mImageViewFloating.getLocationOnScreen(imageViewLoaction);
        if (isLeftEdge()) {
            // 左边
            updatePosition(0, (int) (mRawCurrentY - mDownY));
        } else {
            // 右边
            updatePosition(DevicesUtil.getResolution(getContext()).x, (int) (mRawCurrentY - mDownY));
        }
    }

    // 添加视图
    private void addItems() {
        // Removing the items first avoids adding a view that already has a parent, which addView
        // rejects.
        if (this.getChildCount() == 1) {
            removItems();
            mLinearLayoutFloating.addView(mLinearLayoutRunStop);
            mLinearLayoutFloating.addView(mLinearLayoutSetting);
            mLinearLayoutFloating.addView(mLinearLayoutBackApp);
        }
    }

    // 移除视图
    private void removItems() {
        mLinearLayoutFloating.removeView(mLinearLayoutBackApp);
        mLinearLayoutFloating.removeView(mLinearLayoutSetting);
        mLinearLayoutFloating.removeView(mLinearLayoutRunStop);
    }

    // View.OnClickListener接口方法
    @Override
    public void onClick(View v) {
        // Cancelling and then starting restarts the full five-second countdown from any click.
        mCountDownTimer.cancel();
        mCountDownTimer.start();
        switch (v.getId()) {
            case R.id.linearlayout_floating_back_app:
                AppUtil.backAPP(getContext().getApplicationContext(), ScriptDetailActivity.class);
                break;
            case R.id.linearlayout_floating_runstop:
                runStopScript();
                break;
            case R.id.linearlayout_floating_setting:
                // 设置UI
                if (mScript.getUIFile().exists()) {
                    ScriptUIDialog scriptUIDialog = new ScriptUIDialog(
                            getContext().getApplicationContext(),
                            mScript
                    );
                    scriptUIDialog.show();
                } else {
                    ToastUtil.showToastShort(getContext(), getContext().getString(R.string.no_ui));
                }
                break;
        }
    }

    // ScriptStateObserver接口
    @Override
    public void onStartScript() {
        // Starting a script collapses and docks the button and switches the item to its stop
        // label. It then vibrates for 1000 ms unless the vibrate preference is false; the
        // preference defaults to true when unset.
        removItems();
        moveToEdge();
        setStopImage();
        if (PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean(getContext().getString(R.string.preference_vibrate), true)) {
            DevicesUtil.vibration(getContext(), 1000);
        }
    }

    @Override
    public void onScriptIsRunning() {

    }

    @Override
    public void onStopScript(int returnCode) {
        // The return code is not used. Stopping restores the run label and unlocks movement.
        setRunImage();
        mLockState = 0;
    }

    // 定时器
    private CountDownTimer mCountDownTimer = new CountDownTimer(TIME_INTERVAL * 5, TIME_INTERVAL) {

        @Override
        public void onTick(long millisUntilFinished) {
            // 到达规定时间
            if (millisUntilFinished <= TIME_TRANSLUCENT
                    && millisUntilFinished > TIME_EDGE) {
                removItems();
                mImageViewFloating.setAlpha(0.5f);
            }
        }

        @Override
        public void onFinish() {
            // Docks the button, then sets the left edge image. setEdgeImage then picks the left or
            // right image from the current position.
            moveToEdge();
            mImageViewFloating.setImageResource(R.mipmap.floating_edge_left);
            setEdgeImage();
        }
    };

    // touch触发
    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener onTouchListener = new OnTouchListener() {
        private GestureDetector gestureDetector;
        private FloatingGestureListener floatingGestureListener;

        {
            floatingGestureListener = new FloatingGestureListener();
            gestureDetector = new GestureDetector(FloatingLayout.this.getContext(), floatingGestureListener);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector handles the event first. A tap ends with onSingleTapUp returning true,
            // so this method returns true and skips the switch. onDown returns false, so
            // ACTION_DOWN and drag releases still reach the switch.
            if (!gestureDetector.onTouchEvent(event)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing stops the countdown and restores the full-opacity button while
                        // the user drags.
                        mCountDownTimer.cancel();
                        mImageViewFloating.setImageResource(R.mipmap.floating);
                        mImageViewFloating.setAlpha(1.0f);
                        mRawCurrentX = event.getRawX();
                        // Subtracting the status bar height lets Y match window coordinates.
                        // Keeping the in-button offset means the spot under the finger stays put:
                        // a raw X of 600 with an offset of 40 gives window x 560.
                        mRawCurrentY = event.getRawY() - DevicesUtil.getStatusBarHeight(getContext());
                        mDownX = event.getX();
                        mDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mRawCurrentX = event.getRawX();
                        mRawCurrentY = event.getRawY() - DevicesUtil.getStatusBarHeight(getContext());
                        updatePosition((int) (mRawCurrentX - mDownX),
                                (int) (mRawCurrentY - mDownY));
                        // Returning true marks move events as handled by the drag.
                        return true;
                    case MotionEvent.ACTION_UP:
                        mRawCurrentX = event.getRawX();
                        mRawCurrentY = event.getRawY() - DevicesUtil.getStatusBarHeight(getContext());
                        // 启动计时器
                        mCountDownTimer.start();
                        // 移动到边缘
                        moveToEdge();
                        break;
                    default:
                        break;
                }
            } else {
                return true;
            }

            return false;
        }
    };

    // 实现GestureDetector.OnGestureListener接口
    private class FloatingGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //启动计时器
            mCountDownTimer.start();
            // More than one child in the container means the items are showing. A tap then
            // collapses and docks the button; otherwise it expands the items.
            if (mLinearLayoutFloating.getChildCount() > 1) {
                removItems();
                moveToEdge();
            } else {
                addItems();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * @param radio y/y max
     */
    @Override
    public void onUpdateFloatViewPos(float radio, int lockState) {
        // radio is the fraction of screen height. y is the screen height times radio minus the
        // view's height: 1920 × 0.5 − 100 = 860. The window is sent to the right edge.
        mRawCurrentY = (int) (DevicesUtil.getResolution(getContext()).y * radio - getHeight());
        updatePosition(DevicesUtil.getResolution(getContext()).x, (int) mRawCurrentY);
        // The lock state is stored after the move, so this move runs under the previous lock
        // value.
        mLockState = lockState;
    }

    private boolean isLeftEdge() {
        int[] imageViewLoaction = new int[2];
        mImageViewFloating.getLocationOnScreen(imageViewLoaction);
        // The button counts as left when its left edge is below the screen width minus its own
        // width, halved. On a 1080 px screen with a 100 px button, that threshold is 490.
        return imageViewLoaction[0] < (DevicesUtil.getResolution(getContext()).x - mImageViewFloating.getWidth()) / 2;
    }

    // 执行停止脚本
    private void runStopScript() {
        // This only toggles the agent's script state. Labels change later through onStartScript
        // and onStopScript.
        if (MqAgent.getInstance().isRunningScript()) {
            MqAgent.getInstance().stopScript();
        } else {
            MqAgent.getInstance().runScript();
        }
    }

    private void setRunImage() {
        mImageViewRunStop.setImageResource(R.mipmap.floatiing_run);
        mTextViewRunStop.setText(R.string.run);
    }

    private void setStopImage() {
        mImageViewRunStop.setImageResource(R.mipmap.floatiing_stop);
        mTextViewRunStop.setText(R.string.stop);
    }

    private void setEdgeImage() {
        if (isLeftEdge()) {
            mImageViewFloating.setImageResource(R.mipmap.floating_edge_left);
        } else {
            mImageViewFloating.setImageResource(R.mipmap.floating_edge_right);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change such as rotation, the window is reset to its starting spot
        // using the new resolution.
        mWindowManagerParams.x = DevicesUtil.getResolution(getContext()).x
                - mLinearLayoutFloating.getLayoutParams().width;
        mWindowManagerParams.y = DevicesUtil.getResolution(getContext()).y / 4;
        mWindowManager.updateViewLayout(this, mWindowManagerParams);
    }

}
