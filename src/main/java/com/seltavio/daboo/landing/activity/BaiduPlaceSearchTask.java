/*
 * Runs a nearby-place query off the UI thread and merges its results into BaiduMapActivity's list.
 * doInBackground picks the keyword set for the requested search type and fetches one page through
 * BaiduPlace. onPostExecute hides the first-page spinner and then either replaces the list (page
 * 0, selected place first) or appends a later page. onPreExecute and updatePlaces both read the
 * activity's pageIndex, so it must be set before execute and left unchanged until the result
 * arrives.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.os.AsyncTask;

import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.BaiduPlace;
import com.seltavio.daboo.landing.entity.Places;

import java.util.List;

class BaiduPlaceSearchTask extends AsyncTask<String, Integer, List<Places>> {
    final BaiduMapActivity activity;
    /**
     * Set by cancelSearch. It suppresses only the list update; the query itself still runs.
     */
    private boolean cancelled = false;
    private String[] searchTypes = null;

    public BaiduPlaceSearchTask(BaiduMapActivity baiduMapActivity) {
        super();
        this.activity = baiduMapActivity;
    }

    // params: latitude, longitude, page index, search type
    private List<Places> queryPlaces(String... params) {
        List<Places> datas = null;
        if (params != null && params[0] != null) {
            // params[3] picks which of the activity's name arrays is sent as search types: 0
            // categories, 1 sort, 2 filter, 3 distance. Any other value keeps the array from an
            // earlier call, which is null on first use.
            if (params[3].equals("0")) {
                this.searchTypes = this.activity.categoryNames;
            } else if (params[3].equals("1")) {
                this.searchTypes = this.activity.sortNames;
            } else if (params[3].equals("2")) {
                this.searchTypes = this.activity.filterNames;
            } else if (params[3].equals("3")) {
                this.searchTypes = this.activity.distanceNames;
            }
            datas = BaiduPlace.getBaiduPlaceJson((GlobalContext) this.activity.context.getApplicationContext(), params[0], params[1], this.searchTypes, params[2], 500);
        }
        return datas;
    }

    public void cancelSearch() {
        this.cancelled = true;
    }

    private void updatePlaces(List<Places> placeList) {
        this.activity.placesListView.onPullUpRefreshComplete();
        // The spinner shown for a first page is swapped back for the list.
        if (this.activity.progressBar.getVisibility() == View.VISIBLE) {
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.placesListView.setVisibility(View.VISIBLE);
        }
        // A null list only ends the pull-up refresh and the spinner. An empty list toasts a
        // no-more-results message and leaves the list as it was.
        if (!this.cancelled && placeList != null) {
            if (placeList.size() == 0) {
                this.activity.toast("抱歉，未找到更多结果");
            } else if (placeList.size() > 0) {
                if (this.activity.pageIndex == 0) {
                    this.activity.places.clear();
                    // drop results duplicating the selected place, which is put first
                    for (int i = 0; i < placeList.size(); i++) {
                        if (placeList.get(i).getName().equals(this.activity.selectedPlace.getName())) {
                            placeList.remove(i);
                            i--;
                        }
                    }
                    this.activity.places.add(this.activity.selectedPlace);
                    this.activity.places.addAll(placeList);
                    this.activity.placesAdapter.notifyDataSetChanged();
                    this.activity.placesListInner.setSelection(0);
                    return;
                }
                // Later pages are appended without the duplicate filter.
                this.activity.places.addAll(placeList);
                this.activity.placesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected List<Places> doInBackground(String... params) {
        return queryPlaces(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(List<Places> placeList) {
        updatePlaces(placeList);
    }

    @Override
    protected void onPreExecute() {
        // A first page swaps the list for the spinner. Later pages keep the list visible during
        // the pull-up load.
        if (this.activity.pageIndex == 0) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.placesListView.setVisibility(View.GONE);
        }
    }
}
