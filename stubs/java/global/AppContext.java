/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * global.AppContext.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package global;

import android.content.Context;

public class AppContext {
	private static AppContext instance;

	public Context context;
	public int slot;
	public final Messages messages = new Messages();
	public final Config config = new Config();

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public static void log() {
	}

	public static void trace() {
	}

	public static class Messages {
		public String getCancelMessage() {
			return null;
		}

		public String getFailMessage() {
			return null;
		}

		public String getErrorMessage() {
			return null;
		}
	}

	public static class Config {
		public String getEncryptKey() {
			return null;
		}

		public boolean isMonitorEnabled() {
			return false;
		}

		public String getHost() {
			return null;
		}
	}
}
