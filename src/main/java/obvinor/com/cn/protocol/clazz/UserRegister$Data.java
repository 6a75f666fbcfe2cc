package obvinor.com.cn.protocol.clazz;

public class UserRegister$Data {
final UserRegister outer;
public UserRegister$Data(UserRegister parent)
{
outer = parent;
}
		  /**
		   * card_status and card_no are strings, returned with the name and mobile.
		   */
		  public String card_status;
		  public String card_no;
		  public String bu_id;
		  public String name;
		  public String mobile;
	  }
