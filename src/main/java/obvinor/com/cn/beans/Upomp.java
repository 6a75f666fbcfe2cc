package obvinor.com.cn.beans;

/**
 * 银联支付控件返回的报文(upomp), parsed from its XML with gson-xml.
 */
public class Upomp {
    private String merchantId;
    private String merchantOrderId;
    private String merchantOrderTime;
    private String respCode;
    private String respDesc;

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    @Override
    public String toString() {
        return "Upomp [merchantId=" + merchantId + ", merchantOrderId=" + merchantOrderId
                + ", merchantOrderTime=" + merchantOrderTime + ", respCode=" + respCode
                + ", respDesc=" + respDesc + "]";
    }
}
