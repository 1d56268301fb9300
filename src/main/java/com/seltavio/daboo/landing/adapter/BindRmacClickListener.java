/*
 * Reports a tap on a bound row's container, passing only the InfoBean's rmac string to the adapter
 * listener's onRmacClick.
 */
package com.seltavio.daboo.landing.adapter;

import android.view.View;

import com.seltavio.daboo.landing.entity.BindBean.InfoBean;

class BindRmacClickListener implements View.OnClickListener{

	final BindAdapter owner;
	private final InfoBean info;
	
	BindRmacClickListener( BindAdapter owner,InfoBean bbInfo ){
		this.owner = owner;
		this.info = bbInfo;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.listener.onRmacClick( this.info.getRmac() );

	}

}
