/*
 * Serializable holder for a single GridView reference, which stays null until a caller assigns it.
 */
package obvinor.com.cn.imnew.expressions;

import android.widget.GridView;

import java.io.Serializable;

public final class GridHolder implements Serializable{
	private static final long serialVersionUID = 1L;
	public GridView gridView = null;
}
