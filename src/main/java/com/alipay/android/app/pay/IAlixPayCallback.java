package com.alipay.android.app.pay;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback through which a remote service asks the client to start an activity by package and
 * class name.
 */
public interface IAlixPayCallback extends IInterface
{
    public abstract void startActivity(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException;
}
