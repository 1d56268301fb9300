/*
 * Withdrawal screen: it reads the balance and withdrawal limits from intent extras, shows the
 * bound card from a ProxyUser parsed out of session prefs, checks the typed amount and submits it
 * with ApiClient.withdraw. Withdraw and user-detail responses go to accountHandler, and account
 * refreshes go to withdrawHandler. showDialog shows a WithdrawResultFragment with this activity as
 * its listener, and its changeView callback triggers the account refresh on status "1". onRestart
 * reloads the account detail, for example after returning from BindCardActivity.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.fragment.WithdrawResultFragment;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;

/**
 * 提现
 */
public class GetMoneyActivity extends BaseActivity implements View.OnClickListener, PageCallback {
    private Context context = this;
    String balance;
    /**
     * Limits stay strings until submit, where each is parsed with Double.valueOf; initViews
     * replaces these defaults with the extras, or with "" when an extra is absent.
     */
    String maxWithdraw = "0";
    String minWithdraw = "0";
    EditText amountInput;
    TextView nameView, cardTailView, bankView;
    /**
     * Parsed in initViews; its name, bank and card number fill the card row.
     */
    ProxyUser proxyUser = null;
    private Button submitButton;
    private View fillAllView;
    /**
     * Created lazily by showLoading and reused, so showLoading and dismissLoading always act on
     * the same dialog.
     */
    private AlertDialog loadingDialog = null;
    private RelativeLayout bindCardLayout;

    private void initTitle() {
        TitleView title = getTitleView();
        title.setTitle(getResources().getString(R.string.withdraw));
        title.setOnIconClicked(new GetMoneyCloseListener(this));
    }

    /**
     * Assigned in onCreate after initViews, so showDialog depends on onCreate having finished.
     */
    private FragmentManager fragmentManager;
    private WithdrawResultFragment dialogFragment;

    /**
     * 展示对话框
     */
    final void showDialog(String code) {
        // Looking up the tag first reuses a result fragment that is already attached instead of
        // stacking a second one.
        dialogFragment = (WithdrawResultFragment) fragmentManager.findFragmentByTag("dialogFragment");
        if (dialogFragment == null) {
            dialogFragment = WithdrawResultFragment.newInstance("提现", "成功");
        }
        dialogFragment.setListener(this);
        dialogFragment.setStatus(code);
        // Only status "1" fills in the amount: integer part, fraction (with its dot) and the whole.
        // It is read from the input at this moment, so the input must still hold the submitted amount.
        if (code.equals("1")) {
            String amount = amountInput.getText().toString().trim();
            // Splits at the first dot, or at the end when there is none: "12.50" gives dot 2, so
            // "12", ".50", "12.50"; "300" gives dot 3, so "300", "", "300".
            int dot = amount.indexOf(".") < 0 ? amount.length() : amount.indexOf(".");
            dialogFragment.setAmountInfo(amount.substring(0, dot), amount.substring(dot), amount);
        }
        dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
    }

    private void initViews() {
        // Missing extras fall back to ""; the hint shows the balance string exactly as passed in.
        balance = getIntent().getExtras().getString("myAccount") == null ? "" : getIntent().getExtras().getString("myAccount");
        maxWithdraw = getIntent().getExtras().getString("maxusing") == null ? "" : getIntent().getExtras().getString("maxusing");
        minWithdraw = getIntent().getExtras().getString("minusing") == null ? "" : getIntent().getExtras().getString("minusing");
        proxyUser = JsonParser.parseObject(application.getSessionPrefs().getString("", ""), ProxyUser.class);
        amountInput = (EditText) findViewById(R.id.input_amount);
        amountInput.setHint("最高可提金额" + balance + "元");
        nameView = (TextView) findViewById(R.id.name);
        cardTailView = (TextView) findViewById(R.id.card_tail_view);
        bankView = (TextView) findViewById(R.id.bankName);
        bindCardLayout = (RelativeLayout) findViewById(R.id.rl_bind_card);
        nameView.setText(proxyUser.getTruename());
        bankView.setText(proxyUser.getBank());
        String bankNO = proxyUser.getBankNO();
        // Numbers of four characters or fewer are shown whole; otherwise only the last four are
        // shown, e.g. "6222021234" shows "1234".
        if (bankNO.length() <= 4) {
            cardTailView.setText("（尾号：" + bankNO + "）");
        } else {
            cardTailView.setText("（尾号：" + bankNO.substring(bankNO.length() - 4, bankNO.length()) + "）");
        }
        fillAllView = findViewById(R.id.fill_all);
        submitButton = (Button) findViewById(R.id.submit);
        fillAllView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        bindCardLayout.setOnClickListener(this);
    }

    private void showLoading(String msg) {
        // The content is configured only when the dialog is not already visible, so a second call
        // while it is showing keeps the first message.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(context).create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            Window window = loadingDialog.getWindow();
            // Set after show() so the custom loading layout replaces the AlertDialog's default
            // content.
            window.setContentView(R.layout.loading_dialog);
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView messageTv = (TextView) window.findViewById(R.id.indicator_message);
            messageTv.setText(msg);
        }
    }

    /**
     * Receives both the user-detail response from loadAccount and the withdraw response from the
     * submit button.
     */
    private Handler accountHandler = new GetMoneyBindCardHandler(this);

    private void loadAccount() {
        ApiClient.requestUserDetail(accountHandler, application.getUserInfo().getAgentID(), "");
    }

    final void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void changeView(String status) {
        // Called by the result fragment registered in showDialog; "1" refreshes the account
        // through withdrawHandler, "0" only logs, and any other status is ignored.
        if (status.equals("1")) {
            ApiClient.refreshAccount(
                    withdrawHandler,
                    application.getUserInfo().getAgentID(),
                    application.getSessionPrefs().getString("Authorization", ""),
                    NetworkUtils.getClientInfo(context));
        } else if (status.equals("0")) {
            Log.i("GetMoney", "提现失败了");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Receives the refreshAccount response started by changeView.
     */
    private Handler withdrawHandler = new GetMoneyAccountHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fill_all:
                // Copies the balance text unchanged, so it still goes through the submit checks
                // below.
                amountInput.setText(balance);
                break;
            case R.id.rl_bind_card:
                Intent i = new Intent(this, BindCardActivity.class);
                // The "updateCard" tag is passed to BindCardActivity; returning from it triggers
                // onRestart, which reloads the account.
                i.putExtra("tag", "updateCard");
                startActivity(i);
                break;
            case R.id.submit:
                String amount = amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    toast("请输入金额");
                } else {
                    int first = amount.indexOf(".");
                    int last = amount.lastIndexOf(".");
                    // 小数点不能在首尾、不能多于一个，且最多两位小数
                    if (!(first == -1) && (first == 0 || last == amount.length() - 1 || !(first == last) || amount.length() - (last) > 3)) {
                        toast("请输入正确的金额");
                    } else {
                        double money = Double.valueOf(amount);
                        // Checks run in order: positive, then not above maxWithdraw, then not
                        // below minWithdraw; the first failure shows its toast and stops.
                        if (money <= 0) {
                            toast("请输入大于0的金额");
                        } else if (money > Double.valueOf(maxWithdraw)) {
                            toast("提现金额超出本次可提现金额");
                        } else if (money < Double.valueOf(minWithdraw)) {
                            toast("提现金额未达到最低提现金额");
                        } else {
                            // The loading dialog is shown and the keyboard hidden before the
                            // request; the amount sent is the raw input text, not the trimmed copy
                            // used for checking.
                            showLoading("正在提交...");
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                            ApiClient.withdraw(
                                    accountHandler,
                                    application.getUserInfo().getAgentID(),
                                    amountInput.getText().toString(),
                                    application.getSessionPrefs().getString("Authorization", ""),
                                    NetworkUtils.getClientInfo(context));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_get_money);
        initTitle();
        initViews();
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void requestData(String s) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads account detail whenever the activity comes back to the foreground.
        loadAccount();
    }

}
