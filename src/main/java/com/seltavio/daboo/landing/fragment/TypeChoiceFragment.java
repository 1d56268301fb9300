/*
 * Two buttons pick an account type: the first reports "0" and the second "1" through the
 * TypeChoiceListener given to setListener. The listener must be set before a click. onResume and
 * onPause report the page to MobclickAgent analytics.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.seltavio.daboo.landing.R;
import com.umeng.analytics.MobclickAgent;

public class TypeChoiceFragment extends BaseFragment implements
		View.OnClickListener {

	private Button buttonFirst;
	private Button buttonSecond;
	private TypeChoiceListener listener;

	public void setListener(TypeChoiceListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than the two buttons are ignored.
		switch (v.getId()) {
		case R.id.choose_account_button_1:
			listener.onTypeSelected("0");
			break;
		case R.id.choose_account_button_2:
			listener.onTypeSelected("1");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout_ attributes on the XML root are not applied, and the view
		// is not attached here.
		View view = inflater.inflate(R.layout.layout_type_choice, null);
		buttonFirst = (Button) view.findViewById(R.id.choose_account_button_1);
		buttonSecond = (Button) view.findViewById(R.id.choose_account_button_2);
		buttonFirst.setOnClickListener(this);
		buttonSecond.setOnClickListener(this);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The pause and resume calls are paired so analytics counts the time the page is in front.
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}
}
