/*
 * Download lifecycle states; ResMeta starts at NEW and parcels them by name.
 */
package com.alipay.mobile.datatunnel.ext.res;

public enum DownloadState {
    NEW,
    DOWNLOADING,
    DOWNLOADED,
    COMPLETE;

}
