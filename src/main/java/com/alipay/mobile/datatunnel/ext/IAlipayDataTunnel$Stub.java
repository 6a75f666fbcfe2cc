/*
 * Server side of the data-tunnel Binder interface: onTransact routes by transaction code and
 * answers the single call with the subclass's isAvailable result.
 */
package com.alipay.mobile.datatunnel.ext;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IAlipayDataTunnel$Stub
	extends Binder
	implements IAlipayDataTunnel
{
	public IAlipayDataTunnel$Stub()
	{

	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException
	{
		boolean _result;
		switch (code)
		{
			case INTERFACE_TRANSACTION:
				reply.writeString("com.alipay.mobile.datatunnel.ext.IAlipayDataTunnel");
				_result = true;
				break;
			case FIRST_CALL_TRANSACTION:
				// The caller's interface token comes before the arguments, so it is checked before
				// the optional Bundle flag is read.
				data.enforceInterface("com.alipay.mobile.datatunnel.ext.IAlipayDataTunnel");
				// the optional Bundle argument is read but not used
				if ((0 != data.readInt()))
				{
					Bundle.CREATOR.createFromParcel(data);
				}
				boolean _result1 = isAvailable();
				reply.writeNoException();
				// The boolean goes back as an int, 1 for true and 0 for false.
				reply.writeInt(((_result1) ? (1) : (0)));
				_result = true;
				break;
			default:
				_result = super.onTransact(code, data, reply, flags);
		}
		return _result;
	}

	{
		// Lets queryLocalInterface return this object for the descriptor.
		this.attachInterface(this, "com.alipay.mobile.datatunnel.ext.IAlipayDataTunnel");
	}
}
