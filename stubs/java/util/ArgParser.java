/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * util.ArgParser.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package util;

public class ArgParser {
	public static String[] parse(String args) {
		return new String[0];
	}
}
