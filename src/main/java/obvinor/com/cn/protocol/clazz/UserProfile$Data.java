package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

/**
 * One user profile. serialVersionUID 10002 must stay fixed, and serializing a profile also writes
 * its UserProfile parent through outer.
 */
public class UserProfile$Data implements Serializable{
final UserProfile outer;
public UserProfile$Data(UserProfile parent)
{
outer = parent;
}
		private static final long serialVersionUID = 10002L;
		  public String shoppingwall_url;
		  public String email;
		  public String user_name;
		  public String true_name;
		  public String photo_url;
		  public String gender;
		  public String tag;
		  public String intro;
		  public String user_id;
		  public String mobile;
	}
