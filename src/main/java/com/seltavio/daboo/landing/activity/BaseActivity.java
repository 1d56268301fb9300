/*
 * Base for the app's screens. onCreate registers the activity with GlobalContext unless
 * setNotCountedInApp was called first, then inflates a shared frame holding a TitleView. The three
 * setContentView overloads all place a subclass's layout inside that frame's container, beneath
 * the title. It also supplies xUtils HttpUtils request helpers with 10-second limits, a
 * session-failure path that clears the login flag and opens a login screen, hiding of restored
 * fragments, and toast helpers that cancel the previous toast.
 */
package com.seltavio.daboo.landing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.proxy.activity.ProxyLoginActivity;
import com.seltavio.daboo.landing.ui.TitleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpVersion;

@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity {
	
    /**
     * Container for subclass content, set in onCreate. Calling setContentView before
     * super.onCreate would find it null.
     */
    private ViewGroup mBaseView;
    /**
     * Must be set through setNotCountedInApp before onCreate. Changing it afterwards would make
     * the add in onCreate and the remove in onDestroy disagree.
     */
    private boolean mNotCounted;
    private TitleView mTitleView;
    /**
     * The last toast shown; each toast helper cancels it before showing a new one.
     */
    private Toast mToast;

    /**
     * Assigned in onCreate; loginFail reads its session preferences, so it must run after
     * onCreate.
     */
    public GlobalContext application;

    public GlobalContext getGlobalContext() {
        // The cast assumes the application class is GlobalContext.
        return (GlobalContext) getApplicationContext();
    }

    public TitleView getTitleView() {
        return mTitleView;
    }
    
    public void loadData(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String>  callBack){
    	
    	//http 请求
		String userAgent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + ") " + "HttpUtil/" + HttpVersion.HTTP_1_1 + " Mobile";

		// A new HttpUtils is made on each call, so these settings apply only to this request.
		HttpUtils http = new HttpUtils();
		
		// All three values are in milliseconds, so 10000 means 10 seconds.
		http.configCurrentHttpCacheExpiry(10000);//设置缓存时间
		http.configSoTimeout(10000);// 设置读取超时为10秒 
		http.configTimeout(10000);// 设置网络连接超时时间
		
		http.configUserAgent(userAgent);
		
		http.send(method, url, params, callBack);
    	
    }
    
    public void loadDataNoCache(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String>  callBack){
    	
    	//http 请求
		String userAgent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + ") " + "HttpUtil/" + HttpVersion.HTTP_1_1 + " Mobile";

		HttpUtils http = new HttpUtils();
		// A cache size of 0 is what separates this helper from loadData.
		http.configHttpCacheSize(0);
		
		http.configCurrentHttpCacheExpiry(10000);//设置缓存时间
		http.configSoTimeout(10000);// 设置读取超时为10秒 
		http.configTimeout(10000);// 设置网络连接超时时间
		
		http.send(method, url, params, callBack);
		
		http.configUserAgent(userAgent);
    }
    
    public void loginFail(Context context, Session session){	// ProxyLogin / Login
    	SharedPreferences sessionPref = application.getSessionPrefs();
		SharedPreferences.Editor editor = sessionPref.edit();
	    // commit writes synchronously, so the flag is saved before the next screen starts.
	    editor.putBoolean("isLogined", false);					// 设置登录标志位为false
	    editor.commit();
    	
	    // 跳转至登陆页
	    String userType = sessionPref.getString("userType", "");
	    Intent intent = null;
	    if(userType.equals("1")){
	    	// 代理商登陆页
	    	intent = new Intent(this, ProxyLoginActivity.class);
	    }else{
	    	// 商户验证页
	    	intent = new Intent(this, UserValidationActivity.class);
	    }
	    
	    startActivity(intent);
	    
	    // 退出程序
	    GlobalContext.getInstance().exitApp();
	}
    
    protected void noTitle() {
        mTitleView.setVisibility(View.GONE);
    }

    /*
     * ****************** Activity 生命周期函数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when setNotCountedInApp ran before super.onCreate.
        if (!mNotCounted) {
            getGlobalContext().addActivity(this);
        }
        application = (GlobalContext)getApplicationContext();

        /** titleview 设置 **/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calls the superclass directly because this class's own overloads add into mBaseView,
        // which is still null here.
        super.setContentView(R.layout.act_base);
        mBaseView = (ViewGroup) findViewById(R.id.rl_main_view);
        mTitleView = (TitleView) findViewById(R.id.tlv_not_slide_title_view);
        mTitleView.setUp(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!mNotCounted) {
            getGlobalContext().removeActivity(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root's own size attributes are dropped; the next
        // overload applies MATCH_PARENT in both directions.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Adds to the container rather than replacing it, so a second call stacks a second view
        // beside the first.
        mBaseView.addView(view, params);
    }

    public void setNotCountedInApp() {
        mNotCounted = true;
    }

    @Override
    public void setTitle(int resId) {
        mTitleView.setTitle(getString(resId));
    }

    @Override
    public void setTitle(CharSequence text) {
        mTitleView.setTitle(text);
    }

    /**
     * After the system recreated the screen, its FragmentManager has restored the fragments under
     * these tags; each one other than shown is hidden, so it does not lie over the shown one.
     */
    final void hideRestoredFragments(FragmentTransaction transaction, Fragment shown, String... tags) {
        for (String tag : tags) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
            // Tags with no restored fragment are ignored.
            if (restored != null && restored != shown) {
                transaction.hide(restored);
            }
        }
    }

    public void toast(int resId) {
        // Cancelling first replaces the toast at once instead of queueing rapid messages behind
        // each other.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void toast(String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        mToast.show();
    }
    
    public void toastLong(int resId) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, resId, Toast.LENGTH_LONG);
        mToast.show();
    }
}
