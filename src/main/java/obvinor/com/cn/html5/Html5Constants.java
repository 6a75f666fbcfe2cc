/*
 * Shared string constants for the HTML5 pages: action ids and a client-action flag read from the
 * JSON that a page embeds in its links, type keys naming where a link should go, parameter names,
 * the marker that separates a link's JSON payload, and page URLs, some complete and some prefixes
 * or format templates.
 */
package obvinor.com.cn.html5;

public class Html5Constants {
	
	public static String BUID = "buid";
	
	/**
	 * Action ids are compared with equals against a bean's actionid, so the leading zeros are part
	 * of the value and "001" does not match "1".
	 */
	public static final String GOODS_DETAIL_ACTION_ID = "001";
	public static final String BU_CHAT_ACTION_ID = "002";
	public static final String CONFIRM_BUY_ACTION_ID = "003";
	public static final String BRAND_ACTION_ID = "004";
	public static final String ADD_CART_ACTION_ID = "005";
	public static final String DM_DETAIL_ACTION_ID = "006";
	public static final String ADD_CART_CONFIRM_ACTION_ID = "007";
	public static final String MAP_ACTION_ID = "009";
	public static final String TRAFFIC_ROUTE_ACTION_ID = "010";
	public static final String ONLINE_COMMENT_ACTION_ID = "012";
	public static final String APPLY_COUPON_ACTION_ID = "013";
	public static final String COUPON_DONATION_ACTION_ID = "015";
	public static final String GIFT_DONATION_ACTION_ID = "030";
	public static final String GOODS_CHAT_WITH_ACTION_ID = "022";
	
	/**
	 * Type keys passed with a bean to the jump listener so it knows which screen the bean is for.
	 */
	public static final String TYPE_LOAD_ACTIVITY = "Web";
	public static final String MAP_TYPE = "map_type";
	public static final String TRAFFIC_ROUTE_TYPE = "traffic_route_type";
	public static final String ONLINE_COMMENT_TYPE = "online_comment_type";
	public static final String ONLINE_SERVICE_TYPE = "online_service_type";
	public static final String USER_ID = "user_id";
 	public static final String COUPON_NO = "coupon_no";
 	public static final String BU_ID = "bu_id";
 	public static final String ORDER_INFO = "order_info";
 	
 	public static final String BU_BRAND_TYPE = "brand_type";
	public static final String BU_GOODS__DETAIL_TYPE = "goods_detail_type";
	public static final String BU_GOODS_ID = "bu_goods_id";
	public static final String BU_SHOPPE_ID = "bu_shoppe_id";
	public static final String TITLE = "title";
	public static final String DM_DETAIL_TYPE = "dm_detail_type";
	public static final String DM_ID = "dm_id";
	/**
	 * Html5Utils.parseUrl splits a decoded URL on this marker and takes the text after its first
	 * occurrence, up to any second one, as the JSON payload.
	 */
	public static final String JSONSPLIT = "#myrainbowparams#";
	public static final String CLIENT_ACTION0 = "0";
	/**
	 * The string "1" in a payload's clientaction tells StoreDetailWebViewClient to handle the link
	 * in the app.
	 */
	public static final String CLIENT_ACTION1 = "1";
	public static final String TYPE = "type";
	
	public static final String HOME_URL = "http://app.mall.example/page/page/index";
	public static final String CART_URL = "http://app.mall.example/v1/page/cart";
	public static final String HELP = "http://app.mall.example/page/page/help?type=1";
	public static final String STORE_URL = "/page/page/bu";
	public static final String STORE_SERVICE_URL = "/page/page/more";
	/**
	 * Positional templates for String.format: given "12" and "34", STORE_FULL_URL becomes
	 * ...page/bu?bu_id=12&user_id=34.
	 */
	public static final String STORE_FULL_URL = "http://app.mall.example/page/page/bu?bu_id=%1$s&user_id=%2$s";
	public static final String STORE_SERVICE_FULL_URL = "http://app.mall.example/page/page/more?bu_id=%s";
	
	/**
	 * Links are matched against these with contains; BU_STORE_URL is a prefix of BU_COUNTER_URL,
	 * so a contains test for the store URL also matches counter URLs.
	 */
	public static final String BU_STORE_URL = "http://app.mall.example/v1/page/bu";
	public static final String BU_COUNTER_URL = "http://app.mall.example/v1/page/bu_counter";
	public static final String BU_GOODS_INFO_URL = "http://app.mall.example/v1/page/goods_info";
	public static final String BU_CONFIRM_BUY_URL = "http://app.mall.example/v1/page/order";
	public static final String BU_STORE_INFO_URL = "http://app.mall.example/v1/bu/more/intro";
	public static final String BU_BRAND_URL = "http://app.mall.example/page/page/brand";
	
	public static final String DM_DETAIL_URL = "http://app.mall.example/v1/page/dm_detail";
	public static final String SHAKE_COUPON_DETAIL_URL = "http://app.mall.example/page/page/gift";
	/**
	 * URLs ending in = are prefixes that expect a value appended, as COUPON_DETAIL_URL + couponNo.
	 */
	public static final String COUPON_DETAIL_URL = "http://app.mall.example/v1/page/coupon_detail?coupon_no=";
	public static final String URL_CLAUSE = "http://app.mall.example/page/page/agreement";
	public static final String MORE_ABOUT_URL = "http://app.mall.example/page/page/about";
	public static final String ROCK_GIFT_URL = "http://app.mall.example/page/page/rock_gift";
	public static final String SHAKE_LIST_URL = "http://app.mall.example/page/page/shake_list?user_id=";
	public static final String COUPON_URL = "http://app.mall.example/v1/page/coupon?uid=";
	/**
	 * Same value as BU_CONFIRM_BUY_URL.
	 */
	public static final String BUY_NOW = "http://app.mall.example/v1/page/order";
	public static final String ORDER_DETAIL_URL = "http://app.mall.example/page/page/order_info?order_list_id=%1$s";
	public static final String CARD_DETAIL = "http://app.mall.example/v1/page/card_detail?user_id=%1$s";
	public static final String GOODS_DETAIL_ARGUMENT_URL = "http://app.mall.example/v1/page/sku/argument";
	public static final String COUPON_ACTIVE_INFO_URL = "http://app.mall.example/page/page/active_info";
	
	
	
}
