/*
 * Observer of incoming Smack messages; the type separates XMPP messages from other sources.
 */
package obvinor.com.cn.im.newMessageListener;

import org.jivesoftware.smack.packet.Message;

public interface IMNewMessageObserver {

	int TYPE_XMPP_MESSAGE = 1;
	int TYPE_OTHER = 2;

	public void onMessageReceived(Message message, int type);
}
