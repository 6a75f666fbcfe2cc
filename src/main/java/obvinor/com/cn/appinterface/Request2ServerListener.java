/*
 * Callback that carries a URL string for a request to the server.
 */
package obvinor.com.cn.appinterface;

/** 向服务器请求的监听 **/
public interface Request2ServerListener {
    public void OnRequest2ServerListener(String url);
}
