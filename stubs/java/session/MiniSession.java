/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * session.MiniSession.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package session;

import com.alipay.android.app.net.NetRequest;
import org.json.JSONObject;

public class MiniSession {

	private final NetRequest request = new NetRequest();

	public NetRequest getRequest() {
		return request;
	}

	public NetRequest getNetRequest() {
		return request;
	}

	public void setRequestData(JSONObject data) {
	}

	public void setRequestParams(JSONObject params) {
	}

	public void putParams(JSONObject params) {
	}
}
