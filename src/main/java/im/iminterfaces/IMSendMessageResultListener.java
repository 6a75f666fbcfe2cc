/*
 * Callback reporting whether a Smack Message was sent, passing the message.
 */
package im.iminterfaces;

import org.jivesoftware.smack.packet.Message;

public interface IMSendMessageResultListener {

	public void onSendMessageSuccess(Message message);

	public void onSendMessageFailed(Message message);

}
