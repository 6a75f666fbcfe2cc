/*
 * A GridView that asks its parent for an effectively unbounded AT_MOST height, so it lays out
 * every item at full height instead of scrolling within its own bounds.
 */
package obvinor.com.cn.activity.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BrandGridView extends GridView 
{

	public BrandGridView(Context context) {
		super(context);
	}
	
	public BrandGridView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
	}

	public BrandGridView(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// measure at the full height of all rows
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
