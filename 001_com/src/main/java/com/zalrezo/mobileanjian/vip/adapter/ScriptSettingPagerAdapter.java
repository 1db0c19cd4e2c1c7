/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem attaches the view at a
 * position and returns that same view as the page key, which is why isViewFromObject compares by
 * identity. destroyItem detaches the view while keeping it in the list for reuse.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ScriptSettingPagerAdapter extends PagerAdapter {
    public ArrayList<View> views;

    public ScriptSettingPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
