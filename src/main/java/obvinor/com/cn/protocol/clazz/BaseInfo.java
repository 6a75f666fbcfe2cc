/*
 * Serializable base shared by most response classes here, holding a numeric status and a message
 * string.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

public class BaseInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public int status;
	public String message;
	
	/**
	 * Joins both fields into one labeled line.
	 */
	@Override
	public String toString() {
		return "status:" + status + ", meaasge:" + message;
	}
	
}
