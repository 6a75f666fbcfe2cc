/*
 * Posted to a handler once a request's network phase ends, telling the listener through onFinish.
 */
package obvinor.com.cn.net;

final class FinishCallbackRunnable
  implements Runnable
{
  final NetRequestThread thread;
  private final ResponseListener callback;

  FinishCallbackRunnable(NetRequestThread thread, ResponseListener listener)
  {
    this.thread = thread;
    this.callback = listener;
  }

  @Override
  public final void run()
  {
    this.callback.onFinish();
  }
}
