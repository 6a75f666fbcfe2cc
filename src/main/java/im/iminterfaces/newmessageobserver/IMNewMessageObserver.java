/*
 * Receives incoming Smack messages, tagged with one of the two type constants.
 */
package im.iminterfaces.newmessageobserver;

import org.jivesoftware.smack.packet.Message;

public interface IMNewMessageObserver {

	public static final int TYPE_XMPP_MESSAGE = 1;

	public static final int TYPE_OTHER = 2;

	public void onMessageReceived(Message packet, int type);

}
