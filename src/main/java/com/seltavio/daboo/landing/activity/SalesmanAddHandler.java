/*
 * Handles the result of an add-salesman submission. Every message first clears the loading dialog
 * and the submitting flag. Failures then toast, while success toasts, broadcasts an
 * employee-refresh action and closes the screen.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.R;

class SalesmanAddHandler extends Handler {
	
	final SalesmanAdd owner;

	SalesmanAddHandler(SalesmanAdd owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.dismissLoadingDialog();
		owner.setSubmitting(false);
		Log.i("SalesmanAdd", msg.obj==null ? "null":msg.obj.toString());
		switch (msg.what) {
		// There is no break here, so after loginFail a non-empty message is also toasted, as in
		// case 2.
		case -3:
			owner.loginFail(owner.context, null);
		case 2:
			if(msg.obj!=null&&!msg.obj.equals("")){
				owner.toast(msg.obj.toString());
			}						
			break;
		case 0:
			owner.toast(owner.getResources().getString(R.string.submit_fail));
			break;
		case 1:
			owner.toast(owner.getResources().getString(R.string.add_success));
			Intent broadcast=new Intent("com.daboo.landing.refreshEmployee");
			owner.sendBroadcast(broadcast);
			owner.finish();			
			break;

		default:
			break;
		}
		
	}
}
