package obvinor.com.cn.protocol.clazz;

public class UserPlatformBinding$Data{
final UserPlatformBinding outer;
public UserPlatformBinding$Data(UserPlatformBinding parent)
{
outer = parent;
}
		private static final long serialVersionUID = -1711976686372886680L;
		  /**
		   * Card status of the application, kept as a string.
		   */
		  public String card_status;
	  }
