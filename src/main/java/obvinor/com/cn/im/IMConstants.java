package obvinor.com.cn.im;

/**
 * Role and contact-type strings. ClientService maps an incoming USER role to TOFRIEND and EMPLOYER
 * to TOEMPLOYER, and passes any other role through unchanged.
 */
public class IMConstants
{
	
	// **************************角色定位***********************************
	
	/**
	 * 和 user 联系的角色定位
	 */
	public static final String TOFRIEND 		= "toFriend";             
	
	/**
	 * 和商家联系的角色定位
	 */
	public static final String TOEMPLOYER 		= "toEmployer";           
	
	/**
	 * 商家角色 定位
	 */
	public static final String EMPLOYER 		= "employer";            
	
	/**
	 * 用户角色定位
	 */
	public static final String USER 			= "user";                 
	
	// ***************************角色定位**********************************
	
	public static final String CATALOG 			= "catalog";              
	
}
