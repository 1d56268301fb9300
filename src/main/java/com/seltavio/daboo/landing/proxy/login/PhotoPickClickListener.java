/*
 * Handles the photo picker buttons, dismissing the picker first. The camera button creates a
 * timestamped JPEG file in the business directory and launches image capture into it with request
 * code 1. The gallery button launches a media pick with request code 0. Any exception while
 * preparing the camera is only printed.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.FileUtils;
import com.seltavio.daboo.landing.utils.NetworkUtils;

import java.util.Date;

class PhotoPickClickListener
  implements View.OnClickListener
{
  final BusinessEditFragment owner;

  PhotoPickClickListener(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void onClick(View paramView)
  {
    this.owner.dismissPhotoPicker();
    switch (paramView.getId())
    {
    case R.id.btnCamera:
      try
      {
        // The camera path runs only when the storage check passes; otherwise the break is skipped
        // and camera_unavailable is shown. The file name is "business" plus the formatted date
        // plus ".jpg".
        if (!NetworkUtils.isSdCardUnavailable())
        {
          this.owner.photoPath = this.owner.dateFormat.format(new Date());
          this.owner.photoFile = FileUtils.createFile("business" + this.owner.photoPath + ".jpg", this.owner.buildBusinessDir(this.owner.getActivity()));
          this.owner.photoPath = this.owner.dateFormat.format(new Date());
          Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          // EXTRA_OUTPUT makes the camera app write the full image into photoFile instead of
          // returning a thumbnail.
          localIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.owner.photoFile));
          this.owner.startActivityForResult(localIntent, 1);
          break;
        }
        this.owner.toast(R.string.camera_unavailable);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      break;
    case R.id.btnGallery:
      Intent localIntent = new Intent();
      localIntent.setAction(Intent.ACTION_PICK);
      localIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      this.owner.startActivityForResult(localIntent, 0);
      break;
    default:
      break;
    }
  }
}
