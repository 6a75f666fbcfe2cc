/*
 * Hands the bound payment service to the owning PayTask. On connection it stores the interface and
 * wakes the thread waiting on the task's lock; on disconnection it clears the interface.
 */
package com.alipay.android.app.pay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import global.AppContext;

final class PayServiceConnection
    implements ServiceConnection
{
    final PayTask owner;

    PayServiceConnection(PayTask payTask)
    {
    	owner = payTask;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        // Assigning and notifying under the lock pairs with PayTask's check-then-wait, so the
        // waiting thread cannot miss the wakeup.
        synchronized (owner.lock)
        {
        	owner.service = IAlixPay$Stub.asInterface(binder);
        	AppContext.log();
        	owner.lock.notify();
        }
    }

    public final void onServiceDisconnected(ComponentName name)
    {
    	owner.service = null;
    }
}
