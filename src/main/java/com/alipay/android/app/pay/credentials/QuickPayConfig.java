/*
 * Implements PayConfig by returning constant strings, so both values are the same on every call.
 */
package com.alipay.android.app.pay.credentials;

public final class QuickPayConfig implements PayConfig {
    @Override
    public final String getAppId() {
        return "YOUR_QUICK_PAY_APP_ID";
    }

    @Override
    public final String getPackageName() {
        return "com.alipay.quickpay";
    }
}
