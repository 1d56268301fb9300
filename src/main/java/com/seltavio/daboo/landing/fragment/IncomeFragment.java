/*
 * Shows an agent's income summary and a list of income records, loading both through ApiClient
 * whenever the fragment starts. Both requests report to one handler built with this fragment, and
 * each sends the agent ID, the Authorization token from session prefs and the device ID. A toggle
 * switches the list between income types 1 and 2. The withdraw row opens GetMoneyActivity only
 * after a parsed proxy user and a non-zero balance are present; the proxy row opens
 * ProxyAccountActivity with the current summary.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.GetMoneyActivity;
import com.seltavio.daboo.landing.activity.ProxyAccountActivity;
import com.seltavio.daboo.landing.adapter.IncomeAdapter;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.InComeBean;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.util.ArrayList;

public class IncomeFragment extends TitleFragment implements View.OnClickListener {
    private RelativeLayout incomeRow;
    private ListView incomeList;
    /**
     * Either 1 or 2, the income type the toggle last requested; starts at 1 to match the type
     * onStart loads.
     */
    private int toggleState = 1;
    View loadingView;
    private View emptyView;
    View footerLoading;
    private ImageView toggleIcon;
    private AlertDialog dialog = null;
    private RelativeLayout withdrawRow;
    /**
     * Parsed in onActivityCreated from JSON held in session prefs; a null result makes every
     * withdrawal attempt stop at the first check.
     */
    private ProxyUser proxyUser = null;
    private RelativeLayout proxyAccountRow;
    IncomeAdapter incomeAdapter;
    ArrayList<InComeBean> incomes = new ArrayList<InComeBean>();
    /**
     * Checked before withdrawing and passed to the proxy screen; this class never assigns it, so
     * withdrawals are refused while it is null.
     */
    InComeBean myIncome;
    TextView totalIncome;
    TextView availableBalance;
    TextView frozenText;
    TextView withdrawnText;
    TextView pendingText;
    /**
     * Receives the results of both requests below.
     */
    private Handler handler = new BindProfitHandler(this);

    private void loadIncome() {
        // Shows the full loading overlay; this method does not hide it again.
        loadingView.setVisibility(View.VISIBLE);
        // The Authorization value falls back to an empty string when unset; the two ApiClient
        // calls take the same values in different argument orders.
        ApiClient.requestIncomeSummary(handler, application.getUserInfo().getAgentID(),
                application.getSessionPrefs().getString("Authorization", ""), NetworkUtils.getDeviceId(getActivity()));
    }

    private void loadIncomeOfType(String type) {
        // List reloads only show the footer spinner, not the full overlay.
        footerLoading.setVisibility(View.VISIBLE);
        ApiClient.requestIncomeByType(handler, type, NetworkUtils.getDeviceId(getActivity()),
                application.getSessionPrefs().getString("Authorization", ""), application.getUserInfo().getAgentID());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter wraps the incomes list object itself, so whatever is put into that list is
        // what the ListView shows.
        incomeAdapter = new IncomeAdapter(getActivity(), incomes);
        incomeList.setAdapter(incomeAdapter);
        proxyUser = JsonParser.parseObject(application.getSessionPrefs().getString("", ""),
                ProxyUser.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.income_row:
            case R.id.toggle_list:
                // From state 1 a click requests type 2 and shows the fade-in icon; the next click
                // requests type 1 and restores the fade-out icon.
                if (toggleState == 1) {
                    toggleIcon.setImageResource(R.drawable.toggle_fade_in);
                    loadIncomeOfType("2");
                    toggleState = 2;
                } else {
                    toggleIcon.setImageResource(R.drawable.toggle_fade_out);
                    loadIncomeOfType("1");
                    toggleState = 1;
                }
                break;

            case R.id.proxy_button:
                Intent proxyIntent = new Intent(getActivity(), ProxyAccountActivity.class);
                // Passes the current summary bean, which is null if none has been set.
                proxyIntent.putExtra("inComeBean", myIncome);
                startActivity(proxyIntent);
                break;
            case R.id.withdraw_button:
                // Each failed check shows a toast and returns instead of breaking, so no activity
                // starts.
                if (proxyUser == null) {
                    toast("您还未绑定银行卡");
                    return;
                }
                if (TextUtils.isEmpty(proxyUser.getTruename())) {
                    toast("您还未绑定银行卡");
                    return;
                }
                if (myIncome == null) {
                    toast("您的余额为 0，不可提现");
                    return;
                }
                // The balance is compared as text, so only the exact string 0 is refused; a value
                // such as 0.00 passes.
                if (myIncome.getMyaccount().equals("0")) {
                    toast("您的余额为 0，不可提现");
                    return;
                }

                Intent intent = new Intent(getActivity(), GetMoneyActivity.class);
                // Hands the balance plus the maxusing and minusing values to the withdraw screen
                // as extras.
                intent.putExtra("myAccount", myIncome.getMyaccount());
                intent.putExtra("maxusing", myIncome.getMaxusing());
                intent.putExtra("minusing", myIncome.getMinusing());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_income, null);
        totalIncome = (TextView) contentView.findViewById(R.id.total_income);
        availableBalance = (TextView) contentView.findViewById(R.id.available_balance);
        frozenText = (TextView) contentView.findViewById(R.id.frozen_balance);
        withdrawnText = (TextView) contentView.findViewById(R.id.withdrawn_balance);
        pendingText = (TextView) contentView.findViewById(R.id.pending_balance);
        incomeRow = (RelativeLayout) contentView.findViewById(R.id.income_row);
        withdrawRow = (RelativeLayout) contentView.findViewById(R.id.withdraw_button);
        proxyAccountRow = (RelativeLayout) contentView.findViewById(R.id.proxy_button);

        incomeList = (ListView) contentView.findViewById(R.id.income_list);
        loadingView = contentView.findViewById(R.id.loading_overlay);
        footerLoading = contentView.findViewById(R.id.footer_loading);
        emptyView = contentView.findViewById(R.id.empty_overlay);
        toggleIcon = (ImageView) contentView.findViewById(R.id.toggle_list);

        incomeRow.setOnClickListener(this);
        withdrawRow.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);
        proxyAccountRow.setOnClickListener(this);
        // Without a network the empty overlay is shown at creation, yet onStart still sends both
        // requests.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            emptyView.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests rerun on every start, and the list always reloads type 1 here.
        loadIncome();
        loadIncomeOfType("1");
    }
}
