package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class InvoiceList extends BaseInfo{
	private static final long serialVersionUID = 1L;
	public List<Data> data;
	
	public class Data implements Serializable{
		private static final long serialVersionUID = 1L;
		public String id;
		public String name;
		public String content;
		/**
		 * "1" or "2"; is_default is "1" for the default invoice.
		 */
		public String type;
		public String is_default;
	}
}
