/*
 * Stand-in for the UnionPay UPOMP payment plug-in (com.unionpay.upomp.lthj), which no registry
 * serves. A billing stand-in: it takes no payment and answers the order at once, as the plug-in
 * answers its caller, with the extra "xml" holding the UTF-8 bytes of an <upomp> response that
 * carries the order's merchantId, merchantOrderId and merchantOrderTime and a respCode/respDesc.
 * The answer is unpaid (respCode 9999, "cancelled") unless a test sets answerPaid (respCode 0000).
 * Declared in src/main/AndroidManifest.xml.
 */
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayStandInActivity extends Activity {

	/** Whether the order is answered as paid. Only tests set it. */
	public static boolean answerPaid;

	private static final String[] ORDER_FIELDS = { "merchantId", "merchantOrderId", "merchantOrderTime" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Map<String, String> order = readOrder(getIntent().getByteArrayExtra("xml"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp>");
		for (String field : ORDER_FIELDS) {
			if (order.containsKey(field)) {
				element(xml, field, order.get(field));
			}
		}
		element(xml, "respCode", answerPaid ? "0000" : "9999");
		element(xml, "respDesc", answerPaid ? "paid" : "cancelled");
		xml.append("</upomp>");
		Intent data = new Intent();
		data.putExtra("xml", xml.toString().getBytes(StandardCharsets.UTF_8));
		setResult(answerPaid ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}

	/** The text of the order's merchant fields, wherever they stand in the request XML. */
	private static Map<String, String> readOrder(byte[] request) {
		Map<String, String> order = new HashMap<String, String>();
		if (request == null) {
			return order;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(request), "UTF-8");
			String name = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					name = parser.getName();
				} else if (event == XmlPullParser.TEXT && name != null) {
					for (String field : ORDER_FIELDS) {
						if (field.equals(name)) {
							order.put(field, parser.getText().trim());
						}
					}
				} else if (event == XmlPullParser.END_TAG) {
					name = null;
				}
			}
		} catch (Exception e) {
			// An order that is not XML leaves out the fields it could not give.
		}
		return order;
	}

	private static void element(StringBuilder xml, String name, String text) {
		xml.append('<').append(name).append('>')
				.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
				.append("</").append(name).append('>');
	}
}
