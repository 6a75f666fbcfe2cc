package obvinor.com.cn.protocol.clazz;

public class Version$VersionData {
final Version outer;
public Version$VersionData(Version parent)
{
outer = parent;
}
		public String id;
		public String agent_id;
		public String version_name;
		public String version_code;
		public String url;
		public String is_current;
		public String force_update;
		public String type;

		/**
		 * Lists all eight fields by position, id first; a null field prints as the text null.
		 */
		@Override
		public String toString() {
			return String
					.format("id:%1$s,agent_id:%2$s,version_name:%3$s,version_code:%4$s,url:%5$s,is_current:%6$s,force_update:%7$s,type:%8$s",
							id, agent_id, version_name, version_code, url,
							is_current, force_update, type);
		}

	}
