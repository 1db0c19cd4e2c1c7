/*
 * Image pager with a row of dot indicators that stay in step with it in both directions. setData
 * builds one dot per url, tagged with its index, and installs a new pager adapter. Tapping a dot
 * highlights it and moves the pager to that page. Swiping the pager fires onPageSelected, which
 * highlights the matching dot. The dots are shown only for two or more images.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommunitySubjectImagePagerAdapter;

import java.util.List;

/**
 *  ViewPager 界面
 */
public class FindCommunitySubjectViewpagerTabView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public Context context;

    public ViewPager viewPager;
    public LinearLayout tabContainer;

    public FindCommunitySubjectImagePagerAdapter pagerAdapter;

    public FindCommunitySubjectViewpagerTabView(Context context) {
        super(context);
        initView(context);
    }

    public FindCommunitySubjectViewpagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // The inflated layout must hold a ViewPager with id view_pager and a LinearLayout with id
        // ad_small_tab_ly. The page listener is added once here, so later setData calls add no
        // duplicates.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_viewapger, null);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabContainer = (LinearLayout) view.findViewById(R.id.ad_small_tab_ly);
        viewPager.addOnPageChangeListener(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(view, layoutParams);
    }

    @Override
    public void onClick(View view) {
        // The tag is the index set in setData; a clicked view without an Integer tag would throw
        // here.
        int index = (Integer) view.getTag();
        selectTab(index);
        // When the page actually changes, the pager also calls onPageSelected, which repaints the
        // same dots a second time.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The dot at position is painted blue and every other dot gray; a position past the last dot
     * leaves all of them gray. Each child is cast to ImageView, so the container must hold only
     * the inflated dots.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ImageView tab = ((ImageView) tabContainer.getChildAt(i));
            if (i == position) {
                tab.setImageResource(R.drawable.bg_circle_blue);
            } else {
                tab.setImageResource(R.drawable.bg_circle_gray);
            }
        }
    }

    /**
     * 设置数据集合
     *
     * @param urls
     */
    public void setData(List<String> urls) {
        // One dot per url, tagged with its index, replacing any dots the container already
        // holds.
        tabContainer.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView tab = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_tab, null);
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabContainer.addView(tab);
        }

        // With one url the single dot is hidden. With none, the pager gets an adapter over an
        // empty list.
        if (urls.size() > 1) {
            tabContainer.setVisibility(VISIBLE);
        } else {
            tabContainer.setVisibility(GONE);
        }

        pagerAdapter = new FindCommunitySubjectImagePagerAdapter(urls, context);
        viewPager.setAdapter(pagerAdapter);
        // Highlights the first dot to match the new adapter's starting page; with no urls there
        // are no dots to paint.
        selectTab(0);
    }

}
