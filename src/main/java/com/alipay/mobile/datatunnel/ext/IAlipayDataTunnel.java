/*
 * Binder interface exposing one boolean availability query, served by the stub.
 */
package com.alipay.mobile.datatunnel.ext;

import android.os.IInterface;

public interface IAlipayDataTunnel extends IInterface {
    public boolean isAvailable();
}
