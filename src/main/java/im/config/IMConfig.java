package im.config;

/**
 * contains all the key of IM connect
 * 
 * 
 */
public class IMConfig {

	/**
	 * 表示具体的服务器地址
	 */
	public static String VALUE_IMSERVER_ADDRESS;
	/**
	 * 服务器服务名
	 */
	public static String VALUE_DOMAIN;
	/**
	 * IM服务器的端口
	 */
	public static int VALUE_IMSERVER_PORT;

	/* ------ IM Config ------ */
	/**
	 * 这个应用的应用ID
	 */
	public static String VALUE_APPID;

	/**
	 * 发送消息用到的角色ID
	 */
	public static String VALUE_ROLE_USER;

	/**
	 * IM消息发送确认标记
	 */
	public static String VALUE_NEEDNOTIFY;

	/**
	 * 会话id
	 */
	public static String VALUE_SESSIONID;

	/**
	 * IM服务的Log日志文件名称
	 */
	public static String VALUE_IMLOGFILENAME;

	/**
	 * 在网络变化的时候是否重建IMXmppConnection模块
	 */
	public static boolean VALUE_NETREC_RECREATE_XMPPCONNECTION = false;
}
