/*
 * Reports the result of saving a router. Code 1 toasts one message and refreshes the list, 0
 * toasts another, and 2 toasts the text in msg.obj. Each of these closes the progress dialog,
 * while any other code is only logged.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.R;

class SaveRouterHandler extends Handler {
	final RouterListFragment fragment;

	SaveRouterHandler(RouterListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("saveRounter", msg.obj==null?"nothing":(String)msg.obj);
		switch (msg.what) {
		case 1:
			fragment.dismissDialog();
			fragment.toast(fragment.getResources().getString(R.string.rounter_msg3));
			fragment.refreshListView.doPullRefreshing(false, 500);
			break;
		case 0:
			fragment.dismissDialog();
			fragment.toast(fragment.getResources().getString(R.string.rounter_msg2));
			break;
		case 2:
			fragment.dismissDialog();
			fragment.toast((String) msg.obj);
			break;
		}
	}
}
