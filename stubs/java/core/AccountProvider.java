/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * core.AccountProvider.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package core;

import android.content.Context;

public class AccountProvider {

	public static AccountProvider getInstance(Context context) {
		return new AccountProvider();
	}

	public static AccountProvider getAccount(Context context) {
		return new AccountProvider();
	}

	public String getVersion() {
		return null;
	}

	public String getUserId() {
		return null;
	}

	public String getToken() {
		return null;
	}
}
