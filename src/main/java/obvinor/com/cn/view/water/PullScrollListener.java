/*
 * A subtype of the multi-column list's scroll listener that adds no methods.
 */
package obvinor.com.cn.view.water;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public interface PullScrollListener extends PLA_AbsListView.OnScrollListener {
	
}
