package com.seltavio.daboo.landing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavio.daboo.landing.ui.TitleView;
import com.seltavio.daboo.landing.utils.NetworkUtils;
import com.zkc.helper.printer.BarcodeCreater;

public class AboutUsActivity extends BaseActivity
{
  private ImageView qrCodeView;

  private void initTitleBar()
  {
    TitleView localTitleView = getTitleView();
    localTitleView.setTitle(getResources().getString(2131362003));
    localTitleView.setOnIconClicked(new AboutUsCloseListener(this));
  }

  /**
   * A 300x300 QR bitmap is built on the main thread each time the activity is created.
   */
  private void initViews()
  {
    ((TextView)findViewById(2131165217)).setText(NetworkUtils.getAboutText(this));
    this.qrCodeView = ((ImageView)findViewById(2131165218));
    Bitmap localBitmap = BarcodeCreater.encode2dAsBitmap("http://download.example/app.html", 300, 300, 2);
    this.qrCodeView.setImageBitmap(localBitmap);
  }

  /**
   * The content view must be set before both init calls, because they look up views inside it.
   */
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903041);
    initTitleBar();
    initViews();
  }
}
