/*
 * Pager adapter that serves a caller-supplied list of fragments, one page per list entry, in list
 * order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FwScriptRecordTabAdapter  extends FragmentPagerAdapter
{


    /**
     * Stored by reference, so later changes to the caller's list change the page count getCount
     * reports.
     */
    private List<Fragment> fragments;

    public FwScriptRecordTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }


}
