/*
 * Wraps fastjson's parseObject so that callers get null and not a JSONException; other runtime
 * exceptions still propagate.
 */
package com.seltavio.daboo.landing.callback2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

/**
 * JSON 解析（fastjson）：空文本或格式错误的文本得到 null
 */
public class JsonParser {

	public static <T> T parseObject(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (JSONException e) {
			return null;
		}
	}
}
