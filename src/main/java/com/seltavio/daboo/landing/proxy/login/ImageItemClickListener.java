/*
 * Routes grid taps. The cell whose position equals the image count opens the photo picker, and any
 * other cell opens the delete dialog for that image index, matching ImageAdapter's placement of
 * the add cell.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.view.View;
import android.widget.AdapterView;

import com.seltavio.daboo.landing.utils.BitmapUtils;

class ImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BusinessEditFragment owner;

  ImageItemClickListener(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // the cell after the last image is the "add" cell
    if (paramInt == BitmapUtils.imageEntities.size())
    {
      this.owner.showPhotoPicker();
      return;
    }
    this.owner.showDeleteImageDialog(paramInt);
  }
}
