/*
 * Response extending BaseInfo whose data holds a state code and a message for a group-buy time
 * check.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

/**
 * 团购检查时间
 */
public class GroupBuyingCheckTime extends BaseInfo implements Serializable {
	public Data data;

	public class Data implements Serializable {
		public String state;// 0表示开始，1表示结束,2表示活动已被取消
		public String message;// 提示信息
	}
}
