/*
 * Delivers a failed request to its listener when posted to a handler, passing the raw response
 * text and request code with failure type -1.
 */
package obvinor.com.cn.net;

final class ErrorRunnable
  implements Runnable
{
  final NetRequestThread thread;
  private final ResponseListener callback;
  private final String responseText;
  private final int requestCode;

  ErrorRunnable(NetRequestThread thread, ResponseListener listener, String responseText, int requestCode)
  {
    this.thread = thread;
    this.callback = listener;
    this.responseText = responseText;
    this.requestCode = requestCode;
  }

  @Override
  public final void run()
  {
    this.callback.onFailure(this.responseText, this.requestCode, -1);
  }
}
