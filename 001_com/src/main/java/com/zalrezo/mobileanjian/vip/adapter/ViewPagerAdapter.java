/*
 * Backs a ViewPager with a caller-supplied list of fragments: the list size gives the page count,
 * and each page position returns the fragment at that index.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Position must be between zero and size minus one, or List.get throws
		// IndexOutOfBoundsException.
		return fragments.get(position);
	}
}
