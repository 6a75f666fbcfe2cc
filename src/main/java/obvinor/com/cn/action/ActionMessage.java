/*
 * Holds one client action as an id string, an integer action code and a free-form Gson JSON
 * payload, with plain getters and setters.
 */
package obvinor.com.cn.action;

import com.google.gson.JsonElement;

public class ActionMessage {

	private String actionid;
	/**
	 * Kept as an int here, while BaseMessage keeps clientaction as a String.
	 */
	private int clientaction;
	private JsonElement params;// 动作携带的数据，每个动作携带的数据不一样

	public String getActionid() {
		return actionid;
	}

	public int getClientaction() {
		return clientaction;
	}

	public JsonElement getParams() {
		return params;
	}

	public void setActionid(String actionid) {
		this.actionid = actionid;
	}

	public void setClientaction(int clientaction) {
		this.clientaction = clientaction;
	}

	public void setParams(JsonElement params) {
		this.params = params;
	}

}
