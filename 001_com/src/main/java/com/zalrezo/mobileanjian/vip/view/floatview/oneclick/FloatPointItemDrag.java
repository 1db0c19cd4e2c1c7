package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatPointSetNumDialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatDragView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

import app.event.ActionEvents;
import app.lorrivik.FloatPointManager;
import app.ui.model.Tags;
import app.script.helper.ScriptManager;
import app.util2.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Window-level marker for one point. Holding it for 1000 ms opens the location dialog, dragging
 * moves the point, and tapping changes its selection. A drag or a tap always ends by showing a
 * fresh marker through create() and hiding this one.
 */
public class FloatPointItemDrag extends BaseFloatDragView {
    public int downX;
    public int downY;
    public boolean moved;
    public TextView label;
    public FloatPointInfo info;
    public Context context;

    public static final String TAG = FloatPointItemDrag.class.getSimpleName();


    public FloatPointItemDrag(Context context) {
        super(context);
        this.context = context;
    }

    public boolean longPressed;

    /**
     * Message 1 is the long press. Setting longPressed makes onTouchUp skip the tap and move
     * handling. A MORE point is reduced to ONE before the dialog opens.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            longPressed = true;
            FloatPointSetNumDialog floatPointLocationDialog = new FloatPointSetNumDialog(context, info);
            if (FloatPointStatue.MORE == info.getStatue()) {
                info.setStatue(FloatPointStatue.ONE);
            }
            floatPointLocationDialog.show();
        }
    };

    public static void show(Context context, FloatPointInfo info, List<FloatPointInfo> items) {
        FloatPointItemDrag.create(context, info, items);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {

    }


    /**
     * 局部更新位置的方式
     */
    @Override
    public void updateLayout() {
        // Calls that arrive before the view is attached, or without params, do nothing. This
        // matters for Tags.Action fired from onAttachedToWindow and onConfigurationChanged.
        if (windowManager != null && layoutParams != null && attached) {
            super.updateLayout();
        }
    }

    /**
     * Hides this marker. Callers invoke it after create() has shown the replacement marker for the
     * same point.
     */
    public void applyDragPosition() {
        super.onHide();
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_point_drag_item, this);
        label = (TextView) findViewById(R.id.float_point_tv);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);

        // Same condition create() uses before auto-opening the single-point panel.
        if (!ScriptManager.getInstance().isEditing() && FloatPointManager.getInstance().getPointCount() < 2) {
            onEventMainThread(new Tags.Action());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the screen geometry, so the window is repositioned from the stored
        // point.
        onEventMainThread(new Tags.Action());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.PointStartEvent event) {
        onInfoChanged(event.getPoint());
    }

    public void setInfo(FloatPointInfo info) {
        this.info = info;
        refresh();
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        // With TOP|LEFT gravity, x and y are absolute offsets from the screen's top-left.
        // NO_LIMITS lets a marker sit partly past an edge.
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // 位置由回显数据决定
        final android.graphics.Point point = FloatPointManager.getInstance().getPointOrigin(getContext(), info);
        String message = "createFloatPointItemViewFor --> point=" + point.toString();
        int realX = point.x;
        int realY = point.y;
        layoutParams.x = realX;
        layoutParams.y = realY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public static void showSingle(Context context, FloatPointInfo info){
        FloatPointItemDrag floatPointItemDrag = new FloatPointItemDrag(context);
        floatPointItemDrag.setInfo(info);
        floatPointItemDrag.onShow();
    }

    /**
     * 点击事件转化为按下抬起等待
     */
    @Override
    public void onTouchDown(MotionEvent event) {
        applyMoreStyle();
        EventBus.getDefault().post(new ActionEvents.NoopEvent());
        downX = (int) event.getRawX();
        downY = (int) event.getRawY();
        // 长按一秒后显示控制对话框
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * A point was removed. If it is this one, this marker hides. Otherwise higher indices shift
     * down to stay contiguous; removing 3 from 1..5 turns 4 and 5 into 3 and 4.
     */
    public void onEventMainThread(Event.FloatPointDelEvent event) {
        FloatPointInfo otherInfo = event.getInfo();
        if (info.getId() == otherInfo.getId()) {
            applyDragPosition();
        } else {
            if (info.getIndex() > otherInfo.getIndex()) {
                info.setIndex(info.getIndex() - 1);
                label.setText(String.valueOf(info.getIndex()));
            }
        }
    }

    /**
     * Always builds a new marker. MORE opens the multi-point panel with items. ONE opens the
     * single panel only outside editing and with fewer than 2 points. The final PointStartEvent
     * resets every other marker to NONE.
     */
    public static void create(Context context, FloatPointInfo info, List<FloatPointInfo> items) {
        String message = "createFloatPointItemViewFor --> getStatue=" + info.getStatue();
        FloatPointItemDrag floatPointItemDrag = new FloatPointItemDrag(context);
        floatPointItemDrag.setInfo(info);
        floatPointItemDrag.onShow();
        if (info.getStatue() == FloatPointStatue.MORE) {
            FloatPointFuncMoreItemDrag.show(context, items, info);
        } else if (info.getStatue() == FloatPointStatue.ONE) {
            String editMessage = "createFloatPointItemViewFor --> FloatPointStatue.ONE, isEdit=" + ScriptManager.getInstance().isEditing()
                    + ", getPointCount=" + FloatPointManager.getInstance().getPointCount();
            if (!ScriptManager.getInstance().isEditing() && FloatPointManager.getInstance().getPointCount() < 2) {
                FloatPointFuncItemDrag.show(context, info);
            }
        }
        EventBus.getDefault().post(new ActionEvents.PointStartEvent(info));
    }

    /**
     * 1.点击选中的情况下执行清空状态，重新绑定
     * <p/>2.批量点击，看是否有小于阈值的两点执行批量编辑
     */
    private void handleTap() {
        EventBus.getDefault().post(new ActionEvents.NoopEvent());
        if (info.getStatue() != FloatPointStatue.NONE) {
            info.setStatue(FloatPointStatue.NONE);
            // Passing null items is acceptable only because the status is NONE, so create() never
            // reads them.
            create(context, info, null);
            applyDragPosition();
        } else {
            final FloatPointManager floatPointManager = FloatPointManager.getInstance();
            final List<FloatPointInfo> infos = floatPointManager.findOverlapping(info);
            // Several overlapping points open the chooser panel; this marker stays and is not
            // recreated.
            if (infos.size() > 1) {
                info.setStatue(FloatPointStatue.MORE);
                FloatPointFuncMoreItemDrag.show(context, infos, info);
                EventBus.getDefault().post(new ActionEvents.PointStartEvent(info));
            } else {
                info.setStatue(FloatPointStatue.ONE);
                create(context, info, infos);
                applyDragPosition();
            }
        }
    }

    /**
     * 未移动时按点击处理，移动后保存点位位置并重新显示
     *
     * @param event 松开事件
     */
    @Override
    public void onTouchUp(MotionEvent event) {
        handler.removeMessages(1);
        if (!longPressed) {
            if (!moved) {
                handleTap();
            } else {
                // Stored y is the marker's bottom tip; the window top is y minus 59dp. Near the
                // top edge the marker switches to the flipped style (convers 1) and the tip is
                // pushed down. For example, at 3x density paddingTop is 177 px, so a first flip at
                // y=100 saves 277, and a negative y saves 177. Once flipped, y is only clamped to
                // at least paddingTop. Below the area convers returns to 0 and y is saved
                // unchanged.
                int paddingTop = ScreenUtils.dpToPx(context, 59);
                if ((info.getY() - paddingTop) < FloatPointManager.getInstance().getPointAreaSize(context)) {
                    if (info.getConvers() == 0) {
                        info.setConvers(1);
                        if (info.getY() < 0) {
                            FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), paddingTop);
                        } else {
                            FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), info.getY() + paddingTop);
                        }
                    } else {
                        if (info.getY() < paddingTop) {
                            FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), paddingTop);
                        } else {
                            FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), info.getY());
                        }
                    }
                } else {
                    info.setConvers(0);
                    FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), info.getY());
                }
                // After a drag a selected or MORE point becomes ONE; an unselected point only gets
                // its normal style back.
                if (info.getStatue() != FloatPointStatue.NONE) {
                    info.setStatue(FloatPointStatue.ONE);
                } else {
                    applyNormalStyle();
                }
                create(context, info, null);
                applyDragPosition();
            }
        }
        // Cleared even after a long press, so the next gesture starts fresh.
        moved = false;
        longPressed = false;
    }

    private void applyMoreStyle() {
        if (info.isSmartPoint()) {
            label.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (info.getConvers() == 1) {
                label.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_25), 0, 0);
                label.setBackgroundResource(R.drawable.bg_location_top);
            } else {
                label.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_12), 0, 0);
                label.setBackgroundResource(R.drawable.bg_location);
            }
            label.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void applyNormalStyle() {
        // 1.普通点位：序号，背景图，图片，文本颜色
        if (info.isSmartPoint()) {
            label.setBackgroundResource(R.drawable.bg_smart_click_unselect);
            label.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            if (info.getConvers() == 1) {
                label.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_25), 0, 0);
                label.setBackgroundResource(R.drawable.bg_location_top);
            } else {
                label.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_12), 0, 0);
                label.setBackgroundResource(R.drawable.bg_location);
            }
            label.setTextColor(getResources().getColor(R.color.text_blue));
        }
    }

    private void applySelectedStyle() {
        // 普通点位：序号，背景图，图片，文本颜色
        if (info.isSmartPoint()) {
            label.setBackgroundResource(R.drawable.bg_smart_click_selected);
            label.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (info.getConvers() == 1) {
                label.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_25), 0, 0);
                label.setBackgroundResource(R.drawable.bg_location_click_top);
            } else {
                label.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dip_12), 0, 0);
                label.setBackgroundResource(R.drawable.bg_location_click);
            }
            label.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void refresh() {
        label.setText(String.valueOf(info.getIndex()));
        if (info.getStatue() == FloatPointStatue.NONE) {
            applyNormalStyle();
        } else if (info.getStatue() == FloatPointStatue.ONE) {
            // A ONE status gets the selected style.
            applySelectedStyle();
        } else if (info.getStatue() == FloatPointStatue.MORE) {
            applyMoreStyle();
        }
    }


    /**
     * 按住移动
     */
    @Override
    public void onTouchMove(MotionEvent event) {
        float mTouchX = event.getRawX();
        float mTouchY = event.getRawY();
        // 抖动的阈值
        float x = Math.abs(downX - mTouchX);
        float y = Math.abs(downY - mTouchY);

        // Any move event cancels the pending long press and marks the gesture as a drag. No
        // distance threshold is applied here.
        handler.removeMessages(1);
        moved = true;
        EventBus.getDefault().post(new ActionEvents.NoopEvent());
        //计算出移动的位置 - 不能超过指定范围
        int dx = (int) (event.getRawX() - downX);
        int dy = (int) (event.getRawY() - downY);
        // Converts the window position to the point's tip: horizontal centre of the 46dp-wide
        // marker, and the window top plus 59dp. For example, at 3x density x=100 and dx=10 give a
        // centre of 110+69=179.
        int left = layoutParams.x + dx;
        int paddingTop = ScreenUtils.dpToPx(context, 59);
        int width = ScreenUtils.dpToPx(context, 46);
        int top = layoutParams.y + paddingTop + dy;
        // The reference position is reset only when the move is in bounds. A rejected move
        // therefore keeps the old downX/downY, and the next delta is measured from the last
        // accepted spot.
        if (!FloatPointManager.getInstance().isOutOfBounds(context, left + width / 2, top)) {
            FloatPointManager.getInstance().savePointPosition(context, info, left + width / 2, top);
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        }
    }

    public void onEventMainThread(Event.FloatPointUpdateEvent event) {
        FloatPointInfo otherInfo = event.getInfo();
        if (otherInfo.getId() == info.getId()) {
            applyDragPosition();
        }
    }

    /**
     * Tags.Event hides every marker regardless of point.
     */
    public void onEventMainThread(Tags.Event event) {
        applyDragPosition();
    }

    // 重新定位并刷新点位及对应功能面板
    public void onEventMainThread(Tags.Action event) {
        final android.graphics.Point point = FloatPointManager.getInstance().getPointOrigin(getContext(), info);
        int realX = point.x;
        int realY = point.y;
        layoutParams.x = realX;
        layoutParams.y = realY;
        refresh();
        updateLayout();
        EventBus.getDefault().post(new ActionEvents.NoopEvent());
        if (info.getStatue() == FloatPointStatue.MORE) {
            // The MORE panel here receives only the points overlapping this one.
            FloatPointFuncMoreItemDrag.show(context, FloatPointManager.getInstance().findOverlapping(info), info);
        } else if (info.getStatue() == FloatPointStatue.ONE) {
            FloatPointFuncItemDrag.show(context, info);
        }
    }

    /**
     * Any announced point other than this one resets this marker to NONE, so only the announced
     * point keeps a selected or more style.
     */
    private void onInfoChanged(FloatPointInfo otherInfo) {
        if (otherInfo.getId() == info.getId()) {
            if (info.getStatue() == FloatPointStatue.ONE) {
                applySelectedStyle();
                return;
            } else if (info.getStatue() == FloatPointStatue.MORE) {
                applyMoreStyle();
                return;
            }
        }
        info.setStatue(FloatPointStatue.NONE);
        applyNormalStyle();
    }

}
