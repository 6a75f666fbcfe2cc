/*
 * New-friend response: total plus entries whose type string marks the row as guide, customer or
 * service data, alongside user, guide and store fields.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class NewFriend extends BaseInfo {
	
	public int total;
	
	public List<Data> data;
	
	public class Data {
		public  String type;	//注释类型：1表示返回的购物导购数据，
		//2表示返回的顾客数据，3表示返回的客服数据
		public  String intro;	//导购的介绍
		public  String id;
		public  String nick_name;	//用户昵称
		public  String true_name ;	//导购的名字
		public  String store_name;//导购的商场名字
		public  String message;	//帮用户随便增加的消息，显示为导购给用户的问候
		public  String image_id;	//用户的头像
		public  String user_id;
		public  String employee_id;	//导购的id
		public  String store_logo_id;//	商店的logo
		public  String store_id;	//导购所在的商店id
		public  String shoppingwall_image_id;	//商店的背景图片
	}
}
