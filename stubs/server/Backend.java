/*
 * Stands in for the app's backend: the state (accounts, areas, businesses, routers, agents'
 * money, images) and one method per request the app sends, dispatched on host and path.
 * Envelopes: S {"status":{"code","meassage","message"},"data"}, C {"Code","Message","RequestId"},
 * R {"Code":200,"Message","Data"}, P (proxy BaseEntity) {"StatusCode","Data","Message"},
 * N (NetBaseEntity) {"Code","Data","Message"}. The paths, parameters and envelopes are those the
 * app's callers and callback2.ApiClient send and parse.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import server.ReplacementServer.Reply;
import server.ReplacementServer.Req;

class Backend {

	static final String IMAGE_HOST = "images.example";
	static final String IP_HOST = "ip.taobao.com";
	static final String PLACE_HOST = "api.map.baidu.com";
	/** The OSS key pair handed out by GetAliConfigure, and the app's bucket (part of the signed resource). */
	static final String OSS_ID = "replacement-oss-id";
	static final String OSS_SECRET = "replacement-oss-secret";
	static final String OSS_BUCKET = "example-fileserver-pushmsg";
	/** Records per page of the router heartbeat and certification lists (they page by time). */
	static final int RECORD_PAGE = 20;

	private final JSONObject seed;
	private final List<JSONObject> accounts = new ArrayList<JSONObject>();
	private final List<JSONObject> businesses = new ArrayList<JSONObject>();
	private final List<JSONObject> routers = new ArrayList<JSONObject>();
	private final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
	private final List<JSONObject> moneylog = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> areas = new LinkedHashMap<String, JSONObject>();
	private final Map<String, String> areaParent = new HashMap<String, String>();
	private final Map<String, JSONObject> tokens = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> bearers = new LinkedHashMap<String, JSONObject>();
	private final Map<String, String> secondKeys = new HashMap<String, String>();
	private final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
	private final Map<String, String> imageTypes = new HashMap<String, String>();
	private final Random random = new Random();
	private int nextId = 6000;

	Backend(String seedText) {
		seed = JSON.parseObject(seedText, Feature.OrderedField);
		addAll(accounts, seed.getJSONArray("accounts"));
		addAll(businesses, seed.getJSONArray("businesses"));
		addAll(routers, seed.getJSONArray("routers"));
		addAll(feedbacks, seed.getJSONArray("feedbacks"));
		addAll(moneylog, seed.getJSONArray("moneylog"));
		indexAreas(seed.getJSONObject("areas"), "0");
		long now = System.currentTimeMillis();
		for (JSONObject r : routers) {
			int ago = r.getIntValue("LastHeartMinutesAgo");
			r.put("lastheart", ago < 0 ? "" : time(now - ago * 60000L));
			records(r);
		}
	}

	private static void addAll(List<JSONObject> into, JSONArray from) {
		if (from != null) {
			for (int i = 0; i < from.size(); i++) {
				into.add(from.getJSONObject(i));
			}
		}
	}

	private void indexAreas(JSONObject node, String parent) {
		areas.put(node.getString("LocationID"), node);
		areaParent.put(node.getString("LocationID"), parent);
		JSONArray children = node.getJSONArray("children");
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				indexAreas(children.getJSONObject(i), node.getString("LocationID"));
			}
		}
	}

	String stateJson() {
		synchronized (this) {
			JSONObject state = new JSONObject(true);
			state.put("accounts", accounts);
			state.put("businesses", businesses);
			state.put("routers", routers);
			state.put("feedbacks", feedbacks);
			state.put("moneylog", moneylog);
			state.put("tokens", tokens.keySet());
			state.put("bearers", bearers.keySet());
			state.put("images", images.keySet());
			state.put("smsCodes", ReplacementServer.smsCodes());
			return JSON.toJSONString(state);
		}
	}

	// ---------------------------------------------------------------- dispatch

	Reply handle(Req r) throws Exception {
		if (IMAGE_HOST.equals(r.host)) {
			return image(r);
		}
		if (IP_HOST.equals(r.host)) {
			return ipInfo(r);
		}
		if (PLACE_HOST.equals(r.host)) {
			return place(r);
		}
		switch (r.path.toLowerCase(Locale.ROOT)) {
		// accounts
		case "/api/employeeinfo/login": return login(r);
		case "/api/businessinfo/updatebusinessinfobyexpand": return updateByExpand(r);
		case "/api/employeeinfo/createuser": return createUser(r);
		case "/api/sms/sendsmscode": return sendSms(r);
		case "/api/sms/checkmobileauthcodegetsecondkey": return checkSms(r);
		case "/api/employeeinfo/updatepassword": return updatePassword(r);
		case "/api/employeeinfo/resetpassword": return resetPassword(r);
		case "/api/employeeinfo/binduseremail": return bindEmail(r);
		// areas, categories
		case "/api/employeeinfo/getchildlocation": return childLocation(r);
		case "/api/businessinfo/getlistlocation": return listLocation(r);
		case "/api/businessinfo/getcategory": return category(r);
		case "/api/businessinfo/getaliconfigure": return aliConfigure(r);
		// businesses
		case "/api/businessinfo/get": return businessGet(r, false);
		case "/api/businessinfo/getinfobymobile": return businessGet(r, true);
		case "/api/businessinfo/create_v2": return businessSave(r, false);
		case "/api/businessinfo/update_v2": return businessSave(r, true);
		case "/api/businessinfo/getexpandall": return businessSearch(r);
		case "/api/businessinfo/getoperationempidall": return businessSearch(r);
		case "/api/businessinfov2/getbusinessdetailslistv2": return businessQuery(r);
		case "/api/businessinfov2/transferbusinessinfo": return transfer(r);
		case "/api/businessinfov2/getlistbyempid": return businessesOf(r);
		case "/api/businessinfo/checkaccount": return checkAccount(r);
		// employees
		case "/api/employeeinfov2/getchilduserlist": return employees(r, "EmpID", false);
		case "/api/employeeinfo/getall": return employees(r, "PID", false);
		case "/api/employeeinfov2/getfullchilduserlist": return employees(r, "EmpID", true);
		case "/api/employeeinfov2/update": return employeeUpdate(r);
		case "/api/employeeinfov2/create": return employeeCreate(r);
		// routers
		case "/v2/biz/checkmac": return checkMac(r);
		case "/api/businessinfo/createroute": return bindRoute(r);
		case "/api/businessinfo/unbindroute": return unbindRoute(r);
		case "/api/businessinfo/getroutelist": return routeList(r);
		case "/app/router/routerinfo": return routerInfo(r);
		case "/app/router/appauthlist": return routerRecords(r, "auths");
		case "/app/router/routerheart": return routerRecords(r, "hearts");
		case "/api/businessinfo/createrouteexcption": return feedbackCreate(r);
		case "/api/businessinfo/getexceptionbackall": return feedbackList(r);
		case "/v2/biz/bindwx": return bindWx(r);
		case "/v2/biz/getwx": return getWx(r);
		case "/v2/app/depositaudit": return depositAudit(r);
		// agents
		case "/v2/agent/get_router_list": return agentList(r, true);
		case "/v2/agent/get_biz_list": return agentList(r, false);
		case "/v2/oauth/token": return oauthToken(r);
		case "/v2/agent/login": return agentLogin(r);
		case "/v2/agent/get_agent_info": return agentInfo(r);
		case "/v2/agent/get_area_list": return areaList(r);
		case "/v2/agent/get_bank_list": return ok(P("200", "获取成功", seed.getJSONArray("banks")));
		case "/v2/agent/bind_card": return bindCard(r);
		case "/v2/agent/get_balance_log": return moneyLog(r, false);
		case "/v2/agent/get_roe_log": return moneyLog(r, true);
		case "/v2/agent/get_account": return agentMoney(r, "account");
		case "/v2/agent/get_income": return agentMoney(r, "income");
		case "/v2/agent/get_agent_account": return agentMoney(r, "accounts");
		case "/v2/agent/get_income_list": return incomeList(r);
		case "/v2/agent/withdraw": return withdraw(r);
		case "/v2/agent/bind_router": return agentBindRouter(r);
		// the agent page WebPageActivity loads
		case "/agent/index": return agentPage();
		// the help page QuestionActivity loads
		case "/assets/ym_question/index.html": return helpPage();
		default:
			return Reply.json(404, "{\"Code\":\"404\",\"Message\":\"no such path: " + r.path + "\"}");
		}
	}

	// ---------------------------------------------------------------- envelopes

	static JSONObject S(String code, String message) {
		JSONObject status = new JSONObject(true);
		status.put("code", code);
		status.put("meassage", message);
		status.put("message", message);
		JSONObject o = new JSONObject(true);
		o.put("status", status);
		return o;
	}

	static JSONObject C(String code, String message) {
		JSONObject o = new JSONObject(true);
		o.put("Code", code);
		o.put("Message", message);
		o.put("RequestId", UUID.randomUUID().toString());
		return o;
	}

	static JSONObject R(int code, String message, Object data) {
		JSONObject o = new JSONObject(true);
		o.put("Code", code);
		o.put("Message", message);
		o.put("Data", data);
		return o;
	}

	/** proxy BaseEntity; its String Data field takes an object or array as JSON text. */
	static JSONObject P(String code, String message, Object data) {
		JSONObject o = new JSONObject(true);
		o.put("StatusCode", code);
		o.put("Data", data);
		o.put("Message", message);
		return o;
	}

	/** NetBaseEntity, the same with Code. */
	static JSONObject N(String code, String message, Object data) {
		JSONObject o = new JSONObject(true);
		o.put("Code", code);
		o.put("Data", data);
		o.put("Message", message);
		return o;
	}

	static Reply ok(JSONObject o) {
		return Reply.json(200, JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect));
	}

	static Reply notLoggedIn() {
		return ok(S("-3", "登录已失效，请重新登录"));
	}

	// ---------------------------------------------------------------- small helpers

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
	}

	static String now() {
		return time(System.currentTimeMillis());
	}

	private String newId() {
		return String.valueOf(nextId++);
	}

	private String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static boolean blank(String s) {
		return s == null || s.trim().length() == 0;
	}

	static int intOf(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	static double doubleOf(String s, double fallback) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	/** MAC in any of the app's forms (colons, dashes, case) to 12 upper-case hex digits, or null. */
	static String mac(String s) {
		if (s == null) {
			return null;
		}
		String m = s.trim().replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
		return m.matches("[0-9A-F]{12}") ? m : null;
	}

	static String colon(String mac) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mac.length(); i += 2) {
			sb.append(i == 0 ? "" : ":").append(mac, i, i + 2);
		}
		return sb.toString();
	}

	static <T> List<T> page(List<T> all, int index0, int size) {
		int from = Math.max(0, index0) * Math.max(1, size);
		if (from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static String distanceText(double metres) {
		return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000);
	}

	// ---------------------------------------------------------------- accounts

	/** The account of the request's token header (authCode) or bearer Authorization, or null. */
	private JSONObject who(Req r) {
		JSONObject a = tokens.get(r.header("token"));
		if (a == null) {
			a = bearer(r.header("Authorization"));
		}
		return a == null || "1".equals(a.getString("IsDimission")) ? null : a;
	}

	private JSONObject bearer(String authorization) {
		String t = authorization == null ? "" : authorization.trim();
		if (t.toLowerCase(Locale.ROOT).startsWith("bearer ")) {
			t = t.substring(7).trim();
		}
		return bearers.get(t);
	}

	private JSONObject account(String field, String value) {
		if (blank(value)) {
			return null;
		}
		for (JSONObject a : accounts) {
			if (value.equals(a.getString(field)) && !"1".equals(a.getString("IsDel"))) {
				return a;
			}
		}
		return null;
	}

	private JSONObject byMobile(String mobile) {
		return account("MobilePhone", mobile);
	}

	private JSONObject byEmpId(String empId) {
		return account("EmpID", empId);
	}

	/** An agent by UserId or AgentID. */
	private JSONObject agent(String id) {
		for (JSONObject a : accounts) {
			if ("1".equals(a.getString("UserType")) && !blank(id)
					&& (id.equals(a.getString("UserId")) || id.equals(a.getString("AgentID")))) {
				return a;
			}
		}
		return null;
	}

	private static boolean isAgent(JSONObject a) {
		return "1".equals(a.getString("UserType"));
	}

	/** Staff login by mobile, agent login by user name (or mobile); returns the account or null. */
	private JSONObject checkLogin(String name, String password) {
		for (JSONObject a : accounts) {
			boolean match = name.equals(a.getString("MobilePhone")) || name.equals(a.getString("Username"));
			if (match && password.equals(a.getString("Password")) && !"1".equals(a.getString("IsDel"))) {
				return a;
			}
		}
		return null;
	}

	private String issueAuthCode(JSONObject a) {
		String code = newToken();
		tokens.put(code, a);
		return code;
	}

	private String issueBearer(JSONObject a) {
		String token = newToken();
		bearers.put(token, a);
		return token;
	}

	JSONObject userInfo(JSONObject a, String authCode) {
		JSONObject u = new JSONObject(true);
		for (String k : new String[] { "City", "AgentID", "CreateTime", "Email", "EmpAddress", "EmpID", "EmpLevel",
				"EmpName", "LocationID", "MobilePhone", "ParentID", "Type" }) {
			u.put(k, a.getString(k));
		}
		u.put("authCode", authCode);
		return u;
	}

	JSONObject salesman(JSONObject a) {
		JSONObject s = new JSONObject(true);
		for (String k : new String[] { "CreateTime", "Email", "EmpAddress", "EmpID", "EmpLevel", "EmpName", "IsDel",
				"IsDimission", "IsDisable", "LocationID", "MobilePhone", "ParentID", "Type", "AgentID" }) {
			s.put(k, a.getString(k));
		}
		JSONObject area = areas.get(a.getString("LocationID"));
		s.put("LocationName", area == null ? "" : area.getString("LocationName"));
		return s;
	}

	JSONObject proxyUser(JSONObject a) {
		JSONObject p = new JSONObject(true);
		for (String k : new String[] { "Address", "Bank", "BankAreaId", "BankCityId", "BankCityName", "BankNO",
				"BankName", "BankProvinceId", "BankTypeId", "IsBank", "IsBuyDaboo", "Truename", "UserId", "Username" }) {
			p.put(k, a.getString(k) == null ? "" : a.getString(k));
		}
		p.put("Mobile", a.getString("MobilePhone"));
		return p;
	}

	/** POST /api/EmployeeInfo/login: mobilephone, password. */
	private Reply login(Req r) {
		JSONObject a = checkLogin(r.p("mobilephone"), r.p("password"));
		if (a == null) {
			return ok(S("-1", "用户名或密码错误"));
		}
		if ("1".equals(a.getString("IsDimission")) || "1".equals(a.getString("IsDisable"))) {
			return ok(S("-1", "该账号已停用"));
		}
		return ok(S("1", "登录成功").fluentPut("data", userInfo(a, issueAuthCode(a))));
	}

	/**
	 * POST /api/BusinessInfo/UpdateBusinessInfoByExpand. With a BusinessID (query) the caller takes
	 * over the business as its expander; without, it records the device of the caller.
	 */
	private Reply updateByExpand(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		if (!blank(r.p("BusinessID"))) {
			JSONObject b = business(r.p("BusinessID"));
			if (b == null) {
				return ok(S("0", "商户不存在").fluentPut("data", ""));
			}
			if (me.getString("EmpID").equals(b.getString("ExpandEmpID"))) {
				return ok(S("-1", "该商户已在您名下").fluentPut("data", ""));
			}
			b.put("ExpandEmpID", me.getString("EmpID"));
			if (isAgent(me)) {
				b.put("AgentID", me.getString("AgentID"));
			}
			b.put("UpdateTime", now());
			return ok(S("1", "保存成功").fluentPut("data", b.getString("BusinessID")));
		}
		me.put("DeviceType", r.p("DeviceType"));
		me.put("DeviceToken", r.p("DeviceToken"));
		me.put("InstallationId", r.p("InstallationId"));
		return ok(S("1", "更新成功").fluentPut("data", ""));
	}

	/** POST /api/SMS/SendSMSCode: mobile, type ("1" register, "2" find password). */
	private Reply sendSms(Req r) {
		String mobile = r.p("mobile");
		if (!mobile.matches("1[0-9]{10}")) {
			return ok(S("-1", "手机号格式不正确"));
		}
		if ("1".equals(r.p("type")) && byMobile(mobile) != null) {
			return ok(S("-1", "该手机号已注册"));
		}
		if ("2".equals(r.p("type")) && byMobile(mobile) == null) {
			return ok(S("-1", "该手机号尚未注册"));
		}
		String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		ReplacementServer.smsCodes().put(mobile, code);
		// The code is only kept in ReplacementServer.smsCodes and printed to standard output, and
		// no text message reaches the phone, so a tester reads the code from the server log before
		// calling CheckMobileAuthCodeGetSecondKey.
		System.out.println("[server] SMS code for " + mobile + ": " + code);
		return ok(S("1", "验证码已发送"));
	}

	/** POST /api/SMS/CheckMobileAuthCodeGetSecondKey: mobile, code; data = the second key. */
	private Reply checkSms(Req r) {
		String mobile = r.p("mobile");
		String code = ReplacementServer.smsCodes().get(mobile);
		if (code == null || !code.equals(r.p("code"))) {
			return ok(S("-1", "验证码错误"));
		}
		ReplacementServer.smsCodes().remove(mobile);
		String key = newToken();
		secondKeys.put(mobile, key);
		return ok(S("1", "验证成功").fluentPut("data", key));
	}

	/** POST /api/EmployeeInfo/CreateUser: UserName, Mobile, Code (second key), Password, LocationID, Email, ReferrerMobile. */
	private Reply createUser(Req r) {
		String mobile = r.p("Mobile");
		if (blank(r.p("Code")) || !r.p("Code").equals(secondKeys.get(mobile))) {
			return ok(S("-1", "验证失败"));
		}
		if (byMobile(mobile) != null) {
			return ok(S("-1", "该手机号已注册"));
		}
		if (blank(r.p("UserName")) || blank(r.p("Password"))) {
			return ok(S("-1", "请填写姓名和密码"));
		}
		JSONObject referrer = byMobile(r.p("ReferrerMobile"));
		JSONObject a = new JSONObject(true);
		a.put("UserType", "0");
		a.put("EmpID", newId());
		a.put("EmpName", r.p("UserName"));
		a.put("MobilePhone", mobile);
		a.put("Password", r.p("Password"));
		a.put("EmpLevel", "3");
		a.put("ParentID", referrer == null ? "0" : referrer.getString("EmpID"));
		a.put("AgentID", referrer == null ? "0" : referrer.getString("AgentID"));
		a.put("LocationID", r.p("LocationID"));
		a.put("City", cityName(r.p("LocationID")));
		a.put("Email", r.p("Email"));
		a.put("EmpAddress", locationText(r.p("LocationID")));
		a.put("Type", "0");
		a.put("IsDimission", "0");
		a.put("IsDel", "0");
		a.put("IsDisable", "0");
		a.put("CreateTime", now());
		accounts.add(a);
		secondKeys.remove(mobile);
		return ok(S("1", "注册成功").fluentPut("data", a.getString("EmpID")));
	}

	/** POST /api/EmployeeInfo/UpdatePassWord: token, oldpassword, newpassWord. */
	private Reply updatePassword(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		if (!r.p("oldpassword").equals(me.getString("Password"))) {
			return ok(S("-1", "原密码错误！"));
		}
		if (blank(r.p("newpassWord"))) {
			return ok(S("-1", "新密码不能为空！"));
		}
		me.put("Password", r.p("newpassWord"));
		return ok(S("1", "密码修改成功"));
	}

	/** POST /api/EmployeeInfo/ReSetPassWord: mobile, code (second key), passWord. */
	private Reply resetPassword(Req r) {
		String mobile = r.p("mobile");
		if (blank(r.p("code")) || !r.p("code").equals(secondKeys.get(mobile))) {
			return ok(S("-2", "验证已过期，请重新获取验证码"));
		}
		JSONObject a = byMobile(mobile);
		if (a == null) {
			return ok(S("-1", "该手机号尚未注册"));
		}
		if (blank(r.p("passWord"))) {
			return ok(S("-1", "新密码不能为空"));
		}
		a.put("Password", r.p("passWord"));
		secondKeys.remove(mobile);
		return ok(S("1", "密码重置成功"));
	}

	/** POST /api/EmployeeInfo/BindUserEmail: token, Email. */
	private Reply bindEmail(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		if (!r.p("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return ok(S("-1", "邮箱格式不正确"));
		}
		me.put("Email", r.p("Email"));
		return ok(S("1", "邮箱绑定成功"));
	}

	// ---------------------------------------------------------------- areas, categories, banks

	private List<JSONObject> children(String parentId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONObject node = areas.get(blank(parentId) ? seed.getJSONObject("areas").getString("LocationID") : parentId);
		JSONArray c = node == null ? null : node.getJSONArray("children");
		if (c != null) {
			for (int i = 0; i < c.size(); i++) {
				list.add(c.getJSONObject(i));
			}
		}
		return list;
	}

	private static JSONObject areaItem(JSONObject a) {
		return new JSONObject(true).fluentPut("LocationID", a.getString("LocationID"))
				.fluentPut("LocationName", a.getString("LocationName"));
	}

	private static String bare(String name) {
		return name == null ? "" : name.replaceAll("(省|市|区|县)$", "");
	}

	/** The area of that name, below the given one (any depth) when given. */
	private JSONObject areaByName(String name, String under) {
		if (blank(name)) {
			return null;
		}
		for (JSONObject a : areas.values()) {
			if (bare(a.getString("LocationName")).equals(bare(name)) && (under == null || isBelow(a.getString("LocationID"), under))) {
				return a;
			}
		}
		return null;
	}

	private boolean isBelow(String id, String ancestor) {
		for (String p = areaParent.get(id); p != null && !"0".equals(p); p = areaParent.get(p)) {
			if (p.equals(ancestor)) {
				return true;
			}
		}
		return false;
	}

	/** The deepest area matching province / city / district names, or "". */
	private String locate(String province, String city, String district) {
		JSONObject p = areaByName(province, null);
		JSONObject c = areaByName(city, p == null ? null : p.getString("LocationID"));
		JSONObject d = areaByName(district, c == null ? null : c.getString("LocationID"));
		JSONObject best = d != null ? d : c != null ? c : p;
		return best == null ? "" : best.getString("LocationID");
	}

	private String locationText(String id) {
		StringBuilder sb = new StringBuilder();
		for (String a = id; a != null && areas.containsKey(a) && !"0".equals(areaParent.get(a)); a = areaParent.get(a)) {
			String name = areas.get(a).getString("LocationName");
			if (!(sb.length() > 0 && sb.indexOf(name) == 0)) {
				sb.insert(0, name);
			}
		}
		return sb.toString();
	}

	/** The city (second level) name of an area id. */
	private String cityName(String id) {
		String cityId = cityId(id);
		return cityId == null ? "" : areas.get(cityId).getString("LocationName");
	}

	private String cityId(String id) {
		List<String> chain = new ArrayList<String>();
		for (String a = id; a != null && areas.containsKey(a); a = areaParent.get(a)) {
			chain.add(0, a);
		}
		return chain.size() >= 3 ? chain.get(2) : null;
	}

	/** GET /api/EmployeeInfo/GetChildLocation: ParentID (none = provinces). Open to anyone (registration uses it). */
	private Reply childLocation(Req r) {
		JSONArray data = new JSONArray();
		for (JSONObject a : children(r.p("ParentID"))) {
			data.add(areaItem(a));
		}
		return ok(S("1", "获取成功").fluentPut("TotalCount", String.valueOf(data.size())).fluentPut("data", data));
	}

	/** GET /api/BusinessInfo/GetListLocation: LocationName (a city name) to its LocationID. */
	private Reply listLocation(Req r) {
		JSONArray data = new JSONArray();
		String name = r.p("LocationName");
		for (JSONObject a : areas.values()) {
			if (!blank(name) && bare(a.getString("LocationName")).equals(bare(name)) && !"1".equals(a.getString("LocationID"))) {
				data.add(areaItem(a));
			}
		}
		// a city named like its province (北京市) lists the city level first
		Collections.sort(data, new Comparator<Object>() {
			@Override
			public int compare(Object x, Object y) {
				return Boolean.compare(cityId(((JSONObject) x).getString("LocationID")) == null,
						cityId(((JSONObject) y).getString("LocationID")) == null);
			}
		});
		if (data.isEmpty()) {
			return ok(S("-1", "未找到该城市").fluentPut("data", data));
		}
		return ok(S("1", "获取成功").fluentPut("data", data));
	}

	/** GET /api/BusinessInfo/GetCategory. */
	private Reply category(Req r) {
		if (who(r) == null) {
			return notLoggedIn();
		}
		return ok(S("1", "获取成功").fluentPut("data", seed.getJSONArray("categories")));
	}

	private String categoryName(String id) {
		JSONArray c = seed.getJSONArray("categories");
		for (int i = 0; i < c.size(); i++) {
			if (c.getJSONObject(i).getString("ItemId").equals(id)) {
				return c.getJSONObject(i).getString("ItemName");
			}
		}
		return "";
	}

	/** GET /api/BusinessInfo/GetAliConfigure: an OSS key id, secret and a fresh object key. */
	private Reply aliConfigure(Req r) {
		if (who(r) == null) {
			return notLoggedIn();
		}
		JSONObject data = new JSONObject(true);
		data.put("accesskey", OSS_SECRET);
		data.put("accessid", OSS_ID);
		data.put("key", "img/" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + "/" + newToken() + ".jpg");
		return ok(S("1", "获取成功").fluentPut("data", data));
	}

	// ---------------------------------------------------------------- businesses

	private JSONObject business(String id) {
		for (JSONObject b : businesses) {
			if (b.getString("BusinessID").equals(id)) {
				return b;
			}
		}
		return null;
	}

	private List<JSONObject> boundRouters(String businessId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject rt : routers) {
			if (!blank(businessId) && businessId.equals(rt.getString("BusinessID"))) {
				list.add(rt);
			}
		}
		return list;
	}

	private boolean opened(JSONObject b) {
		return !boundRouters(b.getString("BusinessID")).isEmpty();
	}

	private boolean exceptional(JSONObject b) {
		for (JSONObject rt : boundRouters(b.getString("BusinessID"))) {
			if (!"1".equals(rt.getString("isonline"))) {
				return true;
			}
		}
		return false;
	}

	private String statusName(JSONObject b) {
		return opened(b) ? "已绑定" : "未绑定";
	}

	/** EmpIDs of the employee and everyone below it. */
	private List<String> team(String empId) {
		List<String> ids = new ArrayList<String>();
		ids.add(empId);
		for (int i = 0; i < ids.size(); i++) {
			for (JSONObject a : accounts) {
				if (ids.get(i).equals(a.getString("ParentID")) && !ids.contains(a.getString("EmpID"))) {
					ids.add(a.getString("EmpID"));
				}
			}
		}
		return ids;
	}

	private boolean inGroup(JSONObject me, JSONObject b) {
		if (isAgent(me) && me.getString("AgentID").equals(b.getString("AgentID"))) {
			return true;
		}
		return team(me.getString("EmpID")).contains(b.getString("ExpandEmpID"));
	}

	private JSONObject businessInfo(JSONObject b, JSONObject me) {
		JSONObject d = new JSONObject(true);
		d.put("BusinessID", b.getString("BusinessID"));
		d.put("BusinessAccount", b.getString("BusinessAccount"));
		d.put("BusinessName", b.getString("BusinessName"));
		d.put("BusinessCategory", b.getString("CategoryID"));
		d.put("CategoryStr", categoryName(b.getString("CategoryID")));
		d.put("Address", b.getString("Address"));
		d.put("JWDAddress", b.getString("JWDAddress"));
		d.put("Longitude", b.getString("Longitude"));
		d.put("Latitude", b.getString("Latitude"));
		String loc = locate(b.getString("Province"), b.getString("City"), b.getString("Area"));
		d.put("LocationID", loc);
		d.put("LocationStr", b.getString("Province") + "-" + b.getString("City") + "-" + b.getString("Area"));
		d.put("Contact", b.getString("Contact"));
		d.put("Tel", b.getString("Tel"));
		d.put("ReferMobile", b.getString("ReferMobile"));
		d.put("Remark", b.getString("Remark"));
		d.put("AuditStatus", b.getString("AuditStatus"));
		JSONObject expander = byEmpId(b.getString("ExpandEmpID"));
		d.put("ExpandName", expander == null ? "" : expander.getString("EmpName"));
		d.put("IsMyGroup", me != null && inGroup(me, b) ? "1" : "0");
		d.put("StatusName", statusName(b));
		d.put("ListFrontImage", split(b.getString("FrontImage")));
		d.put("ListTrimImage", split(b.getString("TrimImage")));
		return d;
	}

	private static JSONArray split(String joined) {
		JSONArray list = new JSONArray();
		if (!blank(joined)) {
			for (String s : joined.split(",")) {
				if (!blank(s)) {
					list.add(s.trim());
				}
			}
		}
		return list;
	}

	private JSONObject businessRow(JSONObject b, String lat, String lon) {
		JSONObject d = new JSONObject(true);
		d.put("BusinessID", b.getString("BusinessID"));
		d.put("BusinessName", b.getString("BusinessName"));
		d.put("Address", b.getString("Address"));
		double m = metresFrom(b, lat, lon);
		d.put("Distance", m < 0 ? "" : distanceText(m));
		d.put("CreateTime", b.getString("CreateTime"));
		d.put("StatusName", statusName(b));
		return d;
	}

	/** Distance of the business from the sent point, -1 when either is unknown. */
	private static double metresFrom(JSONObject b, String lat, String lon) {
		double la = doubleOf(lat, 0), lo = doubleOf(lon, 0);
		double bla = doubleOf(b.getString("Latitude"), 0), blo = doubleOf(b.getString("Longitude"), 0);
		if ((la == 0 && lo == 0) || (bla == 0 && blo == 0)) {
			return -1;
		}
		return distance(la, lo, bla, blo);
	}

	/** GET /api/BusinessInfo/Get (BusinessID) and GetInfoByMobile (Mobile). */
	private Reply businessGet(Req r, boolean byMobile) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		JSONObject b = null;
		if (byMobile) {
			for (JSONObject x : businesses) {
				if (x.getString("BusinessAccount").equals(r.p("Mobile"))) {
					b = x;
				}
			}
		} else {
			b = business(r.p("BusinessID"));
		}
		if (b == null) {
			return ok(S("-1", byMobile ? "该手机号未注册商户" : "商户不存在"));
		}
		return ok(S("1", "获取成功").fluentPut("data", businessInfo(b, me)));
	}

	/** POST /api/BusinessInfo/Create_V2 and Update_V2 (with BusinessID). */
	private Reply businessSave(Req r, boolean update) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		JSONObject b;
		if (update) {
			b = business(r.p("BusinessID"));
			if (b == null) {
				return ok(S("-1", "商户不存在"));
			}
			if (!inGroup(me, b)) {
				return ok(S("-1", "没有修改该商户的权限"));
			}
		} else {
			b = new JSONObject(true);
			b.put("BusinessID", newId());
		}
		if (!r.p("BusinessAccount").matches("1[0-9]{10}")) {
			return ok(S("-1", "商户账号格式不正确"));
		}
		if (blank(r.p("BusinessName"))) {
			return ok(S("-1", "请输入商户名称"));
		}
		for (JSONObject x : businesses) {
			if (x != b && x.getString("BusinessAccount").equals(r.p("BusinessAccount"))) {
				return ok(S("-1", "该商户账号已存在"));
			}
		}
		for (String k : new String[] { "BusinessAccount", "BusinessName", "CategoryID", "Longitude", "Latitude",
				"Address", "Contact", "Tel", "ReferMobile", "FrontImage", "TrimImage", "JWDAddress", "Province",
				"City", "Area" }) {
			if (!update || r.params.containsKey(k)) {
				b.put(k, r.p(k));
			}
		}
		b.put("UpdateTime", now());
		if (!update) {
			b.put("ExpandEmpID", me.getString("EmpID"));
			b.put("AgentID", blank(me.getString("AgentID")) ? "0" : me.getString("AgentID"));
			b.put("AuditStatus", "0");
			b.put("Remark", "");
			b.put("CreateTime", now());
			businesses.add(b);
		}
		return ok(S("1", "保存成功").fluentPut("data", b.getString("BusinessID")));
	}

	/**
	 * The caller's businesses filtered: self "0" own, "1" its team's but not own, "-1" all of its
	 * group; state "10261" with routers, "10262" without, "-1" any; exception: a bound router off line.
	 */
	private List<JSONObject> select(JSONObject me, String self, String state, boolean exception, String content,
			String cityId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject b : businesses) {
			if (!inGroup(me, b)) {
				continue;
			}
			boolean own = me.getString("EmpID").equals(b.getString("ExpandEmpID"));
			if (("0".equals(self) && !own) || ("1".equals(self) && own)) {
				continue;
			}
			if (("10261".equals(state) && !opened(b)) || ("10262".equals(state) && opened(b))) {
				continue;
			}
			if (exception && !exceptional(b)) {
				continue;
			}
			if (!blank(content) && !(b.getString("BusinessName").contains(content)
					|| b.getString("BusinessAccount").contains(content) || b.getString("Address").contains(content)
					|| b.getString("Contact").contains(content))) {
				continue;
			}
			if (!blank(cityId) && !cityId.equals(cityId(locate(b.getString("Province"), b.getString("City"), b.getString("Area"))))) {
				continue;
			}
			list.add(b);
		}
		return list;
	}

	/** Order "1" by distance from the point (unknown last), else by update time, newest first. */
	private static void order(List<JSONObject> list, String orderType, final String lat, final String lon) {
		if ("1".equals(orderType)) {
			Collections.sort(list, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject x, JSONObject y) {
					double dx = metresFrom(x, lat, lon), dy = metresFrom(y, lat, lon);
					return Double.compare(dx < 0 ? Double.MAX_VALUE : dx, dy < 0 ? Double.MAX_VALUE : dy);
				}
			});
		} else {
			Collections.sort(list, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject x, JSONObject y) {
					return String.valueOf(y.getString("UpdateTime")).compareTo(String.valueOf(x.getString("UpdateTime")));
				}
			});
		}
	}

	private JSONObject businessPage(List<JSONObject> list, int index0, int size, String lat, String lon) {
		JSONArray data = new JSONArray();
		for (JSONObject b : page(list, index0, size)) {
			data.add(businessRow(b, lat, lon));
		}
		return S("1", "获取成功").fluentPut("TotalCount", String.valueOf(list.size())).fluentPut("data", data);
	}

	/** GET /api/BusinessInfo/GetExpandAll and GetOperationEmpIDAll: Content, Status, IsShowSelf, Longitude, Latitude, OrderType, pageIndex (1-based), pageSize. */
	private Reply businessSearch(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		String self = "1".equals(r.p("IsShowSelf")) ? "0" : "-1";
		List<JSONObject> list = select(me, self, r.p("Status"), false, r.p("Content"), null);
		order(list, r.p("OrderType"), r.p("Latitude"), r.p("Longitude"));
		return ok(businessPage(list, intOf(r.p("pageIndex"), 1) - 1, intOf(r.p("pageSize"), 10), r.p("Latitude"), r.p("Longitude")));
	}

	/**
	 * /api/BusinessInfoV2/GetBusinessDetailsListV2: City, CityId, Lon, Lat, SelfAll, State,
	 * OrderType, IsException, Content, PageSize, CurrentPage (0-based).
	 */
	private Reply businessQuery(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		String cityId = r.p("CityId");
		if (blank(cityId) && !blank(r.p("City"))) {
			JSONObject c = areaByName(r.p("City"), null);
			cityId = c == null ? null : cityId(c.getString("LocationID"));
			if (cityId == null && c != null) {
				List<JSONObject> sub = children(c.getString("LocationID"));
				cityId = sub.isEmpty() ? null : sub.get(0).getString("LocationID");
			}
		} else if (!blank(cityId) && cityId(cityId) != null) {
			cityId = cityId(cityId);
		} else if (!blank(cityId) && children(cityId).size() == 1) {
			// a municipality (北京市) is picked at province level in CityChoose: its one city
			cityId = children(cityId).get(0).getString("LocationID");
		}
		boolean exception = "1".equals(r.p("IsException"));
		List<JSONObject> list = select(me, r.p("SelfAll"), exception ? "-1" : r.p("State"), exception, r.p("Content"), cityId);
		if (exception && list.isEmpty()) {
			return ok(S("-1", "无异常数据"));
		}
		order(list, r.p("OrderType"), r.p("Lat"), r.p("Lon"));
		return ok(businessPage(list, intOf(r.p("CurrentPage"), 0), intOf(r.p("PageSize"), 20), r.p("Lat"), r.p("Lon")));
	}

	/** POST /api/BusinessInfoV2/TransferBusinessInfo: SourceEmpID, TargetEmpID, Bids. */
	private Reply transfer(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		JSONObject target = byEmpId(r.p("TargetEmpID"));
		if (target == null || "1".equals(target.getString("IsDimission"))) {
			return ok(S("-1", "接收人不存在"));
		}
		List<String> team = team(me.getString("EmpID"));
		if (!team.contains(r.p("SourceEmpID")) || !team.contains(r.p("TargetEmpID"))) {
			return ok(S("-1", "没有移交权限"));
		}
		List<JSONObject> moving = new ArrayList<JSONObject>();
		for (String id : r.p("Bids").split(",")) {
			JSONObject b = business(id.trim());
			if (b == null || !r.p("SourceEmpID").equals(b.getString("ExpandEmpID"))) {
				return ok(S("-1", "商户" + id.trim() + "不属于该业务员"));
			}
			moving.add(b);
		}
		for (JSONObject b : moving) {
			b.put("ExpandEmpID", target.getString("EmpID"));
			b.put("UpdateTime", now());
		}
		return ok(S("1", "成功移交" + moving.size() + "个商户"));
	}

	// ---------------------------------------------------------------- employees

	/** The employees below the one named by idParam: direct ones, or all levels when full; Content searches name and mobile. */
	private Reply employees(Req r, String idParam, boolean full) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		String empId = blank(r.p(idParam)) ? me.getString("EmpID") : r.p(idParam);
		List<String> team = full ? team(empId) : null;
		String content = r.p("Content");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject a : accounts) {
			boolean below = full ? team.contains(a.getString("EmpID")) && !empId.equals(a.getString("EmpID"))
					: empId.equals(a.getString("ParentID"));
			if (!below || "1".equals(a.getString("IsDimission")) || "1".equals(a.getString("IsDel"))) {
				continue;
			}
			if (!blank(content) && !(a.getString("EmpName").contains(content) || a.getString("MobilePhone").contains(content))) {
				continue;
			}
			list.add(a);
		}
		JSONArray data = new JSONArray();
		for (JSONObject a : page(list, intOf(r.p("pageIndex"), 1) - 1, intOf(r.p("pageSize"), 20))) {
			data.add(salesman(a));
		}
		return ok(S("1", "获取成功").fluentPut("TotalCount", String.valueOf(list.size())).fluentPut("data", data));
	}

	/** POST /api/EmployeeInfoV2/Update: EmpID, EmpLevel, IsDimission ("1" = leaves; its businesses must be moved first). */
	private Reply employeeUpdate(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		JSONObject a = byEmpId(r.p("EmpID"));
		if (a == null || !team(me.getString("EmpID")).contains(a.getString("EmpID")) || a == me) {
			return ok(S("-1", "没有修改该员工的权限"));
		}
		if ("1".equals(r.p("IsDimission"))) {
			for (JSONObject b : businesses) {
				if (a.getString("EmpID").equals(b.getString("ExpandEmpID"))) {
					return ok(S("-1", "请先移交该员工的商户"));
				}
			}
		}
		if (!blank(r.p("EmpLevel"))) {
			a.put("EmpLevel", r.p("EmpLevel"));
		}
		if (!blank(r.p("IsDimission"))) {
			a.put("IsDimission", r.p("IsDimission"));
		}
		return ok(S("1", "修改成功"));
	}

	// ---------------------------------------------------------------- routers

	private JSONObject router(String anyMac) {
		String m = mac(anyMac);
		if (m != null) {
			for (JSONObject rt : routers) {
				if (m.equals(rt.getString("RMac"))) {
					return rt;
				}
			}
		}
		return null;
	}

	/** Heartbeat and certification records of a router, newest first, from its clients and last heartbeat. */
	private void records(JSONObject rt) {
		JSONArray hearts = new JSONArray(), auths = new JSONArray();
		JSONArray clients = rt.getJSONArray("clients");
		long last = 0;
		try {
			last = blank(rt.getString("lastheart")) ? 0
					: new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(rt.getString("lastheart")).getTime();
		} catch (Exception e) {
			last = 0;
		}
		if (last > 0) {
			int n = clients == null ? 0 : clients.size();
			for (int i = 0; i < 36; i++) {
				JSONObject h = new JSONObject(true);
				JSONArray cmacs = new JSONArray();
				int pass = 0;
				for (int j = 0; j < n; j++) {
					JSONObject c = clients.getJSONObject(j);
					boolean ok = "1".equals(c.getString("result"));
					pass += ok ? 1 : 0;
					cmacs.add(new JSONObject(true).fluentPut("cmac", colon(c.getString("cmac")))
							.fluentPut("result", ok ? "可以上网" : "禁止上网").fluentPut("type", c.getString("type")));
				}
				h.put("time", time(last - i * 300000L));
				h.put("requestcount", String.valueOf(n + i % 3));
				h.put("passcount", String.valueOf(pass));
				h.put("blackcount", String.valueOf(n + i % 3 - pass));
				h.put("cmaclist", cmacs);
				hearts.add(h);
			}
			for (int i = 0; n > 0 && i < 30; i++) {
				JSONObject c = clients.getJSONObject(i % n);
				auths.add(new JSONObject(true).fluentPut("time", time(last - 60000L - i * 420000L))
						.fluentPut("cmac", colon(c.getString("cmac"))).fluentPut("result", c.getString("result"))
						.fluentPut("type", c.getString("type")));
			}
		}
		rt.put("hearts", hearts);
		rt.put("auths", auths);
	}

	/** POST /v2/biz/checkmac: rmac; "2010" free to bind, "2011" already bound, "2012" unknown. */
	private Reply checkMac(Req r) {
		JSONObject rt = router(r.p("rmac"));
		if (rt == null) {
			return ok(C("2012", "云碟不存在"));
		}
		if (!blank(rt.getString("BusinessID"))) {
			return ok(C("2011", "该云碟已绑定商户"));
		}
		return ok(C("2010", "该云碟可以绑定"));
	}

	/** POST /api/BusinessInfo/CreateRoute: AgentID (agents), BusinessID, remark, rmac. */
	private Reply bindRoute(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		JSONObject b = business(r.p("BusinessID"));
		if (b == null) {
			return ok(S("-1", "商户不存在"));
		}
		String mac = mac(r.p("rmac"));
		if (mac == null) {
			return ok(S("-1", "云碟MAC格式不正确"));
		}
		JSONObject rt = router(mac);
		if (rt == null) {
			return ok(S("-1", "云碟不存在"));
		}
		if (!blank(rt.getString("BusinessID"))) {
			return ok(S("-1", b.getString("BusinessID").equals(rt.getString("BusinessID")) ? "该云碟已绑定本商户" : "该云碟已被其他商户绑定"));
		}
		rt.put("BusinessID", b.getString("BusinessID"));
		rt.put("Remark", r.p("remark"));
		rt.put("BindTime", now());
		rt.put("Incomestatus", "0");
		if (!blank(r.p("AgentID"))) {
			rt.put("AgentID", r.p("AgentID"));
		}
		b.put("UpdateTime", now());
		return ok(S("1", "绑定成功"));
	}

	/** POST /api/BusinessInfo/UnBindRoute: BusinessID, rmac, remark. */
	private Reply unbindRoute(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		JSONObject rt = router(r.p("rmac"));
		if (rt == null || !r.p("BusinessID").equals(rt.getString("BusinessID"))) {
			return ok(S("-1", "该云碟未绑定本商户"));
		}
		rt.put("BusinessID", "");
		rt.put("Remark", "");
		rt.put("BindTime", "");
		rt.put("Incomestatus", "0");
		JSONObject b = business(r.p("BusinessID"));
		if (b != null) {
			b.put("UpdateTime", now());
		}
		return ok(S("1", "解绑成功").fluentPut("data", ""));
	}

	/** GET /api/BusinessInfo/GetRouteList: BusinessID. */
	private Reply routeList(Req r) {
		if (who(r) == null) {
			return notLoggedIn();
		}
		if (business(r.p("BusinessID")) == null) {
			return ok(S("-1", "商户不存在"));
		}
		JSONArray list = new JSONArray();
		for (JSONObject rt : boundRouters(r.p("BusinessID"))) {
			list.add(new JSONObject(true).fluentPut("Rmac", colon(rt.getString("RMac"))).fluentPut("Remark", rt.getString("Remark"))
					.fluentPut("Incomestatus", rt.getString("Incomestatus"))
					.fluentPut("Status", "1".equals(rt.getString("isonline")) ? "正常" : "异常"));
		}
		return ok(S("1", "获取成功").fluentPut("data", new JSONObject(true).fluentPut("list", list)));
	}

	/** POST /app/router/routerinfo: rmac; rstatus "4" bad MAC, "3" unknown, "1" bound, "2" not bound. */
	private Reply routerInfo(Req r) {
		JSONObject o = S("0", "获取成功");
		String mac = mac(r.p("rmac"));
		JSONObject rt = mac == null ? null : router(mac);
		if (mac == null) {
			o = S("0", "云碟MAC格式不正确");
			o.put("rstatus", "4");
		} else if (rt == null) {
			o = S("0", "云碟不存在");
			o.put("rstatus", "3");
		} else {
			JSONObject b = business(rt.getString("BusinessID"));
			JSONObject expander = b == null ? null : byEmpId(b.getString("ExpandEmpID"));
			JSONObject agent = agent(rt.getString("AgentID"));
			o.put("rstatus", b == null ? "2" : "1");
			o.put("mac", colon(mac));
			o.put("name", b == null ? "" : b.getString("BusinessName"));
			o.put("empname", expander == null ? "" : expander.getString("EmpName"));
			o.put("agentid", agent == null ? "" : agent.getString("AgentID"));
			o.put("agentname", agent == null ? "" : agent.getString("Truename"));
			o.put("subagentid", "");
			o.put("btime", rt.getString("BindTime"));
			o.put("isonline", rt.getString("isonline"));
			o.put("lastheart", rt.getString("lastheart"));
			o.put("isbuydaboo", rt.getString("isbuydaboo"));
			o.put("isbuyrmac", rt.getString("isbuyrmac"));
			o.put("num", String.valueOf(rt.getJSONArray("clients") == null ? 0 : rt.getJSONArray("clients").size()));
			o.put("data", "");
		}
		o.put("meassage", o.getJSONObject("status").getString("meassage"));
		return ok(o);
	}

	/** POST /app/router/appauthlist and routerheart: rmac, time ("" = newest page, else rows older than it). */
	private Reply routerRecords(Req r, String kind) {
		if (who(r) == null) {
			return notLoggedIn();
		}
		JSONObject rt = router(r.p("rmac"));
		if (rt == null) {
			return ok(S("-1", "云碟不存在").fluentPut("meassage", "云碟不存在").fluentPut("list", new JSONArray()));
		}
		String before = r.p("time");
		JSONArray list = new JSONArray();
		JSONArray all = rt.getJSONArray(kind);
		for (int i = 0; i < all.size() && list.size() < RECORD_PAGE; i++) {
			if (blank(before) || all.getJSONObject(i).getString("time").compareTo(before) < 0) {
				list.add(all.getJSONObject(i));
			}
		}
		String msg = list.isEmpty() ? "暂无数据" : "获取成功";
		return ok(S("0", msg).fluentPut("meassage", msg).fluentPut("data", "").fluentPut("list", list));
	}

	/** POST /api/BusinessInfo/CreateRouteExcption: rmac, content. */
	private Reply feedbackCreate(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		JSONObject rt = router(r.p("rmac"));
		if (rt == null) {
			return ok(S("-1", "云碟不存在"));
		}
		if (blank(r.p("content"))) {
			return ok(S("-1", "请填写异常内容"));
		}
		feedbacks.add(new JSONObject(true).fluentPut("rmac", rt.getString("RMac")).fluentPut("cotent", r.p("content"))
				.fluentPut("created", now()).fluentPut("name", me.getString("EmpName")));
		return ok(S("1", "提交成功").fluentPut("data", ""));
	}

	/** GET /api/BusinessInfo/GetExceptionBackAll: rmac; newest first. */
	private Reply feedbackList(Req r) {
		if (who(r) == null) {
			return notLoggedIn();
		}
		String mac = mac(r.p("rmac"));
		JSONArray data = new JSONArray();
		for (int i = feedbacks.size() - 1; i >= 0; i--) {
			JSONObject f = feedbacks.get(i);
			if (f.getString("rmac").equals(mac)) {
				data.add(new JSONObject(true).fluentPut("cotent", f.getString("cotent")).fluentPut("created", f.getString("created"))
						.fluentPut("name", f.getString("name")));
			}
		}
		if (data.isEmpty()) {
			return ok(S("-1", "暂无反馈信息").fluentPut("data", data));
		}
		return ok(S("1", "获取成功").fluentPut("data", data));
	}

	/** POST /v2/biz/bindwx: bid, weixinname, weixinnum, qrurl, appid. */
	private Reply bindWx(Req r) {
		JSONObject b = business(r.p("bid"));
		if (b == null) {
			return ok(C("404", "商户不存在"));
		}
		if (blank(r.p("weixinname")) || blank(r.p("weixinnum"))) {
			return ok(C("400", "请填写公众号名称和微信号"));
		}
		JSONObject w = b.getJSONObject("Weixin");
		if (w == null) {
			w = new JSONObject(true);
			w.put("ID", newId());
			w.put("BID", b.getString("BusinessID"));
			w.put("Token", newToken().substring(0, 16));
			w.put("EncodingAESKey", (newToken() + newToken()).substring(0, 43));
			w.put("ServerURL", "http://site.service.example/weixin/" + b.getString("BusinessID"));
			w.put("AppSecret", "");
			w.put("Created", now());
			b.put("Weixin", w);
		}
		w.put("WeixinName", r.p("weixinname"));
		w.put("WeixinNum", r.p("weixinnum"));
		w.put("QrUrl", r.p("qrurl"));
		w.put("AppID", r.p("appid"));
		w.put("Status", "1");
		return ok(C("200", "保存成功").fluentPut("WeixinInfo", w).fluentPut("BindUrl", w.getString("ServerURL")));
	}

	/** POST /v2/biz/getwx: bid. */
	private Reply getWx(Req r) {
		JSONObject b = business(r.p("bid"));
		if (b == null) {
			return ok(C("404", "商户不存在"));
		}
		JSONObject w = b.getJSONObject("Weixin");
		JSONObject o = C("200", w == null ? "未绑定公众号" : "获取成功");
		o.put("BindUrl", "http://site.service.example/weixin/" + b.getString("BusinessID"));
		if (w != null) {
			o.put("WeixinInfo", w);
		}
		return ok(o);
	}

	/** POST /v2/app/DepositAudit (Authorization bearer): EmpID, BusinessID, DepositPayType, DepositImageUrl, EmpMobile, BusinessName, Area, BusinessMobile, RMac. */
	private Reply depositAudit(Req r) throws Exception {
		if (who(r) == null) {
			return ok(C("401", "登录已失效，请重新登录"));
		}
		if (!sign(r).equals(r.p("Sign"))) {
			return ok(C("403", "签名错误"));
		}
		JSONObject b = business(r.p("BusinessID"));
		JSONObject rt = router(r.p("RMac"));
		if (b == null || rt == null || !b.getString("BusinessID").equals(rt.getString("BusinessID"))) {
			return ok(C("404", "该云碟未绑定此商户"));
		}
		if (blank(r.p("DepositImageUrl"))) {
			return ok(C("400", "请上传押金凭证"));
		}
		if ("1".equals(rt.getString("Incomestatus"))) {
			return ok(C("409", "押金正在审核中"));
		}
		rt.put("Incomestatus", "1");
		rt.put("Deposit", new JSONObject(true).fluentPut("DepositPayType", r.p("DepositPayType"))
				.fluentPut("DepositImageUrl", r.p("DepositImageUrl")).fluentPut("EmpID", r.p("EmpID"))
				.fluentPut("EmpMobile", r.p("EmpMobile")).fluentPut("Area", r.p("Area"))
				.fluentPut("BusinessMobile", r.p("BusinessMobile")).fluentPut("Status", "0").fluentPut("Created", now()));
		return ok(C("200", "提交成功，请等待审核"));
	}

	/** MD5 (upper-case hex) of "n=v&" per body pair in order, "ClientIp=..&Timestamp=..", and the Authorization header. */
	static String sign(Req r) throws Exception {
		StringBuilder content = new StringBuilder();
		for (String pair : new String(r.body, StandardCharsets.UTF_8).split("&")) {
			if (pair.length() > 0) {
				int eq = pair.indexOf('=');
				content.append(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8")).append('=')
						.append(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8")).append('&');
			}
		}
		content.append("ClientIp=").append(r.p("ClientIp")).append("&Timestamp=").append(r.p("Timestamp"))
				.append(r.headers.getFirst("Authorization") == null ? "" : r.headers.getFirst("Authorization"));
		return md5(content.toString().getBytes(StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------- agents

	/**
	 * POST /v2/agent/get_router_list and get_biz_list: AID, RouterStatus (999 all, 1 on line, 0 off
	 * line), OrderField (routers: 1 by MAC, 2 by bind time; shops: 1 by distance, 2 by creation),
	 * longitude, latitude, PageIndex (1-based), PageSize. Envelope R, Data.Result.
	 */
	private Reply agentList(Req r, boolean routerTab) {
		JSONObject me = who(r);
		if (me == null) {
			return ok(R(401, "登录已失效，请重新登录", null));
		}
		final String aid = blank(r.p("AID")) ? me.getString("AgentID") : r.p("AID");
		final String lat = r.p("latitude"), lon = r.p("longitude");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (routerTab) {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject rt : routers) {
				String status = r.p("RouterStatus");
				if (aid.equals(rt.getString("AgentID")) && (blank(status) || "999".equals(status) || status.equals(rt.getString("isonline")))) {
					list.add(rt);
				}
			}
			final boolean byMac = !"2".equals(r.p("OrderField"));
			Collections.sort(list, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject x, JSONObject y) {
					return byMac ? x.getString("RMac").compareTo(y.getString("RMac"))
							: String.valueOf(y.getString("BindTime")).compareTo(String.valueOf(x.getString("BindTime")));
				}
			});
			for (JSONObject rt : list) {
				JSONObject b = business(rt.getString("BusinessID"));
				rows.add(rounter(rt, b, lat, lon));
			}
		} else {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject b : businesses) {
				if (aid.equals(b.getString("AgentID"))) {
					list.add(b);
				}
			}
			if ("2".equals(r.p("OrderField"))) {
				Collections.sort(list, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject x, JSONObject y) {
						return y.getString("CreateTime").compareTo(x.getString("CreateTime"));
					}
				});
			} else {
				order(list, "1", lat, lon);
			}
			for (JSONObject b : list) {
				List<JSONObject> bound = boundRouters(b.getString("BusinessID"));
				rows.add(rounter(bound.isEmpty() ? null : bound.get(0), b, lat, lon));
			}
		}
		JSONArray result = new JSONArray();
		result.addAll(page(rows, intOf(r.p("PageIndex"), 1) - 1, intOf(r.p("PageSize"), 20)));
		JSONObject data = new JSONObject(true).fluentPut("TotalCount", rows.size()).fluentPut("Result", result);
		return ok(R(200, "获取成功", data));
	}

	private JSONObject rounter(JSONObject rt, JSONObject b, String lat, String lon) {
		JSONObject o = new JSONObject(true);
		o.put("RMac", rt == null ? "" : colon(rt.getString("RMac")));
		o.put("RouterStatus", rt == null ? "" : rt.getString("isonline"));
		o.put("DownloadToday", rt == null ? "0" : rt.getString("DownloadToday"));
		o.put("DownloadTotal", rt == null ? "0" : rt.getString("DownloadTotal"));
		o.put("BID", b == null ? "" : b.getString("BusinessID"));
		o.put("BName", b == null ? "" : b.getString("BusinessName"));
		o.put("BAddress", b == null ? "" : b.getString("Address"));
		double m = b == null ? -1 : metresFrom(b, lat, lon);
		o.put("BDistance", m < 0 ? null : String.valueOf(Math.round(m)));
		return o;
	}

	// ---------------------------------------------------------------- callback2.ApiClient requests (staff)

	/** GET /api/BusinessInfoV2/GetListByEmpID: EmpID, pageIndex (1-based), pageSize; data [BusinessEntity]. */
	private Reply businessesOf(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		if (!team(me.getString("EmpID")).contains(r.p("EmpID"))) {
			return ok(S("-1", "没有查看该员工的权限"));
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject b : businesses) {
			if (r.p("EmpID").equals(b.getString("ExpandEmpID"))) {
				list.add(b);
			}
		}
		order(list, "0", null, null);
		JSONArray data = new JSONArray();
		for (JSONObject b : page(list, intOf(r.p("pageIndex"), 1) - 1, intOf(r.p("pageSize"), 50))) {
			data.add(new JSONObject(true).fluentPut("BusinessID", b.getString("BusinessID"))
					.fluentPut("BusinessName", b.getString("BusinessName")).fluentPut("Address", b.getString("Address"))
					.fluentPut("CreateTime", b.getString("CreateTime")));
		}
		return ok(S("1", "获取成功").fluentPut("TotalCount", String.valueOf(list.size())).fluentPut("data", data));
	}

	/** GET /api/BusinessInfo/CheckAccount: BusinessAccount; "-1" free, "-7" taken (with photos), "-8" taken without photos. */
	private Reply checkAccount(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		String account = r.p("BusinessAccount");
		if (!account.matches("1[0-9]{10}")) {
			return ok(S("0", "商户账号格式不正确"));
		}
		for (JSONObject b : businesses) {
			if (account.equals(b.getString("BusinessAccount"))) {
				return split(b.getString("FrontImage")).isEmpty()
						? ok(S("-8", "该商户没有照片，不能继续").fluentPut("data", b.getString("BusinessID")))
						: ok(S("-7", "该商户已存在").fluentPut("data", b.getString("BusinessID")));
			}
		}
		return ok(S("-1", "该账号可以使用").fluentPut("data", account));
	}

	/** POST /api/EmployeeInfoV2/Create: ParentID, EmpName, MobilePhone, EmpLevel, AgentID, LocationID; first password = last 6 digits of the mobile. */
	private Reply employeeCreate(Req r) {
		JSONObject me = who(r);
		if (me == null) {
			return notLoggedIn();
		}
		if (!"1".equals(me.getString("EmpLevel")) && !"2".equals(me.getString("EmpLevel"))) {
			return ok(S("-1", "没有添加员工的权限"));
		}
		String mobile = r.p("MobilePhone");
		if (!mobile.matches("1[0-9]{10}")) {
			return ok(S("-1", "手机号格式不正确"));
		}
		if (byMobile(mobile) != null) {
			return ok(S("-1", "该手机号已注册"));
		}
		if (blank(r.p("EmpName"))) {
			return ok(S("-1", "请输入员工姓名"));
		}
		String parent = blank(r.p("ParentID")) ? me.getString("EmpID") : r.p("ParentID");
		if (!team(me.getString("EmpID")).contains(parent)) {
			return ok(S("-1", "没有添加员工的权限"));
		}
		JSONObject a = new JSONObject(true);
		a.put("UserType", "0");
		a.put("EmpID", newId());
		a.put("EmpName", r.p("EmpName"));
		a.put("MobilePhone", mobile);
		a.put("Password", mobile.substring(5));
		a.put("EmpLevel", "2".equals(r.p("EmpLevel")) ? "2" : "3");
		a.put("ParentID", parent);
		a.put("AgentID", blank(r.p("AgentID")) ? "0" : r.p("AgentID"));
		a.put("LocationID", r.p("LocationID"));
		a.put("City", cityName(r.p("LocationID")));
		a.put("Email", "");
		a.put("EmpAddress", locationText(r.p("LocationID")));
		a.put("Type", "0");
		a.put("IsDimission", "0");
		a.put("IsDel", "0");
		a.put("IsDisable", "0");
		a.put("CreateTime", now());
		accounts.add(a);
		System.out.println("[server] new employee " + mobile + ", password " + a.getString("Password"));
		return ok(S("1", "添加成功").fluentPut("data", a.getString("EmpID")));
	}

	// ---------------------------------------------------------------- callback2.ApiClient requests (agents)

	/** POST /v2/oauth/token: grant_type=password, username, password; {"access_token"} or HTTP 400. */
	private Reply oauthToken(Req r) {
		// The reply states expires_in 86400, but nothing here removes an entry from bearers. An
		// issued bearer token therefore keeps working for as long as this process runs, unlike a
		// token server that keeps to the lifetime it states.
		JSONObject a = checkLogin(r.p("username"), r.p("password"));
		if (!"password".equals(r.p("grant_type")) || a == null || "1".equals(a.getString("IsDimission"))) {
			return Reply.json(400, "{\"error\":\"invalid_grant\",\"error_description\":\"用户名或密码错误\"}");
		}
		return ok(new JSONObject(true).fluentPut("access_token", issueBearer(a)).fluentPut("token_type", "bearer")
				.fluentPut("expires_in", 86400));
	}

	/** POST /v2/agent/login: username, password; Data = UserInfo with authCode. */
	private Reply agentLogin(Req r) {
		JSONObject a = checkLogin(r.p("username"), r.p("password"));
		if (a == null || !isAgent(a)) {
			return ok(N("401", "用户名或密码错误", null));
		}
		if ("1".equals(a.getString("IsDisable"))) {
			return ok(N("403", "该账号已停用", null));
		}
		return ok(N("200", "登录成功", userInfo(a, issueAuthCode(a))));
	}

	/** The agent of the AID parameter, which must be the caller when the request carries a login. */
	private JSONObject agentOf(Req r) {
		JSONObject a = agent(r.p("AID"));
		JSONObject me = who(r);
		if (a != null && me != null && a != me) {
			return null;
		}
		return a;
	}

	/** POST /v2/agent/get_agent_info: AID; Data = ProxyUser. */
	private Reply agentInfo(Req r) {
		JSONObject a = agentOf(r);
		if (a == null) {
			return ok(P("404", "代理商不存在", null));
		}
		return ok(P("200", "获取成功", proxyUser(a)));
	}

	/** POST /v2/agent/get_area_list: ParentId ("1" = provinces); Data = [{Id, Content}], a "请选择" row first. */
	private Reply areaList(Req r) {
		List<JSONObject> list = children(r.p("ParentId"));
		if (!areas.containsKey(r.p("ParentId"))) {
			return ok(P("404", "地区不存在", null));
		}
		JSONArray data = new JSONArray();
		data.add(new JSONObject(true).fluentPut("Id", "0").fluentPut("Content", "请选择"));
		for (JSONObject a : list) {
			data.add(new JSONObject(true).fluentPut("Id", a.getString("LocationID")).fluentPut("Content", a.getString("LocationName")));
		}
		return ok(P("200", "获取成功", data));
	}

	/** POST /v2/agent/bind_card: AID, Username, Truename, BankTypeId, BankNO, BankProvinceId, BankCityId, BankAreaId. */
	private Reply bindCard(Req r) {
		JSONObject a = agentOf(r);
		if (a == null || !r.p("Username").equals(a.getString("Username"))) {
			return ok(P("404", "代理商不存在", null));
		}
		String bank = null;
		JSONArray banks = seed.getJSONArray("banks");
		for (int i = 0; i < banks.size(); i++) {
			if (banks.getJSONObject(i).getString("Id").equals(r.p("BankTypeId"))) {
				bank = banks.getJSONObject(i).getString("Content");
			}
		}
		if (bank == null) {
			return ok(P("400", "请选择开户银行", null));
		}
		if (!r.p("BankNO").replace(" ", "").matches("[0-9]{12,19}")) {
			return ok(P("400", "银行卡号不正确", null));
		}
		if (blank(r.p("Truename"))) {
			return ok(P("400", "请输入持卡人姓名", null));
		}
		if (!areas.containsKey(r.p("BankCityId")) || !isBelow(r.p("BankCityId"), r.p("BankProvinceId"))) {
			return ok(P("400", "请选择开户行所在地", null));
		}
		a.put("IsBank", "1");
		a.put("Truename", r.p("Truename"));
		a.put("Bank", bank);
		a.put("BankName", bank);
		a.put("BankTypeId", r.p("BankTypeId"));
		a.put("BankNO", r.p("BankNO").replace(" ", ""));
		a.put("BankProvinceId", r.p("BankProvinceId"));
		a.put("BankCityId", r.p("BankCityId"));
		a.put("BankCityName", areas.get(r.p("BankCityId")).getString("LocationName"));
		a.put("BankAreaId", r.p("BankAreaId"));
		return ok(P("200", "绑定成功", proxyUser(a)));
	}

	/** The logged-in (bearer) agent named by AID, or null. */
	private JSONObject agentCalling(Req r) {
		JSONObject me = who(r);
		JSONObject a = agent(r.p("AID"));
		return me != null && me == a ? a : null;
	}

	/** POST /v2/agent/get_balance_log (Type "-1" all, "0", "2") and get_roe_log (equity account): AID, PageIndex, PageSize; newest first. */
	private Reply moneyLog(Req r, boolean roe) {
		JSONObject a = agentCalling(r);
		if (a == null) {
			return ok(N("401", "登录已失效，请重新登录", null));
		}
		String type = r.p("Type");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = moneylog.size() - 1; i >= 0; i--) {
			JSONObject m = moneylog.get(i);
			boolean roeRow = "roe".equals(m.getString("account"));
			if (a.getString("AgentID").equals(m.getString("AgentID")) && roe == roeRow
					&& (roe || blank(type) || "-1".equals(type) || type.equals(m.getString("type")))) {
				list.add(m);
			}
		}
		JSONArray rows = new JSONArray();
		for (JSONObject m : page(list, intOf(r.p("PageIndex"), 1) - 1, intOf(r.p("PageSize"), 20))) {
			rows.add(new JSONObject(true).fluentPut("type", m.getString("type")).fluentPut("time", m.getString("time"))
					.fluentPut("balance", m.getString("balance")).fluentPut("incomeexpenses", m.getString("incomeexpenses")));
		}
		return ok(N("200", "获取成功", new JSONObject(true).fluentPut("agentmoneyloglist", rows)
				.fluentPut("TotalCount", String.valueOf(list.size()))));
	}

	private List<JSONObject> agentRouters(JSONObject a) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject rt : routers) {
			if (a.getString("AgentID").equals(rt.getString("AgentID"))) {
				list.add(rt);
			}
		}
		return list;
	}

	/** POST get_account {myaccount, maxusing, minusing}, get_income (+ today/total numbers and earnings), get_agent_account {myAgentaccount, myAgentROEaccount}. */
	private Reply agentMoney(Req r, String kind) {
		JSONObject a = agentCalling(r);
		if (a == null) {
			return ok(N("401", "登录已失效，请重新登录", null));
		}
		JSONObject d = new JSONObject(true);
		if ("accounts".equals(kind)) {
			d.put("myAgentaccount", a.getString("Balance"));
			d.put("myAgentROEaccount", a.getString("ROEBalance"));
			return ok(N("200", "获取成功", d));
		}
		d.put("myaccount", a.getString("Balance"));
		d.put("maxusing", a.getString("MaxUsing"));
		d.put("minusing", a.getString("MinUsing"));
		if ("income".equals(kind)) {
			int todayNum = 0, totalNum = 0;
			double today = 0, total = 0;
			for (JSONObject rt : agentRouters(a)) {
				double t = doubleOf(rt.getString("TodayEarnings"), 0);
				todayNum += t > 0 ? 1 : 0;
				totalNum += blank(rt.getString("BusinessID")) ? 0 : 1;
				today += t;
				total += doubleOf(rt.getString("TotalEarnings"), 0);
			}
			d.put("todaynum", String.valueOf(todayNum));
			d.put("todayearnings", money(today));
			d.put("totalnum", String.valueOf(totalNum));
			d.put("totalearnings", money(total));
		}
		return ok(N("200", "获取成功", d));
	}

	/** POST /v2/agent/get_income_list: AID, Type ("1" today's, "2" all-time earnings per router). */
	private Reply incomeList(Req r) {
		JSONObject a = agentCalling(r);
		if (a == null) {
			return ok(P("401", "登录已失效，请重新登录", null));
		}
		JSONArray list = new JSONArray();
		for (JSONObject rt : agentRouters(a)) {
			JSONObject b = business(rt.getString("BusinessID"));
			String target = colon(rt.getString("RMac")) + (b == null ? "" : " " + b.getString("BusinessName"));
			String earnings = "2".equals(r.p("Type")) ? rt.getString("TotalEarnings") : rt.getString("TodayEarnings");
			list.add(new JSONObject(true).fluentPut("target", target).fluentPut("bearnings", earnings));
		}
		return ok(P("200", "获取成功", new JSONObject(true).fluentPut("aearningslist", list)));
	}

	/** POST /v2/agent/withdraw: AID, Amount, ClientInfo; 1006 below the minimum, 1007 above the maximum, 1009 above the balance. */
	private Reply withdraw(Req r) {
		JSONObject a = agentCalling(r);
		if (a == null) {
			return ok(N("401", "登录已失效，请重新登录", null));
		}
		if (!"1".equals(a.getString("IsBank"))) {
			return ok(N("1001", "请先绑定银行卡", null));
		}
		double amount = doubleOf(r.p("Amount"), -1);
		double balance = doubleOf(a.getString("Balance"), 0);
		if (amount <= 0) {
			return ok(N("1002", "提现金额不正确", null));
		}
		if (amount < doubleOf(a.getString("MinUsing"), 0)) {
			return ok(N("1006", "提现金额不能低于" + a.getString("MinUsing") + "元", null));
		}
		if (amount > doubleOf(a.getString("MaxUsing"), Double.MAX_VALUE)) {
			return ok(N("1007", "提现金额不能超过" + a.getString("MaxUsing") + "元", null));
		}
		if (amount > balance) {
			return ok(N("1009", "账户余额不足", null));
		}
		a.put("Balance", money(balance - amount));
		moneylog.add(new JSONObject(true).fluentPut("AgentID", a.getString("AgentID")).fluentPut("type", "2")
				.fluentPut("time", now()).fluentPut("balance", a.getString("Balance")).fluentPut("incomeexpenses", "-" + money(amount)));
		return ok(N("200", "提现申请已提交", new JSONObject(true).fluentPut("myaccount", a.getString("Balance"))));
	}

	/** POST /v2/agent/bind_router: AID, RMac, DeviceId; the router joins the agent's stock. */
	private Reply agentBindRouter(Req r) {
		JSONObject a = agentCalling(r);
		if (a == null) {
			return ok(N("401", "登录已失效，请重新登录", null));
		}
		String mac = mac(r.p("RMac"));
		if (mac == null) {
			return ok(N("400", "云碟MAC格式不正确", null));
		}
		JSONObject rt = router(mac);
		if (rt == null) {
			return ok(N("404", "云碟不存在", null));
		}
		if (a.getString("AgentID").equals(rt.getString("AgentID"))) {
			return ok(N("409", "该云碟已在您名下", null));
		}
		if (!blank(rt.getString("AgentID")) && !"0".equals(rt.getString("AgentID"))) {
			return ok(N("409", "该云碟已属于其他代理商", null));
		}
		rt.put("AgentID", a.getString("AgentID"));
		return ok(N("200", "云碟绑定成功", null));
	}

	// ---------------------------------------------------------------- other hosts

	/**
	 * GET web.example/agent/index: a plain login page; its script posts the form to the login path
	 * of this host and hands the reply to the app's bridge agentPageLogin.login(json).
	 */
	private Reply agentPage() {
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>登录</title></head><body>"
				+ "<form onsubmit=\"var x=new XMLHttpRequest();x.open('POST','/api/EmployeeInfo/login',false);"
				+ "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
				+ "x.send('mobilephone='+encodeURIComponent(this.m.value)+'&password='+encodeURIComponent(this.p.value));"
				+ "agentPageLogin.login(x.responseText);return false;\">"
				+ "<input name=\"m\" placeholder=\"手机号\"><input name=\"p\" type=\"password\" placeholder=\"密码\">"
				+ "<button>登录</button></form></body></html>";
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private Reply helpPage() {
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>"
				+ "<h3>常见问题</h3><p>登录、商户、云碟和提现的问题请联系您的上级或客服。</p></body></html>";
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * images.example: PUT /<key> stores the bytes (checking Content-MD5 and the OSS signature made
	 * with the key pair of GetAliConfigure when sent), GET /<key>[@!style] returns them.
	 */
	private Reply image(Req r) throws Exception {
		String key = URLDecoder.decode(r.path, "UTF-8").replaceFirst("^/+", "");
		// The "@!" style suffix is cut off and the stored bytes come back unchanged. An image
		// service behind such a suffix would return the picture processed by that style.
		int style = key.indexOf("@!");
		if (style >= 0) {
			key = key.substring(0, style);
		}
		if ("PUT".equals(r.method)) {
			String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(r.body));
			if (!blank(r.header("Content-MD5")) && !md5.equals(r.header("Content-MD5"))) {
				return new Reply(400, "text/plain", "BadDigest".getBytes(StandardCharsets.UTF_8));
			}
			if (!blank(r.header("Authorization"))) {
				// OSS signature version 1 also puts every x-oss- header, sorted, between the Date
				// line and the resource. This string leaves those headers out, so an upload that
				// signs such headers correctly is still refused with 403 SignatureDoesNotMatch.
				String signed = "PUT\n" + r.header("Content-MD5") + "\n" + r.header("Content-Type") + "\n" + r.header("Date")
						+ "\n/" + OSS_BUCKET + "/" + key;
				Mac mac = Mac.getInstance("HmacSHA1");
				mac.init(new SecretKeySpec(OSS_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
				String expected = "OSS " + OSS_ID + ":" + Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
				if (!expected.equals(r.header("Authorization"))) {
					return new Reply(403, "text/plain", "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
				}
			}
			images.put(key, r.body);
			String type = r.header("Content-Type");
			imageTypes.put(key, blank(type) ? "image/jpeg" : type);
			return new Reply(200, "text/plain", new byte[0]);
		}
		byte[] bytes = images.get(key);
		if (bytes == null) {
			return new Reply(404, "text/plain", ("no image " + key).getBytes(StandardCharsets.UTF_8));
		}
		return new Reply(200, imageTypes.get(key), bytes);
	}

	static String md5(byte[] bytes) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	/** POST ip.taobao.com/service/getIpInfo.php: ip; the city by the seed's address prefixes, at top level and in data. */
	private Reply ipInfo(Req r) {
		String ip = r.p("ip");
		// The lookup service answers "myip" with the caller's own address, but here both "myip"
		// and an empty ip become 127.0.0.1. An address is placed only through the seed's ipcities
		// prefix table, where the first matching prefix wins, so an address that matches no prefix
		// gets empty region and city instead of a looked-up location.
		if (blank(ip) || "myip".equals(ip)) {
			ip = "127.0.0.1";
		}
		JSONArray table = seed.getJSONArray("ipcities");
		JSONObject hit = null;
		for (int i = 0; i < table.size() && hit == null; i++) {
			if (ip.startsWith(table.getJSONObject(i).getString("prefix"))) {
				hit = table.getJSONObject(i);
			}
		}
		JSONObject data = new JSONObject(true).fluentPut("ip", ip).fluentPut("country", "中国")
				.fluentPut("region", hit == null ? "" : hit.getString("region")).fluentPut("city", hit == null ? "" : hit.getString("city"));
		JSONObject o = new JSONObject(true).fluentPut("code", 0).fluentPut("city", data.getString("city")).fluentPut("data", data);
		return ok(o);
	}

	/** Keyword search needs every word in name, address or tag; a search near a point needs any word ("$" joins categories). */
	private static boolean matches(JSONObject p, String query, boolean near) {
		boolean all = true, any = false;
		for (String w : query.split("[\\s$,]+")) {
			if (blank(w)) {
				continue;
			}
			boolean hit = p.getString("name").contains(w) || p.getString("address").contains(w) || p.getString("tag").contains(w);
			all &= hit;
			any |= hit;
		}
		return blank(query.replaceAll("[\\s$,]", "")) || (near ? any : all);
	}

	/**
	 * Baidu place search (place/v2/search): query and region (a city), or location "lat,lng" with
	 * radius and query as category; page_num, page_size.
	 */
	private Reply place(Req r) {
		// The Baidu place search requires an ak key and accepts an output format, but neither is
		// read here, and every reply is JSON. Results come only from the seed's places, matched by
		// plain substring on name, address and tag rather than by the service's own index.
		String query = r.p("query"), region = r.p("region"), location = r.p("location");
		double radius = doubleOf(r.p("radius"), 1000);
		double lat = 0, lng = 0;
		boolean near = !blank(location) && location.contains(",");
		if (near) {
			lat = doubleOf(location.split(",")[0], 0);
			lng = doubleOf(location.split(",")[1], 0);
		}
		List<JSONObject> hits = new ArrayList<JSONObject>();
		JSONArray places = seed.getJSONArray("places");
		for (int i = 0; i < places.size(); i++) {
			JSONObject p = places.getJSONObject(i);
			if (!matches(p, query, near)) {
				continue;
			}
			if (!blank(region) && !near && !bare(p.getString("city")).equals(bare(region)) && !bare(p.getString("province")).equals(bare(region))) {
				continue;
			}
			if (near && distance(lat, lng, p.getDoubleValue("lat"), p.getDoubleValue("lng")) > radius) {
				continue;
			}
			hits.add(p);
		}
		if (near) {
			final double la = lat, lo = lng;
			Collections.sort(hits, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject x, JSONObject y) {
					return Double.compare(distance(la, lo, x.getDoubleValue("lat"), x.getDoubleValue("lng")),
							distance(la, lo, y.getDoubleValue("lat"), y.getDoubleValue("lng")));
				}
			});
		}
		JSONArray results = new JSONArray();
		for (JSONObject p : page(hits, intOf(r.p("page_num"), 0), intOf(r.p("page_size"), 10))) {
			JSONObject o = new JSONObject(true);
			o.put("name", p.getString("name"));
			o.put("location", new JSONObject(true).fluentPut("lat", p.getDouble("lat")).fluentPut("lng", p.getDouble("lng")));
			o.put("address", p.getString("address"));
			o.put("province", p.getString("province"));
			o.put("city", p.getString("city"));
			o.put("area", p.getString("district"));
			o.put("street_id", p.getString("street_id"));
			o.put("telephone", p.getString("telephone"));
			o.put("detail", 1);
			o.put("uid", p.getString("uid"));
			if (near) {
				o.put("detail_info", new JSONObject(true).fluentPut("distance",
						Math.round(distance(lat, lng, p.getDoubleValue("lat"), p.getDoubleValue("lng")))).fluentPut("tag", p.getString("tag")));
			}
			results.add(o);
		}
		return ok(new JSONObject(true).fluentPut("status", 0).fluentPut("message", "ok").fluentPut("total", hits.size())
				.fluentPut("results", results));
	}
}
