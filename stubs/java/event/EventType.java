/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * event.EventType.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package event;

import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.uielement.ElementAction;
import org.json.JSONObject;

public enum EventType {
	ValueChanged, Back, Exit, Cancel, Flush, Count, ReadSms;

	/* An action names its event; any other name is a Flush. */
	private static EventType byName(String name) {
		for (EventType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return Flush;
	}

	public static EventType fromName(ActionInfo action) {
		return byName(action == null ? null : action.getName());
	}

	public static EventType fromAction(ElementAction action) {
		return byName(action == null ? null : action.name);
	}

	public static EventType from(ActionInfo action) {
		return fromName(action);
	}

	public static EventType fromAction(ActionInfo action) {
		return fromName(action);
	}

	public static EventType fromCode(ActionInfo action) {
		return fromName(action);
	}

	public static EventType of(ActionInfo action) {
		return fromName(action);
	}

	public String getActionName() {
		return null;
	}

	public String getActionData() {
		return null;
	}

	public String getExtraInfo() {
		return null;
	}

	public String getArgs() {
		return null;
	}

	public String getHost() {
		return null;
	}

	public String getPath() {
		return null;
	}

	public String getPayload() {
		return null;
	}

	public String getNamespace() {
		return null;
	}

	public String getApiName() {
		return null;
	}

	public String getApiVersion() {
		return null;
	}

	public JSONObject getParams() {
		return null;
	}

	public JSONObject getJsonParams() {
		return null;
	}

	public String getUserId() {
		return null;
	}

	public String getUserToken() {
		return null;
	}

	public String getToken() {
		return null;
	}
}
