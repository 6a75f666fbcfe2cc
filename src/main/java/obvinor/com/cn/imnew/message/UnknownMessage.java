/*
 * Fallback that MessageFactory returns when the type isn't recognized; it adds nothing to
 * BaseMessage.
 */
package obvinor.com.cn.imnew.message;

@SuppressWarnings("serial")
public final class UnknownMessage extends BaseMessage {

	public UnknownMessage() {
	}
}
