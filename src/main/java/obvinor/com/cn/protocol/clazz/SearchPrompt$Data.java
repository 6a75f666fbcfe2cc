package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

public class SearchPrompt$Data implements Serializable {
	private static final long serialVersionUID = 3184399784323171848L;
final SearchPrompt outer;
public SearchPrompt$Data(SearchPrompt parent)
{
outer = parent;
}
	  /**
	   * The single suggestion string of one prompt entry.
	   */
	  public String tsword;
}
