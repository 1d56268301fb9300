/*
 * Holds the PhotoViewAttacher for one page, stored in itemHolders by item name.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.utils.photoview.PhotoViewAttacher;

class PhotoHolder {
	PhotoViewAttacher attacher;
}
