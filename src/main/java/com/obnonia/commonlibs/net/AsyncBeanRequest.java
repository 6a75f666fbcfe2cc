/*
 * Wraps an HTTP request whose JSON reply is turned into a T. The constructor picks a ClientRequest
 * (GET, form POST or multipart upload) from the HttpMethod and stores either a Class or a Type for
 * parsing. Setters forward the URI, query map, headers, timeouts and encoding to that
 * ClientRequest, and getHttpRequestBase turns it into a request when the task runs. After a 200
 * reply, doParseInBackground parses the body with JSONParser and hands the object to
 * onDataArrival, which records it through setParseResult.
 */
package com.obnonia.commonlibs.net;

import android.text.TextUtils;

import com.obnonia.commonlibs.utils.CommonLog;

import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.cookie.Cookie;

/**
 * 一个请求响应
 *
 * @param <T>
 */
public abstract class AsyncBeanRequest<T> extends AsyncHttpTask {
    /**
     * Set only by the Class constructors; when it is null, doParseInBackground parses with mType
     * instead.
     */
    private Class<T> mClass = null;
    private Type mType = null;
    private T mObject = null;
    /**
     * Package-visible so AsyncUpload can cast it to ClientUploadFile and attach the file after the
     * super constructor has created it.
     */
    ClientRequest mRequest = null;

    /**
     * * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param httpMethod
     * @param uri
     * @param params
     * @param clzz       反序列化的类。
     */
    public AsyncBeanRequest(HttpMethod httpMethod, String uri, Map<String, String> params, Class<T> clzz) {
        switch (httpMethod) {
            case HttpGet:
                mRequest = new ClientHttpGet();
                break;
            case HttpPost:
                mRequest = new ClientHttpPost();
                break;
            case HttpUpload:
                mRequest = new ClientUploadFile();
            default:
                break;
        }
        mClass = clzz;
        mRequest.setUri(uri);
        mRequest.setQuery(params);
    }

    public AsyncBeanRequest(HttpMethod httpMethod, String uri, Map<String, String> params, Type clzz) {
        switch (httpMethod) {
            case HttpGet:
                mRequest = new ClientHttpGet();
                break;
            case HttpPost:
                mRequest = new ClientHttpPost();
                break;
            case HttpUpload:
                mRequest = new ClientUploadFile();
            default:
                break;
        }
        mRequest.setUri(uri);
        mRequest.setQuery(params);
        mType = clzz;
    }

    /**
     * 获取cookie调用
     */
    @Override
    public void onGetCookies(CookieStore cookies) {
    }

    /**
     * 构建一个新的http请求任务， 可以通过execute()来执行。
     *
     * @param httpMethod
     * @param uri
     * @param clazz      反序列化的类。
     */
    public AsyncBeanRequest(HttpMethod httpMethod, String uri, Class<T> clazz) {
this(httpMethod, uri, null, clazz);
}

    public AsyncBeanRequest(HttpMethod httpMethod, String uri, Type clazz) {
this(httpMethod, uri, null, clazz);
}

    @Override
    protected void doParseInBackground(String data) {
        CommonLog.v("json:" + data);
        JSONParser parser = JSONParser.getInstance();
        // An empty or null body counts as a parse failure: the status becomes SC_JSON_ERROR (11)
        // with a null result.
        if (TextUtils.isEmpty(data)) {
            setParseResult(RequestStatus.SC_JSON_ERROR, null);
        } else if (mClass == String.class) {
            onDataArrival((T) data);
        } else {
            try {
                // The Type constructors leave mClass null, so this branch picks the Type-based
                // parser overload.
                if (mClass == null) {
                    mObject = parser.parser(data, mType);
                } else {
                    mObject = parser.parser(mClass, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the result holds the raw text under SC_JSON_ERROR, and
                // onDataArrival is skipped.
                setParseResult(RequestStatus.SC_JSON_ERROR, data);
                return;
            }
            onDataArrival(mObject);
        }
    }

    @Override
    protected HttpRequestBase getHttpRequestBase() {
        // Called from AsyncHttpTask.doInBackground. Each call builds a fresh request from the
        // ClientRequest's current settings, so setters called before execute take effect.
        return mRequest.creatHttpRequest();
    }

    /**
     * 响应的json数据转化为对象后回调.子类也可重写这里。但是需要调用setParseResult跳到onPostExcute
     *
     * @param object
     */
    protected void onDataArrival(T object) {
        // An override must still end in a setParseResult call; otherwise the Result keeps the 200
        // code and the raw body string stored by doInBackground.
        setParseResult(HttpStatus.SC_OK, object);
    }

    /**
     * 增加http header
     *
     * @param name
     * @param value
     */
    public void addHttpHeader(String name, String value) {
        mRequest.addHttpHeader(name, value);
    }

    public void setParams(Map<String, String> params) {
        mRequest.setQuery(params);
    }

    /**
     * 设置当前添加cookie
     *
     * @param cookie
     */
    @Override
    public void addCookie(Cookie cookie) {
        super.addCookie(cookie);
    }

    /**
     * 清除cookie
     */
    public void clearCookies() {
        clearCookie();
    }

    /**
     * 设置cookie
     *
     * @param cookieStore
     */
    @Override
    public void setCookieStore(CookieStore cookieStore) {
        super.setCookieStore(cookieStore);
    }

    public void setUri(String url) {
        mRequest.setUri(url);
    }

    /**
     * 设置连接超时
     *
     * @param connTimeout 毫秒
     */
    public void setConnTimeout(int connTimeout) {
        // Defaults to 10000 when this setter is never called.
        mRequest.setConnTimeout(connTimeout);
    }

    /**
     * 设置socket超时
     */
    public void setSoTimeout(int soTimeout) {
        mRequest.setSoTimeout(soTimeout);
    }

    /**
     * 设置post编码
     *
     * @param encoding 请求编码。默认UTF-8
     */
    public void setEncoding(String encoding) {
        mRequest.setRequestEncoding(encoding);
    }
}
