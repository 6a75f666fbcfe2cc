/*
 * Runnable that stops the service it was built with; the byte constructor argument is ignored.
 */
package com.alipay.android.ipp.binder;

final class ServiceStopTask
  implements Runnable
{
  private IppService service;
  
  private ServiceStopTask(IppService service)
  {
    this.service = service;
  }
  
  ServiceStopTask(IppService service, byte ignored)
  {
    this(service);
  }
  
  @Override
  public final void run()
  {
    this.service.stop();
  }
}
