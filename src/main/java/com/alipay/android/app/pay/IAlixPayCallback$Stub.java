/*
 * Server-side base for IAlixPayCallback, with the same structure as IAlixPay$Stub but a single
 * startActivity call. asInterface returns a same-process callback as it is and otherwise wraps the
 * binder in AlixPayCallbackProxy. Transaction 1 carries the package name, class name and calling
 * pid, then an int flag that says whether a Bundle follows.
 */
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
        IInterface localInterface = binder.queryLocalInterface("com.alipay.android.app.pay.IAlixPayCallback");
        if(localInterface != null && (localInterface instanceof IAlixPayCallback))
            return (IAlixPayCallback)localInterface;
        else
            return new AlixPayCallbackProxy(binder);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        switch(code)
        {
        default:
            return super.onTransact(code, data, reply, flags);

        case INTERFACE_TRANSACTION: 
            reply.writeString("com.alipay.android.app.pay.IAlixPayCallback");
            return true;

        case 1: // '\001'
            data.enforceInterface("com.alipay.android.app.pay.IAlixPayCallback");
            String packageName = data.readString();
            String className = data.readString();
            int callingPid = data.readInt();
            Object bundle = null;
            // A zero flag means the sender wrote no bundle, so null is passed on; otherwise the
            // bundle is read from the same parcel right after the flag.
            if(0 != data.readInt())
                bundle = Bundle.CREATOR.createFromParcel(data);
            startActivity(packageName, className, callingPid, ((Bundle) (bundle)));
            // The reply carries only the no-exception marker, because startActivity returns
            // nothing.
            reply.writeNoException();
            return true;
        }
    }
}
