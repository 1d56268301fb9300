/*
 * Caches the check icon, name and address views of one business entity row, with a reference to
 * the adapter that built it.
 */
package com.seltavio.daboo.landing.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商家实体列表UI辅助项
 * 
 */
public class BusinessEntityViewHolder {
	public BusinessEntityViewHolder(BusinessEntityAdapter owner) {
		this.owner = owner;
	}

	final BusinessEntityAdapter owner;
	public ImageView checkIcon;
	public TextView nameText;
	public TextView addressText;
}
