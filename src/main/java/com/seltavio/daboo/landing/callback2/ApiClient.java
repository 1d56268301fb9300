/*
 * Builds the app's server requests with xUtils. Each public method fills a RequestParams with
 * query or body fields, plus a token or Authorization header in most cases, and passes it to
 * request together with a callback object that is given the caller's Handler, so results come back
 * through that Handler and not as return values. The mobile login and bindCard send no header.
 * login, requestAreas and requestBusinessExist are each overloaded across the staff and agent
 * bases, and requestUserDetail is overloaded twice within the agent base, so the argument list
 * alone picks the endpoint. buildSignedUrl and fetchContent do not use request: the first only
 * computes a signed query suffix, and the second posts a password grant synchronously on the app's
 * HttpClient.
 */
package com.seltavio.daboo.landing.callback2;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.QueryCondition;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.utils.Md5Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 接口请求：每个方法发出一个请求，由对应的回调把结果发给调用者的 Handler。
 * 业务员接口在 service.example/api，代理商接口在 biz.example/v2/agent。
 */
public class ApiClient {
	/**
	 * Base for staff endpoints. Paths are appended without a leading slash, so the trailing slash
	 * here is required.
	 */
	private static final String STAFF = "https://service.example/api/";
	/**
	 * Base for agent endpoints, with the same trailing-slash rule.
	 */
	private static final String AGENT = "https://biz.example/v2/agent/";

	/**
	 * Sends like BaseActivity.loadData: 10 s timeouts, GETs cached for 10 s.
	 */
	public static void request(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10000);
		http.configSoTimeout(10000);
		// configTimeout sets the connect timeout and configSoTimeout the read timeout, both 10000
		// ms.
		http.configTimeout(10000);
		// The user agent names the running Android release, followed by HttpUtil/ and the
		// HttpVersion text, which gives HttpUtil/HTTP/1.1.
		http.configUserAgent("Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + ") " + "HttpUtil/"
				+ HttpVersion.HTTP_1_1 + " Mobile");
		// send works asynchronously: the outcome reaches callBack, and this method returns before
		// the reply arrives.
		http.send(method, url, params, callBack);
	}

	/**
	 * Starts a RequestParams that already carries one header; callers add their own fields to the
	 * returned object.
	 */
	private static RequestParams header(String name, String value) {
		RequestParams params = new RequestParams();
		params.addHeader(name, value);
		return params;
	}

	// ---- 业务员 ----

	public static void login(Handler handler, String mobile, String password) {
		// This staff call sends no header, only the two body fields.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobilephone", mobile);
		params.addBodyParameter("password", password);
		request(HttpMethod.POST, STAFF + "EmployeeInfo/login", params, new BjDataCallback(handler));
	}

	/**
	 * 业务员名下的商户（移交、离职前查询）
	 */
	public static void requestAreas(Handler handler, String token, String empId, String pageIndex, String pageSize) {
		// EmpID, pageIndex and pageSize go into the query string of a GET, passed unchanged as
		// text.
		RequestParams params = header("token", token);
		params.addQueryStringParameter("EmpID", empId);
		params.addQueryStringParameter("pageIndex", pageIndex);
		params.addQueryStringParameter("pageSize", pageSize);
		request(HttpMethod.GET, STAFF + "BusinessInfoV2/GetListByEmpID", params, new BusinessEntityCallback(handler));
	}

	public static void addSalesman(Handler handler, String token, String parentId, String name, String mobile,
			String level, String agentId, String locationId) {
		// All six values are sent as POST body fields exactly as given; nothing is checked here.
		RequestParams params = header("token", token);
		params.addBodyParameter("ParentID", parentId);
		params.addBodyParameter("EmpName", name);
		params.addBodyParameter("MobilePhone", mobile);
		params.addBodyParameter("EmpLevel", level);
		params.addBodyParameter("AgentID", agentId);
		params.addBodyParameter("LocationID", locationId);
		request(HttpMethod.POST, STAFF + "EmployeeInfoV2/Create", params, new SaveEmployeeCallback(handler));
	}

	/**
	 * 商户账号是否可用："-1" 可用，"-7" 已存在，"-8" 不可用
	 */
	public static void requestBusinessExist(Handler handler, String account, String token) {
		// The two-string staff overload checks one business account by GET; the agent overload
		// with three strings posts to a different endpoint.
		RequestParams params = header("token", token);
		params.addQueryStringParameter("BusinessAccount", account);
		request(HttpMethod.GET, STAFF + "BusinessInfo/CheckAccount", params, new SaveSuccessCallback(handler));
	}

	public static void queryBusinessList(Handler handler, String token, QueryCondition condition) {
		// All eleven condition values go out as query parameters. The two int page values are
		// converted with String.valueOf, and the rest pass as the condition holds them.
		RequestParams params = header("token", token);
		params.addQueryStringParameter("City", condition.getCity());
		params.addQueryStringParameter("CityId", condition.getCityId());
		params.addQueryStringParameter("Lon", condition.getLon());
		params.addQueryStringParameter("Lat", condition.getLat());
		params.addQueryStringParameter("SelfAll", condition.getSelfAll());
		params.addQueryStringParameter("State", condition.getState());
		params.addQueryStringParameter("OrderType", condition.getOrderType());
		params.addQueryStringParameter("IsException", condition.getIsException());
		params.addQueryStringParameter("Content", condition.getContent());
		params.addQueryStringParameter("PageSize", String.valueOf(condition.getPageSize()));
		params.addQueryStringParameter("CurrentPage", String.valueOf(condition.getCurrentPage()));
		// The URL comes from the condition itself and not from STAFF, so the caller decides the
		// endpoint.
		request(HttpMethod.GET, condition.getUrl(), params, new BjStatusCallback(handler));
	}

	// ---- 代理商 ----

	public static void login(Handler handler, String userName, String password, String token) {
		// The overload that takes three strings after the handler is the agent login and sends a
		// token header. The two-string overload is the staff login.
		RequestParams params = header("token", token);
		params.addBodyParameter("username", userName);
		params.addBodyParameter("password", password);
		request(HttpMethod.POST, AGENT + "login", params, new NetMessageCallback(handler));
	}

	/**
	 * 代理商信息（ProxyUser）
	 */
	public static void requestUserDetail(Handler handler, String agentId, String token) {
		// The agent id is sent as the body field AID of a POST.
		RequestParams params = header("token", token);
		params.addBodyParameter("AID", agentId);
		request(HttpMethod.POST, AGENT + "get_agent_info", params, new BaseEntityCallback(handler));
	}

	/**
	 * 股权账户明细
	 */
	public static void requestUserDetail(Handler handler, String userId, String type, String authorization,
			String mac, String pageIndex, String pageSize) {
		// Unrelated to the three-argument overload above: this one targets a different endpoint,
		// pages with PageIndex and PageSize, and authenticates with Authorization instead of
		// token.
		RequestParams params = header("Authorization", authorization);
		params.addBodyParameter("AID", userId);
		params.addBodyParameter("Type", type);
		params.addBodyParameter("Mac", mac);
		params.addBodyParameter("PageIndex", pageIndex);
		params.addBodyParameter("PageSize", pageSize);
		request(HttpMethod.POST, AGENT + "get_roe_log", params, new NetCodeCallback(handler));
	}

	/**
	 * 账户明细
	 */
	public static void getBalanceList(Handler handler, String userId, String type, String authorization,
			String terminalType, String pageIndex, String pageSize) {
		// Same body shape as the previous call, with TerminalType in place of Mac.
		RequestParams params = header("Authorization", authorization);
		params.addBodyParameter("AID", userId);
		params.addBodyParameter("Type", type);
		params.addBodyParameter("TerminalType", terminalType);
		params.addBodyParameter("PageIndex", pageIndex);
		params.addBodyParameter("PageSize", pageSize);
		request(HttpMethod.POST, AGENT + "get_balance_log", params, new NetCodeCallback(handler));
	}

	/**
	 * 下级地区（Id、Content），parentId "1" 为省
	 */
	public static void requestAreas(Handler handler, String parentId, String token) {
		// Overload of the staff requestAreas. Two strings after the handler select this agent
		// lookup by parent id, sent as a POST body field.
		RequestParams params = header("token", token);
		params.addBodyParameter("ParentId", parentId);
		request(HttpMethod.POST, AGENT + "get_area_list", params, new BaseEntityCallback(handler));
	}

	/**
	 * 银行列表（Id、Content）
	 */
	public static void requestBanks(Handler handler, String token) {
		// Only the token header is sent; the request carries no body fields.
		request(HttpMethod.POST, AGENT + "get_bank_list", header("token", token), new BaseEntityStateCallback(handler));
	}

	public static void bindCard(Handler handler, String userId, String name, String bankTypeId, String cardNo,
			String provinceId, String cityId, String areaId, ProxyUser user) {
		// A plain RequestParams, so this call sends neither a token nor an Authorization header.
		RequestParams params = new RequestParams();
		params.addBodyParameter("AID", userId);
		// user must be non-null; only its username is read from it.
		params.addBodyParameter("Username", user.getUsername());
		params.addBodyParameter("Truename", name);
		params.addBodyParameter("BankTypeId", bankTypeId);
		params.addBodyParameter("BankNO", cardNo);
		params.addBodyParameter("BankProvinceId", provinceId);
		params.addBodyParameter("BankCityId", cityId);
		params.addBodyParameter("BankAreaId", areaId);
		request(HttpMethod.POST, AGENT + "bind_card", params, new BaseEntityDataCallback(handler));
	}

	public static void withdraw(Handler handler, String agentId, String amount, String authorization, String clientInfo) {
		// Amount passes through as the caller's text, and this method does no range check.
		RequestParams params = header("Authorization", authorization);
		params.addBodyParameter("AID", agentId);
		params.addBodyParameter("Amount", amount);
		params.addBodyParameter("ClientInfo", clientInfo);
		request(HttpMethod.POST, AGENT + "withdraw", params, new NetEntityCallback(handler));
	}

	/**
	 * 余额及可提现范围（myaccount、maxusing、minusing）
	 */
	public static void refreshAccount(Handler handler, String agentId, String authorization, String clientInfo) {
		// Sends the same AID and ClientInfo body as withdraw, without an amount.
		RequestParams params = header("Authorization", authorization);
		params.addBodyParameter("AID", agentId);
		params.addBodyParameter("ClientInfo", clientInfo);
		request(HttpMethod.POST, AGENT + "get_account", params, new NetCodeCallback(handler));
	}

	public static void requestIncomeSummary(Handler handler, String agentId, String authorization, String deviceId) {
		RequestParams params = header("Authorization", authorization);
		params.addBodyParameter("AID", agentId);
		params.addBodyParameter("DeviceId", deviceId);
		request(HttpMethod.POST, AGENT + "get_income", params, new NetCodeCallback(handler));
	}

	public static void requestIncomeByType(Handler handler, String type, String deviceId, String authorization,
			String agentId) {
		RequestParams params = header("Authorization", authorization);
		params.addBodyParameter("AID", agentId);
		params.addBodyParameter("Type", type);
		params.addBodyParameter("DeviceId", deviceId);
		request(HttpMethod.POST, AGENT + "get_income_list", params, new BaseEntityStateCallback(handler));
	}

	/**
	 * 代理商账户和股权账户余额
	 */
	public static void requestBusinessExist(Handler handler, String userId, String authorization, String deviceId) {
		// Three strings after the handler select this agent overload; the staff check takes two.
		RequestParams params = header("Authorization", authorization);
		params.addBodyParameter("AID", userId);
		params.addBodyParameter("DeviceId", deviceId);
		request(HttpMethod.POST, AGENT + "get_agent_account", params, new NetCodeCallback(handler));
	}

	public static void saveRouter(Handler handler, String mac, String authorization, String agentId, String deviceId) {
		// The router MAC is sent under the field name RMac.
		RequestParams params = header("Authorization", authorization);
		params.addBodyParameter("AID", agentId);
		params.addBodyParameter("RMac", mac);
		params.addBodyParameter("DeviceId", deviceId);
		request(HttpMethod.POST, AGENT + "bind_router", params, new NetSimpleCallback(handler));
	}

	/**
	 * The reply goes to the listener as a ResponseResult ({"Code","Message","Data"}). The third
	 * argument is "" at the only call and is not sent.
	 */
	public static void sendRequest(HttpMethod method, String url, String unused, RequestParams params,
			ResponseListener listener, String authorization) {
		// params must not be null. The header is set on the caller's own object, which is then
		// sent.
		params.setHeader("Authorization", authorization);
		request(method, url, params, new ResponseCallback(listener));
	}

	/**
	 * Appends ClientIp, Timestamp and Sign to url. Sign is the upper-case hex MD5 (Md5Utils) of
	 * "name=value&" for each body pair in order, then "ClientIp=..&Timestamp=..", then
	 * authorization.
	 */
	public static String buildSignedUrl(String url, String clientIp, List<NameValuePair> body, String authorization) {
		// Seconds since the epoch, read once so that the signed text and the URL carry the same
		// value.
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		StringBuilder content = new StringBuilder();
		// Each pair adds name=value& in list order, and a null value is written as empty. Example:
		// the pairs a=1 and b=null give a=1&b=& before the ClientIp part.
		for (NameValuePair pair : body) {
			content.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue()).append('&');
		}
		// authorization follows the timestamp with no separator. With clientIp c, timestamp 100
		// and authorization k, the text ends in ClientIp=c&Timestamp=100k.
		content.append("ClientIp=").append(clientIp).append("&Timestamp=").append(timestamp).append(authorization);
		try {
			// The signed text holds the raw clientIp, while the URL below carries it URL-encoded.
			// Body pairs are signed but are not added to the URL.
			String sign = Md5Utils.toHexString(Md5Utils.md5Digest(content.toString().getBytes("UTF-8")));
			return url + "?ClientIp=" + URLEncoder.encode(clientIp, "UTF-8") + "&Timestamp=" + timestamp + "&Sign=" + sign;
		} catch (Exception e) {
			// Any failure is rethrown unchecked, and the only return is inside the try, so an
			// unsigned URL is never returned.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Gets the OAuth token for the saved login with the app's HttpClient (runs off the main
	 * thread). Returns its JSON ({"access_token":..}), "0" when the server refuses, "false" when
	 * the request fails.
	 */
	public static String fetchContent(GlobalContext context) {
		// The credentials come from the saved session preferences, and a missing entry is sent as
		// an empty string.
		SharedPreferences prefs = context.getSessionPrefs();
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("grant_type", "password"));
		form.add(new BasicNameValuePair("username", prefs.getString("sessionUserName", "")));
		form.add(new BasicNameValuePair("password", prefs.getString("sessionPassword", "")));
		try {
			HttpPost post = new HttpPost("https://biz.example/v2/oauth/token");
			post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			// execute blocks until the reply arrives, so the calling thread waits for the whole
			// exchange.
			HttpResponse response = context.getHttpClient().execute(post);
			// The body is read before the status check, so the entity is consumed on success and
			// on refusal alike.
			String json = EntityUtils.toString(response.getEntity(), "UTF-8");
			// Any status other than 200 returns "0" and drops the body; for example, a 401 reply
			// gives "0".
			return response.getStatusLine().getStatusCode() == 200 ? json : "0";
		} catch (IOException e) {
			// Only an IOException maps to "false"; runtime exceptions reach the caller.
			return "false";
		}
	}
}
