/*
 * Lets the user collect deposit receipt photos from the camera or gallery, shows them as rounded
 * thumbnails in a five-column grid, and submits them. Submit starts a chain that uploads one photo
 * at a time. requestOssConfig fetches credentials, then AliConfigCallback calls setupOss and
 * uploadImage, then UploadCallback posts the object URL to uploadHandler. UploadHandler then
 * advances uploadIndex and either requests the next photo's credentials or calls submitDeposit
 * with the comma-joined URLs. imagePaths, uploadIndex and uploadedUrls are shared with these
 * helper classes, and SubmitCallback resets the last two when the deposit request succeeds. The
 * add button is re-added as the last grid child after each change, so thumbnail positions line up
 * with indices in imagePaths.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.BindCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.utils.FileUtils;
import com.seltavio.daboo.landing.utils.ImageCompressUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.FixGridLayout;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChargeCashFragment extends BaseFragment implements OnClickListener {

	/**
	 * Created on first use by showLoading and reused after that; dismissLoading closes it only
	 * while it is showing.
	 */
	private AlertDialog loadingDialog = null;

	// FixGridLayout容器
	FixGridLayout gridLayout;

	// 添加图片按钮
	private ImageView addButton;

	// 图片Item指定高
	private int itemHeight = 0;

	// 图片存放的路径
	List<String> imagePaths = new ArrayList<String>();

	// 图片之间的间距
	private int itemSpacing = 0;

	// 图片圆角的弧度大小
	private int cornerRadius;

	// 要删除的图片index
	int removeIndex = 0;

	// 要上传的图片index
	int uploadIndex = 0;

	// 拍照文件名中的时间戳
	String photoTimeStamp;

	// 被拍摄的照片
	File photoFile;

	// 设备的宽度
	private int screenWidth;

	// SimpleDateFormat
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	// dialog
	private Dialog picDialog;

	/**
	 * Sent as RMac in the deposit body; it stays empty unless setRmac is called.
	 */
	private String rmac = "";

	/**
	 * Starts empty and can be set by setBusinessId or by the BusinessID extra in
	 * onActivityCreated; when both happen, whichever runs later wins.
	 */
	private String businessId = "";

	/**
	 * businessName, area and businessMobile are filled only from the launching activity's extras,
	 * and otherwise go into the deposit request as empty strings.
	 */
	private String businessName = "";

	private String area = "";

	private String businessMobile = "";

	/**
	 * Told through onChargeSubmitted when the deposit request returns code 200.
	 */
	BindCallback callback;

	// 已上传图片集合
	StringBuilder uploadedUrls = new StringBuilder();

	public void setRmac(String rmac) {
		this.rmac = rmac;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * constructs the fragment, and upload results posted from UploadCallback are handled there.
	 */
	Handler uploadHandler = new UploadHandler(this);

	public ChargeCashFragment() {
	}

	public ChargeCashFragment(BindCallback callback) {
		this.callback = callback;
	}

	// 按角度旋转图片并加圆角
	private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		// Rotates about the origin. Bitmap.createBitmap with a matrix takes the transformed
		// bounds, so a 90 or 270 degree turn swaps width and height, and filtering is on for
		// smoother resampling.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap processedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix, true);
		// Every rotated result, including one turned by 0 degrees, goes through the corner
		// rounding.
		return roundCornerBitmap(processedBitmap);
	}

	/**
	 * 为Bitmap设置圆角背景
	 * 
	 * @param bitmap
	 * @return
	 */
	private Bitmap roundCornerBitmap(Bitmap bitmap) {
		// The ARGB_8888 output starts fully transparent. A rounded rectangle is drawn as a mask,
		// and the source is then painted with SRC_IN, so only pixels inside the mask keep the
		// image and the corners stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// cornerRadius is 6 dp in pixels from onCreateView, for example 12 px at a density of 2.0.
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 创建一个包含图片的RelativeLayout，点击后删除该图片
	 * 
	 * @param url
	 * @param viewIndex
	 * @return
	 */
	private RelativeLayout createImageItem(String url, int viewIndex) {
		RelativeLayout photoLayout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams photoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ImageView iv = new ImageView(getActivity());
		iv.setLayoutParams(photoLp);
		// An empty path gives a bare layout with no image and no click handler.
		if (!TextUtils.isEmpty(url)) {
			try {
				// The EXIF angle is read from the file because BitmapFactory decodes pixels
				// without applying the orientation tag.
				int degree = readExifRotation(url);
				File ff = new File(url);
				FileInputStream fis = new FileInputStream(ff);
				Bitmap scaledBitmap;
				try {
					// screenWidth / 5 is passed to NetworkUtils.scaleBitmap; for example, a screen
					// 1080 px wide gives 216.
					scaledBitmap = NetworkUtils.scaleBitmap(
							BitmapFactory.decodeStream(fis, null, new BitmapFactory.Options()),
							(screenWidth / 5), true);
				} finally {
					// The stream is closed even when decoding or scaling throws.
					fis.close();
				}
				Bitmap bp = rotateBitmap(degree, scaledBitmap);
				iv.setImageBitmap(bp);

				if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
				}
				if (bp != null && !bp.isRecycled()) {
				}
			} catch (Exception e) {
				// Any exception while opening, decoding, scaling or rotating leaves the default
				// face drawable in place of the photo.
				iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.widget_dface));
			}
			photoLayout.addView(iv);
			// The tag holds the list index at creation time, but PhotoRemoveClickListener finds
			// the item by its current child position instead.
			photoLayout.setTag(viewIndex);
			photoLayout.setOnClickListener(new PhotoRemoveClickListener(this, photoLayout));
		}
		return photoLayout;
	}

	// 创建一个添加图片的按钮
	private void createAddButton() {
		// Screen width minus six spacings, divided across five columns, gives the square side. For
		// example, 1080 px with 24 px spacing gives (1080 - 144) / 5 = 187. itemSpacing must
		// already be set by onCreateView, which calls this afterwards.
		int spanCount = application.getScreenWidth() - (itemSpacing * (3 + 3));
		int itemWidth = spanCount / 5;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemWidth);
		this.addButton = new ImageView(getActivity());
		addButton.setLayoutParams(lp);
		addButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.btn_takephoto_selector));
		// Tapping the add button opens the photo source dialog.
		addButton.setOnClickListener(new ShowPicDialogClickListener(this));
	}

	/**
	 * 上传一张图片
	 * 
	 * @param filePath
	 * @param objectKey
	 */
	final void uploadImage(final String filePath, String objectKey) {
		// Called once per photo from AliConfigCallback; the object key comes from the
		// configuration reply, and the outcome arrives in UploadCallback.
		OSSFile ossFile = new OSSFile("example-fileserver-pushmsg", objectKey);
		// The compressed copy is uploaded when compression returns a path, and an empty result
		// falls back to the original file.
		String compressPath = ImageCompressUtils.compressImage(filePath);
		if (TextUtils.isEmpty(compressPath)) {
			ossFile.setUploadFilePath(filePath, "img");
		} else {
			ossFile.setUploadFilePath(compressPath, "img");
		}
		ossFile.enableUploadCheckMd5sum();
		ossFile.uploadInBackground(new UploadCallback(this));
	}

	// 展示dialog
	final void showPicDialog() {
		// The Dialog object is reused, but its content view, listeners and window attributes are
		// set again on every call.
		if (picDialog == null) {
			picDialog = new Dialog(getActivity());
		}
		Window dialogWindow = picDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		// Full display width with bottom gravity makes the picker span the screen at the bottom
		// edge.
		lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.windowAnimations = R.style.dropMenuAnim;
		View view = picDialog.getLayoutInflater().inflate(R.layout.cash_dialog, null);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(getActivity().getResources().getDisplayMetrics().widthPixels,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		dialogWindow.setContentView(view, ll);
		// Both buttons share one listener class, which branches on the clicked view's id.
		dialogWindow.findViewById(R.id.photo_picker).setOnClickListener(new PhotoPickerClickListener(this));
		dialogWindow.findViewById(R.id.photo_camera).setOnClickListener(new PhotoPickerClickListener(this));
		dialogWindow.setBackgroundDrawableResource(R.color.transparent);
		dialogWindow.setAttributes(lp);
		picDialog.show();
	}

	// 取消dialog
	final void dismissPicDialog() {
		if (picDialog != null) {
			picDialog.dismiss();
		}
	}

	/**
	 * 请求服务器获取阿里云配置参数
	 */
	final void requestOssConfig(String filePath) {
		// Called once per photo, from submit for the first one and from UploadHandler for each
		// later one, so every upload gets its own configuration reply and object key.
		RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addHeader("token", application.getToken());
		String url = "https://config.example/api/BusinessInfo/GetAliConfigure";
		// The photo path travels inside AliConfigCallback until the reply comes back.
		loadDataNoCache(HttpMethod.GET, url, params, new AliConfigCallback(this, filePath));
	}

	// 读取照片exif信息中的旋转角度
	private int readExifRotation(String url) {
		// Only the three pure rotation values are mapped; mirrored orientations, a missing tag and
		// an unreadable file all give 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(url);
			int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	final void dismissLoading() {
		// Does nothing if the dialog was never created or is already closed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void showLoading(String message) {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(getActivity()).create();
		}
		// The layout is installed on the window right after show(); a call made while the dialog
		// is already showing leaves the earlier message in place.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			loadingDialog.setCancelable(true);
			// The back key can close the dialog, but touches outside it cannot.
			loadingDialog.setCanceledOnTouchOutside(false);
			Window window = loadingDialog.getWindow();
			window.setContentView(R.layout.common_progress);
			window.setGravity(Gravity.CENTER_VERTICAL);
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView textView = (TextView) window.findViewById(R.id.text);
			textView.setText(message);
		}
	}

	public String getSavePath(Context context) {
		// Builds a relative folder from the stored session user name, as landing/business/<name>;
		// with no stored name, the last segment is empty.
		SharedPreferences preferences = application.getPreferences();
		String userName = preferences.getString("sessionUserName", "");
		String account = "landing" + File.separator + "business" + File.separator + userName;
		return account;
	}

	/* ****************************** Public Method Begin ******************************* */

	// 提交点击事件
	public void submit() {
		// The checks run in order: network first, then an empty list, then more than four photos,
		// and only after that does the upload chain start.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			toast(getActivity().getResources().getString(R.string.msg_no_network));
		} else if (imagePaths.size() == 0) {
			toast(getActivity().getResources().getString(R.string.msg_cash));
		} else if (imagePaths.size() > 4) {
			toast("一次最多只能上传4张照片");
		} else {
			for (int i = 0; i < imagePaths.size(); i++) {
				String path = imagePaths.get(i);
				// Logs every queued path before the upload begins.
				Log.i("ChargeCashFragment", "TAG" + path);
			}
			// Starts at uploadIndex, which is 0 on the first submit and after each successful one;
			// the rest of the photos are requested one by one from UploadHandler.
			if (!TextUtils.isEmpty(imagePaths.get(uploadIndex))) {
				showLoading("正在提交");
				requestOssConfig(imagePaths.get(uploadIndex));
			}

		}
	}

	// 充值提交
	public void submitDeposit(String url) {
		// Receives the comma-joined image URLs built by UploadHandler.
		RequestParams params = new RequestParams();
		String EmpID = application.getUserInfo().getEmpID();
		String mobile = application.getUserInfo().getMobilePhone();
		params.setHeader("Authorization", application.getPreferences().getString("Authorization", ""));
		params.setHeader("ClientId", "YOUR_CLIENT_ID");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// A null employee id or mobile number is sent as an empty string.
		list.add(new BasicNameValuePair("EmpID", EmpID == null ? "" : EmpID));
		list.add(new BasicNameValuePair("BusinessID", businessId));
		list.add(new BasicNameValuePair("DepositPayType", "2"));
		list.add(new BasicNameValuePair("DepositImageUrl", url));
		list.add(new BasicNameValuePair("EmpMobile", mobile == null ? "" : mobile));
		list.add(new BasicNameValuePair("BusinessName", businessName));
		list.add(new BasicNameValuePair("Area", area));
		list.add(new BasicNameValuePair("BusinessMobile", businessMobile));
		list.add(new BasicNameValuePair("RMac", rmac));
		params.addBodyParameter(list);
		// The same name-value list is sent as the body and is also given to
		// ApiClient.buildSignedUrl, together with the client IP and the stored Authorization
		// value, to form the final URL.
		String finalUrl = ApiClient.buildSignedUrl("https://biz.example/v2/app/DepositAudit",
				NetworkUtils.getClientIp(getActivity()), list,
				application.getPreferences().getString("Authorization", ""));
		// The reply goes to SubmitCallback, which closes the loading dialog.
		loadData(HttpMethod.POST, finalUrl, params, new SubmitCallback(this));
	}

	// 完成oss配置
	public void setupOss(String accessKeySecret, String accessKeyId) {
		// These are static calls on OSSClient, so each call changes settings for the whole
		// process; the new token generator signs later requests with the given key pair.
		OSSClient.setApplicationContext(getActivity().getApplicationContext());
		OSSClient.setOSSHostId("oss-cn-beijing.aliyuncs.com");
		OSSClient.setTokenGenerator(new OssTokenGenerator(this, accessKeySecret, accessKeyId));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding the fragment discards the selected photos and rebuilds the grid with only the add
		// button.
		if (hidden) {
			gridLayout.removeAllViews();
			imagePaths.clear();
			gridLayout.addView(addButton);
		}
	}

	/* ****************************** Lifecycle Begin ******************************* */

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = getActivity().getIntent();
		Bundle bundle = intent.getExtras();
		// Each extra replaces its default value only when it is present.
		if (bundle != null) {
			if (bundle.getString("BusinessID") != null) {
				businessId = bundle.getString("BusinessID");
			}
			if (bundle.getString("businessName") != null) {
				businessName = bundle.getString("businessName");
			}

			if (bundle.getString("businessAccount") != null) {
				businessMobile = bundle.getString("businessAccount");
			}

			if (bundle.getString("businessArea") != null) {
				area = bundle.getString("businessArea");
			}

		}
		// The add button is created in onCreateView, which runs before this callback.
		gridLayout.addView(addButton);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 拍照或从相册选取图片，成功后加入待上传列表
		if (resultCode == Activity.RESULT_OK) {
			// 图片本地路径
			String url;
			// Request code 1 is the camera capture started by PhotoPickerClickListener. The photo
			// is written to photoFile, so the result intent is not read, and a missing file is
			// ignored.
			if (requestCode == 1) {
				if (photoFile != null && photoFile.exists()) {
					url = photoFile.getAbsolutePath();
					Log.i("url", "url=" + url);
					imagePaths.add(url);

					// The add button is removed and then re-added so that it stays after the new
					// thumbnail.
					gridLayout.removeView(addButton);
					gridLayout.addView(createImageItem(url, imagePaths.size() - 1));
					gridLayout.addView(addButton);
				}
			} else if (requestCode == 0) {
				// Request code 0 is the gallery pick; its content URI is resolved to a file path,
				// and an empty result is ignored.
				String pipath = FileUtils.getPathFromUri(getActivity(), data.getData());
				if (!TextUtils.isEmpty(pipath)) {
					Log.i("pipath", "pipath=" + pipath);
					imagePaths.add(pipath);

					gridLayout.removeView(addButton);
					gridLayout.addView(createImageItem(pipath, imagePaths.size() - 1));
					gridLayout.addView(addButton);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored here for thumbnail scaling in createImageItem.
		screenWidth = application.getScreenWidth();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.daboo_landing_cash_layout, null);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources()
				.getDisplayMetrics());
		gridLayout = (FixGridLayout) v.findViewById(R.id.fixGrid);
		// dp values are converted to pixels by display density; for example, 12 dp at a density of
		// 2.0 is 24 px.
		itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getActivity()
				.getResources().getDisplayMetrics());
		cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getActivity()
				.getResources().getDisplayMetrics());
		// The five columns match the divisor of five used for the item sizes in createAddButton
		// and createImageItem.
		gridLayout.setColumnsAndSpacing(5, itemSpacing);
		createAddButton();
		return v;
	}

	/* ****************************** Lifecycle End ******************************* */
}
