/*
 * Lazily creates and caches two shared objects. One is a set of avatar display options that show a
 * default avatar while loading, for an empty URI and on failure, with memory and disk caching. The
 * other is the Universal Image Loader singleton, configured once.
 */
package com.seltavio.daboo.landing.utils;

import android.content.Context;

import com.seltavio.daboo.landing.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtils {
    private static DisplayImageOptions displayOptions;
    private static ImageLoader imageLoader;

    public static DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null)
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_avatar)
                    .showImageForEmptyUri(R.drawable.default_avatar)
                    .showImageOnFail(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisk(true)
                    .build();
        return displayOptions;
    }

    /**
     * The context matters only on the first call, when init runs. Later calls return the same
     * loader whatever context is passed. The disk cache holds at most 1000 files and 100 MB, and
     * only one size of each image stays in memory.
     */
    public static ImageLoader getImageLoader(Context context) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options).denyCacheImageMultipleSizesInMemory().diskCacheFileCount(1000).diskCacheSize(100 * 1024 * 1024)
                    .build();
            imageLoader.init(config);
        }
        return imageLoader;
    }
}
