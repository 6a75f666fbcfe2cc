package obvinor.com.cn.imnew;

/**
 * 未读消息监听: told the unread count as text, "" when nothing is unread (MainActivity shows its
 * chat tab's badge for any other text).
 */
public interface UnreadListener {

	void onUnreadChanged(String unreadStr);

}
