/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * action.ActionHandler.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package action;

public abstract class ActionHandler {
	public abstract String getValue(String key);

	public abstract void onReadSms();

	public abstract void onSmsResult(String result);
}
