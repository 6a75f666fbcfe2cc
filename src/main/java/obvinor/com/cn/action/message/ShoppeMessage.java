/*
 * Serializable shop message whose params field is public and also reachable through the getter and
 * setter.
 */
package obvinor.com.cn.action.message;

import java.io.Serializable;

public class ShoppeMessage extends BaseMessage implements Serializable{

	private static final long serialVersionUID = 1389215121437394705L;
	public ShoppeParams params;


	public ShoppeParams getParams() {
		return params;
	}

	public void setParams(ShoppeParams params) {
		this.params = params;
	}

}
