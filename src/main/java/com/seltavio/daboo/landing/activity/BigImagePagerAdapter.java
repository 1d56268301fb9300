/*
 * Supplies one full-screen ImageView per URL to the image viewer's ViewPager. Views live in the
 * activity's pageItems map, keyed by URL. instantiateItem builds a holder and starts its load the
 * first time a URL is needed and reuses that holder afterwards. destroyItem only detaches the
 * view, so a page scrolled back into view does not reload its image.
 */
package com.seltavio.daboo.landing.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.RotatingDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class BigImagePagerAdapter extends PagerAdapter {
    final BigImageActivity activity;
    private ArrayList<String> imageUrls;

    public BigImagePagerAdapter(BigImageActivity context, ArrayList<String> strings) {
        super();
        this.activity = context;
        this.imageUrls = strings;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The holder stays in pageItems, and the next instantiateItem for this URL reattaches the
        // same view.
        container.removeView(this.activity.pageItems.get(this.imageUrls.get(position)).imageView);
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = this.imageUrls.get(position);
        BigImageHolder holder = null;
        if (this.activity.pageItems.containsKey(url)) {
            holder = this.activity.pageItems.get(url);
        } else {
            holder = new BigImageHolder(this.activity);
            // The loading image and the failure image each wrap the same default logo drawable in
            // a RotatingDrawable.
            Drawable drawable = this.activity.context.getResources().getDrawable(R.drawable.default_merchant_logo);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnFail(new RotatingDrawable(drawable))
                    .showImageOnLoading(new RotatingDrawable(drawable)).build();
            holder.imageView = new ImageView(this.activity.context);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The listener adds zooming once the bitmap is in place.
            this.activity.imageLoader.displayImage(url, holder.imageView, options, new BigImageLoadingListener(this, holder));
            this.activity.pageItems.put(url, holder);
        }
        container.addView(holder.imageView);
        // The view itself is the page key, and isViewFromObject compares it by identity.
        return holder.imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
