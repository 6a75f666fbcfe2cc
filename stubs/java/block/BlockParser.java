/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * block.BlockParser.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package block;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class BlockParser {

	/* Reads no form: callers get an empty map. */
	public static Map parse(JSONArray blocks) {
		return new HashMap();
	}

	public static Map parseBlocks(JSONArray blocks) {
		return parse(blocks);
	}
}
