/*
 * Walks the user through three successive list picks, each backed by the same area request.
 * onCreate shows a loading dialog and calls ApiClient.requestAreas with parent "1", passing a
 * handler that receives the reply. The package-visible parse and show methods turn a JSON reply
 * into BankCard lists and bring up the province, city or area fragment in a single container. Each
 * pick arrives through onBankCardSelected, which either requests the next level using the picked
 * card's ID or, on the third pick, opens BindCardActivity with all picked cards.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavio.daboo.landing.callback.BankCardCallback;
import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.fragment.AreaListFragment;
import com.seltavio.daboo.landing.fragment.CityListFragment;
import com.seltavio.daboo.landing.fragment.ProvinceListFragment;
import com.seltavio.daboo.landing.proxy.entity.BankCard;
import com.seltavio.daboo.landing.ui.TitleView;

import java.util.ArrayList;
import java.util.List;

public class AreaChooseActivity extends BaseActivity
  implements View.OnClickListener, BankCardCallback
{
  /**
   * Handed to the fragments when they are shown; this class never fills these lists itself.
   */
  List<BankCard> areas = new ArrayList();
  private AreaListFragment areaFragment;
  List<BankCard> cities = new ArrayList();
  private CityListFragment cityFragment;
  private Fragment currentFragment = null;
  private Context mContext = this;
  private AlertDialog mDialog;
  private Handler mhandler = new AreaChooseHandler(this);
  private ProvinceListFragment provinceFragment;
  List<BankCard> provinces = new ArrayList();
  /**
   * Neither this count nor selectedCards is ever reset. Every pick after the third, such as a
   * fourth, therefore also starts BindCardActivity with all cards chosen so far.
   */
  int selectedCount = 0;
  List<BankCard> selectedCards = new ArrayList();
  private FragmentManager supportFragmentManager = null;
  private TitleView titleView;

  private void initTitle()
  {
    this.titleView = getTitleView();
    this.titleView.setTitle("选择城市");
    this.titleView.setOnIconClicked(new AreaChooseBackClickListener(this));
  }

  private void requestProvinces()
  {
    showLoadingDialog("正在加载...");
    ApiClient.requestAreas(this.mhandler, "1", "");
  }

  /**
   * Keeps one visible fragment in R.id.mFragmentContainer. It hides the previous fragment, then
   * shows the target if it is already added or adds it under the tag, and records it as current.
   * Nothing happens once the activity is finishing.
   */
  private void showFragment(Fragment paramFragment, String paramString)
  {
    if (!isFinishing())
    {
      FragmentTransaction localFragmentTransaction = this.supportFragmentManager.beginTransaction();
      if (this.currentFragment != null)
        localFragmentTransaction.hide(this.currentFragment);
      if (paramFragment.isAdded())
        localFragmentTransaction.show(paramFragment);
      else
        localFragmentTransaction.add(R.id.mFragmentContainer, paramFragment, paramString);
      localFragmentTransaction.commit();
      this.currentFragment = paramFragment;
    }
  }

  /**
   * Creates the dialog lazily and reuses it afterwards. The custom layout and message are
   * installed only when the dialog is not yet showing, so a second call while it is visible keeps
   * the first message.
   */
  private void showLoadingDialog(String paramString)
  {
    if (this.mDialog == null)
      this.mDialog = new AlertDialog.Builder(this.mContext).create();
    if (!this.mDialog.isShowing())
    {
      this.mDialog.show();
      this.mDialog.setCancelable(true);
      Window localWindow = this.mDialog.getWindow();
      localWindow.setContentView(R.layout.dialog_loading_info);
      localWindow.setGravity(Gravity.CENTER_VERTICAL);
      localWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
      ((TextView)localWindow.findViewById(R.id.show_info)).setText(paramString);
    }
  }

  /**
   * Returns an empty list when the text parses to null. Malformed text throws from parseArray,
   * which sits outside the per-element try. An element that throws, such as one without a Content
   * key (getString yields null, so toString fails), is dropped and the loop continues.
   */
  final List<BankCard> parseBankCards(String paramString)
  {
    JSONArray localJSONArray = JSON.parseArray(paramString);
    ArrayList localArrayList = new ArrayList();
    if (localArrayList.size() > 0)
      localArrayList.clear();
    if (localJSONArray != null)
    {
      for (int i = 0; i < localJSONArray.size(); i++)
        try
        {
          JSONObject localJSONObject = localJSONArray.getJSONObject(i);
          // Skip the "please choose" placeholder entry
          if (!"请选择".equals(localJSONObject.getString("Content").toString()))
          {
            // Serializes the element back to text and binds it to BankCard by field names.
            BankCard localBankCard = JSON.parseObject(localJSONObject.toJSONString(), BankCard.class);
            localArrayList.add(localBankCard);
          }
        }
        catch (Exception localException)
        {
        }
    }
    return localArrayList;
  }

  final void showProvinceFragment()
  {
    // Looks up an existing fragment by tag first, so repeat calls show the same instance instead
    // of adding a duplicate. The province list is passed only when the fragment is constructed.
    this.provinceFragment = ((ProvinceListFragment)this.supportFragmentManager.findFragmentByTag("provinceFragment"));
    if (this.provinceFragment == null)
      this.provinceFragment = new ProvinceListFragment(this, this.provinces);
    showFragment(this.provinceFragment, "provinceFragment");
  }

  final void showCityFragment()
  {
    // A reused city fragment is handed the current cities list through setBankCards, unlike the
    // province fragment.
    this.cityFragment = ((CityListFragment)this.supportFragmentManager.findFragmentByTag("cityFragment"));
    if (this.cityFragment == null)
      this.cityFragment = new CityListFragment(this, this.cities);
    else
      this.cityFragment.setBankCards(this.cities);
    showFragment(this.cityFragment, "cityFragment");
  }

  final void showAreaFragment()
  {
    this.areaFragment = ((AreaListFragment)this.supportFragmentManager.findFragmentByTag("areaFragment"));
    if (this.areaFragment == null)
      this.areaFragment = new AreaListFragment(this, this.areas);
    else
      this.areaFragment.setCards(this.areas);
    showFragment(this.areaFragment, "areaFragment");
  }

  final void dismissLoadingDialog()
  {
    // Does nothing when no dialog was ever created or when it is already hidden.
    if ((this.mDialog != null) && (this.mDialog.isShowing()))
      this.mDialog.dismiss();
  }

  @Override
  public void onBankCardSelected(BankCard card)
  {
    // Example: the first pick makes the count 1 and requests children of that card's ID. The
    // second pick makes it 2 and requests again. The third makes it 3 and sends all three cards
    // under the extra key "data".
    this.selectedCount = (1 + this.selectedCount);
    this.selectedCards.add(card);
    // After the third pick, continue to card binding with all selections
    if (this.selectedCount > 2)
    {
      Intent localIntent = new Intent(this.mContext, BindCardActivity.class);
      localIntent.putParcelableArrayListExtra("data", (ArrayList)this.selectedCards);
      startActivity(localIntent);
    }
    else
    {
      showLoadingDialog("正在加载...");
      ApiClient.requestAreas(this.mhandler, card.getId(), "");
    }
  }

  public void onClick(View paramView)
  {
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_fragment_container);
    this.supportFragmentManager = getSupportFragmentManager();
    initTitle();
    requestProvinces();
  }

  protected void onPause()
  {
    super.onPause();
  }
}
