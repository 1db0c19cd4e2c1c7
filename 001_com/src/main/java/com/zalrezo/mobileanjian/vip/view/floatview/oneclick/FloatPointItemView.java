package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatPointSetNumDialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;

import app.event.ActionEvents;
import app.lorrivik.FloatPointManager;
import app.util2.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 点位标识视图
 * <p/>1.拖动：移动点位位置
 * <p/>2.长按：显示控制对话框
 * <p/>3.单击：显示对应功能按钮面板层
 */
public class FloatPointItemView extends TextView {

    public int downX;
    public int downY;
    public FloatPointInfo info;
    public boolean moved;
    public Context context;

    public FloatPointItemView(Context context) {
        super(context);
        this.context = context;
    }

    public FloatPointItemView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public boolean longPressed;

    /**
     * Same long-press handling as the window marker: message 1 fires 1000 ms after ACTION_DOWN
     * unless a move or ACTION_UP cancels it.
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
            super.handleMessage(msg);
        }
    };

    public void setInfo(FloatPointInfo info) {
        this.info = info;
        updateText();
        bindClick();
    }

    private void updateText() {
        setText(String.valueOf(info.getIndex()));
        if (info.getStatue() == FloatPointStatue.NONE) {
            applyNormalStyle();
        } else if (info.getStatue() == FloatPointStatue.ONE) {
            applySelectedStyle();
        } else if (info.getStatue() == FloatPointStatue.MORE) {
            applyMoreStyle();
        }
    }

    /**
     * Without a click listener a plain TextView's onTouchEvent returns false on ACTION_DOWN, so
     * MOVE and UP would never reach this view.
     */
    private void bindClick() {
        // 空的点击监听，使视图可点击
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 1.点击选中的情况下执行清空状态，重新绑定
     * <p/>2.批量点击，看是否有小于阈值的两点执行批量编辑
     */
    private void handleClick() {
        EventBus.getDefault().post(new ActionEvents.NoopEvent());
        if (info.getStatue() != FloatPointStatue.NONE) {
            info.setStatue(FloatPointStatue.NONE);
            // The parent is read before removeSelf(), because removal detaches this view and the
            // replacement must go into the same group.
            addWithStatus(context, (ViewGroup) getParent(), info, null);
            removeSelf();
        } else {
            final FloatPointManager floatPointManager = FloatPointManager.getInstance();
            final List<FloatPointInfo> infos = floatPointManager.findOverlapping(info);
            if (infos.size() > 1) {
                info.setStatue(FloatPointStatue.MORE);
                FloatPointFuncMoreItemView.addTo(context, (ViewGroup) getParent(), infos, info);
                EventBus.getDefault().post(new ActionEvents.PointStartEvent(info));
            } else {
                info.setStatue(FloatPointStatue.ONE);
                addWithStatus(context, (ViewGroup) getParent(), info, infos);
                removeSelf();
            }
        }
    }

    private void applyMoreStyle() {
        // 普通点位：序号，背景图，图片，文本颜色
        setBackgroundResource(R.drawable.bg_location);
        setTextColor(getResources().getColor(R.color.white));
    }

    private void applyNormalStyle() {
        // 普通点位：序号，背景图，图片，文本颜色
        setBackgroundResource(R.drawable.bg_location);
        setTextColor(getResources().getColor(R.color.text_blue));
    }

    private void applySelectedStyle() {
        // 普通点位：序号，背景图，图片，文本颜色
        setBackgroundResource(R.drawable.bg_location_click);
        setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Ignores the given bounds and always places the view from info. The view is 46dp wide,
        // centred on x, and 59dp tall, ending at y. For example, at 3x density x=500 and y=800
        // give 431,623,569,800.
        int dpToPx = ScreenUtils.dpToPx(context, 46);
        int paddingTop = ScreenUtils.dpToPx(context, 59);
        int left = (int) (info.getX() - dpToPx / 2);
        int top = (int) (info.getY() - paddingTop);
        int right = (int) (info.getX() + dpToPx / 2);
        int bottom = (int) info.getY();
        super.layout(left, top, right, bottom);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                applyMoreStyle();
                EventBus.getDefault().post(new ActionEvents.NoopEvent());
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // 长按一秒后显示控制对话框
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                float mTouchX = event.getRawX();
                float mTouchY = event.getRawY();
                // 抖动的阈值
                float x = Math.abs(downX - mTouchX);
                float y = Math.abs(downY - mTouchY);
                // Movement within 25 raw pixels on both axes is jitter: the long press stays
                // pending and nothing is dragged.
                if (x > 25 || y > 25) {
                    handler.removeMessages(1);
                    // NoopEvent is posted only once per drag, on the first move past the
                    // threshold.
                    if (!moved) {
                        moved = true;
                        EventBus.getDefault().post(new ActionEvents.NoopEvent());
                    }
                    //计算出移动的位置 - 不能超过指定范围
                    int dx = (int) (event.getRawX() - downX);
                    int dy = (int) (event.getRawY() - downY);
                    int left = getLeft() + dx;
                    int top = getTop() + dy;
                    int right = getRight() + dx;
                    int bottom = getBottom() + dy;
                    int dpToPx1 = ScreenUtils.dpToPx(context, 46);
                    int dpToPx2 = ScreenUtils.dpToPx(context, 59);
                    // The overridden layout() discards these arguments and reads info, so
                    // savePointPosition must run first for the view to follow the drag.
                    if (!FloatPointManager.getInstance().isOutOfBounds(context, left + dpToPx1 / 2, bottom)) {
                        FloatPointManager.getInstance().savePointPosition(context, info, left + dpToPx1 / 2, bottom);
                        layout(left, top, right, bottom);
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.removeMessages(1);
                if (!longPressed) {
                    if (!moved) {
                        handleClick();
                    } else {
                        if (info.getStatue() != FloatPointStatue.NONE) {
                            info.setStatue(FloatPointStatue.ONE);
                        } else {
                            applyNormalStyle();
                        }
                        addWithStatus(context, (ViewGroup) getParent(), info, null);
                        removeSelf();
                    }
                    moved = false;
                }
                // Reset after every ACTION_UP, so a long press affects only its own gesture.
                longPressed = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void onEventMainThread(ActionEvents.PointStartEvent event) {
        onInfoChanged(event.getPoint());
    }

    public void onEventMainThread(ActionEvents.PointInfoEvent event) {
        final FloatPointInfo otherInfo = event.getPoint();
        if (otherInfo.getId() == info.getId()) {
            removeSelf();
        }
    }

    /**
     * If the removed point is this one, the view leaves the group. Otherwise higher indices shift
     * down by one; removing 3 from 1..5 turns 4 and 5 into 3 and 4.
     */
    public void onEventMainThread(ActionEvents.PointEndEvent event) {
        final FloatPointInfo otherInfo = event.getPoint();
        if (info.getId() == otherInfo.getId()) {
            removeSelf();
        } else {
            if (info.getIndex() > otherInfo.getIndex()) {
                info.setIndex(info.getIndex() - 1);
                setText(String.valueOf(info.getIndex()));
            }
        }
    }

    /**
     * Precondition: the view still has a ViewGroup parent.
     */
    public void removeSelf() {
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * A PointStartEvent for another point, or for this point with NONE status, restores the normal
     * style.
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

    public static boolean setLongPressed(FloatPointItemView floatPointItemView, boolean z) {
        floatPointItemView.longPressed = z;
        return z;
    }

    public static Context getHostContext(FloatPointItemView floatPointItemView) {
        return floatPointItemView.context;
    }

    public static FloatPointInfo getInfo(FloatPointItemView floatPointItemView) {
        return floatPointItemView.info;
    }

    public static void addToGroup(Context context, ViewGroup layout, FloatPointInfo info) {
        View floatPointItemView = LayoutInflater.from(context).inflate(R.layout.view_float_point_item, null);
        FloatPointItemView item = (FloatPointItemView) floatPointItemView;
        item.setInfo(info);
        layout.addView(floatPointItemView);
    }

    /**
     * Smart points inflate a different layout, whose root must also be a FloatPointItemView.
     * Panels open by status, then PointStartEvent resets sibling markers to NONE.
     */
    public static void addWithStatus(Context context, ViewGroup layout, FloatPointInfo info, List<FloatPointInfo> items) {
        View floatPointItemView = LayoutInflater.from(context).inflate(info.isSmartPoint() ?
                R.layout.view_float_smart_point : R.layout.view_float_point_item, null);
        FloatPointItemView item = (FloatPointItemView) floatPointItemView;
        item.setInfo(info);
        layout.addView(floatPointItemView);
        if (info.getStatue() == FloatPointStatue.MORE) {
            FloatPointFuncMoreItemView.addTo(context, layout, items, info);
        } else if (info.getStatue() == FloatPointStatue.ONE) {
            FloatPointFuncItemView.show(context, layout, info);
        }
        // 发出添加事件：兄弟标记
        EventBus.getDefault().post(new ActionEvents.PointStartEvent(info));
    }

    /**
     * An event whose getStartTime() equals this id sets this point's index to getInterval(). Other
     * points shift to keep the order contiguous. When getInterval() is the larger value, indices
     * in (getRepeat(), getInterval()] drop by one; for example 2→5 turns 3,4,5 into 2,3,4.
     * Otherwise indices in [getInterval(), getRepeat()) rise by one; for example 5→2 turns 2,3,4
     * into 3,4,5. Equal values change nothing.
     */
    public void onEventMainThread(ActionEvents.TimingEvent event) {
        if (info.getId() == event.getStartTime()) {
            info.setIndex(event.getInterval());
            setText(String.valueOf(info.getIndex()));
        } else {
            final int max = Math.max(event.getInterval(), event.getRepeat());
            final int min = Math.min(event.getInterval(), event.getRepeat());
            if (max == event.getInterval()) {
                if (info.getIndex() > min && info.getIndex() <= max) {
                    info.setIndex(info.getIndex() - 1);
                    setText(String.valueOf(info.getIndex()));
                }
            } else {
                if (info.getIndex() >= min && info.getIndex() < max) {
                    info.setIndex(info.getIndex() + 1);
                    setText(String.valueOf(info.getIndex()));
                }
            }
        }
    }
}
