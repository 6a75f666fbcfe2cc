package com.alipay.android.app.pay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IAlixPay$Stub extends Binder
    implements IAlixPay
{

    public IAlixPay$Stub()
    {
        attachInterface(this, "com.alipay.android.app.pay.IAlixPay");
    }

    /**
     * Returns the local object when the binder lives in this process, and otherwise wraps it in a
     * proxy. A null binder gives null.
     */
    public static IAlixPay asInterface(IBinder binder)
    {
        if(binder == null)
            return null;
        IInterface iinterface = binder.queryLocalInterface("com.alipay.android.app.pay.IAlixPay");
        if(iinterface != null && (iinterface instanceof IAlixPay))
            return (IAlixPay)iinterface;
        else
            return new AlixPayProxy(binder);
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        // Codes 1 to 7 must match the numbers AlixPayProxy sends for the same method.
        switch(i)
        {
        default:
            return super.onTransact(i, parcel, parcel1, j);

        // Binder's interface query code, answered with the descriptor only.
        case INTERFACE_TRANSACTION: 
            parcel1.writeString("com.alipay.android.app.pay.IAlixPay");
            return true;

        case 1: // '\001'
            // Rejects a parcel whose interface token differs from this descriptor.
            parcel.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            String s1 = pay(parcel.readString());
            // writeNoException must precede the result, because the proxy calls readException
            // before reading it.
            parcel1.writeNoException();
            parcel1.writeString(s1);
            return true;

        case 2: // '\002'
            parcel.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            String s = payUrl(parcel.readString());
            parcel1.writeNoException();
            parcel1.writeString(s);
            return true;

        case 3: // '\003'
            parcel.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            boolean flag1 = isReady();
            parcel1.writeNoException();
            int l = 0;
            if(flag1)
                l = 1;
            // Booleans travel as an int: 1 for true, 0 for false.
            parcel1.writeInt(l);
            return true;

        case 4: // '\004'
            parcel.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            String pluginId = parcel.readString();
            boolean isSupported = this.isSupported(pluginId);
            parcel1.writeNoException();
            int l1 = 0;
            if(isSupported)
                l1 = 1;
            parcel1.writeInt(l1);
            return true;

        case 5: // '\005'
            parcel.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            String s2 = getVersion();
            parcel1.writeNoException();
            parcel1.writeString(s2);
            return true;

        case 6: // '\006'
            parcel.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            registerCallback(IAlixPayCallback$Stub.asInterface(parcel.readStrongBinder()));
            parcel1.writeNoException();
            return true;

        case 7: // '\007'
            parcel.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            unregisterCallback(IAlixPayCallback$Stub.asInterface(parcel.readStrongBinder()));
            parcel1.writeNoException();
            return true;
        }
    }

    public IBinder asBinder()
    {
        return this;
    }
}
