package com.alipay.android.app.pay;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IAlixPayCallback$Stub extends Binder
    implements IAlixPayCallback
{

    public IAlixPayCallback$Stub()
    {
        attachInterface(this, "com.alipay.android.app.pay.IAlixPayCallback");
    }

    public static IAlixPayCallback asInterface(IBinder binder)
    {
        if(binder == null)
            return null;
        IInterface iinterface = binder.queryLocalInterface("com.alipay.android.app.pay.IAlixPayCallback");
        if(iinterface != null && (iinterface instanceof IAlixPayCallback))
            return (IAlixPayCallback)iinterface;
        else
            return new AlixPayCallbackProxy(binder);
    }

    /**
     * Fields are read in the order the caller writes them: package, class, pid, then an optional
     * bundle.
     */
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        switch(i)
        {
        default:
            return super.onTransact(i, parcel, parcel1, j);

        // Binder's interface query code, answered with the descriptor only.
        case INTERFACE_TRANSACTION: 
            parcel1.writeString("com.alipay.android.app.pay.IAlixPayCallback");
            return true;

        case 1: // '\001'
            parcel.enforceInterface("com.alipay.android.app.pay.IAlixPayCallback");
            String s = parcel.readString();
            String s1 = parcel.readString();
            int l = parcel.readInt();
            Object obj = null;
            // A nonzero int marks that a Bundle follows. Zero passes null on.
            if(0 != parcel.readInt())
                obj = (Bundle)Bundle.CREATOR.createFromParcel(parcel);
            startActivity(s, s1, l, ((Bundle) (obj)));
            parcel1.writeNoException();
            return true;
        }
    }
}
