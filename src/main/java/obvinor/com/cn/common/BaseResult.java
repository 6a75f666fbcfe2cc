/*
 * A BaseInfo subclass that adds only a fixed serialVersionUID for serialization.
 */
package obvinor.com.cn.common;

import obvinor.com.cn.protocol.clazz.BaseInfo;

public class BaseResult extends BaseInfo {

	private static final long serialVersionUID = 6156488442262016037L;

}
