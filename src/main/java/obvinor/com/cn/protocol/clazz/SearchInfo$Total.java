package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

/**
 * One entry of the total list, holding a single string field.
 */
public class SearchInfo$Total implements Serializable {
final SearchInfo outer;
public SearchInfo$Total(SearchInfo parent)
{
outer = parent;
}
	  public String bu;
}
