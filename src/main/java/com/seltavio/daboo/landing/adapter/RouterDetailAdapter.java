/*
 * Shows router detail rows with a MAC, a bound user name and an action button, and hands clicks
 * out to the owner. A tap on the row container sends that row's MAC to the PageCallback. A tap on
 * the action button posts the row position to the Handler. Both fields are package-visible so the
 * listener classes can reach them.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.entity.RouterDetailBean;

import java.util.List;

public class RouterDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	private List<RouterDetailBean> routerDetails;
	
	Handler handler;
	PageCallback callback;

	public RouterDetailAdapter(Context context, List<RouterDetailBean> details, Handler handler, PageCallback callback) {
		this.context = context;
		this.routerDetails = details;
		this.handler = handler;
		this.inflater = LayoutInflater.from(this.context);
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return routerDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return routerDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup group) {
		RecordHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_router_list, null);
			holder = new RecordHolder(this);
			
			holder.container = (LinearLayout) contentView.findViewById(R.id.operation_container);
			holder.firstText = (TextView) contentView.findViewById(R.id.operation_mac);
			holder.secondText = (TextView) contentView.findViewById(R.id.operation_username);
			holder.actionButton = (ImageButton) contentView.findViewById(R.id.operation_status);
			contentView.setTag(holder);
		} else {
			holder = (RecordHolder) contentView.getTag();
		}

		if (holder != null) {
			RouterDetailBean detail = routerDetails.get(position);
			// Listeners are replaced on every bind, not only when a row is inflated. A recycled
			// row must report the detail and position it shows now, not the ones it was first
			// built for.
			holder.container.setOnClickListener(new BindClickListener(this, detail));
			
			holder.firstText.setText(detail.getMac());
			
			String username = detail.getName();
			// An empty or null name shows a fixed unbound label instead of blank text.
			if (TextUtils.isEmpty(username)) {
				holder.secondText.setText("未绑定");
			} else {
				holder.secondText.setText(username);
			}
			

			holder.actionButton.setOnClickListener(new PositionClickListener(this, position));
		
		}
		return contentView;
	}
}
