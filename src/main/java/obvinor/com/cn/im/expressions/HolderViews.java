/*
 * Caches the icon view of one grid cell for view reuse.
 */
package obvinor.com.cn.im.expressions;

import android.widget.ImageView;

public class HolderViews {

	public  ImageView img_face ;

}
