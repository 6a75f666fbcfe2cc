/*
 * Message carrying DM details as JSON text. It has only the no-arg constructor, so dmDetail is
 * filled when the a override gets "text": it parses the "data" object into a DMDetail.
 * setupDefaults writes the same five keys back into JSON.
 */
package obvinor.com.cn.imnew.message;

import org.json.JSONObject;

import obvinor.com.cn.protocol.clazz.DMDetail;

@SuppressWarnings("serial")
public final class DmMessage extends BaseMessage {

	private DMDetail dmDetail;

	@Override
	public synchronized void a(String name, Object value) {

		super.a(name, value);

		if ("text".equals(name)) {

			if (value == null) {
				dmDetail = null;
			} else {
				try {
					// Bad JSON throws before a DMDetail is made, so the previous dmDetail stays. A
					// missing "data" object leaves a new, empty DMDetail.
					JSONObject dataJson = new JSONObject(value.toString())
							.optJSONObject("data");
					dmDetail = new DMDetail();
					dmDetail.setDm_id(dataJson.optString("dm_id"));
					dmDetail.setTitle(dataJson.optString("title"));
					dmDetail.setPhoto(dataJson.optString("dm_img"));
					dmDetail.setDescription(dataJson.optString("intro"));
					dmDetail.setPublish_time(dataJson.optString("dm_date"));
					
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	protected void setupDefaults() {

		super.setupDefaults();

		JSONObject json = new JSONObject();

		try {
			json.put("type", "dm");
			JSONObject data = new JSONObject();
			// If dmDetail is null, the exception is caught and printed, leaving json with only
			// "type".
			data.put("dm_id", dmDetail.getDm_id());
			data.put("dm_date", dmDetail.getPublish_time());
			data.put("dm_img", dmDetail.getPhoto());
			data.put("title", dmDetail.getTitle());
			data.put("intro", dmDetail.getDescription());
			json.put("data", data);

		} catch (Exception e) {

			e.printStackTrace();
		}

		a("contenttype", "json");

		// super.a skips the override, so the text just built isn't parsed back into dmDetail.
		super.a("text", json.toString());
	}

	public DMDetail getDmDetail() {
		return dmDetail;
	}
}
