package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

/**
 * Serializable like its parent, which the outer field pulls into the same stream.
 */
public class OrderSubmit$Data$Order_list$Goods_list$Specifications implements Serializable {

final OrderSubmit$Data$Order_list$Goods_list outer;

public OrderSubmit$Data$Order_list$Goods_list$Specifications(OrderSubmit$Data$Order_list$Goods_list parent)
{
outer = parent;
}
	  public String key;
	  public String value;
	
}
