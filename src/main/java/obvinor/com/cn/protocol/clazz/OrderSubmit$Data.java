package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level submitted order with consignee, receipt and logistics details. order_list holds one
 * Serializable entry per sub-order.
 */
public class OrderSubmit$Data implements Serializable {

final OrderSubmit outer;
public OrderSubmit$Data(OrderSubmit parent)
{
outer = parent;
}
	  public String card_step;
	  public String user_id;
	  public String create_time;
	  public String goods_amount;
	public String consignee;
	  public String mobile;
	public String user_card;
	  public String total_amount;
	  public String id;
	  public String receipt_content;
	  public String receipt_title;
	  public String receipt_type;
	  public String logistics_area;
	public String logistics_address;
	  public List<OrderSubmit$Data$Order_list> order_list;
	public String telephone;
	
}
