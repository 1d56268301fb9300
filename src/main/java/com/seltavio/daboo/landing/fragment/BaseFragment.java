/*
 * Base for the app's fragments. It caches the GlobalContext application in onCreate and sends
 * xUtils HTTP requests with fixed timeouts. It shows one toast at a time through a shared Toast
 * field, and on a failed login it clears the session flag, opens a login screen and exits the app.
 * Subclasses call loadData or loadDataNoCache and get results on the RequestCallBack they pass;
 * loginFail, and anything else that reads application, needs onCreate to have run first.
 */
package com.seltavio.daboo.landing.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.seltavio.daboo.landing.activity.BaseActivity;
import com.seltavio.daboo.landing.activity.UserValidationActivity;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.proxy.activity.ProxyLoginActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class BaseFragment extends Fragment {	
	/**
	 * Uses the runtime class name, so each subclass gets its own tag.
	 */
	public final String TAG = getClass().getName();
	/**
	 * Set in onCreate and null before it runs.
	 */
	public GlobalContext application;
	/**
	 * Shared by all four toast methods and cancelled before each new toast, so messages replace
	 * each other instead of queueing.
	 */
	private Toast mToast;
	
	public BaseActivity getBaseActivity(){
		// The cast requires the host activity to be a BaseActivity; this returns null when the
		// fragment is detached, which the toast methods check.
		return (BaseActivity)getActivity();
	}
	
	public void loadData(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        // Each call builds a new HttpUtils with a 10-second cache expiry and 10,000 ms socket-read
        // and connect timeouts.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10*1000);
        httpUtils.configSoTimeout(10000);
	    httpUtils.configTimeout(10000);
	    
        httpUtils.send(method, url, params, callBack);
	}
	
	public void loadDataNoCache(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = new HttpUtils();
        // Unlike loadData, this sets the HTTP cache size to zero before sending.
        httpUtils.configHttpCacheSize(0);
        httpUtils.configCurrentHttpCacheExpiry(10*1000);
        httpUtils.configSoTimeout(10000);
	    httpUtils.configTimeout(10000);
	    
        httpUtils.send(method, url, params, callBack);
	}
	
	public void loginFail(FragmentActivity activity, Session session) {
    	SharedPreferences preferences = application.getSessionPrefs();
    	SharedPreferences.Editor editor = preferences.edit();
    	
    	// commit() writes synchronously, so the flag is stored before exitApp runs below.
    	editor.putBoolean("isLogined", false);
		editor.commit();
		
		// A userType of "1" opens ProxyLoginActivity; any other value, including a missing one,
		// opens UserValidationActivity. The activity argument only serves as the Intent context.
		startActivity(preferences.getString("userType", "").equals("1") 
				? new Intent(activity, ProxyLoginActivity.class) : new Intent(activity, UserValidationActivity.class));
		GlobalContext.getInstance().exitApp();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (GlobalContext)getActivity().getApplicationContext();
	}
	
	public void toast(int m){
        BaseActivity ctx = getBaseActivity();
        // The old toast is cancelled even when no activity is attached, so a detached call still
        // clears it.
        if (mToast != null) {
            mToast.cancel();
        }
        if (ctx != null) {
            mToast = Toast.makeText(ctx, m, Toast.LENGTH_SHORT);
            mToast.show();
        }
    }
	
	public void toast(String m) {
		BaseActivity ctx = getBaseActivity();
        if (mToast != null) {
            mToast.cancel();
        }
        if (ctx != null) {
            mToast = Toast.makeText(ctx, m, Toast.LENGTH_SHORT);
            mToast.show();
        }
	}
	
	public void toastLong(int m){
        BaseActivity ctx = getBaseActivity();
        if (mToast != null) {
            mToast.cancel();
        }
        if (ctx != null) {
            mToast = Toast.makeText(ctx, m, Toast.LENGTH_LONG);
            mToast.show();
        }
    }
	
	public void toastLong(String m) {
		BaseActivity ctx = getBaseActivity();
        if (mToast != null) {
            mToast.cancel();
        }
        if (ctx != null) {
            mToast = Toast.makeText(ctx, m, Toast.LENGTH_LONG);
            mToast.show();
        }
	}
}
