/*
 * Click handler for a row's action button in RouterDetailAdapter. It sends the adapter's handler a
 * message whose what is 0 and whose obj is the row position.
 */
package com.seltavio.daboo.landing.adapter;

import android.os.Message;
import android.view.View;

class PositionClickListener implements View.OnClickListener {

	final RouterDetailAdapter adapter;

	private final int position;

	PositionClickListener(RouterDetailAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = position;
		adapter.handler.sendMessage(msg);
	}

}
