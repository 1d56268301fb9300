/*
 * Stand-in for the iFlytek init listener (com.iflytek.cloud.InitListener); 0 is success.
 */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
