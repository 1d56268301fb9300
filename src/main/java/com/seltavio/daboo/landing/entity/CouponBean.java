/*
 * Binds a coupon entry's BusinessID, BusinessName and ExceptionTime keys to lower-camel fields
 * through fastjson's @JSONField. The time stays an unparsed string.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CouponBean extends BaseBean {

    public static final Parcelable.Creator<CouponBean> CREATOR = new BaseBean.Creator<CouponBean>(CouponBean.class);

    @JSONField(name = "BusinessID")
    private String businessID;
    @JSONField(name = "BusinessName")
    private String businessName;
    /**
     * Renaming the field is harmless, but the annotation string must keep matching the server's
     * key for the value to be filled.
     */
    @JSONField(name = "ExceptionTime")
    private String exceptionTime;

    public String getBusinessID() {
        return businessID;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getExceptionTime() {
        return exceptionTime;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setExceptionTime(String exceptionTime) {
        this.exceptionTime = exceptionTime;
    }
}
