/*
 * Lists RouterHeart records, each row showing a time and the request, pass and black counts. The
 * list passed in is read by position on every bind. Rows reuse a RouterHeartViewHolder held in the
 * view tag.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.RouterHeart;

import java.util.List;

public class RouterHeartAdapter extends BaseAdapter {
	private Context context;
	
	private List<RouterHeart> heartList;
	private LayoutInflater inflater;
	
	public RouterHeartAdapter(Context context, List<RouterHeart> heartList) {
		this.context = context;
		this.heartList = heartList;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return heartList.size();
	}

	@Override
	public Object getItem(int position) {
		return heartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup group) {
		RouterHeartViewHolder holder = null;
		// Inflating the row and looking up its four text views happens once per new row. Recycled
		// rows take the holder from the tag, which avoids repeated findViewById calls while
		// scrolling.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.item_router_heart, null);
			holder = new RouterHeartViewHolder(this);
			
			holder.timeView = (TextView) contentView.findViewById(R.id.router_heart_time);
			holder.requestCountView = (TextView) contentView.findViewById(R.id.router_heart_request_count);
			holder.passCountView = (TextView) contentView.findViewById(R.id.router_heart_pass_count);
			holder.blackCountView = (TextView) contentView.findViewById(R.id.router_heart_black_count);
			
			contentView.setTag(holder);
		} else {
			holder = (RouterHeartViewHolder) contentView.getTag();
		}
		// All four views are set on each bind, so a recycled row never keeps values from the
		// record it showed before.
		if (holder != null) {
			RouterHeart heart = heartList.get(position);
			holder.timeView.setText(heart.getTime());
			holder.requestCountView.setText(heart.getRequestcount());
			holder.passCountView.setText(heart.getPasscount());
			holder.blackCountView.setText(heart.getBlackcount());
		}
		return contentView;
	}

}
