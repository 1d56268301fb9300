/*
 * Reports a tap on the action button of a row whose income status is "0", passing that row's
 * InfoBean to the adapter listener's onItemClick.
 */
package com.seltavio.daboo.landing.adapter;

import android.view.View;

import com.seltavio.daboo.landing.entity.BindBean.InfoBean;

class BindOpenClickListener implements View.OnClickListener{
	
	final BindAdapter owner;
	private final InfoBean info;
	
	BindOpenClickListener( BindAdapter owner,InfoBean bbInfo ){
		this.owner = owner;
		this.info = bbInfo;
	}
	
	@Override
	public void onClick(View v) {
		
		this.owner.listener.onItemClick( this.info );
	}

}
