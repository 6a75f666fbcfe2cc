/*
 * Callback for a component that receives a new IMMessage.
 */
package obvinor.com.cn.im.interfaces;

import obvinor.com.cn.db.struct.IMMessage;

public interface NewMessageListener {

	public void onReceiver(IMMessage message);
}
