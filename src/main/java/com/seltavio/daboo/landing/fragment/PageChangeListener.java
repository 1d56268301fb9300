/*
 * Keeps PhotoPagerFragment's current position and "n/total" indicator in step with the pager. It
 * also refreshes the zoom attacher of the newly selected page when one is registered.
 */
package com.seltavio.daboo.landing.fragment;

import android.support.v4.view.ViewPager;

import com.seltavio.daboo.landing.entity.ItemEntity;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoPagerFragment fragment;
	
	PageChangeListener(PhotoPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.currentPosition = position;
		ItemEntity entity = fragment.items.get(position);
		String name = entity.getItemName();
		
		// For example, zero-based position 2 of 5 items shows "3/5".
		fragment.pageIndicator.setText((fragment.currentPosition + 1) + "/" + fragment.items.size());
		
		// Holders are keyed by item name, which is the URL or local path set in setData.
		if (fragment.itemHolders.containsKey(name)) {
			PhotoHolder holder = fragment.itemHolders.get(name);
			
			if (holder.attacher != null) {
				holder.attacher.update();
			}
		}
	}
}
