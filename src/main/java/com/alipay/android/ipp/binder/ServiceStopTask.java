package com.alipay.android.ipp.binder;

final class ServiceStopTask
  implements Runnable
{
  private IppService service;
  
  private ServiceStopTask(IppService paramIppService)
  {
    this.service = paramIppService;
  }
  
  /**
   * The byte argument is ignored. It only selects this package-visible constructor.
   */
  ServiceStopTask(IppService paramIppService, byte paramByte)
  {
    this(paramIppService);
  }
  
  @Override
  public final void run()
  {
    this.service.stop();
  }
}
