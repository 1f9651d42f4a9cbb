/*
 * Collects the app's shared constants in one place. Top-level static fields hold run-time flags,
 * counters and timestamps that any class may read or overwrite. Nested static classes act as
 * namespaces for upload states, payment names, chat and broadcast strings, intent, request and
 * storage keys, numeric request codes, share and source types, and app ids. There are no methods;
 * callers read the fields directly. A field that is static final and set from a literal or another
 * constant is a compile-time constant copied into each reader at build time, so after editing one,
 * every class that reads it must be rebuilt. INDUSTRY_ID is set by Integer.parseInt("1131") when
 * the class initializes, so it holds 1131 but is not a compile-time constant and can be
 * reassigned.
 */
package com.melritra.zailuliang.config;

/**
 * Every member is static, including all nested classes, so values are reached by qualified name,
 * such as Constant.PayWay.CASH, with no instance. Nested classes only scope the names: equal
 * numbers in different classes are unrelated. For example, PullToConstant.REQUEST_DATA_SUCCESS and
 * ActivityResult.RESULT_COUPON_CODE are both 257, so a value alone does not show which table it
 * came from.
 */
public class Constant {
	/** 行业id **/
	public static  int INDUSTRY_ID = Integer.parseInt("1131");
	public static final String TOSTORE_FLAG_TIME = "2030-12-30 null 23:59";
	/**
	 * Compile-time constant, so 9999 is copied into each class that reads it. After changing it,
	 * any reader that is not recompiled keeps using the old number; the same holds for
	 * PRODCT_CART_MAX below.
	 */
	public static final int PRODCT_ONHAND_MAX = 9999;
	/**
	 * 200, far below PRODCT_ONHAND_MAX (9999). The two are independent fields, and nothing in this
	 * class keeps one below the other if either is edited.
	 */
	public static final int PRODCT_CART_MAX = 200;
	/**
	 * These mutable flags start as false, Java's default for boolean, until some code assigns
	 * them. As plain non-volatile statics, a write on one thread has no guaranteed visibility to
	 * another thread without other synchronization.
	 */
	public static boolean isinvote;
	/** 是否开启多城市选择 **/
	public static boolean isMultCity;
	// 测试是否来源了缓存中的数据
	public static long sdataTime;
	/**
	 * A long that defaults to 0L until assigned, like sdataTime above. A reading of 0 therefore
	 * cannot be told apart from an explicit store of zero.
	 */
	public static long ebDataTime;
	/** 外卖商品个数 **/
	public static int TAKEAWAY_PRODUCTCOUNT = 300;
	/** 超市外卖商品个数 **/
	public static int TAKEAWAY_SUPERMART_PRODUCTCOUNT = 100000;
	/** 是否开启分层选择**/
	public static boolean OPEN_HIERARCHY_VIEW = false;
	// 登录环信
	public static boolean hxLoginFlag = true;

	/**
	 * Mutable counter starting at 0. The ++ operator on a plain static int is a read followed by a
	 * write, not one atomic step, so concurrent increments from several threads can be lost unless
	 * callers synchronize.
	 */
	public static int startCount = 0;
	/**
	 * Explicitly 0L, which is the same as the default. As a long it holds values beyond the int
	 * maximum of 2147483647 without overflow.
	 */
	public static long scacheStartTime = 0L;

	/**
	 * Upload status codes declared out of numeric order: 0 failure, 1 uploading, 2 success and 3 a
	 * second failure kind. Because an int field defaults to 0, a status that was never set reads
	 * as TASK_UPLOADSTATU_FAILURE.
	 */
	public static final class TaskUploadType {
		public static final int TASK_UPLOADSTATU_FAILURE = 0;
		/**
		 * Success is 2, not 1; 1 means uploading. Code comparing against literal numbers must
		 * follow these values, not the order of declaration.
		 */
		public static final int TASK_UPLOADSTATU_SUCCESS = 2;
		public static final int TASK_UPLOADSTATU_UPLOADING = 1;
		/**
		 * 3 is a different value from TASK_UPLOADSTATU_FAILURE (0), so a test for 0 alone does not
		 * match this state.
		 */
		public static final int TASK_UPLOADSTATU_UPLOAD_FAILRE = 3;
	}

	/**
	 * Uses the same four numbers as TaskUploadType for the same-named states and adds
	 * UPLOADSTATU_UPLOAD_START as 4. An int holding 4 matches no TaskUploadType constant.
	 */
	public static final class ImgUploadType {
		public static final int UPLOADSTATU_FAILURE = 0;
		public static final int UPLOADSTATU_SUCCESS = 2;
		public static final int UPLOADSTATU_UPLOADING = 1;
		public static final int UPLOADSTATU_UPLOAD_FAILRE = 3;
		/**
		 * 4 is the highest value here, so a range check written for 0 to 3 rejects it.
		 */
		public static final int UPLOADSTATU_UPLOAD_START = 4;
	}

	/**
	 * Payment-method names held as lowercase strings. Compare them with equals, since == on
	 * strings tests identity. Matching is case-sensitive: the ALIPAY value alipay does not equal
	 * Alipay.
	 */
	public static final class PayWay {
		public static final String ALIPAY = "alipay";
		public static final String BALANCE = "balance";
		public static final String CASH = "cash";
		public static final String ONLINE = "online";
		/**
		 * Only a string name. Nothing in this class ties it to
		 * ActivityResult.REQUESTCODE_STRIPE_PAY (1001); that link exists only in the field names.
		 */
		public static final String STRIPE = "stripe";
		public static final String WEIXIN = "weixin";
	}

	/**
	 * Chat and push message constants: integer ids and type codes, plus action, key and extra
	 * strings. Every string value starts with the package prefix com.melritra.zailuliang followed
	 * by a dot.
	 */
	public static final class MsgConstant {
		/**
		 * The two chat-object ids are negative, -1 and -2, which keeps them apart from each other
		 * and from MSG_DEFAULT_UID, which is 0.
		 */
		public static final int CHATOBJ_PALFORM_ID = -1;
		public static final int CHATOBJ_SYSTEM_ID = -2;
		/**
		 * These two count keys differ only in CHAT versus PUSH inside the string. A value stored
		 * under one is not returned when reading the other.
		 */
		public static final String KEY_CHAT_MSGCOUNT = "com.melritra.zailuliang.KEY_CHAT_MSGCOUNT";
		public static final String KEY_PUSH_MSGCOUNT = "com.melritra.zailuliang.KEY_PUSH_MSGCOUNT";
		/**
		 * Android intent filters compare action strings exactly, so a receiver registered for one
		 * of these actions only gets intents whose action equals the value character for
		 * character.
		 */
		public static final String MSG_ACTION_CLICK = "com.melritra.zailuliang.MSG_ACTION_CLICK";
		public static final String MSG_ACTION_EASE_MSG = "com.melritra.zailuliang.MSG_ACTION_EASE_MSG";
		public static final String MSG_ACTION_HWPUSH_REGISTER = "com.melritra.zailuliang.MSG_ACTION_HWPUSH_REGISTER";
		public static final String MSG_ACTION_JPUSH = "com.melritra.zailuliang.MSG_ACTION_JPUSH";
		public static final String MSG_ACTION_MIPUSH_REGISTER = "com.melritra.zailuliang.MSG_ACTION_MIPUSH_REGISTER";
		public static final String MSG_ACTION_REFRESH_HOMEBOTTOM = "com.melritra.zailuliang.MSG_ACTION_REFRESH_HOMEBOTTOM";
		public static final String MSG_ACTION_REFRESH_IMLIST = "com.melritra.zailuliang.MSG_ACTION_REFRESH_IMLIST";
		public static final String MSG_ACTION_RESP = "com.melritra.zailuliang.MSG_ACTION_RESP";
		/**
		 * 0 is also the value of MSG_RECEIVER_TYPE and MSG_SENDER_TYPE below, so an int of 0
		 * compares equal to all three constants.
		 */
		public static final int MSG_DEFAULT_UID = 0;
		/**
		 * An extra key, not an action, even though it shares the MSG_ naming and package prefix of
		 * the actions around it.
		 */
		public static final String MSG_EXTRAS_DATA = "com.melritra.zailuliang.MSG_EXTRAS_DATA";
		public static final int MSG_RECEIVER_TYPE = 0;
		public static final int MSG_SENDER_TYPE = 0;
		public static final String MSG_SERVICE_ACTION_CLICK = "com.melritra.zailuliang.MSG_SERVICE_ACTION_CLICK";
		/**
		 * Unlike the field name, the value reads MSG_UPDATESERVICE_ACTION_CLICK, with no
		 * underscore between UPDATE and SERVICE. Matching uses the value, so build intents from
		 * this constant, not from text copied from the field name.
		 */
		public static final String MSG_UPDATE_SERVICE_ACTION_CLICK = "com.melritra.zailuliang.MSG_UPDATESERVICE_ACTION_CLICK";
	}

	/**
	 * Intent extra keys. IS_SHOW_NETWORK and the three MAPPING_PARAM keys carry an intent. prefix,
	 * while each JPUSH or phone key's value is its own field name.
	 */
	public static final class IntentConstant {
		public static final String IS_SHOW_NETWORK = "intent.network";
		/** 商品中实体ID **/
		public static final String MAPPING_PARAM_DETAIL_ID = "intent.detailId";
		/** 商品大类ID **/
		public static final String MAPPING_PARAM_PARENT_ID = "intent.parentId";
		/** 商品显示类型 **/
		public static final String MAPPING_PARAM_SHOWTYPE = "intent.showtype";
		/**
		 * INTENT_JPUSH_EXTRA_KEY and INTENT_JPUSH_EXTRA_KEY_1 are different keys. A value put
		 * under one is not returned when reading the other.
		 */
		public static final String INTENT_JPUSH_EXTRA_KEY = "INTENT_JPUSH_EXTRA_KEY";
		public static final String INTENT_JPUSH_EXTRA_KEY_1 = "INTENT_JPUSH_EXTRA_KEY_1";
		public static final String INTENT_USER_PHONE_KEY = "INTENT_USER_PHONE_KEY";
	}

	/**
	 * Android matches broadcast actions by exact string, so sender and receiver must use the same
	 * constant. Prefixes differ between entries: csl., chance.app. and com.melritra.zailuliang.
	 */
	public static final class BrodCast {
		public static final String MAIN_NETWORK = "csl.main.receiver.main_network";
		// 活动的查找
		public static final String FIND_RECEIVE_ACTION = "csl.find.receive.broadcast";
		/** 充值成功的 **/
		public static final String RECHARGE_MONEY_SUCCED = "csl.recharge.money.broadcast";
		/** 微信支付成功后 **/
		public static final String SHOP_WX_PAY_SUCCED = "csl.find.shop.pay.succed.broadcast";
		/** 定时器广播**/
		public static final String COUNT_TIME_ACTION = "chance.app.count.time.broadcast";
		/** 商家类型页面切换 **/
		public static final String MERCHANT_PAGE_CHANGE_ACTION = "csl.merchant.page.change.action";
		// 更新我的数据的同时刷新环信聊天的状态
		public static final String MINE_REFRESH_USER_ACTION = "csl.loginchangstate.broadcast";
		// 更新环信状态的观察者
		public static final String MINE_REFRESH_HXUSER_ACTION = "csl.hxloginchangstate.broadcast";
		// 申请版主的观察者
		public static final String FORUM_BBS_APPLY_ADMIN_ACTION = "csl.apply.forumbbs.action";
		/**快递上报成功 **/
		public static final String DELIVERY_POST_LOCATION_ACTION ="csl.delivery.post.location.action";
		// 订单支付成功通知
		public static final String PRODUCT_ORDER_SUCCESS_ACTION = "com.melritra.zailuliang.product.order.success.action";
		/**
		 *  外卖下单成功
		 */
		public static final String TAKEAWAY_ORDER_SUCCESS_ACTION ="com.melritra.zailuliang.takeaway.ordersuccess.broadcast";
		/**
		 * 外卖下单数据
		 */
		public static final String TAKEAWAY_ORDER_SUCCESS_DATA_SHOPID ="com.melritra.zailuliang.takeaway.ordersuccess.data.shopid";

	}

	/**
	 * Parameter names for requests; each value is the literal name string. The value can differ
	 * from the field name: METHOD_KEY is operate and USER_ID_KEY is userid.
	 */
	public static final class RequestParamConstant {
		public static final String USER_ID_KEY = "userid";
		public static final String METHOD_KEY = "operate";
		public static final String LATITUDE = "latitude";
		/**
		 * The field name is LONGGITUDE, but the value is longitude; only the value reaches the
		 * request.
		 */
		public static final String LONGGITUDE = "longitude";
		public static final String PAGE_KEY = "page";
	}

	/**
	 * Page size and list-loading result codes. The four result codes run from 257 to 260 (0x101 to
	 * 0x104), far above REQUEST_DATA_SIZE, so a result code never equals the page size.
	 */
	public static final class PullToConstant {
		/**
		 * 10 items per page, so 25 items fill pages of 10, 10 and 5.
		 */
		public static final int REQUEST_DATA_SIZE = 10;
		/**
		 * 257 is 0x101. The codes climb by one up to REQUEST_NETWORK_ERROR at 260, so ERROR (258),
		 * FAIL (259) and NETWORK_ERROR (260) are three distinct outcomes.
		 */
		public static final int REQUEST_DATA_SUCCESS = 257;
		public static final int REQUEST_DATA_ERROR = 258;
		public static final int REQUEST_DATA_FAIL = 259;
		public static final int REQUEST_NETWORK_ERROR = 260;
		
	}
	/**
	 * Activity result and request codes. The RESULT_ codes form a run from 257 to 261, and the two
	 * REQUESTCODE_ values, 1001 and 1002, sit well above it, so no result code here equals a
	 * request code.
	 */
	public static final class ActivityResult {
		// 优惠券选择
		public static final int RESULT_COUPON_CODE = 257;
		// 直接进入自提订单
		public static final int RESULT_ADDRESS_BY_SELF_CODE = 258;
		// 从订单中进入
		public static final int RESULT_ADDRESS_BY_ORDER_CODE = 259;
		/**
		 * 260, between the order-address code (259) and the to-store code (261). Inserting a new
		 * code into this run means renumbering the codes after it.
		 */
		public static final int RESULT_ADDRESS_UPDATE_CODE = 260;
		//外卖订单进入自提
		public static final int RESULT_TOSTORE_BY_ORDER_CODE = 261;


		/**
		 * 1002 is one more than REQUESTCODE_STRIPE_PAY (1001), which is declared after it.
		 */
		public static final int REQUESTCODE_CANCELORDER = 1002;
		// Stripe支付返回
		public static final int REQUESTCODE_STRIPE_PAY = 1001;
	}

	/**
	 * Holds one string key. Its value is the field name in lower case, is_show_fruit_game_icon.
	 */
	public static final class FruitGameConstant {
		/** 水果游戏大图标是否显示 **/
		public static final String IS_SHOW_FRUIT_GAME_ICON ="is_show_fruit_game_icon";
	}

	/**
	 * Paths are relative and built by plain concatenation. httpCachePath is
	 * "com.melritra.zailuliang/HttpCache" and imgCachePath is "com.melritra.zailuliang/ImageCache". Both are
	 * static finals built from a constant, so they are compile-time constants inlined into
	 * callers.
	 */
	public static final class Path {
		/**
		 * The only literal the three paths share, so editing it moves all of them. For example, a
		 * SAVE_FOLDER of x gives x/HttpCache, x/ImageCache and x/file/Cache/.
		 */
		public static final String SAVE_FOLDER = "com.melritra.zailuliang";
		/**
		 * Has no trailing slash, so a file name needs a separating slash: httpCachePath + "/a"
		 * gives com.melritra.zailuliang/HttpCache/a.
		 */
		public static final String httpCachePath = SAVE_FOLDER + "/HttpCache";
		public static final String imgCachePath = SAVE_FOLDER + "/ImageCache";
		/**
		 * Unlike the other two paths, this one ends with "/". Appending "a.txt" gives
		 * "com.melritra.zailuliang/file/Cache/a.txt" without adding a separator.
		 */
		public static final String FILE_CACHE_PATH = SAVE_FOLDER + "/file/Cache/";
	}

	/**
	 * Keys prefixed csl.map. MAP_LBS and MAP_POINT_ARR share the csl.map.lbs stem, but they are
	 * separate keys, since lookup compares the whole string.
	 */
	public static final class Map {
		public static final String MAP_LAT = "csl.map.lat";
		public static final String MAP_LNG = "csl.map.lng";
		public static final String MAP_LBS = "csl.map.lbs";
		public static final String MAP_POINT_ARR = "csl.map.lbs.point.arr";
	}
	/**
	 * Each value equals its own field name, so CACHE_CART_PAY_SUCCESS is stored under the string
	 * CACHE_CART_PAY_SUCCESS.
	 */
	public static final class Memcache {
		/** 购物车商品已经支付成功，不能取消 **/
		public static final String CACHE_CART_PAY_SUCCESS = "CACHE_CART_PAY_SUCCESS";
		/** 无网络情况下 是否能取消 Fasle 能取消 true 不能取消**/
		public static final String CACHE_NO_NET_ISCANCEL = "CACHE_NO_NET_ISCANCEL";
	}

	/**
	 * Storage keys. Most values equal their field names, but several carry suffixes or differ, as
	 * noted below. If a value changes, entries saved under the old string are no longer found
	 * through the new one.
	 */
	public static final class ShareConstant {
		public static final String APP_ADDRESS_MANAGER_SHARE_KEY = "APP_ADDRESS_MANAGER_SHARE_KEY";
		public static final String APP_CITY_PLATEFORM_AREA_KEY = "APP_CITY_PLATEFORM_AREA_KEY";
		public static final String APP_CITY_PLATEFORM_AREA_VERSION_KEY = "APP_CITY_PLATEFORM_AREA_VERSION_KEY";
		public static final String APP_COUPON_MESSAGE_KEY = "APP_COUPON_MESSAGE_KEY";
		/**
		 * Ends with an underscore, so it works as a prefix. Appending 12 gives
		 * APP_EB_SHOPID_LIST_12, giving one key per appended suffix.
		 */
		public static final String APP_EB_SHOPID_LIST = "APP_EB_SHOPID_LIST_";
		public static final String APP_FIRST_GUIDE_INFO = "APP_FIRST_GUIDE_INFO";
		public static final String APP_FORUM_POST_GUIDE_INFO = "APP_FORUM_POST_GUIDE_INFO";
		public static final String APP_INDEX_MESSAGE_KEY = "APP_INDEX_MESSAGE_KEY";
		public static final String APP_INFOMATION_MY_RELEASE_COME_POSITION = "APP_INFOMATION_MY_RELEASE_COME_POSITION";
		public static final String APP_LOGIN_GUIDE_INFO = "APP_LOGIN_GUIDE_INFO";
		public static final String APP_MEMBER_KEY = "APP_MEMBER_KEY";
		public static final String APP_MESSAGE_SETTING_INFO = "APP_MESSAGE_SETTING_INFO";
		/**
		 * The stored key is APP_MESSAGE_SETTING_KEY_1, not the field name.
		 * APP_MESSAGE_SETTING_INFO, just above, is a different key.
		 */
		public static final String APP_MESSAGE_SETTING_KEY = "APP_MESSAGE_SETTING_KEY_1";
		public static final String APP_NEWS_GUIDE_INFO = "APP_NEWS_GUIDE_INFO";
		/**
		 * The value ends in GAMES while the field name ends in GAME. APP_NOTIFY_GAME_URL is a
		 * separate key that is not built from this one.
		 */
		public static final String APP_NOTIFY_GAME = "APP_NOTIFY_GAMES";
		public static final String APP_NOTIFY_GAME_URL = "APP_NOTIFY_GAME_URL";
		public static final String APP_PLATEFORM_AREA_APPINFO_KEY = "APP_PLATEFORM_AREA_APPINFO_KEY";
		public static final String APP_PLATEFORM_AREA_KEY = "APP_PLATEFORM_AREA_KEY";
		/**
		 * The _EB keys sit beside their plain counterparts, APP_PLATEFORM_AREA_KEY and
		 * APP_PLATEFORM_AREA_VERSION_KEY, as separate strings, so each pair stores two independent
		 * values.
		 */
		public static final String APP_PLATEFORM_AREA_KEY_EB = "APP_PLATEFORM_AREA_KEY_EB";
		public static final String APP_PLATEFORM_AREA_VERSION_KEY = "APP_PLATEFORM_AREA_VERSION_KEY";
		public static final String APP_PLATEFORM_AREA_VERSION_KEY_EB = "APP_PLATEFORM_AREA_VERSION_KEY_EB";
		public static final String APP_PLATEFORM_CITY_LOCAL_KEY = "APP_PLATEFORM_CITY_LOCAL_KEY";
		/**
		 * The value ends in _NEW7, so it is a different key from the same name with no suffix or
		 * another suffix. Entries stored under any other spelling are not read through this
		 * constant.
		 */
		public static final String APP_PLATEFORM_HOME_INDEX_KEY = "APP_PLATEFORM_HOME_INDEX_KEY_NEW7";
		public static final String APP_PLATEFORM_HOME_INDEX_STARTAD_KEY = "APP_PLATEFORM_HOME_INDEX_STARTAD_KEY";
		public static final String APP_PLATEFORM_INFO = "APP_PLATEFORM_INFO";
		/**
		 * A String.format pattern: String.format(APP_PLATEFORM_INFO_SHORT_CLICK, 7) gives
		 * APP_PLATEFORM_INFO_SHORT_CLICK_7. Used without formatting, the key keeps the literal %s.
		 */
		public static final String APP_PLATEFORM_INFO_SHORT_CLICK = "APP_PLATEFORM_INFO_SHORT_CLICK_%s";
		public static final String APP_PLATEFORM_LOGINEXTI = "APP_PLATEFORM_LOGINEXTI";
		public static final String APP_PLATEFORM_RECENT_CITY_AREA_KEY = "APP_PLATEFORM_RECENT_CITY_AREA_KEY";
		public static final String APP_PLATEFORM_RECHARGE_LIST_KEY = "APP_PLATEFORM_RECHARGE_LIST_KEY";
		/**
		 * Both runner keys end in _NEW2. The INDEX field's value reads
		 * APP_PLATEFORM_RUNER_SEND_KEY_NEW2, so reach that key through the constant, not through
		 * its field name.
		 */
		public static final String APP_PLATEFORM_RUNER_BUY_KEY = "APP_PLATEFORM_RUNER_BUY_KEY_NEW2";
		public static final String APP_PLATEFORM_RUNER_INDEX_KEY = "APP_PLATEFORM_RUNER_SEND_KEY_NEW2";
		public static final String APP_PLATEFORM_RUNER_OUT_ORDER_KEY = "APP_PLATEFORM_RUNER_OUT_ORDER_KEY";
		/**
		 * Ends in KEY1 with no underscore, while APP_PLATEFORM_SHAREFREE_INDEX_KEY on the next
		 * line ends in _NEW.
		 */
		public static final String APP_PLATEFORM_SHARECAR_INDEX_KEY = "APP_PLATEFORM_SHARECAR_INDEX_KEY1";
		public static final String APP_PLATEFORM_SHAREFREE_INDEX_KEY = "APP_PLATEFORM_SHAREFREE_INDEX_KEY_NEW";
		public static final String APP_RUNERRANDS_GUIDE_INFO_NEW = "APP_RUNERRANDS_GUIDE_INFO_NEW";
		public static final String APP_RUNER_SEND_TYPE_KEY = "APP_RUNER_SEND_TYPE_KEY";
		public static final String APP_SKIN_ICON_KEY = "APP_SKIN_ICON_KEY";
		public static final String APP_SPLASH_INFO = "APP_SPLASH_INFO";
		public static final String APP_STOP_HX = "APP_STOP_HX";
		public static final String APP_SYS_INFO = "APP_SYS_INFO";
		public static final String APP_TAKWAWAY_QUICK_OUTORDER_KEY = "APP_TAKWAWAY_QUICK_OUTORDER_KEY";
		public static final String APP_TAKWAWAY_QUICK_OUTORDER_SHOW_KEY = "APP_TAKWAWAY_QUICK_OUTORDER_SHOW_KEY";
		public static final String APP_USER_INFO = "APP_USER_INFO";
		public static final String APP_USER_KEY = "APP_USER_KEY";
		public static final String APP_USER_NAME_KEY = "APP_USER_NAME_KEY";
		/**
		 * Only a key name; whatever is stored under it is written and read by callers.
		 */
		public static final String APP_USER_PASSWORD_KEY = "APP_USER_PASSWORD_KEY";
		public static final String APP_USER_PHONE_LIST_KEY = "APP_USER_PHONE_LIST_KEY";
	}

	/**
	 * Numeric codes, written mostly as decimal literals and partly as hex. A hex literal such as
	 * 0x00000501 is 1281 in decimal, and leading zeros change nothing. In hex, the number after
	 * 0x509 is 0x50A, so 0x509 is 1289 and 0x510 is 1296. Codes are grouped by feature, not
	 * sorted. Some are built from APP_NEW_LIST by addition: NEWS_USER_LIST_DATA_TYPE is 4112 + 4 =
	 * 4116, which is still a compile-time constant.
	 */
	public static final class ResponseConstant {
		/**
		 * 财经频道新闻列表
		 */
		public static final int APP_NEW_LIST = 4112;
		/** 某用户某频道新闻列表 **/
		public static final int NEWS_USER_LIST_DATA_TYPE = APP_NEW_LIST + 4;
		/** 某用户可设置频道列表 **/
		public static final int NEWS_USER_CHANNEL_VIEW_TYPE = APP_NEW_LIST + 3;
		/** 设置用户新闻频道配置列表 **/
		public static final int NEWS_USER_CHANNEL_SET_TYPE = APP_NEW_LIST + 5;
		/** 某用户某新闻详细 **/
		public static final int NEWS_USER_DETAIL_NEW = APP_NEW_LIST + 6;
		/** 某用户某新闻点赞操作 **/
		public static final int NEWS_USER_LIKE_PRAISE = APP_NEW_LIST + 7;
		/** 某用户某新闻点赞人员 **/
		public static final int NEWS_USER_LIKE_LIST = APP_NEW_LIST + 8;
		/** 某用户某新闻评论列表 **/
		public static final int NEWS_USER_COMMENT_LIST = APP_NEW_LIST + 9;
		/** 某用户某新闻收藏 **/
		public static final int NEWS_COLLECT_LIST = APP_NEW_LIST + 18;
		/** 某用户某新闻评论 **/
		public static final int NEWS_USER_SUBMIT_COMMENT = APP_NEW_LIST + 17;
		/** 某用户某新闻评论回复 **/
		public static final int NEWS_USER_COMMENT_DETAIL = APP_NEW_LIST + 16;
		/**
		 * 财经频道新闻详细
		 */
		public static final int APP_NEW_DETAILS = 4113;
		/**
		 * 财经频道搜索新闻
		 */
		public static final int APP_NEW_SEARCH = 4114;
		/**
		 * 查询同城顶部10家商户列表
		 */
		public static final int FIND_TOP_SHOPLIST_TYPE = APP_NEW_LIST + 5;
		/**
		 * 搜索商品和商家
		 */
		public static final int SEARCH_SHOP_LIST = 4104;
		/**
		 * 4105, one above SEARCH_SHOP_LIST (4104), which is declared just before it.
		 */
		public static final int SEARCH_PRODUCT_LIST = 4105;
		/**
		 * 上报当前位置
		 */
		public static final int REPORTMY_LOCATION = 4151;
		/**
		 * The three notification codes are consecutive: 2049, 2050 and 2051.
		 */
		public static final int APP_NOTIFICATION_LIST = 2049;
		public static final int APP_NOTIFICATION_LIFE_LIST = 2050;
		public static final int APP_NOTIFICATION_GAME_LIST = 2051;
		/**
		 * 获取用户信息
		 */
		public static final int APP_SIGN_INFO = 1025;
		/**
		 * 设置优惠券
		 */
		public static final int APP_COUPONS = 4880;
		/**
		 * LOGIN_INFO
		 */
		public static final int APP_LOGIN_INFO = 0x00000501;
		/**
		 * APP_REQUEST_MSG_CODE
		 */
		public static final int APP_REQUEST_MSG_CODE = 0x00000503;
		/**
		 * APP_USER_PWD_CHANGE
		 */
		public static final int APP_USER_PWD_CHANGE = 0x00000502;
		/**** 重置密码 **/
		public static final int APP_RESET_PASSWORD = 0x00000506;
		/** 验证码语音 **/
		public static final int APP_REQUEST_MSG_VOICE_CODE = 0x00000507;
		/** 重置手机号 **/
		public static final int APP_RESET_PHONENUMBER = 0x00000508;

		/** 验证码验证 **/
		public static final int APP_VALIDATE_MSG_CODE = 0x00000505;

		/** 用户第三方登录设置 **/
		public static final int APP_REGISTER_INFO = 0x00000504;
		/** 查看第三方账号 **/
		public static final int APP_BIND_PHONENUMBER = 0x00000510;
		/** 第三方登录绑定 **/
		public static final int APP_BIND_THRIDACCOUNT = 0x00000511;
		/** 第三方登录解绑 **/
		public static final int APP_UNBIND_THRIDACCOUNT = 0x00000512;
		/** 用户登出问题 **/
		public static final int APP_LOGOUT_CODE = 0x00000509;

		/** 修改用户昵称 **/
		public static final int UPDATE_USER_NICKNAME = 0x00000511;
		/**
		 * 0x00008001 is 32769 in decimal.
		 */
		public static final int APP_SHARE = 0x00008001;
		/** 服务端版本检测 **/
		public static final int APP_VERSION_CHECK = 0x00009901;
		/** 用户举报添加 **/
		public static final int APP_REPORT_ADD = 0x00009903;
		/** 意见反馈新增 **/
		public static final int APP_FEEDBACK_ADD = 0x00009902;

		/**
		 * 0x00000402 is 1026 in decimal.
		 */
		public static final int APP_MEM_INFO = 0x00000402;

		// 下单注册设备号
		public static final int APP_DEVICE_REGISTER = 4;
		// APP首页
		public static final int APP_INDEX_INFO = 3;

		/**
		 * 18, like the 17 below and APP_INDEX_INFO (3) and APP_DEVICE_REGISTER (4) above, is a
		 * small code far below the four- to seven-digit codes around it.
		 */
		public static final int APP_URL_2_MAPPING = 18;

		public static final int APP_MERCHANT_FOCUS_FLAG_TYPE = 17;
		/** 超市:获取超市优惠活动 **/
		public static final int APP_METHOD_SHOP_REQUEST = 4871;
		/** 超市:取消订单 */
		public static final int APP_ORDER_CANCEL_Type = 4613;
		/** 超市:添加一个地址 **/
		public static final int APP_ADDRESS_ADD = 4354;
		/** 设置/修改昵称及头像 **/
		public static final int APP_PROFILE_UPDATE = 4098;

		/**
		 * EB_ codes fall into two ranges: seven-digit values from 1150992 to 1151089, and
		 * five-digit values from 71937 to 71945. The EB_ prefix alone does not tell which range a
		 * code is in.
		 */
		public static final int EB_DEL_COMMENT = 1151009; // 删除评论

		/**
		 * 1150995, between EB_SHOP_COLLECT and EB_ADD_CART below (1150993 and 1150994) and
		 * EB_MY_ALERT (1150996).
		 */
		public static final int EB_SET_ALERT = 1150995; // 保存设置

		/** 二手-列表 **/
		public static final int USED_DATA_MIAN_TYPE = 589827;
		/**
		 * 71940 belongs to the five-digit EB_ group (71937 to 71945), not the seven-digit one.
		 */
		public static final int EB_IMAGE_TEXT_LIST = 71940; // 查询单店图文广告
		/** 业务员查询自主推送列表 **/
		public static final int FIND_PROD_DATA_TYPE = 4144; // 业务员推送标题列表查询
		/**
		 * 1151047 follows EB_ECOMMERCE_GET_SHOP_COUPON (1151046), which is declared much further
		 * down.
		 */
		public static final int EB_ALLACTIVITYS_PAGE = 1151047; // 单店所有活动

		/** 领取优惠券 **/
		public static final int APP_COUPON_GANT = 4866;
		/** 我的优惠券删除 **/
		public static final int APP_COUPON_DELETE = 4867;
		/** 获取8个活动 **/
		public static final int FIND_FIND_PROD_TYPE_ALL_TYPE = 4145;

		/**
		 * LUCK_ codes span 73728 to 73750 and are not declared in numeric order; for example,
		 * LUCK_LOTTERY_MYRECORD is 73746 while LUCK_LOTTERY_MORE is 73737.
		 */
		public static final int LUCK_INDEX = 73728;
		/** 大转盘的数据 **/
		public static final int LUCK_DETAIL = 73729;
		/** 心愿币抽奖 **/
		public static final int LUCK_JOIN_WISH = 73730;
		/** 每日锁定 **/
		public static final int LUCK_LOCK_DAY = 73731;
		/** 大转盘抽奖 **/
		public static final int LUCK_JOIN_LOTTERY = 73733;
		/**** 获取幸运转盘最近开奖 **/
		public static final int LUCK_LOTTERY_MORE = 73737;
		/** **获取我的幸运转盘中奖列表 **/
		public static final int LUCK_LOTTERY_MYRECORD = 73746;
		/** 我的幸运转盘獎品列表 **/
		public static final int LUCK_JOIN_LOTTERY_MYRECORD = 73735;

		/** ...大转盘全部中奖名单 **/
		public static final int LUCK_JOIN_LOTTERY_ALLRECORD = 73734;
		/**** 我的幸运转盘--心愿币中奖列表 */
		public static final int LUCK_WISH_COIN_MYRECORD = 73747;
		/** 幸运树厂商分享列表 */
		public static final int LUCK_LMC_SHARE_INFO = 73749;
		/** 支付参数信息 */
		public static final int LUCK_PAY_INFO = 73750;
		/**
		 * 73748, declared after LUCK_PAY_INFO (73750) although it is smaller.
		 */
		public static final int LUCK_ACT_SHOP = 73748;
		/**
		 * 73732 fills the gap between LUCK_LOCK_DAY (73731) and LUCK_JOIN_Leither (73733).
		 */
		public static final int LUCK_LOTTERY_DETAIL = 73732;
		public static final int LUCK_WISH_MORE = 73736;
		/**
		 * 73745 and, on the next line, 73744 sit just below LUCK_LOTTERY_MYRECORD (73746),
		 * completing the run from 73744 to 73747.
		 */
		public static final int LUCK_WISH_MYRECORD = 73745;
		public static final int LUCK_WISH_RECENT = 73744;

		/** 获取社区圈子列表请求 */
		public static final int FORUM_USER_FLAG_TYPE = 16704;

		/** 分类详情 */
		public static final int FORUM_USER_INFO_TYPE = 16391;

		/** 跟贴列表 */
		public static final int FORUM_POST_GOODLIST_TYPE = 16726;

		/** 根据用户id查询其所发起的圈子 */
		public static final int FORUM_MY_LIST_TYPE = 16705;

		/** 用来查询用户自己回复的圈子 */
		public static final int FORUM_MY_MONEY_WORD_TYPE = 16738;

		/** 用来查询用户设置的聊币 **/
		public static final int FORUM_SET_MONEY_WORD_TYPE = 16720;

		/** 打赏说说首页 **/
		public static final int FORUM_REWARD_MONEY_ORDER_TYPE = 16712;

		/** 打赏说说支付成功修改订单 */
		public static final int FORUM_REWARD_MONEY_UPDATE_ORDER_TYPE = 16713;

		/** 发现话题(精华帖子) */
		public static final int FORUM_TALK_INDEX = 16708;
		/** 说说详情 */
		public static final int FORUM_TALK_DETAIL_TYPE = 16711;

		/** 话题搜索 **/
		public static final int FORUM_TALK_SEARCH = 16707;

		/** 置顶 推荐 */
		public static final int FORUM_TOP_INDEX = 16721;
		/**
		 * 16729, one above FORUM_BBS_NOTICE (16728), which is declared further down.
		 */
		public static final int FORUM_TALK_HOT_WORDS = 16729;

		/** 关注的圈子 */
		public static final int FORUM_FOCUS_TALK_LIST = 16677;

		/** 发现热辑 **/
		public static final int FORUM_TALK_HOTS_LIST = 16710;

		/** 获取自己发布的话题 **/
		public static final int FORUM_MY_TAKL_LIST = 16678;

		/** 创建话题 **/
		public static final int FORUM_CREATE_TALK = 16679;

		/** 我的关注 **/
		public static final int FORUM_USER_FOCUS_TYPE = 16681;

		/** 我的去过 **/
		public static final int FORUM_USER_HOME_TYPE = 16680;

		/** 编辑话题 **/
		public static final int FORUM_TALK_EDIT_TYPE = 16722;

		/** 最新说说 */
		public static final int FORUM_TOP_LIST = 16723;

		/** 话题照片展示 */
		public static final int FORUM_TALK_PHOTOS_TYPE = 16724;

		/** 关注说说 */
		public static final int FORUM_TALK_FOCUS_TYPE = 16725;

		/** 封禁操作 */
		public static final int FORUM_USER_FOBID_TYPE = 16688;

		/** 精华列表 */
		public static final int FORUM_TALK_NEW_LIST = 16709;

		public static final int APP_FORUM_MY_DELETE = 16391;
		/** 全部话题 **/
		public static final int FORUM_TALK_LIST = 16706;
		/**
		 * The FORUM_ codes from here rise by one from 16385 to 16390, then continue with
		 * APP_FORUM_APPLY_ADMIN at 16392 and 16393.
		 */
		public static final int FORUM_BBSINDEX_TYPE = 16385;
		/** 列表数据 */
		public static final int FORUM_BBS_FORUM_LIST_TYPE = 16386;
		/** 可以获取详情 以及跟贴列表 **/
		public static final int FORUM_BBS_FOR_BID_LIST_TYPE = 16387;
		/** 创建圈子 */
		public static final int FORUM_ADMIN_FOR_BID_TYPE = 16388;
		/** 圈子编辑 */
		public static final int FORUM_ADMINCFG_THREAD_TYPE = 16389;
		/** 删除圈子 */
		public static final int FORUM_ADMIN_DELETE_TYPE = 16390;
		/** 申请版主 */
		public static final int APP_FORUM_APPLY_ADMIN = 16392;
		/** 申请版主（返回验证4个字段的数据） */
		public static final int APP_FORUM_APPLY_ADMIN_QUERY = 16393;
		/** 获取圈子公告信息 **/
		public static final int FORUM_BBS_NOTICE = 16728;
		/***
		 * 校验等级
		 */
		public static final int APP_MEMBER_ISIGN = 0x00001003;
		/**
		 * 4357, near the address codes APP_ADDRESS_ADD (4354) and APP_ADDRESS_LIST (4353).
		 */
		public static final int APP_DEFAULT_ADDRESS_SET = 4357;

		/** 猜你喜欢 **/
		public static final int SEARCH_APPINDEX = 69632;

		/** 黄页账单信息 **/
		public static final int APP_YELLOWPAGE_CALL_TOTAL = 4356;
		/**
		 * 610307, one below SECONDARY_USER_ORDER_DESC (610308), which follows it.
		 */
		public static final int SECONDARY_INCOME_RANK = 610307;

		/** 二级分销用户排行 **/
		public static final int SECONDARY_USER_ORDER_DESC = 610308;

		/** 多城市选择 **/
		public static final int CITY_DATA = 77825;
		/**
		 * These three follow CITY_DATA (77825) one by one: 77826, 77827 and 77828.
		 */
		public static final int FARMMARKET = 77826;
		public static final int FARMACCEDING = 77827;
		public static final int FARMEXCHANGEORDER = 77828;
		/** 会员积分商城首页 */
		public static final int INTEGRAL_SHOPPING_MALL_PROD_INDEX_TYPE = 69633;

		/**
		 * 分销商品推送列表
		 */
		public static final int SECONDARY_ECOMMERCE_GOODS = 610305;
		/**
		 * 610306 follows SECONDARY_ECOMMERCE_GOODS (610305). The SECONDARY_ codes in this class
		 * span 610305 to 610322.
		 */
		public static final int SECONDARY_OUTSHOP_DATA = 610306;
		/** 二级 会员商品列表 **/
		public static final int EB_PRODUCT_LIST = 71944;

		/**
		 * 524295 is the next number after the APP_HOUSE_ codes 524289 to 524294, which are
		 * declared further down.
		 */
		public static final int HOUSE_DATA_TYPE = 524295;
		/** 自提订单确认 */
		public static final int PICKUP_ADD_ORDER = 618498;
		/**
		 * PICKUP_ codes lie between 618497 (RUN_PICKUP_EXPRESS) and 618516. 618502 here and 618513
		 * on the next line fill gaps in that range.
		 */
		public static final int PICKUP_CANCEL_NUM = 618502;
		public static final int PICKUP_ORDER_ADDRESS_ADD = 618513;

		/**** 添加公告接口 */
		public static final int APP_REQUEST_ADDMSG_CODE = 0x00001504;

		/** 用户下线 **/
		public static final int APP_REQUEST_OFFMSG_CODE = 0x00001503;
		/** 加入环信聊天群 **/
		public static final int APP_REQUEST_HX_JOIN_CODE = 0x00001505;
		/** 清除缓存 **/
		public static final int APP_REQUEST_CLEAR_MSG_CODE = 0x00015041;

		/**
		 * 招聘首页
		 */
		public static final int RECRUIT_INDEX = 593921;
		/**
		 * RECRUIT_ codes in this class span 593921 to 593986 and are declared out of numeric
		 * order.
		 */
		public static final int RECRUIT_WORK_RESUME_TYPE = 593922;
		/**** 查看我的简历信息 */
		public static final int RECRUIT_WORK_OBTAINRESUME_TYPE = 593924;
		/**
		 * 593925, between RECRUIT_WORK_OBTAINRESUME_TYPE (593924) and RECRUIT_WORK_JOBDETAIL
		 * (593926).
		 */
		public static final int RECRUIT_WORK_INTERESTED = 593925;
		/***** 招聘职位详情 **/
		public static final int RECRUIT_WORK_JOBDETAIL = 593926;
		/**** 确定投递简历 **/
		public static final int RECRUIT_WORK_FOR_APPLY_TYPE = 593927;
		/**
		 * 593928, one above RECRUIT_WORK_FOR_APPLY_TYPE (593927).
		 */
		public static final int RECRUIT_WORK_CALL_TEL_TYPE = 593928;
		/** 我的全部**/
		public static final int RECRUIT_WORK_KEEP_LIST_TYPE =  593929;
		/** 公司中心首页 **/
		public static final int RECRUIT_WORK_ALLLIST_TYPE = 593923;
		/** 企业开通会员列表 **/
		public static final int RECRUIT_WORK_COM_VIP_LIST_TYPE = 593940;
		/***** 职位刷新 **/
		public static final int RECRUIT_WORK_RESUMEREF = 593944;
		/**
		 * 593945, one above RECRUIT_WORK_RESUMEREF (593944).
		 */
		public static final int RECRUIT_WORK_FULL_POSITION_TYPE = 593945;
		/** 发布兼职 **/
		public static final int RECRUIT_WORK_PART_TIME_READ_TYPE = 593943;
		/**
		 * 593942 lies between RECRUIT_WORK_COM_BUY_VIP_TYPE (593941) and
		 * RECRUIT_WORK_PART_TIME_READ_TYPE (593943).
		 */
		public static final int RECRUIT_WORK_COM_VIP_PUSE_TYPE =593942;
		/** 购买增值服务**/
		public static final int RECRUIT_WORK_COM_BUY_VIP_TYPE = 593941;
		/** 配额管理 **/
		public static final int RECRUIT_WORK_COMPANY_POST_TYPE = 593938;
		/** 已读 **/
		public static final int RECRUIT_WORK_COMPANY_READ_TYPE = 593939;
		/**** 简历管理 ***/
		public static final int RECRUIT_WORK_COMPANY_RESUME_TYPE = 593956;

		/***发布全职  */
		public static final int RECRUIT_WORK_FULL_READ_TYPE = 593952;

		/***** 简历刷新设置  **/
		public static final int RECRUIT_WORK_AUTO_REFSET_TYPE = 593974;

		/***** 公司首页职位列表 **/
		public static final int RECRUIT_WORK_COMPNY_JOB_LIST_TYPE = 593953;

		/***** 公司兼职全职详情 **/
		public static final int RECRUIT_WORK_COM_JOB_DETAIl_TYPE =593954;

		/***** 企业筛选简历列表**/
		public static final int RECRUIT_WORK_RESUME_LIST_TYPE = 593959;

		/***** 下载简历 **/
		public static final int RECRUIT_WORK_COM_DOWN_LIST_TYPE = 593960;
		/** 企业查看已下载简历 **/
		public static final int RECRUIT_WORK_COM_DOWN_RESUME_TYPE =593961;

		/** 企业简历操作*/
		public static final int RECRUIT_WORK_COM_RESUME_OPRATE_TYPE = 593957;
		/** 查看简历**/
		public static final int RECRUIT_WORK_COM_READ_RESUME_TYPE = 593958;
		/*** 运营设置*/
		public static final int RECRUIT_WORK_COM_OPERATING_TYPE = 593955;
		/** 优先招聘 **/
		public static final int RECRUIT_WORK_COM_TO_PEXPLAIN_TYPE = 593969;
		/** 邀请签到 **/
		public static final int RECRUIT_WORK_COM_RESUME_INVITE_TYPE = 593968;
		/** 服务须知 **/
		public static final int RECRUIT_WORK_COM_SERVICE_NOTES_TYPE = 593970;
		/** * 企业开通套餐列表 */
		public static final int RECRUIT_WORK_COM_BUY_SERVICE_LIST_TYPE = 593971;
		/** 开通服务*/
		public static final int RECRUIT_WORK_COM_PAY_SERVICE_TYPE = 593972;
		/** 公司企业服务 **/
		public static final int RECRUIT_WORK_COM_SERVICE_TYPE = 593973;
		/** 关键字查职位的列表 **/
		public static final int RECRUIT_WORK_JOB_SEARCH_KEYWORD_TYPE = 593975;

		/** 查看符合 **/
		public static final int RECRUIT_WORK_JOB_SEARCHLIST_TYPE =593976;

		/*** 简历投递 */
		public static final int RECRUIT_WORK_AUTODELIVERY_TYPE = 593977;

		/**** 职位首页 */
		public static final int RECRUIT_ATTRACT_INDEX_TYPE = 593936;
		/***符合职位*/
		public static final int RECRUIT_PART_POSITION_TYPE = 593937;

		/** 按照职位名称查找 */
		public static final int RECRUIT_WORK_JOBNAME_SEARCH_TYPE = 593984;

		/**
		 * 593985, between RECRUIT_WORK_JOBNAME_SEARCH_TYPE (593984) and
		 * RECRUIT_WORK_FOR_JOBS_APPLY_TYPE (593986).
		 */
		public static final int RECRUIT_WORK_COMPANY_DETAILINFO_TYPE = 593985;

		/** 投递JOB  */
		public static final int RECRUIT_WORK_FOR_JOBS_APPLY_TYPE = 593986;

		/**
		 * The battery codes here count down as declared: 598038, 598037, 598036, 598035.
		 */
		public static final int JOIN_TASK_OK = 598038;
		/** 上传通讯录**/
		public static final int BATTERY_UP_PHONE_BOOK = 598037;
		/**  获取分享任务情况**/
		public static final int BATTERY_TAST_UPDATE_REQUEST = 598036;
		/** 分享任务 **/
		public static final int BATTERY_JOIN_TASK_DAY_CONDITIONS_REQUEST = 598035;

		/**
		 * 0x00000701 is 1793, so the three collect codes are 1793, 1794 and 1795.
		 */
		public static final int APP_COLLECT_LIST = 0x00000701;
		/** 取消收藏 **/
		public static final int APP_COLLECT_DELETE = 0x00000702;
		/** 收藏 **/
		public static final int APP_COLLECT_ADD = 0x00000703;
		/** 关注店铺 **/
		public static final int ATTENTION_SHOP_LIST = 0x00001039;
		/**
		 * 0x00001038 is 4152, one below ATTENTION_SHOP_LIST (0x1039, which is 4153).
		 */
		public static final int NEARBYUSER_LIST = 0x00001038;

		/** 我的电池记录 **/
		public static final int BATTERY_MY_BATTERY_REQUEST = 598018;
		/** 电池历史**/
		public static final int BATTERY_HISTORY_BILL_REQUEST = 598019;
		/** 伙伴绑定收款账号 **/
		public static final int BATTERY_PARTNER_BIND_APLIPAY_REQUEST = 598021;
		/** 电池任务大厅 **/
		public static final int BATTERY_TASK_HALL_REQUEST = 598017;
		/** 电池我的任务 **/
		public static final int BATTERY_MY_JOIN_TASK_REQUEST = 598020;
		/**  电池我的任务 **/
		public static final int BATTERY_MY_TASK_REQUEST = 598023;
		/** 电池申请提现 **/
		public static final int BATTERY_REQUEST_WITHDRAWAL_REQUEST = 598024;
		/**
		 * 598022 fills the gap between BATTERY_PARTNER_BIND_APLIPAY_REQUEST (598021) and
		 * BATTERY_MY_TASK_REQUEST (598023).
		 */
		public static final int BATTERY_JOIN_TASK_CONDITIONS_REQUEST = 598022;
		/**
		 * 598033 and 598034 follow BATTERY_TAST_DETAIL (598032), declared two lines below.
		 */
		public static final int BATTERY_JOIN_TASK_NUMBER_CONDITIONS_REQUEST = 598033;
		public static final int BATTERY_JOIN_TASK_SHARE_CONDITIONS_REQUEST = 598034;
		public static final int BATTERY_TAST_DETAIL = 598032;
		/** 统计视频的总个数**/
		public static final int VIDEO_CNT_TYPE = 4153;
		/**
		 * 专家答疑反馈
		 */
		public static final int KEFU_SUPPORT_LITS_TYPE = 4872;
		/** 动战所有订单 **/
		public static final int ORDER_ALL_ORDER_TYPE = 4873;
		/** 订单切换支付方式 **/
		public static final int ORDER_CHANGE_PAY_TYPE = 4145;

		/**
		 * 4132, one below COMM_UPDATE_ORDER_STATUS_TYPE (4133).
		 */
		public static final int COMM_GET_PAY_ACCOUNT_TYPE = 4132;
		/** 订单状态*/
		public static final int COMM_UPDATE_ORDER_STATUS_TYPE = 4133;
		/** 预约成功总数 **/
		public static final int ORDER_MY_OUT_COUNT_TYPE = 4144;
		/** 查询添加购物车前清除 **/
		public static final int FIND_COMMODITY_ADDCART_TYPE = 4130;
		/** 添加订单请求  **/
		public static final int FIND_COMMODITY_ADDORDER_TYPE = 4131;

		/** 查看我所有的购物车 **/
		public static final int SHOP_CAR_ORDER_TYPE = 4134;
		/** 设置预定条件**/
		public static final int CMORDERPARAM_FLAG_TYPE = 4149;

		/** 获取预约二维码**/
		public static final int ORDER_GET_QRCORD_TYPE = 4136;

		/**给予好评 ***/
		public static final int ORDER_SUBMIT_COMMENT_TYPE = 4137;

		/** 二级分销商品详情 **/
		public static final int SECONDARY_EPRODDATA = 610322;
		/** 忘购清单 **/
		public static final int ECOMMERCE_GET_PROD_HISTORY = 71698;
		/** 删除忘购清单 **/
		public static final int ECOMMERCE_DEL_PROD_HISTORY = 71699;

		/**
		 * 外卖用户删除订单
		 */
		public static final int APP_ORDER_DELETE = 4610;
		/**
		 * 外卖用户修改订单
		 */
		public static final int APP_ORDER_UPDATE = 4611;
		/**
		 * 4614, one above APP_ORDER_CANCEL_Type (4613), which is declared much earlier.
		 */
		public static final int APP_ORDER_DETAIL = 4614;

		/**
		 * 查询零售商的信息
		 */
		public static final int FIND_MERCHANT_TYPE_1 = 0x00001010;
		
		/**
		 * 0x00001028 is 4136 in decimal.
		 */
		public static final int FIND_PROD_TYPE_PART_TYPE = 0x00001028;
		/** 关注的店铺的动态 **/
		public static final int FIND_SHOP_DYNAMIC_TYPE = 0x00001033;
		/**
		 * 0x00001027 is 4135. The next constant, 0x00001127, is 4391: the third hex digit differs,
		 * which adds 256.
		 */
		public static final int FIND_COMMODITY_COMMENT_TYPE = 0x00001027;
		/** 商品评论 **/
		public static final int FIND_COMMODITY_COMMENT_NEW_TYPE = 0x00001127;
		/** 商家动态 **/
		public static final int FIND_SHOPLOVE_INDEX_TYPE = 0x00001111;
		/**
		 * 0x00001112 is 4370, one above FIND_SHOPLOVE_INDEX_TYPE (0x1111, which is 4369).
		 */
		public static final int FIND_SHOPLOVE_DETAIL_TYPE = 0x00001112;
		/** 获取商品详情 **/
		public static final int FIND_COMMODITY_DETAIL_TYPE = 0x00001021;

		/** 黄页定位 **/
		public static final int YELLOE_PAGE_MAIN_INDEX = 4353;

		/** 红包首页获取数据 **/
		public static final int REDPACKET_GET_INDEX = 5121;
		/** 红包使用参数配置 **/
		public static final int REDPACKET_GET_INDEX_LUCKY = 5122;

		/** 红包领取详情 **/
		public static final int REDPACKET_DETAIL = 5123;
		/** 红包详情记录 **/
		public static final int REDPACKET_DETAIL_LIST = 5124;
		/*** 我的红包总数 */
		public static final int REDPACKET_MY_COUNT = 5125;
		/*** 我的红包列表 * */
		public static final int REDPACKET_MY_LIST = 5126;
		
		/**
		 * 5127 follows REDPACKET_MY_LIST (5126). The REDPACKET_ codes run consecutively from 5121
		 * to 5127.
		 */
		public static final int REDPACKET_GET_MONEY_GET = 5127;

		/** 一元夺宝首页数据 **/
		public static final int ONE_SHOPPGIN_INDEX_TYPE = 86041;

		/*** 我的中奖记录****/
		public static final int ONE_SHOPPGIN_MYWINNERRECORDE_LIST = 86038;
		
		/**我的晒单**/
		public static final int ONE_SHOPPGIN_MYCMT_LIST = 86039;

		/**
		 * 86040, while ONE_SHOPPGIN_END_LIST on the next line is 5378. The ONE_SHOPPGIN_ codes use
		 * two ranges, 5377 to 5397 and 86038 to 86041.
		 */
		public static final int ONE_SHOPPGIN_END_LISTRS = 86040;
		public static final int ONE_SHOPPGIN_END_LIST = 5378;

		/** 开启的云购* */
		public static final int ONE_SHOPPGIN_OPEN_LIST = 5377;

		/** 一元夺宝商品GET * */
		public static final int ONE_SHOPPGIN_BUY_LIST = 5380;

		/** 一元购商品详情 **/
		public static final int ONE_SHOPPGIN_DETAIL = 5379;

		/** 一元购商品期号详情checkwin **/
		public static final int ONE_SHOPPGIN_DETAIL_CHECKWIN = 86041;
		/** 商品评论list * */
		public static final int ONE_SHOPPGIN_CMT_LIST = 5382;

		/**
		 * 5381, one above ONE_SHOPPGIN_BUY_LIST (5380).
		 */
		public static final int ONE_SHOPPGIN_TERM_LIST = 5381;

		/*** 云参与ADD * */
		public static final int ONE_SHOPPGIN_ADD_CART = 5383;

		/**************** 一元购购物车LIST * */
		public static final int ONE_SHOPPGIN_CART_LIST = 5384;
		/** 购物车删除list * */
		public static final int ONE_SHOPPGIN_DELTE_LIST = 5385;

		/**
		 * 5393, declared before ONE_SHOPPGIN_MY_BUY_LIST (5392), which is smaller.
		 */
		public static final int ONE_SHOPPGIN_GETDB_NUMBER = 5393;
		/**** 商品参与直接形成订单* */
		public static final int ONE_SHOPPGIN_MY_BUY_LIST = 5392;
		/**** 商品更新购物数量* */
		public static final int ONE_SHOPPGIN_UPDATE_CART_NUMBER = 5394;
		/**** 获取我的余额 **/
		public static final int ONE_SHOPPGIN_GET_MYBALACNE = 5395;
		/**** 用余额支付一元购订单 **/
		public static final int ONE_SHOPPGIN_YUAN_ORDER = 5396;
		/**** 分享晒单需要跳转生成订单用于传递****/
		public static final int ONE_SHOPPGIN_COMMENT_CREATE = 5397;


		public static final int APP_ADDRESS_LIST = 4353;
		/**
		 * 0x00001103 is 4355 in decimal.
		 */
		public static final int APP_ADDRESS_UPDATE = 0x00001103;
		/**
		 * 20514, the highest DELIVERY_ code in this class, well above
		 * DELIVERY_RUNERRANDS_ORDER_PAY_TYPE (20500).
		 */
		public static final int DELIVERY_SENDERLOCATION_TYPE = 20514;
		/** 申请成为外卖代理 **/
		public static final int DELIVERY_APPLYVIPUSER_TYPE = 20504;

		/***** 自提获取订单的状态 */
		public static final int PICKUP_ORDER_STATUS = 618500;
		/*** 通过二维码获取自提订单详情 */
		public static final int PICKUP_ORDER_DETAIL = 618501;
		/*** 自提图片记录 */
		public static final int PICKUP_ORDER_IMG = 618503;

		/**
		 * 618499, between PICKUP_ADD_ORDER (618498) and PICKUP_ORDER_STATUS (618500).
		 */
		public static final int PICKUP_ORDER_PAY = 618499;
		/**** 自提添加评论 */
		public static final int PICKUP_ORDER_CMT_SUBMIT = 618514;
		/**** 自提获取订单地址 */
		public static final int PICKUP_ORDER_ADDRESSLIST = 618504;
		/*** 自提我的状态列表 */
		public static final int PICKUP_ORDER_STATUSRECOD = 618512;
		/**** 自提取消订单操作 */
		public static final int PICKUP_ORDER_CANCEL = 618515;

		/**** 自提删除 */
		public static final int PICKUP_ORDER_DEL = 618516;

		/**
		 * 618497, the lowest code of the pickup group, one below PICKUP_ADD_ORDER (618498).
		 */
		public static final int RUN_PICKUP_EXPRESS = 618497;
		/**
		 * 618505, one above PICKUP_ORDER_ADDRESSLIST (618504).
		 */
		public static final int RUN_PICKUP_EXPRESS_SITE = 618505;
		

		/** 花园秘密发布 **/
		public static final int GARDEN_ADD_SECRET_TYPE = 70145;
		/**
		 * 个人自己秘密
		 */
		public static final int GARDEN_SECRET_TYPE = 70147;

		/**
		 * 发布秘密列表
		 * 
		 * */
		public static final int GARDEN_MY_SECRET_TYPE = 70146;
		/**
		 * 获取回复列表
		 */
		public static final int GARDEN_SECRET_REPLY_TYPE = 70150;
		/**
		 * 获取秘密列表
		 */
		public static final int GARDEN_SECRET_LIST_TYPE = 70148;

		/** 花园秘密详情 */

		public static final int GARDEN_SECRET_DETAIL_TYPE = 70149;

		/** 花园阅读数量+1 **/
		public static final int GARDEN_SECRET_READ_TYPE = 70151;
		/** 二手删除 **/
		public static final int APP_USED_DELETE = 589829;

		/**
		 * 广告点击量
		 */
		public static final int APP_ADCLICK_COMMIT = 16;

		public static final int APP_YELLOWPAGE_DETAIL = 4355;

		public static final int APP_YELLOW_CATEGORY_LIST = 4354;

		/**
		 * 4889, one above GET_USER_RECORD (4888), which is declared further down.
		 */
		public static final int BATTERY_SET_LIST = 4889;
		/** 个人参与的圈子列表 **/
		public static final int APP_FORUM_MY_REPLY = 16665;
		/** 圈子跟帖列表  **/
		public static final int APP_FORUM_REPLY_LIST = 16672;
		/**
		 * These three BBS codes are declared in descending order: 16675, 16674, 16673.
		 */
		public static final int APP_FORUM_BBS_ACTTAG_LIST_TYPE=16675;
		public static final int APP_FORUM_BBS_TYPE_LIST_TYPE=16674;
		public static final int APP_FORUM_BBS_DATA_TYPE =16673;
		public static final int APP_FORUM_REPLY_GOOD = 16736;
		public static final int APP_FORUM_SUBCOMMENT_LIST = 16663;
		public static final int FORUM_BBS_PLAY_CNT_TYPE = 16740;
		public static final int FORUM_BBS_COLOR_TYPE = 16741;
		/**
		 * 1151042. With EB_PRODUCTS_TPLEXPAND (1151041) and EB_PRODUCTS_FIRSTTYPE (1151040) below
		 * it, the three count down as declared.
		 */
		public static final int EB_PRO_TIPS = 1151042;
		/*** 超市类型展开 */
		public static final int EB_PRODUCTS_TPLEXPAND = 1151041;
		/*** 查询超市所有的一级分类 */
		public static final int EB_PRODUCTS_FIRSTTYPE = 1151040;
		/** 获取购物车列表接口 **/
		public static final int EB_GET_CART = 1150999;

		/** 小邮差列表 第三方物管 **/
		public static final int RUNERRANDS_RUNMAN = 71427;
		/** 小邮差 代买物品下单 **/
		public static final int RUNERRANDS_HELP_BUY_ORDER = 71429;
		/** 小邮差 代送物品下单 **/
		public static final int RUNERRANDS_HELP_SEND_ORDER = 71428;
		/** 小邮差首页查询 **/
		public static final int RUNERRANDS_INDEX_TYPE = 71425;
		/** 小邮差 钱包赚钱  易购推广**/
		public static final int RUNERRANDS_ORDER_MAKE_MONEY  = 71440;
		/** 小邮差 获取订单支付参数  **/
		public static final int RUNERRANDS_ORDER_ADD_PAY = 71441;

		/** 小邮差 获取 易购推广相关字段**/
		public static final int RUNERRANDS_GET_CDDATA = 71443;

		/** 小邮差 获取订单列表**/
		public static final int RUNERRANDS_ORDER_LIST = 71430;

		/** 小邮差 获取最新的易购推广产品**/
		public static final int RUNERRANDS_GET_NEW_CDDATA = 71444;

		/** 小邮差成交**/
		public static final int RUNERRANDS_ORDER_DETAIL = 71432;
		/**
		 * 小邮差订单状态
		 */
		public static final int RUNERRANDS_ORDER_STATUS = 71433;
		/**
		 * 71426, one above RUNERRANDS_INDEX_TYPE (71425). The RUNERRANDS_ codes span 71425 to
		 * 71445.
		 */
		public static final int RUNERRANDS_HELP_BUY = 71426;
		public static final int RUNERRANDS_ORDER_DELETE = 71431;
		public static final int RUNERRANDS_THIRD_APPEAL = 71445;
		public static final int APP_ADDRESS_DELETE = 4356;

		/**
		 * The address codes run from 614401 to 614405, but their declaration order differs:
		 * ADDRESS_CONF is 614401, ADD_ADDRESS is 614402 and ADDRESS_LIST is 614403.
		 */
		public static final int ADDRESS_CONF = 614401;
		public static final int ADDRESS_LIST = 614403;
		public static final int ADD_ADDRESS = 614402;
		public static final int CHANGE_ADDRESS = 614404;
		public static final int DELETE_ADDRESS = 614405;
		public static final int ALLIANCE_APPLY_CENTER = 614401;
		public static final int ALLIANCE_APPLY_WITHDRAWAL = 614402;
		public static final int APP_CART_CNT_TYPE = 16;
		public static final int APP_CAR_DELETE = 602129;
		public static final int APP_CAR_DETAIL = 602128;
		/**
		 * 7 and 8 are small codes, like APP_YELLOW_CORRECT (9) and PRIVACY_CALL (17).
		 */
		public static final int APP_COMMENT_COMMIT = 7;
		public static final int APP_COMMENT_LIST = 8;
		/**
		 * 4865 and APP_COUPON_SCOPE (4881) sit in the 486x to 488x block with APP_COUPON_GANT
		 * (4866) and APP_COUPON_DELETE (4867).
		 */
		public static final int APP_COUPON_LIST = 4865;
		public static final int APP_COUPON_SCOPE = 4881;
		public static final int APP_FORUM_ACT_CREATE = 16657;
		/**
		 * 262161 and 262162, together with APP_FORUM_ADMIN_DELETE (262160), form a six-digit forum
		 * block apart from the 163xx to 167xx codes.
		 */
		public static final int APP_FORUM_ADMIN_CONFIG = 262161;
		public static final int APP_FORUM_ADMIN_CONFIG_MSG = 262162;
		public static final int APP_FORUM_ADMIN_DELETE = 262160;
		public static final int APP_FORUM_BBS_FLAG_TYPE = 16676;
		public static final int APP_FORUM_CREATE = 16388;
		public static final int APP_FORUM_DETAIL = 16387;
		public static final int APP_FORUM_GOOD = 16659;
		public static final int APP_FORUM_HOTBBS_LIST = 16385;
		public static final int APP_FORUM_JOINUSER_LIST = 16661;
		public static final int APP_FORUM_LIST = 16386;
		public static final int APP_FORUM_MY_LIST = 16390;
		public static final int APP_FORUM_PUBLISH = 16389;
		public static final int APP_FORUM_REPLY = 16662;
		public static final int APP_FORUM_SIGNUP = 16660;
		public static final int APP_FORUM_SUBCOMMENT_REPLY = 16664;
		public static final int APP_FORUM_VOTE_CHOICE = 16658;
		public static final int APP_FORUM_VOTE_CREATE = 16656;
		public static final int APP_HOUSE_CREATE = 524292;
		public static final int APP_HOUSE_DELETE = 524293;
		public static final int APP_HOUSE_DETAIL = 524290;
		public static final int APP_HOUSE_FURNITURE_LIST = 524294;
		public static final int APP_HOUSE_LIST = 524289;
		public static final int APP_PCD_LIST = 4358;
		public static final int APP_PROFILE_QUERY = 4097;
		public static final int APP_RECRUIT_DETAILS = 593922;
		public static final int APP_RECRUIT_LIST = 593921;
		public static final int APP_SHOP_CART_GOOD_DEL = 8194;
		public static final int APP_SHOP_CART_GOOD_UPDATE = 8195;
		public static final int APP_SHOP_CART_LIST = 8193;
		public static final int APP_USED_CREATE = 589828;
		public static final int APP_USED_DETAIL = 589826;
		public static final int APP_USED_LIST = 589825;
		public static final int APP_VILLAGE_LIST = 524291;
		public static final int APP_YELLOW_CORRECT = 9;
		public static final int CARSPECIFIC_TYPE_NAME_TYPE = 602117;
		public static final int CAR_SALES_CREATE = 602119;
		/**
		 * COUPON_ codes run from 71681 to 71689, then 71696 and 71697.
		 */
		public static final int COUPON_COUPON_CENTER = 71681;
		public static final int COUPON_PACKAGES_DETAIL = 71684;
		public static final int COUPON_PAY = 71685;
		public static final int COUPON_PLATFORM_PACKAGES = 71682;
		public static final int COUPON_SHOP_GET_LIST = 71687;
		public static final int COUPON_SHOP_INDEX = 71686;
		public static final int COUPON_SHOP_PACKAGES = 71683;
		public static final int COUPON_SUPER_LIST = 71688;
		public static final int COUPON_SUPER_MY = 71696;
		public static final int COUPON_SUPER_NEXT = 71697;
		public static final int COUPON_SUPER_PAY = 71689;
		public static final int DELIVERY_RUNERRANDS_ORDER_PAY_TYPE = 20500;
		public static final int EBUSSINESS_INDEX = 4146;
		/**
		 * 1150994, between EB_SHOP_COLLECT (1150993) and EB_SET_ALERT (1150995).
		 */
		public static final int EB_ADD_CART = 1150994;
		public static final int EB_ADD_INTERLOCUTION = 71942;
		public static final int EB_COMMERCEDELAYED_RECEIPT_TYPE = 1151027;
		public static final int EB_COMMERCE_ADDRESS_SINGLE_TYPE = 1151025;
		public static final int EB_COMMERCE_CANCEL_ORDER_TYPE = 1151017;
		public static final int EB_COMMERCE_DELETE_ORDER = 1151033;
		public static final int EB_COMMERCE_GROUP_MEMBER = 1151031;
		public static final int EB_COMMERCE_ORDER_ADDRESS_TYPE = 1151026;
		public static final int EB_COMMERCE_ORDER_RECEIPT_TYPE = 1151028;
		public static final int EB_COMMERCE_ORDER_STATUS_TYPE = 1151016;
		public static final int EB_ECOMMERCEGET_PROD_COUPON = 1151043;
		public static final int EB_ECOMMERCEMY_COUPON = 1151044;
		public static final int EB_ECOMMERCEORDER_LIST_TYPE = 1151010;
		public static final int EB_ECOMMERCEORDER_PAY = 1151008;
		public static final int EB_ECOMMERCESHOP_SEND = 1151001;
		public static final int EB_ECOMMERCE_BACKONE_TYPE = 1151029;
		public static final int EB_ECOMMERCE_COUPON_CENTER = 1151045;
		public static final int EB_ECOMMERCE_GET_SHOP_COUPON = 1151046;
		public static final int EB_ECOMMERCE_GOON_ORDER_TYPE = 1151030;
		public static final int EB_ECORDER_DETAIL_TYPE = 1151012;
		public static final int EB_GROUP_INDEX = 1150992;
		public static final int EB_IMAGE_TEXT_DETAIL = 71941;
		public static final int EB_INDEX = 71943;
		public static final int EB_INDEX_MORE = 1151089;
		public static final int EB_INTERLOCUTION = 71937;
		public static final int EB_LOGISTICS_SCORE = 1151014;
		public static final int EB_MERCHANT_LIST = 71945;
		public static final int EB_MY_ALERT = 1150996;
		public static final int EB_ORDER_GOODS = 1151024;
		public static final int EB_PANIC_INDEX = 1150997;
		public static final int EB_PRODCMTS = 71939;
		public static final int EB_PRODUCTS_LIST = 1151015;
		public static final int EB_PRO_DETAIL = 71938;
		public static final int EB_SHOPCAR_COUNT = 1151032;
		public static final int EB_SHOP_COLLECT = 1150993;
		public static final int EB_SHOP_INDEX = 1151011;
		public static final int EB_SHOP_PTYPE = 1151027;
		public static final int EB_SUBMIT_COMMENT = 1151013;
		public static final int EB_SUBMIT_ORDER_TYPE = 1151000;
		public static final int EB_UNION_GOODS = 1150998;
		public static final int FIND_COMMODITY_TYPE_1 = 4128;
		public static final int FIND_GZ_MERCHANT_TYPE = 4368;
		public static final int FIND_MERCHANT_COMMOD_TYPE = 4114;
		public static final int FIND_MERCHANT_TYPE_2 = 4113;
		public static final int FIND_PROD_INDEX_TYPE = 4145;
		public static final int FIND_PROD_SHOP_TYPE = 4146;
		public static final int FIND_RECOMMEND_TYPE_1 = 4144;
		public static final int FIND_SHOP_DATA_TYPE = 4137;
		public static final int FIND_SHOP_DYNAMIC_DETAIL_TYPE = 4403;
		public static final int FIND_SHOP_INDEX_TYPE = 4148;
		public static final int FORUM_BBSLIST_FLAG_TYPE = 16739;
		public static final int FORUM_BBS_TYPE_FLAG = 16737;
		public static final int FORUM_BBS_TYPE_INFO = 16727;
		/**
		 * The GET_ codes run from 606209 to 606217 and then continue at 606224 and 606225.
		 */
		public static final int GET_GOODS_LINK = 606210;
		public static final int GET_PDD_GOODS_DESC = 606209;
		public static final int GET_PDD_GOODS_LIST = 606211;
		public static final int GET_REBATE_ORDERS = 606216;
		public static final int GET_STORE_LINK = 606212;
		public static final int GET_TAOBAO_CATS = 606215;
		public static final int GET_TAOBAO_GOODS_DESC = 606224;
		public static final int GET_TAOBAO_GOODS_LINK = 606225;
		public static final int GET_TAOBAO_GOODS_LIST = 606214;
		public static final int GET_TAOBAO_SUPER_SEARCH = 606217;
		public static final int GET_THEME_LINK = 606213;
		/**
		 * 4887 and 4888, just below BATTERY_SET_LIST (4889).
		 */
		public static final int GET_USER_DEPOSITS = 4887;
		public static final int GET_USER_RECORD = 4888;
		public static final int GROUP_BUYING_INDEX_TYPE = 69634;
		public static final int INFORMATION_COLLECTION = 589830;
		public static final int INFORMATION_INDEX_NAME_TYPE = 602116;
		public static final int INFORMATION_OPERATION_REFRESH_TYPE = 602120;
		public static final int INFORMATION_OPERATION_TOP_TYPE = 602121;
		/**
		 * 4884 sits in the 488x block with OTHER_ADD_ORDER (4885) and OTHER_ORDER_STATUS (4886).
		 */
		public static final int INFORMATION_ORDER_PAY = 4884;
		public static final int INFORMATION_PUBLISH_PARAMS_TYPE = 602118;
		public static final int INVITE_AWARDS_TYPE = 20504;
		public static final int INVITE_SET_INVITE_TYPE = 20505;
		public static final int INVITE_SET_OINVITE_TYPE = 20512;
		/**
		 * LADDER_ codes cover 70657 to 70662 but are declared out of numeric order.
		 */
		public static final int LADDER_BALANCE_PAY = 70662;
		public static final int LADDER_GROUP_ADD_NUM = 70660;
		public static final int LADDER_GROUP_ADD_ORDER = 70659;
		public static final int LADDER_GROUP_INDEX = 70657;
		public static final int LADDER_GROUP_PRODER_DETAIL = 70658;
		public static final int LADDER_ORDER_DETAIL = 70661;
		/**
		 * The SET variant, 20513, is one above the plain flag code, 20512.
		 */
		public static final int METHOD_MY_ALERT_FLAG_SET_TYPE = 20513;
		public static final int METHOD_MY_ALERT_FLAG_TYPE = 20512;
		/**
		 * MY_ codes 20481 to 20483 share the 204xx to 205xx range with the INVITE_ and DELIVERY_
		 * codes.
		 */
		public static final int MY_GET_COUNT_TYPE = 20481;
		public static final int MY_MONEY_EXCHANGELIST_TYPE = 20483;
		public static final int MY_MONEY_EXCHANGE_TYPE = 20482;
		public static final int MY_MONEY_GET_COUNT = 4868;
		public static final int MY_MONEY_RECHARGE_DEPOSITORDER = 4869;
		public static final int MY_MONEY_RECHARGE_DEPOSITORDERS = 4870;
		public static final int MY_MONEY_RECHARGE_VIP_LIST = 4882;
		public static final int MY_MONEY_RECHARGE_VIP_PAY = 4883;
		/**
		 * OPTIMIZATION_ codes run from 70401 to 70409 and then from 70416 to 70419.
		 */
		public static final int OPTIMIZATION_ADD_CART = 70409;
		public static final int OPTIMIZATION_CAR_CONV_ORDER = 70418;
		public static final int OPTIMIZATION_GET_FREIGHT = 70419;
		public static final int OPTIMIZATION_GPIN_ADD_ORDER = 70408;
		public static final int OPTIMIZATION_GPIN_ORDER_DETAIL = 70416;
		public static final int OPTIMIZATION_INDEX = 70401;
		public static final int OPTIMIZATION_NOM_ADD_ORDER = 70407;
		public static final int OPTIMIZATION_ORDER_DETAIL = 70417;
		public static final int OPTIMIZATION_PRODER_DETAIL = 70406;
		public static final int OPTIMIZATION_PRODER_LIST = 70405;
		public static final int OPTIMIZATION_SEACH_LIST = 70404;
		public static final int OPTIMIZATION_SPELLGROUP_INDEX = 70403;
		public static final int OPTIMIZATION_TIMELIMIT_INDEX = 70402;
		public static final int ORDER_PAY_ALONE = 71442;
		public static final int OTHER_ADD_ORDER = 4885;
		public static final int OTHER_ORDER_STATUS = 4886;
		/**
		 * 17, a small code like APP_URL_2_MAPPING (18).
		 */
		public static final int PRIVACY_CALL = 17;
		/**
		 * These SECONDARY_ codes, 610309 to 610313 and 610320 to 610322, continue the range that
		 * starts at 610305.
		 */
		public static final int SECONDARY_DISTRIBUT_RANK = 610311;
		public static final int SECONDARY_DISTRI_BACKCALL_PAY = 610309;
		public static final int SECONDARY_DISTRI_BUTORDER_PAY = 610320;
		public static final int SECONDARY_INVITE_DISTRIBUT = 610321;
		public static final int SECONDARY_MY_DISTRIBUT_ORMEMBER = 610313;
		public static final int SECONDARY_TODAY_DISTRI_BUTORDER = 610310;
		/**
		 * SHARECAR_ codes fall in two runs, 70913 to 70921 and 70944 to 70948.
		 */
		public static final int SHARECAR_ADDTRIP_TYPE = 70914;
		public static final int SHARECAR_BRAND_TYPE = 70919;
		public static final int SHARECAR_COLLECTDRIVERS_TYPE = 70945;
		public static final int SHARECAR_DIRVERCAR_TYPE = 70947;
		public static final int SHARECAR_DRIVERCFG_TYPE = 70918;
		public static final int SHARECAR_DRIVERINFO_TYPE = 70921;
		public static final int SHARECAR_DRIVERREQ_TYPE = 70920;
		public static final int SHARECAR_DRIVERS_TYPE = 70944;
		public static final int SHARECAR_INDEX_TYPE = 70913;
		public static final int SHARECAR_MYTRIP_TYPE = 70916;
		public static final int SHARECAR_TRIPCFG_TYPE = 70915;
		public static final int SHARECAR_TRIPCOL_TYPE = 70917;
		public static final int SHARECAR_TRIPS_DETAIL = 70948;
		public static final int SHARECAR_TRIPS_TYPE = 70946;
		/**
		 * The SHAREFREE_ codes are consecutive, from 71169 to 71173.
		 */
		public static final int SHAREFREE_ADD_ORDER = 71171;
		public static final int SHAREFREE_CHECK_MOBILE = 71170;
		public static final int SHAREFREE_INDEX_TYPE = 71169;
		public static final int SHAREFREE_ORDER_LIST = 71172;
		public static final int SHAREFREE_ORDER_STATE = 71173;
		/**
		 * TAKEAWAY_ codes lie between 5633 and 5686, except TAKEAWAY_OUTORDER_PARAM (4150).
		 */
		public static final int TAKEAWAY_ADD_ADDRESS = 5637;
		public static final int TAKEAWAY_ADD_INVOICE_TYPE = 5665;
		public static final int TAKEAWAY_ADD_OUT_ORDER = 5639;
		public static final int TAKEAWAY_CLOSE_OUT_CHECK = 5681;
		public static final int TAKEAWAY_DELETE_INVOICE_TYPE = 5667;
		public static final int TAKEAWAY_DELETE_OUT_ADDRESS = 5638;
		public static final int TAKEAWAY_GET_USER_PHONE = 5680;
		public static final int TAKEAWAY_HOT_SEARCH_WORDS = 5635;
		public static final int TAKEAWAY_INVOICE_LIST_TYPE = 5666;
		public static final int TAKEAWAY_ORDERSENDINFO = 5686;
		public static final int TAKEAWAY_ORDER_LIST = 5640;
		public static final int TAKEAWAY_ORDER_PAY_SUCCESS = 5673;
		/**
		 * 4150, outside the 5633 to 5686 block that holds the other takeaway codes.
		 */
		public static final int TAKEAWAY_OUTORDER_PARAM = 4150;
		public static final int TAKEAWAY_OUT_ADDRESS_LIST = 5636;
		public static final int TAKEAWAY_OUT_CHANGE_ADDRESS = 5651;
		public static final int TAKEAWAY_OUT_ORDER_DETAIL = 5656;
		public static final int TAKEAWAY_OUT_ORDER_PAY_TYPE = 5669;
		public static final int TAKEAWAY_OUT_ORDER_STAUTS = 5648;
		public static final int TAKEAWAY_OUT_PROD_DETAIL = 5653;
		public static final int TAKEAWAY_OUT_PROD_FLAG = 5685;
		public static final int TAKEAWAY_OUT_SHOPMAIN_LIST = 5634;
		public static final int TAKEAWAY_OUT_SHOPPROD_LIST_TYPE = 5657;
		public static final int TAKEAWAY_OUT_SHOP_CMT_LIST = 5650;
		public static final int TAKEAWAY_OUT_SHOP_CMT_SUBMIT = 5649;
		public static final int TAKEAWAY_OUT_SHOP_DATA = 5655;
		public static final int TAKEAWAY_OUT_SHOP_DETAIL = 5641;
		public static final int TAKEAWAY_OUT_SHOP_GET_COUPON_TYPE = 5664;
		public static final int TAKEAWAY_OUT_SHOP_INDEX = 5654;
		public static final int TAKEAWAY_PACKAGE_BUY_DETAIL_TYPE = 5671;
		public static final int TAKEAWAY_POSTER_PROD_LIST = 5684;
		public static final int TAKEAWAY_QUICK_OUTORDER = 5682;
		public static final int TAKEAWAY_SHOPPROD_LIST = 5633;
		public static final int TAKEAWAY_SHOP_HOT_SEARCH = 5683;
		public static final int TAKEAWAY_UPDATE_INVOICE_TYPE = 5668;
		public static final int TAKEAWAY_USER_SHOPPING_IDENTITY_TYPE = 5670;
		public static final int TAKEAWAY_USER_UNFAITH = 5672;
		/**
		 * 5652, between TAKEAWAY_OUT_CHANGE_ADDRESS (5651) and TAKEAWAY_OUT_PROD_DETAIL (5653).
		 */
		public static final int TAKWAWAY_OUT_PROD_LIST = 5652;
		public static final int USER_RANDOM_NICKNAME = 1296;
		/**
		 * The VOTE_ codes are consecutive, from 81921 to 81925.
		 */
		public static final int VOTE_APPLYVOTE = 81925;
		public static final int VOTE_DETAIL = 81922;
		public static final int VOTE_INDEX = 81921;
		public static final int VOTE_PLAYER_DETAIL = 81923;
		public static final int VOTE_TOPLAYER = 81924;
	}

	/**
	 * 1 means success and 2 means failure. Neither is 0, so an int left at its default matches
	 * neither.
	 */
	public static final class HandlerConstant {
		public static final int NET_GET_DATA_FOR_REMOTE_FAILURE = 2;
		public static final int NET_GET_DATA_FOR_REMOTE_SUCCESS = 1;
	}

	/**
	 * Unlike most of the file, these are non-final static Strings, so they are not compile-time
	 * constants. Readers fetch the current value at run time, any code can reassign them, and they
	 * cannot serve as case labels in a switch.
	 */
	public static final class ForumConstant {
		/**
		 * There are four ACTION_ strings and ten DATA_ strings. Each starts with
		 * com.melritra.zailuliang followed by a dot, then lower-case words joined by underscores.
		 */
		public static String ACTION_FORUM_DELETEPOST = "com.melritra.zailuliang.forum_deletepost";
		public static String ACTION_FORUM_FORBID = "com.melritra.zailuliang.forum_forbid";
		public static String ACTION_FORUM_RECOMMED = "com.melritra.zailuliang.forum_recommed";
		public static String ACTION_FORUM_TOP = "com.melritra.zailuliang.forum_top";
		public static String DATA_FORUM_DELETEPOST_ID = "com.melritra.zailuliang.forum_deletepost_id";
		/**
		 * The value ends in forum_detail_say_id, a word the field name DATA_FORUM_DETAILID does
		 * not contain.
		 */
		public static String DATA_FORUM_DETAILID = "com.melritra.zailuliang.forum_detail_say_id";
		public static String DATA_FORUM_FORBID_COUNT = "com.melritra.zailuliang.forum_forbid_count";
		public static String DATA_FORUM_FORBID_FLAG = "com.melritra.zailuliang.forum_forbid_flag";
		public static String DATA_FORUM_FORBID_TYPEID = "com.melritra.zailuliang.forum_forbid_typeid";
		public static String DATA_FORUM_FORBID_USERID = "com.melritra.zailuliang.forum_forbid_userid";
		public static String DATA_FORUM_RECOMMED_FLAG = "com.melritra.zailuliang.forum_recommed_flag";
		public static String DATA_FORUM_RECOMMED_ID = "com.melritra.zailuliang.forum_recommed_id";
		public static String DATA_FORUM_TOP_FLAG = "com.melritra.zailuliang.forum_top_flag";
		public static String DATA_FORUM_TOP_ID = "com.melritra.zailuliang.forum_top_id";
		/**
		 * The values are forum_alltype_update and forum_type_update; the spelling of the field
		 * names does not carry into the strings.
		 */
		public static String FROUM_ALL_TYPE_UPDATE = "com.melritra.zailuliang.forum_alltype_update";
		public static String FROUM_TYPE_UDAPTE = "com.melritra.zailuliang.forum_type_update";
	}

	/**
	 * Share type codes, listed in name order, not by value. Most are between 0 and 40; the larger
	 * ones are 401 to 403, 601, 801, 1001, 1111 and 1112.
	 */
	public static final class ShareType {
		public static final int TYPE_BUSINESS_TRANS_DETAIL = 37;
		public static final int TYPE_COUPON_LIST = 29;
		public static final int TYPE_EBUSSINESS = 31;
		public static final int TYPE_EB_ALLACTIVITYS = 40;
		public static final int TYPE_EB_GROUP_BUY = 1111;
		public static final int TYPE_EXPRESS_PICKUP = 39;
		public static final int TYPE_FORUM_DETAIL = 5;
		public static final int TYPE_GARDEN_SECRET_TYPE = 18;
		public static final int TYPE_HOUSE_DETAIL = 6;
		public static final int TYPE_HOUSE_SALE_DETAIL = 34;
		public static final int TYPE_INFORMATION_CAR = 30;
		public static final int TYPE_INTEGRALSHOPING_TYPE = 17;
		public static final int TYPE_INVITEAWARDS = 19;
		public static final int TYPE_LADDERGROUP = 22;
		public static final int TYPE_LIMITTIME_TYPE = 16;
		public static final int TYPE_MERCHANT_DETAIL = 401;
		public static final int TYPE_MERCHANT_DYNAMIC = 12;
		public static final int TYPE_NEWS_DETAIL = 3;
		public static final int TYPE_NEWS_DETAIL_ADMIN = 28;
		public static final int TYPE_NEWUSE_TYPE = 15;
		/**
		 * 1112, one above TYPE_EB_GROUP_BUY (1111).
		 */
		public static final int TYPE_NO_SHARE = 1112;
		public static final int TYPE_ONESHOPPING_COMMENT_DETAIL = 10;
		public static final int TYPE_ONESHOPPING_DETAIL = 1001;
		public static final int TYPE_OPTIMIZATION_TYPE = 21;
		public static final int TYPE_PANICBUY_TYPE = 13;
		public static final int TYPE_PROD_DETAIL = 1;
		public static final int TYPE_PROD_LIST = 38;
		public static final int TYPE_REBATE = 33;
		public static final int TYPE_RECRUIT_DETAIL = 11;
		public static final int TYPE_RECRUIT_NEW = 24;
		public static final int TYPE_REDPACKET_DETAIL = 801;
		public static final int TYPE_REDPACKET_MINE = 8;
		public static final int TYPE_SHAREAPP = 601;
		public static final int TYPE_SHARECAR_DETAIL = 23;
		public static final int TYPE_SHAREFREE = 26;
		public static final int TYPE_SHAREFREE_INDEX = 25;
		public static final int TYPE_SHOP_RENT_DETAIL = 35;
		public static final int TYPE_SHOP_TRANS_DETAIL = 36;
		public static final int TYPE_SUPERMARKET_DETAIL = 402;
		public static final int TYPE_TAKEAWAYSHOP_DETAIL = 403;
		public static final int TYPE_TAKEAWAY_MARKETING_TYPE = 27;
		public static final int TYPE_USED_DETAIL = 7;
		public static final int TYPE_VOTE = 32;
		/**
		 * 0 is the default of an int field, so a share type that was never assigned reads as
		 * TYPE_WEBURL.
		 */
		public static final int TYPE_WEBURL = 0;
		public static final int TYPE_YELLOWPAGE_DETAIL = 4;
		/**
		 * 2, while TYPE_YELLOWPAGE_DETAIL above is 4; the NEW variant has the smaller number.
		 */
		public static final int TYPE_YELLOWPAGE_DETAIL_NEW = 2;
	}

	/**
	 * Source-type codes. Each _UPDATE code is its base plus 10: CAR goes from 8 to 18, USED from 7
	 * to 17 and SHOPRENT2 from 6 to 16. INFORMATION_QUICK is the exception, going from 11 to 19,
	 * so adding 10 to 11 gives 21, which no constant here holds.
	 */
	public static final class VideoFromType {
		public static final int TYPE_FROM_CAR = 8;
		public static final int TYPE_FROM_CAR_UPDATE = 18;
		public static final int TYPE_FROM_EBUSSINESS_COMMENT = 9;
		public static final int TYPE_FROM_FORUM = 1;
		/**
		 * 10 is a base code, not an update code. No constant here is 0, so base plus 10 never
		 * produces it.
		 */
		public static final int TYPE_FROM_FORUM_VOTE = 10;
		public static final int TYPE_FROM_HOUSERENT = 2;
		public static final int TYPE_FROM_HOUSERENT_UPDATE = 12;
		public static final int TYPE_FROM_HOUSESELL = 3;
		public static final int TYPE_FROM_HOUSESELL_UPDATE = 13;
		public static final int TYPE_FROM_INFORMATION_QUICK = 11;
		public static final int TYPE_FROM_INFORMATION_QUICK_UPDATE = 19;
		public static final int TYPE_FROM_SHOPRENT = 4;
		public static final int TYPE_FROM_SHOPRENT1 = 5;
		public static final int TYPE_FROM_SHOPRENT1_UPDATE = 15;
		public static final int TYPE_FROM_SHOPRENT2 = 6;
		public static final int TYPE_FROM_SHOPRENT2_UPDATE = 16;
		public static final int TYPE_FROM_SHOPRENT_UPDATE = 14;
		public static final int TYPE_FROM_USED = 7;
		public static final int TYPE_FROM_USED_UPDATE = 17;
	}

	/**
	 * Integer app ids, grouped by blank lines but not sorted, ranging from 61 (APPID_BUBAIGEI) to
	 * 1138 (APPID_DINGDIGNSHENGHUO). As static final int literals they are inlined into callers,
	 * and as primitives they compare with ==.
	 */
	public static final class AppConfigInfo {
		public static final int APPID_CHENGSHI = 176;
		public static final int APPID_HAILUN = 93;
		public static final int APPID_YIWUCHENGSHIGUANGCHANG = 124;
		public static final int APPID_LUXI = 76;
		public static final int APPID_QINGYUN = 177;
		public static final int APPID_HEIHE = 141;
		public static final int APPID_WIHUA = 78;
		public static final int APPID_SHUANGLIAO = 150;
		public static final int APPID_TAOXUANCHENG = 134;
		public static final int APPID_NINGANTONGCHENG = 429;
		public static final int APPID_HUAYUAN = 806;


		public static final int APPID_DLK = 92;
		public static final int APPID_GUOGAN = 184;
		public static final int APPID_WENGNIBO = 157;
		public static final int APPID_ZHANGSHANGGAOYANG = 394;
		public static final int APPID_ZAIJIANGSHAN = 85;
		public static final int APPID_XIMENGTONGCHENG = 353;

		public static final int APPID_MOERBENBAIGEI = 338;
		public static final int APPID_XIAOBAIGEI = 337;
		public static final int APPID_BUBAIGEI = 61;
		public static final int APPID_WUYUANTONGCHENG = 309;
		/**
		 * 1138 is the largest id here; 1105 (APPID_XINAGCUNSHENGDA) is the only other four-digit
		 * one.
		 */
		public static final int APPID_DINGDIGNSHENGHUO = 1138;
		public static final int APPID_YANGGUTONGCHENG = 875;
		public static final int APPID_XINIBAIGEI =343;

		public static final int APPID_JISHOU = 792;
		public static final int APPID_LUOHETONGCHENG = 653;


		public static final int APPID_LUZHAITONGCHENG = 681;
		public static final int APPID_GUILINGTONGCHENG = 585;
		public static final int APPID_WANGKUI = 249;
		public static final int APPID_LEXIAMGSHAHE = 728;
		public static final int APPID_LIANJIANGSHANGQUAN = 865;

		public static final int APPID_NANTIANMEN= 769;
		public static final int APPID_QINGGANG = 201;
		public static final int APPID_HEPUTONGCHENG = 836;
		public static final int APPID_HUANGHUA = 88;
		public static final int APPID_XINAGCUNSHENGDA = 1105;


		public static final int APPID_ZHONGSHANTONGCHENG = 479;
		public static final int APPID_ZHAOTONG = 172;
		public static final int APPID_DAMAIZHOU = 130;
		public static final int APPID_KANNANBU = 126;
		public static final int APPID_DJHTONGCHENG = 805;
		public static final int APPID_ZHANGSHANGMIDU = 703;
		public static final int APPID_ZHANGZHOUTONGCHENG = 532;
		public static final int APPID_LIAOYANGTONGCHENG = 351;
		public static final int APPID_FENGHUANGTONGCHENG = 651;
		public static final int APPID_ZHANGJIAKOU = 560;
		public static final int APPID_ZHIHUIYUGAN = 145;

		public static final int APPID_DINGHUOBAO = 377;
		public static final int APPID_YANLINGHONG = 825;
		public static final int APPID_MENGLA = 140;
		public static final int APPID_DIANWO = 362;
		public static final int APPID_ZHANGSHANGWANG = 364;
		public static final int APPID_ZHIJIAN = 346;
	}

	/**
	 * A non-final static String, so its value is read at run time and any code can replace it.
	 */
	public static final class TypeLable {
		/**
		 * Begins with &, so it extends a query string that already has parameters: appending it to
		 * x?id=5 gives x?id=5&chanceapp=1. Appended to a URL with no ?, it adds no query
		 * separator.
		 */
		public static String SHARE_URL_POST = "&chanceapp=1";
	}

}
