/*
 * Holds search results as a list of Data entries and a separate list of Total entries, each a
 * Serializable holder of string fields.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索
 */
public class SearchInfo extends BaseInfo implements Serializable {
	private static final long serialVersionUID = -8254842788929036364L;
	public List<Data> data;
	public List<Total> total;

	public static class Data implements Serializable {
		private static final long serialVersionUID = 3184399784323171848L;
		public String brand_name;
		public String category_id;
		public String name3;
		/**
		 * The goods count is kept as text, not as a number.
		 */
		public String goodscount;
	}

	public static class Total implements Serializable {
		public String bu;
	}
}
