package com.seltavio.daboo.landing.listener;

import com.seltavio.daboo.landing.entity.BindBean.InfoBean;

/**
 * 云碟绑定列表/绑定页面的回调
 */
public interface BindListener {
	/**
	 * Called after a router was unbound.
	 */
	void onRouterUnbound();

	/**
	 * Called with the mac to bind.
	 */
	void bindRouter(String mac);

	/**
	 * Called when the router list is empty or could not be loaded.
	 */
	void onAddRouter();

	void onInfoLoaded(InfoBean info);
}
