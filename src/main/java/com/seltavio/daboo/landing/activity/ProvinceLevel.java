/*
 * Holds one entry of the area picker's level stack: a display name used as the title and a code
 * used to load child areas.
 */
package com.seltavio.daboo.landing.activity;

class ProvinceLevel {

	private String name;
	private String code;
	final ProvinceChoose owner;
	ProvinceLevel(ProvinceChoose owner){
		this.owner=owner;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
