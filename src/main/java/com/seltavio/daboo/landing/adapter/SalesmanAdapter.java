/*
 * Lists Salesman entries with a name, a phone number and a coloured role label, and supplies a
 * SalesmanFilter. The list field is package-visible because the filter swaps it in publishResults
 * and then reports through the ToggleCallback, which is also shared with the filter. The filter is
 * created on the first getFilter call and reused after that.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.ToggleCallback;
import com.seltavio.daboo.landing.entity.Salesman;

import java.util.List;

public class SalesmanAdapter extends BaseAdapter implements Filterable {
	List<Salesman> salesmen;
	ToggleCallback callback;
	
	private Context context;
	private LayoutInflater inflater;
	
	private SalesmanFilter filter;

	public SalesmanAdapter(Context context, List<Salesman> salesmen, ToggleCallback callback) {
		this.context = context;
		this.salesmen = salesmen;
		this.inflater = LayoutInflater.from(this.context);
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return salesmen.size();
	}
	
	@Override
	public Filter getFilter() {
		// Only one filter is created per adapter, and repeated getFilter calls return that same
		// instance.
		if (filter == null) {
			filter = new SalesmanFilter(this);
		}
		return filter;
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
	public View getView(int position, View contentView, ViewGroup group) {
		SalesmanViewHolder holder = null;
		// New rows inflate the layout and cache three views in a SalesmanViewHolder set as the
		// tag. Recycled rows read the holder back from the tag.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_salesman, null);
			holder = new SalesmanViewHolder(this);
			
			holder.nameView = (TextView) contentView.findViewById(R.id.salesman_name);
			holder.phoneView = (TextView) contentView.findViewById(R.id.salesman_phone_number);
			holder.levelView = (TextView) contentView.findViewById(R.id.salesman_level);
			
			contentView.setTag(holder);
		} else {
			holder = (SalesmanViewHolder) contentView.getTag();
		}
		if (holder != null) {
			// getCount and this lookup both read the current salesmen field, which the filter may
			// have replaced since the last bind.
			Salesman salesman = salesmen.get(position);
			String level = salesman.getEmpLevel();
			// Level "2" shows the salesman label in red. "3" and any other non-empty level show
			// the installer label in gray. An empty level, name or phone clears that view.
			if (!TextUtils.isEmpty(level)) {
				if (level.equals("2")) {
					holder.levelView.setText(R.string.salesman);
					holder.levelView.setTextColor(context.getResources().getColor(R.color.red));
				} else if (level.equals("3")) {
					holder.levelView.setText(R.string.installer);
					holder.levelView.setTextColor(context.getResources().getColor(R.color.light_gray));
				} else {
					holder.levelView.setText(R.string.installer);
					holder.levelView.setTextColor(context.getResources().getColor(R.color.light_gray));
				}
			} else {
				holder.levelView.setText("");
			}
			
			String name = salesman.getEmpName();
			// Empty text is written instead of skipping the call. Otherwise a recycled row would
			// still show the previous salesman's value.
			if (!TextUtils.isEmpty(name)) {
				holder.nameView.setText(name);
			} else {
				holder.nameView.setText("");
			}
			String phoneNumber = salesman.getMobilePhone();
			if (!TextUtils.isEmpty(phoneNumber)) {
				holder.phoneView.setText(phoneNumber);
			} else {
				holder.phoneView.setText("");
			}
		}
		
		return contentView;
	}
	
}
