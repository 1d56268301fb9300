/*
 * Holds one feedback entry of three strings, cotent, created and name, each bound to an explicit
 * JSON key.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 反馈
 */
public class FeedBackBean extends BaseBean {

    public static final Parcelable.Creator<FeedBackBean> CREATOR = new BaseBean.Creator<FeedBackBean>(FeedBackBean.class);
    /**
     * The explicit key is cotent, spelled exactly as the field is. Changing it to any other
     * spelling stops the value from being filled from JSON that uses cotent.
     */
    @JSONField(name = "cotent")
    private String cotent;
    @JSONField(name = "created")
    private String created;
    @JSONField(name = "name")
    private String name;


    public String getCotent() {
        return cotent;
    }

    public String getCreated() {
        return created;
    }

    public String getName() {
        return name;
    }

    public void setCotent(String cotent) {
        this.cotent = cotent;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setName(String name) {
        this.name = name;
    }
}
