/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * app.tid.TidStore.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package app.tid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TidStore {
	public TidStore(Context context) {
	}

	public void save(String userId, String token, String tid, String seed) {
	}

	public String queryTid(String userId, String token) {
		return null;
	}

	public String querySeed(String userId, String token) {
		return null;
	}

	public long queryTimestamp(String userId, String token) {
		return 0;
	}

	public void remove(String userId, String token) {
	}

	public List queryAll() {
		return new ArrayList();
	}

	public void close() {
	}
}
