/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * app.image2.KeyboardUtil.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package app.image2;

public class KeyboardUtil {
	public static class SoftInput {
	}
}
