/*
 * Response holding a single integer perate_status inside its data object.
 */
package obvinor.com.cn.protocol.clazz;

public class DmLaudOrCollect extends BaseInfo{

	public Data data;
	
	public class Data {
		public int perate_status;
	}
}
