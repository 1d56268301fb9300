/*
 * Fills a device detail page from the host activity's intent, using the mac extra and a
 * RouterDetailBean parcelable stored under "detail". Missing names fall back to fixed placeholder
 * text. The online flag picks the status text and colour, and decides whether the offline panel
 * with the last heartbeat time is shown. The purchase flag sets the income row. Taps on the
 * heartbeat, certification and issue rows are passed to a PageCallback as the matching
 * YunDieDetailActivity constants.
 */
package com.seltavio.daboo.landing.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.activity.YunDieDetailActivity;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.widgets.MsgItems;

@SuppressLint("NewApi")
public class YunDieDetailFragment extends BaseFragment implements OnClickListener{
    private MsgItems rounterMacItems;
    private MsgItems rounterStateItem;
    private MsgItems incomeItem;
    private MsgItems heartItem;
    private MsgItems certificationItem;
    private MsgItems historyItem;
    private PageCallback iCallBack;
    private TextView rounterShopText;
    private TextView rounterSaleText;
    private TextView rounterProxyText;
    private TextView lastTimeText;
    private LinearLayout rounterStateLin;
    /**
     * Taken from the intent in onActivityCreated. It must be present, because its getters are
     * called without a null check.
     */
    private RouterDetailBean routerDetail;
    private String mac;
    /**
     * Used when the system recreates the fragment. iCallBack stays null until setICallBack is
     * called or a tap falls back to the activity.
     */
    public YunDieDetailFragment(){}
    /**
     * Supplies the callback up front; setICallBack can replace it later.
     */
    public YunDieDetailFragment(PageCallback iCallBack){
        this.iCallBack=iCallBack;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.activity_routerdetail, container, false);
        rounterMacItems=(MsgItems) view.findViewById(R.id.ct_mac);
        rounterStateItem=(MsgItems) view.findViewById(R.id.ct_state);
        incomeItem=(MsgItems) view.findViewById(R.id.ct_income);
        heartItem=(MsgItems) view.findViewById(R.id.ct_heart);
        certificationItem=(MsgItems) view.findViewById(R.id.ct_radiocertification);
        historyItem=(MsgItems) view.findViewById(R.id.ct_issue);
        rounterStateLin=(LinearLayout) view.findViewById(R.id.layout_state);
        rounterShopText=(TextView) view.findViewById(R.id.textview_shopname);
        rounterSaleText=(TextView) view.findViewById(R.id.textview_saleman);
        rounterProxyText=(TextView) view.findViewById(R.id.textview_proxyname);
        lastTimeText=(TextView) view.findViewById(R.id.textview_lasttime);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Intent extras are read here rather than in onCreate. The views they fill were found in
        // onCreateView, which runs earlier.
        mac=getActivity().getIntent().getStringExtra("mac");
        routerDetail=getActivity().getIntent().getParcelableExtra("detail");
        rounterMacItems.setLeftText(getActivity().getResources().getString(R.string.item_mac)+mac);
        // Empty or null names are replaced by placeholder text before the resource prefix is put
        // in front of them.
        String shopName = TextUtils.isEmpty(routerDetail.getName()) ? "未绑定" : routerDetail.getName();
        String saleMan = TextUtils.isEmpty(routerDetail.getEmpname()) ? "无" : routerDetail.getEmpname();
        rounterShopText.setText(getActivity().getResources().getString(R.string.item_shop)+shopName);
        rounterSaleText.setText("业务员："+saleMan);
        String ProxyName=TextUtils.isEmpty(routerDetail.getAgentname()) ? "未绑定" :routerDetail.getAgentname();
        rounterProxyText.setText(getActivity().getResources().getString(R.string.proxyname)+ProxyName);//设置代理商名字
        // An empty online flag becomes "-1", which matches neither branch below and only clears
        // the status text. A null flag therefore shows a blank status, and the state panel is left
        // as the layout set it.
        String onlineState=TextUtils.isEmpty(routerDetail.getIsonline())?"-1":routerDetail.getIsonline();
        // The offline state shows the state panel with the last heartbeat time, or a fixed message
        // when none is recorded, followed by a hint on a new line.
        if(onlineState.equals("0")){//0离线状态，1正常状态
            rounterStateLin.setVisibility(View.VISIBLE);
            rounterStateItem.setRightText(getActivity().getResources().getString(R.string.mdc_status_offline));
            rounterStateItem.setRightTextColor(getActivity().getResources().getColor(R.color.mdc_status_unnormal));
            String lastTime=TextUtils.isEmpty(routerDetail.getLastheart())?"从未正常连接":routerDetail.getLastheart();
            lastTimeText.setText(getActivity().getResources().getString(R.string.item_last_online)+lastTime+"\n"+"请检测您的云碟是否插上电源或网线是否连接成功");//设置最后在线时间
        }else if(onlineState.equals("1")){
            rounterStateLin.setVisibility(View.GONE);
            rounterStateItem.setRightText(getActivity().getResources().getString(R.string.status_normal));
            rounterStateItem.setRightTextColor(getActivity().getResources().getColor(R.color.mdc_status_normal));
        }else{
            rounterStateItem.setRightText("");
        }
        // An empty purchase flag counts as "0". Any value other than "0" or "1" leaves the income
        // row untouched.
        String isbuymac=TextUtils.isEmpty(routerDetail.getIsbuyrmac())?"0":routerDetail.getIsbuyrmac();
        if(isbuymac.equals("0")){//0未开通，1已经开通
        	incomeItem.setRightText("未开通");
        	incomeItem.setRightTextColor(getActivity().getResources().getColor(R.color.mdc_status_unnormal));
        }else if(isbuymac.equals("1")){
        	incomeItem.setRightText("已开通");
        	incomeItem.setRightTextColor(getActivity().getResources().getColor(R.color.mdc_status_normal));
        }
        // The listeners are set last, once the data is shown.
        heartItem.setOnClickListener(this);
        certificationItem.setOnClickListener(this);
        historyItem.setOnClickListener(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * 设置页面回调
     * @param iCallBack
     */
    public void setICallBack(PageCallback iCallBack){
        // Replaces the callback used by onClick. A null here lets the next tap fall back to the
        // activity.
        this.iCallBack=iCallBack;
    }
    @Override
    public void onClick(View v) {
        // A missing callback is taken from the activity if it implements PageCallback. If there is
        // neither, taps are ignored.
        if (iCallBack == null && getActivity() instanceof PageCallback) {
            iCallBack = (PageCallback) getActivity();
        }
        if (iCallBack == null) {
            return;
        }
        // Each row maps to one constant; clicks on any other view fall through the switch.
        switch(v.getId()){
        case R.id.ct_heart:
            iCallBack.changeView(YunDieDetailActivity.HEART);
            break;
        case R.id.ct_radiocertification:
            iCallBack.changeView(YunDieDetailActivity.CERTIFICATION);
            break;
        case R.id.ct_issue:
            iCallBack.changeView(YunDieDetailActivity.FEEDBACK);
            break;
        }

    }
}
