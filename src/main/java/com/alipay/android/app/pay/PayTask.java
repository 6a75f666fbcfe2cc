/*
 * Runs one payment in the background. doInBackground binds MspService and waits for
 * PayServiceConnection to supply the service. It then registers the activity-launch callback,
 * sends the order as a URL or an order string, and unregisters and unbinds. onPostExecute runs on
 * the UI thread and reports the parsed result to the listener as success or failure.
 */
package com.alipay.android.app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.android.app.MspService;
import com.alipay.android.app.util.ExceptionReporter;
import global.AppContext;

public final class PayTask extends AsyncTask<String, Integer, PayResult>
{
    /**
     * Supplies the application context for binding, and is used by ActivityLaunchCallback to start
     * activities.
     */
    Activity activity;
    private boolean started;
    /**
     * Monitor shared with PayServiceConnection; the background thread waits on it until the binder
     * arrives.
     */
    Object lock;
    private IAlixPayCallback callback;
    private ServiceConnection connection;
    /**
     * Set and cleared by PayServiceConnection, and read by the background thread after it wakes.
     */
    IAlixPay service;
    private PayListener listener;

    public PayTask(Activity activity, PayListener listener)
    {
        this.started = false;
        this.lock = new Object();
        this.callback = new ActivityLaunchCallback(this);
        this.connection = new PayServiceConnection(this);
        this.service = null;
        this.activity = activity;
        this.listener = listener;
    }

    private PayResult doPay(String... orderInfos)
    {
        PayResult payResult = null;
        String result = null;
        String orderInfo = orderInfos[0];
        // Only the first call on a task does the payment; any later call returns null.
        if (!started)
        {
            started = true;
            Context applicationContext = activity.getApplicationContext();
            if (service == null)
                applicationContext.bindService(new Intent(applicationContext, MspService.class), connection, Context.BIND_AUTO_CREATE);
            try
            {
                // wait until the service connection delivers the binder
                synchronized (lock)
                {
                    // Checking under the lock means that a connection completed before this point
                    // is seen without waiting.
                    if (service == null)
                        lock.wait();
                }
                if (callback != null)
                    service.registerCallback(callback);
                // An order string beginning with "http" is sent as a URL through payUrl; anything
                // else goes through pay.
                if(orderInfo.startsWith("http")) {
                	result = service.payUrl(orderInfo);
                } else {
                	result = service.pay(orderInfo);
                }
                AppContext.log();
                if (callback != null)
                    service.unregisterCallback(callback);
            }
            catch (Exception ex)
            {
                // A remote failure or an interrupted wait is reported and leaves result null, and
                // the finally block still unbinds.
                ExceptionReporter.reportError(ex);
            }
            finally
            {
                applicationContext.unbindService(connection);
            }
            // Built even when result stayed null after a failure.
            payResult = new PayResult(result);
        }
        return payResult;
    }

    protected final PayResult doInBackground(String[] params)
    {
        return doPay(params);
    }

    protected final void onPostExecute(PayResult result)
    {
        super.onPostExecute(result);
        if (listener != null)
        {
        	// Only status "9000" counts as success. Any other status goes to onPayFailure, which
        	// uses "6001" as the status when there is no result.
        	if(result != null && TextUtils.equals(result.resultStatus, "9000")) {
        		listener.onPaySuccess(result.resultStatus, result.result, result.memo);
        	} else {
        		listener.onPayFailure(result == null ? "6001" : result.resultStatus, result.result, result.memo);
        	}
        }
    }
}
