package obvinor.com.cn.html5.clazz;

/**
 * The SKU field is named sku_id here but skuid in AddGoodsToCart.
 */
public class ConfirmBuyBean extends BaseBean
{
	  public Params params;
	public class Params
	{
	   public String bu_goods_id;
	   public String total;
	   public String sku_id;
	}
}
