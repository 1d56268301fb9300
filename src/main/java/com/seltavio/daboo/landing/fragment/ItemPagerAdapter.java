/*
 * ViewPager adapter for PhotoPagerFragment that inflates one image page per entry of the
 * fragment's item list.
 */
package com.seltavio.daboo.landing.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.ItemEntity;
import com.seltavio.daboo.landing.utils.BitmapUtils;

import java.util.List;

public class ItemPagerAdapter extends PagerAdapter {
	final PhotoPagerFragment fragment;
	private LayoutInflater inflater;
	/**
	 * This is the same list object the fragment fills in setData, so its size changes show up
	 * after notifyDataSetChanged.
	 */
	private List<ItemEntity> items;
	
	public ItemPagerAdapter(PhotoPagerFragment fragment, List itemList) {
		this.fragment = fragment;
		this.items = itemList;
		this.inflater = LayoutInflater.from(this.fragment.getActivity());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// the page view is removed from the container
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes ViewPager drop and re-create every page on notifyDataSetChanged, so
		// the pages follow a changed list.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.pager_item, container, false);
		ImageView image = (ImageView)view.findViewById(R.id.pager_image);
		// The bitmap comes from BitmapUtils.imageEntities at the same position, so that list needs
		// at least getCount() entries.
		image.setImageBitmap(BitmapUtils.imageEntities.get(position).getBitmap());
		
		view.setTag(position);
		container.addView(view);
		
		// The page view itself is the key object, which isViewFromObject compares by identity.
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
