/*
 * Process-wide IMNewMessageSubject that keeps observers in an ArrayList and calls them in
 * registration order on notifyObserver. Only getInstance is synchronized; the list itself is
 * accessed without locking.
 */
package im.immessage;

import im.iminterfaces.newmessageobserver.IMNewMessageObserver;
import im.iminterfaces.newmessageobserver.IMNewMessageSubject;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;

public class DefaultIMNewMessageSubject implements IMNewMessageSubject {

	private ArrayList newMsgObservers = null;

	private static DefaultIMNewMessageSubject sDefaultSubject = null;

	private DefaultIMNewMessageSubject() {
		newMsgObservers = new ArrayList();
	}

	public synchronized static DefaultIMNewMessageSubject getInstance() {
		if (sDefaultSubject == null)
			sDefaultSubject = new DefaultIMNewMessageSubject();
		return sDefaultSubject;

	}

	@Override
	public void registerObserver(IMNewMessageObserver o) {
		// There is no duplicate check, so an observer added twice gets each message twice.
		// ArrayList.remove drops only the first occurrence.
		newMsgObservers.add(o);

	}

	@Override
	public void removeObserver(IMNewMessageObserver o) {
		newMsgObservers.remove(o);

	}

	@Override
	public void notifyObserver(Message message, int type) {
		for (int i = 0; i < newMsgObservers.size(); i++) {
			IMNewMessageObserver observer = (IMNewMessageObserver) newMsgObservers.get(i);
			observer.onMessageReceived(message, type);
		}

	}

	@Override
	public boolean isObserverRegisted(IMNewMessageObserver o) {
		return newMsgObservers.contains(o);
	}

}
