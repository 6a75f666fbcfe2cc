/*
 * Plain data holder for one request from a web page: an integer client action, a string action id,
 * and its parameters kept as an unparsed Gson JSON tree.
 */
package obvinor.com.cn.html5;

import com.google.gson.JsonElement;

public class H5Model {
	private int clientaction;
	private String actionid;
	private JsonElement params;

	public int getClientaction() {
		return clientaction;
	}

	public void setClientaction(int clientaction) {
		this.clientaction = clientaction;
	}

	public String getActionid() {
		return actionid;
	}

	public void setActionid(String actionid) {
		this.actionid = actionid;
	}

	public JsonElement getParams() {
		return params;
	}

	public void setParams(JsonElement params) {
		this.params = params;
	}
	
}
