/*
 * Loads a city's places in the background and shows them in the search screen's list. onPreExecute
 * disables the search button, shows the progress bar and hides the list. onPostExecute restores
 * them and fills the adapter. cancelRequest only sets a flag that keeps late results off screen;
 * the background load still runs.
 */
package com.seltavio.daboo.landing.activity;

import android.os.AsyncTask;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.BaiduPlace;
import com.seltavio.daboo.landing.entity.Places;

import java.util.List;

/**
 * 查询城市线程
 * 
 */
class SearchPlacesTask extends AsyncTask {
	private boolean cancelled = false;

	final SearchActivity activity;

	public SearchPlacesTask(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载站点
	 */
	protected List<Places> loadPlaces(String... args) {
		List<Places> places = null;
		// A null first argument gives null, which leaves the list as it was.
		if (args != null && args[0] != null) {
			// 城市
			places = BaiduPlace.getPlaceByCityJson(((GlobalContext) activity.context.getApplicationContext()), args[0]);
		}
		return places;
	}

	public void cancelRequest() {
		cancelled = true;
	}

	protected void showPlaces(List<Places> places) {
		activity.searchButton.setClickable(true);
		if (activity.progressBar.getVisibility() == View.VISIBLE) {
			activity.progressBar.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.VISIBLE);
		}
		// A cancelled request or null list leaves the adapter unchanged. An empty list still
		// replaces it and shows the no-result toast.
		if (!cancelled && places != null) {
			if (places.size() == 0) {
				activity.toast(R.string.no_search_result);
			}
			activity.resultAdapter.replacePlaces(places);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadPlaces((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object places) {
		showPlaces((List<Places>) places);
	}

	@Override
	protected void onPreExecute() {
		activity.searchButton.setClickable(false);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.resultList.setVisibility(View.GONE);
	}

}
