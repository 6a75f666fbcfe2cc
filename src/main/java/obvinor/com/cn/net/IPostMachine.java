package obvinor.com.cn.net;

import java.util.Map;

/**
 * Returns the response body as a String, or null on failure.
 */
public interface IPostMachine {
	
	/**
	 * 根据地址，数值根据地址去服务器获取数据
	 * @param apiAddress
	 * @param params
	 * @param id
	 * @return
	 */
	public Object postParamsAndGetData(String apiAddress, Map params, int id);

	
}
