/*
 * Keeps three server values as raw strings: the getters hand back exactly what was set, null
 * included, so any comparison against known values happens in the callers.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * 充值, 保证金状态
 */
public class ChargeCash extends BaseBean {

    public static Parcelable.Creator<ChargeCash> CREATOR = new Creator<ChargeCash>(ChargeCash.class);

    private String DepositImageUrl;
    private String DepositPayType;
    /**
     * Status here is a plain String, not the Status type that several other beans in this package
     * use.
     */
    private String Status;

    public String getDepositImageUrl() {
        return DepositImageUrl;
    }

    public String getDepositPayType() {
        return DepositPayType;
    }

    public String getStatus() {
        return Status;
    }

    public void setDepositImageUrl(String depositImageUrl) {
        DepositImageUrl = depositImageUrl;
    }

    public void setDepositPayType(String depositPayType) {
        DepositPayType = depositPayType;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
