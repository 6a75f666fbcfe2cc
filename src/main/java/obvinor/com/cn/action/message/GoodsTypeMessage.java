/*
 * Pairs the BaseMessage id fields with goods-type params.
 */
package obvinor.com.cn.action.message;

public class GoodsTypeMessage extends BaseMessage{
	public GoodsTypeParams params;
}
