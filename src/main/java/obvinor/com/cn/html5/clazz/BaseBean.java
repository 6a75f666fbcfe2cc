package obvinor.com.cn.html5.clazz;

import java.io.Serializable;

/**
 *     Interface description : html5接口基类  action id : 传给html5 判断html5回调哪一个回调方法
 *     										 client action : 来源于客户端判断处理哪一个逻辑
 **/
public class BaseBean implements Serializable
{
	/**
	 * Keep this value fixed; changing it stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -8837467948018641084L;
	public String actionid;
	  public  String clientaction;
}
