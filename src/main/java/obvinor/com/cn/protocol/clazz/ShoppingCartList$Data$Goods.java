package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class ShoppingCartList$Data$Goods {
final ShoppingCartList$Data outer;
public ShoppingCartList$Data$Goods(ShoppingCartList$Data parent)
{
outer = parent;
// Every item starts unmarked; this is the only field the constructor sets.
isDelete = false;
}
			public List<ShoppingCartList$Data$Goods$Specif> specifications;
			public String skuid;
			public String goods_image;
			public String bu_goods_id;
			public String discount_price;
			public String is_peisong;
			public String stock;
			public String goods_name;
			public String num;
			/**
			 * min_order and max_order are strings, so parse them before checking num against them.
			 */
			public String max_order;
			public String min_order;
			public String total_price;
			public boolean isDelete;
			
		}
