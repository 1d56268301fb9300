/*
 * Fills BusinessRouterListFragment's routers from the route-list reply. Code "1" replaces the list
 * contents and refreshes the adapter, or asks the bind listener to add a router when the list is
 * empty. Codes "-2" and "-3" also go through loginFail, and other codes only show the server
 * message.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.BindBean;
import com.seltavio.daboo.landing.entity.Status;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BusinessRouterListCallback extends RequestCallBack<String> {
    final BusinessRouterListFragment fragment;

    BusinessRouterListCallback(BusinessRouterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A failed request is handled like an empty list: the listener is asked to add a router
        // before the error toast.
        fragment.bindListener.onAddRouter();
        fragment.dismissProgress();
        fragment.toast(R.string.bind_list_loading_failed);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissProgress();
        BindBean bindBean = JsonParser.parseObject(responseInfo.result,
                BindBean.class);
        if (bindBean == null) {
            fragment.toast(R.string.bind_list_loading_failed);
            return;
        }
        Status status = bindBean.getStatus();
        if ((bindBean != null) && (status.getCode().equals("1"))) {
            // The list is cleared before the size check, so an empty reply also empties the
            // in-memory list; the adapter is notified only on the branch that adds items.
            fragment.routers.clear();
            if (bindBean.getData().getList().size() == 0)
                fragment.bindListener.onAddRouter();
            else {
                fragment.routers.addAll(bindBean.getData().getList());
                fragment.routerAdapter.notifyDataSetChanged();
            }
        } else if (status.getCode().equals("-1")) {
            fragment.toast(status.getMeassage());
        } else if ((status.getCode().equals("-2")) || (status.getCode().equals("-3"))) {
            // Codes "-2" and "-3" hand off to loginFail with the hosting activity before the
            // message is shown.
            fragment.loginFail(fragment.getActivity(), null);
            fragment.toast(status.getMeassage());
        } else {
            fragment.toast(status.getMeassage());
        }
    }
}
