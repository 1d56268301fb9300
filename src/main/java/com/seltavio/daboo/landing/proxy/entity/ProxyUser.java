/*
 * Holds one agent's details and bound bank card as plain strings, with a getter and setter per
 * field that store and return the value unchanged, with no checks or conversion; the class adds no
 * logic of its own beyond what BaseBean provides.
 */
package com.seltavio.daboo.landing.proxy.entity;

import android.os.Parcelable;

import com.seltavio.daboo.landing.entity.BaseBean;

/**
 * 代理商（合伙人）信息及其绑定的银行卡
 */
public class ProxyUser extends BaseBean {
	/**
	 * The Parcelable.Creator Android uses to rebuild a ProxyUser from a Parcel; it is built by
	 * BaseBean.Creator from the class object, so parcelling itself is handled in BaseBean.
	 */
	public static final Parcelable.Creator<ProxyUser> CREATOR = new BaseBean.Creator<ProxyUser>(ProxyUser.class);
	private String UserId;
	private String Username;
	private String Truename;
	private String Mobile;
	private String Address;
	/**
	 * Flag-like values such as IsBuyDaboo and IsBank are kept as text; nothing in this class turns
	 * them into booleans.
	 */
	private String IsBuyDaboo;
	private String IsBank;
	private String Bank;
	private String BankName;
	/**
	 * A String keeps a card number's leading zeros and long digit runs, which a numeric type would
	 * lose or overflow.
	 */
	private String BankNO;
	/**
	 * The bank type, province, city and area are held by id strings; only the city also keeps a
	 * display name.
	 */
	private String BankTypeId;
	private String BankProvinceId;
	private String BankCityId;
	private String BankCityName;
	private String BankAreaId;

	public String getUserId() {
		return UserId;
	}

	public String getUsername() {
		return Username;
	}

	public String getTruename() {
		return Truename;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getAddress() {
		return Address;
	}

	public String getIsBuyDaboo() {
		return IsBuyDaboo;
	}

	public String getIsBank() {
		return IsBank;
	}

	public String getBank() {
		return Bank;
	}

	public String getBankName() {
		return BankName;
	}

	public String getBankNO() {
		return BankNO;
	}

	public String getBankTypeId() {
		return BankTypeId;
	}

	public String getBankProvinceId() {
		return BankProvinceId;
	}

	public String getBankCityId() {
		return BankCityId;
	}

	public String getBankCityName() {
		return BankCityName;
	}

	public String getBankAreaId() {
		return BankAreaId;
	}

	/**
	 * Setters accept any value, null included, and the matching getter returns it as stored.
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUsername(String username) {
		Username = username;
	}

	public void setTruename(String truename) {
		Truename = truename;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setIsBuyDaboo(String isBuyDaboo) {
		IsBuyDaboo = isBuyDaboo;
	}

	public void setIsBank(String isBank) {
		IsBank = isBank;
	}

	public void setBank(String bank) {
		Bank = bank;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public void setBankNO(String bankNO) {
		BankNO = bankNO;
	}

	public void setBankTypeId(String bankTypeId) {
		BankTypeId = bankTypeId;
	}

	public void setBankProvinceId(String bankProvinceId) {
		BankProvinceId = bankProvinceId;
	}

	public void setBankCityId(String bankCityId) {
		BankCityId = bankCityId;
	}

	public void setBankCityName(String bankCityName) {
		BankCityName = bankCityName;
	}

	public void setBankAreaId(String bankAreaId) {
		BankAreaId = bankAreaId;
	}
}
