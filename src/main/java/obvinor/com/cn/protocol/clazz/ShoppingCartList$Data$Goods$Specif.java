package obvinor.com.cn.protocol.clazz;

public class ShoppingCartList$Data$Goods$Specif {
final ShoppingCartList$Data$Goods outer;
public ShoppingCartList$Data$Goods$Specif(ShoppingCartList$Data$Goods parent)
{
outer = parent;
}
				/**
				 * Specification pair, named skey and svalue here rather than key and value as in
				 * the order types.
				 */
				public String skey;
				public String svalue;
			}
