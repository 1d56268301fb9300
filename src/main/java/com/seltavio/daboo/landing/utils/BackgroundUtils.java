/*
 * Gives a view a state-list background built from two plain colors: one for the pressed state and
 * one for every other state.
 */
package com.seltavio.daboo.landing.utils;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

public abstract class BackgroundUtils {
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setPressedColorBackground(View v, int normalState, int pressedState){
		StateListDrawable stateListDrawable = new StateListDrawable();
		ColorDrawable pressedDrawable = (pressedState != -1) ? new ColorDrawable(pressedState) : null;
		ColorDrawable normalDrawable = (normalState != -1) ? new ColorDrawable(normalState) : null;

		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

		// The empty state set matches any state. StateListDrawable uses the first matching entry,
		// so this catch-all must come after the pressed entry.
		stateListDrawable.addState(new int[0], normalDrawable);
		stateListDrawable.mutate();
		// setBackground exists only from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(stateListDrawable);
        } else {
            v.setBackgroundDrawable(stateListDrawable);
        }
	}
}
