/*
 * Holds a router-detail reply in one flat bean: the reply's status, meassage and data sit beside
 * the router's own fields, such as mac, name, online flag, last heart time and agent ids. None of
 * the fields carry @JSONField, so any JSON binding rests on their lower-case names. Flags such as
 * isonline, isbuydaboo and isbuyrmac are strings, not booleans, so callers compare text.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * 路由器详情请求
 */
public class RouterDetailBean extends BaseBean {

    public static final Parcelable.Creator<RouterDetailBean> CREATOR = new BaseBean.Creator<RouterDetailBean>(RouterDetailBean.class);

    private String agentid;
    private String agentname;
    private String btime;
    private String data;
    private String empname;
    /**
     * String flags, so any test of them is a text comparison, and a missing key leaves null rather
     * than false.
     */
    private String isbuydaboo;
    private String isbuyrmac;
    private String isonline;
    /**
     * lastheart is kept as received text, and no time parsing or age check is done here.
     */
    private String lastheart;
    private String mac;
    /**
     * Spelled meassage, as in RouterAuthBean and RouterHeartBean, and the accessors follow that
     * spelling. Renaming only the field or only the accessors would split the name they bind
     * under.
     */
    private String meassage;
    private String name;
    private String num;
    private String rstatus;
    private Status status;
    private String subagentid;

    public String getAgentid() {
        return agentid;
    }

    public String getAgentname() {
        return agentname;
    }

    public String getBtime() {
        return btime;
    }

    public String getData() {
        return data;
    }

    public String getEmpname() {
        return empname;
    }

    public String getIsbuydaboo() {
        return isbuydaboo;
    }

    public String getIsbuyrmac() {
        return isbuyrmac;
    }

    public String getIsonline() {
        return isonline;
    }

    public String getLastheart() {
        return lastheart;
    }

    public String getMac() {
        return mac;
    }

    public String getMeassage() {
        return meassage;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getRstatus() {
        return rstatus;
    }

    public Status getStatus() {
        return status;
    }

    public String getSubagentid() {
        return subagentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public void setIsbuydaboo(String isbuydaboo) {
        this.isbuydaboo = isbuydaboo;
    }

    public void setIsbuyrmac(String isbuyrmac) {
        this.isbuyrmac = isbuyrmac;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public void setLastheart(String lastheart) {
        this.lastheart = lastheart;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMeassage(String meassage) {
        this.meassage = meassage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRstatus(String rstatus) {
        this.rstatus = rstatus;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setSubagentid(String subagentid) {
        this.subagentid = subagentid;
    }
}
