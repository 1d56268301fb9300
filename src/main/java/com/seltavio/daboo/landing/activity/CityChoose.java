/*
 * Lets the user walk down an area hierarchy and returns the chosen location to the caller.
 * initList shows provinces from the "sp_province" preference when it holds data, and otherwise
 * requests the top level. loadCachedAreas shows a cached child level by its key, falls back to a
 * request on a miss, and returns the result when the cached level has no children. saveCachedValue
 * writes the JSON into the "business_add" preferences. The adapter is bound to displayedAreas, so
 * each level refills that list in place and then notifies the adapter.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.AreaAdapter;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.AreaItem;
import com.seltavio.daboo.landing.entity.BaseAreaBean;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.ui.TitleView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class CityChoose extends BaseActivity {
	private TitleView titleView;// 标题
	private ListView listView;
	AreaAdapter adapter;
	Context context = CityChoose.this;
	private List<AreaItem> provinces = new ArrayList<AreaItem>();
	private List<AreaItem> childAreas = new ArrayList<AreaItem>();
	/**
	 * The adapter holds this exact list object. It must be cleared and refilled, never reassigned,
	 * or the ListView would stop showing the updates.
	 */
	List<AreaItem> displayedAreas = new ArrayList<AreaItem>();
	/**
	 * Both values start empty. A return made before they are assigned therefore sends empty
	 * extras.
	 */
	String locationName = "";
	String locationId = "";
	int selectedIndex = 0;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private Session session;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_choose);

		session = Session.getInstance(context);
		prefs = getSharedPreferences("business_add", Context.MODE_PRIVATE);

		initTitle();
		initList();
	}

	private void initTitle() {
		titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.title_city_choose));
		titleView.setOnIconClicked(new CityChooseCloseListener(this));//返回
	}

	private void initList() {
		listView = (ListView) this.findViewById(R.id.my_supply_list);
		adapter = new AreaAdapter(context, displayedAreas);
		listView.setAdapter(adapter);

		String provinceJson = prefs.getString("sp_province", "");
		if (TextUtils.isEmpty(provinceJson)) {
			// An empty parent id leaves out the ParentID parameter, so the request asks for the
			// top level.
			requestChildAreas("");
		} else {
			BaseAreaBean baseAreaBean = JsonParser.parseObject(provinceJson,
					BaseAreaBean.class);

			provinces = baseAreaBean.getData();
			displayedAreas.clear();
			displayedAreas.addAll(provinces);
			adapter.notifyDataSetChanged();
		}

		selectedIndex = 0;
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	private void requestChildAreas(String parentAreaId) {
		RequestParams params = new RequestParams();
		params.addHeader("token", application.getToken());
		// Only a non-empty id becomes the ParentID query parameter.
		if (!TextUtils.isEmpty(parentAreaId)) {
			params.addQueryStringParameter("ParentID", parentAreaId);
		}
		loadData(HttpMethod.GET, "https://server.example/api/EmployeeInfo/GetChildLocation", params,
				new CityLoadCallback(this, parentAreaId));
	}

	/**
	 * Puts locationID and locationName into the result intent, sets RESULT_OK and closes, so the
	 * caller receives both extras in onActivityResult.
	 */
	final void returnSelectedLocation() {
		Intent data = new Intent();
		data.putExtra("locationID", locationId);
		data.putExtra("locationName", locationName);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * The tag is both the preferences key and the parent area id. For example, tag "12" reads JSON
	 * cached under "12", and on a miss requests the children of area 12.
	 */
	final void loadCachedAreas(String tag) {
		String cachedAreaJson = prefs.getString(tag, "");
		if (!TextUtils.isEmpty(cachedAreaJson)) {
			BaseAreaBean baseAreaBean = JsonParser.parseObject(cachedAreaJson,
					BaseAreaBean.class);

			// totalCount arrives as a string, and Integer.valueOf throws NumberFormatException if
			// it is not numeric. A count of 0 means the area has no children, so the current
			// selection is final.
			int totalCount = Integer.valueOf(baseAreaBean.getTotalCount());
			if (totalCount == 0) {
				returnSelectedLocation();
			} else {
				childAreas = baseAreaBean.getData();
				displayedAreas.clear();
				displayedAreas.addAll(childAreas);
				adapter.notifyDataSetChanged();
			}
		} else {
			requestChildAreas(tag);
		}
	}

	/**
	 * Creates one editor on first use and reuses it afterwards. commit writes synchronously, and a
	 * later call with the same tag overwrites the earlier JSON.
	 */
	final void saveCachedValue(String tag, String json) {
		if (prefsEditor == null) {
			prefsEditor = prefs.edit();
		}
		prefsEditor.putString(tag, json);
		prefsEditor.commit();
	}
}
