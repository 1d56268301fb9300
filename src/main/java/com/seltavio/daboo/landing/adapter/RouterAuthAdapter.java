/*
 * Lists router authentication records, one row per RouterAuth, showing its time split over two
 * lines, its cmac and a result label. Rows are reused through a RouterAuthViewHolder stored as
 * each row's tag.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.entity.RouterAuth;

import java.util.List;

/**
 * 获取路由mac与时间Adapter
 * */
public class RouterAuthAdapter extends BaseAdapter{

	public RouterAuthAdapter(Context context, List<RouterAuth> items) {
		this.context = context ;
		this.auths = items ;
		this.inflater = LayoutInflater.from( this.context );
		
	}
	
	private Context context;
    private List<RouterAuth> auths;
    private LayoutInflater inflater;
    
	@Override
	public int getCount() {
		return auths.size();
	}

	@Override
	public Object getItem(int position) {
		return auths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouterAuthViewHolder holder;
		
		if(convertView ==null){
			holder = new RouterAuthViewHolder(this);
			convertView = inflater.inflate( R.layout.single_ipinfo_txt, null);
			holder.timeText = (TextView) convertView .findViewById(R.id.time);
	        holder.macText = (TextView) convertView .findViewById(R.id.mac);
	        holder.resultText = (TextView) convertView .findViewById(R.id.result);
	        
	        convertView.setTag( holder );
		}else{
			holder = (RouterAuthViewHolder) convertView.getTag();
		}
		
		if(holder != null){
	        
	        RouterAuth auth = auths.get(position);
	        
	        
	        // The time must be non-null and at least 10 characters long, or substring throws.
	        String date = auth.getTime();
            // The first 10 characters go on the first line and the rest on the second, so a
            // 19-character time becomes lines of 10 and 9 characters.
            String dateStr = date.substring(0, 10) +"\n"+
            				date.substring(10, date.length()) ;
	        holder.timeText.setText( dateStr );
	        holder.macText.setText( auth.getCmac() );
	        
	        // Only result "1" counts as success, shown in colour two; any other value gets the
	        // failure text in colour four. The result must be non-null.
	        if( auth.getResult().equals("1")){
	            holder.resultText.setText( "连网成功");
	            holder.resultText.setTextColor( context.getResources().getColor(R.color.two));
	        }else{
	        	holder.resultText.setText( "未打开大博app");
	        	holder.resultText.setTextColor( context.getResources().getColor(R.color.four));

	        }
		}
		return convertView;
	}
	
	

}
