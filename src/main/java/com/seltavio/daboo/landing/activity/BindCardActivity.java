/*
 * Switches between two fragments in one container: a form for binding or changing a bank card (tag
 * "unbindCardTag") and a view of the bound card ("boundCardTag"). On start it reads the "tag"
 * extra. When that extra is empty it shows a loading dialog and requests the user's detail through
 * ApiClient with BindCardHandler; when it is "updateCard" it opens the form in change mode. Both
 * fragments get this activity as their PageCallback, and changeView lets them open the change
 * form. Bank selections arriving in a new intent are forwarded to the form fragment.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.fragment.BankCardFragment;
import com.seltavio.daboo.landing.fragment.BindCardFragment;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.ui.TitleView;

import java.util.ArrayList;

/**
 * bindcard
 */
public class BindCardActivity extends BaseActivity implements View.OnClickListener, PageCallback {

    private AlertDialog loadingDialog;            // loading对话框
    private BindCardFragment unbindCardFragment = null;
    private BankCardFragment boundCardFragment = null;
    private FragmentManager fragmentManager = null;
    private Fragment currentFragment = null;
    private TitleView titleView;

    /**
     * Parsed from session prefs in initTitle and passed to each fragment when it is first created.
     */
    ProxyUser proxyUser = null;

    /**
     * The "tag" extra. It is null when the extra is missing, which TextUtils.isEmpty treats the
     * same as empty.
     */
    private String tag = "";

    private Handler handler = new BindCardHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        fragmentManager = getSupportFragmentManager();

        initTitle();
        // initTitle must run first, since the fragments built by handleIntentTag need the
        // proxyUser parsed there.
        handleIntentTag();
    }

    private void initTitle() {
        titleView = getTitleView();
        titleView.setTitle(getResources().getString(R.string.bind_card_title));
        titleView.setOnIconClicked(new BindCardCloseListener(this));
        String userInfo = application.getSessionPrefs().getString("", "");
        proxyUser = JsonParser.parseObject(userInfo, ProxyUser.class);
    }

    private void handleIntentTag() {
        tag = getIntent().getStringExtra("tag");
        if (TextUtils.isEmpty(tag)) {
            showLoading("正在加载");
            ApiClient.requestUserDetail(handler, application.getUserInfo().getAgentID(), "");
        } else if ("updateCard".equals(tag)) {
            showUnbindCard("updateCard");
        }
    }

    private void switchFragment(Fragment visibleFragment, String tag) {
        if (isFinishing()) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        } else {
            // With only two fragments, the hidden tag is the one that is not the target: showing
            // "boundCardTag" passes "unbindCardTag", and any other tag passes "boundCardTag". The
            // tag parameter shadows the field of the same name.
            hideRestoredFragments(fragmentTransaction, visibleFragment, "boundCardTag"
                    .equals(tag) ? "unbindCardTag" : "boundCardTag");
        }

        if (visibleFragment.isAdded()) {
            fragmentTransaction.show(visibleFragment);
        } else {
            fragmentTransaction.add(R.id.mFragmentContainer, visibleFragment, tag);
        }

        fragmentTransaction.commit();
        currentFragment = visibleFragment;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeView(String mode) {
        // Only "updateCard" is acted on; any other mode is ignored.
        if (mode.equals("updateCard")) {
            showUnbindCard("updateCard");
        }
    }

    /**
     * 展示／更换银行卡
     */
    final void showUnbindCard(String mode) {

        unbindCardFragment = (BindCardFragment) fragmentManager.findFragmentByTag("unbindCardTag");
        if (unbindCardFragment == null) {
            unbindCardFragment = new BindCardFragment(this, proxyUser);
        }

        // "unbind" sets the bind title and "updateCard" sets the change title. Any other mode
        // keeps the current title but is still passed to the fragment.
        if (mode.equals("unbind")) {
            titleView.setTitle("绑定银行卡");
        } else if (mode.equals("updateCard")) {
            titleView.setTitle("更换银行卡");
        }
        unbindCardFragment.setMode(mode);
        switchFragment(unbindCardFragment, "unbindCardTag");
    }

    /**
     * 展示已经绑定的银行信息
     */
    final void showBoundCard() {
        titleView.setTitle("我的银行卡");
        // Reuses a fragment already registered under the tag, so a restored or earlier instance is
        // not duplicated.
        boundCardFragment = (BankCardFragment) fragmentManager.findFragmentByTag("boundCardTag");
        if (boundCardFragment == null) {
            boundCardFragment = new BankCardFragment(this, proxyUser);
        }
        switchFragment(boundCardFragment, "boundCardTag");
    }

    /**
     * 展示进度条
     */
    private void showLoading(String msg) {
        // The dialog is created once and reused. If it is already showing, the new message is not
        // applied.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
        }
        if (loadingDialog.isShowing()) {
            return;
        }

        loadingDialog.show();
        loadingDialog.setCancelable(true);

        Window window = loadingDialog.getWindow();
        window.setContentView(R.layout.dialog_loading_info);
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView loadingView = (TextView) window.findViewById(R.id.show_info);
        loadingView.setText(msg);
    }

    final void dismissLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void requestData(String tag) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        // When there are extras, the "data" list is handed to the form fragment. This relies on
        // showUnbindCard having created that fragment earlier in this instance.
        if (bundle != null) {
            ArrayList list = bundle.getParcelableArrayList("data");
            unbindCardFragment.showSelectedBank(list);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog on pause keeps it from staying up while another screen is in front.
        dismissLoading();
    }
}
