/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * logging.Logger.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package logging;

public class Logger {
	private static final Logger instance = new Logger();

	public static Logger getInstance() {
		return instance;
	}

	public void error(Throwable e, String message) {
	}

	public void logException(Throwable e, String message) {
	}

	public void logFailure(String reason) {
	}
}
