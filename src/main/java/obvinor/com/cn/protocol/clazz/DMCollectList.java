/*
 * Collected DM list response: total plus serializable entries with id, title, photo, description,
 * laud and comment counts as strings, and publish time.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class DMCollectList extends BaseInfo{
	private static final long serialVersionUID = 2876868304772368601L;
	public int total;
	public List<Data> data;
	
	public class Data implements Serializable{
		private static final long serialVersionUID = 5261644941306566917L;
		public String dm_id;
		public String title;
		public String photo;
		public String description;
		public String laud;
		public String comment;
		public String publish_time;
	}
}
