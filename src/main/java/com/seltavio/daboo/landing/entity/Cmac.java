/*
 * Records one device entry as three strings, cmac, result and type, with accessors and nothing
 * else.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * 设备返回实体
 */
public class Cmac extends BaseBean {

    public final static Parcelable.Creator<Cmac> CREATOR = new Creator<Cmac>(Cmac.class);
    /**
     * Cmac is also the element type of RouterHeart's cmaclist, so these field names must match the
     * objects in that list.
     */
    private String cmac;
    private String result;
    private String type;

    public String getCmac() {
        return cmac;
    }

    public String getResult() {
        return result;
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

    public void setType(String type) {
        this.type = type;
    }
}
