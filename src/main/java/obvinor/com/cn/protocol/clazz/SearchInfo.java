package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索
 */
public class SearchInfo extends BaseInfo implements Serializable {
	private static final long serialVersionUID = -8254842788929036364L;
	public List<SearchInfo$Data> data;
	/**
	 * A list of entries here, unlike the integer totals of other responses.
	 */
	public List<SearchInfo$Total> total;
}
