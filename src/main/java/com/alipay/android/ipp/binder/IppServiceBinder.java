/*
 * Receives a JSON string over binder, logs its justHasBeenKilled field and passes that field to
 * the service through onKilledState, then parks the calling thread.
 */
package com.alipay.android.ipp.binder;

import com.alipay.android.ipp.binder.aidl.IppInterface$Stub;

import org.json.JSONException;
import org.json.JSONObject;

final class IppServiceBinder
  extends IppInterface$Stub
{
  private IppService service;
  
  IppServiceBinder(IppService service)
  {
    this.service = service;
  }
  
  @Override
  public final void invoke(String json)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(json);
      // Malformed JSON or a missing justHasBeenKilled key throws JSONException here, so
      // onKilledState is skipped and the stack trace is printed.
      this.service.log("invoke()justHasBeenKilled:" + jsonObject.getString("justHasBeenKilled"));
      this.service.onKilledState(jsonObject.getString("justHasBeenKilled"));
      // Keeps the calling binder thread blocked until it is interrupted
      for (;;)
      {
        Thread.sleep(Long.MAX_VALUE);
      }
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
