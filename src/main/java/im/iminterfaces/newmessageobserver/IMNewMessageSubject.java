/*
 * Observer registry for incoming messages: observers register or are removed, and notifyObserver
 * forwards one message and its type.
 */
package im.iminterfaces.newmessageobserver;

import org.jivesoftware.smack.packet.Message;

public interface IMNewMessageSubject {

	public void registerObserver(IMNewMessageObserver observer);

	public void removeObserver(IMNewMessageObserver observer);

	public void notifyObserver(Message newPack, int type);

	public boolean isObserverRegisted(IMNewMessageObserver observer);
}
