/*
 * Shows one numbered point as a draggable floating window and handles its gestures. A tap toggles
 * the point's selection: a single point opens its function popup, and stacked points open the
 * overlap list. Holding for one second opens the number dialog, and dragging moves the point and
 * saves its position through FloatPointManager. Instead of restyling itself, a tapped or dropped
 * point usually creates a fresh view through createItemViewFor and hides the old one. Point views
 * share state through EventBus: selection events keep at most one point styled as selected, and
 * reorder and delete events keep every badge number in step.
 */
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

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatDragView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;


import de.greenrobot.event.EventBus;

import java.util.List;

import app.lorrivik.FloatPointManager;
import app.script.helper.ScriptManager;
import app.ui.model.Tags;
import permission.util.ScreenUtils;






public class FloatPointItemDevDrag extends BaseFloatDragView {
    private static final String TAG = FloatPointItemDevDrag.class.getSimpleName();
    public FloatPointInfo info;
    public Context context;
    private FloatPointDevView pointView;
    private boolean moved;
    private boolean longPressTriggered;
    private int lastX;
    private int lastY;
    /**
     * Message 1 is posted one second after touch down and removed on move or touch up. If it
     * fires, longPressTriggered makes the next touch up skip both tap and drop handling. A point
     * in MORE state is reduced to ONE before the dialog opens.
     */
    private final Handler longPressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            longPressTriggered = true;
            FloatPointSetNumDialog pop = new FloatPointSetNumDialog(context, info);
            if (FloatPointStatue.MORE == info.getStatue()) {
                info.setStatue(FloatPointStatue.ONE);
            }
            pop.show();
        }
    };

    public FloatPointItemDevDrag(Context context) {
        super(context);
        this.context = context;
    }

    public static void createItemView(Context context, FloatPointInfo info) {
        System.out.println("createFloatPointItemView info:" + info.toString());
        FloatPointItemDevDrag view = new FloatPointItemDevDrag(context);
        view.setInfo(info);
        view.onShow();
    }

    /**
     * Shows the point first and then the popup that matches its status. Callers that pass null for
     * more_infos do so with status NONE or ONE, where more_infos is not read. The single-point
     * popup opens only when not editing and fewer than two points exist.
     */
    public static void createItemViewFor(Context context, FloatPointInfo info, List<FloatPointInfo> more_infos) {
        new StringBuilder().append("createFloatPointItemViewFor --> getStatue=").append(info.getStatue());
        FloatPointItemDevDrag view = new FloatPointItemDevDrag(context);
        view.setInfo(info);
        view.onShow();

        if (info.getStatue() == FloatPointStatue.MORE) {
            FloatPointFuncMoreItemDrag.show(context, more_infos, info);
        } else if (info.getStatue() == FloatPointStatue.ONE) {
            new StringBuilder().append("createFloatPointItemViewFor --> FloatPointStatue.ONE, isEdit=")
                    .append(ScriptManager.getInstance().isEditing()).append(", getPointCount=")
                    .append(FloatPointManager.getInstance().getPointCount());
            // 若功能弹窗允许显示，则选中悬浮点后显示功能弹窗
            if (!ScriptManager.getInstance().isEditing() && FloatPointManager.getInstance().getPointCount() < 2) {
                FloatPointFuncDevItemDrag.show(context, info);
            }
        }

        // Every point view receives this event and restyles through refreshSelection, so only this
        // point keeps a selected look.
        EventBus.getDefault().post(new Event.FloatPointMoreEvent(info));
    }

    public static void create(Context context, FloatPointInfo info, List<FloatPointInfo> morepoints) {
        createItemViewFor(context, info, morepoints);
    }

    /**
     * Sets the badge number, then the style: NONE gives the blue background, while ONE and MORE
     * give orange.
     */
    private void refreshState() {
        pointView.setText(String.valueOf(info.getIndex()));
        if (info.getStatue() == FloatPointStatue.NONE) {
            showUnselected();
        } else if (info.getStatue() == FloatPointStatue.ONE) {
            showSelected();
        } else if (info.getStatue() == FloatPointStatue.MORE) {
            showMoreStyle();
        }
    }

    private void handleTap() {
        // Posting this first closes every open popup before the selection changes.
        EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());

        // 当前处于选中状态
        if (info.getStatue() != FloatPointStatue.NONE) {
            // A selected point is deselected by creating a fresh NONE view, which closes nothing
            // else and opens no popup, and then hiding this one.
            info.setStatue(FloatPointStatue.NONE);
            FloatPointItemDevDrag.createItemViewFor(context, info, null);
            hideView();
            return;
        }

        // 当前不处于选中状态
        List<FloatPointInfo> more_fp = FloatPointManager.findOverlapping(info);
        // Two or more overlapping entries switch the point to MORE and open the list next to it.
        // This view stays shown, and only the style changes through the event.
        if (more_fp.size() > 1) {
            info.setStatue(FloatPointStatue.MORE);
            FloatPointFuncMoreItemDrag.show(context, more_fp, info);
            EventBus.getDefault().post(new Event.FloatPointMoreEvent(info));

        } else {
            info.setStatue(FloatPointStatue.ONE);
            FloatPointItemDevDrag.createItemViewFor(context, info, more_fp);
            hideView();
        }
    }

    private void showSelected() {
        System.out.println("selected");
        pointView.setPointLayout(info);
        pointView.setPointBackground(R.drawable.bg_radius_solid_orange);
    }

    private void showUnselected() {
        System.out.println("unSelected");
        pointView.setPointLayout(info);
        pointView.setPointBackground(R.drawable.bg_radius_solid_blue);
    }

    private void showMoreStyle() {
        pointView.setPointLayout(info);
        pointView.setPointBackground(R.drawable.bg_radius_solid_orange);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // When not editing and fewer than two points exist, the handler is run directly. It places
        // the point and reopens its popup right after attaching.
        if (!ScriptManager.getInstance().isEditing()
                && FloatPointManager.getInstance().getPointCount() < 2)
        {
            Tags.Action event = new Tags.Action();
            onEventMainThread(event);
        }
    }

    /**
     * 横竖屏切换时重新调整固定点的位置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation the stored position is translated again by FloatPointManager, and any
        // popup is reopened.
        Tags.Action event = new Tags.Action();
        onEventMainThread(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event.FloatPointMoreEvent event) {
        FloatPointInfo changedInfo = event.getTargetInfo();
        refreshSelection(changedInfo);
    }

    /**
     * The matching point takes the new index. Every other point shifts to close the gap. Example:
     * getyIndex 2 and getIndex 5 gives from 5 and to 2, so indices 3, 4, 5 become 2, 3, 4.
     * Reversed (getIndex 2, getyIndex 5), indices 2, 3, 4 become 3, 4, 5. Equal values shift
     * nothing.
     */
    public void onEventMainThread(Event.FloatPointUpdateIndexEvent event) {
        if (info.getId() == event.getId()) {
            // 当前点已切换
            info.setIndex(event.getIndex());
            pointView.setText(String.valueOf(info.getIndex()));
            return;
        } else {
            int from = Math.max(event.getIndex(), event.getyIndex());
            int to = Math.min(event.getIndex(), event.getyIndex());
            if (from == event.getIndex()) {
                if (info.getIndex() > to && info.getIndex() <= from) {
                    info.setIndex(info.getIndex() - 1);
                    pointView.setText(String.valueOf(info.getIndex()));
                }
            } else {//from==event.getyIndex()
                if (info.getIndex() < from && info.getIndex() >= to) {
                    info.setIndex(info.getIndex() + 1);
                    pointView.setText(String.valueOf(info.getIndex()));
                }
            }
        }
    }

    public void onEventMainThread(Event.FloatPointUpdateEvent event) {
        FloatPointInfo changedInfo = event.getInfo();
        if (changedInfo.getId() == info.getId()) {
            hideView();
        }
    }

    /**
     * Closes open popups through the touch event, then reopens the one matching the status. For
     * MORE it lists the points overlapping this one.
     */
    public void onEventMainThread(Tags.Action event) {
        Point p = FloatPointManager.getInstance().getPointOrigin(getContext(), this.info);
        int x = p.x;
        int y = p.y;
        layoutParams.x = x;
        layoutParams.y = y;
        refreshState();
        updateLayout();
        // Popups are closed before one is reopened for the current status, so at most one stays
        // open from this handler.
        EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());


        if (info.getStatue() == FloatPointStatue.MORE) {
            FloatPointFuncMoreItemDrag.show(context, FloatPointManager.findOverlapping(info), info);
        } else if (info.getStatue() == FloatPointStatue.ONE) {
            FloatPointFuncDevItemDrag.show(context, info);
        }
    }

    public void onEventMainThread(Event.FloatPointDelEvent event) {
        FloatPointInfo changedInfo = event.getInfo();
        if (info.getId() == changedInfo.getId()) {
            hideView();
        } else {//其余点向前移动一位
            // Example: deleting point 3 turns 4 into 3 and 5 into 4, while points 1 and 2 keep
            // their numbers.
            if (info.getIndex() > changedInfo.getIndex()) {
                info.setIndex(info.getIndex() - 1);
                pointView.setText(String.valueOf(info.getIndex()));
            }
        }
    }

    /**
     * Only the point named in the event keeps a ONE or MORE style. Every other point, and a
     * matching point in NONE, is reset to NONE with the blue background.
     */
    private void refreshSelection(FloatPointInfo changedInfo) {
        if (changedInfo.getId() == info.getId()) {
            if (info.getStatue() == FloatPointStatue.ONE) {
                showSelected();
                return;
            } else if (info.getStatue() == FloatPointStatue.MORE) {
                showMoreStyle();
                return;
            }
        }
        info.setStatue(FloatPointStatue.NONE);
        showUnselected();
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_dev_smart_point, this);
        pointView = findViewById(R.id.float_point_tv);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {

    }

    public void setInfo(FloatPointInfo info) {
        this.info = info;
        refreshState();

    }

    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {

        // Sets the no-limits flag on the parameters passed in, so the point may be positioned
        // partly off screen.
        layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        //保持悬浮框位置不变
        Point p = FloatPointManager.getInstance().getPointOrigin(getContext(), this.info);
        new StringBuilder().append("createFloatPointItemViewFor --> point=").append(p.toString());
        int x = p.x;
        int y = p.y;
        this.layoutParams.x = x;
        this.layoutParams.y = y;
        // The window wraps the badge, and its position comes from the stored point origin.
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void onEventMainThread(Tags.Event event) {
        hideView();
    }

    @Override
    public void onTouchMove(MotionEvent ev) {
        float currentX = ev.getRawX();
        float currentY = ev.getRawY();

        float deltaX = Math.abs(lastX - currentX);
        float deltaY = Math.abs(lastY - currentY);

        // Any movement cancels the pending long press and marks the gesture as a drag, so touch up
        // takes the drop path.
        longPressHandler.removeMessages(1);
        moved = true;

        EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());

        int dX = (int) (ev.getRawX() - lastX);
        int dY = (int) (ev.getRawY() - lastY);
        int iconWidth = ScreenUtils.dpToPx(context, 48);
        int offset = ScreenUtils.dpToPx(context, 20);
        // The window's top edge is shifted down by a 48dp icon height, and 10dp (half of the 20dp
        // offset) is added to X before the check and save. Example at 3x density: params (100,
        // 300) and a drag of (+30, +40) give y = 300 + 144 + 40 = 484, and x saved as 130 + 30 =
        // 160.
        int x = layoutParams.x + dX;
        int y = layoutParams.y + iconWidth + dY;

        // lastX and lastY advance only on an accepted move. A rejected step is therefore measured
        // again from the last accepted touch.
        if (!FloatPointManager.getInstance().isOutOfBounds(context, x + offset / 2, y)) { //不能和其他悬浮窗重叠
            FloatPointManager.getInstance().savePointPosition(context, info, x + offset / 2, y);
            lastX = (int) ev.getRawX();
            lastY = (int) ev.getRawY();
        }
    }

    @Override
    public void onTouchDown(MotionEvent ev) {
        showMoreStyle();
        EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());
        lastX = (int) ev.getRawX();
        lastY = (int) ev.getRawY();
        // Message 1 is the one removed by onTouchMove and onTouchUp.
        longPressHandler.sendEmptyMessageDelayed(1, 1000);

    }

    @Override
    public void onTouchUp(MotionEvent ev) {
        longPressHandler.removeMessages(1);
        // A long press that already opened the dialog ends the gesture here. Without movement the
        // gesture counts as a tap; otherwise the point was dropped after a drag.
        if (!longPressTriggered) {
            if (!moved) {
                handleTap();
            } else {
                // If the drop lands within 48dp past the point area size, the convers flag decides
                // the result. If the flag was 0, it becomes 1 and Y moves down 48dp, or to 48dp
                // when Y is negative. If the flag is already 1, Y is only raised to at least 48dp.
                // Drops beyond that area clear the flag and keep Y.
                int height = ScreenUtils.dpToPx(context, 48);
                // 记录移动坐标点
                if (info.getY() - height < FloatPointManager.getInstance().getPointAreaSize(context)) {
                    // 设置可穿透
                    if (0 == info.getConvers()) {
                        info.setConvers(1);
                        if (info.getY() < 0) {
                            FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), height);
                        } else {
                            FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), info.getY() + height);
                        }
                    } else {
                        if (info.getY() < height) {
                            FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), height);
                        } else {
                            FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), info.getY());
                        }
                    }
                } else {
                    info.setConvers(0);
                    FloatPointManager.getInstance().savePointPosition(context, info, info.getX(), info.getY());
                }
                // A dropped selected or MORE point becomes ONE, so the new view may open the
                // single-point popup rather than the list.
                if (info.getStatue() != FloatPointStatue.NONE) {
                    info.setStatue(FloatPointStatue.ONE);
                } else {
                    showUnselected();
                }
                // The dropped point is recreated at its saved position through a new view, and
                // this one is hidden.
                FloatPointItemDevDrag.createItemViewFor(context, info, null);
                hideView();
            }
        }

        // Both flags are reset on every touch up, so each gesture starts with no drag and no long
        // press recorded.
        longPressTriggered = false;
        moved = false;
    }

    @Override
    public void updateLayout() {
        // Layout updates are sent only while the window manager and params exist and the view is
        // attached.
        if (windowManager != null && layoutParams != null && this.attached) {
            super.updateLayout();
        }
    }

    public void hideView() {
        this.onHide();
    }


}
