/*
 * Binder interface with a single invoke call that takes a JSON string.
 */
package com.alipay.android.ipp.binder.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IppInterface
  extends IInterface
{
  public abstract void invoke(String json)
    throws RemoteException;
}
