/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.FormBlocks.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.window.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import com.alipay.android.mini.uielement.ElementAction;

public class FormBlocks {
	public static class BlockSet {

		/* Reads no form: callers get an empty map. */
		public static Map parse(JSONArray blocks) {
			return new HashMap();
		}
	}

	public static class BlockLabel {

		public Item getLabel(String name) {
			return null;
		}

		public Item getElement(String name) {
			return null;
		}
	}

	public static class Item {

		public String getText() {
			return null;
		}

		public String getLabel() {
			return null;
		}

		public String getHint() {
			return null;
		}

		public ElementAction getAction() {
			return null;
		}
	}
}
