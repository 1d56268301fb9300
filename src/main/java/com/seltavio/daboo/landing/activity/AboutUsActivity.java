/*
 * Shows the about screen. The title bar gets the about-us title and a close listener, a text view
 * shows the result of NetworkUtils.getAboutText, and an image view shows a QR code built from a
 * fixed download address.
 */
package com.seltavio.daboo.landing.activity;

import com.seltavio.daboo.landing.R;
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
    localTitleView.setTitle(getResources().getString(R.string.about_us));
    localTitleView.setOnIconClicked(new AboutUsCloseListener(this));
  }

  private void initViews()
  {
    ((TextView)findViewById(R.id.version_text)).setText(NetworkUtils.getAboutText(this));
    this.qrCodeView = ((ImageView)findViewById(R.id.downLoadCodeImg));
    // Encodes the address into a 300 by 300 pixel bitmap each time the screen is created; nothing
    // is cached.
    Bitmap localBitmap = BarcodeCreater.encode2dAsBitmap("http://download.example/app.html", 300, 300, 2);
    this.qrCodeView.setImageBitmap(localBitmap);
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_about_us);
    initTitleBar();
    initViews();
  }
}
