/*
 * Caches a goods row's photo, sold-out badge, name, prices and discount area so recycled rows skip
 * view lookups.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类说明 物品Holder
 */
final class GoodsViewHolder {
	ImageView photoView;
	ImageView soldOutBadge;
	
	TextView nameView;
	TextView discountPriceView;
	TextView priceView;
	
	LinearLayout discountLayout;
	TextView discountContentView;
	
}
