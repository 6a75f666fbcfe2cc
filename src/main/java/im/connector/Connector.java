/*
 * Holds a single static Smack XMPPConnection for the process. The static block sets JVM IP
 * preferences and Smack globals before any connection exists. connect builds a new connection with
 * reconnection allowed and replaces the stored one, and getXmppConnection hands it out. disconnect
 * and logoutIMServer act on whatever connection they are given, not necessarily the stored one.
 */
package im.connector;

import android.content.Context;
import android.util.Log;

import im.services.XMPPService;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

public class Connector {

	private static XMPPConnection sXmppConnection = null;
	private static final String TAG = "Connector";

	static {
		System.setProperty("java.net.preferIPv4Stack", "true");
		System.setProperty("java.net.preferIPv6Addresses", "false");
		SmackConfiguration.setPacketReplyTimeout(10000); // 设置请求超时
		// 代理
		SmackConfiguration.setLocalSocks5ProxyEnabled(true);
		SmackConfiguration.setLocalSocks5ProxyPort(-7777);

		try {
			// Loading the class runs its static initializer; if the class is absent, the stack
			// trace is printed and startup continues.
			Class.forName("org.jivesoftware.smack.ReconnectionManager");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		Connection.DEBUG_ENABLED = false;
	}

	/**
	 * 连接xmpp服务器
	 * 
	 */
	public static synchronized boolean connect(Context context, String serverAddr, int PORT) throws XMPPException {
		// Errors inside the try are logged and reported as false rather than thrown. The stored
		// field is overwritten on every call, even when connecting fails.
		SmackAndroid.init(context);
		boolean result = false;
		try {

			Log.e(TAG, "---***connector=config=>***---" + serverAddr + " / " + PORT);
			ConnectionConfiguration config = new ConnectionConfiguration(serverAddr, PORT);
			config.setReconnectionAllowed(true);

			// 通过配置类构造xmpp连接
			sXmppConnection = new XMPPConnection(config);
			// 连接xmpp服务器
			sXmppConnection.connect();
			if (sXmppConnection.isConnected()) {
				result = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "so bad connect exc = " + e.toString());
		}
		return result;
	}

	public static void disconnect(XMPPConnection xmppconnection) {
		xmppconnection.disconnect();
		if (XMPPService.IM_LOG) {
			Log.i(TAG, "disconnect()");
		}
	}

	public static void logoutIMServer(XMPPConnection xmppConnection) {
		// Sending unavailable presence signs the user off but leaves the socket open; disconnect
		// closes it.
		Presence presence = new Presence(Presence.Type.unavailable);
		xmppConnection.sendPacket(presence);

		if (XMPPService.IM_LOG) {
			Log.i(TAG, "logoutIMServer()");
		}
	}

	public static XMPPConnection getXmppConnection() {
		return sXmppConnection;
	}
}
