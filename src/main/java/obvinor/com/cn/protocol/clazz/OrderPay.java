package obvinor.com.cn.protocol.clazz;

import obvinor.com.cn.util.UrlParamUtils;

public class OrderPay extends BaseInfo {

	public Data data;
	public class Data {
		public int pay_method;
		public String pay_str;
		
		/**
		 * Wraps four values taken from pay_str with UrlParamUtils.getUrlParam into a fixed upomp
		 * LanchPay.Req envelope. pay_method is not used here. The element order is merchantId,
		 * merchantOrderId, merchantOrderTime, sign. Values are appended unescaped, so each must be free
		 * of XML markup.
		 */
		public String toUnionString(){
			StringBuffer sb = new StringBuffer();
			sb.append("<?xml version='1.0' encoding='UTF-8' ?>")
				.append("<upomp  application='LanchPay.Req' version='1.0.0' >")
				.append("<merchantId>").append(UrlParamUtils.getUrlParam("merchantId", pay_str)).append("</merchantId>")
				.append("<merchantOrderId>").append(UrlParamUtils.getUrlParam("merchantOrderId", pay_str)).append("</merchantOrderId>")
				.append("<merchantOrderTime>").append(UrlParamUtils.getUrlParam("merchantOrderTime", pay_str)).append("</merchantOrderTime>")
				.append("<sign>").append(UrlParamUtils.getUrlParam("sign", pay_str)).append("</sign>")
				.append("</upomp>");
			return sb.toString();
		}
	}
}
