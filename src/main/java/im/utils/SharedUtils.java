package im.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import im.connector.Connector;
import im.imuser.IMUser;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Helpers shared by the IM service and the message builders.
 */
public class SharedUtils {

	/**
	 * 下线并断开当前的xmpp连接
	 */
	public static void LogoutAndDisconnect() {
		XMPPConnection connection = Connector.getXmppConnection();
		if (connection != null) {
			if (connection.isConnected()) {
				Connector.logoutIMServer(connection);
			}
			Connector.disconnect(connection);
		}
		IMUser.getIMUserInstance().setmOnline(false);
	}

	/**
	 * 本设备的IM资源名: "android" followed by the device's Android id when it has one, so two
	 * devices of one user get different resources.
	 */
	public static String createUnicIMResource(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(androidId)) {
			return "android";
		}
		return "android_" + androidId;
	}

	/**
	 * The XMPP domain (service name) of a connected connection.
	 */
	public static String parseDomainFromXmppConnection(XMPPConnection connection) {
		return connection.getServiceName();
	}
}
