/*
 * Response listing entries with photo, name and id, plus a total count.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class FriendCslist extends BaseInfo{
	public int total;
	public List<Data> data;
	
	public class Data {
		public String photo;
		public String name;
		public String id;
	}
}
