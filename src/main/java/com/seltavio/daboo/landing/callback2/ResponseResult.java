/*
 * Builds a result from a raw reply body and HTTP status through fromResponse, which reads the
 * body's Code, Message and Data fields. The accessors then expose the status, the raw JSON and the
 * data.
 */
package com.seltavio.daboo.landing.callback2;

import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;

/**
 * 处理方法：统一调用此结果即可
 */
public class ResponseResult {

	private int responseStatus;
	private String responseJson;
	private JSONObject jsonObject;
	private String errorMsg;
	private String message;
	private JSONObject data;

	/**
	 * There are three cases. A null body sets status -100 and the network-error string. A non-null
	 * body with an HTTP status other than 200 keeps that status and parses nothing. HTTP 200
	 * parses the JSON and replaces the status with its Code. For example, HTTP 200 with
	 * {"Code":1006,"Message":"x"} yields status 1006, message "x" and null data.
	 */
	public static ResponseResult fromResponse(String response, int status) {
		ResponseResult result = new ResponseResult();
		result.responseStatus = status;
		if (response == null) {
			result.responseStatus = -100;
			result.message = GlobalContext.getInstance().getString(
					R.string.error_net);
		} else {
			if (result.responseStatus == 200) {
				result.responseJson = response;
				result.jsonObject = JSONObject.parseObject(response);
				// From here on, getResponseStatus reports the body's Code rather than the HTTP
				// status.
				result.responseStatus = result.jsonObject.getInteger("Code");
				result.message = result.jsonObject.getString("Message");
				if (result.responseStatus == 200) {
					result.data = result.jsonObject.getJSONObject("Data");
				}
			}
		}

		return result;
	}

	public int getResponseStatus() {
		return responseStatus;
	}

	public String getResponseJson() {
		return responseJson;
	}

	public JSONObject getData() {
		return data;
	}

	@Override
	public String toString() {
		return "ResponseForNet [responseStatus=" + responseStatus
				+ ", responseJSON=" + responseJson + ", errorMsg=" + errorMsg
				+ ", message=" + message + ", jsonObject=" + jsonObject + "]";
	}
}
