/*
 * Callbacks a message subject invokes for each incoming message and for a clear event.
 */
package obvinor.com.cn.im.subject;

import obvinor.com.cn.db.struct.IMMessage;

public interface NewMessageObserver {
	public void onNewMessageReceived(IMMessage message);
	public void onClearMessage();
}
