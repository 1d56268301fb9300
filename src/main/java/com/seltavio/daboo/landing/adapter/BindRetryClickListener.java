/*
 * Reports a tap on the action button of a row whose income status is "2". It calls the same
 * onItemClick as the status "0" handler, with the row's InfoBean.
 */
package com.seltavio.daboo.landing.adapter;

import android.view.View;

import com.seltavio.daboo.landing.entity.BindBean.InfoBean;

class BindRetryClickListener implements View.OnClickListener{

	final BindAdapter owner;
	private final InfoBean info;
	
	BindRetryClickListener( BindAdapter owner,InfoBean bbInfo ){
		this.owner = owner;
		this.info = bbInfo;
	}	
	
	@Override
	public void onClick(View v) {	
		this.owner.listener.onItemClick( this.info);		
	}

}
