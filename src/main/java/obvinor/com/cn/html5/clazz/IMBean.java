package obvinor.com.cn.html5.clazz;

import java.io.Serializable;

/**
 * 和店员（客服）聊天：params 是聊天对象的 id、名称和头像url
 */
public class IMBean extends BaseBean {

	private static final long serialVersionUID = 4410752086415391047L;
	private Params params;

	public Params getParams() {
		return params;
	}

	public void setParams(Params params) {
		this.params = params;
	}

	public class Params implements Serializable {

		private static final long serialVersionUID = -6502315587302441958L;
		private String id;
		private String name;
		private String url;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		// 商品咨询时带上的商品信息
		private String goods_name;
		private String logo;
		private String price;
		private String dprice;

		public String getGoods_name() {
			return goods_name;
		}

		public String getLogo() {
			return logo;
		}

		public String getPrice() {
			return price;
		}

		public String getDprice() {
			return dprice;
		}
	}
}
