/*
 * Shows a fixed list of prebuilt views as ViewPager pages and uses each view as its own page key.
 * instantiateItem attaches the view at index 0 of the container and returns it, destroyItem
 * detaches it, and isViewFromObject matches the two by identity.
 */
package com.zalrezo.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 公共ViewPageradapter
 */
public class CommonViewPagerAdapter extends PagerAdapter {

    public List<? extends View> views;

    public CommonViewPagerAdapter(List<? extends View> views) {
        this.views = views;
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

}
