/*
 * Produces a bare HttpGet for ClientRequest.creatHttpRequest; the base adds timeouts and headers,
 * and addEntity adds nothing, so only the URI and headers are sent.
 */
package com.obnonia.commonlibs.net;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 封装一个httpGet请求，可添加相应的请求参数，请求头进行初始化后使用 可通过creatHttpRequest方法获取组装好的HttpGet
 */
public class ClientHttpGet extends ClientRequest {

    @Override
    protected HttpRequestBase getRequest(String uri) {
        return new HttpGet(uri);
    }

    @Override
    protected void addEntity(HttpRequestBase request) {

    }
}
