package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * ClassName: UserProfile.java
 * Function: 用户个人资料
 * 
 */
public class UserProfile extends BaseInfo implements Serializable {

	/**
	 * Fixed at 10001 here and 10002 for Data. Changing either makes previously serialized profiles
	 * unreadable.
	 */
	private static final long serialVersionUID = 10001L;
	public int total;
	public List<Data> data;

	/**
	 * One user profile. serialVersionUID 10002 must stay fixed, and serializing a profile also writes
	 * its enclosing UserProfile.
	 */
	public class Data implements Serializable{
		private static final long serialVersionUID = 10002L;
		public String email;
		public String mobile;
		public String true_name;
		public String intro;
		public String gender;
		public String tag;
		public String user_name;
		public String user_id;
		public String photo_url;
		public String shoppingwall_url;
	}

}
