/*
 * Keeps the "data" string from each "text" value, read from the top-level JSON object.
 */
package obvinor.com.cn.imnew.message;

import org.json.JSONObject;

@SuppressWarnings("serial")
public final class JsonDataMessage extends BaseMessage {

	private String data;

	@Override
	public synchronized void a(String name, Object value) {

		super.a(name, value);

		if ("text".equals(name)) {
			if (value == null) {
				data = null;
			} else {
				try {
					JSONObject dataJson = new JSONObject(value.toString());
					// A missing "data" key gives "". Bad JSON is swallowed and keeps the previous
					// data.
					data = dataJson.optString("data");

				} catch (Exception e) {

				}
			}
		}
	}

	public String getData() {
		return data;
	}
}
