/*
 * Receives BindAdapter row events: taps on the action button, long presses on a row, and taps on a
 * row that report its rmac.
 */
package com.seltavio.daboo.landing.adapter;

import com.seltavio.daboo.landing.entity.BindBean.InfoBean;

/**
 * 绑定成功页面监听回调
 * 
 */
public interface BindActionListener {
	void onItemClick(InfoBean info);

	void onItemLongClick(InfoBean info);
	
	void onRmacClick( String rmac );
}
