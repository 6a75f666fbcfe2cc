/*
 * Response giving integer laud and collect statuses inside its data object.
 */
package obvinor.com.cn.protocol.clazz;

public class DmStatus extends BaseInfo{
	public Data data;
	
	public class Data {
		public int laud_status;
		public int collect_status;
	}
}
