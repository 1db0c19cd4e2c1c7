/*
 * Floating run-control bubble for a running script: it shows pause and stop buttons while expanded
 * and a single edge icon while collapsed against the left or right screen edge. The expanded
 * position is kept in startPoint. collapseToEdge and snapToEdge save the current window position
 * into it before moving the window to an edge, and expandControls puts it back. After attach, a
 * background thread posts a tick to handler every second, and handler collapses the bubble once
 * the window has stayed put for five ticks. Pause and stop go to MqRunnerLite in record mode and
 * to MqRunner otherwise. A tap on the edge icon either re-expands the controls for a started
 * script or opens the dialog chosen by typeDialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view;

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

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatDragView;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.MqRunnerLite;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatPointSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwVipAdDialog;
import app.script.helper.SettingsPrefs;
import app.ui.dialog4.FaqDialog;
import app.ui.dialog4.FwScriptSettingDialog;
import app.util2.ScreenUtils;

import de.greenrobot.event.EventBus;

public class FloatControlSamllFwRunView extends BaseFloatDragView implements View.OnClickListener {

    public final static String TAG = "FloatControl";

    /**
     * Period of the polling thread started in onAttachedToWindow; together with the handler's
     * five-tick count it sets how long the bubble must stay still before it collapses.
     */
    public final static int CHECK_INTERVAL_MS = 1000;
    /**
     * Delay before the settings dialog is created on the typeDialog 2 path, after the bubble has
     * been hidden.
     */
    public final static int CLICK_DELAY_MS = 100;


    /**
     * Mirrors the runner's paused state. It is flipped by the pause button and cleared by
     * showExpanded. The pause icon follows it.
     */
    public boolean paused = false;
    /**
     * True while only the edge icon shows: set by dockToEdge and collapseToEdge, cleared by
     * expandControls. It keeps the idle handler from collapsing again, and it makes touch-up and
     * EventIdEvent re-pin the window to its edge.
     */
    public boolean isDocked = false;


    /**
     * Bubble size in pixels (54 dp), computed in setParams. The edge side is chosen by testing the
     * window's x plus this value against half the horizontal span.
     */
    public int viewSize;

    /**
     * Edge the collapsed bubble sits on, read by onTouchUp and onEventMainThread when they re-pin
     * it.
     */
    public boolean stickLeft;

    public int screenWidth;
    public int screenHeight;

    public FwGameListInfo fwGameListInfo;


    public final static int TYPE_FIRST = 1;
    /**
     * Passed through unchanged to FwScriptSettingDialog.showDialog.
     */
    public int fromType;

    public FwScript fwScript;
    /**
     * Expanded position in window coordinates. It is created in setParams, so setParams must run
     * before any collapse or expand touches it.
     */
    public Point startPoint;

    public ImageView ivStop;
    public Space space;
    public ImageView ivPause;
    public ImageView ivEdge;

    /**
     * Handed to FwVipAdDialog when typeDialog is 3.
     */
    public int typeExpires = 0;

    public int typeDialog = 0;//判断什么弹出框


    public boolean repeatClickGuard = false;//防止快速点击


    public FloatControlSamllFwRunView(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        setVisibility(GONE);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_fw_small, this);
        ivStop = findViewById(R.id.ivStop);
        ivPause = findViewById(R.id.ivPause);
        ivEdge = findViewById(R.id.ivEdge);
        space = findViewById(R.id.space);
    }

    public void setTypeExpires(int typeExpires) {
        this.typeExpires = typeExpires;
    }

    public void setTypeDialog(int typeDialog) {
        this.typeDialog = typeDialog;
    }

    @Override
    public void setupListeners() {
        ivPause.setOnClickListener(this);
        ivStop.setOnClickListener(this);
        ivEdge.setOnClickListener(this);
    }

    /**
     * Ignores its argument and edits the inherited layoutParams. In portrait with screenWidth
     * 1080, screenHeight 2340 and 3 px per dp, viewSize is 162, so the start point is (540 - 162,
     * 1684) = (378, 1684). In landscape screenHeight is used as the horizontal span and
     * screenWidth as the vertical one.
     */
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        viewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f, getContext().getResources().getDisplayMetrics());
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            startPoint = new Point(screenWidth / 2 - viewSize, (int) (screenHeight * 0.72));
        } else {
            startPoint = new Point((screenHeight) / 2 - viewSize, (int) (screenWidth * 0.72));
        }
        applyStartPointToParams();
    }

    private void applyStartPointToParams() {
        layoutParams.x = startPoint.x;
        layoutParams.y = startPoint.y;
    }

    private void saveParamsToStartPoint() {
        startPoint.x = layoutParams.x;
        startPoint.y = layoutParams.y;
    }

    public void applyDragPosition() {
        onHide();
    }

    public void hideView() {
        setVisibility(GONE);
    }

    /**
     * Places the bubble collapsed on the edge given by direction (0 = left), at a fraction of
     * screenHeight. dragEnabled follows state before the range check, so an out-of-range or NaN
     * fraction still changes dragging but leaves the position alone. With 1080 x 2340, direction 1
     * and fraction 0.5, x starts at 1170 + 540 = 1710 and y at 1170. collapseToEdge then saves
     * that point as startPoint and snaps x to the right edge.
     */
    public void setPositionFraction(float positionFraction, int state, int direction) {
        dragEnabled = state == 0;

        if (!(positionFraction >= 0 && positionFraction < 1)) return;

        layoutParams.x = direction == 0 ? 0 : screenHeight / 2 + screenWidth / 2;
        layoutParams.y = (int) (screenHeight * positionFraction);
        collapseToEdge();
    }

    /**
     * Shows the bubble expanded and sets the pause button and the paused flag to the running
     * state; neither runner is called here.
     */
    public void showExpanded() {
        setVisibility(VISIBLE);
        ivPause.setImageResource(R.drawable.float_control_fw_pause);
        paused = false;
        expandControls();
    }

    /**
     * Collapses to the edge with arrow icons and turns dragging on. Unlike collapseToEdge it does
     * not save the current position into startPoint, so snapToEdge does that first when needed. In
     * portrait with screenWidth 1080 and viewSize 162, x 300 gives 462 < 540 and docks left; x 400
     * gives 562 and docks right.
     */
    public void dockToEdge() {
        dragEnabled = true;
        setVisibility(View.VISIBLE);
        ivEdge.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        space.setVisibility(View.GONE);

        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (layoutParams.x + viewSize < screenWidth / 2) {
                stickLeft = true;
                layoutParams.x = 0;
                ivEdge.setImageResource(R.drawable.ico_right);
            } else {
                stickLeft = false;
                layoutParams.x = screenWidth;
                ivEdge.setImageResource(R.drawable.ico_left);
            }
        } else {
            if (layoutParams.x + viewSize < screenHeight / 2) {
                stickLeft = true;
                layoutParams.x = 0;
                ivEdge.setImageResource(R.drawable.ico_right);
            } else {
                stickLeft = false;
                layoutParams.x = screenHeight;
                ivEdge.setImageResource(R.drawable.ico_left);
            }
        }

        updateLayout();
        isDocked = true;

    }

    /**
     * Moves the window back to startPoint, so the last collapseToEdge or snapToEdge that saved a
     * position decides where the controls reappear.
     */
    public void expandControls() {
        ivEdge.setVisibility(GONE);
        ivPause.setVisibility(VISIBLE);
        space.setVisibility(VISIBLE);
        ivStop.setVisibility(VISIBLE);
        applyStartPointToParams();
        updateLayout();
        isDocked = false;
    }

    /**
     * Collapse path used by the idle handler and by setPositionFraction. It shows the logo icons
     * rather than the arrows that dockToEdge uses.
     */
    public void collapseToEdge() {
        ivEdge.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        space.setVisibility(View.GONE);

        // Saved before x is overwritten with the edge value, so expandControls can return to this
        // spot. If the bubble were already docked, the edge position would be saved instead.
        saveParamsToStartPoint();

        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int halfWidth = viewSize;
            if (layoutParams.x + halfWidth < screenWidth / 2) {
                stickLeft = true;
                layoutParams.x = 0;
                ivEdge.setImageResource(R.drawable.float_right_logo);
            } else {
                stickLeft = false;
                layoutParams.x = screenWidth;
                ivEdge.setImageResource(R.drawable.float_logo);
            }
        } else {
            int halfWidth = viewSize;
            if (layoutParams.x + halfWidth < screenHeight / 2) {
                stickLeft = true;
                layoutParams.x = 0;
                ivEdge.setImageResource(R.drawable.float_right_logo);
            } else {
                stickLeft = false;
                layoutParams.x = screenHeight;
                ivEdge.setImageResource(R.drawable.float_logo);
            }
        }

        updateLayout();
        isDocked = true;
    }

    /**
     * Skips the save when already docked, so the expanded position from before the first collapse
     * survives repeated snaps.
     */
    public void snapToEdge() {
        if (!isDocked) {
            saveParamsToStartPoint();
        }
        dockToEdge();
    }

    //位置连续5次检查未变化时收起到边缘
    public Handler handler = new Handler() {
        // Last seen window position. It starts at 0,0, so the first tick at any other spot only
        // records the position.
        public int lastX = 0;
        public int lastY = 0;
        public int stillCount = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is the tick sent by the attach thread. Ticks that arrive while docked are
            // ignored and leave stillCount as it was.
            if (msg.what == 1 && !isDocked) {
                // Each tick at the last seen position adds one. The count resets after collapsing
                // or a move. At 1000 ms per tick, 5 matches take about 5 s.
                if (layoutParams.x == lastX && layoutParams.y == lastY) {
                    stillCount++;
                    if (stillCount >= 5) {
                        stillCount = 0;
                        collapseToEdge();
                    }
                } else {
                    lastX = layoutParams.x;
                    lastY = layoutParams.y;
                    stillCount = 0;
                }
            }
        }
    };


    @Override
    public void onTouchDown(MotionEvent event) {
    }

    @Override
    public void initViewData() {

    }

    /**
     * When docked, re-pins x to the remembered edge. On the right it uses the span minus the
     * view's current width, so a 162 px wide view in portrait on a 1080 px screen lands at 918 and
     * stays fully on screen.
     */
    @Override
    public void onTouchUp(MotionEvent event) {
        if (isDocked) {
            int halfWidth = getWidth();
            int orientation = getContext().getResources().getConfiguration().orientation;
            if (stickLeft) {
                layoutParams.x = 0;
            } else {
                int width = (orientation == Configuration.ORIENTATION_PORTRAIT) ? screenWidth : screenHeight;
                layoutParams.x = width - halfWidth;
            }
            updateLayout();
        }
    }

    @Override
    public void onTouchMove(MotionEvent event) {
    }

    @Override
    public void onClick(View v) {
        // Toggles between pause and resume on the runner picked by record mode; the icon and the
        // paused flag follow the toggle.
        if (v.getId() == ivPause.getId()) {
            if (paused) {
                if (ScriptRunManager.getInstance().isRecordMode()) {
                    MqRunnerLite.getInstance().resume();
                } else {
                    MqRunner.getInstance().resume();
                }
                ivPause.setImageResource(R.drawable.float_control_fw_pause);
                paused = false;
            } else {
                if (ScriptRunManager.getInstance().isRecordMode()) {
                    MqRunnerLite.getInstance().pause();
                } else {
                    MqRunner.getInstance().pause();
                }
                ivPause.setImageResource(R.drawable.float_control_fw_resume);
                paused = true;
            }
        } else if (v.getId() == ivStop.getId()) {
            // Stop uses the same runner choice; paused and the pause icon are left unchanged here.
            if (ScriptRunManager.getInstance().isRecordMode()) {
                MqRunnerLite.getInstance().stop();
            } else {
                MqRunner.getInstance().stop();
            }
        } else if (v.getId() == ivEdge.getId()) {
            // While either runner reports a started script, a tap on the edge only expands the
            // controls. The dialogs below are reached only when neither runner has started.
            if (MqRunner.getInstance().isScriptStarted() || MqRunnerLite.getInstance().isScriptStarted()) {
                expandControls();
            } else {
                // repeatClickGuard is set here and never cleared in this class, so
                // setCheckRepeatedClick(false) must be called before the next dialog can open. The
                // guard is set even when typeDialog matches no case.
                if (SettingsPrefs.isFloatingWindowEnabled(getContext()) && !repeatClickGuard) {
                    repeatClickGuard = true;
                    switch (typeDialog) {
                        case 1:
                            break;
                        case 2:
                            hideView();
                            // If the settings dialog was hidden along with the float and still
                            // exists, it is reshown instead of a new one being created.
                            if (ScriptRunManager.getInstance().hideFloat && FwScriptSettingDialog.instance != null) {
                                FwScriptSettingDialog.reshowDialog();
                            } else {
                                // The new dialog is created CLICK_DELAY_MS later, and only if none
                                // is showing by then, so two dialogs do not stack.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!FwScriptSettingDialog.isDialogShowing()) {
                                            FwScriptSettingDialog.showDialog(getContext(), fwScript, false, fromType);
                                        }
                                    }
                                }, CLICK_DELAY_MS);
                            }

                            break;
                        case 3:
                            new FwVipAdDialog(getContext(), fwScript, typeExpires).show();
                            break;
                        case 4:
                            // The FAQ is not reopened while one is showing, and in that case the
                            // bubble stays visible.
                            if (!FaqDialog.isInstanceShowing()) {
                                hideView();
                                FaqDialog.showFaq(getContext(), BaseApplication.getInstance().getScriptService().fqaType);
                            }
                            break;
                    }
                }
            }

        }
    }

    public void setCheckRepeatedClick(boolean repeatClick) {
        this.repeatClickGuard = repeatClick;
    }

    public void setFwScript(FwScript script) {
        fwScript = script;
    }

    public void setFwGameListInfo(FwGameListInfo fwGameLis) {
        fwGameListInfo = fwGameLis;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Registers for EventBus events, which onDetachedFromWindow unregisters. Then starts a thread
     * that sends tick 1 to handler every CHECK_INTERVAL_MS while the inherited attached flag is
     * true. The thread only posts messages; the position checks run in handleMessage on the
     * handler's looper.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);

        new Thread() {
            @Override
            public void run() {
                while (attached) {
                    try {
                        sleep(CHECK_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Closes any FloatPointSetDialog as the bubble leaves the window, before the base class
        // detach runs.
        FloatPointSetDialog.dismissDialog();

        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every EventIdEvent, whatever its content, re-pins a docked bubble to its edge exactly as
     * onTouchUp does. An expanded bubble is left where it is.
     */
    public void onEventMainThread(ActionEvents.EventIdEvent event) {
        if (isDocked) {
            int halfWidth = getWidth();
            int orientation = getContext().getResources().getConfiguration().orientation;
            if (stickLeft) {
                layoutParams.x = 0;
            } else {
                int width = (orientation == Configuration.ORIENTATION_PORTRAIT) ? screenWidth : screenHeight;
                layoutParams.x = width - halfWidth;
            }
            updateLayout();
        }
    }

}
