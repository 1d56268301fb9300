/*
 * Lets the user tick merchants in a list and turn the ticked ones into a string of IDs for a
 * transfer page. A caller fills the shared businesses list through setBusinesses. onCreateView
 * binds the widgets, and onActivityCreated puts an adapter over that same list object, so later
 * edits only need notifyDataSetChanged. The select-all row flips every entry's checked flag. The
 * transfer button joins the checked IDs, stores them for getTransferIds, then asks the navigator
 * for the "turnOver" view. Hiding the fragment clears all selection and empties the list.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.BusinessEntityAdapter;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.entity.BusinessEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：商户转移
 */
public class BusinessTransferFragment extends BaseFragment  implements View.OnClickListener {
	
	/**
	 * 列表
	 */
	private ListView listView;
	
	private Button transferButton;
	
	/**
	 * 全选布局
	 */
	private LinearLayout selectAllLayout;
	
	/**
	 * Comma-separated IDs of the checked merchants, written by the transfer click and exposed
	 * through getTransferIds.
	 */
	private String transferIds;
	
	ImageView selectAllIcon;
	
	TextView selectedCountText;
	
	BusinessEntityAdapter adapter;
	
	private PageCallback navigator;
	
	/**
	 * Number shown in the selection label; only the select-all toggle and hiding set it, either to
	 * the list size or to zero.
	 */
	int selectedCount = 0;
	
	/**
	 * Select-all state; each tap on the select-all row inverts it.
	 */
	boolean allSelected = false;
	
	public String getTransferIds() {
		return transferIds;
	}


	public void setNavigator(PageCallback navigator) {
		this.navigator = navigator;
	}


	public void setTransferIds(String transferIds) {
		this.transferIds = transferIds;
	}

	/**
	 * One list instance for the fragment's life: setBusinesses and onHiddenChanged change its
	 * contents rather than replacing it, so the adapter built over it keeps seeing current data.
	 */
	List<BusinessEntity> businesses = new ArrayList<BusinessEntity>();

	private AdapterView.OnItemClickListener itemClickListener = new BusinessTransferItemClickListener(this);
			
	/**
	 * A null argument leaves the current list untouched; otherwise the entries are copied in,
	 * without notifying the adapter.
	 */
	public void setBusinesses(List<BusinessEntity> businesses) {
		if(businesses != null){
			this.businesses.clear();
			this.businesses.addAll(businesses);
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		adapter = new BusinessEntityAdapter(getActivity(), businesses);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		selectAllLayout.setOnClickListener(this);
		transferButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all_layout:
			// With three merchants, a first tap sets allSelected true and the count to 3; a second
			// tap sets it false and the count to 0.
			allSelected = !allSelected;
			if(allSelected){
				selectedCount = businesses.size();
				selectAllIcon.setImageResource(R.drawable.ico_item_select);
			}else{
				selectedCount = 0;
				selectAllIcon.setImageResource(R.drawable.ico_item_unselect);
			}
			
			for (int i = 0; i < businesses.size(); i++) {
				businesses.get(i).setChecked(allSelected);
			}
			selectedCountText.setText("已选择"+selectedCount+"个商户");
			adapter.notifyDataSetChanged();
			
			break;

		case R.id.transfer:
			// Checked merchants with a null or empty ID are skipped, so a selection can still
			// produce nothing to transfer.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < businesses.size(); i++) {
				if(businesses.get(i).isChecked()){
					String id = businesses.get(i).getBusinessID();
					if(!TextUtils.isEmpty(id)){
						sb.append(id+",");
					}
				}
			}
			if(sb.length()>0){
				// Drops the trailing comma: IDs a and b build "a,b," and become "a,b".
				String ids = sb.substring(0, sb.length()-1);
				Log.i("empLoyeeBusinessFragment",ids);
				// Stored before the view change, so getTransferIds already returns the new IDs
				// once the navigator switches to "turnOver".
				setTransferIds(ids);
				navigator.changeView("turnOver");
			}else{
				// The toast asks the user to choose the merchants to transfer.
				toast("请选择要转移的商户");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.employee_business_layout, null);

		listView = (ListView)view.findViewById(R.id.business_list);
		selectAllLayout = (LinearLayout)view.findViewById(R.id.select_all_layout);
		selectAllIcon = (ImageView)view.findViewById(R.id.select_all_icon);
		selectedCountText = (TextView)view.findViewById(R.id.selected_business_count);
		transferButton = (Button)view.findViewById(R.id.transfer);

		return view;

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only hiding resets state: checks, icon, a zero count label and the list itself are
		// cleared, so the next showing starts empty until setBusinesses refills it.
		if(hidden){
			allSelected = false;
			for (int i = 0; i < businesses.size(); i++) {
				businesses.get(i).setChecked(false);
			}
			selectAllIcon.setImageResource(R.drawable.ico_item_unselect);
			selectedCount = 0;
			selectedCountText.setText("已选择"+selectedCount+"个商户");
			businesses.clear();
			adapter.notifyDataSetChanged();
		}
	}
	
	
}
