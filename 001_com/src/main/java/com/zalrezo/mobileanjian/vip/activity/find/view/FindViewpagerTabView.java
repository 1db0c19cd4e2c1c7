/*
 * Runs a looping image carousel. setData fills an ImagePagerAdapter with TopAdInfo items and adds
 * one clickable indicator dot per ad. With two or more ads, it starts the pager far from page 0,
 * so the page number modulo the ad count gives the ad. Auto-advance runs through the handler:
 * MSG_SCROLL_NEXT moves one page and requeues itself every SWITCH_DELAY_MILLIS. Every handled
 * message first drops any pending MSG_SCROLL_NEXT, which is how MSG_SCROLL_STOP and MSG_SET_INDEX
 * pause it. The page callbacks send those messages, and attach and detach start and cancel the
 * cycle.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.ImagePagerAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo;

import app.ui.scroll.DurationScroller;
import app.util2.ScreenUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 实现ViewPager轮播
 */
public class FindViewpagerTabView extends LinearLayout implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    public static final int MSG_SCROLL_NEXT    = 0x01;
    public static final int MSG_SCROLL_STOP    = 0x02;
    public static final int MSG_SCROLL_START   = 0x03;
    public static final int MSG_SET_INDEX      = 0x04;

    public View headerView;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public ImagePagerAdapter pagerAdapter;
    public Context context;
    // 当前所显示广告在广告列表中的位置
    public int currentIndex;
    // 广告列表的总数
    public int adCount = 0;

    public final static long SWITCH_DELAY_MILLIS = 3000L;

    /**
     * 主线程处理 事件的句柄
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (((Activity) context) == null) {
                return;
            }
            // Clearing any queued step first is how STOP and SET_INDEX pause auto-scroll, and it
            // stops NEXT and START from adding a second step next to one already queued.
            if (handler.hasMessages(MSG_SCROLL_NEXT)) {
                handler.removeMessages(MSG_SCROLL_NEXT);
            }
            switch (msg.what) {
                //根据消息名称进行相关处理
                case MSG_SCROLL_NEXT:
                    // currentIndex follows the pager page, not the ad: with 3 ads, page 301 moves
                    // to 302, which shows ad 2.
                    currentIndex++;
                    viewPager.setCurrentItem(currentIndex);
                    handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, SWITCH_DELAY_MILLIS);
                    break;
                case MSG_SET_INDEX:
                    // arg1 carries the page just selected, so after a swipe the next auto step
                    // continues from there.
                    currentIndex = msg.arg1;
                    break;
                case MSG_SCROLL_STOP:

                    break;
                case MSG_SCROLL_START:
                    handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, SWITCH_DELAY_MILLIS);

                    break;
                default:
                    break;

            }
        }
    };

    public FindViewpagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FindViewpagerTabView(Context context) {
        super(context);
        init(context);
    }

    // 点击小图标
    @Override
    public void onClick(View v) {
        // The tag is the dot's ad index, set in setData.
        int index = (Integer) v.getTag();

        // 切换到指定页面
        updateIndicator(index);
        // The pager does not start at page 0, so this goes to that ad's page in the current round.
        int current = viewPager.getCurrentItem();
        // Example: current page 205 with 3 ads gives 205 - 1 + 2 = 206 for dot 2, in the same
        // round as 205. No dots exist when adCount is 0, so the modulo never divides by zero here.
        viewPager.setCurrentItem(current - current % adCount + index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state){
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // With fewer than two ads, no auto-scroll runs, so there is nothing to pause or
                // resume.
                if (adCount >=2){
                    handler.sendEmptyMessage(MSG_SCROLL_STOP);
                }
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                if (adCount >=2){
                    // Resumes the cycle once the pager settles, replacing the step that the
                    // SET_INDEX sent on selection cleared.
                    handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT,SWITCH_DELAY_MILLIS);
                }
                break;
        }
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        if (adCount >= 2) {
            // Posted as a message rather than set directly, because handling it also clears the
            // pending step.
            handler.sendMessage(Message.obtain(handler, MSG_SET_INDEX, position, 0));
        }

        // 有可能adCount = 0
        if (adCount > 0) {
            // Example: with 3 ads, page 301 lights dot 1.
            updateIndicator(position % adCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handler.removeCallbacks(null);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adCount >= 2) {
            handler.sendEmptyMessage(MSG_SCROLL_START);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing both message kinds stops scroll steps while the view is off screen;
        // onAttachedToWindow restarts them.
        handler.removeMessages(MSG_SCROLL_NEXT);
        handler.removeMessages(MSG_SCROLL_START);
        super.onDetachedFromWindow();
    }

    /**
     * 给出数据
     *
     * @param dataList 显示列表
     */
    public void setData(final List<TopAdInfo> dataList) {
        // dataList must be non-null. An empty list gives no dots and no auto-scroll.
        adCount = dataList.size();
        indicatorLayout.removeAllViews();
        for (int index = 0; index < adCount; index++) {
            ImageView indexView = (ImageView) LayoutInflater.from(context).inflate(
                    R.layout.item_tab, null);
            indexView.setTag(Integer.valueOf(index));
            indexView.setOnClickListener(this);
            // 把当前指示器视图添加到指示器布局中
            indicatorLayout.addView(indexView);
        }

        if(dataList.size() > 1){
            indicatorLayout.setVisibility(VISIBLE);
            handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT,SWITCH_DELAY_MILLIS);
        }else{
            indicatorLayout.setVisibility(GONE);
        }

        pagerAdapter = new ImagePagerAdapter(dataList, context);
        viewPager.setAdapter(pagerAdapter);

        // Dot 0 is lit first. With two or more ads the pager then starts 100 rounds in, on ad 0,
        // so the user can swipe back. A start much farther in makes the pager walk every page in
        // between on each jump, which takes seconds.
        updateIndicator(0);
        if (adCount >= 2) {
            // Example: 3 ads start on page 300, and 300 % 3 = 0 is ad 0.
            viewPager.setCurrentItem(adCount * 100);
            // The index update from that page change drops the pending auto-scroll, so queue a restart after it.
            handler.sendEmptyMessage(MSG_SCROLL_START);
        }
    }

    private void updateIndicator(int index) {
        // Only the dot at index is drawn as the blue circle; an index beyond the dot count leaves
        // every dot gray.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView indexView = (ImageView) indicatorLayout.getChildAt(i);
            if (i == index) {
                // 显示成光点
                indexView.setImageResource(R.drawable.bg_circle_blue);
            } else {
                // 显示成模糊点
                indexView.setImageResource(R.drawable.bg_circle_gray);
            }
        }
    }

    /**
     * 设置viewPager滑动速度
     */
    private void setScrollerSpeed() {
        try {
            // Replaces the pager's private scroller, found by reflection, with one that takes 400
            // ms per page. Any reflection failure is ignored and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            DurationScroller scroller = new DurationScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            scroller.setDuration(400);
            field.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    public void showHeader() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) headerView
                .getLayoutParams(); //取headerView当前的布局参数
        // The height is four ninths of the screen's x size, e.g. 480 px for 1080 px, the same
        // formula as in init.
        linearParams.height = ScreenUtils.getScreenSize(context).x * 4 / 9;
        headerView.setLayoutParams(linearParams); //使设置好的布局参数应用到headerView
        headerView.setVisibility(VISIBLE);
    }

    public void hideHeader() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) headerView
                .getLayoutParams(); //取headerView当前的布局参数
        linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());// 高度设为60dp
        headerView.setLayoutParams(linearParams); //使设置好的布局参数应用到headerView
        // INVISIBLE keeps the 60dp space reserved, unlike GONE.
        headerView.setVisibility(INVISIBLE);
    }

    public void init(Context context) {
        this.context = context;
        int h = ScreenUtils.getScreenSize(this.context).x * 4 / 9;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h);
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_viewapger, null);
        headerView = view.findViewById(R.id.find_header_tab_layout);
        headerView.setLayoutParams(linearParams);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.ad_small_tab_ly);
        // The view listens to its own pager; these callbacks drive the dots and the auto-scroll
        // handler.
        viewPager.addOnPageChangeListener(this);
        LayoutParams p = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        p.gravity = Gravity.CENTER;
        addView(view, p);
        viewPager.setCurrentItem(0x3FFFFFFF);
    }

}
