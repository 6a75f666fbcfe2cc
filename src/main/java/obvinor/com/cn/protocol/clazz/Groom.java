/*
 * Response listing apps, each with a download URL, a name and a picture.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class Groom extends BaseInfo{
	public List<GroomData> data;
	
	public class GroomData {
		public String app_downurl;
		public String app_name;	//游戏名字
		public String app_pic;//	游戏图片
	}
}
