package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

/**
 * One search hit group. goodscount is a string count, so parse it before comparing.
 */
public class SearchInfo$Data implements Serializable {
	private static final long serialVersionUID = 3184399784323171848L;
final SearchInfo outer;
public SearchInfo$Data(SearchInfo parent)
{
outer = parent;
}
	  public String brand_name;
	  public String category_id;
	  public String name3;
	  public String goodscount;
}
