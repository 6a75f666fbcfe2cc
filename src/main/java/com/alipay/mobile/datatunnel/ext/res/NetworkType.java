/*
 * Network choices, which ResMeta parcels by name and reads back with valueOf.
 */
package com.alipay.mobile.datatunnel.ext.res;

public enum NetworkType {
    ALL,
    WIFI,
    MOBILE;
}
