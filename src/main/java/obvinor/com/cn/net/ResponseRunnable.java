/*
 * Turns a parsed response into exactly one listener call on the handler's thread, picking success
 * or a failure type from the BaseInfo status.
 */
package obvinor.com.cn.net;

import obvinor.com.cn.protocol.clazz.BaseInfo;

final class ResponseRunnable
  implements Runnable
{
  final NetRequestThread thread;
  private final Object result;
  private final ResponseListener callback;
  private final int requestCode;
  private final String responseText;

  ResponseRunnable(NetRequestThread thread, Object result, ResponseListener listener, int requestCode, String responseText)
  {
    this.thread = thread;
    this.callback = listener;
    this.result = result;
    this.requestCode = requestCode;
    this.responseText = responseText;
  }

  @Override
  public final void run()
  {
    // The parsed object must be a BaseInfo or null, and null means the JSON did not parse; that
    // case fails with type -2.
    BaseInfo baseInfo = (BaseInfo)this.result;
    if (baseInfo == null) {
      this.callback.onFailure(this.responseText, this.requestCode, -2);
      return;
    }
    else switch(baseInfo.status) {
    case 1:
          this.callback.onSuccess(this.result, this.requestCode);
      return;
    case 0:
        this.callback.onFailure(this.responseText,
            this.requestCode, 0);
        return;
    case 10000:
        this.callback.onFailure(this.responseText,
            this.requestCode, 10000);
        return;
    }
    this.callback.onFailure(this.responseText,
        this.requestCode, -2);
    
  }
}
