/*
 * Registration form for a new user, filled in after the session already holds the mobile number,
 * code and password. Name, email and referrer fields each have a clear button, and all four inputs
 * share FillInInfoWatcher watchers. The location field opens ProvinceChoose for a result, and its
 * returned name and ID are stored as the field's text and tag. submitRegistration sends the form
 * plus session data to the server with LoginCallback. The reverse-geocoding listener passes a
 * found city name to searchLocation, whose reply goes to AreaSearchCallback.
 */
package com.seltavio.daboo.landing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.ui.MessageDialog;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

@SuppressLint("NewApi") 
public class FillInInfoActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

	EditText locationEditText;
	EditText nameEditText;
	EditText emailEditText;
	EditText referrerEditText;	
	TextView provinceLabel;
	TextView cityLabel;
	Button submitButton;
	private SharedPreferences prefs;
	Session session;
	/**
	 * Read from the "auth_code" extra in onCreate, and null if that extra is absent.
	 */
	private String authCode ="";
	private String phoneNumber = "";	
	ImageView clearNameButton;
	ImageView clearEmailButton;
	ImageView clearReferrerButton;
	MessageDialog loadingDialog;
	GlobalContext globalContext;
	
	private String emptyText = "";
	private LocationClient locationClient = null;	
	String cityName = "";
	/**
	 * The chosen location's ID is kept as the tag on locationEditText rather than in this field.
	 */
	String locationId = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is set up with the application context before the layout is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_fillininfo);
		globalContext = (GlobalContext) this.getApplicationContext();
		session = Session.getInstance(this);
		authCode = getIntent().getStringExtra("auth_code");
		phoneNumber = getIntent().getStringExtra("phone_number");
		// Private preferences under the name "sessionAuto", opened here.
		prefs = getSharedPreferences("sessionAuto",MODE_PRIVATE);
		initTitle();
		initViews();
	}	
	
	private void initViews() {
		loadingDialog = new MessageDialog(this, R.style.loadingDialog, "正在操作..");
		nameEditText = (EditText) findViewById(R.id.edit_name);
		emailEditText = (EditText) findViewById(R.id.edit_email);
		referrerEditText = (EditText) findViewById(R.id.edit_referrer);
		provinceLabel = (TextView) findViewById(R.id.label_province);
		cityLabel = (TextView) findViewById(R.id.label_city);
		locationEditText = (EditText) findViewById(R.id.edit_location);
		locationEditText.setOnClickListener(this);	
		nameEditText.addTextChangedListener(new FillInInfoWatcher(this));
		emailEditText.addTextChangedListener(new FillInInfoWatcher(this));
		referrerEditText.addTextChangedListener(new FillInInfoWatcher(this));
		locationEditText.addTextChangedListener(new FillInInfoWatcher(this));
		submitButton = (Button) findViewById(R.id.btn_confirm);
		submitButton.setOnClickListener(this);
		// Starts unclickable until something turns it back on.
		submitButton.setClickable(false);
		clearNameButton = (ImageView) findViewById(R.id.btn_clear_name);
		clearEmailButton = (ImageView) findViewById(R.id.btn_clear_email);
		clearReferrerButton = (ImageView) findViewById(R.id.btn_clear_referrer);
		clearNameButton.setOnClickListener(this);
		clearEmailButton.setOnClickListener(this);
		clearReferrerButton.setOnClickListener(this);
	}
	
	private void initTitle() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.title_fill_in_info));
		titleView.setOnIconClicked(new FillInInfoBackClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back on key-down finishes the screen; every other key goes to the superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				handled = true;
			}
		}
		if (!handled) {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	public void submitRegistration() {		
		
		if(NetworkUtils.isNetworkAvailable(this)){
			// With no session the method returns silently, with no dialog and no message.
			if(session!=null){
				// The trimmed name is stored in the session before the request, whatever the
				// result turns out to be.
				session.setName(nameEditText.getText().toString().trim());
				if(loadingDialog!=null){
					loadingDialog.show();
				}					
				RequestParams params = new RequestParams();
				params.addBodyParameter("UserName",nameEditText.getText().toString().trim());
				// The mobile number, code and password come from the session, not from the intent
				// extras.
				params.addBodyParameter("Mobile",session.getUserName());
				params.addBodyParameter("Code",session.getCode());
				params.addBodyParameter("Password",session.getPassWord());
				// The tag is set only in onActivityResult, so a location must have been picked
				// first.
				params.addBodyParameter("LocationID", locationEditText.getTag().toString());
				params.addBodyParameter("Email",emailEditText.getText().toString().trim());
				params.addBodyParameter("ReferrerMobile",referrerEditText.getText().toString().trim());
				loadData(HttpMethod.POST, "https://api.example/api/EmployeeInfo/CreateUser", params, new LoginCallback(this));
			}
		}else{
			toast(R.string.network_unavailable);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the startActivityForResult call made when the location field is
		// clicked.
		if (resultCode == RESULT_OK && requestCode == 0) {
			String provinceName = data.getStringExtra("locationName");
			String provinceId = data.getStringExtra("locationID");
			// An empty returned name leaves the field and tag unchanged.
			if (provinceName.length() != 0) {
				// Drops the first character of the returned name, so a name "xAB" shows as "AB"
				// and a one-character name shows as empty text.
				locationEditText.setText(provinceName
						.substring(1));
				locationEditText.setTag(provinceId);
			}
		}
	}
	
	public void searchLocation(String placeName){
		RequestParams params = new RequestParams();
		// The token comes from globalContext, which is also the application object cast in
		// onCreate.
		params.addHeader("token", globalContext.getAuthCode());
		params.addQueryStringParameter("LocationName", placeName);
		if(NetworkUtils.isNetworkAvailable(this)){
			loadData(HttpMethod.GET, "https://api.example/api/BusinessInfo/GetListLocation", params, new AreaSearchCallback(this));
		}else{
			toast(R.string.network_unavailable);
		}
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm: {
			submitRegistration();
			break;
		}
		case R.id.btn_clear_name: {
			nameEditText.setText(emptyText);
			break;
		}
		case R.id.btn_clear_email: {
			emailEditText.setText(emptyText);
			break;
		}
		case R.id.btn_clear_referrer: {
			referrerEditText.setText(emptyText);
			break;
		}
		case R.id.edit_location: {
			Intent intent = new Intent(this, ProvinceChoose.class);
			intent.putExtra("title", getResources().getString(R.string.label_select_place));
			// Opens the picker with a title string; the choice comes back through
			// onActivityResult.
			startActivityForResult(intent, 0);
			break;
		}
		}
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A forward geocoding result does nothing beyond the error message shown when it fails.
		if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            toast(R.string.label_locate_city_err);
        }
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            toast(R.string.label_locate_city_err);
        } else {
        	// Only the city name from the address is used to look up matching locations.
        	searchLocation(result.getAddressDetail().city);
        }
	}
}
