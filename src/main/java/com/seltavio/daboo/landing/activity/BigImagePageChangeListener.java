/*
 * Keeps BigImageActivity's currentIndex in step with the pager and refreshes the zoom attacher of
 * the page that comes into view.
 */
package com.seltavio.daboo.landing.activity;

import android.support.v4.view.ViewPager;

class BigImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final BigImageActivity activity;

    BigImagePageChangeListener(BigImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentIndex = position;
        String url = this.activity.imageUrls.get(position);
        // The refresh is skipped for pages whose holder is not cached yet, and for pages whose
        // image has not loaded (photoView is null).
        if (this.activity.pageItems.containsKey(url)) {
            BigImageHolder holder = this.activity.pageItems.get(url);
            if (holder.photoView != null) {
                holder.photoView.update();
            }
        }
    }
}
