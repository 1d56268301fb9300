/*
 * Lists Cmac entries, showing each entry's identifier and a coloured status label taken from its
 * result text. Rows are recycled through a CmacViewHolder kept in the view tag. The list passed to
 * the constructor is read directly by position.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.Cmac;

import java.util.List;

public class CmacListAdapter extends BaseAdapter {
	private Context context;
	private List<Cmac> cmacs;
	
	private LayoutInflater inflater;

	public CmacListAdapter(Context context, List<Cmac> cmacs) {
		this.context = context;
		this.cmacs = cmacs;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return cmacs.size();
	}

	@Override
	public Object getItem(int position) {
		return cmacs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup group) {
		CmacViewHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_cmac, null);
			holder = new CmacViewHolder(this);
			holder.cmacView = (TextView) contentView.findViewById(R.id.text_cmac);
			holder.statusView = (TextView) contentView.findViewById(R.id.text_cmac_status);
			contentView.setTag(holder);
		} else {
			holder = (CmacViewHolder) contentView.getTag();
		}
		
		if (holder != null) {
			Cmac cmac = cmacs.get(position);
			holder.cmacView.setText(cmac.getCmac());
			// Only an exact match of the result with the fixed expected text gives the green
			// label. Any other value gives the red label. A null result throws a
			// NullPointerException, because equals is called on it.
			if(cmac.getResult().equals("可以上网")) {
				holder.statusView.setText("连网正常");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green));
			} else {
				holder.statusView.setText("未打开大博app");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
			}
		}
		
		return contentView;
	}
}
