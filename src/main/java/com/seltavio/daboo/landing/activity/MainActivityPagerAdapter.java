/*
 * Gives the main activity's pager one page per entry in the owner's pageIds array, building each
 * page's fragment from the id at that position.
 */
package com.seltavio.daboo.landing.activity;

import android.support.v4.app.Fragment;

class MainActivityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

	final MainActivityNew owner;
	MainActivityPagerAdapter(MainActivityNew owner,android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.owner=owner;
	}

	@Override
	public int getCount() {
		return owner.pageIds.length;
	}


	@Override
	public Fragment getItem(int position) {
		return owner.createFragment(owner.pageIds[position]);
	}

}
