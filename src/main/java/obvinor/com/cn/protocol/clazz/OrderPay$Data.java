package obvinor.com.cn.protocol.clazz;

import obvinor.com.cn.util.UrlParamUtils;

public class OrderPay$Data {
final OrderPay outer;
public OrderPay$Data(OrderPay parent)
{
outer = parent;
}
  public int pay_method;
  public String pay_str;
  
  /**
   * Wraps four parameters taken from pay_str (merchantId, merchantOrderId, merchantOrderTime,
   * sign) in an upomp LanchPay.Req XML document. Values are appended unescaped, so each must be
   * free of XML markup.
   */
  public String toUnionString(){
	  StringBuffer sbf = new StringBuffer();
	  sbf.append("<?xml version='1.0' encoding='UTF-8' ?>");
	  sbf.append("<upomp").append("  application='LanchPay.Req' version='1.0.0' >");
	  sbf.append("<merchantId>").append(UrlParamUtils.getUrlParam(pay_str, "merchantId")).append("</merchantId>");
	  sbf.append("<merchantOrderId>").append(UrlParamUtils.getUrlParam(pay_str, "merchantOrderId")).append("</merchantOrderId>");
	  sbf.append("<merchantOrderTime>").append(UrlParamUtils.getUrlParam(pay_str, "merchantOrderTime")).append("</merchantOrderTime>");
	  sbf.append("<sign>").append(UrlParamUtils.getUrlParam(pay_str, "sign")).append("</sign>");
	  sbf.append("</upomp>");
	  return sbf.toString();
  }
}
