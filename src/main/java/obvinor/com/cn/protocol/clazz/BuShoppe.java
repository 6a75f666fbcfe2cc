/*
 * Shoppe list response with a total and entries carrying name, brand, icon, intro, fan count and
 * address; entries sort by the first character of alpha.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class BuShoppe extends BaseInfo{
	private static final long serialVersionUID = 1394733564218605846L;
	public int total;
	public List<Data> data;
	
	public class Data implements Comparable{
		public String id;
		public String shoppe_name;
		public String brand_name;
		public String icon;
		public int count;
		public String alpha;
		public String intro;
		public String fans_num;
		public String address;
		public boolean isSep = false;
		
		/**
		 * Returns the difference of the first char codes, e.g. 'b'(98) minus 'a'(97) gives 1; null
		 * or empty alpha on either side throws.
		 */
		@Override
		public int compareTo(Object another) {
			char  c1 =  this.alpha.charAt(0);
			char  c2 = ((Data)another).alpha.charAt(0);
			return (int)c1-(int)c2;
		}
	}
}
