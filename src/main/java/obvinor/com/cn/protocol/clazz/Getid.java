/*
 * Response holding one id string inside its data object.
 */
package obvinor.com.cn.protocol.clazz;

public class Getid extends BaseInfo{
	public Data data;
	
	public class Data {
		public String id;
	}
}
