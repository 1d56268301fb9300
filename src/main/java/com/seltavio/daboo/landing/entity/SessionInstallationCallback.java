/*
 * Completion callback tied to a Session; done ignores both its argument and the owner and only
 * calls u() on whatever o.a() returns.
 */
package com.seltavio.daboo.landing.entity;

import com.avos.avoscloud.di;
import com.avos.avoscloud.g;
import com.avos.avoscloud.o;

class SessionInstallationCallback extends di {
	final Session owner;

	SessionInstallationCallback(Session owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void done(g value) {
		o.a().u();
	}

}
