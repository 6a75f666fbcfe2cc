package obvinor.com.cn.html5.clazz;

/**
 * Bridge payload for adding goods to the cart; every field in params arrives as a string.
 */
public class AddGoodsToCart extends BaseBean
{
	public Params params;
	public class Params
	{
	    public String total; //数量
	    public String bu_goods_id;
	    public String skuid;
	}
}
