package com.seltavio.daboo.landing.entity;

public interface Session$OnLoginToLoginOutListener {
	void OnGetUser(User user);

	void OnUpDate();

	void onLogin();

	void onLogout();
}
