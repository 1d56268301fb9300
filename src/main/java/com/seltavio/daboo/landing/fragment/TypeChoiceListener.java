/*
 * Receives the account type chosen in TypeChoiceFragment, "0" or "1".
 */
package com.seltavio.daboo.landing.fragment;

public interface TypeChoiceListener {

	void onTypeSelected(String type);

}
