/*
 * Forwards a long press on a BindAdapter row to the adapter's BindActionListener, passing the
 * InfoBean captured when the row was bound. Returning true marks the press as handled, so no click
 * follows it.
 */
package com.seltavio.daboo.landing.adapter;

import android.view.View;

import com.seltavio.daboo.landing.entity.BindBean.InfoBean;

class BindLongClickListener implements View.OnLongClickListener{

	final BindAdapter owner;
	private final InfoBean info;
	
	BindLongClickListener( BindAdapter owner, InfoBean bbInfo ){
		this.owner = owner;
		this.info = bbInfo;
	}
	
	@Override
	public boolean onLongClick(View v) {
		this.owner.listener.onItemLongClick( this.info );
		return true;
	}

}
