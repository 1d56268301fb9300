/*
 * Moves the area picker down one level when an area row is tapped. It pushes the row's name and
 * code (kept in the row's tag) onto the owner's level stack and loads that area's children, or
 * returns the result once the third level is reached.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.NetworkUtils;

class ProvinceChooseItemListener implements AdapterView.OnItemClickListener {

	final ProvinceChoose owner;

	ProvinceChooseItemListener(ProvinceChoose owner) {
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Without a network nothing changes except a toast.
		if(NetworkUtils.isNetworkAvailable(owner.context)) {
			TextView textView=(TextView)arg1.findViewById(R.id.selectArea);
			owner.level ++;
			owner.levels.add(owner.level,owner.createLevel(textView.getText().toString(), (String) textView.getTag()));
			owner.titleView.setTitle(owner.levels.get(owner.level).getName());
			if(owner.level>1) {//循环级别为3时结束选择
				owner.finishWithResult();
			} else {
				owner.loadCachedAreas((String) textView.getTag());
			}
		} else {
			owner.toast(R.string.no_network);
		}
	}
}
