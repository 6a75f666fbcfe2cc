package obvinor.com.cn.html5.clazz;

/**
 * Payload for opening a goods item; type is a numeric code sent as a string, not an int.
 */
public class GoodsBean extends BaseBean
{
	  public Params params;
	public class Params
	{
	    //1. 外部 2, GPS ，3.雷达、4.钱包、5.停车  优惠、6.品牌、7.活动
		 public String type;  
		 public String bu_goods_id; //商品ID
	}
}
