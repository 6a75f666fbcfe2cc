/*
 * Brand list response: status, message, total and brand entries that sort by the first character
 * of alpha; isSep starts false.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class BuBrandList extends BaseInfo{
	private static final long serialVersionUID = 1394733564218605846L;
	public int total;
	public List<Data> data;
	
	public class Data implements Comparable{
		public String bu_brand_id;
		public String brand_name;
		public String icon;
		public String is_sub;
		public int count;
		public String alpha;
		public boolean isSep = false;
		
		/**
		 * Subtracts the first char codes, e.g. 'A'(65) minus 'C'(67) gives -2, so uppercase sorts
		 * before lowercase; both alpha values must be non-null and non-empty, and the argument
		 * must be a Data.
		 */
		@Override
		public int compareTo(Object another) {
			char  c1 =  this.alpha.charAt(0);
			char  c2 = ((Data)another).alpha.charAt(0);
			return (int)c1-(int)c2;
		}
	}
}
