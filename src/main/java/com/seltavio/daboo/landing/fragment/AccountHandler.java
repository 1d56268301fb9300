/*
 * Handles replies on the account fragment's handler. Code 0 shows a generic failure toast. Code 2
 * shows the server text, or the generic failure when that text is empty. Code 1 parses a JSON body
 * and writes the two balances into the fragment's rows.
 */
package com.seltavio.daboo.landing.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.R;

class AccountHandler extends Handler{

    /**
     * Every case calls fragment.getActivity() directly, so the fragment must still be attached
     * when a message arrives.
     */
    final AccountFragment fragment;
    AccountHandler(AccountFragment accountFragment){
        fragment = accountFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.toast(fragment.getActivity().getResources().getString(R.string.get_data_failure));
                break;
            case 1:
                if (msg.obj!=null&&!msg.obj.toString().equals("")) {
                    JSONObject object = JSON.parseObject(msg.obj.toString());
                    // A missing key becomes "", and the isEmpty checks below then leave that row
                    // unchanged; e.g. {"myAgentaccount":"12.5"} sets only the first row, to
                    // "￥12.5".
                    String myAgentaccount = object.getString("myAgentaccount")==null?"":object.getString("myAgentaccount");
                    String myAgentROEaccount = object.getString("myAgentROEaccount")==null?"":object.getString("myAgentROEaccount");
                    if (!TextUtils.isEmpty(myAgentaccount)) {
                        fragment.agentAccountItem.setRightText("￥"+myAgentaccount);
                        fragment.agentAccountItem.setRightTextColor(fragment.getActivity().getResources().getColor(R.color.item_dark_color));
                    }
                    if (!TextUtils.isEmpty(myAgentROEaccount)) {
                        fragment.agentRoeItem.setRightText("￥"+myAgentROEaccount);
                        fragment.agentRoeItem.setRightTextColor(fragment.getActivity().getResources().getColor(R.color.item_dark_color));
                    }
                }
                break;
            case 2:
                if (msg.obj!=null&&!msg.obj.toString().equals("")) {
                    fragment.toast(msg.obj.toString());
                }else {
                    fragment.toast(fragment.getActivity().getResources().getString(R.string.get_data_failure));
                }
                break;

            default:
                break;
        }
    }
}
