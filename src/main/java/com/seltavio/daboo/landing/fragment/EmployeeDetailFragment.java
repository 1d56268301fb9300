/*
 * Shows one salesman's details and lets the user change that person's level or open the transfer
 * and leave pages. onActivityCreated reads a Salesman parcel named "salesman" from the host
 * activity's intent and fills the name, phone, location and level rows. It stores the level code
 * as the level row's tag. Tapping the level row opens a two-item menu. RoleDialogClickListener
 * compares the picked ID with that tag, shows a progress dialog and calls updateLevel.
 * RoleUpdateCallback then closes the dialog and, on success, rewrites the tag and label.
 * setNavigator has to run before any button is tapped.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.ItemAdapter;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.entity.ItemEntity;
import com.seltavio.daboo.landing.entity.Salesman;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.MsgItems;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 功能：业务员详情
 */
public class EmployeeDetailFragment extends BaseFragment  implements View.OnClickListener {

	private MsgItems nameItem;
	
	private MsgItems phoneItem;
	
	private MsgItems locationItem;
	
	/**
	 * 权限
	 */
	MsgItems levelItem;
	
	private Button turnOverButton;
	
	private Button leaveOfficeButton;
	
	/**
	 * 页面传递的业务员对象
	 */
	private Salesman salesman = null;
	
	/**
	 * Also read by RoleUpdateCallback, which asks it for a list refresh after a successful level
	 * change.
	 */
	PageCallback navigator;
	
	/**
	 * Parallel to levelIds: index 0 pairs the admin label with "2", index 1 the salesman label
	 * with "3", so both arrays must keep the same length and order.
	 */
	private String[] levelNames = {"管理员", "业务员"}; 
	
	private String[] levelIds = {"2", "3"};
	
	/**
	 * 构建用户等级对象
	 * @return
	 */
	private List<ItemEntity> buildLevelItems(){
		// One ItemEntity per level in array order, so menu position 0 means "2" and position 1
		// means "3".
		List<ItemEntity> items = new ArrayList<ItemEntity>();
		for (int i = 0; i < levelIds.length; i++) {
			ItemEntity item = new ItemEntity();
			item.setItemId(levelIds[i]);
			item.setItemName(levelNames[i]);
			items.add(item);
		}
		return items;
	}
	
	/**
	 * 更新业务员等级
	 */
	void updateLevel(final String empLevel){
		// The POST body carries the employee's ID, the requested level and the salesman's own
		// IsDimission value; the session token goes in a header.
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("EmpID", salesman.getEmpID()));
		nameValuePairs.add(new BasicNameValuePair("EmpLevel", empLevel));
		nameValuePairs.add(new BasicNameValuePair("IsDimission", salesman.getIsDimission()));			
		params.addBodyParameter(nameValuePairs);
		
		String url = "https://service.example/api/EmployeeInfoV2/Update";  
		// The new level is handed to the callback so the level row changes only after the server
		// confirms.
		loadData(HttpMethod.POST, url, params, new RoleUpdateCallback(this, empLevel));
	}
	
	/**
	 * 弹出框
	 */
	private AlertDialog dialog = null;
	
	/**
	 * 显示权限设置对话框
	 */
	private void showLevelDialog(final List<ItemEntity> items){
		// The menu is not stored; a tap on an item goes to RoleDialogClickListener along with the
		// same items list, so positions map back to level IDs.
		ItemAdapter itemAdapter = new ItemAdapter(getActivity(), items);
		AlertDialog.Builder menuDialog = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);  
		menuDialog.setTitle("修改业务员权限");  
		menuDialog.setAdapter(itemAdapter, new RoleDialogClickListener(this, items));
		menuDialog.show();
	}
	
	/**
	 * 隐藏对话框
	 */
	final void dismissDialog(){
		// Does nothing when no progress dialog exists or it is already hidden.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	/**
	 * 创建并显示对话框
	 * @param msg 对话框中显示的文本
	 */
	final void showProgressDialog(String msg){
		// Replaces the field each time, so dismissDialog reaches only the most recent progress
		// dialog.
		dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		// Back and outside touches cannot close it, so it stays until the request callback calls
		// dismissDialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		// The window content is replaced after show(), since an AlertDialog installs its own
		// layout when first shown.
		window.setContentView(R.layout.loading_process_dialog_anim);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView infoText = (TextView)window.findViewById(R.id.tv_load_dialog);
		infoText.setText(msg);
	}
	
	
	public void setNavigator(PageCallback navigator) {
		this.navigator = navigator;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The data comes from the hosting activity's intent, not from fragment arguments.
		android.os.Bundle bundle = getActivity().getIntent().getExtras();
		if(bundle != null){
			salesman = bundle.getParcelable("salesman");
		}
		
		if(salesman != null){
			// Null fields show as empty text.
			nameItem.setRightText(salesman.getEmpName()==null?"":salesman.getEmpName());
			phoneItem.setRightText(salesman.getMobilePhone()==null?"":salesman.getMobilePhone());
			locationItem.setRightText(salesman.getLocationName()==null? "": salesman.getLocationName());
			locationItem.setTag(salesman.getLocationID()==null? "":salesman.getLocationID());
			
			String empLevel = salesman.getEmpLevel();
			// Any non-null level other than "2" shows as salesman and is tagged "3". A null level
			// leaves the row and its tag unset, so any menu choice then counts as a change.
			if(empLevel != null){
				if(empLevel.equals("2")){// 2：管理员，3：业务员
					levelItem.setRightText(R.string.employee_admin_flag);
					levelItem.setTag("2");
				}else{
					levelItem.setRightText(R.string.employee_salesman_flag);
					levelItem.setTag("3");
				}
			}
		}
		turnOverButton.setOnClickListener(this);
		leaveOfficeButton.setOnClickListener(this);
		// Offline, the level row gets no listener and cannot be clicked. For an admin ("2"), both
		// action buttons are also disabled and greyed.
		if(NetworkUtils.isNetworkAvailable(application)){
			levelItem.setClickable(true);
			levelItem.setOnClickListener(this);
		}else{
			levelItem.setClickable(false);
			if(salesman != null && "2".equals(salesman.getEmpLevel())){
				// This has to come after the setOnClickListener calls above, since setting a
				// listener makes a view clickable again.
				turnOverButton.setClickable(false);
				turnOverButton.setBackgroundColor(getResources().getColor(R.color.disable_btn_text_color));
				leaveOfficeButton.setClickable(false);
				leaveOfficeButton.setBackgroundColor(getResources().getColor(R.color.disable_btn_text_color));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_role:
			// A fresh item list is built on every tap.
			showLevelDialog(buildLevelItems());
			break;
		case R.id.business_turnover:
			// Page keys passed to the navigator, which decides what each one shows.
			navigator.changeView("turnOverBusiness");
			break;
		case R.id.leave_office:
			navigator.changeView("leaveOffice");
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
		View view = inflater.inflate(R.layout.employee_detail_layout, null);

		nameItem = (MsgItems)view.findViewById(R.id.employee_name);
		phoneItem = (MsgItems)view.findViewById(R.id.employee_phone);
		locationItem = (MsgItems)view.findViewById(R.id.employee_location);
		levelItem = (MsgItems)view.findViewById(R.id.update_role);
		
		turnOverButton = (Button)view.findViewById(R.id.business_turnover);
		leaveOfficeButton = (Button)view.findViewById(R.id.leave_office);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
