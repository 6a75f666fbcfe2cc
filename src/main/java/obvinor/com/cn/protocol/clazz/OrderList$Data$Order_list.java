package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * A sub-order within an order. Status and flag fields such as cancel_status and is_peisong are raw
 * strings, and their allowed values are not checked here.
 */
public class OrderList$Data$Order_list {
final OrderList$Data outer;
public OrderList$Data$Order_list(OrderList$Data parent)
{
outer = parent;
}
  public String cancel_status;
  public String shoppe_name;
  public String is_payinbu;
  public String order_type;
  public String order_list_id;
  public String bu_name;
  public String order_list_no;
  public String net_fetch_bu;
  public String logistics_status;
  public String logistics_amount;
  public String is_peisong;
  public List<OrderList$Data$Order_list$Goods_list> goods_list;
  public String complete_time;
}
