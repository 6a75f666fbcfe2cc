/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * session.UserInfo.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package session;

public class UserInfo {

	public void setUserId(String userId) {
	}

	public void setUserToken(String userToken) {
	}

	public void setToken(String token) {
	}
}
