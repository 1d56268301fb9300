/*
 * Holds one entry of RouterAuthBean's list as strings. It has the cmac, result and type fields
 * that Cmac has, plus a time field.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class RouterAuth extends BaseBean {

    public static final Parcelable.Creator<RouterAuth> CREATOR = new BaseBean.Creator<RouterAuth>(RouterAuth.class);

    private String cmac;
    private String result;
    /**
     * time is the one field Cmac lacks, and it stays unparsed text.
     */
    private String time;
    private String type;

    public String getCmac() {
        return cmac;
    }

    public String getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setCmac(String cmac) {
        this.cmac = cmac;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
