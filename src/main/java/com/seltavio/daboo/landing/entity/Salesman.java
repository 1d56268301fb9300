/*
 * Holds one salesman or employee record as it arrives in server JSON and passes it between Android
 * components as a Parcelable. Fields marked with JSONField take their JSON key from the
 * annotation. Unmarked fields such as EmpAddress, IsDel or LocationName take fastjson's default
 * names from their getter and setter pairs. Every server value is kept as a String, even flags
 * such as IsDel and IsDisable. The only non-String field is the boolean isChecked.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Salesman extends BaseBean {
	/**
	 * Android finds a Parcelable's creator by looking up a public static field named exactly
	 * CREATOR, so this field must keep that name and type. The bean class is passed to
	 * BaseBean.Creator.
	 */
	public static final Parcelable.Creator<Salesman> CREATOR = new BaseBean.Creator<Salesman>(Salesman.class);
	/**
	 * The annotation binds the capitalised JSON key "CreateTime" to the lower-camel field.
	 * Renaming the field then leaves the JSON mapping unchanged.
	 */
	@JSONField(name="CreateTime")
	private String createTime;
	@JSONField(name="Email")
	private String Email;
	/**
	 * No annotation here, unlike Email just above. Its JSON name therefore comes from
	 * getEmpAddress and setEmpAddress, so renaming those accessors changes the mapping.
	 */
	private String EmpAddress;
	@JSONField(name="EmpID")
	private String empID;
	@JSONField(name="EmpLevel")
	private String empLevel;
	@JSONField(name="EmpName")
	private String empName;
	private String IsDel;
	private String IsDimission;
	private String IsDisable;
	private String LocationID;
	private String LocationName;
	@JSONField(name="MobilePhone")
	private String mobilePhone;
	@JSONField(name="ParentID")
	private String parentID;
	@JSONField(name="Type")
	private String type;

	/**
	 * AgentID has no annotation, so its binding depends on the getAgentID and setAgentID accessor
	 * names, like the other unmarked fields.
	 */
	private String AgentID;
	@JSONField(name="authCode")
	private String authCode;
	
	/**
	 * Defaults to false. Its accessors are isChecked and setChecked, not getIsChecked, so the
	 * derived property name differs from the field name.
	 */
	private boolean isChecked;

	
	public String getAgentID() {
		return AgentID;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEmail() {
		return Email;
	}

	public String getEmpAddress() {
		return EmpAddress;
	}

	public String getEmpID() {
		return empID;
	}

	public String getEmpLevel() {
		return empLevel;
	}

	public String getEmpName() {
		return empName;
	}

	public String getIsDel() {
		return IsDel;
	}

	public String getIsDimission() {
		return IsDimission;
	}

	public String getIsDisable() {
		return IsDisable;
	}

	public String getLocationID() {
		return LocationID;
	}

	public String getLocationName() {
		return LocationName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getParentID() {
		return parentID;
	}

	public String getType() {
		return type;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setAgentID(String agentID) {
		AgentID = agentID;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setEmpAddress(String empAddress) {
		EmpAddress = empAddress;
	}

	public void setEmpID(String empID) {
		this.empID = empID;
	}

	public void setEmpLevel(String empLevel) {
		this.empLevel = empLevel;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public void setIsDel(String isDel) {
		IsDel = isDel;
	}

	public void setIsDimission(String isDimission) {
		IsDimission = isDimission;
	}

	public void setIsDisable(String isDisable) {
		IsDisable = isDisable;
	}

	public void setLocationID(String locationID) {
		LocationID = locationID;
	}

	public void setLocationName(String locationName) {
		LocationName = locationName;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
