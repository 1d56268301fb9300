/*
 * Stand-in for the AVOS save callback, under the short name the app calls it by
 * (com.avos.avoscloud.di).
 */
package com.avos.avoscloud;

public abstract class di {
	public abstract void done(g error);
}
