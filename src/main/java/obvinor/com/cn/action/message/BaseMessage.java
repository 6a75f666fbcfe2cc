/*
 * Serializable base that gives each message subclass its clientaction and actionid strings.
 */
package obvinor.com.cn.action.message;

import java.io.Serializable;

public class BaseMessage implements Serializable{
	private static final long serialVersionUID = -8837467948018641084L;
	public String clientaction;
	public String actionid;
}
