/*
 * Receives a ResponseResult from ResponseCallback, built either from the reply or from the
 * failure.
 */
package com.seltavio.daboo.landing.callback2;

public interface ResponseListener {
	/**
	 * 请求结束（成功或失败）后调用此方法
	 */
	void onResult(ResponseResult result);
}
