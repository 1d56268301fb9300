/*
 * Form for binding a bank card to a ProxyUser. onCreateView inflates the form and routes the bank
 * row, area row and submit button to onClick. Tapping the bank row shows a loading dialog and
 * calls ApiClient.requestBanks with a CardHandler. That handler fills bankCards and calls
 * showBankPicker, and BankPickListener then writes the chosen bank into bankNameView's text and
 * tag. Area ids arrive through showSelectedBank. Submit checks each field, then calls
 * ApiClient.bindCard with the same handler, which reports the result. Submit reads proxyUser, so
 * the fragment must be built with the two-argument constructor.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.AreaChooseActivity;
import com.seltavio.daboo.landing.adapter.BankCardAdapter;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.proxy.entity.BankCard;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BindCardFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout rootLayout; // 顶层布局
	private EditText nameEdit; // 姓名
	private LinearLayout loadCardsLayout; // 开户银行
	/**
	 * Package-visible so BankPickListener can write to it. Its tag holds the selected bank id and
	 * stays unset until a pick.
	 */
	TextView bankNameView;
	private EditText cardNumberEdit; // 银行帐号
	private LinearLayout areaLayout;
	private TextView areaView;
	private Button submitButton; // 提交按钮
	private PageCallback listener = null;
	private ProxyUser proxyUser = null; // 合伙人用户
	/**
	 * Shared with CardHandler, which clears and refills this same list on every bank-list response
	 * before the picker shows it.
	 */
	List<BankCard> bankCards = new ArrayList<BankCard>(); // 所有银行卡集合
	private String name = ""; // 姓名
	private String cardNumber = ""; // 银行帐号
	private AlertDialog loadingDialog = null; // 加载框
	/**
	 * The three area levels, set by showSelectedBank. An empty thirdId means no city was chosen,
	 * and submit is refused.
	 */
	private String firstId = "";
	private String secondId = "";
	private String thirdId = "";
	private String firstContent = "";
	private String secondContent = "";
	private String thirdContent = "";
	/**
	 * Checked in onActivityCreated, so setMode must be called before that callback to take effect.
	 */
	private String mode = "";
	/**
	 * Receives the replies to both the bank-list request and the bind request; every reply first
	 * hides the loading dialog.
	 */
	private Handler handler = new CardHandler(this);
	/**
	 * Created lazily and reused across picks. BankPickListener dismisses it after a selection.
	 */
	AlertDialog pickerDialog = null; // 银行选择框

	public BindCardFragment() {
	}

	public BindCardFragment(PageCallback pageListener, ProxyUser proxyUser) {
		listener = pageListener;
		this.proxyUser = proxyUser;
	}

	/**
	 * 隐藏加载框
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Creates the dialog once and reuses it. If it is already showing, nothing changes:
	 * showLoading("a") followed by showLoading("b") still shows "a".
	 */
	private void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(getActivity()).create();
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
			loadingDialog.setCancelable(true);
			Window window = loadingDialog.getWindow();
			// Set after show(), once the dialog has built its own content, so this layout replaces
			// it.
			window.setContentView(R.layout.loading);
			window.setGravity(Gravity.CENTER_VERTICAL);
			window.setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT,
					android.view.WindowManager.LayoutParams.WRAP_CONTENT);
			TextView messageText = (TextView) window.findViewById(R.id.edit_msg);
			messageText.setText(msg);
		}
	}

	void showBankPicker(List<BankCard> bankCards) {
		if (pickerDialog == null) {
			pickerDialog = new AlertDialog.Builder(getActivity()).create();
		}
		if (!pickerDialog.isShowing()) {
			pickerDialog.show();
			Window window = pickerDialog.getWindow();
			window.setContentView(R.layout.pop_vertical_lsit);
			window.setGravity(Gravity.CENTER_VERTICAL);
			// The width is the screen width minus the value NetworkUtils.dpToPx returns for 12.0F,
			// leaving a margin at the sides.
			window.setLayout(application.getScreenWidth()
					- NetworkUtils.dpToPx(getActivity(), 12.0F),
					android.view.WindowManager.LayoutParams.WRAP_CONTENT);
			ListView listView = (ListView) window.findViewById(R.id.listview);
			listView.setAdapter(new BankCardAdapter(getActivity(), bankCards));
			listView.setOnItemClickListener(new BankPickListener(this, bankCards));
		}
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * A non-empty list is read as first, second and third level in that order, so it needs at
	 * least three entries. For the contents A, B and C the label becomes "A-B-C". An empty list
	 * keeps the previous values and only redraws the label.
	 */
	public void showSelectedBank(List<BankCard> cards) {
		if(cards.size() > 0) {
			firstId = cards.get(0).getId();
			firstContent = cards.get(0).getContent();
			secondId = cards.get(1).getId();
			secondContent = cards.get(1).getContent();
			thirdId = cards.get(2).getId();
			thirdContent = cards.get(2).getContent();
		} 
		
		areaView.setText(new StringBuilder().append(firstContent).append("-")
				.append(secondContent).append("-").append(thirdContent)
				.toString());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// In update mode with a known user, the name is prefilled from the true name and made
		// non-focusable, so it cannot be edited.
		if (mode == "updateCard" && proxyUser != null) {
			rootLayout.setBackgroundColor(Color.TRANSPARENT);
			nameEdit.setText(proxyUser.getTruename());
			nameEdit.setBackgroundColor(Color.TRANSPARENT);
			nameEdit.setFocusable(false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only logs the call; nothing from the returned Intent is stored here.
		Log.i("onActivityResult", "onActivityResult");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loadcardid:
			showLoading("正在加载");
			ApiClient.requestBanks(handler, "");
			break;
		case R.id.area:
			startActivityForResult(new Intent(getActivity(), AreaChooseActivity.class), 0);
			break;
		case R.id.bindbutton:
			// Fields are checked in form order: name, bank tag, card number, then city. The first
			// failure shows a toast and returns without sending a request.
			name = nameEdit.getText().toString().trim();
			cardNumber = cardNumberEdit.getText().toString().trim();
			if (name == null || "".equals(name)) {
				toast(R.string.name_notnull);
				return;
			}
			if(TextUtils.isEmpty((String)bankNameView.getTag())) {
				toast(R.string.cardname_notnull);
				return;
			}
			if (cardNumber == null || "".equals(cardNumber)) {
				toast(R.string.cariscode_notnull);
				return;
			}
			if(TextUtils.isEmpty(thirdId)) {
				toast("请选择开户行所在城市");
				return;
			}
			// The submit label comes from resources. The request uses proxyUser's user id and also
			// passes the whole proxyUser.
			showLoading(getActivity().getResources().getString(R.string.submitting));
			ApiClient.bindCard(handler, proxyUser.getUserId(), name, (String) bankNameView.getTag(),
					cardNumber, firstId, secondId, thirdId, proxyUser);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_blindcard, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.linearlayout_top);
		nameEdit = (EditText) view.findViewById(R.id.name);
		loadCardsLayout = (LinearLayout) view.findViewById(R.id.loadcardid);
		bankNameView = (TextView) view.findViewById(R.id.cardname);
		cardNumberEdit = (EditText) view.findViewById(R.id.cardcode);
		areaLayout = (LinearLayout) view.findViewById(R.id.area);
		areaLayout.setClickable(true);
		areaView = (TextView) view.findViewById(R.id.areatext);
		submitButton = (Button) view.findViewById(R.id.bindbutton);
		// All three click targets go to this fragment's onClick, which switches on the view id.
		submitButton.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		loadCardsLayout.setOnClickListener(this);
		return view;
	}
}
