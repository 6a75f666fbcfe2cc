/*
 * Returns a string's hashCode, or 0 for null or empty input instead of throwing.
 */
package com.alipay.android.app.util;

import android.text.TextUtils;

public final class HashUtil {
    public static synchronized int safeHash(String str) {
        int retHash = 0;
        if (!TextUtils.isEmpty(str)) {
            retHash = str.hashCode();
        }
        return retHash;
    }
}
