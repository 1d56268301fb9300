/*
 * Maps one router summary from the JSON keys BAddress, BDistance, BID, BName, DownloadToday,
 * DownloadTotal, RMac and RouterStatus onto lower-case fields through @JSONField. Every value is
 * kept as a string.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class RounterBean extends BaseBean {

    public static final Parcelable.Creator<RounterBean> CREATOR = new BaseBean.Creator<RounterBean>(RounterBean.class);
    @JSONField(name = "BAddress")
    private String baddress;
    @JSONField(name = "BDistance")
    private String bdistance;
    @JSONField(name = "BID")
    private String bid;
    @JSONField(name = "BName")
    private String bname;
    /**
     * Download counts arrive as strings, so numeric use needs parsing by the caller, and the field
     * is null when the key is absent.
     */
    @JSONField(name = "DownloadToday")
    private String downloadToday;
    @JSONField(name = "DownloadTotal")
    private String downloadTotal;
    /**
     * Field and key differ here: JSON RMac fills routerId, so getRouterId returns the RMac value,
     * and searching the Java code for RMac finds only this annotation.
     */
    @JSONField(name = "RMac")
    private String routerId;
    @JSONField(name = "RouterStatus")
    private String routerStatus;

    public String getBaddress() {
        return baddress;
    }

    public String getBdistance() {
        return bdistance;
    }

    public String getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }

    public String getDownloadToday() {
        return downloadToday;
    }

    public String getDownloadTotal() {
        return downloadTotal;
    }

    public String getRouterId() {
        return routerId;
    }

    public String getRouterStatus() {
        return routerStatus;
    }

    public void setBaddress(String baddress) {
        this.baddress = baddress;
    }

    public void setBdistance(String bdistance) {
        this.bdistance = bdistance;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public void setDownloadToday(String downloadToday) {
        this.downloadToday = downloadToday;
    }

    public void setDownloadTotal(String downloadTotal) {
        this.downloadTotal = downloadTotal;
    }

    public void setRouterId(String routerId) {
        this.routerId = routerId;
    }

    public void setRouterStatus(String routerStatus) {
        this.routerStatus = routerStatus;
    }
}
