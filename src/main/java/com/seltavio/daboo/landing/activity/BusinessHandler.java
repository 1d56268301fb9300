/*
 * Main-thread Handler that receives the result of the merchant-list query for one salesman on
 * EmployeeDetailActivity and decides the next step from msg.what and the activity's action string.
 * Codes 0, 2 and -3 end in toasts, with -3 first calling loginFail. Code 1 carries a
 * BaseBusinessEntity. Its merchant list is combined with the action "turn" or "leave" to choose a
 * toast, the merchant fragment, or a ConfirmDialogFragment whose type tells the activity, as its
 * confirm listener, which confirmation it is answering. For the leave path with merchants, the
 * fetched merchants are also kept in the activity's businessList.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.seltavio.daboo.landing.entity.BaseBusinessEntity;
import com.seltavio.daboo.landing.fragment.ConfirmDialogFragment;

class BusinessHandler extends Handler {

    final EmployeeDetailActivity activity;

    BusinessHandler(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, including what values that match no
        // case.
        activity.dismissDialog();
        Log.i("queryBusinessList", msg.obj == null ? "null" : msg.obj.toString());
        switch (msg.what) {
            case 0:
                activity.toast(activity.getResources().getString(R.string.get_data_failed));
                break;
            // Case -3 has no break, so after loginFail execution falls into case 2 and msg.obj is
            // still toasted when it is non-empty.
            case -3:
                //需要重新登录，之后继续提示消息
                activity.loginFail(activity.context, null);
            case 2:
                if (msg.obj != null && !msg.obj.equals("")) {
                    activity.toast(msg.obj.toString());
                }
                break;
            case 1:
                // In case 1, msg.obj must be a BaseBusinessEntity, since the cast throws
                // ClassCastException for any other type.
                BaseBusinessEntity entity = (BaseBusinessEntity) msg.obj;
                //没有商户
                if (entity.getData() == null || entity.getData().size() == 0) {
                    // With no merchants, a turn action only toasts a fixed message, while a leave
                    // action asks for confirmation in a dialog typed "leave" built from string
                    // resources.
                    if (activity.action.equals("turn")) {
                        activity.toast("\u8be5\u4e1a\u52a1\u5458\u6ca1\u6709\u9700\u8981\u79fb\u4ea4\u7684\u5546\u6237");
                    } else if (activity.action.equals("leave")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", activity.getResources().getString(R.string.leave_dialog_title));
                        bundle.putString("message", activity.getResources().getString(R.string.leave_dialog_message));
                        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(bundle);
                        dialogFragment.setConfirmListener(activity);
                        dialogFragment.setType("leave");
                        dialogFragment.show(activity.getSupportFragmentManager(), "alertDialogFragment");
                    }
                }
                //有商户
                else {
                    // With merchants, turn shows the merchant fragment at once; leave instead
                    // shows a dialog typed "turn" with a fixed message and keeps the merchant
                    // list.
                    if (activity.action.equals("turn")) {
                        activity.showBusinessFragment(entity.getData());
                    } else if (activity.action.equals("leave")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", activity.getResources().getString(R.string.leave_dialog_title));
                        bundle.putString("message", "\u8bf7\u5148\u79fb\u4ea4\u5ba2\u6237\u540e\u518d\u79bb\u804c");
                        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(bundle);
                        dialogFragment.setConfirmListener(activity);
                        dialogFragment.setType("turn");
                        dialogFragment.show(activity.getSupportFragmentManager(), "alertDialogFragment");
                        // An existing businessList is cleared and refilled in place rather than
                        // replaced; only when it is null does it take the entity's own list.
                        if (activity.businessList != null) {
                            activity.businessList.clear();
                            activity.businessList.addAll(entity.getData());
                        } else {
                            activity.businessList = entity.getData();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
