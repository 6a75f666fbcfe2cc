/*
 * Maps the reply to a subscription change. Its Data holds one String field, sub_status, and
 * nothing else.
 */
package obvinor.com.cn.protocol.clazz;

/**
 * ClassName: SubscribeStatus.java
 * Function:  添加、取消订阅
 *
 */
public class SubscribeStatus extends BaseInfo {


	private static final long serialVersionUID = 8481822051433915713L;
	public Data data;
	public class Data { // 订阅状态
         public String sub_status ; 
	}	

	
}
