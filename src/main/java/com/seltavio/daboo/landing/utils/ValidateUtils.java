package com.seltavio.daboo.landing.utils;

/**
 * Input format checks.
 */
public class ValidateUtils {

	public static boolean isEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
