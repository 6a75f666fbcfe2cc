/*
 * Holds the app's shared literals as public static final fields of one class: string keys, status
 * and type codes stored as strings and paired by name, Chinese display labels with String.format
 * placeholders, and int codes. Nothing here is computed or mutable, so every field is a
 * compile-time constant that javac copies into each class that reads it; changing a value means
 * recompiling those readers as well. Several names share one value, so a value seen at runtime
 * cannot tell which constant produced it.
 */
package obvinor.com.cn.global;

public class AppConstants {
	
	public static final String EMPTY = "";
	/**
	 * Uses the WebView asset URL form, which resolves to error.html inside the APK's assets
	 * folder, not to a file on device storage.
	 */
	public static final String ERROR_URL = "file:///android_asset/error.html";
	
	/**
	 * The value drops the digit that appears in the name, as M1_BUDETAIL_2_IM does too, so match
	 * on the constant rather than on a string built from its name.
	 */
	public static final String M1_CLASSFY_SUPERMARKET = "M_CLASSFY_SUPERMARKET";
	
	public static final String B_CLASSIFYTAB = "B_CLASSIFYTAB";
	
	public static final String ACCESS_TOKEN = "access_token";
	
	public static final String M4_ADD_NEWFRIEND_FROM_QRCODE = "M4_ADD_NEWFRIEND_FROM_QRCODE";
	public static final String M4_ADD_NEWFRIEND_FROM_TELEPHONE = "M4_ADD_NEWFRIEND_FROM_TELEPHONE";
	public static final String M4_FRIENDS_SEARCH_PEOPLE_BY_KEYWORDS = "M4_FRIENDS_SEARCH_PEOPLE_BY_KEYWORDS";
	public static final String M4_ADD_NEWFRIEND_FROM_CONTACTS = "M4_ADD_NEWFRIEND_FROM_CONTACTS";
	public static final String M4_RECEIVE_AUDIO_MSG = "M4_RECEIVE_AUDIO_MSG";
	public static final String M4_RECEIVE_PIC_MSG = "M4_RECEIVE_PIC_MSG";
	public static final String M4_RECEIVE_TEXT_MSG = "M4_RECEIVE_TEXT_MSG";
	public static final String M4_RECEIVE_DM_MSG = "M4_RECEIVE_DM_MSG";
	public static final String M1_BUDETAIL_2_IM = "M_BUDETAIL_2_IM";
	
	public static final String M3_MY_VIP_CARD = "M3_MY_VIP_CARD";
	public static final String M3_MY_COUPON_PAPER = "M3_MY_COUPON_PAPER";
	public static final String M3_MY_CAPTURE_SCAN = "M3_MY_CAPTURE_SCAN";
	public static final String M3_SHAKE = "M3_SHAKE";
	public static final String M3_SHAKE_ALL_GIFT = "M3_SHAKE_ALL_GIFT";
	
	public static final String M5_MY_QR_BUSINESS_CARD = "M5_MY_QR_BUSINESS_CARD";
	public static final String M5_MODIFY_PROFILE = "M5_MODIFY_PROFILE";
	public static final String M5_FEED_BACK = "M5_FEED_BACK";
	
	public static final String A_CREATE_NEW_REGIST = "A_CREATE_NEW_REGIST";
	public static final String A_CREATE_RAINBOW_LOGIN = "A_CREATE_RAINBOW_LOGIN";
	public static final String A_CREATE_REFIND_PASSWORD = "A_CREATE_REFIND_PASSWORD";
	
	public static final String APP_INFO = "app_info";
	public static final String FROM_STORE = "from_store";
	
	public static final String BUY_STATUS = "buy_status";
	public static final String DELIVERY_RAINBOW = "delivery_rainbow";
	public static final String DELIVERY_THIRDPARTY = "delivery_thirdparty";
	
	public static final String CONFIRM = "confirm";
	public static final String WATER = "water";
	
	public static final String USERNAME = "username";
	public static final String IS_FIRST_START = "start";
	public static final String IS_FIRST_LOGIN = "login_start";
	
	public static final String FROM_MINE = "from_mine";
	public static final String FROM_MORE = "from_more";
	public static final String FROM_CART = "from_cart";
	public static final String FROM_SHAKE = "from_shake";
	
	public static final String UID = "uid";
	
	public static final String INVOICE = "invoice";
	public static final String AUTO_LOGIN_INFO = "auto_login_info";
	
	public static final String BUNDLE_USER_NAME = "user";
	public static final String BUNDLE_CANBACK = "can_back";
	/**
	 * Same text as KEY_TITLE, so both names address one entry when used in the same Bundle or map.
	 */
	public static final String BUNDLE_FAVORITE_TITLE = "title";
	public static final String BUNDLE_REGIST = "regist";
	
	public static final String RESULT_KEY = "result_key";
	
	/**
	 * Kept as strings rather than booleans; Global.sUserImStatus starts as IM_STATUS_CAN_USE, so
	 * checks must use equals against these exact texts.
	 */
	public static final String IM_STATUS_CAN_USE = "1";
	public static final String IM_STATUS_CAN_NOT_USE = "0";
	
	public static final String B_EXIT_APP_LOGOUT_IMSERVER_ERROR = "B_EXIT_APP_LOGOUT_IMSERVER_ERROR";
	public static final String B_EXIT_APP_IMACCOUNT_CONFLICK = "B_EXIT_APP_IMACCOUNT_CONFLICK";
	
	public static final String FORCE_UPDATE_YES = "1";
	public static final String FORCE_UPDATE_NO = "0";
	public static final String IS_NEED_UPDATE = "is_need_update";
	
	public static final String IS_DEFAULT = "1";
	public static final String NOT_DEFAULT = "0";
	
	public static final String COMMENT_TYPE = "comment_type";
	public static final String GOODS_COMMENT_TYPE = "goods_comment_type";
	public static final String DM_COMMENT_TYPE = "dm_comment_type";
	
	/**
	 * Shares the value 200 with REQUEST_INVOICE, so the two cannot be told apart where both could
	 * arrive as the same int.
	 */
	public static final int IS_COMMENT = 200;
	public static final int LOGOUT = 400;
	
	public static final String COUPON_TYPE = "2";
	public static final String COUPON_NO = "coupon_no";
	public static final String CARD_NO = "card_no";
	
	public static final String STORENAME = "storename";
	public static final String STOREID = "storeid";
	/**
	 * ORI_SMALL equals ORI_100_100 and ORI_PHOTO equals ORI_48_48, so switching to either name
	 * gives the same string.
	 */
	public static final String ORI_SMALL = "100_100";
	public static final String ORI_PHOTO = "48_48";
	public static final String ORI_640_170 = "640_170";
	public static final String ORI_2000_1000 = "2000_1000";
	
	public static final String CAN_BUY = "1";
	public static final String CANNOT_BUY = "0";
	
	/**
	 * Both limits are 10 but are separate fields, so changing one leaves the other as it is.
	 */
	public static final int LIMIT_COUNT = 10;
	public static final int LIMIT_DEFAULT_VALUE = 10;
	
	/**
	 * Five-digit codes kept as strings; parsing "00001" to an int gives 1 and drops the leading
	 * zeros that tell the staff codes apart from one another.
	 */
	public static final String GOODS_DETAIL = "20000";
	public static final String CONSUMER_VISITING_CARD = "10000";
	public static final String STAFF_BRAND = "00001";
	public static final String STAFF_STORE = "00002";
	public static final String STAFF_COUNTER = "00003";
	public static final String STAFF_VISITING_CARD = "00000";
	
	public static final String COMMA = ",";
	public static final String DEFAULT_ICON = "http://www.store.example/images/logo.jpg";
	
	/**
	 * The leading "&" means the result is appended to an existing query string; String.format with
	 * "123" gives "&type=10000&mobile=123", and the literal 10000 matches CONSUMER_VISITING_CARD.
	 */
	public static final String QR_CODE_VISITING_CARD_FORMAT = "&type=10000&mobile=%1$s";
	/**
	 * Positional placeholders: String.format with "a" and "b" yields "a_b".
	 */
	public static final String DELETE_FRIEND_PARAMS_FORMAT = "%1$s_%2$s";
	
	/**
	 * Numeric codes held as strings, so order must not be judged by string comparison:
	 * "100".compareTo("50") is negative even though 100 > 50.
	 */
	public static final String ORDER_STATUS_FIRST = "0";
	public static final String ORDER_STATUS_SECOND = "10";
	public static final String ORDER_STATUS_THIRD = "50";
	public static final String ORDER_STATUS_FOURTH = "100";
	
	/**
	 * Each label pairs with the ORDER_STATUS code that has the same suffix (FIRST with "0", up to
	 * FOURTH with "100"); no code links them, so a new status needs both fields.
	 */
	public static final String ORDER_STATUS_FIRST_VALUE = "未支付";
	public static final String ORDER_STATUS_SECOND_VALUE = "已经支付等待发货";
	public static final String ORDER_STATUS_THIRD_VALUE = "已经出库/已经备货等待签收";
	public static final String ORDER_STATUS_FOURTH_VALUE = "用户已经签收";
	
	public static final String CANCEL_STATUS_0 = "0";
	public static final String CANCEL_STATUS_1 = "1";
	
	/**
	 * Labels for CANCEL_STATUS_0 and CANCEL_STATUS_1, paired by the trailing digit.
	 */
	public static final String CANCEL_STATUS_0_VALUE = "未退货";
	public static final String CANCEL_STATUS_1_VALUE = "已退货";
	
	public static final String IMG_URL = "imgUrl";
	public static final String TYPE = "type";
	public static final String NET_TYPE = "2";
	
	public static final String IMAGE_STREAM_TRUE = "1";
	public static final String IMAGE_STREAM_FALSE = "0";
	
	/**
	 * Each label ends in a full-width colon; String.format(ADDR_FORMAT, "X") yields the delivery
	 * address label followed by "X".
	 */
	public static final String ADDR_FORMAT = "收货地址：%1$s";
	public static final String GOODS_AMOUNT_FORMAT = "数量：%1$s";
	public static final String TOTAL_AMOUNT_FORMAT = "合计：%1$s";
	/**
	 * "&#160;" is an HTML entity. It shows as a space only when the text goes through HTML
	 * parsing; otherwise it appears literally.
	 */
	public static final String RECEIVER_FORMAT = "收货人：%1$s&#160;&#160;&#160;&#160;%2$s";
	/**
	 * Has no placeholder, so the order number is concatenated after it rather than formatted in.
	 */
	public static final String ORDER_NO = "订单号：";
	
	/**
	 * "0" stands beside RECEIPT_PERSONAL "1" and RECEIPT_COMPANY "2", and PERSON_INVOICE and
	 * COMPANY_INVOICE repeat those same two values.
	 */
	public static final String RECEOPT_NO_NEED = "0";
	
	public static final String RECEIPT_PERSONAL = "1";
	public static final String RECEIPT_COMPANY = "2";
	
	public static final String PERSON_INVOICE = "1";
	public static final String COMPANY_INVOICE = "2";
	
	public static final String USER_TYPE = "user_type";
	
	public static final String GOODS_DETAIL_PARAM = "goods_detail_param";
	public static final String GOODS_ORDER_BUNDLE = "goods_order_bunle";
	
	/**
	 * ORI_48_48 and ORI_100_100 repeat ORI_PHOTO and ORI_SMALL.
	 */
	public static final String ORI_48_48 = "48_48";
	public static final String ORI_100_100 = "100_100";
	public static final String ORI_580_227 = "580_227";
	public static final String ORI_580_186 = "580_186";
	public static final String ORI_640_260 = "640_260";
	public static final String ORI_150_150 = "150_150";
	public static final String ORI_120_120 = "120_120";
	public static final String ORI_640_250 = "640_250";
	public static final String ORI_192_192 = "192_192";
	public static final String ORI_624_624 = "624_624";
	public static final String ORI_240_180 = "240_180";
	public static final String PID = "pid";
	public static final String ORI = "ori";
	
	public static final String USERICON = "userIcon";
	public static final String USERID = "userId";
	
	public static final String GOODS_IS_COLLECT = "goods_collect";
	public static final String GOODS_NOT_COLLECT = "goods_not_collect";
	
	public static final String ORDER_INFO_BUNDLE = "order_info_bundle";
	
	public static final String FTOM = "isFrom_captureActivity";
	public static final String WEIPAY = "weipay";
	public static final String ALIPAY = "alipay";
	public static final String TENPAY = "tenpay";
	
	public static final String CONPON_APPLY_NEED_REF = "conpon_apply_need_ref";
	
	/**
	 * An Intent action string; an Intent with it resolves only if some installed app declares a
	 * matching filter.
	 */
	public static final String CROP_IMAGE_ACTION = "com.android.camera.action.CROP";
	
	/**
	 * Full-width currency sign and the multiplication sign, not an ASCII "Y" or "x".
	 */
	public static final String RMB = "￥";
	public static final String MULTIPLY = "×";
	
	public static final String ADDRESS_BUNDLE = "address_bundle";
	public static final String ADDRESSNODE = "addressnode";
	
	public static final String BIND_CARD = "bind_card";
	
	/**
	 * REQUEST_ADDRESS shares 100 with REFRESH_DM, and REQUEST_INVOICE shares 200 with IS_COMMENT.
	 */
	public static final int REQUEST_ADDRESS = 100;
	public static final int REQUEST_INVOICE = 200;
	
	public static final String COUPON_DONATION = "coupon_donation";
	/**
	 * SUBSCRIBED repeats IS_SUBSCRIBED with "1".
	 */
	public static final String IS_SUBSCRIBED = "1";
	public static final String NOT_SUBSCRIBED = "0";
	
	/**
	 * The same "1"/"2" values also serve OFFLINE/ONLINE and OFFLINE_SOTRE/ONLINE_SOTRE, so a bare
	 * value does not show which pair it belongs to.
	 */
	public static final String CONSUMER = "1";
	public static final String STAFF = "2";
	
	public static final String SUBSCRIBED_STATUS = "subscribed_status";
	
	public static final int ADRESS_URL = 1;
	public static final int NET_URL = 2;
	
	public static final String IMBEAN_BUNDLE = "imbean_bundle";
	
	public static final String SUBSCRIBED = "1";
	
	public static final String UPLOAD_TYPE = "upload";
	
	public static final String CLEAR_CART_LIST = "1";
	
	public static final String NEWEST_APK_URL = "newest_apk_url";
	
	public static final String GPS_DIALOG_SHOW = "gps_dialog_show";
	public static final String GPS_STATUS = "gps_status";
	
	/**
	 * This pair uses "1" and "2", unlike the "1"/"0" pairs above, so a "0" matches neither
	 * constant.
	 */
	public static final String GPS_AVALIABLE = "1";
	public static final String GPS_UNAVALIABLE = "2";
	
	public static final String NEAREST_BU_ID = "nearest_bu_id";
	public static final String NEAREST_BU_NAME = "nearest_bu_name";
	public static final String NEAREST_BU = "nearest_bu";
	
	public static final String RAINBOW_BU_ID = "99";
	
	public static final String SHOPPING_FRAGMENT = "shopping_fragment";
	
	public static final String TABHOST_WHICH_INDEX = "tabhost_which_index";
	
	public static final int WEBVIEW_REQUEST = 300;
	public static final int REFRESH_DM = 100;
	
	public static final String KEY_URL = "url";
	public static final String KEY_TITLE = "title";
	
	public static final String IS_DM_COMMENT = "is_dm_comment";
	
	public static final String DM_DETAIL_PARAM = "dm_detail_param";
	
	public static final String PAY_METHOD = "pay_method";
	
	public static final String ORDER_SUBMIT = "order_submit";
	
	/**
	 * Differs from STORENAME ("storename"); the two are distinct keys.
	 */
	public static final String STORE_NAME = "name";
	
	public static final String CURRENT_INDEX = "current_index";
	
	public static final String CAN_SHAKE_TYPE = "1";
	public static final String SHAKEN_TYPE = "2";
	
	public static final String CURRENT_BU_ID = "current_bu_id";
	/**
	 * The value's spelling differs from the name's; changing it to match would create a different
	 * key.
	 */
	public static final String CURRENT_BU_ADDRESS = "current_bu_adress";
	public static final String CURRENT_BU_NAME = "current_bu_name";
	public static final String CURRENT_BU_TYPE = "current_bu_type";
	public static final String CURRENT_BU_BUS_INFO = "current_bu_bus_info";
	public static final String CURRENT_BU_BUS_IMAGE = "current_bu_bus_image";
	
	public static final String BU_ID = "bu_id";
	/**
	 * The value reads "bu_shoppe_info" although the name says SHOP.
	 */
	public static final String BU_SHOP_INFO = "bu_shoppe_info";
	
	public static final String BU_SHOPPE_ID = "bu_shoppe_id";
	public static final String PHYSICAL_TYPE = "1";
	
	public static final int ERROR = 1001;
	/**
	 * SIZE_PREFIX and COLOR_PREFIX are SIZE and COLOR followed by a full-width colon.
	 */
	public static final String SIZE = "尺寸";
	public static final String COLOR = "颜色";
	public static final String SIZE_PREFIX = "尺寸：";
	public static final String COLOR_PREFIX = "颜色：";
	public static final String GIFT_TYPE = "1";
	
	public static final int START = 1;
	/**
	 * Four consecutive indices 0 to 3; ITEM_COUNT below is 4, the number of these indices.
	 */
	public static final int MESSAGE_ITEM = 0;
	public static final int FRIEND_ITEM = 1;
	public static final int SHOPPE_ITEM = 2;
	public static final int MINE_ITEM = 3;
	
	public static final int REQUEST_BUID_CHANGE = 1000;
	public static final int PICK_TIME_NUM = 5;
	
	public static final int ITEM_COUNT = 4;
	
	/**
	 * RESULT_REQUEST and RESULT_OK are both 1; these differ from the platform's Activity.RESULT_OK
	 * (-1) and RESULT_CANCELED (0), and RESULT_CANCEL here equals the platform's RESULT_OK, so the
	 * two sets are not interchangeable.
	 */
	public static final int RESULT_REQUEST = 1;
	public static final int RESULT_OK = 1;
	public static final int RESULT_CANCEL = -1;
	public static final int FINISHED = 2;
	
	public static final int STORE_DETAIL = 10;
	/**
	 * Int codes, unlike the string status codes above.
	 */
	public static final int TO_PAY = 0;
	public static final int PAYED = 1;
	
	public static final String OFFLINE = "1";
	public static final String ONLINE = "2";
	
	public static final String OFFLINE_SOTRE = "1";
	public static final String ONLINE_SOTRE = "2";
	
	/**
	 * Ints 3000 and 5000, outside the 1000 range used by REQUEST_BUID_CHANGE and ERROR.
	 */
	public static final int REOCODER_RESULT = 3000;
	public static final int REOCODER_EMPTY = 5000;
	
	public static final String GOODSJSON = "goodsJson";
}
