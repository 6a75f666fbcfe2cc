/*
 * Friend list response: total and entries with photo, nick name, user id, count and flags; entries
 * sort by first character of alpha.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class FriendList extends BaseInfo {
	
	public int total;
	
	public List<Data> data;
	
	public class Data implements Comparable<Data>{
		public String photo;	
		public String nick_name;	
		public String user_id;
		public String alpha;
		public boolean isSep;
		public int count;
		public String user_type;
		public boolean is_customer_service;

		/**
		 * Generic Comparable, so no cast is needed; 'a' sorts before 'b', and null or empty alpha
		 * throws.
		 */
		@Override
		public int compareTo(Data another) {
			return this.alpha.charAt(0) - another.alpha.charAt(0);
		}
	}
	
}
