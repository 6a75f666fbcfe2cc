package obvinor.com.cn.protocol;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import obvinor.com.cn.protocol.clazz.OrderList;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;

import org.junit.Test;

/**
 * Backend replies parsed into the protocol beans the way the app parses them (Gson): the fields
 * that only the decompiler's '$' copies held must be read into the nested classes.
 */
public class ProtocolBeansTest {

	@Test
	public void orderListReadsCompletionAndPaymentOfEachOrder() {
		String reply = "{\"status\":0,\"message\":\"ok\",\"total\":1,\"data\":[{\"order_list\":[{"
				+ "\"complete_time\":\"2026-12-01 10:00\",\"is_payinbu\":\"1\",\"is_peisong\":\"0\","
				+ "\"net_fetch_bu\":\"7\",\"goods_list\":[{\"specifications\":[]}]}]}]}";
		OrderList list = new Gson().fromJson(reply, OrderList.class);
		OrderList.Data.Order_list order = list.data.get(0).order_list.get(0);
		assertEquals("2026-12-01 10:00", order.complete_time);
		assertEquals("1", order.is_payinbu);
		assertEquals("0", order.is_peisong);
		assertEquals("7", order.net_fetch_bu);
		assertEquals(1, order.goods_list.size());
	}

	@Test
	public void cartGoodsCarrySkuStockAndOrderLimits() {
		String reply = "{\"status\":0,\"total\":\"1\",\"data\":[{\"bu_id\":\"3\",\"goods_list\":[{"
				+ "\"skuid\":\"55\",\"stock\":\"9\",\"min_order\":\"1\",\"max_order\":\"5\",\"is_peisong\":\"1\","
				+ "\"specifications\":[{\"skey\":\"颜色\",\"svalue\":\"红\"}]}]}]}";
		ShoppingCartList cart = new Gson().fromJson(reply, ShoppingCartList.class);
		ShoppingCartList.Data.Goods goods = cart.data.get(0).goods_list.get(0);
		assertEquals("55", goods.skuid);
		assertEquals("9", goods.stock);
		assertEquals("1", goods.min_order);
		assertEquals("5", goods.max_order);
		assertEquals("红", goods.specifications.get(0).svalue);
	}
}
