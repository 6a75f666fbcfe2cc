/*
 * Callback for an IM login attempt: success, or failure with an integer id.
 */
package im.iminterfaces;

/**
 * 这个接口是IM开始登录后返回结果的接口
 * 
 * 
 */
public interface IMLoginResultListener {

	public void onLoginSuccess();

	public void onLoginFailed(int id);

}
