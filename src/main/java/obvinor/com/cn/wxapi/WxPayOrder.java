/*
 * Holds the signed payment fields that Gson maps from JSON keys matching the lowercase field
 * names; WxPayHelper reads them to build its request.
 */
package obvinor.com.cn.wxapi;

import com.google.gson.annotations.SerializedName;

public class WxPayOrder {
	private String noncestr;
	/**
	 * The JSON key is package, a Java keyword, so the field takes another name and this annotation
	 * maps it back.
	 */
	@SerializedName("package")
	private String packageValue;
	private String partnerid;
	private String prepayid;
	private String sign;
	private String timestamp;
	
	public String getNonceStr(){
		return noncestr;
	}
	public String getPackageValue(){
		return packageValue;
	}
	public String getPartnerId(){
		return partnerid;
	}
	public String getPrepayId(){
		return prepayid;
	}
	public String getSign(){
		return sign;
	}
	public String getTimeStamp(){
		return timestamp;
	}
	
	public void setNonceStr(String value){
		noncestr = value;
	}
	public void setPackageValue(String value){
		packageValue = value;
	}
	public void setPartnerId(String value){
		partnerid = value;
	}
	public void setPrepayId(String value){
		prepayid = value;
	}
	public void setSign(String value){
		sign = value;
	}
	public void setTimeStamp(String value){
		timestamp = value;
	}
}
