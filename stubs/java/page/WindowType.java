/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * page.WindowType.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package page;

public enum WindowType {
	Mini, Msp;
}
