package com.alipay.android.ipp.binder;

import com.alipay.android.ipp.binder.aidl.IppInterface$Stub;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binder given to IppService clients. Each invoke call carries a JSON string, and its
 * "justHasBeenKilled" value is passed to the service twice.
 */
final class IppServiceBinder
  extends IppInterface$Stub
{
  private IppService service;
  
  IppServiceBinder(IppService paramIppService)
  {
    this.service = paramIppService;
  }
  
  @Override
  public final void invoke(String paramString)
  {
    try
    {
      // Malformed JSON or a missing "justHasBeenKilled" key throws JSONException. That is only
      // logged, and the call returns without blocking.
      JSONObject localJSONObject = new JSONObject(paramString);
      this.service.log("invoke()justHasBeenKilled:" + localJSONObject.getString("justHasBeenKilled"));
      this.service.onKilledState(localJSONObject.getString("justHasBeenKilled"));
      // Keeps the calling binder thread blocked until it is interrupted
      for (;;)
      {
        Thread.sleep(Long.MAX_VALUE);
      }
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
