/*
 * Listens for one remote image load. On completion it appends an ImgEntity with the stored URL to
 * the shared image list, then refreshes the grid adapter. A null bitmap still adds an entry, using
 * the owner's defaultBitmap, so the URL is kept. Failed or cancelled loads add nothing.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.graphics.Bitmap;
import android.view.View;

import com.seltavio.daboo.landing.entity.ImgEntity;
import com.seltavio.daboo.landing.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadCallback
  implements ImageLoadingListener
{
  private final String url;
  final BusinessEditFragment owner;

  ImageLoadCallback(BusinessEditFragment paramBusinessEditFragment, String paramString)
  {
    this.owner = paramBusinessEditFragment;
    this.url = paramString;
  }

  public void onLoadingCancelled(String paramString, View paramView)
  {
  }

  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
  {
    if (paramBitmap != null)
      BitmapUtils.imageEntities.add(new ImgEntity(this.url, paramBitmap));
    else
      BitmapUtils.imageEntities.add(new ImgEntity(this.url, this.owner.defaultBitmap));
    this.owner.imageAdapter.notifyDataSetChanged();
  }

  public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
  {
  }

  public void onLoadingStarted(String paramString, View paramView)
  {
  }
}
