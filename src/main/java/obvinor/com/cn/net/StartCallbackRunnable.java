/*
 * Posted to a handler before a request is sent, so the listener can show loading through
 * showLoading.
 */
package obvinor.com.cn.net;

final class StartCallbackRunnable
  implements Runnable
{
  final NetRequestThread thread;
  private final ResponseListener callback;

  StartCallbackRunnable(NetRequestThread thread, ResponseListener listener)
  {
    this.thread = thread;
    this.callback = listener;
  }

  @Override
  public final void run()
  {
    this.callback.showLoading();
  }
}
