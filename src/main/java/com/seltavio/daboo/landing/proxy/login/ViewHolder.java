/*
 * Holds one grid cell's image, delete badge and container, so that ImageAdapter looks them up once
 * per inflated view rather than on every bind.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ViewHolder
{
  public ImageView badge;
  public RelativeLayout container;
  public ImageView image;
  final BusinessEditFragment owner;

  public ViewHolder(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }
}
