package obvinor.com.cn.protocol.clazz;

public class UploadImage$Data{
final UploadImage outer;
public UploadImage$Data(UploadImage parent)
{
outer = parent;
}
		public String image_url;
		/**
		 * Id of the uploaded image, returned alongside its url.
		 */
		public String image_id;
	}
