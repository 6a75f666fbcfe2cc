package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * One per-shop sub-order of the submitted order. Serializing it also writes its parent
 * OrderSubmit$Data through the outer field, and with that the whole order.
 */
public class OrderSubmit$Data$Order_list implements Serializable {

final OrderSubmit$Data outer;
public OrderSubmit$Data$Order_list(OrderSubmit$Data parent)
{
outer = parent;
}
	  public String goods_amount;
	  public String bu_id;
	  public String bu_name;
	  public String bu_shoppe_id;
	  public String create_time;
	  public String goods_style;
	  public String total_amount;
	public String shoppe_name;
	  public String id;
	  public String last_time;
	  public String order_id;
	  public List<OrderSubmit$Data$Order_list$Goods_list> goods_list;
	  public String order_type;
	
}
