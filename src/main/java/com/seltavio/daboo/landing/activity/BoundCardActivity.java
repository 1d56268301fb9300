/*
 * Form for binding a bank card: account name, bank, card number, and a province, city and area
 * choice. Each chooser fetches its options through ApiClient into resultHandler, and selectType
 * records which chooser made the request. Chosen ids are stored in the views' tags; submit
 * validates them and passes them to ApiClient.bindCard. When the stored user already has card
 * data, the form is pre-filled and the number masked. Every start also requests the user's detail
 * through a separate handler.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.proxy.entity.BankCard;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */
public class BoundCardActivity extends BaseActivity implements OnClickListener {
    private LinearLayout bankLayout;

    TextView bankTypeView;
    EditText nameEditText;
    EditText cardNoEditText; 

    TextView cityView;
    TextView provinceView;
    TextView areaView;
    TextView openCityView;

    private Button submitButton;

    private String name;
    private String cardNo;

    private Context context = this;

    List<BankCard> bankCards = new ArrayList<BankCard>();

    private AlertDialog loadingDialog = null;

    ProxyUser proxyUser = null;

    /**
     * -1 until a chooser is clicked, then 0 for bank, 1 province, 2 city, 3 area. It is set before
     * each request to resultHandler, which submit also uses; submit leaves the last value
     * unchanged.
     */
    int selectType = -1;
    private Handler handler = new BoundCardInfoHandler(this);
    /**
     * The user-detail response goes to handler; bank lists, area lists and the bind result all go
     * to resultHandler.
     */
    private Handler resultHandler = new BoundCardListHandler(this);
    AlertDialog bankListDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_card);

        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleView titleView = getTitleView();
        titleView.setTitle(getResources().getString(R.string.bind_card_title));
        titleView.setOnIconClicked(new BoundCardCloseListener(this));

        String userInfo = application.getSessionPrefs().getString("", "");
        // initViews reads proxyUser right after this line, so it must parse to a non-null user.
        proxyUser = JsonParser.parseObject(userInfo, ProxyUser.class);
    }

    private void showLoading(String msg) {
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

    void showBankListDialog(List<BankCard> bankCards) {
        // Created once and reused. If it is already showing, a newly supplied list is not
        // displayed.
        if (bankListDialog == null) {
            bankListDialog = new AlertDialog.Builder(context).create();
        }
        if (bankListDialog.isShowing()) {
            return;
        }

        bankListDialog.show();

        Window window = bankListDialog.getWindow();
        window.setContentView(R.layout.dialog_bank_list);

        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setLayout(application.getScreenWidth() - NetworkUtils.dpToPx(context, 12), LayoutParams.WRAP_CONTENT);

        ListView bankListView = (ListView) window.findViewById(R.id.historyCheckList);
        // The adapter and the item listener get the same list, so a clicked position maps to the
        // card shown at it.
        BankCardAdapter bankAdapter = new BankCardAdapter(this, context, bankCards);
        bankListView.setAdapter(bankAdapter);

        bankListView.setOnItemClickListener(new BankCardItemClickListener(this, bankCards));
    }

    private void initViews() {
        nameEditText = (EditText) this.findViewById(R.id.edit_account_name);
        bankLayout = (LinearLayout) this.findViewById(R.id.bankChooseLin);
        bankLayout.setOnClickListener(this);

        bankTypeView = (TextView) this.findViewById(R.id.bank_choose);
        cardNoEditText = (EditText) this.findViewById(R.id.edit_card_no);

        openCityView = (TextView) findViewById(R.id.bankCityName);

        provinceView = (TextView) findViewById(R.id.bindProEdit);
        cityView = (TextView) findViewById(R.id.bindCityEdit);
        areaView = (TextView) findViewById(R.id.bindAreaText);

        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        areaView.setOnClickListener(this);

        submitButton = (Button) this.findViewById(R.id.bt_submit);
        bankTypeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Pre-filled only when isBank is "1" and a true name exists. The name is then locked and
        // given a transparent background.
        if (proxyUser.getIsBank().equals("1") && !TextUtils.isEmpty(proxyUser.getTruename())) {
            nameEditText.setText(proxyUser.getTruename());
            nameEditText.setFocusable(false);
            nameEditText.setBackgroundColor(Color.TRANSPARENT);

            // A bank is preset only for type id "1". Any other id leaves the bank tag empty, so
            // submit asks the user to pick one.
            if (proxyUser.getBankTypeId().equals("1")) {
                bankTypeView.setTag("1");
                bankTypeView.setText("中国工商银行");
            }
            openCityView.setText("开户行所在城市：" + proxyUser.getBankCityName());
            openCityView.setTag(proxyUser.getBankCityId());

            // Stored ids go into the tags, so the area check in submit can pass without choosing
            // again.
            provinceView.setTag(proxyUser.getBankProvinceId());
            cityView.setTag(proxyUser.getBankCityId());
            areaView.setTag(proxyUser.getBankAreaId());

            // 卡号只显示前六位和后四位
            String bankNO = proxyUser.getBankNO();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < bankNO.length(); i++) {
                // Indices 6 up to length-5 are starred. A 16-digit number keeps 6 digits, shows 6
                // stars, then its last 4 digits; a number of 10 or fewer characters is not masked
                // at all.
                if (i > 5 && i < bankNO.length() - 4) {
                    stringBuilder.append("*");
                } else {
                    stringBuilder.append(bankNO.charAt(i));
                }
            }
            cardNoEditText.setText(stringBuilder.toString());
        }
        // Runs whether or not the form was pre-filled.
        loadCardInfo();
    }

    private void loadCardInfo() {
        showLoading("正在加载");
        ApiClient.requestUserDetail(handler, application.getUserInfo().getAgentID(), "");
    }

    final void dismissLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankChooseLin:
                selectType = 0;
                showLoading("正在加载");
                ApiClient.requestBanks(resultHandler, "");
                break;
            case R.id.bindProEdit:
                selectType = 1;

                //	获取geo区域，这里实际就是获取省份，一般固定值为1
                showLoading("正在加载");
                ApiClient.requestAreas(resultHandler, "1", "");
                break;

            case R.id.bindCityEdit:
                selectType = 2;
                // The city list needs the chosen province's id from its tag, so an empty tag stops
                // with a toast before any request.
                String provinceId = (String) provinceView.getTag();
                if (provinceId == null || provinceId.equals("")) {
                    this.toast("请先选择省份");
                    break;
                }

                showLoading("正在加载");
                ApiClient.requestAreas(resultHandler, provinceId, "");
                break;

            case R.id.bindAreaText:
                selectType = 3;
                // Area needs both province and city tags, checked in that order, and the area list
                // is requested with the city id.
                provinceId = (String) provinceView.getTag();
                if (provinceId == null || provinceId.equals("")) {
                    this.toast("请先选择省份");
                    break;
                }

                String cityId = (String) cityView.getTag();
                if (cityId == null || cityId.equals("")) {
                    this.toast("请先选择城市");
                    break;
                }

                showLoading("正在加载");
                ApiClient.requestAreas(resultHandler, cityId, "");
                break;
            case R.id.bt_submit:

                name = nameEditText.getText().toString().trim();
                cardNo = cardNoEditText.getText().toString().trim();

                // Checks run in order: name, bank tag, card number, area tag. The first failure
                // shows a toast and stops. Province and city tags are not checked here and are
                // sent as they are.
                if (name == null || "".equals(name)) {
                    this.toast(R.string.bank_account_name_empty);
                    break;
                }

                if (TextUtils.isEmpty((String) bankTypeView.getTag())) {
                    this.toast(R.string.bank_type_empty);
                    break;
                }

                if (cardNo == null || "".equals(cardNo)) {
                    this.toast(R.string.bank_card_no_empty);
                    break;
                }

                if (areaView.getTag() == null || areaView.getTag().equals("")) {
                    this.toast("请选择开户行所在城市");
                    break;
                }
                showLoading(getResources().getString(R.string.bank_card_binding));

                // All ids come from the view tags. proxyUser is passed along with the typed name
                // and number.
                ApiClient.bindCard(resultHandler, application.getUserInfo().getAgentID(), name,
                        (String) bankTypeView.getTag(), cardNo, (String) provinceView.getTag(), (String) cityView.getTag(), (String) areaView.getTag(), proxyUser);

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the loading dialog on pause stops it outliving the visible screen.
        dismissLoading();
    }
}
