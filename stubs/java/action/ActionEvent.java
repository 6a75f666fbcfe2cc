/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * action.ActionEvent.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package action;

import event.BaseEvent;

public class ActionEvent extends BaseEvent {

	public final ActionType type;

	public ActionEvent(ActionType type) {
		this.type = type;
	}
}
