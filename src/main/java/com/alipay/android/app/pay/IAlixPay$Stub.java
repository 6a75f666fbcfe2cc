/*
 * Server-side base for IAlixPay: a subclass implements the methods, and this class decodes
 * incoming transactions into calls on them and writes the results back. asInterface is the
 * client's entry point. It returns the local object directly when the binder lives in the same
 * process, and otherwise wraps the binder in AlixPayProxy. The codes and parcel layout mirror
 * AlixPayProxy.
 */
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
        // Registering the descriptor lets queryLocalInterface find this object when a binder from
        // this process reaches asInterface.
        attachInterface(this, "com.alipay.android.app.pay.IAlixPay");
    }

    public static IAlixPay asInterface(IBinder binder)
    {
        if(binder == null)
            return null;
        IInterface localInterface = binder.queryLocalInterface("com.alipay.android.app.pay.IAlixPay");
        // A same-process object is used directly so calls skip marshalling; a remote binder gets a
        // proxy.
        if(localInterface != null && (localInterface instanceof IAlixPay))
            return (IAlixPay)localInterface;
        else
            return new AlixPayProxy(binder);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        switch(code)
        {
        default:
            // Codes not listed here are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);

        case INTERFACE_TRANSACTION: 
            // Answering with the descriptor lets a caller check which interface this binder
            // serves.
            reply.writeString("com.alipay.android.app.pay.IAlixPay");
            return true;

        case 1: // '\001'
            // Throws SecurityException when the caller's token does not match the descriptor.
            data.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            String payResult = pay(data.readString());
            // The no-exception marker goes before the result because the proxy calls readException
            // before it reads the value.
            reply.writeNoException();
            reply.writeString(payResult);
            return true;

        case 2: // '\002'
            data.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            String urlResult = payUrl(data.readString());
            reply.writeNoException();
            reply.writeString(urlResult);
            return true;

        case 3: // '\003'
            data.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            boolean ready = isReady();
            reply.writeNoException();
            // Booleans are written as 1 or 0, and the proxy reads any nonzero value as true.
            int readyValue = 0;
            if(ready)
                readyValue = 1;
            reply.writeInt(readyValue);
            return true;

        case 4: // '\004'
            data.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            String pluginId = data.readString();
            boolean isSupported = this.isSupported(pluginId);
            reply.writeNoException();
            int supportedValue = 0;
            if(isSupported)
                supportedValue = 1;
            reply.writeInt(supportedValue);
            return true;

        case 5: // '\005'
            data.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            String version = getVersion();
            reply.writeNoException();
            reply.writeString(version);
            return true;

        case 6: // '\006'
            data.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            // The incoming binder becomes a callback again, either local or proxied, before it is
            // registered; a null binder yields null.
            registerCallback(IAlixPayCallback$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;

        case 7: // '\007'
            data.enforceInterface("com.alipay.android.app.pay.IAlixPay");
            unregisterCallback(IAlixPayCallback$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
    }

    public IBinder asBinder()
    {
        return this;
    }
}
