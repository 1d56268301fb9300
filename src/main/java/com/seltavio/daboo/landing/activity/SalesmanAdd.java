/*
 * Form for adding a staff member: name, contact, a location chosen through ProvinceChoose, and a
 * permission picked from two fixed options. The location and permission views keep their display
 * text as text and the id to submit as their tag. On submit the fields are checked in order,
 * stopping with a toast at the first failure. The button is then locked, a loading dialog shown
 * and the request sent through ApiClient, with the handler receiving the reply. When there is no
 * network at start, the permission is fixed to the second option.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.ItemAdapter;
import com.seltavio.daboo.landing.entity.ItemEntity;
import com.seltavio.daboo.landing.entity.User.UserInfo;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesmanAdd extends BaseActivity implements OnClickListener {
	private EditText nameEditText;
	EditText contactEditText;
	private TextView locationView;
	TextView permissionView;
	private Button submitButton;

	Context context = this;
	/**
	 * itemNames and itemIds are parallel arrays: index i's name is shown and its id submitted, so
	 * both must keep the same length and order.
	 */
	private String[] itemNames = new String[] { "管理员", "业务员" };
	private String[] itemIds = new String[] { "2", "3" };

	private void initTitle() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.add_staff));
		titleView.setUp(true);
		titleView.setOnIconClicked(new SalesmanAddCloseListener(this));
	}

	/**
	 * Passed to ApiClient.addSalesman to receive the reply; it is built with this activity.
	 */
	private Handler handler = new SalesmanAddHandler(this);

	/**
	 * The click listener receives the same items list so it can map a tapped row back to its
	 * entity.
	 */
	private void showPermissionDialog(List<ItemEntity> items) {
		ItemAdapter itemAdapter = new ItemAdapter(context, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_list_order_detail);
		builder.setTitle("修改业务员权限");
		builder.setAdapter(itemAdapter, new SalesmanAddItemDialogListener(this, items));
		builder.show();
	}

	private AlertDialog loadingDialog = null;

	/**
	 * A new dialog is created on each call and stored, so dismissLoadingDialog reaches only the
	 * latest one. The window content is replaced after show(), and cancelling is disabled, so only
	 * code can close the dialog.
	 */
	private void showLoadingDialog(String message) {
		loadingDialog = new AlertDialog.Builder(context).create();
		loadingDialog.show();
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);

		Window window = loadingDialog.getWindow();
		window.setContentView(R.layout.layout_loading);

		window.setGravity(Gravity.CENTER_VERTICAL);

		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView textView = (TextView) window.findViewById(R.id.loading_msg);
		textView.setText(message);
	}

	// While submitting, the button is locked and greyed out
	void setSubmitting(boolean submitting) {
		if (submitting) {
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.sub_btn_unchoose));
		} else {
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
		}
	}

	private void initViews() {
		nameEditText = (EditText) findViewById(R.id.salesman_add_name);
		contactEditText = (EditText) findViewById(R.id.salesman_add_contact);
		contactEditText.addTextChangedListener(new SalesmanAddInputWatcher(this));
		locationView = (TextView) findViewById(R.id.salesman_add_location);
		locationView.setOnClickListener(this);
		permissionView = (TextView) findViewById(R.id.salesman_add_permission);
		permissionView.setOnClickListener(this);

		// Without a network the options dialog is not offered. The second option's name and id are
		// filled in, and the view is made unclickable.
		if (!NetworkUtils.isNetworkAvailable(application)) {
			permissionView.setText(itemNames[1]);
			permissionView.setTag(itemIds[1]);
			permissionView.setClickable(false);
		}

		submitButton = (Button) findViewById(R.id.activity_add_staff_submit);
		submitButton.setOnClickListener(this);
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	/**
	 * Builds fresh entities each time the dialog opens, pairing itemIds[i] with itemNames[i].
	 */
	private List<ItemEntity> buildItemEntities() {
		List<ItemEntity> items = new ArrayList<ItemEntity>();
		for (int i = 0; i < itemIds.length; i++) {
			ItemEntity item = new ItemEntity();
			item.setItemId(itemIds[i]);
			item.setItemName(itemNames[i]);
			items.add(item);
		}
		return items;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled, so a cancelled pick keeps the previous location.
		// Request code 0 is the location pick. Its name begins with a dash, so "-A-B" is shown as
		// "A-B", and the id is kept in the tag for submission.
		if (resultCode == RESULT_OK) {
			String locationId = data.getStringExtra("locationID");
			String locationName = data.getStringExtra("locationName");
			switch (requestCode) {
			case 0:
				locationView.setText(locationName.substring(1));
				locationView.setTag(locationId);
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.salesman_add_location:
			Intent intent = new Intent(context, ProvinceChoose.class);
			intent.putExtra("title", getResources().getString(R.string.management_dot));
			startActivityForResult(intent, 0);
			break;
		case R.id.salesman_add_permission:
			showPermissionDialog(buildItemEntities());
			break;
		case R.id.activity_add_staff_submit:
			// The name is trimmed before the empty check, while the contact is only checked for
			// emptiness.
			String name = nameEditText.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				toast(R.string.tip_name_required);
				return;
			}

			if (!NetworkUtils.isValidName(name)) {
				toast(R.string.tip_name_error);
				return;
			}

			String contact = contactEditText.getText().toString();
			if (TextUtils.isEmpty(contact)) {
				toast(R.string.tip_mobile_required);
				return;
			}

			// Location and permission are validated by their shown text, while their tags supply
			// the ids that are sent.
			if (TextUtils.isEmpty(locationView.getText().toString())) {
				toast(R.string.tip_location_required);
				return;
			}

			if (TextUtils.isEmpty(permissionView.getText().toString())) {
				toast(R.string.tip_permission_id);
				return;
			}

			if (NetworkUtils.isNetworkAvailable(context)) {
				String hierId = (String) locationView.getTag();
				UserInfo user = application.getUserInfo();
				// An empty agent id is sent as "0".
				String agentId = TextUtils.isEmpty(user.getAgentID()) ? "0" : user.getAgentID();

				// The button is locked before the request goes out so a second tap cannot
				// resubmit.
				setSubmitting(true);
				showLoadingDialog(getResources().getString(R.string.adding_data));
				ApiClient.addSalesman(handler, application.getToken(), user.getEmpID(), name, contact,
						(String) permissionView.getTag(), agentId, hierId);
			} else {
				toast(R.string.no_network);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_staff);
		if (!NetworkUtils.isNetworkAvailable(context))
			toast(R.string.no_network);
		initTitle();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing on pause keeps the loading dialog from outliving the visible screen.
		dismissLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
