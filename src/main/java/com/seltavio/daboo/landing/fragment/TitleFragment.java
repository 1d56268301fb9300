/*
 * Base fragment whose default view is a single white TextView, centred both ways, at text size 20.
 * It shows the "title" argument, or "Default" when there are no arguments. onClick does nothing
 * here, so subclasses that take clicks override it.
 */
package com.seltavio.daboo.landing.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TitleFragment extends BaseFragment implements View.OnClickListener {
	private String title = "Default";

	@Override
	public void onClick(View v) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null)
			title = getArguments().getString("title");
		TextView view = new TextView(getActivity());
		view.setTextSize(20);
		view.setBackgroundColor(Color.parseColor("#ffffffff"));
		view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		view.setText(title);
		return view;
	}
}
