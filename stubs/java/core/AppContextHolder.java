/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * core.AppContextHolder.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package core;

import android.content.Context;

public class AppContextHolder {

	private static final AppContextHolder instance = new AppContextHolder();
	private final Config config = new Config();

	public static AppContextHolder getInstance() {
		return instance;
	}

	public static AppContextHolder get() {
		return instance;
	}

	public Context getContext() {
		return null;
	}

	public Config getConfig() {
		return config;
	}

	public boolean isSessionMode() {
		return false;
	}

	public static class Config {

		public boolean isTestEnabled() {
			return false;
		}

		public String getHost() {
			return null;
		}
	}
}
