/*
 * Maps a platform binding reply whose Data has one String field, card_status. Both the outer class
 * and Data declare fixed serialVersionUID values.
 */
package obvinor.com.cn.protocol.clazz;

/**
 * ClassName: UserPlatformBinding.java
 * Function:   用户平台绑定
 *
 */
public class UserPlatformBinding extends BaseInfo {

	private static final long serialVersionUID = -1711976634215486680L;
	public Data data;
	
	public class Data {
          
		private static final long serialVersionUID = -1711976686372886680L;
		
		public String  card_status   ;  // 会员卡状态
		
	}

}
