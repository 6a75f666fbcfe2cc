package obvinor.com.cn.beans;

import java.io.Serializable;

/**
 * 商品评论的一条记录（列表的元素）
 */
public class WaresDiscussEntity implements Serializable {

	private static final long serialVersionUID = -1409658321797326441L;
}
