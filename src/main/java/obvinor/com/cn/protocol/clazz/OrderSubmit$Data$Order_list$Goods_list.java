package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * One submitted goods line. Prices, counts and ids arrive as strings, so parse total_price,
 * discount_price and goods_num before any arithmetic. Each instance also serializes its outer
 * reference.
 */
public class OrderSubmit$Data$Order_list$Goods_list implements Serializable {

final OrderSubmit$Data$Order_list outer;
public OrderSubmit$Data$Order_list$Goods_list(OrderSubmit$Data$Order_list parent)
{
outer = parent;
}
	  public String discount_rule;
	public String bu_goods_id;
	  public String goods_area;
	  public String discount_price;
	  public String card_step;
	  public String promotion;
	  public String total_price;
	  public String price;
	  public String id;
	public String bu_goods_code;
	  public String goods_id;
	  public String add_time;
	  public String goods_name;
	  public String photo;
	  public String order_id;
	  public String order_list_id;
	  public List<OrderSubmit$Data$Order_list$Goods_list$Specifications> specifications;
	  public String goods_num;
	  public String sku_id;
	  public String toal_integral;
	
}
