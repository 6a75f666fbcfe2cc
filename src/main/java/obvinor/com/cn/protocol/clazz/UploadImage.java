/*
 * Maps an upload reply whose single Data carries the image id and URL.
 */
package obvinor.com.cn.protocol.clazz;

/**
 * ClassName: UploadImage.java
 * 
 */
public class UploadImage extends BaseInfo {

	public Data data;
	public class Data {
		public String image_id; // 图片ID
		public String image_url; // 图片URL
	}

}
