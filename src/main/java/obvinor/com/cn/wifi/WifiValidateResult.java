package obvinor.com.cn.wifi;

import obvinor.com.cn.protocol.clazz.BaseInfo;

/**
 * 商场免费wifi验证的结果（status、message）
 */
public class WifiValidateResult extends BaseInfo {

	private static final long serialVersionUID = -2409581830271135402L;

}
