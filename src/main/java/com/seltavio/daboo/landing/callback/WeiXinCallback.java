/*
 * Callbacks for a WeiXin settings page: loaded data, page opening, saving and the printer list.
 */
package com.seltavio.daboo.landing.callback;

import com.seltavio.daboo.landing.entity.WeiXinBean;

/**
 * 微信公众号设置回调
 */
public interface WeiXinCallback {
	void onWeiXinLoaded(WeiXinBean weiXinBean);

	void openPage(String type);

	void onSaved();

	void showPrinterList();
}
