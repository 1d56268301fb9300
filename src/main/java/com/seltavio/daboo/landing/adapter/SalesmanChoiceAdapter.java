/*
 * Adapts a list of Salesman to single-choice rows. Each row shows the salesman's name and mobile
 * phone, and the checked salesman gets a check-mark icon.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.Salesman;

import java.util.List;

/**
 * Lists salesmen to choose one from: name, phone, and a check mark on the one whose isChecked is
 * true (SalesmanItemClickListener keeps exactly one checked). Rows use the single-choice row of
 * BusinessEntityAdapter.
 */
public class SalesmanChoiceAdapter extends BaseAdapter {
	/**
	 * Held by reference, so a change to an element's isChecked shows once the list view redraws
	 * the rows.
	 */
	private List<Salesman> salesmen;
	private LayoutInflater inflater;

	public SalesmanChoiceAdapter(Context context, List<Salesman> salesmen) {
		this.salesmen = salesmen;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return salesmen.size();
	}

	@Override
	public Object getItem(int position) {
		return salesmen.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still holds its old icon, but the icon is set on every call, to a
		// transparent image when unchecked, so a reused row never shows a stale mark.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.single_businesslist_txt, null);
		}
		Salesman salesman = salesmen.get(position);
		((ImageView) convertView.findViewById(R.id.businessListCheckedIcon)).setImageResource(
				salesman.isChecked() ? R.drawable.ic_check_mark : R.drawable.translucent_1x1);
		((TextView) convertView.findViewById(R.id.businessListName)).setText(salesman.getEmpName());
		((TextView) convertView.findViewById(R.id.businessListAddress)).setText(salesman.getMobilePhone());
		return convertView;
	}
}
