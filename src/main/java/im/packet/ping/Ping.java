package im.packet.ping;

import org.jivesoftware.smack.packet.IQ;

/**
 * XMPP ping (XEP-0199): an IQ with an empty ping element in the urn:xmpp:ping namespace.
 */
public class Ping extends IQ {

	@Override
	public String getChildElementXML() {
		return "<ping xmlns=\"urn:xmpp:ping\"/>";
	}
}
