/*
 * Receives the results of income requests and writes them into IncomeFragment's views, its
 * myIncome summary and its incomes list. what 0 hides both loading indicators and shows the
 * request-failed string. what 1 parses the JSON in obj, with arg1 0 choosing the summary and arg1
 * 1 the per-target earnings list. what 2 hides the indicators and shows obj as a message. Senders
 * must put a String or null in obj, because the first line of handleMessage casts it to String for
 * the log.
 */
package com.seltavio.daboo.landing.fragment;

import android.view.View;
import com.seltavio.daboo.landing.R;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.entity.InComeBean;

class BindProfitHandler extends Handler
{
  /**
   * This handler updates the fragment's package-visible views, collections and adapter directly.
   */
  final IncomeFragment fragment;

  BindProfitHandler(IncomeFragment paramIncomeFragment)
  {
    this.fragment = paramIncomeFragment;
  }

  public void handleMessage(Message paramMessage)
  {
    Log.i("bindprofit", paramMessage.obj == null ? "nothing" : (String)paramMessage.obj);
    switch (paramMessage.what)
    {
    case 0:
      this.fragment.loadingView.setVisibility(View.GONE);
      this.fragment.footerLoading.setVisibility(View.GONE);
      this.fragment.toast(this.fragment.application.getResources().getString(R.string.request_failed));
      break;
    case 1:
      // arg1 0: income summary, arg1 1: per-target earnings list
      if (paramMessage.arg1 == 0)
      {
        this.fragment.loadingView.setVisibility(View.GONE);
        // myIncome is replaced before the empty check, so a null or empty response leaves a blank
        // bean and leaves the texts on screen unchanged.
        this.fragment.myIncome = new InComeBean();
        if ((paramMessage.obj == null) || ("".equals(paramMessage.obj)))
          return;
        JSONObject localJSONObject = JSON.parseObject(paramMessage.obj.toString());

        // Each label shows the key named beside it. The count gets the 个 suffix and the two money
        // values get the 元 suffix.
        this.fragment.totalIncome.setText(localJSONObject.getString("todaynum").toString());
        this.fragment.availableBalance.setText(localJSONObject.getString("todayearnings").toString());
        this.fragment.frozenText.setText(localJSONObject.getString("totalnum").toString() + "个");
        this.fragment.pendingText.setText(localJSONObject.getString("myaccount").toString() + "元");
        this.fragment.withdrawnText.setText(localJSONObject.getString("totalearnings").toString() + "元");

        this.fragment.myIncome.setTodaynum(localJSONObject.getString("todaynum").toString());
        this.fragment.myIncome.setTodayearnings(localJSONObject.getString("todayearnings").toString());
        this.fragment.myIncome.setTotalnum(localJSONObject.getString("totalnum").toString());
        this.fragment.myIncome.setTotalearnings(localJSONObject.getString("totalearnings").toString());
        this.fragment.myIncome.setMyaccount(localJSONObject.getString("myaccount").toString());
        // maxusing and minusing go only into the bean, not onto the screen. They are stored
        // without toString, so they may be null.
        this.fragment.myIncome.setMaxusing(localJSONObject.getString("maxusing"));
        this.fragment.myIncome.setMinusing(localJSONObject.getString("minusing"));
      } else if (paramMessage.arg1 == 1)
      {
        this.fragment.footerLoading.setVisibility(View.GONE);

        // Clearing first makes each response replace the list rather than append to it. If the
        // array is absent, the list stays empty and the adapter is not given it.
        this.fragment.incomes.clear();
        JSONObject localJSONObject = JSON.parseObject(paramMessage.obj.toString());
        JSONArray localJSONArray = localJSONObject.getJSONArray("aearningslist");

        if (localJSONArray != null) {
          for (int i = 0; i < localJSONArray.size(); i++) {
            JSONObject innerJSONObject = localJSONArray.getJSONObject(i);
            InComeBean innerInComeBean = new InComeBean();
            innerInComeBean.setTarget(innerJSONObject.getString("target"));
            innerInComeBean.setBearnings(innerJSONObject.getString("bearnings"));

            this.fragment.incomes.add(innerInComeBean);
          }
          this.fragment.incomeAdapter.setIncomes(this.fragment.incomes);
        }
      }
      break;
    case 2:
      this.fragment.loadingView.setVisibility(View.GONE);
      this.fragment.footerLoading.setVisibility(View.GONE);
      // TextUtils.isEmpty treats null and an empty string alike, so a missing message produces no
      // toast.
      if (!TextUtils.isEmpty((String)paramMessage.obj))
        this.fragment.toast((String)paramMessage.obj);
      break;
    }
  }
}
