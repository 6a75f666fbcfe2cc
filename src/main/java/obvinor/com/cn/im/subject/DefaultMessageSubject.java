/*
 * Keeps one process-wide list of observers and sends new-message and clear events to each, in
 * registration order, on the caller's thread.
 */
package obvinor.com.cn.im.subject;

import java.util.ArrayList;

import obvinor.com.cn.db.struct.IMMessage;

public class DefaultMessageSubject implements NewMessageSubject {

	private static DefaultMessageSubject instance = null;
	private ArrayList observers;

	private DefaultMessageSubject() {
		observers = new ArrayList();
	}

	public static synchronized DefaultMessageSubject getInstance() {
		if (instance == null) {
			instance = new DefaultMessageSubject();
		}
		return instance;
	}

	public void registerNewMessageObserver(NewMessageObserver o) {
		// No duplicate check, so an observer added twice is notified twice and needs two removals.
		observers.add(o);
	}

	public void removeNewMessageObserver(NewMessageObserver o) {
		observers.remove(o);
	}

	public void notifyAllObservers(IMMessage message) {
		NewMessageObserver o;
		for (int i = 0; i < observers.size(); i++) {
			o = (NewMessageObserver) observers.get(i);
			o.onNewMessageReceived(message);
		}
	}

	/**
	 * Not part of NewMessageSubject, so callers need the concrete class to send it.
	 */
	public void notifyAllClear() {
		NewMessageObserver o;
		for (int i = 0; i < observers.size(); i++) {
			o = (NewMessageObserver) observers.get(i);
			o.onClearMessage();
		}
	}

	public boolean isObserverRegisted(NewMessageObserver o) {
		return observers.contains(o);
	}

}
