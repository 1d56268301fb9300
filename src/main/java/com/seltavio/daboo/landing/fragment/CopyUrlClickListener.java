/*
 * Closes its dialog, puts a fixed address string on the system clipboard, and confirms with a
 * toast through the owning fragment.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopyUrlClickListener implements View.OnClickListener {
		
		
	final WeixinSettingFragment fragment;
	private final AlertDialog dialog;
	
	CopyUrlClickListener(WeixinSettingFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// getActivity() is read at click time, so the fragment must still be attached when the
		// button is pressed.
		ClipboardManager clipboard = (ClipboardManager) fragment
				.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText("site.service.example/weixin");
		fragment.toast("地址已复制");
	}
	
}
