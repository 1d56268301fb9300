/*
 * Receives the server reply to a level change made through updateLevel and closes the progress
 * dialog first in both outcomes. Status code "1" writes the requested level into the level row's
 * tag and label and asks the navigator to refresh the list. Any other code, or a null parse
 * result, only shows a failure toast.
 */
package com.seltavio.daboo.landing.fragment;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.SaveSuccessEntity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RoleUpdateCallback extends RequestCallBack<String>{
	final EmployeeDetailFragment owner;
	private final String level;
	RoleUpdateCallback(EmployeeDetailFragment employeeDetailFragment,
			String level) {
		owner = employeeDetailFragment;
		this.level = level;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.dismissDialog();
		owner.toast(R.string.obtain_data_fail);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		owner.dismissDialog();
		SaveSuccessEntity baseSalemanBean = JsonParser.parseObject(info.result,SaveSuccessEntity.class);
		if(baseSalemanBean != null && baseSalemanBean.getStatus().getCode().equals("1")){
			owner.levelItem.setTag(level);
			// Only "2" and "3" change the label; any other code still updates the tag.
			if(level.equals("2")){
				owner.levelItem.setRightText(R.string.employee_admin_flag);
			}else if(level.equals("3")){
				owner.levelItem.setRightText(R.string.employee_salesman_flag);
			}
			owner.toast(R.string.update_succeed);
			owner.navigator.requestData("refreshList");
		}else{// 更新失败
			owner.toast(R.string.update_fail);
		}
	}
}
