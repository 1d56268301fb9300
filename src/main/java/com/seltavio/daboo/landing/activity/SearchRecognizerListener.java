/*
 * Drives voice search. Speech start shows the speech dialog and locks the search box, and an error
 * unlocks it. Each recognised fragment is appended to the owner's voiceResult until the last one
 * fills the box.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.seltavio.daboo.landing.utils.SpeechResultParser;

class SearchRecognizerListener implements RecognizerListener {
	
	final SearchActivity owner;

	SearchRecognizerListener(SearchActivity owner) {
		this.owner=owner;
	}

	@Override
	public void onBeginOfSpeech() {
		owner.speechDialog.show();
		owner.searchInput.setEnabled(false);
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onError(SpeechError speechError) {
		owner.speechDialog.dismiss();
		owner.searchInput.setEnabled(true);
	}

	@Override
	public void onEvent(int code, int arg1, int arg2, Bundle bundle) {
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		String text = SpeechResultParser.parseSpeechResult(results.getResultString());
		// Partial results build up here; nothing in this listener clears voiceResult, so text from
		// earlier sessions remains unless the owner resets it.
		owner.voiceResult += text;
        if (isLast) {
        	owner.speechDialog.dismiss();
    		owner.searchInput.setEnabled(true);
        	if (!TextUtils.isEmpty(owner.voiceResult)) {
        		owner.searchInput.setText(owner.voiceResult);
        		owner.searchInput.setSelection(owner.searchInput.getText().toString().length());
        	}
		}		
	}

	@Override
	public void onVolumeChanged(int volume) {
	}

}
