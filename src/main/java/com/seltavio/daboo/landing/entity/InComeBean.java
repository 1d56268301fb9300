/*
 * Holds account figures as strings: earnings, account, target and counts. Most fields name their
 * capitalized JSON keys with @JSONField, while maxusing and minusing have none and rely on their
 * names. Every value stays text, so sums, comparisons and formatting belong to the caller, and a
 * missing key gives null.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 个人中心请求
 */
public class InComeBean extends BaseBean {

    public static final Parcelable.Creator<InComeBean> CREATOR = new BaseBean.Creator<InComeBean>(InComeBean.class);

    /**
     * Maps the key Bearnings, and the field name is that key lowercased, a pattern shared by every
     * annotated field here.
     */
    @JSONField(name = "Bearnings")
    private String bearnings;
    /**
     * No annotation, so its JSON binding rests on the names maxusing, getMaxusing and setMaxusing.
     * The same holds for minusing.
     */
    private String maxusing;
    private String minusing;
    @JSONField(name = "Myaccount")
    private String myaccount;
    @JSONField(name = "Target")
    private String target;
    @JSONField(name = "Todayearnings")
    private String todayearnings;
    /**
     * Counts are strings too, so a caller wanting a number must parse it and handle a null or
     * non-numeric value.
     */
    @JSONField(name = "Todaynum")
    private String todaynum;
    @JSONField(name = "Totalearnings")
    private String totalearnings;
    @JSONField(name = "Totalnum")
    private String totalnum;

    public String getBearnings() {
        return bearnings;
    }

    public String getMaxusing() {
        return maxusing;
    }

    public String getMinusing() {
        return minusing;
    }

    public String getMyaccount() {
        return myaccount;
    }

    public String getTarget() {
        return target;
    }

    public String getTodayearnings() {
        return todayearnings;
    }

    public String getTodaynum() {
        return todaynum;
    }

    public String getTotalearnings() {
        return totalearnings;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setBearnings(String bearnings) {
        this.bearnings = bearnings;
    }

    public void setMaxusing(String maxusing) {
        this.maxusing = maxusing;
    }

    public void setMinusing(String minusing) {
        this.minusing = minusing;
    }

    public void setMyaccount(String myaccount) {
        this.myaccount = myaccount;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTodayearnings(String todayearnings) {
        this.todayearnings = todayearnings;
    }

    public void setTodaynum(String todaynum) {
        this.todaynum = todaynum;
    }

    public void setTotalearnings(String totalearnings) {
        this.totalearnings = totalearnings;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }
}
