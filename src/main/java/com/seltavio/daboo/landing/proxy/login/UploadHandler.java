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
      if ((paramMessage.obj != null) && (!paramMessage.obj.equals("")))
        this.owner.uploadedPaths.append((String)paramMessage.obj + ",");
      this.owner.uploadIndex = 1 + this.owner.uploadIndex;
      // upload the next image, or submit once all images are done
      if (this.owner.uploadIndex < this.owner.imagePaths.size())
      {
        this.owner.fetchAliConfig((String)this.owner.imagePaths.get(this.owner.uploadIndex));
        break;
      }
      String str = "";
      if (this.owner.uploadedPaths.length() > 0)
        str = this.owner.uploadedPaths.substring(0, -1 + this.owner.uploadedPaths.length());
      if (this.owner.isEditMode)
        BusinessEditFragment.submitEdit(this.owner, BusinessEditFragment.buildEditParams(this.owner, this.owner.businessInfo, str));
      else
        BusinessEditFragment.submitAdd(this.owner, BusinessEditFragment.buildAddParams(this.owner, this.owner.businessInfo, str));
      break;
    default:
      break;
    }
  }
}
