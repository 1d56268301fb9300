/*
 * Holds one balance entry as four strings, balance, incomeexpenses, time and type. None carry
 * annotations, so any JSON binding rests on their names.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

public class ProxyBalance extends BaseBean {


    /**
     * Uses the diamond form of the creator, so the type argument is inferred as ProxyBalance from
     * the field's declared type.
     */
    public static final Parcelable.Creator<ProxyBalance> CREATOR = new Creator<>(ProxyBalance.class);

    private String balance;
    private String incomeexpenses;
    private String time;
    private String type;

    public String getBalance() {
        return balance;
    }

    public String getIncomeexpenses() {
        return incomeexpenses;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIncomeexpenses(String incomeexpenses) {
        this.incomeexpenses = incomeexpenses;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
