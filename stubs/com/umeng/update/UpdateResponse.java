/*
 * Stand-in for the Umeng update check answer (com.umeng.update.UpdateResponse).
 */
package com.umeng.update;

public class UpdateResponse {
	public final boolean hasUpdate;

	UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
