/*
 * Wraps a router reply with a Status, a meassage, a data string and a list of RouterAuth entries.
 * This is the same four-field shape as RouterHeartBean, which differs only in the list's element
 * type, so code handling one can mirror the other.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 路由明细
 */
public class RouterAuthBean extends BaseBean {

    public static final Parcelable.Creator<RouterAuthBean> CREATOR = new BaseBean.Creator<RouterAuthBean>(RouterAuthBean.class);

    private String data;
    private List<RouterAuth> list;
    private String meassage;
    private Status status;

    public String getData() {
        return data;
    }

    public List<RouterAuth> getList() {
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

    public void setList(List<RouterAuth> list) {
        this.list = list;
    }

    public void setMeassage(String meassage) {
        this.meassage = meassage;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
