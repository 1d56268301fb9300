/*
 * Pairs an image's location string, a local path or web address, with its bitmap; both are fixed
 * at construction and only read afterwards.
 */
package com.seltavio.daboo.landing.entity;

import android.graphics.Bitmap;

/**
 * 图片：地址（本地路径或网址）和它的位图
 */
public class ImgEntity {
	private final String url;
	private final Bitmap bitmap;

	public ImgEntity(String url, Bitmap bitmap) {
		this.url = url;
		this.bitmap = bitmap;
	}

	public String getUrl() {
		return url;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
