/*
 * Runs an HTTP request off the main thread and leaves a Result of status code and payload for the
 * HttpTask base. doInBackground gets the request from getHttpRequestBase and sends it through one
 * DefaultHttpClient shared by every task. It reads the body only on status 200, then calls
 * doParseInBackground, whose setParseResult may replace both the code and the payload. Timeouts
 * and other failures become RequestStatus codes instead of being thrown, and cookies held by a
 * task are pushed into the shared client before each send.
 */
package com.obnonia.commonlibs.net;

import com.obnonia.commonlibs.utils.CommonLog;
import com.obnonia.commonlibs.utils.DummyUtil;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * http请求工具类。异步加载并解析。
 */
abstract class AsyncHttpTask extends HttpTask<Object, Integer, AsyncHttpTask.Result> {

    /**
     * code holds an HTTP status or a RequestStatus value; result holds the body string, a parsed
     * object, or the raw body after a parse error.
     */
    public static class Result {
        public int code;
        public Object result;
    }

    /**
     * Static so that connections are pooled across tasks; it is built once in the static block
     * with a thread-safe connection manager and a UTF-8 content charset.
     */
    private static DefaultHttpClient sClient = null;
    private CookieStore mCookies;
    private String TAG = getClass().getSimpleName();
    private Result mResult = new Result();
    private HttpRequestBase mRequestBase;

    static {
        sClient = new DefaultHttpClient();
        HttpParams params = sClient.getParams();
        params.setParameter(ClientPNames.CONNECTION_MANAGER_FACTORY, new ThreadSafeFactory());
        HttpProtocolParams.setContentCharset(params, "UTF-8");
    }

    /**
     * 设置cookie
     *
     * @param cookieStore
     */
    public void setCookieStore(CookieStore cookieStore) {
        mCookies = cookieStore;
    }

    /**
     * 设置当前添加cookie
     *
     * @param cookie
     */
    public void addCookie(Cookie cookie) {
        // Created lazily, so a task that never receives cookies leaves the shared client's store
        // alone.
        if (mCookies == null) {
            mCookies = new BasicCookieStore();
        }
        mCookies.addCookie(cookie);
    }

    /**
     * 清除cookie信息
     */
    public void clearCookie() {
        if (mCookies != null) {
            mCookies.clear();
        }
    }

    @Override
    protected Result doInBackground(Object... params) {
        try {
            if (mCookies != null) {
                // The store is set on the client that all tasks share, so it stays in use for
                // later requests from tasks that hold no cookies of their own.
                sClient.setCookieStore(mCookies);
            }
            mRequestBase = getHttpRequestBase();
            CommonLog.d(TAG, "Http url = " + mRequestBase.getURI());
            // A cancel before sending returns null instead of mResult, and no parsing happens.
            if (isCancelled()) {
                return null;
            } else {
                if (DummyUtil.isDebug()) {
                    // Debug mode skips the network: the body comes from DummyUtil, keyed by the
                    // full URI, and the status is forced to 200 so that parsing still runs.
                    mResult.result = DummyUtil.getApiString(mRequestBase.getURI().toString());
                    mResult.code = HttpStatus.SC_OK;
                } else {
                    HttpResponse response = sClient.execute(mRequestBase);
                    int responsecode = response.getStatusLine().getStatusCode();
                    CommonLog.d(TAG, "Http ststus = " + responsecode);
                    mResult.code = responsecode;
                    // For any non-200 status the body is discarded and result is not set here.
                    if (responsecode == HttpStatus.SC_OK) {
                        CookieStore cookieStore = sClient.getCookieStore();
                        onGetCookies(cookieStore);
                        mResult.result = EntityUtils.toString(response.getEntity(), "UTF-8");
                    } else if (response.getEntity() != null) {
                        // Consuming the entity, as EntityUtils.toString does on the 200 path, lets
                        // the connection go back to the pool; otherwise the thread-safe manager
                        // keeps it leased.
                        response.getEntity().consumeContent();
                    }
                }
            }
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            // Both connect and socket-read timeouts map to SC_TIMEOUT (12); any other failure,
            // including I/O errors, becomes SC_NET_ERROR (10).
            mResult.code = RequestStatus.SC_TIMEOUT;
        } catch (Exception e) {
            e.printStackTrace();
            mResult.code = RequestStatus.SC_NET_ERROR;
        }
        // Only a 200, real or from debug mode, reaches the parser, which may change it, for
        // example to SC_JSON_ERROR.
        if (mResult.code == HttpStatus.SC_OK) {
            doParseInBackground((String) mResult.result);
        }
        return mResult;
    }

    /**
     * 获取cookie调用。覆写此函数可获取完整cookie。
     */
    protected void onGetCookies(CookieStore cookieStore) {
    }

    /**
     * 用于对于响应返回的数据进行解析。
     *
     * @param data
     */
    protected void doParseInBackground(String data) {
        // By default the body string is kept as the result; AsyncBeanRequest overrides this to
        // parse JSON.
        setParseResult(HttpStatus.SC_OK, data);
    }

    /**
     * @param parsecode   解析结果
     * @param parseresult 数据解析后的json或者对象
     */
    protected void setParseResult(int parsecode, Object parseresult) {
        // Overwrites both fields of the single Result instance that doInBackground returns.
        mResult.code = parsecode;
        mResult.result = parseresult;
    }

    /**
     * 创造http请求base
     */
    protected abstract HttpRequestBase getHttpRequestBase();

}
