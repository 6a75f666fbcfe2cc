/*
 * Response extending BaseInfo for group-buy goods detail images: a total string plus a list of
 * img/code entries.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * 团购商品详情-图片
 */
public class GroupBuyingInfoImage extends BaseInfo implements Serializable {
	public String total;
	public List<Data> data;
	
	public class Data implements Serializable {
		public String img;
		public String code;
	}
}
