/*
 * Parcelable selection item holding an id and a name. It is built through the shared BaseBean
 * creator for its class and filled through setters, since it declares no constructor.
 */
package com.seltavio.daboo.landing.entity;

import android.os.Parcelable;

/**
 * 选择项：编号和名称
 */
public class ItemEntity extends BaseBean {
	public static final Parcelable.Creator<ItemEntity> CREATOR = new BaseBean.Creator<ItemEntity>(ItemEntity.class);
	private String ItemId;
	private String ItemName;

	public String getItemId() {
		return ItemId;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}
}
