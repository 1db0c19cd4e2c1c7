/*
 * Pages a fixed list of prebuilt views, using each view as its own page key, and supplies tab
 * titles from a parallel list of strings.
 */
package com.zalrezo.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 公共ViewPageradapter
 */
public class CommonViewPagerAndTabAdapter extends PagerAdapter {

    public List<? extends View> views;
    public List<String> titles;

    public CommonViewPagerAndTabAdapter(List<? extends View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when both lists have the same length; with 3 views and 2 titles the
        // PagerAdapter default, null, is returned for every page.
        if (titles == null || titles.size() != views.size()) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }

}
