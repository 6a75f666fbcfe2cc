/*
 * Holds the grid view of one smiley page so it can be reused.
 */
package obvinor.com.cn.im.expressions;

import android.widget.GridView;

import java.io.Serializable;

public class HolderView implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public GridView gdFace = null;	

}
