/*
 * Per-URL page state for the image viewer: the page's ImageView and the zoom attacher that is
 * added once its image has loaded.
 */
package com.seltavio.daboo.landing.activity;

import android.widget.ImageView;

import com.seltavio.daboo.landing.utils.photoview.PhotoViewAttacher;

class BigImageHolder {
    ImageView imageView;
    PhotoViewAttacher photoView;
    final BigImageActivity activity;

    BigImageHolder(BigImageActivity activity) {
        super();
        this.activity = activity;
    }
}
