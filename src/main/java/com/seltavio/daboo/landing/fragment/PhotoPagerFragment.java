/*
 * Full-screen photo pager. setData builds the item list from remote URLs and
 * BitmapUtils.imagePaths, and onCreateView finds the views. onActivityCreated then binds
 * ItemPagerAdapter and PageChangeListener and jumps to the start position. When the fragment is
 * shown again, onHiddenChanged rebuilds the pages from the current items, and the close button
 * reports through CloseCallback.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.ItemEntity;
import com.seltavio.daboo.landing.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoPagerFragment extends BaseFragment implements View.OnClickListener {
	private CloseCallback callback;
	TextView pageIndicator;
	private ImageButton closeButton;
	private ViewPager viewPager;
	
	private ItemPagerAdapter pagerAdapter;
	HashMap<String, PhotoHolder> itemHolders = new HashMap<String, PhotoHolder>();
	int currentPosition = 0;
	private String itemTag;
	List<ItemEntity> items = new ArrayList<ItemEntity>();
	ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
	
	public PhotoPagerFragment() {
		
	}
	
	/**
	 * Only this constructor sets callback, which onClick calls for the close button.
	 */
	public PhotoPagerFragment(CloseCallback cb) {
		callback = cb;
	}
	
	/**
	 * currentTag is the zero-based start page. Items from urls get id "0" and come first, followed
	 * by BitmapUtils.imagePaths with id "1". For example, 2 URLs and 3 paths give 5 items, with
	 * the paths at positions 2 to 4.
	 */
	public void setData(int currentTag, String tag, List<String> urls) {
		this.currentPosition = currentTag;
		this.itemTag = tag;
		
		// The list is cleared in place rather than replaced, because the adapter holds this same
		// list object.
		if (items.size() > 0) 
			items.clear();
		
		if (urls.size() > 0) {
			for(int i=0; i<urls.size(); i++) {
				ItemEntity item = new ItemEntity();
				item.setItemId("0");
				item.setItemName(urls.get(i));
				
				items.add(item);
			}
		}
		
		if (BitmapUtils.imagePaths.size() > 0 && BitmapUtils.imagePaths.size() > 0) {
			for(int i=0; i<BitmapUtils.imagePaths.size(); i++) {
				ItemEntity item = new ItemEntity();
				item.setItemId("1");
				item.setItemName(BitmapUtils.imagePaths.get(i));
				
				items.add(item);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		closeButton.setOnClickListener(this);
		pagerAdapter = new ItemPagerAdapter(this, items);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageListener);
		pageIndicator.setText((currentPosition + 1) + "/" + items.size());
		// Runs after setAdapter so the requested page exists.
		viewPager.setCurrentItem(currentPosition);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close : 
				callback.onClose();
				
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pager, null);
		
		closeButton = (ImageButton)view.findViewById(R.id.btn_close);
		pageIndicator = (TextView)view.findViewById(R.id.pager_indicator);
		viewPager = (ViewPager)view.findViewById(R.id.pager);

		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		if (!hidden) {
			pageIndicator.setText((currentPosition + 1) + "/" + items.size());
			
			// Together with POSITION_NONE, this rebuilds every page from the items set by the
			// latest setData call.
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(currentPosition);
		}
	}
}
