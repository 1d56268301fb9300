/*
 * Handles the HTTP reply for one business's details and writes it into the BusinessDetail screen.
 * Both outcomes dismiss the loading dialog first. A failed request or a null parse result shows a
 * network-error toast. A status code of 1 with data stores the bean on the activity, where
 * BusinessEditClickListener later reads it, and fills the header, status badge, info rows and
 * images. Codes -2 and -3 end the session through loginFail, and any other code toasts the
 * server's message.
 */
package com.seltavio.daboo.landing.activity;

import android.text.TextUtils;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.BusinessDetailBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BusinessDetailCallback extends RequestCallBack<String> {

    final BusinessDetail detail;

    BusinessDetailCallback(BusinessDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        detail.dismissLoadingDialog();
        detail.toast(R.string.tip_network_error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        detail.dismissLoadingDialog();
        BusinessDetailBean response = JsonParser.parseObject(arg0.result, BusinessDetailBean.class);
        // response is checked for null before getStatus is called on it; a null parse result falls
        // through to the network-error branch below.
        if (response != null && response.getStatus().getCode().equals("1")) {
            // 加载成功
            detail.businessInfo = response.getData();
            if (detail.businessInfo != null) {
                // A missing isMyGroup counts as 0, so the right button shows only when the value
                // is exactly 1.
                detail.isMyGroup = detail.businessInfo.getIsMyGroup() == null ? "0" : detail.businessInfo.getIsMyGroup();
                if (detail.isMyGroup.equals("1")) {
                    detail.rightButton.setVisibility(View.VISIBLE);
                } else {
                    detail.rightButton.setVisibility(View.GONE);
                }
                detail.accountText.setText("帐号：" + detail.businessInfo.getBusinessAccount());
                detail.nameText.setText(detail.businessInfo.getBusinessName());
                detail.areaText.setText(detail.businessInfo.getCategoryStr());
                // A null or empty audit status becomes the empty string, so the equals checks
                // below never meet null. For that value, and for any value outside 0 to 3, the
                // status text keeps whatever visibility and text it already had.
                String auditStatus = TextUtils.isEmpty(detail.businessInfo.getAuditStatus()) ?
                        "" : detail.businessInfo.getAuditStatus();
                if (auditStatus.equals("2")) {
                    detail.statusText.setVisibility(View.VISIBLE);
                    detail.statusText.setText(R.string.authority_big);
                } else if (auditStatus.equals("3")) {
                    detail.statusText.setVisibility(View.GONE);
                } else {
                    if (auditStatus.equals("1") || auditStatus.equals("0")) {
                        detail.statusText.setVisibility(View.VISIBLE);
                        detail.statusText.setText(R.string.authority_two);
                    }
                }
                detail.itemDetail.setRightText(detail.businessInfo.getReferMobile());
                detail.itemCategory.setRightText(detail.businessInfo.getExpandName());
                detail.itemArea.setRightText(detail.businessInfo.getContact());
                detail.itemContact.setRightText(detail.businessInfo.getTel());
                // The location row joins the two address strings with no separator between them.
                detail.itemLocation.setRightText(detail.businessInfo.getJWDAddress() + detail.businessInfo.getAddress());
                detail.status = detail.businessInfo.getStatusName();
                // The literal 已绑定 means bound. Because the literal comes first in equals, a null
                // status name also gets the not-paid string.
                if ("已绑定".equals(detail.status)) {
                    detail.itemBind.setRightText(R.string.code_paid);
                } else {
                    detail.itemBind.setRightText(R.string.code_not_paid);
                }
                detail.showImages(detail.businessInfo.getListFrontImage(),
                        detail.businessInfo.getListTrimImage());
            } else {
                detail.toast(R.string.tip_business_detail_empty);
            }
        } else if (response == null) {
            detail.toast(R.string.tip_network_error);
        } else if (response.getStatus().getCode().equals("-2")||response.getStatus().getCode().equals("-3")) {
            // 用户未登录
            detail.toast(response.getStatus().getMeassage());
            detail.loginFail(detail.context, null);
        } else {
            // 显示错误信息
            detail.toast(response.getStatus().getMeassage());
        }
    }
}
