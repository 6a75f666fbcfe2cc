/*
 * Category list response that keeps total and data private behind getters and setters, unlike most
 * sibling responses with public fields. Each Data entry likewise exposes its id, name, icon and
 * is_sub only through accessors.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class Category extends BaseInfo {
	private static final long serialVersionUID = -8624717815195678013L;
	
	private int total;
	private List<Data> data;
	
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List<Data> getData() {
		return data;
	}
	/**
	 * Stores the given list reference as is, so the caller and this object share one list.
	 */
	public void setData(List<Data> data) {
		this.data = data;
	}

	/**
	 * Non-static inner class: creating a Data needs an enclosing Category, e.g. category.new
	 * Data().
	 */
	public class Data {
	
		private String bu_category_id;
		private String category_name;
		private String icon;
		private String is_sub;
		
		public String getBu_category_id() {
			return bu_category_id;
		}
		public void setBu_category_id(String bu_category_id) {
			this.bu_category_id = bu_category_id;
		}
		public String getCategory_name() {
			return category_name;
		}
		public void setCategory_name(String category_name) {
			this.category_name = category_name;
		}
		public String getIs_sub() {
			return is_sub;
		}
		public void setIs_sub(String is_sub) {
			this.is_sub = is_sub;
		}
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
	
	}
}
