/*
 * Shows the "info" extra as a message, then posts a DialogFinishRunnable built with this activity
 * to a main-thread Handler, which runs it after 3000 ms.
 */
package com.seltavio.daboo.landing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;

public class DialogActivity extends Activity {

	private TextView messageView;
	String message = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity);
		
		message = getIntent().getStringExtra("info");

		messageView = (TextView) findViewById(R.id.message);
		// An empty message keeps the layout's own text. A null extra is not equal to "", so null
		// is passed to setText.
		if(!"".equals(message)){
			messageView.setText(message);
		}

		new Handler().postDelayed(new DialogFinishRunnable(this), 3000L);
	}
}
