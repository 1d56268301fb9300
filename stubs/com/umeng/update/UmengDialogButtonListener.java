/*
 * Stand-in for the Umeng update dialog listener (com.umeng.update.UmengDialogButtonListener).
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
