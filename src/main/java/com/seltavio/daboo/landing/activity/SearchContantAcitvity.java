/*
 * Sends a typed or spoken keyword to one of two BusinessInfo endpoints, chosen by the "search"
 * extra of the launching intent. A mode of "operation" sends buildOperationParams to
 * GetOperationEmpIDAll through loadDataNoCache. Any other value, including the empty string used
 * when the extra is absent, sends buildExpandParams to GetExpandAll through loadData. Both loads
 * show the progress bar, hide the list and empty view, and make the search button unclickable, and
 * each passes this activity to its callback class. onDestroy cancels and then destroys the
 * recognizer.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.BusinessAdapter;
import com.seltavio.daboo.landing.callback.ToggleCallback;
import com.seltavio.daboo.landing.ui.VoiceListenDialog;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class SearchContantAcitvity extends BaseActivity implements View.OnClickListener, ToggleCallback {

	Context context = this;
	/* Views references and variables */
	ImageButton clearButton;
	private ImageButton backButton;
    Button searchButton;
	AutoCompleteTextView searchInput;
	/* Display search result */
	TextView emptyView;
	ListView resultList;
	BusinessAdapter resultAdapter;
	ProgressBar progressBar;

	/* The input method manager */
	InputMethodManager inputMethodManager;

	VoiceListenDialog speechDialog = null;
	private SpeechRecognizer speechRecognizer;
	String voiceResult;
	/**
	 * initViews overwrites this, so the "expand" default holds only until onCreate runs.
	 */
	String mode = "expand";

	private InitListener initListener = new SearchContactInitListener(this);

	private RecognizerListener recognizerListener = new SearchContactRecognizerListener(this);

	/**
	 * Asks for page 1 of 10 results near the application's stored longitude and latitude; it
	 * differs from buildOperationParams only by adding IsShowSelf=0.
	 */
	RequestParams buildExpandParams(String keyword) {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getAuthCode());
		params.addQueryStringParameter("Content", keyword);
		params.addQueryStringParameter("Status", "-1");
		params.addQueryStringParameter("IsShowSelf", "0");
		params.addQueryStringParameter("Longitude", String.valueOf(application.getLongitude()));
		params.addQueryStringParameter("Latitude", String.valueOf(application.getLatitude()));
		params.addQueryStringParameter("OrderType", "0");
		params.addQueryStringParameter("pageIndex", "1");
		params.addQueryStringParameter("pageSize", "10");

		return params;
	}
	void loadExpandList(RequestParams params) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			// Loading state: the progress bar shows, the list and empty view are hidden, and the
			// button is made unclickable so the same search cannot be sent again while this
			// request runs.
			progressBar.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			searchButton.setClickable(false);

			loadData(HttpMethod.GET,
					"https://service.example/api/BusinessInfo/GetExpandAll",
					params,
					new BusinessListCallback(this));

		} else {
			// Unlike the online branch, no view state is touched, so the button stays clickable.
			toast(R.string.network_unavailable);

		}
	}
	RequestParams buildOperationParams(String keyword) {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getAuthCode());
		params.addQueryStringParameter("Content", keyword);
		params.addQueryStringParameter("Status", "-1");
		params.addQueryStringParameter("Longitude", String.valueOf(application.getLongitude()));
		params.addQueryStringParameter("Latitude", String.valueOf(application.getLatitude()));
		params.addQueryStringParameter("OrderType", "0");
		params.addQueryStringParameter("pageIndex", "1");
		params.addQueryStringParameter("pageSize", "10");

		return params;
	}
	private void initViews() {
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing extra gives mode "", and onToggle and onClick send any mode other than
        // "operation" to the expand endpoint; e.g. "operation" goes to GetOperationEmpIDAll, while
        // a missing extra goes to GetExpandAll.
        mode = (getIntent().getExtras().getString("search") == null)? "" : getIntent().getExtras().getString("search");
		/// 返回按钮
		backButton = (ImageButton) findViewById(R.id.ib_search_back);
		backButton.setOnClickListener(this);
		/// 语音按钮
		clearButton = (ImageButton) findViewById(R.id.clearBut);
		clearButton.setOnClickListener(this);
		/// 搜索输入框
		searchInput = (AutoCompleteTextView) findViewById(R.id.searchText);
		searchInput.setThreshold(1);
		searchInput.setOnFocusChangeListener(new SearchContactFocusListener(this));
		searchInput.setOnKeyListener(new SearchContactKeyListener(this));
		searchInput.addTextChangedListener(new SearchContactTextWatcher(this));
		/// 搜索按钮
		searchButton = (Button) findViewById(R.id.searchBut);
		searchButton.setOnClickListener(this);
		/// 进度条
		progressBar = (ProgressBar) findViewById(R.id.pbLocatingSearch);
		/// no data
		emptyView = (TextView) findViewById(R.id.empty);
		/// 搜索结果列表
		resultList = (ListView) findViewById(R.id.lvSearchResult);
		// The adapter is built with no list here; it backs both the result list and the
		// autocomplete dropdown.
		resultAdapter = new BusinessAdapter(context, this);
		resultList.setAdapter(resultAdapter);
		searchInput.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchContactItemClickListener(this));
	}

	void loadOperationList(RequestParams params) {
		// Offline, only a toast is shown and the screen is left as it was.
		if (NetworkUtils.isNetworkAvailable(context)) {
			progressBar.setVisibility(View.VISIBLE);

			resultList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			searchButton.setClickable(false);
			// Uses loadDataNoCache and a different callback class than the expand load.
			loadDataNoCache(HttpMethod.GET,
					"https://service.example/api/BusinessInfo/GetOperationEmpIDAll",
					params,
					new BusinessListFallbackCallback(this));
		} else {
			toast(R.string.network_unavailable);
		}
	}
	private void initSpeech() {
		speechDialog = new VoiceListenDialog(context, R.style.dialog);

		speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("vad_bos","4000");
		speechRecognizer.setParameter("vad_eos","1000");
		speechRecognizer.setParameter("asr_ptt","0");

		speechDialog.setRecognizer(speechRecognizer);
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onToggle(boolean on) {
		if (on) {
			// The text is trimmed and the mode is checked the same way as for the search button,
			// but with no hint toast on blank input.
			final String keyword = searchInput.getText().toString().trim();

			if (!TextUtils.isEmpty(keyword)) {
				if (mode.equals("operation")) {
					loadOperationList(buildOperationParams(keyword));
				}else {
					loadExpandList(buildExpandParams(keyword));
				}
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
				if (searchInput.getText().toString().trim().length() > 0) {
					searchInput.setText("");
					// An empty field means the next tap starts voice input, so the icon is
					// switched to the speech-input drawable.
					clearButton.setImageDrawable(getResources().getDrawable(R.drawable.speech_input));
				} else {
					voiceResult = "";
					speechRecognizer.startListening(recognizerListener);
				}
				break;
			case R.id.searchBut:
				// Trimmed, so input made only of spaces shows the hint toast instead of searching.
				final String keyword = searchInput.getText().toString().trim();
				if (!TextUtils.isEmpty(keyword)) {
					if (mode.equals("operation")) {
						loadOperationList(buildOperationParams(keyword));
					}else {
						loadExpandList(buildExpandParams(keyword));
					}
				} else {
					toast(R.string.contact_search_hint);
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
		initSpeech();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// Recognition in progress is cancelled before the recognizer is destroyed, and both happen
		// before super.onDestroy.
		if (speechRecognizer != null) {
			speechRecognizer.cancel();
			speechRecognizer.destroy();
		}
		super.onDestroy();
	}
}
