/*
 * Friend search result: total plus serializable entries holding photo, nick name, user id, user
 * type and a string friendship status.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class FriendSearch extends BaseInfo{

	public int total;
	public List<Data> data;

	public class Data implements Serializable {
			public  String photo;	
			public  String nick_name;	
			public  String user_id;
			public  String user_type;
			//1代表为好友，0代表不为好友
			public String status;
			
	}
}
