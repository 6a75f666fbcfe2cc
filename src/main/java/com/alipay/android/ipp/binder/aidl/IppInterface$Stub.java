/*
 * Server side of the binder interface. It registers itself under the interface descriptor, answers
 * the descriptor query, and turns transaction code 1 into a call to invoke with one string read
 * from the parcel.
 */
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
    attachInterface(this, "com.alipay.android.ipp.binder.aidl.IppInterface");
  }
  
  public static IppInterface asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    // Inside the same process, queryLocalInterface returns the stub itself, so calls go to it
    // directly; otherwise a proxy wraps the remote binder.
    IInterface localInterface = binder.queryLocalInterface("com.alipay.android.ipp.binder.aidl.IppInterface");
    if ((localInterface != null) && ((localInterface instanceof IppInterface))) {
      return (IppInterface)localInterface;
    }
    return new IppInterfaceProxy(binder);
  }
  
  @Override
  public IBinder asBinder()
  {
    return this;
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default: 
      return super.onTransact(code, data, reply, flags);
    case INTERFACE_TRANSACTION: 
      reply.writeString("com.alipay.android.ipp.binder.aidl.IppInterface");
      return true;
    case 1: 
      // enforceInterface rejects a parcel whose descriptor header does not match, before the
      // string argument is read.
      data.enforceInterface("com.alipay.android.ipp.binder.aidl.IppInterface");
      invoke(data.readString());
      reply.writeNoException();
      return true;
    }
  }
}
