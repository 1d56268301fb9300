/*
 * Handles the HTTP reply to LoginFragment's device update. A failure, or a status code other than
 * "1", shows a toast and hides the loading indicator. Code "1" starts a ContentFetchTask that
 * reports to the fragment's handler.
 */
package com.seltavio.daboo.landing.fragment;

import android.util.Log;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.seltavio.daboo.landing.task.ContentFetchTask;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UpdateDeviceCallback extends RequestCallBack<String>{

    final LoginFragment fragment;
    UpdateDeviceCallback(LoginFragment loginFragment){
        fragment = loginFragment;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.toast(R.string.network_not_good_trying_later);
        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> obj) {
        SaveSuccessEntity saveSuccessEntity = JsonParser.parseObject(obj.result,SaveSuccessEntity.class);
        Log.i("updateDeviceData",obj.result);
        if(saveSuccessEntity.getStatus().getCode().equals("1") ){
            // When the fragment has no activity, the fetch is skipped and only the loading
            // indicator is closed.
            if(fragment.getActivity() != null){
                new ContentFetchTask(fragment.handler,fragment.application).execute();
            }else{
                fragment.dismissLoading();
            }
        }else{
            fragment.dismissLoading();
            fragment.toast(saveSuccessEntity.getStatus().getMeassage());
        }
    }
}
