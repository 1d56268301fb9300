package com.seltavio.daboo.landing.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion; NetworkUtils.dpToPx uses this one.
 */
public class DensityUtils {

	public static int dpToPx(Resources resources, float dp) {
		return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
	}
}
