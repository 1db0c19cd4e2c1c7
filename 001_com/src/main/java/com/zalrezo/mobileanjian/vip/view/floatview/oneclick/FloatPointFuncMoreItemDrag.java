/*
 * Shows a floating window that lists the points stacked on one target point, sorted by index, and
 * places it next to that point. show() fills the list through setInfos, which sorts the list and
 * inflates the ListView with its adapter. It then stores the target and runs calculateBounds
 * before onShow, because setParams only copies the computed posX, posY, width and height into the
 * window parameters. While attached, the window subscribes to EventBus and dismisses itself on
 * either of the two events it handles.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.oneclick;

import com.zalrezo.mobileanjian.vip.event.Event;

import app.ui.model.Tags;

import app.util2.ScreenUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloat;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;


import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;




public class FloatPointFuncMoreItemDrag extends BaseFloat {

    private List<FloatPointInfo> infos;

    private FloatPointInfo targetInfo;
    private Context context;
    private ListView listView;
    private int posX;
    private int posY;
    private int width;
    private int height;

    public FloatPointFuncMoreItemDrag(Context context) {
        super(context);
        this.context = context;
    }

    public static void show(Context context, List<FloatPointInfo> infos, FloatPointInfo target) {
        FloatPointFuncMoreItemDrag view = new FloatPointFuncMoreItemDrag(context);
        view.setInfos(infos);
        view.setTargetInfo(target);
        view.calculateBounds();
        view.onShow();
    }

    private void setTargetInfo(FloatPointInfo target) {
        this.targetInfo = target;
    }

    /**
     * Orders points by ascending index, so the list rows follow the numbers shown on the points.
     */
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


    @Override
    public void initView() {
        // Returns early while infos is still unset, so nothing is inflated without data. setInfos
        // calls initView again once the list is assigned.
        if (infos == null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_point_func_more_view, this);
        listView = findViewById(R.id.vfpfmv_lv);
        FloatPointFuncMoreAdapter adapter = new FloatPointFuncMoreAdapter(context, infos);
        listView.setAdapter(adapter);
    }

    // 计算 弹窗位置
    public void calculateBounds() {
        // Width is fixed at 135dp and height is 48dp per row, capped at 5.5 rows; the ListView
        // scrolls to reach any further rows. Example with 7 points: height is 5.5 × 48dp. If the
        // target's Y is 200px and that height is 500px, top is -300, which is below 16dp, so top
        // is raised to 16dp.
        width = ScreenUtils.dip2px(context, 135);
        float item_count = infos.size() > 5 ? 5.5f : infos.size();
        height = (int) (ScreenUtils.dip2px(context, 48) * item_count);
        int top = (int) (targetInfo.getY() - height);
        int bottompos = 0;
        // After this clamp the window no longer ends at the target's Y. It is pinned 16dp below
        // the screen top and keeps its full height.
        if (top < ScreenUtils.dip2px(context, 16)) {// 防止弹窗出现在屏幕上半部进行部分隐藏
            bottompos = Math.abs(top);
            top = ScreenUtils.dip2px(context, 16);
        }
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int viewY = (int) targetInfo.getY();
        int dY = 0;
        // A target Y below the screen bottom pushes the window down by the overshoot. For example,
        // Y = 2000 on a 1920px screen adds 80px to posY.
        if (viewY > screenHeight) { // 当前位置超出显示区域时，超出部分计入纵向偏移
            dY = Math.abs(viewY - screenHeight);
        }
        int iconleft = (int) ((targetInfo.getX() + ScreenUtils.dip2px(context, 46) / 2)) ;
        // By default the window opens right of the icon, starting half of a 46dp icon to the right
        // of the target's X. If 135dp more would pass the screen's right edge, it flips to the
        // left side instead, ending half an icon left of the target's X.
        if (iconleft + ScreenUtils.dip2px(context, 135) > ScreenUtils.getScreenWidth(context)) {
            posX = (int) (targetInfo.getX() - ScreenUtils.dip2px(context, 46) / 2) - ScreenUtils.dip2px(context, 135);
        } else {
            posX = iconleft;
        }

        posY = top + dY;
    }

    public void dismiss() {
        this.onHide();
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

    public void onEventMainThread(Event.FloatPointAllFuncDelEvent event){
        dismiss();
    }

    public void setInfos(List<FloatPointInfo> infos) {
        this.infos = infos;
        // Collections.sort sorts the caller's list in place, so the caller also sees the new
        // order.
        Collections.sort(this.infos, new IndexComparator());
        initView();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setParams(WindowManager.LayoutParams layoutParams) {
        // Top-left gravity makes x and y offsets measured from the screen's top-left corner.
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.layoutParams.x = posX;
        this.layoutParams.y = posY;
        this.layoutParams.width = width;
        this.layoutParams.height = height;
    }

    /**
     * Any Tags.Event also closes the list, in the same way as the delete-all event above.
     */
    public void onEventMainThread(Tags.Event event){
        dismiss();
    }

}
