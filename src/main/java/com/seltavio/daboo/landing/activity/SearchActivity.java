/*
 * Builds a place query from a typed or spoken keyword plus the current city and runs it in a
 * SearchPlacesTask. onCreate sets up the views, then starts Baidu location, then the iFlytek
 * recognizer. Focus, key, text, item-click, location and recognizer events go to listener classes
 * that receive this activity. One adapter over the places list backs both the result ListView and
 * the AutoCompleteTextView dropdown. A new search cancels any task still held, and the search
 * button asks for a location instead of searching while city is empty.
 */
package com.seltavio.daboo.landing.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.SearchPlacesAdapter;
import com.seltavio.daboo.landing.callback.ToggleCallback;
import com.seltavio.daboo.landing.entity.BaiduPlace;
import com.seltavio.daboo.landing.entity.Places;
import com.seltavio.daboo.landing.ui.VoiceListenDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences lint's check on casts of getSystemService results.
 */
@SuppressLint("ServiceCast")
public class SearchActivity extends BaseActivity implements View.OnClickListener, ToggleCallback {

	Context context = this;
	/* Views references and variables */
	Button searchButton;
	private ImageButton clearButton;
	private ImageButton backButton;
	AutoCompleteTextView searchInput;
	/* Display search result */
	ListView resultList;
	SearchPlacesAdapter resultAdapter;
	List<Places> places = new ArrayList<Places>();
	/* The device location */
	LocationClient locationClient = null;
	private BDLocationListener locationListener;
	/* Search places */
	private SearchPlacesTask searchTask;
	ProgressBar progressBar;
	/**
	 * Positional with paramValues from queryPlaces: output=json, query=keyword, scope=1,
	 * region=city.
	 */
	private String[] paramNames = new String[] {"output", "query", "scope", "region"};
	private String[] paramValues = null;
	/* The input method manager */
	InputMethodManager inputMethodManager;
	/* The search query city */
	String city = "";
	/* For dealing with voice input */
	VoiceListenDialog speechDialog = null;
	private SpeechRecognizer speechRecognizer;
	String voiceResult;

	private InitListener initListener = new SearchInitListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new SearchResultClickListener(this);

	private RecognizerListener recognizerListener = new SearchRecognizerListener(this);

	/**
	 * Returns whatever BaiduPlace.getPlaceByCity builds from the names and values; that string,
	 * not the raw keyword, is what startSearch hands to the task.
	 */
	String queryPlaces(String keyword) {
		paramValues = new String[]{"json", keyword, "1", this.city};
		return BaiduPlace.getPlaceByCity(paramNames, paramValues);
	}
	private void initViews() {
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		/// 返回按钮
		backButton = (ImageButton) findViewById(R.id.ib_search_back);
		backButton.setOnClickListener(this);
		/// 语音按钮
		clearButton = (ImageButton) findViewById(R.id.clearBut);
		clearButton.setOnClickListener(this);
		/// 搜索输入框
		searchInput = (AutoCompleteTextView) findViewById(R.id.searchText);
		// A threshold of 1 lets the dropdown appear after one typed character.
		searchInput.setThreshold(1);
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		searchInput.setOnKeyListener(new SearchActivityKeyListener(this));
		searchInput.addTextChangedListener(new SearchActivityTextWatcher(this));
		/// 搜索按钮
		searchButton = (Button) findViewById(R.id.searchBut);
		searchButton.setOnClickListener(this);
		/// 进度条
		progressBar = (ProgressBar) findViewById(R.id.pbLocatingSearch);
		/// 搜索结果列表
		resultList = (ListView) findViewById(R.id.lvSearchResult);
		resultAdapter = new SearchPlacesAdapter(context, places, this);
		resultList.setAdapter(resultAdapter);
		// The same adapter backs the list and the autocomplete dropdown, so both show the same
		// places.
		searchInput.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(itemClickListener);
	}
	/// 发送搜索请求
	final void startSearch(String keyword) {
		/* 如果搜索进程还在，取消*/
		if (searchTask != null) {
			// Stops the old task's request and the AsyncTask itself before replacing it, so the
			// previous search is abandoned before a new one starts.
			searchTask.cancelRequest();
			searchTask.cancel(true);
			searchTask = null;
		}
		searchTask = new SearchPlacesTask(this);
		// Above API 9 the task goes on the shared thread pool executor; otherwise the default
		// execute is used.
		if (Build.VERSION.SDK_INT > 9) {
			searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{keyword});
		} else {
			searchTask.execute(new String[]{keyword});
		}
	}

	private void startLocation() {
		locationListener = new SearchLocationListener(this);
		// Gets the application context rather than the activity; the client is stopped in
		// onDestroy.
		locationClient = new LocationClient(context.getApplicationContext());
		/* 注册定位监听*/
		locationClient.registerLocationListener(this.locationListener);
		/* 设置定位选项， 开启定位 */
		setLocationOption();
		// Options are set before start, and requestLocation asks for a fix right away.
		locationClient.start();
		locationClient.requestLocation();
	}

	private void initSpeech() {
		speechDialog = new VoiceListenDialog(context, R.style.dialog);

		speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
		// Sets the recognition language to Chinese (zh_cn).
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("vad_bos","4000");
		speechRecognizer.setParameter("vad_eos","1000");
		speechRecognizer.setParameter("asr_ptt","0");

		speechDialog.setRecognizer(speechRecognizer);
	}
	private void setLocationOption() {
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		locationOption.setCoorType("bd09ll");
		locationOption.setIsNeedAddress(true);
		locationOption.setNeedDeviceDirect(true);
		locationClient.setLocOption(locationOption);
	}

	/**
	 * Static, so it works for any view, and it hides the keyboard only when the input method
	 * manager reports it is active.
	 */
	public static void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}
	@Override
	public void onShow() {
	}

	@Override
	public void onToggle(boolean on) {
		if (on) {
			// Searches with the trimmed text when the callback reports on, and blank text does
			// nothing. Unlike the search button, this path does not check the city.
			final String keyword = searchInput.getText().toString().trim();

			if (!TextUtils.isEmpty(keyword)) {

				startSearch(queryPlaces(keyword));

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_search_back:
				application.hideKeyboard(searchInput);
				finish();
				break;
			case R.id.clearBut:
				// clearBut has two roles: with text in the field it clears it, and with an empty
				// field it resets voiceResult and starts voice input.
				if (searchInput.getText().toString().trim().length() > 0) {
					searchInput.setText("");
				} else {
					voiceResult = "";
					speechRecognizer.startListening(recognizerListener);
				}
				break;
			case R.id.searchBut:
				// Untrimmed text is used here, so input made only of spaces passes the emptiness
				// check.
				final String keyword = searchInput.getText().toString();

				if (!TextUtils.isEmpty(keyword)) {
					if (TextUtils.isEmpty(city)) {
						// With no city this tap only requests a location; a later tap searches
						// once a city is set.
						this.locationClient.requestLocation();
					} else {
						hideKeyboard(searchInput);
						startSearch(queryPlaces(keyword));
					}
				} else {
					Toast.makeText(this.context,"请输入搜索的内容",Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		super.noTitle();

		initViews();
		startLocation();
		initSpeech();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both are null-checked so teardown does not depend on setup having completed.
		if (locationClient != null) {
			locationClient.stop();
		}
		if (speechRecognizer != null) {
			speechRecognizer.destroy();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
