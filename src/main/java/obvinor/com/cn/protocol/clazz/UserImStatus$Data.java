package obvinor.com.cn.protocol.clazz;

public class UserImStatus$Data{
final UserImStatus outer;
public UserImStatus$Data(UserImStatus parent)
{
outer = parent;
}
	  public String im_status;
	  /**
	   * Message text paired with im_status in the same entry.
	   */
	  public String im_forbiden_msg;
  }
