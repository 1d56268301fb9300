/*
 * Scans a QR code with the ZBar camera classes and acts on the result according to the required
 * "type" extra. "weixin" returns the raw text to the caller as weixinCode. "checkMac" returns a
 * MAC address, built from the last 12 characters, as "data". Any other type opens BindActivity
 * with that MAC. Once the camera driver is open, initCamera maps the on-screen crop box into
 * camera-resolution pixels and stores it behind the getters, and creates the decoding handler.
 * onPause stops the handler and closes the driver, and onResume or regaining window focus reopens
 * them when cameraReady is set. A successful scan plays a beep unless the ringer is not in normal
 * mode, and vibrates.
 */
package com.seltavio.daboo.landing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureActivityHandler;
import com.zbar.lib.decode.InactivityTimer;

import java.io.IOException;

@SuppressLint("NewApi")
public class CaptureActivity extends BaseActivity {
	private Session session;
	/**
	 * Null until the camera is open, and reset to null in onPause, so getHandler can return null.
	 */
	private CaptureActivityHandler handler;
	private boolean playBeep;
	private boolean vibrate;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	/**
	 * Cleared in onCreate and initView. When false, onResume and onWindowFocusChanged do not open
	 * the camera.
	 */
	boolean cameraReady;
	boolean firstLaunch = true;
	// 扫描线图像
	private ImageView scanLine;
	// 扫描线动画
	private TranslateAnimation scanLineAnimation;
	// 商家ID
	private String businessId = "";
	// mac地址
	private String macCode = "";

	private int routeCount = 0;
	private String type = "";
	
	// 扫描框区域
	private int cropLeft = 0, cropTop = 0, cropWidth = 0, cropHeight = 0;
	private RelativeLayout frameContainer = null, cropView = null;
	private boolean cameraOpened = false;
	private TextView hintText;

	private TitleView titleView;

	/**
	 * The resolution's axes are used swapped: y becomes the width and x the height. Example:
	 * resolution x=1920, y=1080; container 720×1280; crop view at left 240, top 480, size 600×600.
	 * This gives left 240*1080/720=360, top 480*1920/1280=720, width 900, height 900. Multiplying
	 * before dividing avoids losing the fraction early.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			Point point = CameraManager.get().getCameraResolution();
			int width = point.y;
			int height = point.x;
			int x = cropView.getLeft() * width / frameContainer.getWidth();
			int y = cropView.getTop() * height / frameContainer.getHeight();
			int cropWidth = cropView.getWidth() * width / frameContainer.getWidth();
			int cropHeight = cropView.getHeight() * height / frameContainer.getHeight();
			setCropLeft(x);
			setCropTop(y);
			setCropWidth(cropWidth);
			setCropHeight(cropHeight);
			setCameraOpened(true);
		} catch (IOException ioe) {
			toast("相机打开失败");
			return;
		} catch (RuntimeException e) {
			toast("相机打开失败");
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(CaptureActivity.this);
		}
	}

	/**
	 * Accepts exactly six two-digit hex pairs joined by colons, in any letter case; for example
	 * "00:11:22:aa:bb:cc".
	 */
	private boolean isValidMac(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		String regex = "^[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}$";
		return str.matches(regex);
	}

	/**
	 * If an "=" appears after the first character, only the text after it is kept, lowercased and
	 * trimmed. Then a colon is added after every second character and the trailing one is removed.
	 * Example: "001122AABBCC" becomes "00:11:22:AA:BB:CC:" and then "00:11:22:AA:BB:CC". The input
	 * must not be empty.
	 */
	private String formatMacAddress(String str) {
		if (str.indexOf("=") > 0) {
			str = str.substring(str.indexOf("=") + 1).toLowerCase().trim();
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= str.length(); i++) {
			sb.append(str.charAt(i - 1));
			if (i % 2 == 0) {
				sb.append(":");
			}
		}
		return sb.substring(0, sb.length() - 1).toString();
	}

	private void initView() {
		// The camera manager is initialised before any CameraManager.get() call in initCamera or
		// onPause.
		CameraManager.init(getApplicationContext());
		cameraReady = false;
		// onCreate has already created a timer, so it is shut down before being replaced.
		if (inactivityTimer != null) {
			inactivityTimer.shutdown();
		}
		inactivityTimer = new InactivityTimer(CaptureActivity.this);

		initScanAnimation();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capturePreview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new CaptureSurfaceCallback(this));
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	private void initScanAnimation() {
		// Moves the scan line from the top of its parent to 90% of its height over 2.5 s,
		// reversing direction forever.
		scanLineAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
		scanLineAnimation.setDuration(2500);
		scanLineAnimation.setRepeatCount(-1);
		scanLineAnimation.setRepeatMode(TranslateAnimation.REVERSE);
		scanLineAnimation.setInterpolator(new LinearInterpolator());
		scanLine.setAnimation(scanLineAnimation);
	}

	private void setupTitle() {
		titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.title_activity_capture));
		titleView.setOnIconClicked(new CaptureCloseClickListener(CaptureActivity.this));
	}

	/** 设置提示音 */
	private void initBeep() {
		// Runs only once per player. On IOException the player is dropped, and playBeepAndVibrate
		// then skips the sound.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor can be closed once setDataSource has taken it.
				file.close();
				mediaPlayer.setVolume(0.5f, 0.5f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/** 响铃和震动 */
	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(200L);
		}
	}

	/**
	 * Built at field initialisation, so it already exists when onResume calls initBeep.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new BeepCompletionListener(this);

	private void showErrorDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(CaptureActivity.this).create();
		alertDialog.show();
		alertDialog.setOnKeyListener(new CaptureDialogKeyListener(this, alertDialog));
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.view_dialog_view);
		window.setGravity(Gravity.CENTER_VERTICAL);
		int screenWidth = ((GlobalContext) getApplication()).getScreenWidth();
		// Makes the dialog 12 dp narrower than the screen width.
		int width = screenWidth - NetworkUtils.dpToPx(this, 12);
		window.setLayout(width, LayoutParams.WRAP_CONTENT);
		TextView titleText = (TextView) window.findViewById(R.id.dialog_title);
		titleText.setText(R.string.server_error);
		TextView content = (TextView) window.findViewById(R.id.message_text);
		content.setText(getResources().getString(R.string.server_error_status));
		Button cancelBtn = (Button) window.findViewById(R.id.cancel_button);
		// Only the confirm button is left, labelled to go back home.
		cancelBtn.setVisibility(View.GONE);
		Button confirmBtn = (Button) window.findViewById(R.id.confirm_button);
		confirmBtn.setText(R.string.back_home);
		confirmBtn.setOnClickListener(new CaptureDialogClickListener(this, alertDialog));
	}

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	public void handleScanResult(String resultString) {
		// Example for non-weixin types: "XYZ001122AABBCC" keeps its last 12 characters,
		// "001122AABBCC", which format to "00:11:22:AA:BB:CC" and pass validation. Text shorter
		// than 12 characters, or failing the pattern, shows a toast and closes the screen.
		inactivityTimer.onActivity();
		scanLineAnimation.cancel();
		playBeepAndVibrate();
		if(type.equals("weixin")) {
			Intent intentData = new Intent();
			intentData.putExtra("weixinCode", resultString);
			setResult(Activity.RESULT_OK, intentData);
			finish();
		} else {
			if (resultString.length() >= 12) {
				macCode = resultString.substring(resultString.length() - 12, resultString.length());
				macCode = formatMacAddress(macCode);
				if (isValidMac(macCode)) {
					if (type.equals("checkMac")) {
						Intent intentCheckMac = new Intent();
						intentCheckMac.putExtra("data", macCode);
						setResult(Activity.RESULT_OK, intentCheckMac);
						finish();
					}else {
						Intent intent = new Intent(this, BindActivity.class);
						intent.putExtra("mac", macCode);
						startActivity(intent);
						finish();	
					}
				} else {
					toast("您扫描的不是云碟二维码");
					this.finish();
				}
			} else {
				toast("您扫描的不是云碟二维码");
				this.finish();
			}
		}
	}

	public void setCameraOpened(boolean cameraOpened) {
		this.cameraOpened = cameraOpened;
	}

	public boolean isCameraOpened() {
		return cameraOpened;
	}

	public int getCropLeft() {
		return cropLeft;
	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public int getCropTop() {
		return cropTop;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		setupTitle();
		session = Session.getInstance(this);
		
		// type must be present, because every branch calls equals on it. BusinessID and
		// route_count are read only for the bind flow.
		type = getIntent().getStringExtra("type");
		if(type.equals("weixin")) {
			titleView.setTitle(getResources().getString(R.string.share_scan));
		} else if (type.equals("checkMac")) {
			titleView.setTitle(getResources().getString(R.string.check_device));
		} else {
			businessId = getIntent().getStringExtra("BusinessID");
			routeCount = getIntent().getIntExtra("route_count", 0);
		}

		// Views are looked up before initView because initScanAnimation needs scanLine.
		cameraReady = false;
		inactivityTimer = new InactivityTimer(CaptureActivity.this);

		frameContainer = (RelativeLayout) findViewById(R.id.capture_container);
		cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		hintText = (TextView) findViewById(R.id.capture_hint_text);
		if(type.equals("weixin")) {
			hintText.setText("扫描商家微信公众号二维码");
		}
		initView();
		if (NetworkUtils.shouldShowErrorDialog()) {
			showErrorDialog();
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is shut down and the beep player released; the camera itself is closed in
		// onPause.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped and set to null so the next initCamera builds a fresh one. The
		// driver is then closed.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate ringer modes turn off the beep. Vibration is always enabled.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeep();
		vibrate = true;
		if (cameraReady) {
			initCamera(surfaceHolder);
		} else {
			// With no ready surface, a callback is registered so the camera can open once the
			// surface exists.
			surfaceHolder.addCallback(new CaptureSurfaceCallback(this));
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// On regaining focus with a ready surface, the scan line animation is rebuilt and the
		// camera reopened.
		if (hasFocus && cameraReady) {
			initScanAnimation();
			initCamera(surfaceHolder);
		}
	}

}
