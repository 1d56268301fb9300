/*
 * Mutable carrier for a merchant-list query: a target address plus text filters (city,
 * coordinates, state, ordering, exception flag, free text) and two integer paging values. It does
 * no validation or encoding; callers fill it through setters and read it back through getters.
 */
package com.seltavio.daboo.landing.entity;

/**
 * 商户列表的查询条件：url 为查询地址，其余为查询参数
 */
public class QueryCondition {
	/**
	 * Kept apart from the parameter fields below; every string field stays null until its setter
	 * is called.
	 */
	private String url;
	private String City;
	private String CityId;
	private String Lon;
	private String Lat;
	private String SelfAll;
	private String State;
	private String OrderType;
	private String IsException;
	private String Content;
	/**
	 * Both paging values are plain ints that default to 0 until set, and nothing here checks their
	 * range.
	 */
	private int PageSize;
	private int CurrentPage;

	public String getUrl() {
		return url;
	}

	public String getCity() {
		return City;
	}

	public String getCityId() {
		return CityId;
	}

	public String getLon() {
		return Lon;
	}

	public String getLat() {
		return Lat;
	}

	public String getSelfAll() {
		return SelfAll;
	}

	public String getState() {
		return State;
	}

	public String getOrderType() {
		return OrderType;
	}

	public String getIsException() {
		return IsException;
	}

	public String getContent() {
		return Content;
	}

	public int getPageSize() {
		return PageSize;
	}

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public void setLon(String lon) {
		Lon = lon;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public void setSelfAll(String selfAll) {
		SelfAll = selfAll;
	}

	public void setState(String state) {
		State = state;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public void setIsException(String isException) {
		IsException = isException;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}
}
