/*
 * Shows one router heartbeat record: its time and the list of client macs it carries. The record
 * arrives as the parcelable extra heartDetail. initData reads it and its cmac list and sets the
 * title. initViews then binds the time text and hands the list to a CmacListAdapter, so initData
 * must run first.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.CmacListAdapter;
import com.seltavio.daboo.landing.entity.Cmac;
import com.seltavio.daboo.landing.entity.RouterHeart;
import com.seltavio.daboo.landing.ui.TitleView;

import java.util.ArrayList;
import java.util.List;

public class YunDieHeartDetailActivity extends BaseActivity {
	private Context context = this;
	/** 当前心跳包 */
	private RouterHeart routerHeart;
	private TextView timeView; //记录时间
	private ListView cmacListView; //终端列表
	private CmacListAdapter cmacAdapter; //终端列表adapter
	
	/**
	 * Replaced in initData by the list taken from the heartbeat, so this empty list is never
	 * shown.
	 */
	private List<Cmac> cmacList = new ArrayList<Cmac>(); //终端列表
	
	/**
	 * 初始化View数据
	 */
	private void initData() {
		Intent intent = getIntent();
		routerHeart = intent.getParcelableExtra("heartDetail");
		cmacList = routerHeart.getCmaclist();
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.heart_jump));
		titleView.setOnIconClicked(new YunDieHeartDetailCloseListener(this));
	}
	
	/**
	 * 初始化子View
	 */
	private void initViews() {
		timeView = (TextView) findViewById(R.id.tv_heart_time);
		timeView.setText(routerHeart.getTime());
		cmacListView = (ListView) findViewById(R.id.lv_device_list);
		cmacAdapter = new CmacListAdapter(context, cmacList);
		cmacListView.setAdapter(cmacAdapter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heart_detail);
		initData();
		initViews();
	}

}
