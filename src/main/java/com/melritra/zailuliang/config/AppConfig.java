package com.melritra.zailuliang.config;

/**
 * AppConfig, 与应用功能有关的设置类
 * 
 */
public class AppConfig {

	/** 数据发布目前版本 **/
	public static final String RELASE_VERSION = "8.9.0";
	
	/** RN数据发布目前版本 **/
	public static final String RN_RELASE_VERSION = "3.0";

	/** DES数据发布版本 **/
	public static final String DES_RELASE_VERSION = "6.0.0";

	/** 数据是否需要进行加密处理 **/
	public static final boolean PUBLIC_UPGRADE = false;

	/** 数据加密公用密钥 **/
	public static final String PUBLIC_KEYCODE = "YOUR_PUBLIC_KEYCODE";

	/** 公用省份ID **/
	public static final String PUBLIC_PROVINCEID = "0";

	/** 公用城市ID **/
	public static final String PUBLIC_CITYID = "0";

	/** 程序ID **/
	public static String PUBLIC_APPID = "YOUR_APP_ID";
	/** 标记程序是否处理网络数据，true为处理网络数据，否则处理本地数据 **/
	public static final boolean RUN_BYSERVER = true;

	/** newFrom等于1表示论坛新版本 **/
	public static final int IS_NEW_FORUM = 1;
	
	/** 特殊程序标记 **/
	public static String PUBLIC_SPECIAL_APP = "0";

	/** 程序主服务器地址 **/
	public static final String APP_SOAP_URI = "https://is.vendor.example/";

	/** 程序主服务器地址wsdl路径，采用soap协议 **/
	public static final String APP_SOAP_URI_PHP = "apiserver_do.php?wsdl";

	/** 定义程序配置服务器URI **/
	public static final String APP_SOAP_URL = APP_SOAP_URI + APP_SOAP_URI_PHP;

	/** 程序服务器503，504备份的地址 **/
	public static final String APP_SOAP_URI_OTHER = "https://isb.vendor.example/";

	public static final String APP_SOAP_URL_OTHER = APP_SOAP_URI_OTHER + APP_SOAP_URI_PHP;

	/** 程序服务器备份地址1 **/
	public static final String APP_SOAP_URI_OTHER1 = "https://is.vendorapp.example/";

	public static final String APP_SOAP_URL_OTHER1 = APP_SOAP_URI_OTHER1 + APP_SOAP_URI_PHP;

	/** 程序服务器备份地址2 **/
	public static final String APP_SOAP_URI_OTHER2 = "https://is.citysite.example/";

	public static final String APP_SOAP_URL_OTHER2 = APP_SOAP_URI_OTHER2 + APP_SOAP_URI_PHP;

	/** 程序服务服务器 登录接口 **/
	public static final String METHOD_LOGIN_INFO = "memberlogin";

	/** 程序图片服务器地址 **/
	public static final String IMG_LOAD_URI = "http://image.vendor.example/";

	/** 程序默认网站地址 **/
	public static final String APP_WEBSITE_URI_DEFAULT = "http://www.vendor.example/";

	/** 程序服务服务器 一元夺宝活动首页列表 **/
	public static final String ONE_SHOPPGIN_INDEX = "oneyuanindex";

	/** 程序服务服务器 一元夺宝活动首页详情 **/
	public static final String ONE_SHOPPGIN_DETAIL = "oneyuandetail";

	/** 程序服务服务器 一元夺宝商品评价列表 **/
	public static final String ONE_SHOPPGIN_CMT_LIST = "oneyuancmtlist";

	/** 程序服务服务器 一元夺宝我的评价列表 **/
	public static final String ONE_SHOPPGIN_MYCMT_LIST = "oneyuanmycmtlist";

	/** 程序服务服务器 提交商品评价 **/
	public static final String ONE_SHOPPGIN_SUBMITCMT = "oneyuansubmitcmt";

	/** 程序服务器 夺宝期数列表 **/
	public static final String ONE_SHOPPGIN_TERM_LIST = "oneyuantermlist";

	/** 程序服务器 即将揭晓列表 **/
	public static final String ONE_SHOPPGIN_END_LIST = "oneyuanendlist";
	/** rs 即将揭晓商品列表(毫秒) **/
	public static final String ONE_SHOPPGIN_END_LISTRS = "oneyuanendlistrs";

	/** 程序服务服务器 所有中奖记录 **/
	public static final String ONE_SHOPPGIN_OPEN_LIST = "oneyuanopenlist";

	/** 程序服务服务器 我的夺宝记录 **/
	public static final String ONE_SHOPPGIN_MY_BUY_LIST = "oneyuanmybuylist";

	/** 程序服务服务器 我的购物车列表接口 **/
	public static final String ONE_SHOPPGIN_CART_LIST = "oneyuancartlist";

	/** 程序服务服务器 删除购物车商品 **/
	public static final String ONE_SHOPPGIN_DELTE_LIST = "oneyuandelcart";

	/** 程序服务服务器 更新购物车商品数量 **/
	public static final String ONE_SHOPPGIN_UPDATE_CART_NUMBER = "oneyuanupdatecarts";

	/** 程序服务服务器 添加商品到购物车 **/
	public static final String ONE_SHOPPGIN_ADD_CART = "oneyuanaddcart";

	/** 程序服务服务器 提交夺宝订单 **/
	public static final String ONE_SHOPPGIN_YUAN_ORDER = "oneyuanorder";

	/** 程序服务服务器 我中奖记录 **/
	public static final String ONE_SHOPPGIN_MYWINNERRECORDE = "oneyuanmygetlist";

	/** 程序服务服务器 获取我的余额 **/
	public static final String ONE_SHOPPGIN_GET_MYBALACNE = "mybalance";

	/** 程序服务服务器 获取个夺宝期数的具体信息 **/
	public static final String ONE_SHOPPGIN_GETDB_NUMBER = "oneyuanmybuydetail";

	/** 程序服务服务器 查询商品揭晓结果 **/
	public static final String ONE_SHOPPGIN_DETAIL_CHECKPRODWIND = "oneyuanendrs";

	/** 程序服务服务器 商店列表 **/
	public static final String FIND_SHOP_LIST = "shoplist";

	/** 程序服务服务器 商店搜索 **/
	public static final String METHOD_SEARCH_SHOPORPRO = "searchlist";
	
	/** 程序服务服务器 首页搜索 **/
	public static final String METHOD_SEARCH_APPINDEX = "appindexsearch";

	/** 程序服务服务器 商店索引列表 **/
	public static final String FIND_SHOP_INDEX = "shopindex";

	/** 程序服务服务器 商店详情 **/
	public static final String FIND_SHOP_DETAIL = "shopdetail";

	/** 程序服务器请求 爱购 索引 **/
	public static final String FIND_PROD_INDEX = "prodindex";

	/** 程序服务器请求 爱购列表 一级 列表 **/
	public static final String FIND_PRODUCT_LIST = "prodlist";

	/** 程序服务器请求 爱购商品 二级 详情 **/
	public static final String FIND_PRODUCT_DETAIL = "proddetail";

	/** 程序服务器请求 团购首页 **/
	public static final String GROUP_BUYING_INDEX = "groupprodindex";

	/** 程序服务器请求 限时抢购首页 **/
	public static final String LIMIT_GROUP_BUYING_INDEX = "timeprodindex";

	/** 程序服务器请求 积分商城首页 **/
	public static final String INTEGRAL_SHOPPING_MALL_PROD_INDEX = "jifenprodindex";

	/** 程序服务器请求 广告点击 **/
	public static final String METHOD_ADCLICK = "adclick";

	/** 程序服务服务器 版本检测新功能 **/
	public static final String METHOD_VERSION_CHECK = "checkversion";

	/** 程序服务器请求 推荐商家列表 **/
	public static final String FIND_TOPSHOP_LIST = "topshoplist";

	/** 程序服务器请求 抢购商品列表 **/
	public static final String FIND_PAINC_PRODUCT_LIST = "paniclist";

	/** 程序服务器请求 关注的商家 **/
	public static final String FIND_GZ_MERCHANT_LIST = "lovedshoplist";

	/** 程序服务器请求 关注店铺首页 **/
	public static final String FIND_LOVESHOP_INDEX = "lovedshopindex";

	/** 程序服务器请求 关注店铺详情 **/
	public static final String FIND_LOVESHOP_DETAIL = "lovedshopdetail";

	/** 程序服务器请求 商家动态详情 **/
	public static final String FIND_SHOP_DYNAMIC_DETAIL = "shopnewsdetail";

	/** 程序服务器请求 商家动态列表 **/
	public static final String FIND_SHOP_DYNAMIC_LIST = "shopnewslist";

	/** 程序服务器请求 商店分类 **/
	public static final String FIND_PROD_SHOP_TYPE = "shopprodtype";

	/** 程序服务服务器 发现列表 **/
	public static final String FIND_FIND_LIST = "findlist";
	
	/** 程序服务服务器 判断是否有注册记录 **/
	public static final String METHOD_HXJOIN = "hxjoin";

	/** 程序服务服务器 村寨列表接口 **/
	public static final String METHOD_VILLAGE_LIST = "villagelist";
	/** 程序服务服务器 论坛首页 **/
	public static final String FORUM_BBSINDEX_TYPE = "bbsindex";
	/** 程序服务服务器 论坛全部列表 **/
	public static final String FORUM_BBS_FORUM_LIST_TYPE = "bbsforumlist";
	/** 程序服务服务器 论坛禁言全部列表 **/
	public static final String FORUM_BBS_FOR_BID_LIST_TYPE = "bbsforbidlist";
	/** 程序服务服务器 管理员禁言 **/
	public static final String FORUM_ADMIN_FOR_BID_TYPE = "adminforbid";
	/** 程序服务服务器 管理员删除 **/
	public static final String FORUM_ADMIN_DELETE_TYPE = "admindeletethread";

	/** 程序服务服务器 查询版主信息 **/
	public static final String FORUM_ADMINCFG_THREAD_TYPE = "admincfgthread";

	/** 程序服务服务器 论坛用户信息 **/
	public static final String FORUM_USER_INFO_TYPE = "userinfor";

	/** 程序服务服务器 论坛详情 **/
	public static final String METHOD_FORUM_DETAIL = "bbsforumdetail";

	/** 程序服务服务器 我的帖子列表 **/
	public static final String METHOD_FORUM_MY_LIST = "mythreadlist";

	/** 程序服务服务器 我的帖子删除 **/
	public static final String METHOD_FORUM_MY_DELETE = "deletethread";

	/** 程序服务服务器 申请管理员 **/
	public static final String METHOD_FORUM_APPLY_ADMIN = "moderatorrequest";
	/** 程序服务服务器 查询申请管理员 **/
	public static final String METHOD_FORUM_APPLY_ADMIN_QUERY = "moderatorquery";

	/** 程序服务服务器 创建帖子 **/
	public static final String METHOD_FORUM_CREATE = "bbsforumcreate";

	/** 程序服务服务器 回复帖子 **/
	public static final String METHOD_FORUM_REPLY_MAINPOST = "bbsforumreply";

	/** 程序服务服务器 帖子回复列表 **/
	public static final String FORUM_REPLY_LIST = "bbsreplylist";

	/** 程序服务服务器 回复的回复列表 **/
	public static final String FORUM_SUBCOMMENT_LIST = "bbsrereplylist";

	/** 程序服务服务器 我的回复 **/
	public static final String FORUM_MY_REPLY = "bbsmyreply";

	/** 程序服务服务器 帖子管理员配置 **/
	public static final String METHOD_FORUM_ADMIN_CONFIG = "admincfgthread";

	/** 程序服务器 点赞 **/
	public static final String FORUM_BBS_GOOD = "bbsforumgood";

	/** 程序服务器 管理员删除 **/
	public static final String METHOD_FORUM_ADMIN_DELETE = "admindeletethread";

	/** 程序服务器 回复回复接口 **/
	public static final String FORUM_SUBCOMMENT_REPLY = "bbsforumrereply";

	/** 程序服务服务器 论坛列表 **/
	public static final String METHOD_FORUM_LIST = "bbsforumlist";

	/** 程序服务服务器 论坛投票创建 **/
	public static final String METHOD_FORUM_VOTE_CREATE = "bbsvotecreate";

	/** 程序服务服务器 论坛热帖列表 **/
	public static final String METHOD_FORUM_HOTBBS_LIST = "hotbbsforumlist";

	/** 程序服务服务器 帖子发布 **/
	public static final String METHOD_FORUM_PUBLISH = "bbsforumpublish";

	/** 程序服务服务器 论坛投票选择 **/
	public static final String METHOD_FORUM_VOTE_CHOICE = "bbsforumvote";

	/** 程序服务服务器 论坛活动创建**/
	public static final String METHOD_FORUM_ACT_CREATE = "bbsactcreate";

	/** 程序服务服务器 论坛活动报名**/
	public static final String FORUM_BBS_SIGNUP = "bbsforumjoin";

	/** 程序服务服务器 论坛活动报名列表**/
	public static final String FORUM_JOINUSER_LIST = "bbsjoinlist";

	/** 程序服务服务器 第三方账号解绑接口 **/
	public static final String METHOD_UNBIND_THRIDACCOUNT = "memberunbind";

	/** 程序服务服务器 获取用户是否签到信息 **/
	public static final String METHOD_MEMBER_ISIGN = "memberisign";

	/** 程序服务服务器 第三方账号绑定接口 **/
	public static final String METHOD_BIND_THRIDACCOUNT = "memberbind";

	/** 程序服务服务器 获取推广地址 **/
	public static final String METHOD_SHARE = "share";

	/** 程序服务服务器 获取用户签到信息 **/
	public static final String METHOD_SIGN_INFO = "sign";

	/** 程序服务服务器 轮询推送消息 **/
	public static final String METHOD_NOTIFICATION_LIST = "notifylist";
	/** 程序服务服务器 轮询推送生活消息 **/
	public static final String METHOD_NOTIFICATION_LIFE_LIST = "notifylife";

	/** 程序服务服务器 轮询推送游戏化消息 **/
	public static final String METHOD_NOTIFICATION_GAME_LIST = "notifygame";

	/** 程序服务服务器 黄页信息纠错 **/
	public static final String METHOD_YELLOW_CORRECT = "yellowcorrect";
	/** 程序服务服务器 黄页详情 **/
	public static final String METHOD_YELLOWPAGE_DETAIL = "yellowdetail";
	/** 程序服务服务器 黄页拨打次数提交 **/
	public static final String METHOD_YELLOWPAGE_CALL_TOTAL = "submitcallcount";

	/** 程序服务服务器 房产列表 **/
	public static final String METHOD_HOUSE_LIST = "houselist";

	/** 程序服务服务器 房产发布 **/
	public static final String METHOD_HOUSE_CREATE = "housecreate";

	/** 程序服务服务器 房产详情 **/
	public static final String METHOD_HOUSE_DETAIL = "housedetail";

	/** 程序服务服务器 卖房详情 **/
	public static final String METHOD_HOUSE_SALE_DETAIL = "housedetail_sale";

	/** 程序服务服务器 商铺出租详情 **/
	public static final String METHOD_HOUSE_SHOPRENT_DETAIL = "housedetail_shop_rental";

	/** 程序服务服务器 商铺转让详情 **/
	public static final String METHOD_HOUSE_SHOPTRANSFER_DETAIL = "housedetail_shop_trans";

	/** 程序服务服务器 生意转让详情 **/
	public static final String METHOD_HOUSE_BUSITRANSFER_DETAIL = "housedetail_busi_trans";

	/** 程序服务服务器 房产删除 **/
	public static final String METHOD_HOUSE_DELETE = "housedelete";

	/** 程序服务服务器 二手列表 **/
	public static final String METHOD_USED_LIST = "usedlist";

	/** 程序服务服务器 二手发布 **/
	public static final String METHOD_USED_CREATE = "usedcreate";

	/** 程序服务服务器 二手详情 **/
	public static final String METHOD_USED_DETAIL = "useddetail";

	/** 程序服务服务器 二手删除 **/
	public static final String METHOD_USED_DELETE = "useddelete";

	/** 程序服务服务器 获取优惠券列表 **/
	public static final String METHOD_COUPON_LIST = "couponlist";

	/** 程序服务服务器 获取优惠券 **/
	public static final String METHOD_COUPON_GANT = "couponrequest";

	/** 程序服务服务器 优惠劵 **/
	public static final String METHOD_COUPONS = "coupons";
	/** 程序服务服务器 获取商店内优惠券 **/
	public static final String METHOD_COUPON_OUT_GANT = "outshopgetcoupon";

	/** 程序服务服务器 优惠劵作用域 **/
	public static final String METHOD_COUPON_SCOPE = "couponscope";

	/** 程序服务服务器 删除优惠券 **/
	public static final String METHOD_COUPON_DELETE = "coupondelete";

	/** 程序服务服务器 外卖 **/
	/** 程序服务服务器 获取外卖商店列表 **/
	public static final String TAKEAWAY_OUT_SHOP_LIST = "outshoplist";

	/** 程序服务服务器 外卖商店角标 **/
	public static final String TAKEAWAY_OUT_PROD_FLAG = "outprodflag";

	/** 程序服务服务器 外卖商品列表 **/
	public static final String TAKWAWAY_OUT_PROD_LIST = "outprodlist";

	/** 程序服务服务器 外卖商店商品列表 **/
	public static final String TAKEAWAY_SHOPPROD_LIST = "outshopprod";

	/** 程序服务服务器 外卖获取商品详情 **/
	public static final String TAKEAWAY_OUT_PROD_DETAIL = "outproddetailnew";

	/** 程序服务服务器 获取外卖商家详情 **/
	public static final String TAKEAWAY_OUT_SHOP_DETAIL = "outshopdetail";

	/** 程序服务服务器 生成订单二维码 **/
	public static final String ORDER_GET_QRCODE = "createorderqrcode";

	/** 程序服务服务器 获取省市区数据 **/
	public static final String METHOD_PCD_LIST = "PcdJson";

	/** 创建地址 **/
	public static final String METHOD_ADDRESS_ADD = "addaddress";

	/** 获取地址 列表 **/
	public static final String METHOD_ADDRESS_LIST = "addresslist";

	/** 更新地址 **/
	public static final String METHOD_ADDRESS_UPDATE = "changeaddress";

	/** 删除地址 **/
	public static final String METHOD_ADDRESS_DELETE = "deleteaddress";

	/** 设置默认地址 **/
	public static final String METHOD_DEFAULT_ADDRESS_SET = "setdefaultaddress";

	/** 程序服务服务器 获取外卖热门搜索 **/
	public static final String TAKEAWAY_HOT_SEARCH_WORDS = "hotsearchwords";

	/** 程序服务服务器 外卖创建地址 **/
	public static final String TAKEAWAY_ADD_ADDRESS = "outaddaddress";

	/** 程序服务服务器 外卖获取地址列表 **/
	public static final String TAKEAWAY_OUT_ADDRESS_LIST = "outaddresslist";

	/** 程序服务服务器 外卖删除地址 **/
	public static final String TAKEAWAY_DELETE_OUT_ADDRESS = "outdeleteaddress";

	/** 程序服务服务器 外卖订单列表 **/
	public static final String TAKEAWAY_OUTORDERA = "outorders";

	/** 程序服务服务器 更改地址 **/
	public static final String TAKEAWAY_OUT_CHANGE_ADDRESS = "outchangeaddress";

	/** 程序服务服务器 获取用户手机号列表 **/
	public static final String TAKEAWAY_GET_USER_PHONE = "getuserphonelist";

	/** 程序服务服务器 添加订单 **/
	public static final String TAKEAWAY_ADD_OUT_ORDER = "outaddorder";

	/** 程序服务服务器 获取订单详情 **/
	public static final String TAKEAWAY_OUT_ORDER_DETAIL = "outorderdetail";

	/** 程序服务服务器 提交餐品评价 **/
	public static final String TAKEAWAY_OUT_SHOP_CMT_SUBMIT = "outshopcmtsubmit";

	/** 程序服务服务器 获取商家评论列表 **/
	public static final String TAKEAWAY_OUT_SHOP_CMT_LIST = "outshopcmt";

	/** 程序服务服务器 提交订单评价 **/
	public static final String ORDER_PRODS_SUBMIT_COMMENT = "prodsubmitcomment";

	/** 程序服务服务器 获取订单状态 **/
	public static final String TAKEAWAY_OUT_ORDER_STAUTS = "outorderstatus";

	/** 程序服务服务器 用户失信 **/
	public static final String TAKEAWAY_USER_UNFAITH = "userunfaith";

	/** 程序服务服务器 外部订单上传接口 **/
	public static final String OTHER_ADD_ORDER = "otheraddorder";

	/** 程序服务服务器 外部订单状态接口 **/
	public static final String OTHER_ORDER_STATUS = "otherorderstatus";

	/** 程序服务器 取消订单 **/

	public static final String METHOD_ORDER_CANCEL = "cancelorder";

	/** 程序服务器 删除订单 **/
	public static final String METHOD_ORDER_DELETE = "orderdelete";

	/** 程序服务器 更新订单状态 **/

	public static final String UPDATE_ORDER_STATUS = "Upgradeorders";

	/** 程序服务服务器 举报 **/
	public static final String METHOD_REPORT_ADD = "badreport";

	/** 程序服务服务器 意见反馈 **/
	public static final String METHOD_FEEDBACK_ADD = "feedback";

	/** 程序服务服务器 注册接口 **/
	public static final String METHOD_REGISTER_INFO = "memberregister";

	/** 程序服务服务器 修改密码 **/
	public static final String METHOD_PWD_CHANGE = "changepassword";

	/** 程序服务服务器 忘记密码 **/
	public static final String METHOD_RESET_PASSWORD = "resetpassword";

	/** 程序服务服务器 获取个人信息 **/
	public static final String METHOD_PROFILE_QUERY = "memberprofilequery";

	/** 程序服务服务器 修改个人信息 **/
	public static final String METHOD_PROFILE_UPDATE = "memberprofilechange";

	/** 程序服务服务器 绑定手机号 **/
	public static final String METHOD_BIND_PHONENUMBER = "membermobile";

	/** 程序服务服务器 重设手机号 **/
	public static final String METHOD_RESET_PHONENUMBER = "resetmobile";

	/** 程序服务服务器 请求验证码 **/
	public static final String METHOD_REQUEST_MSG_CODE = "requestmsgcode";

	/** 程序服务服务器 请求语音验证码 **/
	public static final String METHOD_REQUEST_MSG_VOICE_CODE = "requestvoicecode";

	/** 程序服务器 验证验证码 **/
	public static final String METHOD_VALIDATE_MSG_CODE = "validatemsgcode";

	/** 程序服务服务器 清空消息 **/
	public static final String METHOD_REQUEST_MSG_EMPTY = "emptymsg";

	/** 程序服务服务器 关闭消息 **/
	public static final String METHOD_REQUEST_MSG_OFFMSG = "offmsg";

	/** 程序服务器 添加消息 **/
	public static final String METHOD_REQUEST_MSG_ADDMSG = "addmsg";

	/** 程序服务器 获取订单信息接口 **/
	public static final String METHOD_ALL_ORDERS = "orderlist";

	/** 程序服务器 获取订单详情 **/
	public static final String METHOD_ORDER_DETAIL = "cmorderdetail";

	/** 程序服务器 确认下单 **/
	public static final String FIND_SHOP_ADD_ORDER = "AddOrder";
	/** 程序服务器 购物车下单接口 **/
	public static final String SHOP_CAR_ORDER = "ShopCarOrder";

	/** 程序服务服务器 更新订单 **/
	public static final String METHOD_ORDER_UPDATE = "Upgradeorders";

	/** 程序服务服务器 我的统计 **/
	public static final String METHOD_MY_COUNT = "mycount";

	/** 程序服务服务器 晒单列表 **/
	public static final String METHOD_COMMENT_LIST = "commentlist";

	/** 程序服务服务器 提交晒单 **/
	public static final String METHOD_COMMENT_COMMIT = "submitcomments";

	/** 程序服务服务器 收藏 **/
	public static final String METHOD_COLLECT_ADD = "collection";

	/** 程序服务器 删除收藏 **/
	public static final String METHOD_COLLECT_FORUM_DELETE = "deletecollection";

	/** 程序服务器 收藏列表 **/
	public static final String METHOD_COLLECT_FORUM_LIST = "collectionlist";

	/** 程序服务器 购物车列表 **/

	public static final String METHOD_SHOP_CART_LIST = "ShopCarList";

	/** 程序服务器 删除购物车商品 **/

	public static final String METHOD_SHOP_CART_GOOD_DEL = "ecommercecartdel";

	/** 程序服务器 更新购物车列表商品数量 **/

	public static final String METHOD_SHOP_CART_GOOD_UPDATE = "updatecarallnum";

	/** 程序服务器 店铺申请 **/

	public static final String METHOD_SHOP_REQUEST = "shoprequest";

	/** 程序服务器 余额充值 给其它商家生成订单 **/

	public static final String MY_MONEY_RECHARGE_DEPOSITORDERS = "depositorderrs";

	/** 程序服务器 余额充值 给服务器生成订单 **/

	public static final String MY_MONEY_RECHARGE_DEPOSITORDER = "depositorder";

	/** 程序服务器 余额充值 获取VIP套餐信息 **/

	public static final String MY_MONEY_RECHARGE_VIP_LIST = "rechargeviplist";

	/** 程序服务器 余额充值 购买VIP成功 **/

	public static final String MY_MONEY_RECHARGE_VIP_PAY = "rechargevippay";

	/** 程序服务器 余额充值 获取我的余额数量 **/

	public static final String MY_MONEY_GET_COUNT = "mybalancecount";

	/** 程序服务器 余额兑换 **/

	public static final String METHOD_MY_MONEY_EXCHANGE = "exchange";

	/**
	 * 程序服务服务器 用户储值接口
	 * 
	 */
	public static final String GET_USER_DEPOSITS = "getuserdeposits";

	/**
	 * 程序服务服务器 充值记录接口
	 * 
	 */
	public static final String GET_USER_RECORD = "getuserrecord";

	/** 程序服务器 余额充值 兑换列表 **/

	public static final String METHOD_MY_MONEY_EXCGABGELIST = "exchangelist";

	/** 程序服务服务器获取用户可以使用的支付方式 **/
	public static final String COMM_GET_PAY_ACCOUNT = "getpayaccount";

	/** 程序服务服务器 客服列表 **/
	public static final String KEFU_SUPPORT_LITS = "supportlist";

	/**
	 * 获取红包首页
	 */
	public static final String REDPACKET_GET_INDEX = "luckymoneyindex";

	/**
	 * 获取红包列表
	 */
	public static final String REDPACKET_GET_OTHRE_LUCK = "luckymoneylist";

	/**
	 * 抢红包
	 */
	public static final String REDPACKET_GET_MONEY_GET = "luckymoneyget";

	/**
	 * 我的红包首页
	 */
	public static final String REDPACKET_MY_COUNT = "luckymoneymycount";

	/**
	 * 我的红包列表
	 */
	public static final String REDPACKET_MY_LIST = "luckymoneymylist";

	/**
	 * 红包领取记录
	 */
	public static final String REDPACKET_DETAIL_LIST = "luckymoneygetlist";

	/**
	 * 红包详情
	 */
	public static final String REDPACKET_DETAIL = "luckymoneydetail";

	/**
	 * 获取全部商品的购买记录
	 */
	public static final String ONE_SHOPPGIN_BUY_LIST = "oneyuanbuylist";

	/**
	 * 隐私号码通话
	 */
	public static final String PRIVACY_CALL = "pricall";

	/**
	 * 我的未完成订单的显示条数
	 */
	public static final String ORDER_MY_OUT_COUNT = "myoutcount";

	/**
	 * 修改订单支付方式
	 */
	public static final String ORDER_CHANGE_PAY_TYPE = "orderpayreset";

	/**
	 * 首页信息
	 */
	public static final String APP_INDEX_INFO = "appindex";

	/**
	 * 论坛列表
	 */
	public static final String APP_FORUM_LIST = "bbsforumlist";

	/**
	 * 黄页大类列表
	 */
	public static final String APP_YELLOW_LIST = "yellowlist";
	
	/**
	 * Each name below is a method name sent to the server as written, including case: "AddShopCar"
	 * is mixed case while most others are lower case, and nothing in this class changes either.
	 * These are literal static finals, so they are compile-time constants copied into callers.
	 * Renaming a value without rebuilding the callers leaves the old name in use. This one and
	 * FIND_COMMENT_LIST are separate methods with different names, "prodcmts" and
	 * "prodcommentlist", so neither stands in for the other.
	 */
	public static final String FIND_COMMENT_LIST_NEW = "prodcmts";//商品评论列表(新)
	/**
	 * Adds a product to the shopping cart. Its name, "AddShopCar", is mixed case like
	 * "ShopCarList" and "ShopCarOrder" above, and differs from the lower-case "oneyuanaddcart"
	 * used by the one-yuan cart.
	 */
	public static final String FIND_PRODUCT_ADDCART = "AddShopCar";//商品 添加至购物车
	/**
	 * Store product comment list under its own name, "prodcommentlist", separate from the newer
	 * "prodcmts" above. Both stay defined, so a caller reads whichever list it was written for.
	 */
	public static final String FIND_COMMENT_LIST = "prodcommentlist";//商店商品评论列表
	/**
	 * Pays for an errand-delivery order. It has its own name, "runorderpay", rather than reusing
	 * an order or recharge method defined earlier.
	 */
	public static final String DELIVERY_RUNERRANDS_ORDER_PAY = "runorderpay";//跑腿专送 提交订单付款
	/**
	 * Updates the status of an errand-delivery order. It is "runorderstatus", a different method
	 * from UPDATE_ORDER_STATUS, whose value is "Upgradeorders", and from "outorderstatus" used for
	 * takeaway orders. Keep the three apart when changing any one.
	 */
	public static final String DELIVERY_RUNERRANDS_UPDATEORDERSTATUS = "runorderstatus";//跑腿专送 更新订单状态
}
