package obvinor.com.cn.protocol.clazz;

/**
 * One key and value pair describing a specification of an ordered goods item.
 */
public class OrderList$Data$Order_list$Goods_list$Specifications {
final OrderList$Data$Order_list$Goods_list outer;
public OrderList$Data$Order_list$Goods_list$Specifications(OrderList$Data$Order_list$Goods_list parent)
{
outer = parent;
}
  public String key;
  public String value;
}
