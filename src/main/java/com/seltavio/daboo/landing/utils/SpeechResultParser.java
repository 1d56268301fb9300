/*
 * Joins the recognized words of a speech-recognition JSON result. For each entry in "ws" it takes
 * the "w" text of the first "cw" candidate, with no separator. On a parse error it prints the
 * trace and returns what it gathered so far.
 */
package com.seltavio.daboo.landing.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {
	public static String parseSpeechResult(String jsonStr){
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(jsonStr);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
			    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
			    // Example: {"ws":[{"cw":[{"w":"hi"}]},{"cw":[{"w":"you"}]}]} gives "hiyou".
			    JSONObject obj = items.getJSONObject(0);
			    ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
