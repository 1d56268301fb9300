/*
 * Shows either the agent's routers or nearby businesses in a pull-to-refresh list, with the title
 * buttons switching listType between "rounter" and "shop". A pull-down builds a page-1 request and
 * reaching the bottom requests loadedPage + 1. RouterListCallback then fills the shared adapter
 * and updates the page counters. The status and order filters drop down as a PopupWindow under the
 * content area, with a mask marking the active column. Small listener classes in the same package
 * reach back into package-visible fields. A router code returned to onActivityResult is saved
 * through ApiClient, and SaveRouterHandler reports the outcome.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.MainActivityNew;
import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.adapter.RouterAdapter;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.proxy.activity.BusinessAdd;
import com.seltavio.daboo.landing.proxy.activity.ProxyBindActivity;
import com.seltavio.daboo.landing.proxy.entity.ProxyUser;
import com.seltavio.daboo.landing.refresh.OnRefreshListener;
import com.seltavio.daboo.landing.refresh.PullToRefreshBase;
import com.seltavio.daboo.landing.refresh.PullToRefreshListView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RouterListFragment extends TitleFragment implements OnRefreshListener<ListView> {
    public PullToRefreshListView refreshListView;
    View emptyRouterView, emptyShopView;
    ListView listView;
    /**
     * Selects both the list content and the request endpoint; every check compares against the
     * exact strings "rounter" and "shop".
     */
    public String listType = "rounter";
    private MainActivityNew mainActivity;
    private AlertDialog progressDialog;
    private LinearLayout statusFilterLayout, orderFilterLayout;
    private RelativeLayout contentLayout, buyDabooLayout;
    /**
     * Detailed mode is set for routers and cleared for shops; RouterListCallback reads it to
     * choose which empty view to show.
     */
    RouterAdapter adapter;
    private View rootView;
    TextView statusText, orderText;
    ImageView statusArrow, orderArrow;
    private ImageView maskView;
    /**
     * Null while no popup exists; RouterListPopupDismissListener sets it back to null on dismiss.
     */
    PopupWindow popupWindow;
    /**
     * pageIndex is the page a refresh asks for. loadedPage is the last page on screen, and a
     * scroll load requests loadedPage + 1.
     */
    int pageIndex = 1;
    int loadedPage = pageIndex;
    private int pageSize = 20;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Sent as RouterStatus and OrderField in list requests; 999 is also the tag given to the first
     * entry of the status menu.
     */
    int routerStatus = 999, routerOrderField = 2, shopOrderField = 1;
    private ProxyUser proxyUser;
    private AdapterView.OnItemClickListener itemClickListener = new RouterItemClickListener(
            this);

    /**
     * Receives the messages produced by ApiClient.saveRouter in onActivityResult.
     */
    private Handler handler = new SaveRouterHandler(this);

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        // Wiring happens here, after onCreateView has created the list views; the adapter is built
        // on the activity cached in onCreate.
        refreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new RouterAdapter(mainActivity);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 0 carries the router code in the "data" extra. The progress dialog
                // stays up until SaveRouterHandler closes it, and the save sends the stored
                // Authorization value, the agent id and the device id.
                case 0:
                    String rounterCode = data.getStringExtra("data");
                    showMessageDialog(getResources().getString(R.string.rounter_msg1));
                    ApiClient.saveRouter(handler, rounterCode,
                            application.getPreferences().getString("Authorization", ""),
                            application.getUserInfo().getAgentID(),
                            NetworkUtils.getDeviceId(getActivity()));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is detached are dropped, because every branch
        // needs the activity or its resources.
        if (!isAdded())
            return;
        switch (v.getId()) {
            case R.id.left_btn_id:/* 我代理的路由器 */
                // Switching to routers resets both filter tags to their defaults and clears the
                // old rows. When getIsBuyDaboo is "0", the buy layout is shown instead of the list
                // and no request is sent.
                adapter.setDetailed(true);
                statusText.setTag(999);
                orderText.setTag(1);
                adapter.replaceRouters(null);
                listType = "rounter";
                showListView();// 显示路由器列表
                mainActivity.updateMenuButtons();
                updateHeaderText();
                // 特殊处理
                if (proxyUser.getIsBuyDaboo().equals("0")) {
                    contentLayout.setVisibility(View.GONE);
                    buyDabooLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    buyDabooLayout.setVisibility(View.GONE);
                    refreshListView.doPullRefreshing(true, 500);
                }
                break;
            case R.id.right_btn_id:/* 潜在商家 */
                // The shop list has no buy check, so the content area is always shown and a pull
                // refresh always starts.
                adapter.setDetailed(false);
                buyDabooLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                refreshListView.setVisibility(View.VISIBLE);
                statusText.setTag(999);
                orderText.setTag(1);
                adapter.replaceRouters(null);
                listType = "shop";
                updateHeaderText();
                mainActivity.updateMenuButtons();
                showListView();// 显示商家列表
                refreshListView.doPullRefreshing(true, 500);
                break;
            case R.id.btn_flush_id:/* 绑定路由器/添加商家 */
                // The same button opens the add-business screen or the bind-router screen,
                // depending on the list shown.
                if (listType.equals("shop")) {
                    application.setFromPage("RounterFragment");
                    startActivity(new Intent(getActivity(), BusinessAdd.class));
                } else if (listType.equals("rounter")) {
                    startActivity(new Intent(getActivity(), ProxyBindActivity.class));
                }
                break;
            case R.id.sorts_layout_1:
                showFilterPopup("router_status", createStatusMenu());
                break;
            case R.id.sorts_layout_2:
                // The status menu is shared by both lists, but the order menu differs by listType.
                if ("rounter".equals(listType)) {
                    showFilterPopup("router_order", createRouterOrderMenu());
                } else {
                    showFilterPopup("shop_order", createShopOrderMenu());
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host activity is MainActivityNew; it is kept for building the adapter and
        // refreshing the menu buttons.
        mainActivity = (MainActivityNew) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rounter, null);
        refreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.rouner_listview);
        emptyRouterView = rootView.findViewById(R.id.info1);
        emptyShopView = rootView.findViewById(R.id.no_business_record);
        // With pull-up loading off and scroll loading on, reaching the end of the list triggers
        // onPullUpToRefresh.
        refreshListView.setPullLoadEnabled(false);// 上拉加载禁用
        refreshListView.setScrollLoadEnabled(true);// 到底自动加载
        listView = refreshListView.getRefreshableView();
        buyDabooLayout = (RelativeLayout) rootView.findViewById(R.id.layout_buy_daboo);
        initViews();
        // The parsed user's buy flag decides, in updateBuyState and on the router button, whether
        // the list or the buy layout is shown.
        proxyUser = JsonParser.parseObject(
                application.getPreferences().getString("", ""), ProxyUser.class);
        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both empty views are hidden before the request so an earlier empty result does not stay
        // on screen; the callback shows one again if the new result is empty.
        emptyRouterView.setVisibility(View.GONE);
        emptyShopView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);

        requestFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the current tab on every start, which can start a refresh.
        updateTabs();
    }

    private RelativeLayout.LayoutParams buildArrowParams(int screenWidth, int arrowWidth,
                                                         int index) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centers a view of arrowWidth within one half of the screen, where index 0 is the left
        // half and 1 the right half. For a width of 1080 and an arrow of 40, index 0 gives (540 -
        // 40) / 2 = 250 and index 1 gives 250 + 540 = 790.
        lp.setMargins((screenWidth / 2 - arrowWidth) / 2 + screenWidth / 2 * index,
                0, 0, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }

    private String formatTime(long date) {
        // A time of 0 gives an empty label; any other value is shown as month-day hour:minute.
        return date == 0L ? "" : dateFormat.format(new Date(date));
    }

    void openDetail(RouterDetailBean detailBean, String bid) {
        Intent intent = new Intent(getActivity(), YunDieDetailActivity.class);
        // The detail bean and the id passed as bid travel under the "detail" and "mac" extra keys.
        intent.putExtra("detail", detailBean);
        intent.putExtra("mac", bid);
        startActivity(intent);
    }

    private void requestList(RequestParams params, boolean isPull) {
        // The endpoint follows listType. isPull tells RouterListCallback whether to replace or
        // append rows. Without a network only a toast is shown.
        String requestUrl = "rounter".equals(listType) ? "https://biz.example/v2/agent/get_router_list"
                : "https://biz.example/v2/agent/get_biz_list";

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiClient.sendRequest(HttpRequest.HttpMethod.POST, requestUrl, "", params, new RouterListCallback(this, isPull),
                    application.getPreferences().getString("Authorization", ""));
        } else {
            toast(R.string.nonet);
        }
    }

    private void showFilterPopup(String type, View contentView) {
        // Flips the arrow of the tapped column upward and masks that column: status uses column 0,
        // and either order menu uses column 1.
        if (type.equals("router_status")) {
            statusArrow.setImageDrawable(getActivity().getResources().getDrawable(
                    R.drawable.up_arrow));
            showMask(0);
        } else if (type.equals("router_order") || type.equals("shop_order")) {
            orderArrow.setImageDrawable(getActivity().getResources().getDrawable(
                    R.drawable.up_arrow));
            showMask(1);
        }

        // A popup that still exists keeps its old content. RouterListPopupDismissListener clears the field
        // on dismiss, so the next call builds the popup with the menu passed in.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }

        // The transparent background together with outside-touchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setOnDismissListener(new RouterListPopupDismissListener(this));
        popupWindow.update();
        popupWindow.showAsDropDown(contentLayout, 0, 1);
        // Routes the back key on the root view to dismissPopup.
        rootView.setOnKeyListener(new KeyBackListener(this));
    }

    private void showMessageDialog(String string) {
        // One AlertDialog is reused. Its layout and message are applied only when it is not
        // already showing, so a call made while it is open leaves the old message.
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(getActivity())
                    .create();
        }
        if (progressDialog.isShowing()) {
        } else {
            progressDialog.show();
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            Window window = progressDialog.getWindow();
            window.setContentView(R.layout.dialog_progress);
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setLayout(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            ((TextView) window.findViewById(R.id.dialog_message))
                    .setText(string);
        }
    }

    private void updateTabs() {
        // The router tab goes through the buy check before refreshing, while the shop tab always
        // refreshes.
        if (listType.equals("rounter")) {
            updateBuyState();
            adapter.setDetailed(true);
        } else if (listType.equals("shop")) {
            adapter.setDetailed(false);
            refreshListView.doPullRefreshing(true, 500);
        }
    }

    /* 更新“购买叮宝后”的显示 */
    private void updateBuyState() {
        if (proxyUser.getIsBuyDaboo().equals("0")) {// 未购买
            contentLayout.setVisibility(View.GONE);
            buyDabooLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            buyDabooLayout.setVisibility(View.GONE);
            refreshListView.doPullRefreshing(true, 500);
        }
    }

    final void dismissPopup() {
        // The mask is hidden only when a popup exists; the dismiss listener then clears
        // popupWindow.
        if (popupWindow != null) {
            popupWindow.dismiss();
            maskView.setVisibility(View.GONE);
        }
    }

    final void dismissDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends AID, OrderType "0", PageIndex from pageIndex and PageSize 20. A router request adds
     * RouterStatus and routerOrderField, for example 999 and 2. A shop request adds MiniDistince
     * "1", shopOrderField and the stored longitude and latitude.
     */
    private void requestFirstPage() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("AID", application.getUserInfo().getAgentID());
        if ("shop".equals(listType)) {
            params.addBodyParameter("MiniDistince", "1");
        }
        if ("rounter".equals(listType)) {
            params.addBodyParameter("RouterStatus", routerStatus + "");
        }
        if ("rounter".equals(listType)) {
            params.addBodyParameter("OrderField", routerOrderField + "");
        } else {
            params.addBodyParameter("OrderField", shopOrderField + "");
            params.addBodyParameter("longitude",
                    application.getLongitude());
            params.addBodyParameter("latitude",
                    application.getLatitude());
        }
        params.addBodyParameter("OrderType", "0");
        params.addBodyParameter("PageIndex", pageIndex + "");
        params.addBodyParameter("PageSize", pageSize + "");

        requestList(params, true);
    }

    private void requestNextPage() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("AID", application.getUserInfo().getAgentID());
        if ("shop".equals(listType)) {
            params.addBodyParameter("MiniDistince", "1");
        }
        if ("rounter".equals(listType)) {
            params.addBodyParameter("RouterStatus", routerStatus + "");
        }
        if ("rounter".equals(listType)) {
            params.addBodyParameter("OrderField", routerOrderField + "");
        } else {
            params.addBodyParameter("OrderField", shopOrderField + "");
            params.addBodyParameter("longitude",
                    application.getLongitude());
            params.addBodyParameter("latitude",
                    application.getLatitude());
        }
        params.addBodyParameter("OrderType", "0");
        // Same parameters as requestFirstPage except the page. Java evaluates left to right, so
        // the sum is formed first: loadedPage 2 gives "3", not "21".
        params.addBodyParameter("PageIndex", loadedPage + 1 + "");
        params.addBodyParameter("PageSize", pageSize + "");

        requestList(params, false);
    }

    final void showEmptyState() {
        // Chooses the view by listType and leaves the other empty view as it was.
        if (listType.equals("rounter")) {
            emptyRouterView.setVisibility(View.VISIBLE);
        } else {
            emptyShopView.setVisibility(View.VISIBLE);
        }
        refreshListView.setVisibility(View.GONE);
    }

    final void updateRefreshTime() {
        String refreshTime = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(refreshTime);
    }

    public void initViews() {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
        statusFilterLayout = (LinearLayout) rootView.findViewById(R.id.sorts_layout_1);
        orderFilterLayout = (LinearLayout) rootView.findViewById(R.id.sorts_layout_2);
        orderFilterLayout.setOnClickListener(this);
        statusFilterLayout.setOnClickListener(this);
        statusText = (TextView) rootView.findViewById(R.id.type_text);
        statusArrow = (ImageView) rootView.findViewById(R.id.type_arrow);
        orderText = (TextView) rootView.findViewById(R.id.sorce_text);
        orderArrow = (ImageView) rootView.findViewById(R.id.score_arrow);

        // The tags hold the selected filter values that the menu builders read to highlight the
        // current entry; the tab buttons reset them to 999 and 1.
        statusText.setTag(999);
        orderText.setTag(1);
        maskView = (ImageView) rootView.findViewById(R.id.mask_view);
        maskView.setVisibility(View.GONE);
    }

    public void showMask(int index) {
        maskView.setVisibility(View.VISIBLE);
        // The mask's width is 0 before it has been laid out, so index 0 then gets a margin of
        // screenWidth / 4.
        maskView.setLayoutParams(buildArrowParams(application.getScreenWidth(),
                maskView.getWidth(), index));
    }

    public void queryRouterInfo(String mac) {
        // Shows the progress dialog, then posts the mac with the token header through the
        // inherited loadDataNoCache; RouterDetailCallback receives the response together with the
        // mac.
        showMessageDialog("正在查询...");

        RequestParams params = new RequestParams();
        params.addHeader("token", application.getToken());
        params.addBodyParameter("rmac", mac);

        loadDataNoCache(HttpRequest.HttpMethod.POST, "https://biz.example/app/router/routerinfo",
                params, new RouterDetailCallback(this, mac));
    }

    public void showListView() {
        emptyRouterView.setVisibility(View.GONE);
        emptyShopView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
    }

    public View createStatusMenu() {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.drop_menu_router_status, null);
        TextView allText = (TextView) view.findViewById(R.id.menu_item3);
        TextView onlineText = (TextView) view.findViewById(R.id.menu_item4);
        TextView inactiveText = (TextView) view.findViewById(R.id.menu_item5);
        allText.setTag(999);
        onlineText.setTag(1);
        inactiveText.setTag(0);
        // Highlights the entry whose tag equals statusText's tag; any other tag highlights
        // nothing. The cast needs the tag set by initViews or a tab button.
        switch ((Integer) statusText.getTag()) {
            case 0:
                inactiveText.setTextColor(getActivity().getResources().getColor(
                        R.color.text_blue));
                break;
            case 1:
                onlineText.setTextColor(getActivity().getResources().getColor(
                        R.color.text_blue));
                break;
            case 999:
                allText.setTextColor(getActivity().getResources().getColor(
                        R.color.text_blue));
                break;

            default:
                break;
        }
        allText.setOnClickListener(new TabClickListener(this, allText));
        onlineText.setOnClickListener(new TabClickListener(this, onlineText));
        inactiveText.setOnClickListener(new TabClickListener(this, inactiveText));
        // Tapping the menu background closes the popup and turns the status arrow back down.
        view.findViewById(R.id.content_view).setOnClickListener(
                new StatusFilterClickListener(this));
        return view;
    }

    public View createRouterOrderMenu() {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.drop_menu_router_order, null);
        TextView dabooText = (TextView) view.findViewById(R.id.menu_router_order1);
        TextView startText = (TextView) view.findViewById(R.id.menu_router_order2);
        dabooText.setTag(1);
        startText.setTag(2);
        // Highlights the entry for orderText's tag, which is 1 or 2 here.
        switch ((Integer) orderText.getTag()) {
            case 1:
                dabooText.setTextColor(getActivity().getResources().getColor(
                        R.color.text_blue));
                break;

            case 2:
                startText.setTextColor(getActivity().getResources().getColor(
                        R.color.text_blue));
                break;

            default:
                break;
        }
        dabooText.setOnClickListener(new TabClickListener(this, dabooText));
        startText.setOnClickListener(new TabClickListener(this, startText));
        view.findViewById(R.id.content_view).setOnClickListener(
                new RouterOrderClickListener(this));
        return view;
    }

    public View createShopOrderMenu() {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.drop_menu_shop_order, null);
        TextView nearestText = (TextView) view
                .findViewById(R.id.menu_shop_order1);
        TextView bookText = (TextView) view.findViewById(R.id.menu_shop_order2);
        nearestText.setTag(1);
        bookText.setTag(2);
        // Reads the same orderText tag as the router order menu; switching tabs resets it to 1.
        switch ((Integer) orderText.getTag()) {
            case 1:
                nearestText.setTextColor(getActivity().getResources().getColor(
                        R.color.text_blue));
                break;

            case 2:
                bookText.setTextColor(getActivity().getResources().getColor(
                        R.color.text_blue));
                break;

            default:
                break;
        }
        nearestText.setOnClickListener(new TabClickListener(this, nearestText));
        bookText.setOnClickListener(new TabClickListener(this, bookText));
        view.findViewById(R.id.content_view).setOnClickListener(
                new ShopOrderClickListener(this));
        return view;
    }

    public void updateHeaderText() {
        if ("rounter".equals(listType)) {
            // Restores both header labels to the default texts for the list now shown.
            statusText.setText(R.string.yd_type);
        } else {
            statusText.setText(R.string.sp_business);
        }
        orderText.setText(R.string.sort);
    }

    public String getCurrentTag() {
        // Returns listType, so the result is "rounter" or "shop".
        return listType;
    }

}
