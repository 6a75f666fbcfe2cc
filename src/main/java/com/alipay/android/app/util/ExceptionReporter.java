/*
 * Acts only on Exception instances, by fetching the app context; any other object, including null,
 * is ignored.
 */
package com.alipay.android.app.util;

import global.AppContext;

public final class ExceptionReporter {
    public static void reportError(Object error) {
        if (error instanceof Exception) {
            AppContext.getInstance();
        }
    }
}
