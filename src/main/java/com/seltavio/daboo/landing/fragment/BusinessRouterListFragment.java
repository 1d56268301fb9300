/*
 * Shows the routers bound to one business and handles actions on them. onCreate reads the business
 * id and app context; onActivityCreated builds the adapter over the shared routers list, reads
 * isMyGroup and loads the list. Replies arrive in BusinessRouterListCallback,
 * BusinessRouterDetailCallback and UnbindCallback, which update routers, the progress dialog and
 * the bind listener. Tapping a MAC fetches its detail, a long press offers unbinding only when
 * isMyGroup is "1", and showing the fragment again reloads it if needsReload is set.
 */
package com.seltavio.daboo.landing.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.adapter.BindActionListener;
import com.seltavio.daboo.landing.adapter.BindAdapter;
import com.seltavio.daboo.landing.common.GlobalContext;
import com.seltavio.daboo.landing.entity.BindBean.InfoBean;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.entity.Session;
import com.seltavio.daboo.landing.listener.BindListener;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class BusinessRouterListFragment extends BaseFragment implements BindActionListener, View.OnClickListener {
    private GlobalContext appContext;
    /**
     * Called without a null check by the offline path, the list callback and item clicks, so
     * setBindListener must run before the fragment loads.
     */
    BindListener bindListener;
    /**
     * Replaced in onCreate by the BusinessID intent extra and sent as the BusinessID parameter of
     * the list request.
     */
    String businessId = "";
    BindAdapter routerAdapter;
    private ListView routerList;
    /**
     * The adapter is built over this same list object, so callbacks change it in place and then
     * notify routerAdapter instead of replacing it.
     */
    public List<InfoBean> routers = new ArrayList<InfoBean>();
    Session session;
    /**
     * Read only in onHiddenChanged and stays false unless setNeedsReload is called.
     */
    private boolean needsReload = false;
    /**
     * Passed to bindRouter from the empty-area click; this class never reassigns it.
     */
    private String macAddress = "";
    /**
     * Holds only the dialog from the latest showProgress call, which is the one dismissProgress
     * closes.
     */
    private AlertDialog progressDialog = null;
    /**
     * "1" enables the unbind dialog on long press; it starts as "0" and is replaced from the
     * intent extras in onActivityCreated.
     */
    private String isMyGroup = "0";

    /**
     * Called by BusinessRouterDetailCallback once a router's state allows opening its details.
     */
    final void openDetail(RouterDetailBean detailBean, String mac) {
        Intent intent = new Intent(getActivity(), YunDieDetailActivity.class);
        intent.putExtra("detail", detailBean);
        intent.putExtra("mac", mac);
        startActivity(intent);
    }

    /**
     * Posts the unbind request with the auth token header; a null remark is sent as an empty
     * string, and UnbindCallback is given rmac to identify the router.
     */
    final void unbindRouter(String businessId, String rmac, String remark) {
        RequestParams params = new RequestParams();
        params.addHeader("token", appContext.getAuthCode());
        params.addBodyParameter("BusinessID", businessId);
        params.addBodyParameter("rmac", rmac);
        params.addBodyParameter("remark", remark == null ? "" : remark);
        loadDataNoCache(HttpMethod.POST, "https://api.example/api/BusinessInfo/UnBindRoute", params, new UnbindCallback(this, rmac));
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so both callback outcomes can
     * call it.
     */
    final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Connectivity is checked before any dialog appears, so the offline path shows no progress and
     * instead asks the listener to add a router.
     */
    private void loadRouters(String businessId) {
        RequestParams params = new RequestParams();
        params.addHeader("token", this.appContext.getAuthCode());
        params.addQueryStringParameter("BusinessID", businessId);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgress("正在加载...");
            loadDataNoCache(HttpMethod.GET, "https://api.example/api/BusinessInfo/GetRouteList",
                    params, new BusinessRouterListCallback(this));
        } else {
            bindListener.onAddRouter();
            toast(R.string.ok_bad_network);
        }
    }

    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getActivity().getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * The dialog is shown first, and then its window receives the custom layout, gravity and size.
     */
    private void showUnbindDialog(InfoBean bean) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.unbind_dialog);
        window.setGravity(Gravity.CENTER_VERTICAL);
        int screenWidth = getScreenWidth();

        // Width is the screen width less dpToPx's value for 12 dp; for example, a 1080-pixel
        // screen where that value is 36 gives a 1044-pixel dialog.
        window.setLayout(screenWidth - NetworkUtils.dpToPx(getActivity(), 12.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tips = (TextView) window.findViewById(R.id.tips);
        TextView description = (TextView) window.findViewById(R.id.description);

        final Button positive = (Button) window.findViewById(R.id.positive);
        positive.setText(R.string.ok_dialog_dismiss);
        positive.setOnClickListener(new DismissClickListener(this, dialog));

        final Button negative = (Button) window.findViewById(R.id.negative);
        negative.setTextColor(getActivity().getResources().getColor(R.color.pink));

        // Income status "1" (under review) and "4" (income opened) show a contact text with a call
        // button, and any other value asks for confirmation; UnbindClickListener receives the
        // status so it can choose the action.
        String status = bean.getIncomestatus();
        if (status.equals("1")) {
            tips.setText(getActivity().getResources().getString(R.string.un_bind));
            description.setText("该云碟正在审核中，如需解绑请联系客服电话：400-000-0000");
            negative.setText("拨电话");
        } else {
            if (status.equals("4")) {
                tips.setText(getActivity().getResources().getString(R.string.un_bind));
                description.setText("该云碟已开通了收益，如需解绑请联系客服电话：400-000-0000");
                negative.setText("拨电话");
            } else {
                tips.setText(getActivity().getResources().getString(R.string.need_confirm_unbind_tips));
                description.setText(getResources().getString(R.string.need_confirm_unbind));
                negative.setText(R.string.ok_dialog_confirm);
            }
        }
        negative.setOnClickListener(new UnbindClickListener(this, dialog, status, bean));
    }

    /**
     * Each call creates a new dialog and overwrites progressDialog, so dismissProgress closes only
     * the latest one.
     */
    void showProgress(String title) {

        this.progressDialog = new AlertDialog.Builder(getActivity()).create();
        this.progressDialog.show();
        // Back and outside touches cannot close it; only dismissProgress does.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);

        Window tipWindow = progressDialog.getWindow();
        tipWindow.setContentView(R.layout.progress_dialog);
        tipWindow.setGravity(Gravity.CENTER_VERTICAL);
        tipWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tips = (TextView) tipWindow.findViewById(R.id.progress_tips);
        tips.setText(title);
    }

    /**
     * With one router left, the list is cleared without checking rmac and the listener switches to
     * adding a router; otherwise the entry whose MAC matches rmac is removed and the adapter
     * notified.
     */
    final void removeRouter(String rmac) {
        if (routers.size() == 1) {
            routers.clear();
            bindListener.onAddRouter();
        } else {
            for (int i = 0; i < routers.size(); i++) {
                if (routers.get(i).getRmac().equals(rmac)) {
                    routers.remove(i);
                    routerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public int getRouterCount() {
        return routers.size();
    }

    public void setBindListener(BindListener listener) {
        bindListener = listener;
    }

    @Override
    public void onItemClick(InfoBean bean) {
        bindListener.onInfoLoaded(bean);
    }

    /**
     * Progress is shown before the request, and BusinessRouterDetailCallback dismisses it on
     * either outcome. This request uses loadData, while the list and unbind requests use
     * loadDataNoCache.
     */
    @Override
    public void onRmacClick(String rmac) {
        RequestParams params = new RequestParams();
        params.addHeader("token", appContext.getAuthCode());
        params.addBodyParameter("rmac", rmac);
        showProgress(getActivity().getResources().getString(R.string.getting_rmac_detail));
        loadData(HttpMethod.POST, "https://router.example/app/router/routerinfo",
                params, new BusinessRouterDetailCallback(this, rmac));
    }

    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    @Override
    public void onItemLongClick(InfoBean bean) {
        // A long press does nothing unless isMyGroup is "1".
        if (isMyGroup.equals("1"))
            showUnbindDialog(bean);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.routerAdapter = new BindAdapter(getActivity(), this.routers, this);
        this.routerList.setAdapter(this.routerAdapter);
        // The activity intent must carry extras; a missing isMyGroup key falls back to "0".
        isMyGroup = getActivity().getIntent().getExtras().getString("isMyGroup") == null ? "0" : getActivity()
                .getIntent().getExtras().getString("isMyGroup");
        // Loaded only after the adapter is attached, so the list callback can notify it.
        loadRouters(this.businessId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_empty:
                bindListener.bindRouter(macAddress);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = Session.getInstance(getActivity());
        // Read here so it is set before onActivityCreated sends the first list request.
        this.businessId = getActivity().getIntent().getStringExtra("BusinessID");
        this.appContext = (GlobalContext) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_router_list, null);
        this.routerList = (ListView) contentView.findViewById(R.id.routers_list);
        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is not reset after reloading, so every later reveal reloads again until
        // setNeedsReload(false) is called.
        if ((this.needsReload) && (!hidden)) {
            loadRouters(this.businessId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
