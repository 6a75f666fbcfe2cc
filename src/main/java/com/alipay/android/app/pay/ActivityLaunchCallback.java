/*
 * Launches an activity named by the payment service through the owning PayTask's activity, after
 * adding the caller's process id to the extras. PayTask registers it with the service before a
 * payment and unregisters it afterwards.
 */
package com.alipay.android.app.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.alipay.android.app.util.ExceptionReporter;
import global.AppContext;

final class ActivityLaunchCallback
    implements IAlixPayCallback
{
    final PayTask owner;

    ActivityLaunchCallback(PayTask payTask)
    {
    	owner = payTask;
    }

    public final void startActivity(String packageName, String className, int callingPid, Bundle extras)
    {
    	String sb = "startActivity, className = " + className + ", callingPid = " + callingPid;
    	AppContext.log();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        // A missing bundle is replaced so the calling pid can still be attached.
        if (extras == null)
            extras = new Bundle();
        
        try
        {
            extras.putInt("CallingPid", callingPid);
            intent.putExtras(extras);
        }
        catch (Exception ex)
        {
            // A failure while filling the extras is reported, and the launch still goes ahead.
            ExceptionReporter.reportError(ex);
        }
        intent.setClassName(packageName, className);
        // Nothing is launched when the owning task holds no activity.
        if (owner.activity != null)
            owner.activity.startActivity(intent);
    }

    public final IBinder asBinder()
    {
        return null;
    }
}
