/*
 * Callback that receives the IMMessage when a read-message notification is dispatched.
 */
package obvinor.com.cn.im.subject.readmsgsubject;

import obvinor.com.cn.db.struct.IMMessage;

public interface ReadMessageObserver {
	
	public void onReadMessage(IMMessage readMessage);

}
