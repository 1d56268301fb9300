/*
 * Lets the user walk down an area hierarchy one level at a time and returns the final choice to
 * the caller. levels works as a stack of named codes, with level indexing the current entry; the
 * root entry takes its name from the launching intent's "title" extra. Area lists are read as JSON
 * from the "business_add" preferences (the top level under "sp_province", others under their
 * parent code), or requested from the server when nothing is cached. A cached level whose total
 * count is zero ends the screen with the current code and a dash-joined path of names.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.AreaAdapter;
import com.seltavio.daboo.landing.entity.AreaItem;
import com.seltavio.daboo.landing.entity.BaseAreaBean;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.ui.TitleView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class ProvinceChoose extends BaseActivity {
	ProgressBar progressBar;
	ListView listView;

	AreaAdapter areaAdapter;

	final ProvinceLevel createLevel(String name, String code) {
		ProvinceLevel provinceLevel = new ProvinceLevel(this);
		provinceLevel.setCode(code);
		provinceLevel.setName(name);
		return provinceLevel;
	}

	/**
	 * Entries 0..level are the path walked so far; onKeyDown pops the top entry.
	 */
	List<ProvinceLevel> levels = new ArrayList<ProvinceLevel>();
	int level = 0;

	/**
	 * The launching intent must carry extras, because the title is read from levels.get(level)
	 * right after the root entry is added.
	 */
	private void initFromIntent() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			ProvinceLevel provinceLevel = createLevel(bundle.getString("title"), "");
			levels.add(level, provinceLevel);
		}

		titleView = getTitleView();
		titleView.setTitle(levels.get(level).getName());
		titleView.setOnIconClicked(new ProvinceChooseBackListener(this));
	}

	/**
	 * Shows the children of code from the cache, or requests them when nothing is cached. A cached
	 * count of zero means code has no children, so the current selection is final and the screen
	 * returns.
	 */
	final void loadCachedAreas(final String code) {
		String cachedDataString = preferences.getString(code, "");
		if (!TextUtils.isEmpty(cachedDataString)) {
			BaseAreaBean areaBean = JsonParser.parseObject(cachedDataString, BaseAreaBean.class);
			// The total count arrives as a string and is parsed here, so a non-numeric value
			// throws NumberFormatException.
			if (Integer.valueOf(areaBean.getTotalCount()) == 0) {
				finishWithResult();
			} else {
				currentList = areaBean.getData();
				displayList.clear();
				displayList.addAll(currentList);
				areaAdapter.notifyDataSetChanged();
				listView.setSelection(0);
			}
		} else {
			fetchChildLocations(code);
		}
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progress_bar_area);
		listView = (ListView) findViewById(R.id.list_view_area);

		// The adapter holds displayList itself, so every list change clears and refills this same
		// list and then notifies the adapter.
		areaAdapter = new AreaAdapter(context, displayList);
		listView.setAdapter(areaAdapter);
		String cachedDataString = preferences.getString("sp_province", "");
		if (!TextUtils.isEmpty(cachedDataString)) {
			provinceList = (JsonParser.parseObject(cachedDataString, BaseAreaBean.class)).getData();
			displayList.clear();
			displayList.addAll(provinceList);
			areaAdapter.notifyDataSetChanged();
		} else {
			// An empty id sends the request without a ParentID, which fetches the top level.
			fetchChildLocations("");
		}
		listView.setOnItemClickListener(new ProvinceChooseItemListener(this));
	}

	/**
	 * Back-navigation counterpart of loadCachedAreas. An empty code maps to the top-level cache
	 * key. Nothing is requested when the cache is missing, so the list keeps its current contents.
	 */
	final void loadCachedChildren(String code) {
		String cachedDataString;
		if (TextUtils.isEmpty(code)) {
			cachedDataString = preferences.getString("sp_province", "");
		} else {
			cachedDataString = preferences.getString(code, "");
		}

		if (!TextUtils.isEmpty(cachedDataString)) {
			BaseAreaBean areaBean = JsonParser.parseObject(cachedDataString, BaseAreaBean.class);
			if (Integer.valueOf(areaBean.getTotalCount()) == 0) {
				finishWithResult();
			} else {
				currentList = areaBean.getData();
				displayList.clear();
				displayList.addAll(currentList);
				areaAdapter.notifyDataSetChanged();
				listView.setSelection(0);
			}
		}
	}

	/**
	 * Creates one editor lazily and commits each write synchronously under key sp.
	 */
	final void saveCache(String sp, String dataString) {
		if (preferencesEditor == null) {
			preferencesEditor = preferences.edit();
		}
		preferencesEditor.putString(sp, dataString).commit();
	}

	/**
	 * The path skips index 0, the root entry that holds the screen title. For example, levels
	 * [root, "A", "B"] produce "-A-B", and SalesmanAdd strips the leading dash.
	 */
	final void finishWithResult() {
		pathBuilder.setLength(0);
		for (int i = 1; i < levels.size(); i++) {
			pathBuilder.append("-").append(levels.get(i).getName());
		}
		Intent intent = new Intent();
		intent.putExtra("locationID", levels.get(level).getCode());
		intent.putExtra("locationName", pathBuilder.toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	@SuppressWarnings("unchecked")
	private void fetchChildLocations(final String provinceId) {
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);

		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		if (!TextUtils.isEmpty(provinceId)) {
			params.addQueryStringParameter("ParentID", provinceId);
		}

		loadData(HttpMethod.GET, "https://api.example/api/EmployeeInfo/GetChildLocation", params,
				new ProvinceChooseRequestCallback(this, provinceId));
	}

	Context context = this;

	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	private List<AreaItem> provinceList = new ArrayList<AreaItem>();
	private List<AreaItem> currentList = new ArrayList<AreaItem>();
	List<AreaItem> displayList = new ArrayList<AreaItem>();

	TitleView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_address_view);
		preferences = getSharedPreferences("business_add", MODE_PRIVATE);
		initFromIntent();
		initViews();
	}

	private StringBuilder pathBuilder = new StringBuilder();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinished = false;
		// Back pops the current level. Popping the root sets level to -1 and closes the screen
		// without a result. Otherwise the parent's title and cached list come back. The key counts
		// as handled in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			levels.remove(level);
			--level;
			if (level < 0) {
				finish();
			} else {
				titleView.setTitle(levels.get(level).getName());
				loadCachedChildren(levels.get(level).getCode());
			}
			isFinished = true;
		} else {
			isFinished = super.onKeyDown(keyCode, event);
		}
		return isFinished;
	}
}
