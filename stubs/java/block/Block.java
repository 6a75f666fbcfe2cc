/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * block.Block.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package block;

import com.alipay.android.mini.uielement.ElementAction;

public class Block {

	public Element find(String id) {
		return null;
	}

	public static class Element {
		public ElementAction element;
		public String hint;
		public String label;
		public String text;
	}
}
