/*
 * Handles the HTTP result of unbinding one router, identified by the MAC given at construction.
 * Both outcomes first dismiss the fragment's progress dialog. A parsed status code of 1 removes
 * that router from the fragment and notifies its bind listener; -2 runs the login-failure flow;
 * any other code shows the server's message.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UnbindCallback extends RequestCallBack<String> {
    final BusinessRouterListFragment fragment;
    private final String rmac;

    UnbindCallback(BusinessRouterListFragment fragment, String rmac) {
        this.fragment = fragment;
        this.rmac = rmac;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.dismissProgress();
        fragment.toast(R.string.bind_list_loading_failed);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissProgress();
        SaveSuccessEntity entity = JsonParser.parseObject(responseInfo.result,
                SaveSuccessEntity.class);
        // A body that does not parse is routed through onFailure, which ignores its arguments and
        // shows the generic failure toast.
        if (entity == null) {
            onFailure(null, null);
            return;
        }
        if (entity.getStatus().getCode().equals("1")) {
            fragment.toast(R.string.bind_success_tips);
            fragment.removeRouter(rmac);
            fragment.bindListener.onRouterUnbound();
        } else if (entity.getStatus().getCode().equals("-1")) {
            fragment.toast(entity.getStatus().getMeassage());
        } else if (entity.getStatus().getCode().equals("-2")) {
            // -2 hands off to loginFail with the fragment's activity and session.
            fragment.loginFail(fragment.getActivity(), fragment.session);
        } else {
            fragment.toast(entity.getStatus().getMeassage());
        }
    }
}
