/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * config.ConfigHolder.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package config;

public class ConfigHolder {
	public String tid;

	public static ConfigHolder getInstance() {
		return null;
	}
}
