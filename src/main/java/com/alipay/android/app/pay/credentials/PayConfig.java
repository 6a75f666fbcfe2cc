/*
 * Contract for supplying an app id and package name pair.
 */
package com.alipay.android.app.pay.credentials;

public interface PayConfig {
    public String getAppId();

    public String getPackageName();
}
