/*
 * Applies replies to business-list queries, using what as a status code and obj as the reply
 * string. Every reply first ends both the pull-down header and the scroll-load footer. A failure
 * then shows a message, a code -3 failure also calls loginFail, and a success parses the page into
 * the fragment's adapter and paging fields.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.Business;

import java.util.List;

class QueryResultHandler extends Handler{

    final BusinessListFragment owner;

    QueryResultHandler(BusinessListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i("queryBusiness", msg.obj == null ? "nothing" : (String) msg.obj);
        owner.listContainer.onPullDownRefreshComplete();
        owner.listContainer.onPullUpRefreshComplete();

        switch (msg.what) {
            case 0:
                owner.toast(owner.getResources().getString(R.string.net_error_service));
                break;
            case 2:
                owner.toast((String) msg.obj);
                // Code 2 shows the reply text as a message, and only one exact reply text swaps
                // the list for the empty view.
                if (msg.obj.equals("无异常数据")) {
                    owner.listContainer.setVisibility(View.GONE);
                    owner.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case -3:
                owner.toast((String)msg.obj);
                owner.loginFail(owner.getActivity(), null);
                break;
            case 1: {

                Business list = JsonParser.parseObject((String) msg.obj, Business.class);

                List<Business.BusinessList> dataList = list.getData();

                // Integer.parseInt throws NumberFormatException if the total count is not numeric
                // text.
                owner.totalCount = Integer.parseInt(list.getTotalCount());

                // currentPage counts the pages received, and storing it in the condition makes the
                // next scroll-load ask for the following page. After the first page it is 1, so
                // the next request asks for page 1.
                owner.currentPage++;

                owner.queryCondition.setCurrentPage(owner.currentPage);

                // isRefresh was set by the refresh that sent the request. A pull-down replaces the
                // rows, shows distances only for order type "1" and scrolls back to the top.
                if (owner.isRefresh) {
                    // 从第一页开始刷新
                    owner.updateRefreshLabel();
                    if ("1".equals(owner.queryCondition.getOrderType())) {
                        // 按距离
                        owner.adapter.setShowDistance(true);
                    } else {
                        owner.adapter.setShowDistance(false);
                    }
                    owner.adapter.replaceItems(list.getData());
                    owner.listView.setSelection(0);
                    owner.listContainer.onPullDownRefreshComplete();
                } else {
                    // 加载下一页
                    if (null != dataList && dataList.size() > 0) {
                        owner.adapter.appendItems(list.getData());
                        owner.listContainer.onPullUpRefreshComplete();
                    } else {
                        owner.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // 是否还有更多数据
                boolean hasMore = owner.totalCount > (owner.currentPage * owner.pageSize);
                // More pages exist while the total exceeds the pages loaded times the page size.
                // With 45 results, after two pages 45 > 40 is true; after three, 45 > 60 is false.
                owner.listContainer.setHasMoreData(hasMore, owner.totalCount);

                // Visibility is set last from the adapter's row count and overrides the branches
                // above, so an empty page on scroll-load still leaves any existing rows visible.
                boolean hasListData = owner.adapter.getCount() > 0;
                owner.emptyView.setVisibility(hasListData ? View.GONE : View.VISIBLE);
                owner.listContainer.setVisibility(hasListData ? View.VISIBLE : View.GONE);
                owner.listContainer.setScrollLoadEnabled(true);
                break;
            }
        }
    }
}
