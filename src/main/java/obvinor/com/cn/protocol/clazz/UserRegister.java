/*
 * Maps a registration reply: one Data with name, mobile, bu_id, card number and card status, all
 * as strings.
 */
package obvinor.com.cn.protocol.clazz;

public class UserRegister extends BaseInfo {

	public Data data;
	
	public class Data {
		public String name;
		public String mobile;
		public String bu_id;
		public String card_no;
		public String card_status;
	}

}
