/*
 * Holds the goods-type fields: type, goods id and a reference to the owning message.
 */
package obvinor.com.cn.action.message;

public final class GoodsTypeParams {

	final GoodsTypeMessage outer;

	public GoodsTypeParams(GoodsTypeMessage goodsMessage){
		
		outer = goodsMessage;
		
	}
	
	public String type;
	public String bu_goods_id;
}
