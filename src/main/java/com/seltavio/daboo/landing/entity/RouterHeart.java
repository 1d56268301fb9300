/*
 * Holds one heartbeat entry: request, pass and black counts and a time as strings, plus the list
 * of Cmac devices that came with it. RouterHeartBean carries a list of these entries.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

public class RouterHeart extends BaseBean {

    public static final Parcelable.Creator<RouterHeart> CREATOR = new BaseBean.Creator<RouterHeart>(RouterHeart.class);

    private String blackcount;
    /**
     * Null when the key is missing, not an empty list. The list is stored as given, not copied, so
     * later changes by the caller show here.
     */
    private List<Cmac> cmaclist;
    private String passcount;
    private String requestcount;
    private String time;

    public String getBlackcount() {
        return blackcount;
    }

    public List<Cmac> getCmaclist() {
        return cmaclist;
    }

    public String getPasscount() {
        return passcount;
    }

    public String getRequestcount() {
        return requestcount;
    }

    public String getTime() {
        return time;
    }

    public void setBlackcount(String blackcount) {
        this.blackcount = blackcount;
    }

    public void setCmaclist(List<Cmac> cmaclist) {
        this.cmaclist = cmaclist;
    }

    public void setPasscount(String passcount) {
        this.passcount = passcount;
    }

    public void setRequestcount(String requestcount) {
        this.requestcount = requestcount;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
