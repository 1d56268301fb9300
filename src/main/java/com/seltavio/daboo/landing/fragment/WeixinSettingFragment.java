/*
 * Shows a business's WeChat account settings. After onCreateView binds the views and reads the
 * "BusinessID" extra, onActivityCreated posts that id to the getwx endpoint behind a loading
 * dialog, and WeixinLoadCallback fills the package-private views and sets bindFailed. With
 * refreshOnShow set, the fragment asks again each time it becomes visible. The config row opens a
 * dialog pointing to a web page, and the edit-code row asks the listener to open "editCode".
 * showQrCode and createQrBitmap turn a URL into the QR image.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.WeiXinCallback;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.MsgItems;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fragment Layout View
 *
 */
public class WeixinSettingFragment extends BaseFragment implements View.OnClickListener {

	private ImageView qrImage;
	/**
	 * Package-private so WeixinLoadCallback can fill these views from the response.
	 */
	MsgItems nameItem;
	MsgItems numberItem;
	private MsgItems editCodeItem;
	private LinearLayout qrContainer;
	MsgItems appIdItem;
	MsgItems bindUrlItem;
	
	/**
	 * Created on the first showLoading and reused afterwards, so hideLoading can dismiss whichever
	 * request left it showing.
	 */
	private AlertDialog loadingDialog = null;
	TextView qrUrlView;
	private GlobalContext appContext;
	WeiXinCallback listener;
	/**
	 * onCreateView overwrites this "" with the intent's "BusinessID" extra, which getStringExtra
	 * returns as null when absent; that value is what goes out as "bid".
	 */
	private String businessId = "";
	/**
	 * Set through setRefreshOnShow; while true, onHiddenChanged repeats the query each time the
	 * fragment is shown again.
	 */
	private boolean refreshOnShow = false;
	
	public WeixinSettingFragment(){
		
	}
	
	/**
	 * With no network it only shows a toast, so neither the loading dialog nor the callback runs.
	 * Otherwise it posts "bid", and WeixinLoadCallback hides the loading dialog.
	 */
	private void requestWeixinInfo() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			toast(getActivity().getResources().getString(R.string.network_list_error));
			return;
		}
		
		RequestParams params = new RequestParams();
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("bid", businessId));
		params.addBodyParameter(data);
		
		showLoading("正在查询...");
		loadData(HttpMethod.POST, "https://biz.service.example/v2/biz/getwx", params, new WeixinLoadCallback(this));
	}
	
	private void showLoading(String desc) {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(getActivity()).create();
		}
		// A second request while the dialog is up leaves it as it is, so its text is not replaced.
		if (loadingDialog.isShowing()) {
			return;
		}
		// The custom layout is set only after show(), because the AlertDialog installs its own
		// content when first shown and would otherwise replace it.
		loadingDialog.show();
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		Window window = loadingDialog.getWindow();
		window.setContentView(R.layout.loading_dialog);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextView textView = (TextView) window.findViewById(R.id.loading_desc);
		textView.setText(desc);
	}
	
	/**
	 * Set by WeixinLoadCallback: true on failure or when the response has no detail, false on
	 * success.
	 */
	public boolean bindFailed = false;
	/**
     * 隐藏加载进度条
     */
	 final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
        	loadingDialog.dismiss();
        }
    }
	 
	 final void showQrCode(String url) {
		// Stays null for an empty url, and the image view then keeps whatever it showed before.
		Bitmap bitmap = null;
		try {
			if (!TextUtils.isEmpty(url)) {
				bitmap = createQrBitmap(url);
			}
			if (bitmap != null) {
				qrImage.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bitmap != null && !bitmap.isRecycled()) {
			}
		}
	 }
	 
	   private void showConfigDialog() {
           AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
           dialog.show();
           Window window = dialog.getWindow();
           window.setContentView(R.layout.s_dailog);
           window.setGravity(Gravity.CENTER_VERTICAL);
           // Width is the screen width less 12dp; for example, a 1080px screen at density 3 gives
           // 1080 - 36 = 1044px.
           ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
           		(appContext.getScreenWidth() - NetworkUtils.dpToPx(getActivity(), 12.0F)),
           		 ViewGroup.LayoutParams.WRAP_CONTENT);
           
           window.setLayout(params.width, params.height);
           
           TextView title = (TextView) window.findViewById(R.id.title);
           title.setText(getActivity().getString(R.string.wx_bind_title));
           TextView body = (TextView) window.findViewById(R.id.body);
           body.setText("请在电脑上打开网址进行配置\n site.service.example/weixin");
           Button confirmBtn = (Button) window.findViewById(R.id.btn_confirm);
           // With confirm hidden, the cancel button is the dialog's only button and carries the
           // CopyUrlClickListener built with this dialog.
           confirmBtn.setVisibility(View.GONE);
           Button cancelBtn = (Button) window.findViewById(R.id.btn_cancel);
           cancelBtn.setText(getActivity().getResources().getString(R.string.wx_bind_cancel));
           cancelBtn.setOnClickListener(new CopyUrlClickListener(this, dialog));
       }
	   
	public Bitmap createQrBitmap(String content) throws WriterException {
		Bitmap bitmap;
		MultiFormatWriter writer = new MultiFormatWriter();
		// Encodes content as a QR matrix asked at 300x300; the loops read the size back from the
		// matrix rather than assuming 300.
		BitMatrix result = writer.encode(content, BarcodeFormat.QR_CODE, 300, 300);
		int width = result.getWidth();
		int height = result.getHeight();
		int[] pixels = new int[width * height];
		for (int y=0; y<height; y++) {
			for (int x=0; x<width; x++) {
				if (result.get(x, y)) {
					// Pixels are row-major, so with width 300 the module at x=5, y=2 lands at
					// 2*300+5 = 605; set modules are opaque black and the rest opaque white.
					pixels[y*width + x] = 0xFF000000;
				} else {
					pixels[y * width + x] = 0xFFFFFFFF;
				}
			}
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		
		return bitmap;
	}
	   
	public String getQrUrl() {
		// The tag holds the QR URL once one has been stored on this view; before that the result
		// is "".
		return qrUrlView.getTag() == null ? "" : (String) qrUrlView.getTag();
	}
	
	public void setListener(WeiXinCallback listener)
	{
		this.listener = listener;
	}
	   
   public void setRefreshOnShow(boolean bln)
   {
	   refreshOnShow = bln;
   }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreate because requestWeixinInfo needs the activity and the
		// businessId read in onCreateView.
		requestWeixinInfo();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.config_number:
			showConfigDialog();
			break;
		case R.id.bexp_edit_code:
			// listener comes only from setListener.
			listener.openPage("editCode");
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
		appContext = (GlobalContext) getActivity().getApplicationContext();
		businessId = getActivity().getIntent().getStringExtra("BusinessID");
		
		View view = inflater.inflate(R.layout.fragment_weixin_bind, null);
		nameItem = (MsgItems) view.findViewById(R.id.account_name);
		numberItem = (MsgItems) view.findViewById(R.id.account_num);
		qrContainer = (LinearLayout) view.findViewById(R.id.qr_container);
		qrUrlView = (TextView) view.findViewById(R.id.qr_url);
		qrImage = (ImageView) view.findViewById(R.id.qr_image);
		appIdItem = (MsgItems) view.findViewById(R.id.config_name);
		bindUrlItem = (MsgItems) view.findViewById(R.id.config_number);
		bindUrlItem.setOnClickListener(this);
		editCodeItem = (MsgItems) view.findViewById(R.id.bexp_edit_code);
		editCodeItem.setOnClickListener(this);
		
		return view;
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// isHidden() already holds the new state, so the query repeats only when the fragment
		// turns visible, not when it is hidden.
		if(!isHidden() && refreshOnShow){
			requestWeixinInfo();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

	}
	
}
