/*
 * Pages through fragments that are built once, at construction, from a list of fragment class
 * names. Each name is instantiated with an empty Bundle. The resulting fragments are handed out by
 * position, both to the pager and to callers of getFragment.
 */
package com.seltavio.daboo.landing.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class InfoListFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private List<String> mItmes = new ArrayList<String>();
	private List<Fragment> listFragment = new ArrayList<Fragment>();
	private FragmentActivity mContext;


	/**
	 * Creates one fragment per class name in {@code items}.
	 */
	public InfoListFragmentPagerAdapter(android.support.v4.app.FragmentManager fm, FragmentActivity context, List<String> items, ViewPager mViewPager) {
		super(fm);
		this.mContext = context;
		this.mItmes = items;
		if (null != mItmes && mItmes.size() > 0) {
			for (int i = 0; i < mItmes.size(); i++) {
				listFragment.add(Fragment.instantiate(mContext, mItmes.get(i),
						new Bundle()));
			}
			
		}
	}


	@Override
	public int getCount() {
		return mItmes.size();
	}


	@Override
	public Fragment getItem(int position) {
		// Returns null for a position at or past the fragment count instead of throwing. For
		// example, with three fragments, position 3 gives null.
		return null != listFragment && listFragment.size() > 0 && listFragment.size() > position ? listFragment.get(position) : null;
	}
	
	public Fragment getFragment(int postion) {
		return null != listFragment && listFragment.size() > 0 && listFragment.size() > postion ? listFragment.get(postion) : null;
	}

}
