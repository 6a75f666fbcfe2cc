package im.packet;

import android.util.Log;

import im.services.XMPPService;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * Answers each ping request from the server with an empty result, so the server keeps the
 * session.
 */
public class PingPacketListener implements PacketListener {

	private final XMPPConnection mConnection;

	public PingPacketListener(XMPPConnection connection) {
		mConnection = connection;
	}

	@Override
	public void processPacket(Packet packet) {
		IQ ping = (IQ) packet;
		if (ping.getType() != IQ.Type.GET) {
			return;
		}
		mConnection.sendPacket(IQ.createResultIQ(ping));
		if (XMPPService.IM_LOG) {
			Log.i("PingPacketListener", "pong sent to " + ping.getFrom());
		}
	}
}
