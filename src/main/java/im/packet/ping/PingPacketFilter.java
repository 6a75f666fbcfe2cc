/*
 * Accepts only packets that are Ping instances, logging each one when debug logging is on.
 */
package im.packet.ping;

import android.util.Log;

import im.services.XMPPService;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

public class PingPacketFilter implements PacketFilter {

	@Override
	public boolean accept(Packet packet) {
		if(packet instanceof Ping){
			if (XMPPService.IM_LOG) {
				Log.i("PingPacketFilter", "ping request received");
			}			
			return true;
		}
		
		return false;
	}

}
