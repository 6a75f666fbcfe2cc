/*
 * Lists the request kinds that AsyncBeanRequest switches on to choose a ClientRequest subclass.
 */
package com.obnonia.commonlibs.net;

public enum HttpMethod {
    HttpGet,
    HttpPost,
    HttpDelete,
    HttpUpload
}
