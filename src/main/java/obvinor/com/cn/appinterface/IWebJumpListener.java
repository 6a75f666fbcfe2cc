/*
 * Callback, passed to StoreDetailWebViewClient, that receives a jump target and a mode string.
 */
package obvinor.com.cn.appinterface;

/** 网页跳转监听 **/
public interface IWebJumpListener {
    public void OnWebJumpListener(Object url, String modeCanBack);
}
