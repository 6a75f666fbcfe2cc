/*
 * PayConfig implementation returning its own constant app id and package name; nothing is read at
 * runtime.
 */
package com.alipay.android.app.pay.credentials;

public final class TaobaoPayConfig implements PayConfig {
    @Override
    public final String getAppId() {
        return "YOUR_TAOBAO_PAY_APP_ID";
    }

    @Override
    public final String getPackageName() {
        return "com.alipay.taobaopay";
    }
}
