/*
 * Central table of the client's protocol values, read through static access by the rest of the
 * program. It holds the server base address and API paths that begin with a slash, so that
 * ProtocolUtils.getFullAddress can append them straight to SERVER_ADDRESS. It also holds request
 * parameter names, short string codes compared against field values, and integer request numbers
 * named NO_ plus the matching path constant. WIFI_SERVER is read from the obvinor.wifi.server
 * system property once, when the class is first initialised, so setting the property later has no
 * effect. Several paths repeat the same value under different names, such as the three
 * API_V1_ORDER_LIST_ constants.
 */
package obvinor.com.cn.protocol;

/**
 * @ClassName: ProtocolConstants
 * @Description: 通用常量池
 *
 */
public class ProtocolConstants {

	/** 服务器地址 */
	public static final String SERVER_ADDRESS = "http://app.mall.example";

	/** 免费WIFI名称 */
	public static final String WIFI_NAME = "Rainbow_Free_WIFI";
	/** wifi认证接口 */
	public static final String API_V1_WIFI_VALIDATE = "/api/wifiapp/opennet";
	/** WIFI服务器地址 (system property obvinor.wifi.server overrides it) */
	public static final String WIFI_SERVER = System.getProperty("obvinor.wifi.server", "http://192.168.160.20");

	/** 活动ID */
	public static final String ACTIVE_ID = "active_id";

	/** 机构ID */
	public static final String AGENT_ID = "agent_id";

	/** 机构ID的值 */
	public static final String AGENT_ID_ANDROID = "1";

	/** 获取验证码 */
	public static final String API_V1_GET_VERFICATION_CODE = "/v1/message/get/captcha";

	/** 版本检测 */
	public static final String API_V1_VERSION = "/v1/version";

	/** 手机号码 */
	public static final String PHONE_NUMBER = "phone_number";

	/** 验证码 */
	public static final String CAPTCHA = "captcha";

	/** 注册 */
	public static final String API_V1_USER_REGISTER = "/v1/user/register";

	/** 名称 */
	public static final String NAME = "name";

	/** 手机号码 */
	public static final String MOBILE = "mobile";

	/** 密码 */
	public static final String PASSWORD = "password";

	/** 登录 */
	public static final String API_V1_USER_LOGIN = "/v1/user/login";

	/** 第三方平台绑定 */
	public static final String API_V1_USER_PLATFORM_BINDING = "/v1/user/platform/binding";

	/** 注册 */
	public static final String REGISTER = "register";

	/** UUID */
	public static final String UUID = "uuid";

	/** SINA */
	public static final String SINA = "sina";

	/** QQ */
	public static final String QQ = "qq";

	/** 第三方平台登录 */
	public static final String API_V1_USER_PLATFORM_LOGIN = "/v1/user/platform/login";

	/** 标签列表 */
	public static final String API_V1_TAG_LIST = "/v1/tag/list";

	/** 更新标签 */
	public static final String API_V1_UPDATE_TAG = "/v1/user/update/tag";

	/** 用户ID */
	public static final String USER_ID = "user_id";

	/** 标签ID */
	public static final String TAG_IDS = "tag_ids";

	/** 重设密码 */
	public static final String API_V1_RESET_PASSWORD = "/v1/user/reset/password";

	/** 找回密码 */
	public static final String API_V1_FIND_PASSWORD = "/v1/user/find/password";

	/** 确认密码 */
	public static final String CONFIRM_PASSWORD = "confirm_password";

	/** 新密码 */
	public static final String NEW_PASSWORD = "new_password";

	/** 上传图片 */
	public static final String API_V1_UPLOAD_IMAGE = "/v1/uploadimage";

	/** 更新用户属性 */
	public static final String API_V1_UPDATE_PROFILE = "/v1/user/profile/update";

	/** 昵称 */
	public static String USER_NAME = "user_name";

	/** 头像 */
	public static final String PHOTO_URL = "photo_url";

	/** 个人说明 */
	public static final String INTRO = "intro";

	/** 性别 */
	public static final String GENDER = "gender";

	/** 邮箱 */
	public static final String EMAIL = "email";

	/** 用户属性获取与查询 */
	public static final String API_V1_USER_PROFILE = "/v1/user/profile";

	/** 获取验证码 */
	public static final String API_V1_MESSAGE_GET_CAPTCHA = "/v1/message/get/captcha";

	/** 商圈列表 */
	public static final String API_V1_AREA_LIST = "/v1/area/list";

	/** 地址列表 */
	public static final String API_V1_ADDRESS_LIST = "/v1/address/list";

	/** 区域ID */
	public static final String AREA_ID = "area_id";

	/** 增加用户地址 */
	public static final String API_V1_ADDRESS_ADD = "/v1/address/add";

	/** 商圈ID */
	public static final String BU_ID = "bu_id";

	/** 地址 */
	public static final String ADDRESS = "address";

	/** ID */
	public static final String ID = "id";

	/** 收货人 */
	public static final String CONSIGNEE = "consignee";

	/** 电话号码 */
	public static final String PHONE = "phone";

	/** 删除用户地址 */
	public static final String API_V1_ADDRESS_DELETE = "/v1/address/delete";

	/** DM列表 */
	public static final String API_V1_BU_DM = "/v1/bu/dm";

	/** 获得商圈列表 */
	public static final String API_V1_BU_LIST = "/v1/bu/list";

	/** 最近商圈 */
	public static final String API_V1_BU_NEAREST = "/v1/bu/nearest";

	/** 纬度 */
	public static final String LATITUDE = "latitude";

	/** 经度 */
	public static final String LONGITUDE = "longitude";

	/** 全部商圈 */
	public static final String ALL_BU = "0";

	/** 商圈 */
	public static final String BU = "bu";

	/** 取消订阅 */
	public static final String API_V1_CANCEL_SUBSCRIBE = "/v1/cancel/subscribe";

	/** 增加订阅 */
	public static final String API_V1_SUBSCRIBE = "/v1/subscribe";

	/** 查询所有的订阅 */
	public static final String API_V1_SUBSCRIBE_LIST = "/v1/subscribe/list";

	/** 商品收藏 */
	public static final String API_V1_GOODS_COLLECT = "/v1/goods/collect";

	/** 商品id */
	public static final String GOODS_ID = "goods_id";

	/** 图片 */
	public static final String IMAGE = "image";

	/** 价格 */
	public static final String PRICE = "price";

	/** 签到 */
	public static final String V1_USER_SIGN = "/v1/user/sign";

	/** 用户设备的id */
	public static final String UID = "uid";

	/**
	 * Parameter name u_id, which differs from UID just above only by the underscore. The two are
	 * separate keys, so using one in place of the other sends a different name in the request;
	 * they must not be merged just because their values look alike.
	 */
	public static final String U_ID = "u_id";

	/** DM评论 */
	public static final String API_V1_DM_COMMENT = "/v1/dm/comment";

	/** 评论内容 */
	public static final String CONTENT = "content";

	/** DM赞 */
	public static final String API_V1_DM_LAUD = "/v1/dm/laud";

	/** 类型 */
	public static final String TYPE = "type";

	/** 点赞 */
	public static final String UP = "up";

	/** 商品评论列表 */
	public static final String API_V1_GOODS_COMMENT_LIST = "/v1/goods/comment/list";

	/** 评论内容 */
	public static final String COMMENT = "comment";

	/** 登录类型 */
	public static final String LOGIN_TYPE = "login_type";

	/** 手机 */
	public static final String TEL = "tel";

	/** 电话 */
	public static final String TELEPHONE = "telephone";

	/** 商品评论 */
	public static final String API_V1_GOODS_COMMENT = "/v1/goods/comment";

	/** DM评论列表 */
	public static final String API_V1_DM_COMMENT_LIST = "/v1/dm/comment/list";

	/** 意见返回 */
	public static final String API_V1_SUGGESTION = "/v1/suggestion";

	/** 支付方式 */
	public static final String PAY_METHOD = "pay_method";

	/**   服务器是否拆分订单 */
	public static final String SPLIT_ORDER = "split_order";

	/** 订单Id */
	public static final String ORDER_ID = "order_id";

	/**
	 * Parameter name key. Like the other parameter-name constants here, its value is the lowercase
	 * field name. Nothing in this class ties it to a single request, so a change to the string
	 * changes the name sent by every request that uses this constant, while renaming the field
	 * alone leaves the sent name as it is.
	 */
	public static final String KEY = "key";

	/** 商圈信息 */
	public static final String API_V1_BU_INFO = "/v1/bu/info";

	/** 获取品牌列表 */
	public static final String API_V1_BU_BRAND_LIST = "/v1/bu/brand/list";

	/** 品牌id */
	public static final String BU_BRAND_ID = "bu_brand_id";

	/** 商品收藏列表 */
	public static final String API_V1_GOODS_COLLECT_LIST = "/v1/goods/collect_list";

	/** 确认子订单 */
	public static final String API_V1_ORDER_CONFIRM = "/v1/order/confirm";

	/** 绑定会员卡 */
	public static final String API_V1_CARD_BIND = "/v1/card/bind";

	/** 商圈分类列表 */
	public static final String API_V1_BU_CATEGORY_LIST = "/v1/bu/category/list";

	/** 分类 */
	public static final String CATEGORY = "category";

	/** 商品搜索 */
	public static final String API_V1_GOODS_SEARCH = "/v1/goods/search";

	/** 查询关键字 */
	public static final String Q = "q";

	/**
	 * Parameter or value string sell. It is separate from IS_SELL, whose value is is_sell, so code
	 * matching on one string will not match the other. Neither value starts with a slash, so
	 * neither is an API path.
	 */
	public static final String SELL = "sell";

	/** 购物车列表 */
	public static final String API_V1_CART_GOODS_LIST = "/v1/cart/goods/list";

	/** 删除商品 */
	public static final String API_V1_CART_GOODS_DEL = "/v1/cart/goods/del";

	/** 商品删除后如果对应店铺没有商品了，是否要把店铺删除掉 */
	public static final String DEL_CART = "del_cart";

	/** 总金额 */
	public static final String TOTAL = "total";

	/** 真实姓名 */
	public static final String TRUE_NAME = "true_name";

	/** 更新购物车商品数量 */
	public static final String API_V1_CART_GOODS_UPDATE_TOTAL = "/v1/cart/goods/update/total";

	/** 分类名称 */
	public static final String CATEGORY_NAME = "category_name";

	/** 版本号 */
	public static final String VERSION = "version";

	/** 下单接口 */
	public static final String API_V1_ORDER_SUBMIT = "/v1/order/submit";

	/** 下单接口 */
	public static final String API_V1_ORDER_SUBMIT_ = "/v1/order/submit";

	/** 运送地址 */
	public static final String LOGISTICS_ADDRES = "logistics_addres";

	/** 线下实体门店 */
	public static final String PHYSICAL_BU = "1";

	/** 专柜ID */
	public static final String SHOPPE_ID = "shoppe_id";

	/** 提交类型 */
	public static final String COMMIT_TYPE = "commit_type";

	/** 发票标题名称 */
	public static final String RECEIPT_TITLE = "receipt_title";

	/** 发票内容 */
	public static final String RECEIPT_CONTENT = "receipt_content";

	/** 卡号 */
	public static final String CARD_NO = "card_no";

	/**
	 * Parameter name pcode, declared right after CARD_NO. As with the other key constants, the
	 * value is the lowercase form of the field name. Renaming the field leaves the sent key
	 * unchanged, while editing the string changes the key in every request built with it.
	 */
	public static final String PCODE = "pcode";

	/**
	 * Parameter name server_num. It is an ordinary key string with no slash prefix and, despite
	 * the similar field name, no link to SERVER_ADDRESS or WIFI_SERVER; nothing in this class
	 * joins it into a URL.
	 */
	public static final String SERVER_NUM = "server_num";

	/** 好友类型 **/
	public static final String FRIEND_TYPE = "friend_type";

	/** 好友ID **/
	public static final String FRIEND_ID = "friend_id";

	/** 品牌 */
	public static final String BRAND = "brand";

	/** 地图定位 */
	public static final String LOCATE = "locate";

	/** 附近商圈 */
	public static final String AREA = "area";

	/** 商圈列表 */
	public static final String AREA_LIST = "area_list";

	/**
	 * Plain string sweep with no leading slash, so it is not an API path. Passing it to
	 * getFullAddress would join it to SERVER_ADDRESS with no separating slash. Any meaning it has
	 * comes from the code that compares or sends it.
	 */
	public static final String SWEEP = "sweep";

	/**
	 * Path under /v1/shake, alongside API_V1_SHAKE, API_V1_SHAKE_LIST and API_V1_SHAKE_CERTAIN;
	 * its request number is NO_API_V1_SHAKE_ADDSTOCK, 2023. Because it is not the version,
	 * register or login path, getFullAddress adds the session_id query parameter whenever Storage
	 * holds a non-empty session id. The result is SERVER_ADDRESS followed by
	 * /v1/shake/addstock?session_id= and the id.
	 */
	public static final String API_V1_SHAKE_ADDSTOCK = "/v1/shake/addstock";

	/** 客户登录网站的方法  */
	public static final String API_V1_USER_RAINBOW_LOGIN = "/v1/user/rainbow_login";

	/** 第三方登录完善手机号 */
	public static final String API_V1_USER_OPEN_PLATFORM_PERFECT_MOBILE = "/v1/user/open_platform_perfect_mobile";

	/**  抽奖  */
	public static final String API_V1_SHAKE_CERTAIN = "/v1/shake/certain";

	/**  申请会员卡  */
	public static final String API_V1_CARD_APPLY = "/v1/card/apply";

	/**  商品状态  */
	public static final String API_V1_GOODS_STATUS = "/v1/goods/status";

	/**  摇一摇列表  */
	public static final String API_V1_SHAKE_LIST = "/v1/shake/list";

	/**  摇一摇  */
	public static final String API_V1_SHAKE = "/v1/shake";

	/**  DM  */
	public static final String DM = "dm";

	/**  DM ID  */
	public static final String DM_ID = "dm_id";

	/**  购物车添加  */
	public static final String API_V1_CART_GOODS_ADD = "/v1/cart/goods/add";

	/**
	 * Value string consumer, declared right after API_V1_CART_GOODS_ADD and before the payment
	 * names ALIPAY_APP, WXPAY_APP and UNIONPAY_APP. It has no slash prefix, so it is not an API
	 * path and is only meaningful where it is sent or compared.
	 */
	public static final String CONSUMER = "consumer";

	/**  支付宝的path */
	public static final String ALIPAY_APP = "alipay_app";

	/**  logistics_address */
	public static final String LOGISTICS_ADDRESS = "logistics_address";

	/**  发票 */
	public static final String API_V1_INVOICE_ADD = "/v1/invoice/add";

	/**  DM状态 */
	public static final String API_v1_DM_STATUS = "/v1/dm/status";

	/**  发票列表 */
	public static final String API_V1_INVOICE_LIST = "/v1/invoice/list";

	/**  未付款 */
	public static final String TO_PAY = "1";

	/**  已付款 */
	public static final String PAYED = "2";

	/**  支付接口 */
	public static final String API_V1_ORDER_PAY = "/v1/order/pay";

	/**  微信支付的path */
	public static final String WXPAY_APP = "wxpay_app";
	/**  银联支付的path */
	public static final String UNIONPAY_APP = "unionpay";

	/** 会员卡未绑定 */
	public static final String MEMBERSHIP_CARD_NOT_BIND = "1";

	/** 抽奖ID */
	public static final String SHAKE_ID = "shake_id";

	/**
	 * String code 1. AGENT_ID_ANDROID, PHYSICAL_BU, TO_PAY, MEMBERSHIP_CARD_NOT_BIND and
	 * OFFLINE_STORE hold the same value, so an equality test against this constant also matches
	 * any of them. Compare a field only with the constant defined for that field, since the string
	 * alone cannot tell them apart.
	 */
	public static final String CAPYURE_SUB = "1";

	/** 旧密码 */
	public static final String OLD_PASSWORD = "old_password";

	/** 绑定时不需要手机号 */
	public static final String BIND_NOT_NEED_MOBILE = "0";

	/** 前台跳转参数 */
	public static final String ORIGIN = "origin";

	/** shoppe类型 */
	public static final String SHOPPE = "shoppe";

	/**
	 * Parameter name is_sell, separate from SELL, whose value is sell. Like SHOPPE and ORIGIN
	 * above it, it is a lowercase key with no slash prefix. Sending SELL in its place sends a
	 * different name.
	 */
	public static final String IS_SELL = "is_sell";

	/** 商品列表 */
	public static final String API_V1_GOODS_LIST = "/v1/goods/list";

	/** 全部订单 */
	public static final String ORDER = "order";

	/** 待付款 */
	public static final String API_V1_ORDER_LIST_TO_PAY = "/v1/order/list";


	/** 待收货 */
	public static final String API_V1_ORDER_LIST_PAYED = "/v1/order/list";

	/** 已完成 */
	public static final String API_V1_ORDER_LIST_FINISHED = "/v1/order/list";

	/** 已完成 */
	public static final String FINISHED = "3";

	/** 取消订单 */
	public static final String API_V1_ORDER_CANCEL = "/v1/order/cancel";

	/** 商圈编码 */
	public static final String BU_CODE = "bu_code";

	/**
	 * Parameter name water_id, declared after BU_CODE. Like the other id keys here, such as
	 * ORDER_ID and GOODS_ID, the value ends in _id and is the lowercase field name, so the key
	 * sent in a request is exactly this string.
	 */
	public static final String WATER_ID = "water_id";

	/**
	 * Parameter name skuid, written without an underscore. SKU_ID below holds sku_id, a different
	 * string, so the two are separate keys and should not be treated as aliases; choosing the
	 * wrong one sends the other name.
	 */
	public static final String SKUID = "skuid";

	/**  立即购买 */
	public static final String API_V1_ORDER_BUY_NOW = "/v1/order/buy/now";

	/**  优惠券申请 */
	public static final String API_V1_APPLAY = "/v1/coupon/apply";

	/**  优惠券申请 */
	public static final String API_V1_COUPON_APPLY = "/v1/coupon/apply";

	/**  订阅列表 */
	public static final String API_V1_SUBSCRIBE_MY_SUBSCRIBES = "/v1/subscribe/my_subscribes";

	/**  分类搜索列表 */
	public static final String API_SEARCH_CATEGORY_LIST = "/v1/search/category/list";

	/**  查看订阅状态 */
	public static final String API_SUBSCRIBE_STATUS = "/v1/subscribe/status";

	/**  应用推荐 */
	public static final String API_V1_APP_RECOMMEND = "/v1/app/recommend";

	/**  设置发票 */
	public static final String API_V1_INVOICE_SET = "/v1/invoice/set";

	/**  更新发票 */
	public static final String API_V1_INVOICE_UPDATE = "/v1/invoice/update";

	/**  用户标签列表 */
	public static final String API_USER_TAG_LIST = "/v1/user/tag/list";

	/**  商圈专柜 */
	public static final String API_V1_BU_SHOPPE = "/v1/bu/shoppe";

	/**  商圈楼层 */
	public static final String API_V1_BU_FLOOR = "/v1/bu/floor";

	/**  SPEC */
	public static final String SPECIFICATIONS = "specifications";

	/**  品牌名称 */
	public static final String BU_BRAND_NAME = "bu_brand_name";

	/**  专柜ID */
	public static final String BU_SHOPPE_ID = "bu_shoppe_id";

	/**  分类ID */
	public static final String BU_CATEGORY_ID = "bu_category_id";

	/**  FORMAT ID */
	public static final String FORMAT_ID = "format_id";

	/**  默认每页个数 */
	public static final int LIMIT_DEFAULT_VALUE = 15;

	/**  收货时间 */
	public static final String LOGISTICS_TIME = "logistics_time";

	/**  物流备注 */
	public static final String LOGISTICS_REMARK = "logistics_remark";

	/**  物流类型 */
	public static final String LOGISTICS_TYPE = "logistics_type";

	/**  备注 */
	public static final String REMARK = "remark";

	/**
	 * Parameter name appip, declared among the logistics and remark keys. It is a plain lowercase
	 * string with no slash prefix, so it is a key and not an API path. Renaming the field does not
	 * change the name sent; editing the string does.
	 */
	public static final String APPIP = "appip";

	/**  商圈商品ID */
	public static final String BU_GOODS_ID = "bu_goods_id";

	/**  物流区域 */
	public static final String LOGISTICS_AREA = "logistics_area";

	/**  RECEIPT_TYPE */
	public static final String RECEIPT_TYPE = "receipt_type";

	/**  ZIP_CODE */
	public static final String ZIP_CODE = "zip_code";

	/**  SKU ID */
	public static final String SKU_ID = "sku_id";

	/**  GIFT_NO */
	public static final String GIFT_NO = "gift_no";

	/**  GOODS_NAME */
	public static final String GOODS_NAME = "goods_name";

	/**  PRIZE_TYPE */
	public static final String PRIZE_TYPE = "prize_type";

	/**  PRIZE_ID */
	public static final String PRIZE_ID = "prize_id";

	/** 用户IM状态 */
	public static final String API_V1_USER_IMSTATUS = "/v1/user/imstatus";

	/** 推送转发信息 */
	public static final String API_V1_PUSH_FORWARDDM = "/v1/push/forwarddm";

	/** 用户id */
	public static final String TO_USER_ID = "to_user_id";

	/** 是否为朋友的判断 */
	public static final String FRIENDS = "friends";

	/** 通讯录 */
	public static final String API_V1_FRIEND_ADDRESSBOOKLIST = "/v1/friend/addressbooklist";

	/** 删除好友 */
	public static final String API_V1_FRIEND_DELETE = "/v1/friend/delete";

	/** 好友列表 */
	public static final String API_V1_FRIEND_LIST = "/v1/friend/list";

	/** 添加好友 */
	public static final String API_V1_FRIEND_ADD = "/v1/friend/add";

	/** 查询好友 */
	public static final String API_V1_FRIEND_SEARCH = "/v1/friend/search";

	/** 员工DM信息 */
	public static final String API_V1_EMPLOYEE_DM_INFO = "/v1/employee/dm/info";

	/** 员工商品信息 */
	public static final String API_V1_EMPLOYEE_GOODS_INFO = "/v1/employee/goods/info";

	/**  反馈 */
	public static final String API_V1_BU_FEEDBACK = "/v1/bu/more/feedback";
	/**  反馈列表 */
	public static final String API_V1_FEEDBACK_LIST = "/v1/bu/feedback_list";
	/**  优惠券号 */
	public static final String COUPON_NO = "coupon_no";

	/**  发送礼券 */
	public static final String API_COUPON_DONATION = "/v1/coupon/donation";

	/**  发卡 */
	public static final String API_CARD_OPEN = "/v1/card/open";

	/**  线上门店 */
	public static final String ONLINE_STORE = "2";

	/**  线下门店 */
	public static final String OFFLINE_STORE = "1";

	/**  会话ID */
	public static final String SESSION_ID = "session_id";

	/**  会员卡详情 */
	public static final String API_V1_CARD_DETAIL = "/v1/card/detail";

	/** session_id= */
	public static String SESSION_ID_EQUALS = "session_id=";

	/** 获取楼层列表 */
	public static final int NO_API_V1_BU_FLOOR = 5001;

	/**  会员卡信息 */
	public static final int NO_API_V1_CARD_DETAIL = 5002;

	/**  购物车 */
	public static final int NO_V1_CART_GOODS_LIST = 5003;

	/**  下单 */
	public static final int NO_V1_ORDER_SUBMIT_ = 5004;

	/**  更新购物车 */
	public static final int NO_V1_CART_GOODS_UPDATE_TOTAL = 5005;

	/**  删除购物车 */
	public static final int NO_V1_CART_GOODS_DEL = 5006;

	/**  应用推荐 */
	public static final int NO_V1_APP_RECOMMEND = 5007;

	/** 分类搜索列表 */
	public static final int NO_API_SEARCH_CATEGORY_LIST = 5000;

	/** 获取验证码 */
	public static final int NO_API_V1_MESSAGE_GET_CAPTCHA = 2000;

	/**  用户注册接口 */
	public static final int NO_API_V1_USER_REGISTER = 2001;

	/**  QQ绑定 */
	public static final int NO_API_V1_USER_PLATFORM_BINDING_FOR_QQ = 2002;

	/**  SINA绑定 */
	public static final int NO_API_V1_USER_PLATFORM_BINDING_FOR_SINA = 2003;

	/**  QQ登录 */
	public static final int NO_API_V1_USER_PLATFORM_LOGIN_FOR_QQ = 2004;

	/**  SINA登录 */
	public static final int NO_API_V1_USER_PLATFORM_LOGIN_FOR_SINA = 2005;

	/**  收藏列表 */
	public static final int NO_API_V1_GOODS_COLLECT_LIST = 1010;

	/** 商圈类别 */
	public static final int NO_API_V1_BU_CATEGORY_LIST = 2007;

	/** 品牌列表 */
	public static final int NO_API_V1_BU_BRAND_LIST = 2009;

	/**  提交订单 */
	public static final int NO_API_V1_ORDER_SUBMIT = 2010;

	/**  更改密码 */
	public static final int NO_API_V1_USER_PASSWORD_UPDATE = 2011;

	/**  绑定会员卡 */
	public static final int NO_API_V1_CARD_BIND = 2006;

	/**
	 * Request number 2013 for API_V1_ORDER_LIST_TO_PAY. That path, API_V1_ORDER_LIST_PAYED and
	 * API_V1_ORDER_LIST_FINISHED all hold /v1/order/list, so the path alone cannot tell the three
	 * lists apart; the distinct numbers 2013, 2014 and 2015 are what separate them. The order
	 * status codes TO_PAY, PAYED and FINISHED hold 1, 2 and 3.
	 */
	public static final int NO_API_V1_ORDER_LIST_TO_PAY = 2013;

	/**
	 * Request number 2012 for API_V1_ORDER_PAY. Every NO_ number in this class differs from the
	 * others, with gaps such as 3024, 3034 and 3049 left unused. A new number must not repeat an
	 * existing one, because two requests with the same number could not be told apart by it.
	 */
	public static final int NO_API_V1_ORDER_PAY = 2012;

	/**
	 * Request number 2016 for API_V1_ORDER_CANCEL. The order numbers are declared out of numeric
	 * order (2013, 2012, 2016, 2015, 2014), so reading the file top to bottom for the next free
	 * value misleads. The 2000 block already runs without gaps from 2000 to 2024.
	 */
	public static final int NO_API_V1_ORDER_CANCEL = 2016;

	/**
	 * Request number 2015 for API_V1_ORDER_LIST_FINISHED, whose path is the same /v1/order/list as
	 * the to-pay and payed lists. This number, not the path, separates the finished list from the
	 * other two.
	 */
	public static final int NO_API_V1_ORDER_LIST_FINISHED = 2015;

	/**
	 * Request number 2014 for API_V1_ORDER_LIST_PAYED, the second of the three /v1/order/list
	 * requests. It sits between 2013 for the to-pay list and 2015 for the finished list.
	 */
	public static final int NO_API_V1_ORDER_LIST_PAYED = 2014;

	/**  订阅列表 */
	public static final int NO_API_V1_SUBSCRIBE_MY_SUBSCRIBES = 2018;

	/**  客服列表 */
	public static final int NO_API_V1_FRIEND_CSLIST = 2017;

	/**  获取门店接口 */
	public static final int NO_API_V1_BU_SHOPPE = 2024;

	/**  商品接口 */
	public static final int NO_API_V1_GOODS_LIST = 2008;

	/**
	 * Request number 2023 for API_V1_SHAKE_ADDSTOCK. It falls in the 2000 block, while the other
	 * shake numbers sit in the 3000 block: NO_API_V1_SHAKE is 3037, NO_API_V1_SHAKE_LIST is 3038
	 * and NO_API_V1_SHAKE_CERTAIN is 3042. Numbers therefore do not group by path prefix.
	 */
	public static final int NO_API_V1_SHAKE_ADDSTOCK = 2023;

	/**  获取id */
	public static final int NO_API_V1_GOODS_GETID = 2021;

	/**  第三方登录完善手机号 */
	public static final int NO_API_V1_USER_OPEN_PLATFORM_PERFECT_MOBILE = 2022;

	/**  员工接口 */
	public static final int NO_API_V1_EMPLOYEE_DM_INFO = 2020;

	/**  员工接口 */
	public static final int NO_API_V1_EMPLOYEE_GOODS_INFO = 2019;

	/**  商品搜索 */
	public static final int NO_API_V1_GOODS_SEARCH = 4000;

	/**  推送转发信息 */
	public static final int NO_API_V1_PUSH_FORWARDDM = 4001;

	/**  版本检测 */
	public static final int NO_API_V1_VERSION = 1000;

	/*** 登录 **/
	public static final int NO_API_V1_USER_LOGIN = 1001;

	/**  查询地址列表 */
	public static final int NO_API_V1_ADDRESS_LIST = 1002;

	/**  增加地址 */
	public static final int NO_API_V1_ADDRESS_ADD = 1003;

	/**  通讯录 */
	public static final int NO_API_V1_FRIEND_ADDRESSBOOKLIST = 1004;

	/**  添加好友 */
	public static final int NO_API_V1_FRIEND_ADD = 1005;

	/**  好友列表 */
	public static final int NO_API_V1_FRIEND_LIST = 1006;

	/**  删除好友 */
	public static final int NO_API_V1_FRIEND_DELETE = 1007;

	/**  查询好友 */
	public static final int NO_API_V1_FRIEND_SEARCH = 1008;

	/**  DM收藏列表  */
	public static final int NO_API_V1_DM_COLLECT_LIST = 1009;

	/**  退出接口 */
	public static final int NO_API_V1_USER_LOGOUT = 1011;

	/**  客户登录网站 */
	public static final int NO_V1_USER_RAINBOW_LOGIN = 1012;

	/**  删除地址 */
	public static final int NO_API_V1_ADDRESS_DELETE = 1013;

	/** 用户IM状态 */
	public static final int NO_API_V1_USER_IMSTATUS = 1014;

	/**  订阅状态 */
	public static final int NO_API_SUBSCRIBE_STATUS = 3045;

	/**  摇一摇 */
	public static final int NO_API_V1_SHAKE = 3037;

	/**  摇一摇列表 */
	public static final int NO_API_V1_SHAKE_LIST = 3038;

	/**  优惠券申请 */
	public static final int NO_API_V1_APPALY = 7002;

	/**  wifi认证 */
	public static final int NO_API_V1_WIFI_VALIDATE = 7003;

	/**  反馈表 */
	public static final int NO_API_V1_FEEDBADK_LIST = 6001;

	/**  反馈表 */
	public static final int NO_V1_BU_FEEDBACK = 6000;

	/**  添加意见 */
	public static final int NO_API_V1_SUGGESTION = 7001;

	/**  全部商圈 */
	public static final int NO_API_V1_ALL_BU_LIST = 3044;

	/**  申请会员卡 */
	public static final int NO_API_V1_CARD_APPLY = 3041;

	/**  商品状态  */
	public static final int NO_API_V1_GOODS_STATUS = 3040;

	/**  验证码接口 */
	public static final int NO_API_V1_GET_VERFICATION_CODE = 3007;

	/**  更新标签 */
	public static final int NO_API_V1_UPDATE_TAG = 3005;

	/**  重设密码 */
	public static final int NO_API_V1_RESET_PASSWORD = 3006;

	/**  标签列表   */
	public static final int NO_API_V1_TAG_LIST = 3001;

	/**  用户标签列表   */
	public static final int NO_API_USER_TAG_LIST = 3002;

	/**  找回密码 */
	public static final int NO_API_V1_FIND_PASSWORD = 3008;

	/**  上传图片   */
	public static final int NO_API_V1_UPLOAD_IMAGE = 3009;

	/**  更新用户属性 */
	public static final int NO_API_V1_UPDATE_PROFILE = 3010;

	/**  获取用户属性   */
	public static final int NO_API_V1_USER_PROFILE = 3011;

	/**  收货确认 */
	public static final int NO_API_V1_ORDER_CONFIRM = 3012;

	/**  立即购买 */
	public static final int NO_API_V1_ORDER_BUY_NOW = 3013;

	/**  获得商圈列表 */
	public static final int NO_API_V1_BU_LIST = 3014;

	/**  增加商品收藏 */
	public static final int NO_API_V1_GOODS_COLLECT = 3015;

	/**  订阅 */
	public static final int NO_API_V1_SUBSCRIBE = 3016;

	/**  订阅列表 */
	public static final int NO_API_V1_SUBSCRIBE_LIST = 3017;

	/**  最近商圈 */
	public static final int NO_API_V1_BU_NEAREST = 3018;

	/**  取消订阅 */
	public static final int NO_API_V1_CANCEL_SUBSCRIBE = 3019;

	/** 商品评论列表 */
	public static final int NO_API_V1_GOODS_COMMENT_LIST = 3020;

	/** 商品评论 */
	public static final int NO_API_V1_GOODS_COMMENT = 3021;

	/** DM评论列表 */
	public static final int NO_API_V1_DM_COMMENT_LIST = 3022;

	/** 发表评论 */
	public static final int NO_API_V1_DM_COMMENT = 3023;

	/** DM赞 */
	public static final int NO_API_V1_DM_LAUD = 3025;

	/** DM收藏 */
	public static final int NO_API_V1_DM_COLLECT = 3026;

	/** DM状态 */
	public static final int NO_API_v1_DM_STATUS = 3027;

	/** 发票列表 */
	public static final int NO_API_V1_INVOICE_LIST = 3028;

	/**  添加发票	 */
	public static final int NO_API_V1_INVOICE_ADD = 3029;

	/**  地址默认 */
	public static final int NO_API_V1_ADDRESS_SET = 3030;

	/**  编辑地址 */
	public static final int NO_API_V1_ADDRESS_UPDATE = 3031;

	/**  设置发票 */
	public static final int NO_API_V1_INVOICE_SET = 3032;

	/**  更新发票 */
	public static final int NO_API_V1_INVOICE_UPDATE = 3033;

	/**  DM Detail   */
	public static final int NO_API_V1_BU_DM = 3048;

	/**  签到 */
	public static final int NO_V1_USER_SIGN = 3050;

	/**  添加购物车 */
	public static final int NO_API_V1_CART_GOODS_ADD = 3035;

	/**  附近商圈 */
	public static final int NO_API_V1_AREA_LIST = 3036;

	/**  抽奖  */
	public static final int NO_API_V1_SHAKE_CERTAIN = 3042;

	/**  优惠券申请 */
	public static final int NO_API_V1_COUPON_APPLY = 3043;

	/** 商圈信息 */
	public static final int NO_API_V1_BU_INFO = 3039;

	/** 发送礼券 */
	public static final int NO_API_COUPON_DONATION = 3046;

	/** 发卡 */
	public static final int NO_API_CARD_OPEN = 3047;

	/**  退出登录 */
	public static final String API_V1_USER_LOGOUT = "/v1//user/logout";

	/**  数据项 */
	public static final String LIST = "list";

	/**  每页个数 */
	public static final String LIMIT = "limit";

	/**  页码 */
	public static final String PAGE = "page";

	/**  设置默认地址 */
	public static final String API_V1_ADDRESS_SET = "/v1/address/set";

	/**  更新地址 */
	public static final String API_V1_ADDRESS_UPDATE = "/v1/address/update";

	/**  客服列表 */
	public static final String API_V1_FRIEND_CSLIST = "/v1/friend/cslist";

	/**  Dm收藏列表 */
	public static final String API_V1_DM_COLLECT_LIST = "/v1/dm/collect_list";

	/**  DM收藏 */
	public static final String API_V1_DM_COLLECT = "/v1/dm/collect";

	/**  获取商品id */
	public static final String API_V1_GOODS_GETID = "/v1/goods/getid";

	/**  更改密码 */
	public static final String API_V1_USER_PASSWORD_UPDATE = "/v1/user/password/update";

}
