/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * event.SmsDataProvider.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package event;

public abstract class SmsDataProvider {
	public abstract String get(String key);

	public abstract void onSmsFinished();

	public abstract void onSmsReceived(String sms);
}
