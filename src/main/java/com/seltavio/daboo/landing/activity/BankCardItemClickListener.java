/*
 * Handles a tap in the bound-card screen's selection dialog, where the activity's selectType
 * decides which field gets the chosen card's content as text and its id as tag. Choosing a
 * province clears city and area, and choosing a city clears area, so a lower address level never
 * outlives a changed parent. The dialog is dismissed after every tap, even when selectType is none
 * of 0 to 3.
 */
package com.seltavio.daboo.landing.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.proxy.entity.BankCard;

import java.util.List;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final BoundCardActivity activity;
	/**
	 * Raw list; each element is cast to BankCard when it is read by position.
	 */
	private final List cards;

    /**
	 * 选择列表点击监听
	 * @param boundCardActivity 绑卡界面
     * @param cards 列表数据
	 */
	BankCardItemClickListener(BoundCardActivity boundCardActivity, List cards) {
		this.activity = boundCardActivity;
		this.cards = cards;
	}

    //某列表中点击了某个类别
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(activity.selectType==0)
		{
			//选择银行类型
			activity.bankTypeView.setText(((BankCard)cards.get(position)).getContent());
			activity.bankTypeView.setTag(((BankCard)cards.get(position)).getId());
		}
		else if(activity.selectType==1) {
			//选择地址：省份或直辖市
			activity.provinceView.setText(((BankCard)cards.get(position)).getContent());
			activity.provinceView.setTag(((BankCard)cards.get(position)).getId());
			//省份已改变，清空城市、地点信息
			activity.cityView.setText("");
			activity.cityView.setTag("");
			activity.areaView.setText("");
			activity.areaView.setTag("");
		}
		else if(activity.selectType==2) {
			//选择地址：地级市
			activity.cityView.setText(((BankCard)cards.get(position)).getContent());
			activity.cityView.setTag(((BankCard)cards.get(position)).getId());
			//地级市已改变，清空地点信息
			activity.areaView.setText("");
			activity.areaView.setTag("");
		}
		else if(activity.selectType==3) {
			//选择地址：县
			activity.areaView.setText(((BankCard)cards.get(position)).getContent());
			activity.areaView.setTag(((BankCard)cards.get(position)).getId());
		}
		activity.bankListDialog.dismiss();
	}
}
