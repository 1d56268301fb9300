/*
 * Carries the reply to a top-up order as four strings. Data is kept as text, so any structured
 * payload inside it must be parsed separately by the caller.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * 账户充值下单返回实体
 */
public class ChargeCashBean extends BaseBean {

    public static Parcelable.Creator<ChargeCashBean> CREATOR = new Creator<ChargeCashBean>(ChargeCashBean.class);

    /**
     * Code is a String, so checks against it compare text rather than numbers.
     */
    private String Code;
    private String Data;
    private String Message;
    private String RequestId;

    public String getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
