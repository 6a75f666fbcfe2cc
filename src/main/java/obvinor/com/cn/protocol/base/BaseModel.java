/*
 * Serializable base that models extend, with serialization version fixed at one.
 */
package obvinor.com.cn.protocol.base;

import java.io.Serializable;

public class BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;

}
