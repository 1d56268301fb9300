/*
 * Screen listing previously checked devices, kept as a JSON array under the preference key
 * sp_yundie_history. The array is stored oldest first, and parseHistory reverses it so the list
 * shows newest first. saveHistory and removeHistory rewrite the whole array through the shared
 * editor. requestData posts a device mac to the router info endpoint behind a progress dialog, and
 * the confirm and clear dialogs pass their choices to listeners built with this activity.
 */
package com.seltavio.daboo.landing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.adapter.RouterDetailAdapter;
import com.seltavio.daboo.landing.callback.PageCallback;
import com.seltavio.daboo.landing.callback2.JsonParser;
import com.seltavio.daboo.landing.entity.RouterDetailBean;
import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.DensityUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史检测记录
 */
public class YunDieDetailHistoryActivity extends BaseActivity implements PageCallback{
	private Context context = this;
	private SharedPreferences preferences;
	/**
	 * Created once in onCreate from preferences and shared by saveHistory and removeHistory, which
	 * both commit right after editing.
	 */
	SharedPreferences.Editor editor;
	private ListView listView; //历史记录列表

	private AlertDialog progressDialog = null;

	/**
	 * Filled once by parseHistory in initListView, before the adapter is created with it.
	 */
	List<RouterDetailBean> historyList= new ArrayList<RouterDetailBean>(); //历史记录

	//自定义adapter
	RouterDetailAdapter adapter;

	private Handler handler = new YunDieDetailHistoryHandler(this);
	
	private void initTitle() {
		TitleView titleView = getTitleView();
		titleView.setTitle(getResources().getString(R.string.feedback));
		titleView.setOnIconClicked(new YunDieDetailHistoryCloseListener(this));
		View rightView = createRightView();
		titleView.addCustomView(rightView);
	}

    /**
     * Asks before deleting the row at pos; the cancel button's listener gets the dialog, and the
     * delete button's listener gets the dialog and pos.
     */
    void showConfirmDialog(final int pos) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        //*** 注意此处要放在show之后 否则会报异常
        window.setContentView(R.layout.dialog_ready);
        window.setGravity(Gravity.CENTER_VERTICAL);
        // Screen width less 12 dp, so the dialog spans nearly the full width.
        int width = getScreenWidth() -  NetworkUtils.dpToPx(context, 12);
        // 高度为默认大小
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
        title.setText(context.getResources().getString(R.string.feedback));
        TextView content = (TextView) window.findViewById(R.id.tv_dialog_content);
        content.setText(context.getResources().getString(R.string.code_store_confirm));

        Button dismiss = (Button) window.findViewById(R.id.btn_ready_dismiss);
        dismiss.setText(R.string.cancel);
        dismiss.setOnClickListener(new YunDieDetailHistoryDismissListener(this, dialog));

        Button reserved = (Button) window.findViewById(R.id.btn_ready_reserved);
        reserved.setText(R.string.delete);
        reserved.setOnClickListener(new YunDieDetailHistoryDeleteListener(this, dialog, pos));
    }
	
    /**
     * Reads the default display's full width in pixels from the WindowManager.
     */
    private int getScreenWidth() {
    	DisplayMetrics dm = new DisplayMetrics();
    	WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    	wm.getDefaultDisplay().getMetrics(dm);
    	return dm.widthPixels;
    }

	/**
	 * 跳转到设备详情界面
	 * @param detailBean 设备详情
	 */
	void openDetail(RouterDetailBean detailBean) {
		// The whole bean and its mac go to the detail screen as separate extras.
		Intent intent = new Intent(context, YunDieDetailActivity.class); 
		intent.putExtra("detail", detailBean);
		intent.putExtra("mac", detailBean.getMac());
		context.startActivity(intent);
	}

	//解析出历史检测记录 最新的在前
	private void parseHistory(String history) {
		// The array is read from the end: with 3 stored entries, i = 0, 1, 2 take indices 2, 1, 0,
		// so the last saved device comes first. When parseArray gives null, nothing is added and a
		// toast says there is no history.
		JSONArray devicesArray = JSON.parseArray(history);
		if(devicesArray != null) {
			for (int i = 0; i < devicesArray.size(); i++) {
				RouterDetailBean detailBean = JsonParser.parseObject(devicesArray.getString(devicesArray.size() - i - 1), RouterDetailBean.class);
				historyList.add(detailBean);
			}
		} else {
			toast("没有历史检测记录");
		}
	}

	/**
	 * 初始化 listView
	 */
	private void initListView() {
		listView = (ListView) findViewById(R.id.lv_router_history);
		//添加底部view
		listView.addFooterView(NetworkUtils.createFooterView(context));
		//读取历史记录
		String history = preferences.getString("sp_yundie_history", "");
		// parseHistory must finish before the adapter is created from historyList.
		parseHistory(history);
		//设置adapter
		adapter = new RouterDetailAdapter(context, historyList, handler, this);
		listView.setAdapter(adapter);
	}


	//保存历史检测记录
	void saveHistory(RouterDetailBean detailBean) {
		// Saving a mac that is already stored moves it to the end, the newest place. With [A, B,
		// C] stored, saving B again gives [A, C, B], which is shown as B, C, A. The new bean
		// replaces the stored one, so its latest details are kept.
		String jsonArray = preferences.getString("sp_yundie_history", "");
		JSONArray devicesArray = JSON.parseArray(jsonArray);
		if(devicesArray == null) {
			devicesArray = new JSONArray();
		} else {
			for (int i = 0; i < devicesArray.size(); i++) {
				RouterDetailBean storeBean = JsonParser.parseObject(devicesArray.getString(i), RouterDetailBean.class);
				if(detailBean.getMac().equals(storeBean.getMac())) {
					//如果重复添加 则先删除 再添加
					devicesArray.remove(i);
					devicesArray.add(detailBean);
					editor.putString("sp_yundie_history", devicesArray.toString());
					editor.commit();
					return;
				}
			}
		}
		devicesArray.add(detailBean);
		editor.putString("sp_yundie_history", devicesArray.toString());
		editor.commit();
	}

	//删除指定mac的历史记录
	void removeHistory(String mac) {
		// Removes only the first record whose mac matches, then writes the array back even when
		// none matched.
		String jsonArray = preferences.getString("sp_yundie_history", "");
		JSONArray devicesArray = JSON.parseArray(jsonArray);
		//找到移除的 删除
		for (int i = 0; i < devicesArray.size(); i++) {
			RouterDetailBean storeBean = JsonParser.parseObject(devicesArray.getString(i), RouterDetailBean.class);
			if(storeBean.getMac().equals(mac)) {
				devicesArray.remove(i);
				break;
			}
		}
		editor.putString("sp_yundie_history", devicesArray.toString());
		editor.commit();
	}

    private void showProgress(String msg) {
    	// One dialog is reused across calls and is set up only when it is not already showing, so
    	// a second call while it is up keeps the first message.
    	if(progressDialog == null) {
    		progressDialog = new AlertDialog.Builder(context).create();
    	}
    	if(!progressDialog.isShowing()) {
    		progressDialog.show();
    		// Back and outside touches do not close it; it stays until dismissProgress runs.
    		progressDialog.setCancelable(false);
    		progressDialog.setCanceledOnTouchOutside(false);
    		Window window = progressDialog.getWindow();
    		//注意此处要放在show之后 否则会报异常
    		window.setContentView(R.layout.dialog_submit);
    		window.setGravity(Gravity.CENTER_VERTICAL);
    		// 宽度为默认大小
    		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    		TextView title = (TextView) window.findViewById(R.id.tv_sbmit);
    		title.setText(msg);
    	}
    }
    
    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    final void dismissProgress() {
    	if(progressDialog != null && progressDialog.isShowing()) {
    		progressDialog.dismiss();
    	}
    }

    /**
     * 创建标题栏右侧清空按钮
     */
    private View createRightView() {
        TextView rightView = new TextView(this);

        int padding = DensityUtils.dpToPx(getResources(), 8);

        rightView.setGravity(Gravity.CENTER);

        rightView.setTextColor(getResources().getColor(R.color.navi_color));
        rightView.setText(R.string.clear);
        rightView.setTextSize(18);
        rightView.setPadding(padding, 0, padding, 0);
        // 设置按钮的背景图片
        rightView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_title));
        LinearLayout.LayoutParams wl = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        wl.setMargins(padding, padding, 0, padding);
        rightView.setLayoutParams(wl);

        rightView.setOnClickListener(new YunDieDetailHistoryRefreshListener(this));
        return rightView;
    }

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yundie_history);
		// 获得SharePreferences
		preferences = this.application.getPreferences();
		// 获得编辑句柄
		editor = preferences.edit();
		initTitle();
		// Runs after preferences and editor are set, since it reads the stored history.
		initListView();
	}
	
	/**
	 * 请求路由器信息详情
	 * @param clientMac 设备mac
	 */
	private void requestRouterInfo(final String clientMac) {
		RequestParams params = new RequestParams();
        // The mac goes in the request body as rmac, and the callback is built with the same mac.
        params.addBodyParameter("rmac", clientMac);
        showProgress(context.getResources().getString(R.string.on_loading));
        loadDataNoCache(HttpMethod.POST, "http://api.example/app/router/routerinfo", params, new YunDieDetailHistoryRequestCallback(this, clientMac));
	}

	@Override
	public void requestData(String mac) {
		// PageCallback entry point; the argument is used as a device mac.
		requestRouterInfo(mac);
	}

	final void showClearDialog() {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_ready);
		window.setGravity(Gravity.CENTER_VERTICAL);
		int width = getScreenWidth() -  NetworkUtils.dpToPx(context, 12);
		// 高度为默认大小
		window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

		TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
		title.setText(context.getResources().getString(R.string.feedback));
		TextView content = (TextView) window.findViewById(R.id.tv_dialog_content);
		content.setText(context.getResources().getString(R.string.clear_confirm));

		// The button held in clear is the dismiss slot, labelled cancel and given the cancel
		// listener; the one held in cancel is the reserved slot, labelled delete and given the
		// clear listener.
		Button clear = (Button) window.findViewById(R.id.btn_ready_dismiss);
		clear.setText(R.string.cancel);
		clear.setOnClickListener(new YunDieDetailHistoryCancelListener(this, dialog));

		Button cancel = (Button) window.findViewById(R.id.btn_ready_reserved);
		cancel.setText(R.string.delete);
		cancel.setOnClickListener(new YunDieDetailHistoryClearListener(this, dialog));
	}

    @Override
    public void changeView(String args) {

    }
}
