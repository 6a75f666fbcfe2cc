package obvinor.com.cn.view;

import obvinor.com.cn.action.ActionMessage;

/**
 * @描述:Web用户认证回调
 */
public interface AuthWebCallback {
	/**　
	 * @描述:处理URL对应事件
	 * @参数 url
	 * @返回值 已经被处理返回true;否则返回false
	 */
	public boolean handleUrl(String url);
	
	/**　
	 * @描述:处理指令集合
	 * @参数 cmdMessage
	 * @返回值 已经被处理返回true;否则返回false
	 */
	public boolean handleCommand(ActionMessage cmdMessage);
	
	/**　
	 * @描述:web主题被接收时的回调
	 * @参数 title
	 */
	public void onTitleReceived(String title);
}
