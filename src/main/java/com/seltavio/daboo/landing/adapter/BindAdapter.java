/*
 * Shows bound devices, one row per InfoBean with its remark, its rmac, an income action button and
 * a running-status label. getView reuses rows through BindViewHolder and attaches small listener
 * objects that forward row events to the BindActionListener given at construction. The action
 * button's look and behaviour depend on the income status code. Whether a row gets a long-press
 * handler depends on the logged-in user's level, read from the GlobalContext application object.
 */
package com.seltavio.daboo.landing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.BindBean;

import java.util.List;

/**
 * 绑定成功界面被对应的adapter
 * */
public class BindAdapter extends BaseAdapter {

    /**
     * Leaves the list, listener, context and inflater unset; getCount and getView rely on the
     * values that the other constructor sets.
     */
    public BindAdapter() {
       
    }
    
	public BindAdapter(Context context, List<BindBean.InfoBean> bbInfo,
            BindActionListener listener) {

        this.context = context;
        this.infos = bbInfo;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    private List<BindBean.InfoBean> infos;
	/**
	 * Package-private; BindOpenClickListener, BindRetryClickListener, BindRmacClickListener and
	 * BindLongClickListener call it through their owner reference.
	 */
	BindActionListener listener;
    private Context context;
    private LayoutInflater inflater ;

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindViewHolder itemHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_bindsuccess_txt, null);
            itemHolder = new BindViewHolder(this);
            
            itemHolder.container = (LinearLayout) convertView.findViewById( R.id.single_bindSuccess);
            itemHolder.badgeText = (TextView) convertView.findViewById( R.id.badge);
            itemHolder.titleText = (TextView )convertView.findViewById( R.id.title);
            itemHolder.subtitleText = (TextView) convertView.findViewById( R.id.subtitle);
            itemHolder.statusText = (TextView) convertView.findViewById( R.id.state);
            itemHolder.actionButton = (Button) convertView.findViewById( R.id.action);
            
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (BindViewHolder) convertView.getTag();
        }

        if(itemHolder != null){
        
        	BindBean.InfoBean bbBean = infos.get(position);
        	itemHolder.titleText.setText(bbBean.getRemark());
        	itemHolder.subtitleText.setText( bbBean.getRmac() );
        	// A new listener bound to this row's bean is set on every bind, so a recycled row
        	// reports the item it now shows, not the one it showed before.
        	itemHolder.container.setOnClickListener( new BindRmacClickListener(this, bbBean) );
        	
        	// Only users whose employee level is not "3" get the long-press handler. This relies
        	// on the application object being a GlobalContext that holds user info.
        	if( !((GlobalContext)context.getApplicationContext()).getUserInfo().getEmpLevel().equals("3") ){
        		itemHolder.container.setOnLongClickListener( new BindLongClickListener(this, bbBean) );
        	}
        	
            // A null income status becomes "", which falls through to the final else and shows
            // "无收益".
            String statusValue = (bbBean.getIncomestatus() == null ? "" :bbBean.getIncomestatus());
            
            // The badge is hidden first so that a recycled row that last showed status "2" does
            // not keep it; only the "2" branch shows it again.
            itemHolder.badgeText.setVisibility( View.GONE);
            
            // Status "0": a clickable button with the ic_done drawable and text. Tapping it sends
            // this bean to onItemClick through BindOpenClickListener.
            if( statusValue.equals("0")){
            	itemHolder.actionButton.setBackgroundDrawable( context.getResources().getDrawable(R.drawable.ic_done));
        		itemHolder.actionButton.setText( context.getResources().getString( R.string.ic_done));
        		itemHolder.actionButton.setTextColor( context.getResources().getColor( R.color.three));
        		itemHolder.actionButton.setClickable( true);
        		itemHolder.actionButton.setOnClickListener( new BindOpenClickListener(this, bbBean));
            }else if( statusValue.equals("1")){
            	itemHolder.actionButton.setBackgroundDrawable( context.getResources().getDrawable(R.color.btn_thin_white));
            	itemHolder.actionButton.setClickable( false);
        		itemHolder.actionButton.setText( "押金审核中" );
        		itemHolder.actionButton.setTextColor( context.getResources().getColor( R.color.four));
            }else if( statusValue.equals("2")){
            	itemHolder.badgeText.setVisibility( View.VISIBLE);
            	itemHolder.actionButton.setBackgroundDrawable( context.getResources().getDrawable(R.drawable.ic_done));
            	itemHolder.actionButton.setText( context.getResources().getString( R.string.ic_redo));
            	itemHolder.actionButton.setTextColor( context.getResources().getColor( R.color.three));
            	itemHolder.actionButton.setClickable( true);
        		itemHolder.actionButton.setOnClickListener( new BindRetryClickListener(this, bbBean));
            }else if( statusValue.equals("3")){
            	itemHolder.actionButton.setBackgroundDrawable( context.getResources().getDrawable( R.color.btn_thin_white));
        		itemHolder.actionButton.setText( "已开通3元收益" );
        		itemHolder.actionButton.setTextColor( context.getResources().getColor( R.color.one));
        		itemHolder.actionButton.setClickable( false );
            }else if( statusValue.equals("4")){
            	itemHolder.actionButton.setBackgroundDrawable( context.getResources().getDrawable( R.color.btn_thin_white));
        		itemHolder.actionButton.setClickable( false );
            	itemHolder.actionButton.setText( "已开通5元收益" );
            	itemHolder.actionButton.setTextColor( context.getResources().getColor( R.color.one));
            }else if( statusValue.equals("6")){
            	itemHolder.actionButton.setBackgroundDrawable( context.getResources().getDrawable( R.color.btn_thin_white));
        		itemHolder.actionButton.setClickable( false );
            	itemHolder.actionButton.setText( "股权收益云碟" );
            	itemHolder.actionButton.setTextColor( context.getResources().getColor( R.color.one));
            }else{
            	itemHolder.actionButton.setBackgroundDrawable( context.getResources().getDrawable( R.color.btn_thin_white));
        		itemHolder.actionButton.setClickable( false );
            	itemHolder.actionButton.setText( "无收益" );
            	itemHolder.actionButton.setTextColor( context.getResources().getColor( R.color.zeroed));
            }
                  
            // The running status is a separate field. "正常" is shown as normal, and any other
            // non-empty value as abnormal. A null or empty status clears the text.
            statusValue = bbBean.getStatus();
            if( !TextUtils.isEmpty(statusValue) ){
            	if( statusValue.equals("正常") ){
            		itemHolder.statusText.setTextColor( context.getResources().getColor( R.color.one));
            		itemHolder.statusText.setText("运行正常");
            	}else{
            		itemHolder.statusText.setTextColor( context.getResources().getColor( R.color.four));
            		itemHolder.statusText.setText("运行异常");
            	}
            }else{
            	itemHolder.statusText.setText("");
            }
        }
        return convertView;
    }
}
