/*
 * Backs a checkable list of BusinessEntity items, each row showing a check mark, a name and an
 * address. Rows are inflated only when no recycled view is given, and each carries a
 * BusinessEntityViewHolder as its tag. For a non-null entity every view is rewritten on each bind,
 * so a recycled row shows only the current entity.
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
import com.seltavio.daboo.landing.entity.BusinessEntity;

import java.util.List;

public class BusinessEntityAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list itself, so a change to an entity's checked state there shows after
	 * notifyDataSetChanged.
	 */
	public BusinessEntityAdapter(Context context, List<BusinessEntity> entities) {
		this.context = context;
		this.entities = entities;
		this.inflater = LayoutInflater.from( this.context);
	}

	private Context context ;
	private List<BusinessEntity> entities;
	private LayoutInflater inflater;
	private boolean selectionMode = false;

	@Override
	public int getCount() {
		return this.entities.size();
	}

	@Override
	public Object getItem(int id) {
		return this.entities.get(id);
	}
	
	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int id, View convertView, ViewGroup parent) {
		
		BusinessEntityViewHolder holder;
		if(convertView == null ){
			holder = new BusinessEntityViewHolder( this );
			convertView = this.inflater.inflate( R.layout.single_businesslist_txt, null);
			holder.checkIcon = (ImageView) convertView.findViewById( R.id.businessListCheckedIcon );
			holder.nameText = (TextView) convertView.findViewById( R.id.businessListName );
			holder.addressText =(TextView) convertView.findViewById( R.id.businessListAddress);
			convertView.setTag( holder );
		}else{
			holder = (BusinessEntityViewHolder) convertView.getTag();
		}
		
		if( holder != null){
			
			BusinessEntity entiy = this.entities.get(id);
			if(entiy != null){
				// An unchecked row gets the translucent_1x1 drawable instead of having the icon
				// hidden, so the icon view keeps its place in the row.
				if( entiy.isChecked()){
					holder.checkIcon.setImageResource( R.drawable.ic_check_mark );
				}else{
					holder.checkIcon.setImageResource( R.drawable.translucent_1x1 );
				}
				
				// A null name or address clears the text, so a recycled row never keeps stale
				// text.
				if(entiy.getBusinessName() != null){
					holder.nameText.setText( entiy.getBusinessName() );
				}else{
					holder.nameText.setText( "" );
				}
				
				if(entiy.getAddress() != null){
					holder.addressText.setText( entiy.getAddress() );
				}else{
					holder.addressText.setText( "" );
				}
	                
			}
			
		}
		
		return convertView;
	}
	
	

}
