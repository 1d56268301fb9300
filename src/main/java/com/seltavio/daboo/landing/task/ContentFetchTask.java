/*
 * Fetches content through ApiClient.fetchContent on a background thread, then reports the result
 * to the given handler on the main thread as a message.
 */
package com.seltavio.daboo.landing.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.seltavio.daboo.landing.callback2.ApiClient;
import com.seltavio.daboo.landing.common.GlobalContext;

public class ContentFetchTask extends AsyncTask<String, Integer, String>
{
  private Handler handler;
  private GlobalContext mContext;

  public ContentFetchTask(Handler paramHandler, GlobalContext paramGlobalContext)
  {
    this.handler = paramHandler;
    this.mContext = paramGlobalContext;
  }

  protected String doInBackground(String[] paramArrayOfString)
  {
    return ApiClient.fetchContent(this.mContext);
  }

  protected void onPostExecute(String paramString)
  {
    super.onPostExecute(paramString);
    // "false" sends what 0 with an empty string. "0" sends what 0 with args 1 and 1 and the string
    // "0". Anything else, including null, sends what 1 with the result.
    if ("false".equals(paramString))
      this.handler.obtainMessage(0, "").sendToTarget();
    else if (String.valueOf(0).equals(paramString))
      this.handler.obtainMessage(0, 1, 1, paramString).sendToTarget();
    else
      this.handler.obtainMessage(1, 1, 1, paramString).sendToTarget();
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  protected void onProgressUpdate(Integer[] paramArrayOfInteger)
  {
    super.onProgressUpdate(paramArrayOfInteger);
  }
}
