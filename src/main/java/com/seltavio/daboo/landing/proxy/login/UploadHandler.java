/*
 * Drives sequential image uploads. Each message with what equal to 1 reports one finished upload,
 * whose URL is appended with a trailing comma to imageUrls, and imageCount then advances. While
 * imageCount is below the number of local paths, the next path goes to fetchAliConfig. After the
 * last path, the URLs are joined and submitted through postUpdate or postCreate, depending on
 * isEdit.
 */
package com.seltavio.daboo.landing.proxy.login;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class UploadHandler extends Handler
{
  final BusinessEditFragment owner;

  UploadHandler(BusinessEditFragment paramBusinessEditFragment)
  {
    this.owner = paramBusinessEditFragment;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      Log.i(this.owner.TAG, "path==" + (String)paramMessage.obj);
      // A null or empty result is skipped but still counted, so the chain moves on to the next
      // image.
      if ((paramMessage.obj != null) && (!paramMessage.obj.equals("")))
        this.owner.imageUrls.append((String)paramMessage.obj + ",");
      this.owner.imageCount = 1 + this.owner.imageCount;
      // upload the next image, or submit once all images are done
      if (this.owner.imageCount < this.owner.localImagePaths.size())
      {
        this.owner.fetchAliConfig(this.owner.localImagePaths.get(this.owner.imageCount));
        break;
      }
      String str = "";
      if (this.owner.imageUrls.length() > 0)
        str = this.owner.imageUrls.substring(0, -1 + this.owner.imageUrls.length());
      if (this.owner.isEdit)
        this.owner.postUpdate(this.owner.buildUpdateParams(this.owner.businessInfo, str));
      else
        this.owner.postCreate(this.owner.buildCreateParams(this.owner.businessInfo, str));
      break;
    default:
      break;
    }
  }
}
