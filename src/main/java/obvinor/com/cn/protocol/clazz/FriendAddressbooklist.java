/*
 * Address-book friend list: total plus entries with contact and user fields and an int
 * category_number that orders them.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class FriendAddressbooklist extends BaseInfo{
	public int total;
	public List<Data> data;
	
	public class Data implements Comparable<Data> {
		public String mobile;
		public String true_name;
		public String user_name;
		public String photo;
		public String user_type;
		public String user_id;
		public String status;
		public int category_number;

		/**
		 * Ascending by category_number, e.g. 2 minus 5 gives -3, so the entry with 2 comes first.
		 */
		@Override
		public int compareTo(Data another) {
			return this.category_number - another.category_number;
		}
	}
}
