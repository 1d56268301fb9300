/*
 * Carries a business-detail reply: a Status and one nested BusinessInfo record. fastjson fills
 * BusinessInfo's fields from mostly capitalized JSON keys named in @JSONField, and each class can
 * be re-created from an Android Parcel through its own CREATOR. The classes hold no logic beyond
 * accessors, and getJWDAddress alone turns null into "". Every other getter can return null when
 * its key is missing from the reply.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 商户详情快速返回
 */
public class BusinessDetailBean extends BaseBean {

    /**
     * Android's Parcel looks up a public static field named CREATOR on the class it reads, so each
     * bean declares one built from its own class object, which makes the read yield that exact
     * type.
     */
    public static final Parcelable.Creator<BusinessDetailBean> CREATOR = new BaseBean.Creator<BusinessDetailBean>(BusinessDetailBean.class);

    /**
     * Null when the reply has no data object, so reads through getData() need a null check first.
     */
    private BusinessInfo data;
    private Status status;

    public BusinessInfo getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(BusinessInfo data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Static, so an instance can be made from BusinessInfo.class alone without an enclosing
     * BusinessDetailBean. It is also a BaseBean with its own CREATOR, so it can be parcelled on
     * its own.
     */
    public static class BusinessInfo extends BaseBean {

        public static final Parcelable.Creator<BusinessInfo> CREATOR = new BaseBean.Creator<BusinessInfo>(BusinessInfo.class);

        @JSONField(name = "Address")
        private String address;
        private String AuditStatus;
        @JSONField(name = "BusinessAccount")
        private String businessAccount;
        @JSONField(name = "BusinessCategory")
        private String businessCategory;
        @JSONField(name = "BusinessID")
        private String businessID;
        @JSONField(name = "BusinessName")
        private String businessName;
        @JSONField(name = "CategoryStr")
        private String categoryStr;
        @JSONField(name = "Contact")
        private String contact;
        @JSONField(name = "ExpandName")
        private String expandName;
        private String IsMyGroup;
        private String JWDAddress;
        @JSONField(name = "Latitude")
        private String latitude;
        @JSONField(name = "ListFrontImage")
        private List<String> listFrontImage;
        @JSONField(name = "ListTrimImage")
        private List<String> listTrimImage;
        @JSONField(name = "LocationID")
        private String locationID;
        @JSONField(name = "LocationStr")
        private String locationStr;
        @JSONField(name = "Longitude")
        private String longitude;
        @JSONField(name = "ReferMobile")
        private String referMobile;
        @JSONField(name = "Remark")
        private String remark;
        @JSONField(name = "StatusName")
        private String statusName;
        @JSONField(name = "Tel")
        private String tel;

        public String getAddress() {
            return address;
        }

        public String getAuditStatus() {
            return AuditStatus;
        }

        public String getBusinessAccount() {
            return businessAccount;
        }

        public String getBusinessCategory() {
            return businessCategory;
        }

        public String getBusinessID() {
            return businessID;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getCategoryStr() {
            return categoryStr;
        }

        public String getContact() {
            return contact;
        }

        public String getExpandName() {
            return expandName;
        }

        public String getIsMyGroup() {
            return IsMyGroup;
        }

        /**
         * Example: a reply without the key gives "" here but null from getAddress(), so this one
         * value can be displayed or concatenated without a null check.
         */
        public String getJWDAddress() {
            return JWDAddress == null ? "" : JWDAddress;
        }

        public String getLatitude() {
            return latitude;
        }

        public List<String> getListFrontImage() {
            return listFrontImage;
        }

        public List<String> getListTrimImage() {
            return listTrimImage;
        }

        public String getLocationID() {
            return locationID;
        }

        public String getLocationStr() {
            return locationStr;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getReferMobile() {
            return referMobile;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTel() {
            return tel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Parameter auditStatus differs from field AuditStatus only in case, which is why no this.
         * is needed. Giving both the same name without adding this. would assign the parameter to
         * itself.
         */
        public void setAuditStatus(String auditStatus) {
            AuditStatus = auditStatus;
        }

        public void setBusinessAccount(String businessAccount) {
            this.businessAccount = businessAccount;
        }

        public void setBusinessCategory(String businessCategory) {
            this.businessCategory = businessCategory;
        }

        public void setBusinessID(String businessID) {
            this.businessID = businessID;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setCategoryStr(String categoryStr) {
            this.categoryStr = categoryStr;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setExpandName(String expandName) {
            this.expandName = expandName;
        }

        public void setIsMyGroup(String isMyGroup) {
            IsMyGroup = isMyGroup;
        }

        /**
         * Here parameter and field share the name JWDAddress, so the this. prefix is what makes
         * the value reach the field.
         */
        public void setJWDAddress(String JWDAddress) {
            this.JWDAddress = JWDAddress;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * Keeps a reference to the caller's list, not a copy, so later changes to that list show
         * through getListFrontImage. The same holds for setListTrimImage.
         */
        public void setListFrontImage(List<String> listFrontImage) {
            this.listFrontImage = listFrontImage;
        }

        public void setListTrimImage(List<String> listTrimImage) {
            this.listTrimImage = listTrimImage;
        }

        public void setLocationID(String locationID) {
            this.locationID = locationID;
        }

        public void setLocationStr(String locationStr) {
            this.locationStr = locationStr;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setReferMobile(String referMobile) {
            this.referMobile = referMobile;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

}
