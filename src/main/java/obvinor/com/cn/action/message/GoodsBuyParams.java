/*
 * Holds the goods-purchase fields: one public string and a reference to its GoodsBuyMessage.
 */
package obvinor.com.cn.action.message;

public final class GoodsBuyParams {
	
	final GoodsBuyMessage outer;

	public GoodsBuyParams(GoodsBuyMessage goodsBuyMessage){
		
		outer = goodsBuyMessage;
		
	}
	
	public String az;
}
