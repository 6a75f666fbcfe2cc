package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * One order. Its logistics_amount and total_amount are strings, separate from those of each
 * sub-order.
 */
public class OrderList$Data {
final OrderList outer;
public OrderList$Data(OrderList parent)
{
outer = parent;
}
  public String order_no;
  public String logistics_amount;
  public String total_amount;
  public String pay_method;
  public String order_id;
  public List<OrderList$Data$Order_list> order_list;
}
