/*
 * Callback for a LoginFragment whose done method calls o.a().u().
 */
package com.seltavio.daboo.landing.fragment;

import com.avos.avoscloud.di;
import com.avos.avoscloud.g;
import com.avos.avoscloud.o;

class InstallationDoneCallback extends di {
	final LoginFragment fragment;
	
	InstallationDoneCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void done(g error) {
		// Runs whether or not error is set, since the argument is never checked.
		o.a().u();
	}
}
