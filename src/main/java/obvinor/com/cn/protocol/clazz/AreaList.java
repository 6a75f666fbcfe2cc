/*
 * Area list response: status, message and a list of id and name pairs.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class AreaList extends BaseInfo {
	public List<Data> data;
	
	public class Data {
		public String id;
		public String name;
	}
	
}
