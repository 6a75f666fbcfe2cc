/*
 * Chooses a message class from the "type" field of a JSON string and returns a bare instance; the
 * JSON itself isn't passed into it.
 */
package obvinor.com.cn.imnew.message;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageFactory {

	public static BaseMessage parseMessage(String json) {

		try {
			JSONObject jsonObj = new JSONObject(json);
			String dataType = jsonObj.getString("type");
			if ("goods".equals(dataType)) {
				return new GoodsMessage();
			} else if ("dm".equals(dataType)) {
				return new DmMessage();
			} else if ("score".equals(dataType)) {
				// "score" is also mapped to DmMessage.
				return new DmMessage();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached for unknown types, a missing "type" key or unparsable JSON, since getString
		// throws JSONException in the last two cases.
		return new UnknownMessage();
	}
}
