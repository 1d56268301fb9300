/*
 * Keeps one process-wide login session and stores its credentials and token in a private
 * SharedPreferences file named by SESSION_STUB. initSession reads the saved user name, password
 * and token, and calls login only if the saved login flag is true. login posts the credentials to
 * the login endpoint with SessionLoginCallback when the network is up. When offline it opens
 * UserValidationActivity instead. Registered listeners are notified through
 * startLoginToLoginOutListener, which also writes the credentials and token back to preferences on
 * login. updateDeviceData sends device details with the token as a request header.
 */
package com.seltavio.daboo.landing.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.avos.avoscloud.o;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.UserValidationActivity;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class Session extends BaseBean {
	
	/**
	 * These are keys in the preferences file opened in the constructor, except SESSION_STUB, which
	 * is the file name itself.
	 */
	public static final String SESSION_TYPE="userType";
	public static final String SESSION_STUB="sessionAuto";
	public static final String SESSION_USER_NAME = "sessionUserName";
	public static final String SESSION_PASSWORD = "sessionPassword";
	public static final String SESSION_IS_LOGIN = "sessionIsLogin";
	public static final String TOKEN="token";

	/**
	 * The single shared instance. It is created on the first getInstance call and reused for the
	 * life of the process.
	 */
	static Session session = null;
	
	private User user;//登录着信息
	
	public boolean isLogin;

	/**
	 * Both start as "". initSession overwrites them with null when the preferences hold no saved
	 * value, for example on a first run.
	 */
	String userName="";
	String passWord = "";

	/** name为登陆者昵称*/ 
	private String name="";
	/** code为店长邀请码邀请其他人*/ 
	private String code="";
	/** location_name为当前定位地点名字*/
	private String location_name="";
	/** location_id为当前定位地点id*/ 
	private String location_id="";
	/** longitude为当前定位经度*/
	private String longitude = "";
	/** latitude为当前定位纬度*/
	private String latitude = "";
	/**
	 * Null until set or loaded. getToken then falls back to the stored preference value.
	 */
	private String token;
	private boolean needToUpdateLocation;

	public SharedPreferences sp;
	Context mContxt;

	/**
	 * Created on the first add, so every other listener method checks it for null first.
	 */
	private List<OnLoginToLoginOutListener> listeners;

	private Session(Context context) {
		mContxt = context;
		sp = mContxt.getSharedPreferences(SESSION_STUB, Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call uses its argument. A null context falls back to GlobalContext. The
	 * application context is stored so the singleton does not keep an Activity alive. Later calls
	 * return the existing instance whatever context they pass.
	 */
	public static Session getInstance(Context context) {
		if (null == session) {
			if (context == null) {
				context = GlobalContext.getInstance();
			}
			session = new Session(context.getApplicationContext());
		}
		return session;
	}

	/**
	 * getInstance must run first because the lines below read the static session field directly.
	 */
	public static void initSession(Context context) {
		getInstance(context);// 获取数据中登陆人信息,并自动登陆
		// Defaults to false, so a fresh install with no saved flag loads the values but never
		// starts an automatic login.
		boolean wasLoggedIn = session.sp.getBoolean(SESSION_IS_LOGIN, false);
		session.userName = session.sp.getString(SESSION_USER_NAME, null);
		session.passWord = session.sp.getString(SESSION_PASSWORD, null);
		session.token = session.sp.getString(TOKEN, null);
		if (wasLoggedIn) {
			session.login(context);
		}
	}

	/**
	 *  登陆信息
	 */
	public void login(final Context context) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobilephone", userName);
		params.addBodyParameter("password", passWord);
		HttpUtils http = new HttpUtils();
		// 设置current cache的过期时间
		http.configHttpCacheSize(0);
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.configSoTimeout(10 * 1000);
		http.configTimeout(10 * 1000);
		if (NetworkUtils.isNetworkAvailable(context)) {
			http.send(HttpRequest.HttpMethod.POST, "https://service.example/api/EmployeeInfo/login", params,
					new SessionLoginCallback(this, context));
		}else{
			Intent in = new Intent(context,UserValidationActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context,
			// and starting an activity from a non-Activity context requires a new task.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(in);
			Toast.makeText(mContxt, R.string.network_stub_server, 500).show();
		}
	}

	/**
	 * 添加登陆或是退出的监听者
	 * 
	 * @param listener
	 */
	public void addLoginToLoginOutListener(OnLoginToLoginOutListener listener) {
		// Duplicates are not filtered, so a listener added twice is notified twice.
		if(listeners == null) listeners = new ArrayList<OnLoginToLoginOutListener>();
		listeners.add(listener);
	}

	/**
	 * 移除登陆或是退出的监听者
	 * 
	 * @param listener
	 */
	public void removeLoginToLoginOutListener(OnLoginToLoginOutListener listener) {
		if(listeners != null){
			// List.remove removes only the first matching entry, so a listener added twice must be
			// removed twice.
			listeners.remove(listener);
		}
	}
	
	/**
	 * 移除所有登陆或是退出的监听者
	 */
	public void removeAllLoginToLoginOutListener() {
		if (listeners != null) {
			listeners.clear();
		}
	}

	/**
	 * 监听者采取的动作
	 * 
	 * @param isLogin
	 */
	public void startLoginToLoginOutListener(boolean isLogin) {
		// Credentials are saved only inside the loop. With no listeners nothing is written. With
		// three listeners the same values are committed three times.
		if (listeners != null) {
			for (OnLoginToLoginOutListener listener : listeners) {
				// 处于登陆状态
				if (isLogin) {
					// 登陆后的动作
					
					// 记录登陆人数据
					SharedPreferences.Editor editor = sp.edit();
					editor.putString(SESSION_USER_NAME, userName);
					editor.putString(SESSION_PASSWORD, passWord);
					editor.putString(TOKEN, token);
					// commit writes synchronously before onLogin runs, so a listener that reads
					// preferences sees the new values.
					editor.commit();
					listener.onLogin();
				} else {
					// 退出状态
					// 退出后的动作
					listener.onLogout();
				}

			}

		}
	}
	
	/**
	 * 获取ID
	 * @return
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * 获取用户名
	 * @return
	 */
	public String getName() {
		return name;
	}
	/**
	 * 获取邀请码
	 * @return
	 */
	public String getCode() {
		return code;
	}
	/**
	 * 获取当前地址名称
	 * @return
	 */
	public String getLocation_name() {
		return location_name;
	}
	/**
	 * 获取当前地址编号
	 * @return
	 */
	public String getLocation_id() {
		return location_id;
	}
	/**
	 * 获取经度
	 * @return
	 */
	public String getLongitude() {
		return longitude;
	}
	/**
	 * 获取纬度
	 * @return
	 */
	public String getLatitude() {
		return latitude;
	}
	/**
	 * 获取标识
	 * @return
	 */
	public String getToken() {
		// Prefers the in-memory token, then the stored preference, then "". A session with nothing
		// set returns "" rather than null.
		if(token!=null){
			return token;
		}
		return session.sp.getString(TOKEN, "");
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 设置ID
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * 设置用户名
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 设置邀请码
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * 设置地址名称
	 * @param location_name
	 */
	public void setLocation_name(String location_name) {
		this.location_name = location_name;
	}
	/**
	 * 设置地址编号
	 * @param location_id
	 */
	public void setLocation_id(String location_id) {
		this.location_id = location_id;
	}
	/**
	 * 设置经度
	 * @param longitude
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	/**
	 * 设置纬度
	 * @param latitude
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public SharedPreferences getSp() {
		return sp;
	}
	public boolean isNeedToUpdateLocation() {
		return needToUpdateLocation;
	}

	public void setNeedToUpdateLocation(boolean needToUpdateLocation) {
		this.needToUpdateLocation = needToUpdateLocation;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	public boolean isLogin() {
		return isLogin;
	}
	
	/**
	 * 提交DeviceToken等到后台。
	 */
	final void updateDeviceData() {
		// The token goes in a header, while device fields go in the body. Unlike login, this sends
		// without checking network availability and reports to SessionDeviceCallback.
		RequestParams params = new RequestParams();
		params.addHeader(TOKEN, session.getToken());
		params.addBodyParameter("DeviceType", "android");
		params.addBodyParameter("DeviceToken", "");
		params.addBodyParameter("InstallationId", o.a().b());
		o.a().a(new SessionInstallationCallback(this));
		
		HttpUtils http = new HttpUtils();
		// 设置current cache的过期时间
		http.configCurrentHttpCacheExpiry(10 * 1000);
		http.configSoTimeout(10 * 1000);
		http.configTimeout(10 * 1000);
		http.send(HttpRequest.HttpMethod.POST, "https://service.example/api/BusinessInfo/UpdateBusinessInfoByExpand", params,
				new SessionDeviceCallback(this));
	}

	/**
	 * startLoginToLoginOutListener invokes only onLogin and onLogout of these four callbacks.
	 */
	public interface OnLoginToLoginOutListener {
		void OnGetUser(User user);

		void OnUpDate();

		void onLogin();

		void onLogout();
	}
}
