/*
 * Turns every incoming ping IQ into a new, empty Ping without reading from the parser.
 */
package im.packet.ping;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class PingProvider implements IQProvider  {

	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {
		Ping ping = new Ping();
		
		return ping;
	}

}
