package com.alipay.android.app.pay;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls a payment service exposes over Binder: readiness and version queries, payment by order
 * string or by URL, a plugin check, and registration of callbacks that launch activities in the
 * client.
 */
public interface IAlixPay extends IInterface
{
    public abstract boolean isReady() throws RemoteException;

    public abstract String getVersion() throws RemoteException;

    public abstract String pay(String orderInfo) throws RemoteException;

    public abstract String payUrl(String url) throws RemoteException;

    public abstract void registerCallback(IAlixPayCallback callback) throws RemoteException;

    public abstract void unregisterCallback(IAlixPayCallback callback) throws RemoteException;
    
    public abstract boolean isSupported(String pluginId) throws RemoteException;
}
