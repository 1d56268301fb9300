/*
 * Shows one salesman passed in through the intent and runs two server operations for them: marking
 * them as having left, and moving chosen businesses to another salesman. Three fragments (detail,
 * business selection, salesman list) share one container, and switchFragment swaps between them
 * while tracking the visible one in currentFragment. The fragments call back through changeView
 * and requestData with action strings. Each action opens a progress dialog, which dismissDialog
 * later closes, and starts a request through ApiClient with handler or through loadData with a
 * callback object. Transfer must go in order: businesses first, then salesman, then
 * confirmTurnOver, which reads both fragments.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.entity.BusinessEntity;
import com.seltavio.daboo.landing.entity.Salesman;
import com.seltavio.daboo.landing.fragment.BusinessTransferFragment;
import com.seltavio.daboo.landing.fragment.EmployeeDetailFragment;
import com.seltavio.daboo.landing.fragment.SalesmanListFragment;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EmployeeDetailActivity extends BaseActivity implements PageCallback, View.OnClickListener {
	
	Context context = this;
	private TitleView titleView;
	BusinessTransferFragment businessFragment;
	SalesmanListFragment employeesFragment;
	private EmployeeDetailFragment detailFragment;
	android.support.v4.app.FragmentManager fragmentManager;
	Fragment currentFragment;
	private Salesman salesman = null;
	/**
	 * Stays empty when the intent carries no extras; otherwise it is copied from salesman and sent
	 * as the employee ID in the area and transfer requests.
	 */
	String empId = "";
	/**
	 * Set to "turn" or "leave" before the area request, because both branches of changeView send
	 * identical arguments and this field is the only thing that tells them apart.
	 */
	String action = "";
	/**
	 * Starts as null; requestData passes whatever it holds at that moment to the business
	 * fragment.
	 */
	List<BusinessEntity> businessList = null;
	/**
	 * Created with this activity and handed to ApiClient.requestAreas as the target for its
	 * results.
	 */
	public Handler handler = new BusinessHandler(this);	
	private AlertDialog dialog = null;

	private void initViews() {
		fragmentManager = getSupportFragmentManager();
		titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.title_employee_detail));
		titleView.setUp(true);
		titleView.setOnIconClicked(new DetailBackClickListener(this));
		// Extras are optional; when present, the "salesman" parcelable must be there, since its
		// employee ID is read at once.
		Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	salesman = bundle.getParcelable("salesman");
        	empId = salesman.getEmpID();
        }
		// Run last so the detail fragment is the first one shown and currentFragment is set before
		// any Back press.
		showDetailFragment();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_information);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Closes a showing progress dialog before the activity is torn down, so it is not left
		// attached to a window that is going away.
		dismissDialog();
		super.onDestroy();
	}

	final void showEmployeesFragment(List<Salesman> salesmen) {
		titleView.setTitle("请选择移交的业务员");
		// Reuses a fragment already held by the manager under this tag, so repeated visits and
		// recreation do not add a second copy.
		employeesFragment = (SalesmanListFragment) fragmentManager.findFragmentByTag("empLoyeesFragment");
		if (employeesFragment == null) {
			employeesFragment = new SalesmanListFragment();
		}
		employeesFragment.setSalesmen(salesmen);
		// Reads the ids chosen in businessFragment, so showBusinessFragment must have run earlier
		// in the flow or businessFragment is null here.
		employeesFragment.setSearchKeyword(businessFragment.getTransferIds());
		employeesFragment.setNavigator(this);
		switchFragment(employeesFragment, "empLoyeesFragment");
	}

	final void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	void showBusinessFragment(List<BusinessEntity> businesses) {
		titleView.setTitle(getResources().getString(R.string.title_select_business));
		businessFragment = (BusinessTransferFragment) fragmentManager.findFragmentByTag("empLoyeeBusinessFragment");
		if (businessFragment == null) {
			businessFragment = new BusinessTransferFragment();
		}
		businessFragment.setNavigator(this);
		businessFragment.setBusinesses(businesses);
		switchFragment(businessFragment, "empLoyeeBusinessFragment");
	}

	final void showDetailFragment() {
		titleView.setTitle(getResources().getString(R.string.title_employee_detail));
		detailFragment = (EmployeeDetailFragment) fragmentManager.findFragmentByTag("employeeDetailFragment");
		if (detailFragment == null) {
			detailFragment = new EmployeeDetailFragment();
		}
		detailFragment.setNavigator(this);
		switchFragment(detailFragment, "employeeDetailFragment");
	}

	// Hides the current fragment and shows (adding it on first use) the given one.
	private void switchFragment(Fragment to, String tag) {
		// Once the activity is finishing, no transaction is started and currentFragment keeps its
		// old value.
		if (!isFinishing()) {
			android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (currentFragment != null) {
				transaction.hide(currentFragment);
			} else {
				// currentFragment is null only on the first switch after creation, because it is
				// set after every commit. Fragments the manager may have restored under the three
				// tags are handed to hideRestoredFragments together with the target.
				hideRestoredFragments(transaction, to, "employeeDetailFragment", "empLoyeeBusinessFragment", "empLoyeesFragment");
			}
			if (to.isAdded()) {
				transaction.show(to);
			} else {
				transaction.add(R.id.layout_fragment_container, to, tag);
			}
			transaction.commit();
			// commit() only schedules the transaction, so the field is updated right away and the
			// next switch hides this fragment.
			currentFragment = to;
		}
	}

	@Override
	public void changeView(String action) {
		// Unknown action strings fall through and do nothing, and no dialog is opened for them.
		if (action.equals("turnOverBusiness")) {
			this.action = "turn";
			showProgressDialog("正在查询可移交的商户");
			// Page "1" with size "50" asks for at most the first 50 entries.
			ApiClient.requestAreas(handler, application.getAuthCode(), empId, "1", "50");
		} else if (action.equals("leaveOffice")) {
			this.action = "leave";
			showProgressDialog("正在操作");
			ApiClient.requestAreas(handler, application.getAuthCode(), empId, "1", "50");
		} else if (action.equals("turnOver")) {
			showProgressDialog("正在查询可移交的业务员");
			// Unlike the two branches above, this does not set this.action.
			loadChildUsers();
		}
	}

	private void leaveOffice() {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getAuthCode());
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// Needs the salesman from the intent; empId alone is not used here.
		list.add(new BasicNameValuePair("EmpID", salesman.getEmpID()));
		list.add(new BasicNameValuePair("EmpLevel", salesman.getEmpLevel()));
		// "1" is the flag value sent in the update for this employee.
		list.add(new BasicNameValuePair("IsDimission", "1"));
		params.addBodyParameter(list);
		loadData(HttpMethod.POST, "https://api.example/api/EmployeeInfoV2/Update", params, new LeaveCallback(this));
	}

	private void confirmTurnOver() {
		showProgressDialog("正在移交");
		RequestParams params = new RequestParams();
		params.addHeader("token", this.application.getAuthCode());
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("SourceEmpID", empId));
		// Combines the source empId, the salesman picked in employeesFragment and the comma-joined
		// business ids from businessFragment, so both fragments must have been created.
		list.add(new BasicNameValuePair("TargetEmpID", employeesFragment.getSelectedEmpId()));
		list.add(new BasicNameValuePair("Bids", businessFragment.getTransferIds()));
		params.addBodyParameter(list);
		loadData(HttpMethod.POST, "https://api.example/api/BusinessInfoV2/TransferBusinessInfo", params, new TurnCallback(this));
	}

	@Override
	public void requestData(String action) {
		if (action.equals("refreshList")) {
			// Only sends a broadcast, with no dialog and no request from this activity.
			sendBroadcast(new Intent("com.daboo.landing.refreshEmployee"));
		} else if (action.equals("leaveOffice")) {
			// The dialog is opened here because leaveOffice does not open one itself.
			showProgressDialog("正在进行离职操作");
			leaveOffice();
		} else if (action.equals("turnOver")) {
			// Shows the business list even when businessList is still null.
			showBusinessFragment(businessList);
		} else if(action.equals("confirmTurnOver")){
			confirmTurnOver();
		}
	}

	private void loadChildUsers() {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getAuthCode());
		// Queries the children of the logged-in user, not of the employee on screen.
		params.addQueryStringParameter("EmpID", application.getUserInfo().getEmpID());
		params.addQueryStringParameter("pageIndex", "1");
		params.addQueryStringParameter("pageSize", "50");
		if (NetworkUtils.isNetworkAvailable(context)) {
			loadData(HttpMethod.GET, "https://api.example/api/EmployeeInfoV2/GetFullChildUserList", params, new TurnListCallback(this));
		} else {
			// changeView already opened a progress dialog before this check, so it must be closed
			// here when no request is sent.
			dismissDialog();
			toast(R.string.network_unavailable);
		}
	}		
	
	private void showProgressDialog(String message) {
		// Each call builds a new dialog and overwrites the field, so dismissDialog only reaches
		// the latest one.
		dialog = new AlertDialog.Builder(context).create();
		// show() comes before replacing the window content, since AlertDialog installs its own
		// content when first shown.
		dialog.show();
		// Back cancels the dialog, but a touch outside it does not.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.contact_progress_dialog);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView tv = (TextView) window.findViewById(R.id.tvProgressLabel);
		tv.setText(message);
	}
	
    @Override
	public void onClick(View v) {
 	
	}

	// Back from the business or salesman list returns to the detail view.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is handled. Returning true keeps the superclass from also
		// acting on it, and every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (currentFragment == businessFragment) {
				showDetailFragment();
			} else if (currentFragment == employeesFragment) {
				showDetailFragment();
			} else {
				// Back on the detail fragment closes the activity.
				finish();
			}
			return true;
		}
		return false;
	}
}
