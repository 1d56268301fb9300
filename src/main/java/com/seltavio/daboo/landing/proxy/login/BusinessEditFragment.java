/*
 * Edit form for a business record. onCreateView binds the views and sizes the image grid, and
 * onActivityCreated attaches listeners, fills the form from the launching activity's extras and
 * sets up speech input. The submit button validates the fields, copies them into businessInfo and
 * calls submit. The grid's entries are ImgEntity objects in the static BitmapUtils.imageEntities
 * list; remote URLs are also kept in BitmapUtils.imagePaths and local files in localImagePaths,
 * and onDestroyView clears both static lists. When a local image is pending, submit first fetches
 * OSS configuration and the upload result comes back through OssUploadCallback to handler;
 * otherwise the create or update request is posted at once.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.storage.OSSFile;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.BaiduMapActivity;
import com.seltavio.daboo.landing.adapter.ItemAdapter;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.entity.BusinessDetailBean;
import com.seltavio.daboo.landing.entity.ImgEntity;
import com.seltavio.daboo.landing.entity.ItemEntity;
import com.seltavio.daboo.landing.fragment.BaseFragment;
import com.seltavio.daboo.landing.ui.VoiceListenDialog;
import com.seltavio.daboo.landing.utils.BitmapUtils;
import com.seltavio.daboo.landing.utils.FileUtils;
import com.seltavio.daboo.landing.utils.ImageCompressUtils;
import com.seltavio.daboo.landing.utils.ImageLoaderUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.seltavio.daboo.landing.widgets.MsgItems;
import com.seltavio.daboo.landing.widgets.MyGridView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BusinessEditFragment extends BaseFragment implements
		View.OnClickListener {
	private ImageView voiceButton;
	MsgItems categoryItem;
	private MsgItems locationItem;
	EditText addressEdit, contactEdit;
	private EditText telEdit;
	EditText mobileEdit;
	Button submitButton;
	ProgressBar progressBar;
	TextView statusText;
	private MyGridView imageGrid;

	Bitmap defaultBitmap;

	private AlertDialog loadingDialog = null;
	/**
	 * Paths of camera or gallery images not yet uploaded; submit starts an upload only when this
	 * list is non-empty, and removeImage drops entries from it by value.
	 */
	List<String> localImagePaths = new ArrayList<String>();

	private ImageLoader imageLoader;
	/**
	 * Square cell size for the grid, computed once in onCreateView from the screen width.
	 */
	AbsListView.LayoutParams itemLayoutParams = null;
	private int screenWidth;
	private int itemSize = 0;

	ImageAdapter imageAdapter;
	private Dialog photoPickerDialog;

	// 商户编号
	String businessAccount = "";
	/**
	 * Coordinates stay 0 until the extras or setLocation set them, and the submit check treats
	 * both being 0 as not located.
	 */
	private double longitude = 0;
	private double latitude = 0;
	/**
	 * Region parts sent as Province, City and Area; they are filled by splitting the location
	 * string in fillFromExtras, or by setRegion.
	 */
	private String province = "";
	private String city = "";
	private String area = "";

	EditText nameEdit;
	// This form has no description field; SpeechRecognizerListener's target 3 is not used here.
	EditText descriptionInput;
	private int maxImages = 0;
	private int margin = 0;
	int imageCount = 0;
	/**
	 * Target file for a camera capture; onActivityResult reads it when the request code is 1.
	 */
	File photoFile;
	String voiceText;
	String photoPath;

	VoiceListenDialog voiceDialog = null;
	/**
	 * Read from the extras; it decides whether submit posts the update request or the create
	 * request.
	 */
	boolean isEdit = false;
	boolean isAgent = false;
	private SpeechRecognizer speechRecognizer;
	private InitListener initListener = new InitListenerImpl(this);
	private TextWatcher textWatcher = new PhoneWatcher(this);
	private PageCallback presenter;
	private View.OnFocusChangeListener focusListener = new ValidateFocusListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ImageItemClickListener(this);

	/**
	 * Comes from the extras when editing; the submit click creates it if it is absent and then
	 * overwrites its fields with the form values.
	 */
	BusinessDetailBean.BusinessInfo businessInfo;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Comma-joined remote image URLs built by submit; the trailing comma is cut before the URLs
	 * are sent.
	 */
	StringBuilder imageUrls = new StringBuilder();
	/**
	 * Receives the uploaded image's URL from OssUploadCallback as message what 1.
	 */
	Handler handler = new UploadHandler(this);

	/**
	 * Leaves presenter null; only the callback constructor sets it.
	 */
	public BusinessEditFragment() {
	}

	public BusinessEditFragment(PageCallback callback) {
		presenter = callback;
	}

	/**
	 * Business fields come from b, but Province, City and Area come from this fragment, so they
	 * reflect the latest extras parsing or setRegion call. TrimImage is always sent empty. The
	 * only difference from buildUpdateParams is the missing BusinessID.
	 */
	RequestParams buildCreateParams(BusinessDetailBean.BusinessInfo b,
			String imgUrl) {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		params.addBodyParameter("BusinessAccount", b.getBusinessAccount());
		params.addBodyParameter("BusinessName", b.getBusinessName());
		params.addBodyParameter("CategoryID", b.getBusinessCategory());
		params.addBodyParameter("Longitude", b.getLongitude());
		params.addBodyParameter("Latitude", b.getLatitude());
		params.addBodyParameter("Address", b.getAddress());
		params.addBodyParameter("Contact", b.getContact());
		params.addBodyParameter("Tel", b.getTel());
		params.addBodyParameter("ReferMobile", b.getReferMobile());
		params.addBodyParameter("FrontImage", imgUrl);
		params.addBodyParameter("TrimImage", "");
		params.addBodyParameter("JWDAddress", b.getJWDAddress());
		params.addBodyParameter("Province", province);
		params.addBodyParameter("City", city);
		params.addBodyParameter("Area", area);
		return params;
	}

	/**
	 * 上传图片及商户信息后添加商户
	 */
	void postCreate(RequestParams params) {
		loadData(HttpMethod.POST, "https://api.example/api/BusinessInfo/Create_V2", params,
				new BusinessSaveCallback(this));
	}

	/**
	 * The tag is the address-validity flag the submit click checks: "0" blocks submission and
	 * shows this text as a toast, while "1" lets it through.
	 */
	void setStatusText(String txt, boolean status) {
		statusText.setText(txt);
		if (status) {
			statusText.setTag("1");
		} else {
			statusText.setTag("0");
		}
	}

	/**
	 * 加载图片到Adapter中显示
	 */
	private void loadImages(List<String> urls) {
		// Paths join the shared list at once, but their bitmaps arrive later through one
		// ImageLoadCallback request per URL; an empty list changes nothing.
		if (urls.size() > 0) {
			BitmapUtils.imagePaths.addAll(urls);
			for (int i = 0; i < urls.size(); i++) {
				String path = urls.get(i);
				imageLoader.loadImage(path, new ImageLoadCallback(this, path));
			}
		}
	}

	/**
	 * Turning clicks off prevents a second submission while a request is running, and the pressed
	 * drawable makes that state visible.
	 */
	void setSubmitting(boolean submitting) {
		if (submitting) {
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.drawable_button_press));
		} else {
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.drawable_button_bg_selector));
		}
	}

	/**
	 * Same fields as buildCreateParams plus BusinessID, which identifies the record being
	 * replaced.
	 */
	RequestParams buildUpdateParams(BusinessDetailBean.BusinessInfo b,
			String imgUrl) {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		params.addBodyParameter("BusinessID", b.getBusinessID());
		params.addBodyParameter("BusinessAccount", b.getBusinessAccount());
		params.addBodyParameter("BusinessName", b.getBusinessName());
		params.addBodyParameter("CategoryID", b.getBusinessCategory());
		params.addBodyParameter("Longitude", b.getLongitude());
		params.addBodyParameter("Latitude", b.getLatitude());
		params.addBodyParameter("Address", b.getAddress());
		params.addBodyParameter("Contact", b.getContact());
		params.addBodyParameter("Tel", b.getTel());
		params.addBodyParameter("ReferMobile", b.getReferMobile());
		params.addBodyParameter("FrontImage", imgUrl);
		params.addBodyParameter("TrimImage", "");
		params.addBodyParameter("JWDAddress", b.getJWDAddress());
		params.addBodyParameter("Province", province);
		params.addBodyParameter("City", city);
		params.addBodyParameter("Area", area);
		return params;
	}

	/**
	 * 确定删除已上传的图片
	 */
	void showDeleteImageDialog(final int position) {
		// The content is set after show(), because AlertDialog installs its own layout when first
		// shown and would replace an earlier one. The width is the screen width minus 12dp.
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog);
		window.setGravity(Gravity.CENTER_VERTICAL);
		window.setLayout(
				application.getScreenWidth() - NetworkUtils.dpToPx(getActivity(), 12.0F), WindowManager.LayoutParams.WRAP_CONTENT);
		((TextView) window.findViewById(R.id.titleTv)).setText("确认删除该图片？");
		Button btnSure = ((Button) window.findViewById(R.id.btnSure));
		btnSure.setText(R.string.txt_sure);
		// Confirming hands the grid position to DialogChoiceListener; cancelling only dismisses
		// the dialog.
		btnSure.setOnClickListener(new DialogChoiceListener(this, dialog, position));
		Button btnCancel = (Button) window.findViewById(R.id.btnCancel);
		btnCancel.setText(R.string.cancel);
		btnCancel
				.setOnClickListener(new DismissDialogListener(this, dialog));
	}

	void postUpdate(RequestParams params) {
		loadData(HttpMethod.POST, "https://api.example/api/BusinessInfo/Update_V2",
				params, new SaveAndRefreshCallback(this));
	}

	private void showLoadingDialog(String msg) {
		// The dialog is created once and then reused; while it is already showing, a call changes
		// nothing, not even the message.
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(getActivity()).create();
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			// The back key may cancel the dialog, but taps outside it may not.
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			Window window = loadingDialog.getWindow();
			window.setContentView(R.layout.dialog_progress);
			window.setGravity(Gravity.CENTER_VERTICAL);
			window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			((TextView) window.findViewById(R.id.tv_msg)).setText(msg);
		}
	}

	/**
	 * 上传图片到OSS
	 */
	void uploadFile(String path, String objKey) {
		// The upload relies on the host and token generator that configureOss set statically on
		// OSSClient.
		OSSFile ossFile = new OSSFile("example-fileserver-pushmsg", objKey);
		// 压缩结果为空时上传原图
		String newPath = ImageCompressUtils.compressImage(path);
		// Example: when compression returns a new path, that smaller file is sent; when it returns
		// null or an empty string, the original path is sent.
		if (TextUtils.isEmpty(newPath))
			ossFile.setUploadFilePath(path, "img");
		else
			ossFile.setUploadFilePath(newPath, "img");

		// Makes the SDK check the upload by its MD5 checksum.
		ossFile.enableUploadCheckMd5sum();
		// Runs off the calling thread; success or failure is reported to OssUploadCallback.
		ossFile.uploadInBackground(new OssUploadCallback(this));
	}

	void showItemPicker(final List<ItemEntity> list) {
		ItemAdapter adapter = new ItemAdapter(getActivity(), list);
		AlertDialog.Builder mDialog = new AlertDialog.Builder(getActivity());
		mDialog.setIcon(R.drawable.ic_launcher);
		mDialog.setTitle(R.string.title_select_category);
		mDialog.setAdapter(adapter,
				new ItemChoiceListener(this, list));
		mDialog.show();
	}

	final void fetchAliConfig(String localPath) {
		// Uses the no-cache loader so that an earlier stored response is not reused; AliCallback
		// gets the local path that should be uploaded once the configuration arrives.
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		loadDataNoCache(HttpMethod.GET, "https://api.example/api/BusinessInfo/GetAliConfigure",
				params, new AliCallback(this, localPath));

	}

	/**
	 * 根据传入的商户信息填充表单
	 */
	private void fillFromExtras() {
		// 用户的角色
		isAgent = application.getPreferences().getString("userType", "")
				.equals("1");
		// 是否是编辑
		Intent intent = getActivity().getIntent();
		// Without extras the form stays empty and isEdit stays false; without an mInfo parcel,
		// isEdit is still set but no field is filled.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			isEdit = bundle.getBoolean("isEdit");
			businessInfo = bundle.getParcelable("mInfo");

			if (null == businessInfo) {
				return;
			}
			businessAccount = businessInfo.getBusinessAccount();
			String businessName = businessInfo.getBusinessName();
			if (businessName != null) {
				nameEdit.setText(businessName);
				// Puts the cursor after the last character of the pre-filled name.
				nameEdit.setSelection(businessName.length());
			}
			categoryItem
					.setRightText(businessInfo.getCategoryStr() == null ? ""
							: businessInfo.getCategoryStr());
			// The category id is kept as the view's tag, and the submit check requires it to be
			// non-empty.
			categoryItem.setTag(businessInfo.getBusinessCategory() == null ? ""
					: businessInfo.getBusinessCategory());
			// A missing coordinate becomes 0, which the submit check counts as not located when
			// both are 0.
			longitude = Double
					.valueOf(businessInfo.getLongitude() == null ? "0"
							: businessInfo.getLongitude());
			latitude = Double
					.valueOf(businessInfo.getLatitude() == null ? "0"
							: businessInfo.getLatitude());
			addressEdit
					.setText(businessInfo.getAddress() == null ? ""
							: businessInfo.getAddress());
			locationItem
					.setRightText(businessInfo.getJWDAddress() == null ? ""
							: businessInfo.getJWDAddress());
			if (latitude == 0) {
			}
			// Split on hyphens: "P" sets both province and city to P; "P-C" gives province P and
			// city C; "P-C-A" also sets area A, and parts after the third are ignored. With fewer
			// than three parts, area keeps its earlier value.
			String[] str = businessInfo.getLocationStr().split("-");
			if (str.length > 0) {
				province = str[0];
				if (str.length < 2) {
					city = str[0];
				} else if (str.length == 2) {
					city = str[1];
				} else if (str.length > 2) {
					city = str[1];
					area = str[2];
				}
			}
			contactEdit
					.setText(businessInfo.getContact() == null ? ""
							: businessInfo.getContact());
			telEdit.setText(businessInfo.getTel() == null ? "" : businessInfo
					.getTel());
			mobileEdit.setText(businessInfo.getReferMobile() == null ? ""
					: businessInfo.getReferMobile());
			String status = businessInfo.getAuditStatus() == null ? "0"
					: businessInfo.getAuditStatus();
			// An audit status of 0 or 1, or no status at all, locks the name, voice input,
			// category, location and address, and moves focus to the contact field.
			if (status.equals("0") || status.equals("1")) {
				nameEdit.setFocusable(false);
				voiceButton.setClickable(false);
				categoryItem.setClickable(false);
				locationItem.setClickable(false);
				addressEdit.setFocusable(false);

				contactEdit.setFocusable(true);
				contactEdit.requestFocus();
			}
			// Front and trim image URLs both go into the same grid and the same path list.
			List<String> list = businessInfo.getListFrontImage();
			if (null != list) {
				loadImages(list);
			}
			List<String> trims = businessInfo.getListTrimImage();
			if (trims != null && trims.size() > 0) {
				loadImages(trims);
			}
		}
	}

	/**
	 * 根据手机号查询对应信息
	 * 
	 * @param mobile
	 *            手机号码
	 */
	final void queryByMobile(String mobile) {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		params.addQueryStringParameter("Mobile", mobile);
		// The spinner shows and the mobile field is disabled while the lookup runs; the response
		// goes to BusinessDetailCallback.
		progressBar.setVisibility(View.VISIBLE);
		mobileEdit.setEnabled(false);
		loadData(HttpMethod.GET, "https://api.example/api/BusinessInfo/GetInfoByMobile",
				params, new BusinessDetailCallback(this));
	}

	private void initSpeechRecognizer() {
		// Each call creates a new dialog and recognizer; onDestroyView cancels and destroys the
		// recognizer.
		voiceDialog = new VoiceListenDialog(getActivity(), R.style.listenVoiceDialog);
		speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(),
				initListener);
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("vad_bos", "4000");
		speechRecognizer.setParameter("vad_eos", "1000");
		speechRecognizer.setParameter("asr_ptt", "0");
		// The dialog holds the same recognizer that the voice button starts.
		voiceDialog.setRecognizer(speechRecognizer);
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void showPhotoPicker() {
		if (photoPickerDialog == null) {
			photoPickerDialog = new Dialog(getActivity());
		}
		Window window = photoPickerDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog itself is reused, but its content view and listeners are rebuilt on every call.
		params.gravity = Gravity.BOTTOM;
		// Full screen width, so the picker spans the bottom edge as a sheet.
		int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
		params.width = screenWidth;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.windowAnimations = R.style.BottomDialogAnimation;
		window.setContentView(photoPickerDialog.getLayoutInflater().inflate(
				R.layout.layout_photo_picker, null), new ViewGroup.LayoutParams(
				screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The gallery and camera buttons each get their own instance of the same listener class.
		window.findViewById(R.id.btnGallery).setOnClickListener(
				new PhotoPickClickListener(this));
		window.findViewById(R.id.btnCamera).setOnClickListener(
				new PhotoPickClickListener(this));
		window.setBackgroundDrawableResource(R.color.bg_photo_pick_dialog);
		window.setAttributes(params);
		photoPickerDialog.show();
	}

	final void dismissPhotoPicker() {
		if (photoPickerDialog != null) {
			photoPickerDialog.dismiss();
		}
	}

	/**
	 * 如果有网络请求网络否则提示Toast
	 */
	private void loadCategoriesIfOnline() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			fetchCategories();
		} else {
			toast(R.string.no_network);
		}
	}

	private void fetchCategories() {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		// The category list response goes to ItemListCallback.
		loadData(HttpMethod.GET, "https://api.example/api/BusinessInfo/GetCategory", params,
				new ItemListCallback(this));
	}

	/**
	 * 返回图片目录 如：landing/business/用户名
	 */
	public String buildBusinessDir(Context context) {
		// Example: with sessionUserName "u1" and '/' as the separator this gives
		// landing/business/u1; with no stored name the path ends in the separator.
		SharedPreferences sp = application.getPreferences();
		return "landing" + File.separator + "business" + File.separator
				+ sp.getString("sessionUserName", "");
	}

	public void submit() {
		// Only entries containing "http" count as already uploaded; local file paths are skipped
		// here and handled below.
		if (BitmapUtils.imagePaths.size() > 0) {
			// 收集已上传的网络图片地址
			for (int i = 0; i < BitmapUtils.imagePaths.size(); i++) {
				if (BitmapUtils.imagePaths.get(i).contains("http")) {
					// Every URL is followed by a comma, and because the builder is a field, its
					// contents remain between calls.
					imageUrls.append(BitmapUtils.imagePaths.get(i)).append(",");
				}
			}
		}

		// 编辑时是网络图片不做处理，上传本地图片
		if (localImagePaths.size() > 0) {
			// Only the first local path starts the upload chain, through fetchAliConfig and then
			// AliCallback; if that path is empty, nothing happens and no dialog appears.
			if (!TextUtils.isEmpty(localImagePaths.get(0))) {
				showLoadingDialog(getActivity().getResources().getString(
						R.string.txt_dialog_load_submit));
				fetchAliConfig(localImagePaths.get(0));
			}
		} else {
			showLoadingDialog(getActivity().getResources().getString(
					R.string.txt_dialog_load_submit));
			String imgUrl = "";
			if (imageUrls.length() > 0) {
				// Trims the trailing comma, so "u1,u2," becomes "u1,u2"; with no remote images,
				// FrontImage is sent as an empty string.
				imgUrl = imageUrls.toString().substring(0, imageUrls.length() - 1);
			}
			if (isEdit) {
				postUpdate(buildUpdateParams(businessInfo, imgUrl));
			} else {
				postCreate(buildCreateParams(businessInfo, imgUrl));
			}
		}

	}

	/**
	 * 移除图片展示并移除保存的路径
	 */
	public void removeImage(int position) {
		// The position indexes imageEntities, the list the grid shows. The entry's URL decides
		// which path list loses it, and removal is by value, so only the first equal path is
		// removed.
		ImgEntity item = BitmapUtils.imageEntities.get(position);
		if (item.getUrl().startsWith("http")) {
			BitmapUtils.imagePaths.remove(item.getUrl());
		} else {
			localImagePaths.remove(item.getUrl());
		}
		BitmapUtils.imageEntities.remove(position);
		imageAdapter.notifyDataSetChanged();
	}

	public void setBusinessAccount(String businessAccount) {
		this.businessAccount = businessAccount;
	}

	public void setLocation(String locationStr, double longitude,
			double latitude) {
		// Unlike setRegion, this leaves the street address text untouched.
		this.longitude = longitude;
		this.latitude = latitude;
		locationItem.setRightText(locationStr);
	}

	public void configureOss(String securityToken, String keyId) {
		// These settings are static on OSSClient, so they apply to every later upload in the
		// process; the given key pair signs requests through OssTokenGenerator.
		OSSClient.setApplicationContext(getActivity()
				.getApplicationContext());
		OSSClient.setOSSHostId("oss-cn-beijing.aliyuncs.com");
		OSSClient.setTokenGenerator(new OssTokenGenerator(this, securityToken,
				keyId));
	}

	public void setRegion(String location, String procience, String mcity,
			String marea) {
		// A non-empty location label replaces the shown one and clears the street address. Null
		// region parts keep their old values, while empty strings overwrite them.
		if (!TextUtils.isEmpty(location)) {
			locationItem.setRightText(location);
			addressEdit.setText("");
		}
		if (procience != null)
			province = procience;
		if (mcity != null) {
			city = mcity;
		}
		if (marea != null) {
			area = marea;
		}
	}

	public List<String> getLocalImagePaths() {
		return localImagePaths;
	}

	public int getMaxImages() {
		return maxImages;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so the views exist. The listeners are attached before
		// fillFromExtras sets the field texts, so the mobile TextWatcher is also notified of a
		// pre-filled mobile number.
		super.onActivityCreated(savedInstanceState);
		imageAdapter = new ImageAdapter(this, getActivity());
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(itemClickListener);
		voiceButton.setOnClickListener(this);
		categoryItem.setOnClickListener(this);
		locationItem.setOnClickListener(this);
		mobileEdit.addTextChangedListener(textWatcher);
		mobileEdit.setOnFocusChangeListener(focusListener);
		submitButton.setOnClickListener(this);
		fillFromExtras();
		initSpeechRecognizer();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		// Request code 1 is the camera writing to photoFile, and 0 is a gallery pick. If the bitmap
		// fails to load, the path is still recorded and the entity holds a null bitmap.
		if (resultCode == Activity.RESULT_OK) {
			// 选择照相获取图片
			if (requestCode == 1) {
				// photoFile has to be set before the camera is launched; if it is missing or the
				// file does not exist, nothing is added.
				if ((photoFile != null) && (photoFile.exists())) {
					String photoPath = photoFile.getAbsolutePath();
					localImagePaths.add(photoPath);
					try {
						bitmap = BitmapUtils.loadScaledBitmap(photoPath);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					ImgEntity entity = new ImgEntity(photoPath, bitmap);
					BitmapUtils.imageEntities.add(entity);
				}
			} else if (requestCode == 0) {
				// The picked URI is resolved to a file path, and a pick that yields no path is
				// ignored.
				String imagePath = FileUtils.getPathFromUri(getActivity(), data.getData());
				if (!TextUtils.isEmpty(imagePath)) {
					localImagePaths.add(imagePath);
					try {
						bitmap = BitmapUtils.loadScaledBitmap(imagePath);
					} catch (IOException e) {
						e.printStackTrace();
					}
					ImgEntity entity = new ImgEntity(imagePath, bitmap);
					BitmapUtils.imageEntities.add(entity);
				}

			}
			// Refreshes the grid for every OK result, including one that added nothing.
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnVoice:
			// Cleared so that a new recognition session starts from empty text.
			voiceText = "";

			speechRecognizer.startListening(new SpeechRecognizerListener(this, 1));
			break;
		case R.id.categoryTv:
			loadCategoriesIfOnline();
			break;
		case R.id.locationTv:
			// 跳转到地图获取位置
			Intent intent = new Intent(getActivity(),BaiduMapActivity.class);
			// The map screen receives the current address and the coordinates as strings; the
			// coordinates read "0.0" when nothing is located yet.
			intent.putExtra("bussinessAddr", addressEdit.getText().toString());
			intent.putExtra("mLat",String.valueOf(latitude));
			intent.putExtra("mLon", String.valueOf(longitude));
			startActivity(intent);
			break;
		case R.id.btnSubmit:
			// Checks run in this order: name, category tag, coordinates, location label, address
			// status, network. The first one that fails shows a toast and stops the submission.
			String name = nameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				toast(R.string.must_input_business_name);
			} else if (TextUtils.isEmpty((String) categoryItem.getTag())) {
				toast(R.string.must_input_category);
			} else if (latitude == 0.0D && longitude == 0.0D) {
				toast(R.string.must_location);
			} else {
				String loFrmt = locationItem.getRightText().trim();
				if ("".equals(loFrmt)) {
					toast("请定位商户地址");
				}
				// 地址不正确
				else if ("0".equals((String) statusText.getTag())) {
					if (!TextUtils.isEmpty(statusText.getText().toString())) {
						toast(statusText.getText().toString());
					}
					// 未输入地址
					else {
						toast(R.string.must_input_address);
					}
				} else {
					// 提交信息
					if (!NetworkUtils.isNetworkAvailable(getActivity())) {
						toast(getActivity().getResources().getString(
								R.string.no_network));
					} else {
						// The form values overwrite businessInfo, so in edit mode the parcel's
						// BusinessID survives into the update request.
						if (businessInfo == null) {
							businessInfo = new BusinessDetailBean.BusinessInfo();
						}
						businessInfo.setBusinessAccount(businessAccount);
						businessInfo.setBusinessName(name);
						businessInfo
								.setBusinessCategory((String) categoryItem.getTag());
						businessInfo.setLatitude(String.valueOf(latitude));
						businessInfo.setLongitude(String.valueOf(longitude));
						businessInfo.setJWDAddress(loFrmt);
						businessInfo.setAddress(addressEdit.getText().toString()
								.trim());
						businessInfo.setContact((contactEdit.getText() == null ? ""
								: contactEdit.getText().toString()));
						businessInfo.setTel((telEdit.getText() == null ? ""
								: telEdit.getText().toString()));
						businessInfo.setReferMobile(mobileEdit.getText()
								.toString());
						submit();
					}

				}

			}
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
		// Inflated without a parent view.
		View v = inflater.inflate(R.layout.layout_business_detail_edit, null);
		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.upload_image_default);
		// Margin converted from 12dp to pixels for the cell size below.
		margin = NetworkUtils.dpToPx(getActivity(), 12.0F);
		screenWidth = application.getScreenWidth();
		// 按每行5张图片计算图片尺寸
		itemSize = (screenWidth - margin * 6) / 5;
		// Six margins for five columns: at 1080 px wide with a 36 px margin, (1080 - 216) / 5 =
		// 172 px per square cell.
		itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);

		nameEdit = (EditText) v.findViewById(R.id.nameEdit);
		voiceButton = (ImageView) v.findViewById(R.id.btnVoice);
		categoryItem = (MsgItems) v.findViewById(R.id.categoryTv);
		locationItem = (MsgItems) v.findViewById(R.id.locationTv);

		addressEdit = (EditText) v.findViewById(R.id.addressTv);
		contactEdit = (EditText) v.findViewById(R.id.contactTv);
		telEdit = (EditText) v.findViewById(R.id.telEdit);
		mobileEdit = (EditText) v.findViewById(R.id.referMobileTv);
		progressBar = (ProgressBar) v.findViewById(R.id.pgbMobileValidate);
		statusText = (TextView) v.findViewById(R.id.addrStatusText);
		// 默认是正确的商户地址
		statusText.setTag("1");

		submitButton = (Button) v.findViewById(R.id.btnSubmit);
		imageGrid = (MyGridView) v.findViewById(R.id.imageGrid);
		imageLoader = ImageLoaderUtils.getImageLoader(getActivity());
		return v;
	}

	/**
	 * 销毁时清除所有图片内存
	 */
	@Override
	public void onDestroyView() {
		// The image lists are static in BitmapUtils and would otherwise carry over into the next
		// form.
		BitmapUtils.imageEntities.clear();
		BitmapUtils.imagePaths.clear();
		if (speechRecognizer != null) {
			// cancel stops any running session before destroy releases the recognizer; setting the
			// field to null guards against a second call.
			speechRecognizer.cancel();
			speechRecognizer.destroy();
			speechRecognizer = null;
		}
		super.onDestroyView();
	}

}
