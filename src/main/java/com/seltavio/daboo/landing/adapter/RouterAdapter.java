/*
 * Lists router entries in one of two layouts, chosen by the detailed flag. The detailed layout
 * shows name, MAC, today's count and total count; the compact layout shows name, address and a
 * formatted distance. The adapter owns its list, created empty in the constructor, and
 * replaceRouters and appendRouters both notify the view after changing it. setDetailed does not
 * notify, so a mode change shows on the next redraw.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.RounterBean;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class RouterAdapter extends BaseAdapter {
	
	private boolean detailed = true;
	private boolean enabledFlag = true;
	
	private Context context;
	private List<RounterBean> routers;


	public RouterAdapter(Context context) {
		this.context = context;
		this.routers = new ArrayList<RounterBean>();
	}
	
	/**
	 * Clears the owned list and copies the new entries into it, so later changes to the caller's
	 * list do not reach the adapter. A null argument leaves the adapter empty.
	 */
	public void replaceRouters(List<RounterBean> newRouters) {
		if (routers != null) {
			routers.clear();
		}
		if (newRouters != null) {
			routers.addAll(newRouters);
		}
		notifyDataSetChanged();
	}
	
	public void setDetailed(boolean flag) {
		this.detailed = flag;
	}
	
	public boolean isDetailed() {
		return detailed;
	}
	
	/**
	 * Adds to the end of the current list. A null or empty argument adds nothing, but the view is
	 * still notified.
	 */
	public void appendRouters(List<RounterBean> newRouters) {
		if (newRouters != null && newRouters.size() > 0) {
			routers.addAll(newRouters);
		}
		notifyDataSetChanged();
	}
	
	public void setOrderById(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	@Override
	public int getCount() {
		return routers == null ? 0 : routers.size();
	}

	@Override
	public Object getItem(int position) {
		return routers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View contentVew, ViewGroup parent) {
		RouterViewHolder holder = null;
		if (contentVew == null) {
			contentVew = LayoutInflater.from(context).inflate(R.layout.item_router, null);
			holder = new RouterViewHolder(this);
			
			holder.container = (LinearLayout) contentVew.findViewById(R.id.router_container);
			holder.nameView = (TextView) contentVew.findViewById(R.id.router_name);
			holder.countView = (TextView) contentVew.findViewById(R.id.router_count);
			holder.distanceView = (TextView) contentVew.findViewById(R.id.router_distance);
			holder.addressView = (TextView) contentVew.findViewById(R.id.router_address);
			
			contentVew.setTag(holder);
		} else {
			holder = (RouterViewHolder) contentVew.getTag();
		}
		
		RounterBean bean = (RounterBean) this.getItem(postion);

		if (bean != null) {
			// The distance is cleared first because a recycled row may still carry a distance from
			// compact mode. Only the compact branch with a non-null distance sets it again.
			holder.distanceView.setText("");
			if (detailed) {
				String name = bean.getBname();
				if (TextUtils.isEmpty(name)) {
					holder.nameView.setText("未铺机");
					holder.nameView.setTextColor(context.getResources().getColor(R.color.light_gray));
				} else {
					holder.nameView.setText(name);
					holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
				}
				String address = bean.getRouterId();
				holder.addressView.setText("MAC:" + address);
				holder.addressView.setTextColor(context.getResources().getColor(R.color.green));
				
				String totalCount = bean.getDownloadTotal();
				String todayCount = bean.getDownloadToday();
				
				holder.countView.setVisibility(View.VISIBLE);
				
				// Builds the count line in this order: the external-count label, today's count, a
				// fixed suffix with wide spacing, the total-count label, the total, and the suffix
				// again. With today 3 and total 40 it reads label, 3, suffix, label, 40, suffix.
				StringBuilder sb = new StringBuilder();
				sb.append(context.getResources().getString(R.string.daboo_service_external_count));
				sb.append(todayCount);
				sb.append("人　　");
				sb.append(context.getString(R.string.daboo_service_total_count));
				sb.append(totalCount);
				sb.append("人");
				
				holder.countView.setText(sb.toString());

				// The container is hidden in both modes.
				holder.container.setVisibility(View.GONE);
			} else {
				holder.container.setVisibility(View.GONE);

				holder.nameView.setText(bean.getBname());
				holder.nameView.setTextColor(context.getResources().getColor(R.color.green));
				holder.addressView.setText(bean.getBaddress());
				holder.addressView.setTextColor(context.getResources().getColor(R.color.light_gray));

				holder.countView.setVisibility(View.GONE);
				if (bean.getBdistance() != null) {
					// The distance string must parse as a double; a non-numeric value makes
					// Double.valueOf throw NumberFormatException.
					holder.distanceView.setText(NetworkUtils.formatDistance(Double.valueOf(bean.getBdistance()), context));
				}
			}
		}
		return contentVew;
	}

}
