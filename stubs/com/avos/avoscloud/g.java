/*
 * Stand-in for the AVOS error type, under the short name the app calls it by
 * (com.avos.avoscloud.g).
 */
package com.avos.avoscloud;

public class g extends Exception {
	private static final long serialVersionUID = 1L;
}
