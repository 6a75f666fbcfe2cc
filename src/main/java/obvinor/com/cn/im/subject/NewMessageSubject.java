/*
 * Registration and broadcast contract for new-message events; the clear broadcast is not part of
 * it.
 */
package obvinor.com.cn.im.subject;

import obvinor.com.cn.db.struct.IMMessage;

public interface NewMessageSubject {
	public void registerNewMessageObserver(NewMessageObserver o);
	public void removeNewMessageObserver(NewMessageObserver o);
	public void notifyAllObservers(IMMessage message);
}
