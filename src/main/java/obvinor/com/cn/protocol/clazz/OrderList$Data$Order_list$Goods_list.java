package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * One goods line of a sub-order. num and price stay strings as sent, so parse them before any
 * arithmetic.
 */
public class OrderList$Data$Order_list$Goods_list {
final OrderList$Data$Order_list outer;
public OrderList$Data$Order_list$Goods_list(OrderList$Data$Order_list parent)
{
outer = parent;
}
  public String photo_url;
  public String num;
  public String bu_goods_id;
  public String goods_name;
  public String price;
  public List<OrderList$Data$Order_list$Goods_list$Specifications> specifications;
}
