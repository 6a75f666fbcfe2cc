/*
 * Comment list response: total count plus entries with user name, photo URL, user id, time and
 * comment text.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class CommentList extends BaseInfo {
	public int total;
	public List<Data> data;
	
	public class Data {
		public String user_name;
		public String photo_url;
		public String user_id;
		public String time;
		public String comment;
	}
}
