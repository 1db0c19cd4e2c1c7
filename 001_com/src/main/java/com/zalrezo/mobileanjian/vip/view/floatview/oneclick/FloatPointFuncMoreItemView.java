/*
 * Shows the list of points stacked on one target point, sorted by index, as a plain ListView
 * placed inside an existing ViewGroup rather than in its own window. addTo sets the points and the
 * target, then adds the view to the container. layoutToTarget places the view next to the target
 * with the same rules as the window version, but it passes explicit edges to layout(). While
 * attached, the view listens on EventBus and removes itself when the delete-all event arrives.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import com.zalrezo.mobileanjian.vip.event.Event;

import app.util2.ScreenUtils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;


import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;



public class FloatPointFuncMoreItemView extends ListView {

    private List<FloatPointInfo> infos;

    private FloatPointInfo targetInfo;
    private Context context;

    public FloatPointFuncMoreItemView(Context context) {
        super(context);
        this.context = context;
        setDividerHeight(0);
        setBackgroundResource(R.drawable.bg_opacity);
    }

    /**
     * Does not call layoutToTarget. The caller must do so after adding, because that method reads
     * both infos and targetInfo.
     */
    public static void addTo(Context context, ViewGroup container, List<FloatPointInfo> infos, FloatPointInfo target) {
        FloatPointFuncMoreItemView view = new FloatPointFuncMoreItemView(context);
        view.setInfos(infos);
        view.setTargetInfo(target);
        container.addView(view);
    }

    private void setTargetInfo(FloatPointInfo target) {
        this.targetInfo = target;
    }

    public class IndexComparator implements Comparator<FloatPointInfo> {
        @Override
        public int compare(FloatPointInfo lhs, FloatPointInfo rhs) {
            if (lhs.getIndex() > rhs.getIndex()) {
                return 1;
            } else {
                return -1;
            }
        }
    }


    private void bindAdapter() {
        if (infos == null) {
            return;
        }
        FloatPointFuncMoreAdapter adapter = new FloatPointFuncMoreAdapter(context, infos);
        this.setAdapter(adapter);
    }

    /**
     * Height is 48dp per row, capped at 5.5 rows. The bottom edge starts at the target's Y. If
     * top2 falls below 16dp, it is pinned at 16dp and bottompos, the amount it was raised by, is
     * added to the bottom edge. This keeps the full height, which shifts the view down.
     */
    public void layoutToTarget() {
        // 计算 弹窗位置
        float item_count = infos.size() > 5 ? 5.5f : infos.size();
        float height = item_count * ScreenUtils.dip2px(context, 48);
        int top2 = (int) (targetInfo.getY() - height);
        int bottompos = 0;
        if (top2 < ScreenUtils.dip2px(context, 16)) {// 防止弹窗出现在屏幕上半部进行部分隐藏
            bottompos = Math.abs(top2);
            top2 = ScreenUtils.dip2px(context, 16);
        }
        int bottom2 = (int) targetInfo.getY();
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int dY = 0;
        // Example: target Y = 2000 on a 1920px screen gives dY = 80. The top moves down by 80 and
        // the bottom is cut to 1920, so the view shrinks by the overshoot.
        if (bottom2 > screenHeight) { // 当前位置超出显示区域时，底部限制在屏幕内
            dY = Math.abs(bottom2 - screenHeight);
            bottom2 = screenHeight;
        }
        int left = (int) ((targetInfo.getX() + ScreenUtils.dip2px(context, 46) / 2)) ;
        int right = ScreenUtils.dip2px(context, 135) + left;
        // When the 135dp column would cross the right screen edge, the column is mirrored: its
        // right edge sits half a 46dp icon left of the target's X.
        if (right > ScreenUtils.getScreenWidth(context)) {
            right = (int) (targetInfo.getX() - ScreenUtils.dip2px(context, 46) / 2);
            left = right - ScreenUtils.dip2px(context, 135);
        }

        super.layout(left, top2 + dY, right, bottom2 + bottompos);
    }

    /**
     * Needs a ViewGroup parent, so call it only after addTo has added the view and before anything
     * else removes it.
     */
    public void removeSelf() {
        ViewGroup parent = (ViewGroup) getParent();
        parent.removeView(this);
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

    public void onEventMainThread(Event.FloatPointAllFuncDelEvent event) {
        removeSelf();
    }

    public void setInfos(List<FloatPointInfo> infos) {
        this.infos = infos;
        Collections.sort(this.infos, new IndexComparator());
        bindAdapter();
    }

}
