/*
 * Maps version records as an array of VersionData and makes them printable. The outer toString
 * appends the array text to the BaseInfo text.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.Arrays;

public class Version extends BaseInfo {

	public VersionData[] data;

	@Override
	public String toString() {
		// Arrays.toString prints a null array as null instead of throwing.
		return super.toString() + ", data=" + Arrays.toString(data);
	}

	public class VersionData {
		public String id;
		public String agent_id;
		public String version_name;
		public String version_code;
		public String url;
		public String is_current;
		public String force_update;
		public String type;

		@Override
		public String toString() {
			// Indexed %n$s placeholders keep the eight values in label order. Null fields print as
			// null.
			return String
					.format("id:%1$s,agent_id:%2$s,version_name:%3$s,version_code:%4$s,url:%5$s,is_current:%6$s,force_update:%7$s,type:%8$s",
							id, agent_id, version_name, version_code, url,
							is_current, force_update, type);
		}
	}

}
