/*
 * Friend response with total kept as a string and data as a list of FriendBean; the inner Data
 * type sorts by first char code of alpha, e.g. 'M'(77) minus 'K'(75) gives 2, and needs non-empty
 * alpha.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.ArrayList;

public class Friend extends BaseInfo {
	
	public String total;
	
	public ArrayList<FriendBean> data;
	
	public class Data implements Comparable{
		public  String photo;	
		public  String nick_name;	
		public  String user_id;
		public  String alpha;
		public  boolean isSep;
		public String user_remark;
		
		@Override
		public int compareTo(Object another) {
			char  c1 =  this.alpha.charAt(0);
			char  c2 = ((Data)another).alpha.charAt(0);
			return (int)c1-(int)c2;
		}
	}
	
}
