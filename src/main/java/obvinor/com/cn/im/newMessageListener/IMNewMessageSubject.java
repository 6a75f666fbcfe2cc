/*
 * Subject side of the observer pattern: it registers and removes observers and forwards each Smack
 * message with its type.
 */
package obvinor.com.cn.im.newMessageListener;

import org.jivesoftware.smack.packet.Message;

public interface IMNewMessageSubject {

	public void registerObserver(IMNewMessageObserver observer);

	public void removeObserver(IMNewMessageObserver observer);

	public void notifyObserver(Message message, int type);
}
