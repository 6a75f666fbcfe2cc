/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * action.ActionType.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package action;

import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.uielement.ElementAction;
import org.json.JSONObject;

public enum ActionType {
	None, ValueChanged, Back, Exit, Cancel, Redo, Flush, ReadSms;

	public static ActionType fromAction(ActionInfo action) {
		return None;
	}

	public static ActionType fromAction(ElementAction action) {
		return None;
	}

	public static ActionType fromElement(ElementAction action) {
		return None;
	}

	public static ActionType of(ElementAction action) {
		return None;
	}

	public static ActionType fromName(String name) {
		return None;
	}

	public static ActionType fromName(ElementAction action) {
		return None;
	}

	public String getName() {
		return null;
	}

	public String getActionName() {
		return null;
	}

	public String getUrl() {
		return null;
	}

	public JSONObject getParams() {
		return null;
	}

	public JSONObject getExtParams() {
		return null;
	}

	public JSONObject getExtendParams() {
		return null;
	}

	public String getRequestMode() {
		return null;
	}

	public String getCode() {
		return null;
	}

	public String getMessage() {
		return null;
	}

	public String getPageTag() {
		return null;
	}

	public String getResultStatus() {
		return null;
	}

	public String getResultMemo() {
		return null;
	}
}
