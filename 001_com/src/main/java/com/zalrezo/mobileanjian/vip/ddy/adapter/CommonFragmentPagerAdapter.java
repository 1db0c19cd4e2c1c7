/*
 * Pages a caller-supplied fragment list with matching titles. updateData only swaps the lists, so
 * the caller must then call notifyDataSetChanged. Because getItemPosition always returns
 * POSITION_NONE, that call makes the pager drop and re-add every page.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public void updateData(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of failing.
        return fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Keyed by fragment instance so a replaced list is not matched to the old fragments' tags.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like fragments, so the titles list needs at least as many entries as
        // there are fragments.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
