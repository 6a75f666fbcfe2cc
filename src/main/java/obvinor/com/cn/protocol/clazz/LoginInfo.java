/*
 * Login response whose serializable data object carries user id, session id, profile fields and
 * login details, all as strings.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

public class LoginInfo extends BaseInfo{
	private static final long serialVersionUID = 3704133327481277483L;
	public Data data;
	/**
	 * Inner class, so serializing a Data also writes its enclosing LoginInfo.
	 */
	public class Data implements Serializable{
		
		private static final long serialVersionUID = 7478061976591481348L;
		public String user_id;
		public String session_id;
		public String mobile ;
		public String user_no ;
		public String user_name;
		public String true_name;
		public String nick_name;
		public String gender;
		public String birthday;
		public String email;
		public String code;
		public String photo_url;
		public String intro;
		public String login_type;
		public String is_reset;
		public String net_user_id;
		public String login_time;
	}
	
}
