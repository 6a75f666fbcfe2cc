/*
 * Holds the settings of one HTTP request (URI, query map, headers, timeouts and request encoding)
 * and turns them into an Apache HttpRequestBase on demand. creatHttpRequest gets the concrete
 * request from the subclass through getRequest, applies socket and connect timeouts, adds the
 * headers, and then lets the subclass attach a body through addEntity. Setters only store values,
 * so they affect only requests built after they are called.
 */
package com.obnonia.commonlibs.net;

import com.obnonia.commonlibs.utils.CommonLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * http请求的请求体基类。
 */
public abstract class ClientRequest {
    protected String TAG = getClass().getSimpleName();

    protected String mUri;
    protected Map<String, String> mParams;
    /**
     * Both timeouts are in milliseconds and default to 10000; they are applied to each request's
     * own params, not to the shared client.
     */
    private int mconnTimeout = 10000;
    private int mTimeout = 10000;
    private Map<String, String> mHttpHeaders = new HashMap<String, String>();
    private String mEncording = HTTP.UTF_8;

    /**
     * 添加新的httpheader
     *
     * @param name  请求头参数名称。
     * @param value 请求头参数值。
     */
    public void addHttpHeader(String name, String value) {
        mHttpHeaders.put(name, value);
    }

    /**
     * 设置当前请求的参数
     */
    public void setQuery(Map<String, String> params) {
        // The map is kept by reference, so later changes to it show up in requests built after
        // those changes.
        mParams = params;
    }

    /**
     * 设置当前请求的uri
     *
     * @param uri 请求uri
     */
    public void setUri(String uri) {
        mUri = uri;
    }

    /**
     * 设置连接超时
     *
     * @param connTimeout
     */
    public void setConnTimeout(int connTimeout) {
        this.mconnTimeout = connTimeout;
    }

    /**
     * 设置socket超时
     *
     * @param soTimeout
     */
    public void setSoTimeout(int soTimeout) {
        mTimeout = soTimeout;
    }

    /**
     * 设置字符编码方式，默认情况utf-8。
     *
     * @param encoding 设置请求编码
     */
    public void setRequestEncoding(String encoding) {
        mEncording = encoding;
    }

    protected String getEncoding() {
        return mEncording;
    }

    /**
     * 序列化当前请求体信息
     *
     * @return
     */
    public HttpRequestBase creatHttpRequest() {
        // Every call builds a new request object, always in the same order: request, then
        // timeouts, then headers, then entity.
        HttpRequestBase request = getRequest(mUri);

        HttpParams params = request.getParams();
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, mTimeout);
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, mconnTimeout);
        setHttpHeaders(request);
        addEntity(request);
        return request;
    }

    protected void setHttpHeaders(HttpRequestBase request) {
        Set<Map.Entry<String, String>> entrySet = mHttpHeaders.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            request.addHeader(entry.getKey(), entry.getValue());
        }
        // Added after the custom headers with addHeader, so a custom Accept-Encoding header
        // produces two such headers instead of being replaced.
        request.addHeader("Accept-Encoding", "gzip, deflate");
        if (mHttpHeaders != null) {
            CommonLog.d(TAG, mHttpHeaders.toString());
        }
    }

    /**
     * 创建当前请求实体
     */
    protected abstract void addEntity(HttpRequestBase request);

    /**
     * 获取当前请求实体
     */
    protected abstract HttpRequestBase getRequest(String uri);
}
