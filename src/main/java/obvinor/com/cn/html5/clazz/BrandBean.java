package obvinor.com.cn.html5.clazz;

import java.io.Serializable;

/**
 * 品牌（专柜）详情的参数，放进Intent传给BUDetailActivity
 */
public class BrandBean extends BaseBean {

	private static final long serialVersionUID = 2633145021829716385L;
	public Params params;

	public void setParams(Params params) {
		this.params = params;
	}

	public class Params implements Serializable {

		private static final long serialVersionUID = -3180912461355624047L;
		public String bu_shoppe_id;// 专柜id
		public String shoppe_name;// 专柜名称
		public String url;// 专柜url
		public String sub_status;// 关注状态

		public void setBu_shoppe_id(String bu_shoppe_id) {
			this.bu_shoppe_id = bu_shoppe_id;
		}

		public void setShoppe_name(String shoppe_name) {
			this.shoppe_name = shoppe_name;
		}
	}
}
