package obvinor.com.cn.protocol.clazz;

import obvinor.com.cn.apputils.CharacterUtils;

public class OrderPay extends BaseInfo {

	public Data data;
	public class Data {
		public int pay_method;
		public String pay_str;
		
		/**
		 * Wraps four values taken from pay_str with CharacterUtils.getUrlParam into a fixed upomp
		 * LanchPay.Req envelope. pay_method is not used here. The element order is merchantId,
		 * merchantOrderId, merchantOrderTime, sign.
		 */
		public String toUnionString(){
			StringBuffer sb = new StringBuffer();
			sb.append("<?xml version='1.0' encoding='UTF-8' ?>")
				.append("<upomp  application='LanchPay.Req' version='1.0.0' >")
				.append("<merchantId>").append(CharacterUtils.getUrlParam(pay_str, "merchantId")).append("</merchantId>")
				.append("<merchantOrderId>").append(CharacterUtils.getUrlParam(pay_str, "merchantOrderId")).append("</merchantOrderId>")
				.append("<merchantOrderTime>").append(CharacterUtils.getUrlParam(pay_str, "merchantOrderTime")).append("</merchantOrderTime>")
				.append("<sign>").append(CharacterUtils.getUrlParam(pay_str, "sign")).append("</sign>")
				.append("</upomp>");
			return sb.toString();
		}
	}
}
