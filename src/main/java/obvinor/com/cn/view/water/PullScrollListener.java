package obvinor.com.cn.view.water;

import com.b.a.a.a.g_2;

/**
 * Declares no members beyond the ones it extends.
 */
public interface PullScrollListener extends g_2 {
	
}
