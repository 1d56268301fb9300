/*
 * Wraps a router heartbeat reply with a Status, a meassage, a data string and a list of
 * RouterHeart entries. Each entry nests its own Cmac list, so a full reply is three levels deep.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

public class RouterHeartBean extends BaseBean {

    public static final Parcelable.Creator<RouterHeartBean> CREATOR = new BaseBean.Creator<RouterHeartBean>(RouterHeartBean.class);

    private String data;
    /**
     * Null when absent, so iterate only after a null check.
     */
    private List<RouterHeart> list;
    private String meassage;
    private Status status;

    public String getData() {
        return data;
    }

    public List<RouterHeart> getList() {
        return list;
    }

    public String getMeassage() {
        return meassage;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setList(List<RouterHeart> list) {
        this.list = list;
    }

    public void setMeassage(String meassage) {
        this.meassage = meassage;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
