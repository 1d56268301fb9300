/*
 * Shows a swipeable gallery of the image URLs passed under "imgList". onCreate sets the layout,
 * then initTitle reads the list and sets the title, and initPager gives the list to a
 * BigImagePagerAdapter on the ViewPager, starting at currentIndex. Helper adapter and listener
 * classes receive this activity.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class BigImageActivity extends BaseActivity{
	//Data
	ImageLoader imageLoader;
	ArrayList<String> imageUrls;
	
	//View
	Context context = this;
	private ViewPager viewPager;
	HashMap<String, BigImageHolder> pageItems = new HashMap<String, BigImageHolder>();
	
	//Value
	int currentIndex = 0;
	
	//Listener
	ViewPager.OnPageChangeListener pageChangeListener = new BigImagePageChangeListener(this);

	private void initTitle(){
		Bundle extras = this.getIntent().getExtras();
        if(extras != null){
        	// Yields null if the extras have no "imgList" entry.
        	imageUrls = extras.getStringArrayList("imgList");
        }
        else{
            this.finish();
        }
		
		TitleView titleView = this.getTitleView();
		titleView.setTitle("商户相册");
		titleView.setOnIconClicked(new BigImageCloseListener(this));
	}
	
	private void initPager(){
		imageLoader = ImageLoaderUtils.getImageLoader(this);
		BigImagePagerAdapter pagerAdapter = new BigImagePagerAdapter(this, imageUrls);
		
		viewPager = (ViewPager) findViewById(R.id.vp_big_image);
		viewPager.setAdapter(pagerAdapter);
		// currentIndex starts at 0, so the first image is shown.
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_business_big_image);
		
		initTitle();
		initPager();
	}
}
