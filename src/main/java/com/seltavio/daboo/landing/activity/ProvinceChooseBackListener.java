/*
 * Steps the area picker back one level and drops the current entry. Below level 0 the picker
 * finishes; otherwise it reloads the parent's cached children.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;

class ProvinceChooseBackListener implements View.OnClickListener {

	final ProvinceChoose owner;
	
	ProvinceChooseBackListener(ProvinceChoose owner) {
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.levels.remove(owner.level);
		owner.level --;
		if (owner.level < 0) {
			owner.finish();
		} else {
			owner.titleView.setTitle(owner.levels.get(owner.level).getName());
			owner.loadCachedChildren(owner.levels.get(owner.level).getCode());
		}	
	}

}
