/*
 * Address list response: the inherited status and message plus a list of address nodes, each a
 * serializable record of strings.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class AddressList extends BaseInfo implements Serializable{
	
	private static final long serialVersionUID = -706021054460024481L;

	public List<AddressNode> data;
	
	/**
	 * Non-static inner class, so each node holds its enclosing AddressList, and serializing a node
	 * also writes that outer object.
	 */
	public class AddressNode implements Serializable{
		private static final long serialVersionUID = -706021098490024481L;
		public  String id;	
		public  String true_name;
		public  String logistics_area_name ;
		public  String logistics_address ;
		public  String telephone;
		public  String mobile;
		public  String zip_code;
		public  String is_default;
		public  String logistics_area ;
	}
}
