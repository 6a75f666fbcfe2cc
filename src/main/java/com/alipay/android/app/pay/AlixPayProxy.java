/*
 * Turns each IAlixPay call into a Binder transaction on the remote object. Every method writes the
 * interface token, then its arguments, and sends a numbered synchronous transaction. It then
 * rethrows any exception the remote side reported and reads the reply. The codes and argument
 * order must match the switch in IAlixPay$Stub.onTransact: pay 1, payUrl 2, isReady 3, isSupported
 * 4, getVersion 5, registerCallback 6, unregisterCallback 7.
 */
package com.alipay.android.app.pay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class AlixPayProxy
    implements IAlixPay
{

    /**
     * Remote object that carries every transaction; asBinder returns it unchanged.
     */
    private IBinder binder;

    AlixPayProxy(IBinder remote)
    {
        binder = remote;
    }

    public final IBinder asBinder()
    {
        return binder;
    }

    public final String pay(String orderInfo) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            // The token lets the receiving stub's enforceInterface reject parcels meant for
            // another interface.
            data.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            data.writeString(orderInfo);
            // Flags 0 makes the call synchronous, so this thread blocks until the remote side has
            // filled the reply.
            binder.transact(1, data, reply, 0);
            // Must come before reading the result, so that an exception thrown remotely is
            // rethrown here instead of a value being read from an error reply.
            reply.readException();
            return reply.readString();
        }
        finally
        {
            // Both parcels come from a pool and go back to it here, whether the call returns or
            // throws.
            reply.recycle();
            data.recycle();
        }
    }

    public final String payUrl(String url) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            data.writeString(url);
            binder.transact(2, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean isReady() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try
        {
            data.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            binder.transact(3, data, reply, 0);
            reply.readException();
            // The boolean travels as an int, and any nonzero value means true; the stub writes 1
            // for true and 0 for false.
            result = false;
            if(reply.readInt() != 0)
                result = true;
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    public final String getVersion() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            binder.transact(5, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public final void registerCallback(IAlixPayCallback callback) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            IBinder callbackBinder;
            // A null callback is sent as a null binder, which the stub's asInterface turns back
            // into null.
            if(callback != null)
                callbackBinder = callback.asBinder();
            else
                callbackBinder = null;
            // A strong binder gives the remote side a live reference through which it can call
            // back into this process.
            data.writeStrongBinder(callbackBinder);
            binder.transact(6, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public final void unregisterCallback(IAlixPayCallback callback) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            IBinder callbackBinder;
            if(callback != null)
                callbackBinder = callback.asBinder();
            else
                callbackBinder = null;
            data.writeStrongBinder(callbackBinder);
            // Uses the same binder encoding as registerCallback, under code 7.
            binder.transact(7, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

	public final boolean isSupported(String id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result;
        try
        {
            data.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            data.writeString(id);
            // Code 4 carries the id string, and like isReady it gets its answer back as an int.
            binder.transact(4, data, reply, 0);
            reply.readException();
            result = false;
            if(reply.readInt() != 0)
                result = true;
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
	}

}
