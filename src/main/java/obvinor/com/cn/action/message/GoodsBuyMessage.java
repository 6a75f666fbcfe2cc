/*
 * Pairs the BaseMessage id fields with goods-purchase params.
 */
package obvinor.com.cn.action.message;

public class GoodsBuyMessage extends BaseMessage{
	public GoodsBuyParams params;
}
