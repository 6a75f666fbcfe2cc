/*
 * Storage choices; ResMeta parcels both of its locations by constant name.
 */
package com.alipay.mobile.datatunnel.ext.res;

public enum StorageLocation {
    EXTERNAL,
    EXTERNAL_ELSE_INTERNAL,
    INTERNAL;
}
