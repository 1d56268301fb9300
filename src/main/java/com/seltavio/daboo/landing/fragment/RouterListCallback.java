package com.seltavio.daboo.landing.fragment;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.ResponseListener;
import com.seltavio.daboo.landing.callback2.ResponseResult;
import com.seltavio.daboo.landing.entity.RounterBean;

import java.util.List;

/**
 * Handles a list response for RouterListFragment and writes directly into its package-visible
 * fields. On status 200 it parses the "Result" array into RounterBean objects. A pull-down refresh
 * replaces the rows and resets the page counter. A scroll load appends rows and advances the
 * counter. Empty or failed results show an empty view or a toast.
 */
class RouterListCallback implements ResponseListener {
    final RouterListFragment fragment;
    /**
     * 下拉刷新
     */
    private final boolean isRefresh;

    RouterListCallback(RouterListFragment fragment, boolean isPull) {
        this.fragment = fragment;
        this.isRefresh = isPull;
    }

    @Override
    public void onResult(ResponseResult result) {
        // Both refresh indicators are stopped first so the spinner ends whatever the outcome, and
        // scroll loading is switched back on.
        fragment.refreshListView.onPullDownRefreshComplete();
        fragment.refreshListView.onPullUpRefreshComplete();
        fragment.refreshListView.setScrollLoadEnabled(true);
        if (result.getResponseStatus() == 200) {
            Log.i("ROUNTER", result.getResponseJson());
            JSONObject json = result.getData();
            if (null != json) {
                JSONArray jarray = json.getJSONArray("Result");
                List<RounterBean> rounters = JSONObject
                        .parseObject(jarray.toJSONString(),
                                new RouterListTypeReference(this));
                if (null != rounters) {
                    if (isRefresh) {// 下拉刷新
                        // The empty view follows the adapter mode: detailed mode means the router
                        // list, otherwise the shop list.
                        if (rounters.size() == 0) {// 没有数据
                            if (fragment.adapter.isDetailed()) {
                                fragment.emptyRouterView.setVisibility(View.VISIBLE);
                                fragment.emptyShopView.setVisibility(View.GONE);
                            } else {
                                fragment.emptyRouterView.setVisibility(View.GONE);
                                fragment.emptyShopView.setVisibility(View.VISIBLE);
                            }
                            fragment.refreshListView.setVisibility(View.GONE);
                        } else {// 有数据
                            // A refresh always loads pageIndex (1), so loadedPage goes back to it
                            // and the next scroll load asks for page 2.
                            fragment.loadedPage = fragment.pageIndex;
                            fragment.updateRefreshTime();
                            fragment.adapter.replaceRouters(rounters);
                            fragment.listView.setSelection(0);
                        }

                    } else {// 上拉加载
                        if (rounters.size() == 0) {
                            fragment.toast(fragment.getActivity().getResources()
                                    .getString(R.string.nodata));
                        } else {
                            // Counts the page just appended: after pages 1 and 2 loadedPage is 2,
                            // so the next request asks for page 3.
                            fragment.loadedPage++;
                            fragment.adapter.appendRouters(rounters);
                        }
                    }
                }
            }else{
                // With no data object the empty view is chosen by listType instead of by adapter
                // mode.
                fragment.showEmptyState();
            }
        } else {
            // On a non-200 status, a refresh swaps the list for the empty view, while a scroll
            // load keeps the rows already shown and only toasts.
            if (isRefresh) {
                if (fragment.adapter.isDetailed()) {
                    fragment.emptyRouterView.setVisibility(View.VISIBLE);
                    fragment.emptyShopView.setVisibility(View.GONE);
                } else {
                    fragment.emptyRouterView.setVisibility(View.GONE);
                    fragment.emptyShopView.setVisibility(View.VISIBLE);
                }
                fragment.refreshListView.setVisibility(View.GONE);
            } else {
                fragment.toast(fragment.getActivity().getString(
                        R.string.nodata));
            }
        }
    }
}
