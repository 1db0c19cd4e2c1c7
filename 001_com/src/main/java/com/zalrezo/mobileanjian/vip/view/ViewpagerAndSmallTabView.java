/*
 * Pages through a row of images with a ViewPager and shows one dot per page. init inflates the
 * pager and dot strip and registers this view as the page listener; setData creates an ImageView
 * page for each drawable id, appends one final page from the subclass's getLastView, and adds a
 * clickable dot per page tagged with its index. Swiping fires onPageSelected and tapping a dot
 * calls onClick; both highlight the matching dot, and a tap also moves the pager.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalrezo.core.adapter.CommonViewPagerAdapter;
import com.zalrezo.mobileanjian.vip.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewpagerAndSmallTabView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public ViewPager viewPager;
    public CommonViewPagerAdapter adapter;
    public LinearLayout tabContainer;
    public Context context;

    public ViewpagerAndSmallTabView(Context context) {
        super(context);
        init(context);
    }

    public ViewpagerAndSmallTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public void init(Context context) {
        this.context = context;
        // Inflating with a null parent drops the layout root's layout_ attributes; addView then
        // gives it this LinearLayout's default parameters.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.view_viewapger, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.ad_small_tab_ly);
        viewPager.addOnPageChangeListener(this);
        addView(rootView);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called once per setData to supply the final page.
     */
    public abstract View getLastView();

    public void setData(List<Integer> res) {
        List<View> viewList = new ArrayList<>();
        // One extra slot for the subclass page: 3 drawable ids give 4 pages and 4 dots, indices 0
        // to 3, with index 3 coming from getLastView.
        int resSize = res.size() + 1;
        for (int i = 0; i < resSize; i++) {
            if (i == resSize - 1) {
                viewList.add(getLastView());
            } else {
                ImageView viewPager = new ImageView(context);
                viewPager.setImageResource(res.get(i));
                viewList.add(viewPager);
            }
            ImageView tab = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_tab, null);
            // The tag stores the page index that onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabContainer.addView(tab);
        }
        adapter = new CommonViewPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        // Setting the adapter shows page 0 without a selection callback here, so dot 0 is
        // highlighted directly.
        highlightTab(0);
    }

    private void highlightTab(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ImageView iv = (ImageView) tabContainer.getChildAt(i);
            if (i == position) {
                iv.setImageResource(R.drawable.bg_circle_blue);
            } else {
                iv.setImageResource(R.drawable.bg_circle_gray);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag unboxes from Integer; setCurrentItem then also fires onPageSelected when the
        // page changes, highlighting the same dot again.
        int index = (int) v.getTag();
        highlightTab(index);
        viewPager.setCurrentItem(index);
    }
}
