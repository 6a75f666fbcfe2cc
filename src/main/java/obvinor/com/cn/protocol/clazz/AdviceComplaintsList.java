/*
 * Advice and complaint list response: inherited status and message, a total count, and entries
 * whose fields, including the time added, are all strings.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class AdviceComplaintsList extends BaseInfo {
	private static final long serialVersionUID = 1L;
	
	public int total;
	public List<Data> data;

	public class Data{
		public String id;
		public String content;
		public String bu_name;
		public String user_name;
		public String commit_type;
		public String user_image;
		public String store_name;
		public String add_time;
	}
}
