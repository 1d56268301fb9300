/*
 * Shows a charge-cash screen. onCreate inflates the layout, sets up the title bar with a title, a
 * listener on its icon and an extra text action, takes the support fragment manager, and only then
 * reads the "chargeCash" extra. The text action built by createChargeView gets a click listener
 * constructed with this activity. The PageCallback methods accept calls and do nothing with them.
 */
package com.seltavio.daboo.landing.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;

public class ChargeCashActivity extends BaseActivity implements
		PageCallback {
	
	private TitleView titleView;//标题
	private TextView chargeText;//充值
	private FragmentManager fragmentManager;
	private Context context = ChargeCashActivity.this;
	/**
	 * Holds the "chargeCash" extra. When the extra is absent it is replaced by an empty string, so
	 * later reads never see null.
	 */
	String chargeCash = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_cash);
		
		initTitle();//标题
		initFragments();
		// This runs after initTitle and initFragments, so the field is still an empty string while
		// the title-bar views are being built.
		chargeCash = getIntent().getExtras().getString("chargeCash") == null ? "":getIntent().getExtras().getString("chargeCash");
	}

	private void initTitle() {
		titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.title_charge_cash));//设置标题
		titleView.setOnIconClicked(new ChargeCashCloseListener(this));//返回

		titleView.addCustomView(createChargeView());
	}
	
	private View createChargeView() {

		int textPadding;
		LinearLayout.LayoutParams params;
		
		chargeText = new TextView(context);
		// The width wraps the text and the height matches the parent, so the action fills the full
		// height of the title bar.
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// The padding is 8 dp converted by DensityUtils.dpToPx. It is applied to the left and
		// right only, so the text stays vertically centred by its gravity.
		textPadding = DensityUtils.dpToPx(getResources(), 8.0f);
		chargeText.setLayoutParams(params);
		chargeText.setGravity(Gravity.CENTER);

		chargeText.setText(R.string.cash_pay);
		chargeText.setTextSize(18.0f);
		chargeText.setTextColor(getResources().getColor(
				R.color.action_menu_text));

		chargeText.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.action_menu_bg));

		chargeText.setPadding(textPadding, 0, textPadding, 0);

		chargeText.setOnClickListener(new ChargeCashClickListener(this));
		return chargeText;
	}
	
	private void initFragments() {
		fragmentManager = getSupportFragmentManager();
		
		initOptions();
	}
	
	private void initOptions() {
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void requestData(String arg0) {
	}

	@Override
	public void changeView(String arg0) {
	}
}
