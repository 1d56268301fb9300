/*
 * Removes a tapped thumbnail. Its current position among the grid's children is used as the index
 * into imagePaths, that path is removed when the index is in range, and the item is taken out of
 * the grid.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

class PhotoRemoveClickListener implements OnClickListener {

	final ChargeCashFragment chargeFragment;

	private final RelativeLayout itemLayout;

	PhotoRemoveClickListener(ChargeCashFragment fragment, RelativeLayout itemLayout) {
		this.chargeFragment = fragment;
		this.itemLayout = itemLayout;
	}

	public void onClick(View view) {
		// 图片项在容器中的位置与路径列表一一对应
		chargeFragment.removeIndex = chargeFragment.gridLayout.indexOfChild(this.itemLayout);
		if (chargeFragment.removeIndex >= 0 && chargeFragment.removeIndex < chargeFragment.imagePaths.size()) {
			chargeFragment.imagePaths.remove(chargeFragment.removeIndex);
		}
		// view is the clicked layout, the same object as itemLayout, because the listener is set
		// on that layout.
		chargeFragment.gridLayout.removeView(view);
	}
}
