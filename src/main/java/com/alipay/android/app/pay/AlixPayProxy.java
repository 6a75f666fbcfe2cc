package com.alipay.android.app.pay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IAlixPay. It marshals each call into a parcel and sends it through the remote
 * binder.
 */
final class AlixPayProxy
    implements IAlixPay
{

    private IBinder binder;

    AlixPayProxy(IBinder binder1)
    {
        binder = binder1;
    }

    public final IBinder asBinder()
    {
        return binder;
    }

    /**
     * Each method's transaction code must equal its case in IAlixPay$Stub.onTransact: pay 1,
     * payUrl 2, isReady 3, isSupported 4, getVersion 5, registerCallback 6, unregisterCallback 7.
     */
    public final String pay(String orderInfo) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            // The token must come first, because the stub checks it with enforceInterface before
            // reading arguments.
            parcel.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            parcel.writeString(orderInfo);
            // Flags 0 makes the call synchronous, so the reply parcel is filled when transact
            // returns.
            binder.transact(1, parcel, parcel1, 0);
            // Rethrows an exception raised by the service before the reply's string is read.
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            // Both parcels go back to the pool even when the call throws.
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public final String payUrl(String url) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            parcel.writeString(url);
            binder.transact(2, parcel, parcel1, 0);
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public final boolean isReady() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        boolean flag;
        try
        {
            parcel.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            binder.transact(3, parcel, parcel1, 0);
            parcel1.readException();
            flag = false;
            // Any nonzero int reads as true.
            if(parcel1.readInt() != 0)
                flag = true;
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    public final String getVersion() throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            binder.transact(5, parcel, parcel1, 0);
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public final void registerCallback(IAlixPayCallback iappcallback) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            IBinder ibinder;
            // A null callback is sent as a null binder.
            if(iappcallback != null)
                ibinder = iappcallback.asBinder();
            else
                ibinder = null;
            parcel.writeStrongBinder(ibinder);
            binder.transact(6, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    public final void unregisterCallback(IAlixPayCallback iappcallback) throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            IBinder ibinder;
            if(iappcallback != null)
                ibinder = iappcallback.asBinder();
            else
                ibinder = null;
            parcel.writeStrongBinder(ibinder);
            binder.transact(7, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

	public final boolean isSupported(String id) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        boolean flag;
        try
        {
            parcel.writeInterfaceToken("com.alipay.android.app.pay.IAlixPay");
            parcel.writeString(id);
            binder.transact(4, parcel, parcel1, 0);
            parcel1.readException();
            flag = false;
            if(parcel1.readInt() != 0)
                flag = true;
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
	}

}
