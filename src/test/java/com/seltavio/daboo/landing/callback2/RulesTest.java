package com.seltavio.daboo.landing.callback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.entity.RouterHeart;
import com.seltavio.daboo.landing.utils.SpeechResultParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules under the jobs that the job tests don't reach: the server's refusals and lapsed
 * logins as the handlers receive them, failed requests, the router list's reply statuses, the
 * parsing of speech and of broken replies, and entities handed through intents as Parcels.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final List<String> sent = new ArrayList<String>();
	private Handler handler;

	@Before
	public void recorder() {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				sent.add(msg.what + "," + msg.arg1 + "," + msg.arg2 + "," + msg.obj);
			}
		};
	}

	/** -2/-3 must reach the what that logs out, other refusals the what that shows the message. */
	@Test
	public void refusalsAndLapsedLogins() {
		String s = "{\"status\":{\"code\":\"%s\",\"meassage\":\"m\"},\"data\":\"d\"}";
		// BusinessAdd: 4 logs out, 2 shows the message
		assertEquals("[4,0,0,m]", reply(new SaveSuccessCallback(handler), String.format(s, "-3")));
		assertEquals("[2,0,0,m]", reply(new SaveSuccessCallback(handler), String.format(s, "0")));
		// business list: -3 logs out
		assertEquals("[-3,0,0,m]", reply(new BjStatusCallback(handler), String.format(s, "-2")));
		assertEquals("[-3,0,0,m]", reply(new BjStatusCallback(handler), String.format(s, "-3")));
		// a salesman's businesses, adding a salesman
		String list = "{\"status\":{\"code\":\"%s\",\"meassage\":\"m\"},\"data\":[]}";
		assertEquals("[-3,1,0,m]", reply(new BusinessEntityCallback(handler), String.format(list, "-2")));
		assertEquals("[2,1,0,m]", reply(new BusinessEntityCallback(handler), String.format(list, "-1")));
		assertEquals("[-3,0,0,m]", reply(new SaveEmployeeCallback(handler), String.format(s, "-3")));
		assertEquals("[2,0,0,m]", reply(new SaveEmployeeCallback(handler), String.format(s, "-1")));
		// withdraw: 1006 toasts (5), another refusal opens the failure dialog (2 with arg2 not 2)
		String net = "{\"Code\":\"%s\",\"Message\":\"m\",\"Data\":\"d\"}";
		assertEquals("[5,0,0,m]", reply(new NetEntityCallback(handler), String.format(net, "1006")));
		assertEquals("[2,0,0,m]", reply(new NetEntityCallback(handler), String.format(net, "401")));
		// agent detail (toast on arg2 2) and card binding (arg1 3) refused
		String base = "{\"StatusCode\":\"500\",\"Message\":\"m\",\"Data\":\"d\"}";
		assertEquals("[2,2,2,m]", reply(new BaseEntityCallback(handler), base));
		assertEquals("[2,3,3,m]", reply(new BaseEntityDataCallback(handler), base));
	}

	/** A request that fails reaches every handler as what 0 with the error's text. */
	@Test
	public void failedRequests() {
		@SuppressWarnings("unchecked")
		RequestCallBack<String>[] callbacks = new RequestCallBack[] { new BjDataCallback(handler),
				new BjStatusCallback(handler), new BusinessEntityCallback(handler), new SaveEmployeeCallback(handler),
				new SaveSuccessCallback(handler), new NetMessageCallback(handler), new NetCodeCallback(handler),
				new NetEntityCallback(handler), new NetSimpleCallback(handler), new BaseEntityCallback(handler),
				new BaseEntityStateCallback(handler), new BaseEntityDataCallback(handler) };
		for (RequestCallBack<String> callback : callbacks) {
			sent.clear();
			callback.onFailure(new HttpException("timed out", null), "timed out");
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			assertEquals(callback.getClass().getSimpleName(), "[0,0,0,timed out]", sent.toString());
		}
	}

	/** The router list reads the JSON Code as the status, data only on 200, and -100 without a reply. */
	@Test
	public void routerListStatuses() {
		final ResponseResult[] got = new ResponseResult[1];
		ResponseCallback callback = new ResponseCallback(new ResponseListener() {
			@Override
			public void onResult(ResponseResult result) {
				got[0] = result;
			}
		});
		callback.onSuccess(new ResponseInfo<String>("{\"Code\":401,\"Message\":\"m\",\"Data\":{\"Result\":[]}}", 200));
		assertEquals(401, got[0].getResponseStatus());
		assertNull(got[0].getData());
		callback.onSuccess(new ResponseInfo<String>("", 204));
		assertEquals(204, got[0].getResponseStatus());
		assertNull(got[0].getResponseJson());
		callback.onFailure(new HttpException("timed out", null), "timed out");
		assertEquals(-100, got[0].getResponseStatus());
	}

	/** Speech joins each word's first candidate and keeps what came before a broken word; a broken reply parses to null. */
	@Test
	public void parsing() {
		assertEquals("北京饭店", SpeechResultParser.parseSpeechResult("{\"ws\":[{\"cw\":[{\"w\":\"北京\"},{\"w\":\"背景\"}]},"
				+ "{\"cw\":[{\"w\":\"饭店\"},{\"w\":\"范典\"}]}]}"));
		assertEquals("北京", SpeechResultParser.parseSpeechResult("{\"ws\":[{\"cw\":[{\"w\":\"北京\"}]},{\"cw\":[]}]}"));
		assertNull(JsonParser.parseObject("<html>Bad Gateway</html>", RouterDetailBean.class));
	}

	/** An entity handed through an intent is rebuilt from the Parcel as its own class, nested lists too. */
	@Test
	public void entityThroughParcel() {
		RouterHeart heart = JsonParser.parseObject("{\"time\":\"2024-05-01 10:00\",\"passcount\":\"3\","
				+ "\"cmaclist\":[{\"cmac\":\"a0:b1:c2:d3:e4:f5\",\"result\":\"1\",\"type\":\"2\"}]}", RouterHeart.class);
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(heart, 0);
		parcel.setDataPosition(0);
		RouterHeart back = parcel.readParcelable(RouterHeart.class.getClassLoader());
		parcel.recycle();
		assertEquals("2024-05-01 10:00", back.getTime());
		assertEquals("3", back.getPasscount());
		assertEquals("a0:b1:c2:d3:e4:f5", back.getCmaclist().get(0).getCmac());
		assertEquals("2", back.getCmaclist().get(0).getType());
	}

	/** The messages the handler received for this reply. */
	private String reply(RequestCallBack<String> callback, String body) {
		sent.clear();
		callback.onSuccess(new ResponseInfo<String>(body, 200));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return sent.toString();
	}
}
