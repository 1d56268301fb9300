/*
 * Holds one business entry with address, name, id and creation time as plain strings, plus a
 * boolean checked flag. None of the fields carry @JSONField, so any JSON binding relies on their
 * names.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class BusinessEntity extends BaseBean {


    public static final Parcelable.Creator<BusinessEntity> CREATOR = new Creator<BusinessEntity>(BusinessEntity.class);

    private String Address;
    private String CreateTime;
    private String BusinessName;
    private String BusinessID;
    /**
     * Primitive, so it starts false and can never be null, unlike the String fields beside it.
     */
    private boolean checked;

    public String getAddress() {
        return Address;
    }

    public String getBusinessID() {
        return BusinessID;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBusinessID(String businessID) {
        BusinessID = businessID;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
