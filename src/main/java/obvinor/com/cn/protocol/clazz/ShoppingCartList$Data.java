package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * Cart goods of one shop, with store_total kept as a string.
 */
public class ShoppingCartList$Data implements Serializable {
final ShoppingCartList outer;
public ShoppingCartList$Data(ShoppingCartList parent)
{
outer = parent;
}
		public List<ShoppingCartList$Data$Goods> goods_list;
		public String bu_name;
		public String bu_id;
		public String bu_shoppe_id;
		public String store_total;
		public String shoppe_name;
		
	}
