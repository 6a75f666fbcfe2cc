/*
 * Holds search suggestions as a total stored as a string and a list of Data entries, each carrying
 * one suggestion word in tsword.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索提示
 */
public class SearchPrompt extends BaseInfo implements Serializable {
	private static final long serialVersionUID = -8254842788929036364L;
	public String total;
	public List<Data> data;

	public static class Data implements Serializable {
		private static final long serialVersionUID = 3184399784323171848L;
		public String tsword;
	}
}
