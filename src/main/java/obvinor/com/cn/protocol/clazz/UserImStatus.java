package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * ClassName: UserImStatus 用户 IM 功能的状态
 * 
 */
public class UserImStatus extends BaseInfo  {

	/**
	 * Status arrives as a list, so callers pick an entry rather than read a single object.
	 */
	public List<Data> data;
	public class Data {
		public String im_status;
		/**
		 * Message text paired with im_status in the same entry.
		 */
		public String im_forbiden_msg;
	}

}
