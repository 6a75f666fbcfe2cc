package com.alipay.android.ipp.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IppInterface$Stub
  extends Binder
  implements IppInterface
{
  public IppInterface$Stub()
  {
    // Registering the descriptor lets queryLocalInterface in asInterface return this object to
    // callers in the same process.
    attachInterface(this, "com.alipay.android.ipp.binder.aidl.IppInterface");
  }
  
  public static IppInterface asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null) {
      return null;
    }
    // A local binder yields the object itself. Any other binder is wrapped in a proxy that parcels
    // each call.
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.alipay.android.ipp.binder.aidl.IppInterface");
    if ((localIInterface != null) && ((localIInterface instanceof IppInterface))) {
      return (IppInterface)localIInterface;
    }
    return new IppInterfaceProxy(paramIBinder);
  }
  
  @Override
  public IBinder asBinder()
  {
    return this;
  }
  
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    switch (paramInt1)
    {
    default: 
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // This is Binder's INTERFACE_TRANSACTION code, and the reply is the descriptor.
    case INTERFACE_TRANSACTION: 
      paramParcel2.writeString("com.alipay.android.ipp.binder.aidl.IppInterface");
      return true;
    case 1: 
      // A parcel written for a different descriptor is rejected here, before invoke runs.
      paramParcel1.enforceInterface("com.alipay.android.ipp.binder.aidl.IppInterface");
      invoke(paramParcel1.readString());
      // This is written only after invoke returns, so the remote caller waits as long as invoke
      // blocks.
      paramParcel2.writeNoException();
      return true;
    }
  }
}
