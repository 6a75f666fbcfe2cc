package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class BuDmList extends BaseInfo{
	private static final long serialVersionUID = 1L;
	private int total;
	private List<Data> data;

	public int getTotal() {
		return total;
	}

	public List<Data> getData() {
		return data;
	}

	public class Data implements Serializable{
		private static final long serialVersionUID = 1L;
		private String id;
		private String title;
		private String image_url;
		private String bu_name;
		private String laud_count;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getImage_url() {
			return image_url;
		}

		public String getBu_name() {
			return bu_name;
		}

		public String getLaud_count() {
			return laud_count;
		}
	}
}
