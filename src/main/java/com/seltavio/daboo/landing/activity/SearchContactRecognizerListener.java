/*
 * Drives voice input for the contact search field. Speech start shows a dialog and disables the
 * field, and an error closes the dialog and re-enables it. Each result piece is appended to the
 * activity's voiceResult. On the last piece the dialog closes, the field is re-enabled, and any
 * collected text replaces the field's content with the cursor at the end.
 */
package com.seltavio.daboo.landing.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.seltavio.daboo.landing.utils.SpeechResultParser;

class SearchContactRecognizerListener implements RecognizerListener {

	final SearchContantAcitvity activity;

	SearchContactRecognizerListener(SearchContantAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeginOfSpeech() {
		activity.speechDialog.show();
		activity.searchInput.setEnabled(false);
	}

	@Override
	public void onEndOfSpeech() {

	}

	@Override
	public void onError(SpeechError speechError) {
		activity.speechDialog.dismiss();
		activity.searchInput.setEnabled(true);
	}

	@Override
	public void onEvent(int i, int i1, int i2, Bundle bundle) {

	}

	@Override
	public void onResult(RecognizerResult recognizerResult, boolean b) {
		String text = SpeechResultParser.parseSpeechResult(recognizerResult.getResultString());
		// Pieces accumulate in voiceResult; this listener never clears it.
		activity.voiceResult += text;
		// b is true for the last piece of the session.
		if (b) {
			activity.speechDialog.dismiss();
			activity.searchInput.setEnabled(true);
			if (!TextUtils.isEmpty(activity.voiceResult)) {
				activity.searchInput.setText(activity.voiceResult);
				activity.searchInput.setSelection(activity.searchInput.getText().toString().length());
			}

		}
	}

	@Override
	public void onVolumeChanged(int i) {

	}
}
