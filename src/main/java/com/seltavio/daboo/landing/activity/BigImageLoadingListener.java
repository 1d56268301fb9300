/*
 * Image-loader callback for one viewer page. Its only action is to attach a PhotoViewAttacher to
 * the holder's ImageView when loading completes, so zooming works only on a loaded image.
 */
package com.seltavio.daboo.landing.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.seltavio.daboo.landing.utils.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BigImageLoadingListener implements ImageLoadingListener {
    final BigImagePagerAdapter adapter;
    private final BigImageHolder holder;

    BigImageLoadingListener(BigImagePagerAdapter adapter, BigImageHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The attacher is kept in the holder so BigImagePageChangeListener can call update on it
        // when the page is shown again. It stays null if loading fails or is cancelled.
        this.holder.photoView = new PhotoViewAttacher(this.holder.imageView);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
