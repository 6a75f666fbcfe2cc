/*
 * Contract for adding, removing and notifying read-message observers, which
 * DefaultReadMessageSubject implements.
 */
package obvinor.com.cn.im.subject.readmsgsubject;

import obvinor.com.cn.db.struct.IMMessage;

/**
 * 被观察者
 *
 */
public interface ReadMessageSubject {
	
	void registReadMessageObserver(ReadMessageObserver o);
	void removeReadMessageObserver(ReadMessageObserver o);
	void notifyAllReadMessageObservers(IMMessage imMessage);

}
