/*
 * Stand-in for the iFlytek speech recognizer (com.iflytek.cloud.SpeechRecognizer), a speech
 * service. startListening "hears" the text of the system property stub.speech.text: on the main
 * thread the listener gets onBeginOfSpeech, then onResult with that text as ws[].cw[].w JSON
 * (isLast true), then onEndOfSpeech; with no text set it gets onBeginOfSpeech, then onError.
 * cancel and destroy drop the callbacks still to come.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
	private int session;

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return new SpeechRecognizer();
	}

	public void setParameter(String key, String value) {
	}

	public void startListening(final RecognizerListener listener) {
		final String text = System.getProperty("stub.speech.text");
		final int listening = ++session;
		Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listening == session)
					listener.onBeginOfSpeech();
			}
		});
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listening != session)
					return;
				if (text == null || text.length() == 0) {
					listener.onError(new SpeechError("no speech heard"));
					return;
				}
				listener.onResult(new RecognizerResult(toJson(text)), true);
				listener.onEndOfSpeech();
			}
		});
	}

	public void stopListening() {
	}

	public void cancel() {
		session++;
	}

	public void destroy() {
		session++;
	}

	private static String toJson(String text) {
		try {
			JSONObject word = new JSONObject().put("w", text);
			JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
			return new JSONObject().put("ls", true).put("ws", new JSONArray().put(ws)).toString();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
