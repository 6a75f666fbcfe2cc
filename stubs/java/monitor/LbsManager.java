/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * monitor.LbsManager.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package monitor;

public class LbsManager {
	private static final LbsManager instance = new LbsManager();

	public String tag;

	public static LbsManager getInstance() {
		return instance;
	}

	public void start(String name) {
	}

	public void stop() {
	}
}
