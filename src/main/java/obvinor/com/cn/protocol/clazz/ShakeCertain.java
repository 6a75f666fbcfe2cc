/*
 * Maps the list of winning codes: a total plus a list of Data entries, each carrying one code
 * string.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * ClassName: ShakeCertain.java
 * Function:   摇一摇 中奖列表
 *
 */
public class ShakeCertain extends BaseInfo {
	
	private static final long serialVersionUID = 7275892446770715634L;
	public int total;
	public List<Data> data;
	public class Data {
		public String code; // 中奖码
	}

}
