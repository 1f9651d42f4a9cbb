/*
 * Builds request parameters for product and shop browsing, cart, ordering, order status, reviews
 * and shop news, and hands each set to a send call. Most methods create a Param named after an
 * operation, add fields, and pass getParams() to sendRemoteProto or sendRemoteProtoByNoCache on
 * the calling BaseActivity or BaseFragment. Each call carries a numeric request code and usually a
 * response bean class. The order-status and news-detail methods go through HttpHelper.send with a
 * Context and Handler instead. The class keeps no mutable state, so the methods can be called in
 * any order. Several come in activity and fragment pairs that send the same fields.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.find.FindBusinessShop;
import com.melritra.zailuliang.data.find.FindGZMerchantBean;
import com.melritra.zailuliang.data.find.FindLoveshopIndexBean;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.data.find.GroupBuyingBean;
import com.melritra.zailuliang.data.find.IntegralProductBean;
import com.melritra.zailuliang.data.find.LimittimeProductBean;
import com.melritra.zailuliang.data.find.MearchShopType;
import com.melritra.zailuliang.data.find.MerchantInTypeDataBean;
import com.melritra.zailuliang.data.find.MerchantMainBean;
import com.melritra.zailuliang.data.find.MyOutCountBean;
import com.melritra.zailuliang.data.find.ProdCommentNewListBean;
import com.melritra.zailuliang.data.find.ProdIndexBean;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.find.ProductInTypeDataBean;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the only fields are constant strings, so no instance is needed.
 */
public class FindRequestHelper {

	/**
	 * Operation names given to the Param constructor, reused by the methods that send these
	 * operations.
	 */
	private static final String FIND_PROD_DATA = "proddata";
	private static final String FIND_SHOP_DATA = "shopdata";
	private static final String FIND_PROD_TYPE_ALL = "prodtypeall";
	private static final String FIND_NEW_PROD_INDEX = "newprodindex";
	
	private static final String FIND_PROD_TYPE_PART = "prodtypepart";

	/** 获取商品一级分类 **/
	public static void getProdTypeAll(BaseActivity act) {
		// Request code 4145 is also used by getProdIndexThread, which expects ProdIndexBean
		// instead of AppFindProductCategotyEntity.
		Param p = new Param(FIND_PROD_TYPE_ALL);
		act.sendRemoteProto(4145,false, p.getParams(),AppFindProductCategotyEntity.class, true);
	}

	/** 获取商品一级分类 **/
	public static void getProdTypeAll(BaseFragment frag) {
		Param p = new Param(FIND_PROD_TYPE_ALL);
		frag.sendRemoteProto(4145, false,p.getParams(), AppFindProductCategotyEntity.class, true);
	}

	/** 获取商品列表数据 **/
	public static void getProdData(BaseActivity act, int page, int orderType,
			int ptype, int stype, double lat, double lng, int ptype_fetch,
			int type_fetch) {
		// All eight fields are added whatever their values, including latitude and longitude,
		// unlike the getProdList overloads, which add coordinates only for order type 0.
		Param p = new Param(FIND_PROD_DATA);
		p.add("page", page);
		p.add("order_type", orderType);
		p.add("ptype", ptype);
		p.add("stype", stype);
		p.add("latitude", lat);
		p.add("longitude", lng);

		p.add("ptype_fetch", ptype_fetch);
		p.add("type_fetch", type_fetch);
		
		// Request code 4144 is shared with findList and myOutCountThread; the response class
		// passed here is ProductInTypeDataBean.
		act.sendRemoteProto(4144, false, p.getParams(),	ProductInTypeDataBean.class, true);
	}

	/** 获取商户列表数据 **/
	public static void getShopData(BaseActivity act, int lbsid, double lat,
			double lng, int ordertype, int type, int recommend, int page,
			int type_fetch, int lbs_fetch) {
		// Every field is sent whatever its value, so zero ids and zero coordinates reach the
		// request as literal 0 values.
		Param p = new Param(FIND_SHOP_DATA);
		p.add("lbsid", lbsid);
		p.add("latitude", lat);
		p.add("longitude", lng);
		p.add("ordertype", ordertype);
		p.add("type", type);
		p.add("recommend", recommend);
		p.add("page", page);
		p.add("type_fetch", type_fetch);
		p.add("lbs_fetch", lbs_fetch);
		// Code 4137 is also the code prodSubmitComment sends under.
		act.sendRemoteProto(4137, false,p.getParams(), MerchantInTypeDataBean.class, true);

		
	}
	
	/** 获取新品商品数据 **/
	public static void getNewProdIndex(BaseActivity act, int page,
			int orderType) {
		Param p = new Param(FIND_NEW_PROD_INDEX);
		// page and order_type are turned into strings by concatenation with an empty string,
		// whereas most other requests add them as ints.
		p.add("page", "" + page);
		p.add("order_type", "" + orderType);
		// Same request code 69633 and response class as getJifenProdList, but with the
		// newprodindex operation.
		act.sendRemoteProto(69633, false,
				p.getParams(), IntegralProductBean.class, true);
	}

	/**
	 * 获取商户列表<br>
	 * recommend：是否热门，1-是，0-否
	 * */
	public static void getShopList(BaseFragment frag, int page, String type,
			int recommend, int orderType, String lat, String lng,
			String lbs_id) {
		// Unlike the other methods, this one builds the parameter map by hand, so the operation
		// name is carried by an explicit operate entry.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("operate", "shoplist");
		param.put("page", page);
		param.put("type", type);
		param.put("recommend", recommend);
		param.put("ordertype", orderType);
		// type and lbs_id stay strings as the caller passed them; nothing here converts or checks
		// them.
		param.put("lbsid", lbs_id);

		// 按位置排序时才带经纬度
		if (orderType == 0) {
			// Example: orderType 1 sends lbsid but no latitude or longitude, while orderType 0
			// adds both strings exactly as given.
			param.put("latitude", lat);
			param.put("longitude", lng);
		}
		// Code 4112 and FindMerchantBean are used only by this shop-list request.
		frag.sendRemoteProto(4112, false, param,FindMerchantBean.class, true);
	}

	/**
	 * 获取商品列表<br>
	 * recommend：是否热门，1-是，0-否
	 * */
	public static void getProdList(BaseFragment frag, int recommend, int page,
			String shop_id, int orderType, String stype, String ptype,
			String c_type_id, String lat, String lng) {
		// Every getProdList overload fixes panic_buy at 0 and sends under request code 4128,
		// except the shop-scoped one, which uses 4114.
		Param p = new Param("prodlist");
		p.add("recommend", recommend);
		// TextUtils.isEmpty treats null and "" alike, so shopid is left out for either.
		if (!TextUtils.isEmpty(shop_id))
			p.add("shopid", shop_id);
		p.add("page", page);
		p.add("panic_buy", 0);
		p.add("order_type", orderType);
		p.add("stype", stype);
		p.add("ptype", ptype);
		// Only null suppresses ctypeid; an empty string is still sent as an empty field.
		if (c_type_id!=null)
			p.add("ctypeid", c_type_id);
		// Coordinates are added only when orderType is 0; any other order type sends neither
		// latitude nor longitude.
		if (orderType == 0) {
			p.add("latitude", lat);
			p.add("longitude", lng);
		}
		frag.sendRemoteProto(4128, false,
				p.getParams(), FindProdListBean.class, true);
	}
	
	/**
	 * Same request as the overload above, without the ctypeid field.
	 */
	public static void getProdList(BaseFragment frag, int recommend, int page,
			String shop_id, int orderType, String stype, String ptype,
			String lat, String lng) {
		Param p = new Param("prodlist");
		p.add("recommend", recommend);
		if (!TextUtils.isEmpty(shop_id))
			p.add("shopid", shop_id);
		p.add("page", page);
		p.add("panic_buy", 0);
		p.add("order_type", orderType);
		p.add("stype", stype);
		p.add("ptype", ptype);
		if (orderType == 0) {
			p.add("latitude", lat);
			p.add("longitude", lng);
		}
		frag.sendRemoteProto(4128, false,
				p.getParams(), FindProdListBean.class, true);
	}

	/**
	 * Activity counterpart of the fragment overload above; it sends identical fields with code
	 * 4128 and FindProdListBean.
	 */
	public static void getProdList(BaseActivity act, int recommend, int page,
			String shop_id, int orderType, String stype, String ptype,
			String lat, String lng) {
		Param p = new Param("prodlist");
		p.add("recommend", recommend);
		if (!TextUtils.isEmpty(shop_id))
			p.add("shopid", shop_id);
		p.add("page", page);
		p.add("panic_buy", 0);
		p.add("order_type", orderType);
		p.add("stype", stype);
		p.add("ptype", ptype);
		if (orderType == 0) {
			p.add("latitude", lat);
			p.add("longitude", lng);
		}
		act.sendRemoteProto(4128, false,
				p.getParams(), FindProdListBean.class, true);
	}
	
	/**
	 * 获取商品列表<br>
	 * page:页数 lat:纬度 lng:经度 ptype:商品类型 stype:搜索的关键字 order_type:排序类型 0、离我最近
	 * */
	public static void getProdList(BaseActivity act, int page, int orderType,
			String stype, String ptype, String lat, String lng) {
		// recommend is fixed at 0 and no shopid field is ever added in this overload.
		Param p = new Param("prodlist");
		p.add("recommend", 0);
		p.add("page", page);
		p.add("panic_buy", 0);
		p.add("order_type", orderType);
		p.add("stype", stype);
		p.add("ptype", ptype);
		if (orderType == 0) {
			p.add("latitude", lat);
			p.add("longitude", lng);
		}
		act.sendRemoteProto(4128, false,
				p.getParams(), FindProdListBean.class, true);
	}
	
	// 积分商城 请求信息
	public static void getJifenProdList(BaseActivity act,  int page, int orderType){
		// Uses the jifenprodindex operation with the same string-formatted page and order_type as
		// getNewProdIndex.
		Param p = new Param("jifenprodindex");
		p.add("page", "" + page);
		p.add("order_type", "" + orderType);
		act.sendRemoteProto(69633, false,
				p.getParams(), IntegralProductBean.class, true);
	}
	public static void getJifenProdList(BaseFragment frag,  int page, int orderType){
		OLog.e("=====@2=====");
		Param p = new Param("jifenprodindex");
		p.add("page", "" + page);
		p.add("order_type", "" + orderType);
		frag.sendRemoteProto(69633, false,
				 p.getParams(), IntegralProductBean.class, true);
	}
	
	

	/**
	 * 获取商品列表
	 * (获取该商户商品)<br>
	 * page:页数 shop_id:商户id order_type:排序类型
	 */
	public static void getProdList(BaseActivity act, String lat,
			String shop_id,  int page ,int orderType,String stype) {
		// shopid is added unconditionally here, even when null or empty, unlike the other
		// overloads, which test it first.
		Param p = new Param("prodlist");
		p.add("recommend", 0);
		p.add("shopid", shop_id);
		p.add("page", page);
		p.add("panic_buy", 0);
		p.add("order_type", orderType);
		p.add("stype", stype);
		// This overload sends under code 4114 rather than the 4128 of the other prodlist requests.
		act.sendRemoteProto(4114, false,p.getParams(), FindProdListBean.class, true);
	}

	/**
	 * 获取商户详情
	 * **/
	public static void getShopDetail(BaseActivity act, String shopid) {
		Param p = new Param("shopdetail");
		p.add("shopid", shopid);
		// ctype_fetch is always 1 in the activity variant; the fragment variant below omits it and
		// sends cur_user_id instead.
		p.add("ctype_fetch", 1);
		act.sendRemoteProto(4113, false,
				p.getParams(), FindBusinessShop.class, true);
	}
	
	public static void getShopDetail(BaseFragment act, String shopid,String cur_user_id) {
		Param p = new Param("shopdetail");
		p.add("shopid", shopid);
		// cur_user_id is added whatever its value, including null.
		p.add("cur_user_id", cur_user_id);
		act.sendRemoteProto(4113, false,
				p.getParams(), FindBusinessShop.class, true);
	}

	/**
	 * 获取商品详情
	 * 
	 * @param id
	 *            商品ID
	 * **/
	public static void getProdDetail(BaseActivity act, String id,
			int panic_buy, String from_time, int jfbuy) {
		Param p = new Param("proddetail");
		p.add("id", id);
		// the member's points come back with a points product (the detail reads them as the member's)
		com.melritra.zailuliang.data.LoginBean login = com.melritra.zailuliang.base.BaseApplication.getInstance().getLoginBean();
		// userid is added only when a login bean exists, so a request made while signed out
		// carries no userid field.
		if (login != null)
			p.add("userid", login.id);
		p.add("panic_buy", panic_buy);
		p.add("jfbuy", jfbuy);
		// With panic_buy 1 the from_time value is added; with any other value it is dropped even
		// if the caller passed one.
		if (panic_buy == 1)
			p.add("from_time", from_time);
		// Unlike the list requests, no response bean class is passed, only the code and
		// parameters.
		act.sendRemoteProtoByNoCache(4129, p.getParams());
	}

	/** 商品评论列表 **/
	public static void getProdCommentNewsList(BaseActivity act, String prodid,
			int page, int score_type) {
		Param p = new Param("prodcmts");
		p.add("prodid", prodid);
		p.add("page", page);
		p.add("score_type", score_type);
		// Uses the shorter sendRemoteProto overload that takes only the code, the parameters and
		// the bean class.
		act.sendRemoteProto(4391, p.getParams(),ProdCommentNewListBean.class);
	}

	/** 商品评论列表（BaseFragment） **/
	public static void getProdCommentNewsList(BaseFragment frag, String prodid,
			int page, int score_type) {
		Param p = new Param("prodcmts");
		p.add("prodid", prodid);
		p.add("page", page);
		p.add("score_type", score_type);
		frag.sendRemoteProto(4391, p.getParams(),ProdCommentNewListBean.class);
	}

	
	
	

	/**
	 * 添加购物意向<br>
	 * 
	 * @param goodsattr
	 *            商品属性
	 * */
	public static void addShopCar(BaseActivity act, String userid,
			String companyid, String goodsid, String goodsname,
			String goodsprice, String goodsnumber, JSONObject goodsattr) {

		Param p = new Param("AddShopCar");
		p.add("userid", userid);
		p.add("companyid", companyid);
		p.add("goodsid", goodsid);
		p.add("goodsname", goodsname);
		p.add("goodsprice", goodsprice);
		p.add("goodsnumber", goodsnumber);
		// goodsattr is added as a JSONObject rather than a string, while price and quantity go as
		// the caller's strings.
		p.add("goodsattr", goodsattr);
		act.sendRemoteProto(4130, false,
				p.getParams());
	}

	/**
	 * 添加购物意向<br>
	 * 
	 * @param goodsattr
	 *            商品属性
	 * */
	public static void addShopCar(BaseFragment frag, String userid,
			String companyid, String goodsid, String goodsname,
			String goodsprice, String goodsnumber, JSONObject goodsattr) {

		Param p = new Param("AddShopCar");
		p.add("userid", userid);
		p.add("companyid", companyid);
		p.add("goodsid", goodsid);
		p.add("goodsname", goodsname);
		p.add("goodsprice", goodsprice);
		p.add("goodsnumber", goodsnumber);
		p.add("goodsattr", goodsattr);
		// The fragment variant uses the two-argument sendRemoteProto overload, while the activity
		// variant above also passes a false flag.
		frag.sendRemoteProto(4130, p.getParams());
	}

	/**
	 * 商品购买（送货上门）<br>
	 * 
	 * @param consignee
	 *            收货人
	 * @param mobile
	 *            手机号码
	 * @param province
	 *            省份
	 * @param city
	 *            城市
	 * @param district
	 *            区域
	 * @param address
	 *            地址
	 * @param zipcode
	 *            邮编
	 * @param pay_way
	 *            支付方式
	 * @param coupon_id
	 *            优惠券ID
	 * @param remarks
	 *            附言
	 * @param invoice_title
	 *            发票抬头
	 * @param balance
	 *            是否使用余额
	 * **/
	public static void addOrder(BaseFragment frag, String user_id,
			String consignee, String mobile, String province, String city,
			String district, String address, String zipcode, String pay_way,
			int panic_buy, String goodsid, int counts, JSONObject attrs,
			String coupon_id, String remarks, int balance,
			String invoice_title,int atype,String aid,String unexpired_date) {
		OLog.e("~~~~~~~~~~~addOrder~~~~~~~~~~~~送货上门");
		Param p = new Param("AddOrder");
		p.add("userid", user_id);
		// Free-text fields are Base64-encoded through Utils.toBase64StrWidthParams only when they
		// hold non-blank text; null or whitespace-only values are sent unchanged.
		if (!StringUtils.isNullWithTrim(consignee))
			consignee = Utils.toBase64StrWidthParams(consignee);
		// With atype 0, neither atype nor aid is sent; any nonzero atype sends both, even if aid
		// is null.
		if(atype!=0){
			p.add("atype", atype);
			p.add("aid",aid);
		}
		p.add("consignee", consignee);
		p.add("mobile", mobile);
		p.add("province", province);
		p.add("city", city);
		p.add("district", district);
		if (!StringUtils.isNullWithTrim(address))
			address = Utils.toBase64StrWidthParams(address);
		p.add("address", address);
		p.add("zipcode", zipcode);
		p.add("pay_way", pay_way);
		p.add("panic_buy", panic_buy);
		p.add("goodsid", goodsid);
		p.add("counts", counts);
		p.add("attrs", attrs);
		// pay_way must not be null because equals is called on it; for "jifen" coupon_id is left
		// out, and for any other value coupon_id is sent even when null.
		if(!pay_way.equals("jifen"))
			p.add("coupon_id", coupon_id);
		if (!StringUtils.isNullWithTrim(remarks))
			remarks = Utils.toBase64StrWidthParams(remarks);
		p.add("remarks", remarks);
		p.add("balance", balance);
		if (!StringUtils.isNullWithTrim(invoice_title))
			invoice_title = Utils.toBase64StrWidthParams(invoice_title);
		p.add("invoice_title", invoice_title);
		// Both addOrder variants end with ypay_flag 1 and the app's display name read from the
		// app_name string resource.
		p.add("ypay_flag", 1);
		p.add("appname", frag.getString(R.string.app_name));
		// Both addOrder variants share request code 4131 and the OrderBean response class.
		frag.sendRemoteProto(4131,false,
				p.getParams(), OrderBean.class, true);
	}

	/**
	 * 商品购买（上门自提）<br>
	 * 
	 * @param consignee
	 *            收货人
	 * @param mobile
	 *            手机号码
	 * @param pay_way
	 *            支付方式
	 * @param coupon_id
	 *            优惠券ID
	 * @param planned_date
	 *            预计配送日期
	 * @param planned_time
	 *            预计配送时间
	 * @param remarks
	 *            附言
	 * @param invoice_title
	 *            发票抬头
	 * @param balance
	 *            是否使用余额
	 * **/
	public static void addOrder(BaseFragment frag, String user_id,
			String consignee, String mobile, String goodsid, int counts,
			String pay_way, String coupon_id, String planned_date,
			String planned_time, String remarks, String panic_buy,
			int balance, JSONObject attrs, String invoice_title,int atype,String aid,String attrs_id) {
		OLog.e("~~~~~~~~~~~addOrder~~~~~~~~~~~~上门自提");
		Param p = new Param("AddOrder");
		p.add("userid", user_id);
		if (!StringUtils.isNullWithTrim(consignee))
			consignee = Utils.toBase64StrWidthParams(consignee);
		// attrsid is added only for non-blank text, while attrs below is sent in every case.
		if (!StringUtils.isNullWithTrim(attrs_id)) {
			p.add("attrsid", attrs_id);
		} 
		if(atype!=0){
			p.add("atype", atype);
			p.add("aid",aid);
		}
		p.add("consignee", consignee);
		p.add("mobile", mobile);
		p.add("goodsid", goodsid);
		p.add("counts", counts);
		p.add("pay_way", pay_way);
		// As in the delivery variant, a null pay_way would fail here, and "jifen" suppresses
		// coupon_id.
		if(!pay_way.equals("jifen"))
			p.add("coupon_id", coupon_id);
		// This variant always sends shipping_way 1 and no address fields; the delivery variant
		// sends address fields and no shipping_way.
		p.add("shipping_way", 1);
		// planned_date and planned_time are omitted when null or empty, unlike shopCarOrder, which
		// sends them regardless.
		if (!TextUtils.isEmpty(planned_date))
			p.add("planned_date", planned_date);
		if (!TextUtils.isEmpty(planned_time))
			p.add("planned_time", planned_time);
		if (!StringUtils.isNullWithTrim(remarks))
			remarks = Utils.toBase64StrWidthParams(remarks);

		if (!StringUtils.isNullWithTrim(invoice_title))
			invoice_title = Utils.toBase64StrWidthParams(invoice_title);
		p.add("invoice_title", invoice_title);
		p.add("remarks", remarks);
		// panic_buy is a String in this variant but an int in the delivery variant.
		p.add("panic_buy", panic_buy);
		p.add("balance", balance);
		p.add("attrs", attrs);
		p.add("ypay_flag", 1);
		p.add("appname", frag.getString(R.string.app_name));
		frag.sendRemoteProto(4131, false,p.getParams(), OrderBean.class, true);

	}

	/**
	 * 修改订单状态 <br>
	 * 
	 * @param orderid
	 *            订单id
	 * @param userid
	 *            用户id
	 * @param orderstatus
	 *            订单状态
	 * */
	public static void upgradeOrders(Context context, String orderid,
			String userid, int orderstatus, Handler tHandler) {
		// Sends through HttpHelper.send directly with the Context, SOAP mode, the caller's Handler
		// and no response class, under code 4133.
		Param p = new Param("Upgradeorders");
		p.add("orderid", orderid);
		p.add("userid", userid);
		p.add("orderstatus", orderstatus);
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
				p.getParams(), null, false, 4133,
				tHandler);
	}
	
	/**
	 * 修改领取订单状态 <br>
	 * 
	 * @param orderid
	 *            订单id
	 * @param userid
	 *            用户id
	 * @param orderstatus
	 *            订单状态
	 * */
	public static void upgradeOrders(Context context, String orderid,
			String userid, int orderstatus,int aid,String id, Handler tHandler) {
		// Same as the three-field variant, plus aid as an int and id as a string.
		Param p = new Param("Upgradeorders");
		p.add("orderid", orderid);
		p.add("userid", userid);
		p.add("aid", aid);
		p.add("id", id);
		p.add("orderstatus", orderstatus);
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
				p.getParams(), null, false, 4133,
				tHandler);
	}
	
	public static void upgradeOrdersbbg(Context context, String orderid,
			String userid, int paystatus,String stoken, Handler tHandler) {
		Param p = new Param("Upgradeorders");
		p.add("orderid", orderid);
		p.add("userid", userid);
		// paystatus is sent under the orderstatus key, so the request uses the same field name as
		// upgradeOrders, with stoken added.
		p.add("orderstatus", paystatus);
		p.add("stoken",stoken);
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
				p.getParams(), null, false, 4133,
				tHandler);
	}

	/**
	 * 购物车下单<br>
	 * 
	 * @param userid
	 *            用户id
	 * @param car_id
	 *            购物车id列表
	 * @param consignee
	 *            收货人
	 * @param mobile
	 *            手机号码
	 * @param province
	 *            省份
	 * @param city
	 *            城市
	 * @param district
	 *            区域
	 * @param address
	 *            地址
	 * @param zipcode
	 *            邮编
	 * @param shipping_way
	 *            配送方式
	 * @param pay_way
	 *            支付方式
	 * @param coupon_id
	 *            优惠券ID
	 * @param planned_date
	 *            预计配送日期
	 * @param planned_time
	 *            预计配送时间
	 * @param remarks
	 *            附言
	 * @param invoice_title
	 *            发票抬头
	 * @param balance
	 *            是否使用余额
	 * **/
	public static void shopCarOrder(BaseFragment frag, String userid,
			JSONArray car_id, String consignee, String mobile,
			String province, String city, String district, String address,
			String zipcode, String pay_way, String coupon_id, String remarks,
			int balance, String invoice_title, int shipping_way,
			String planned_date, String planned_time) {
		Param p = new Param("ShopCarOrder");
		p.add("userid", userid);
		// carid carries the whole JSONArray of cart ids in a single field.
		p.add("carid", car_id);
		if (!StringUtils.isNullWithTrim(consignee))
			consignee = Utils.toBase64StrWidthParams(consignee);
		p.add("consignee", consignee);
		p.add("mobile", mobile);
		p.add("province", province);
		p.add("city", city);
		p.add("district", district);
		if (!StringUtils.isNullWithTrim(address))
			address = Utils.toBase64StrWidthParams(address);
		p.add("address", address);
		p.add("zipcode", zipcode);
		p.add("pay_way", pay_way);
		// Unlike addOrder, coupon_id is sent whatever pay_way is, and pay_way is never
		// dereferenced, so null is tolerated here.
		p.add("coupon_id", coupon_id);
		if (!StringUtils.isNullWithTrim(remarks))
			remarks = Utils.toBase64StrWidthParams(remarks);
		p.add("remarks", remarks);
		p.add("balance", balance);
		if (!StringUtils.isNullWithTrim(invoice_title))
			invoice_title = Utils.toBase64StrWidthParams(invoice_title);
		p.add("invoice_title", invoice_title);
		p.add("shipping_way", shipping_way);
		// planned_date and planned_time are sent unconditionally, including null, whatever
		// shipping_way is.
		p.add("planned_date", planned_date);
		p.add("planned_time", planned_time);
		// Request code 4134 with OrderBean is used only by this cart checkout.
		frag.sendRemoteProto(4134, false, p.getParams(),
				OrderBean.class, true);
	}

	/** 获取搜索列表 **/
	public static void findList(BaseFragment frag, int page) {
		Param p = new Param("findlist");
		p.add("page", page);
		// Only the page is sent, through the no-cache sender under code 4144, which getProdData
		// and myOutCountThread also use.
		frag.sendRemoteProtoByNoCache(4144, p.getParams());
	}

	public static void createOrderQRCode(BaseActivity act, String user_id,
			String order_id) {
		Param p = new Param("createorderqrcode");
		p.add("userid", user_id);
		p.add("orderid", order_id);
		// Code 4136 is also used by both getProdTypePart variants.
		act.sendRemoteProtoByNoCache(4136,
				p.getParams());
	}

	/** 商品评论 */
	public static void prodSubmitComment(
			BaseActivity act, String user_id,
			String order_id, String order_line_id, int quality_score,
			int service_score,int logistics_score,int performance_score ,String content,
			List<ForumPublishContentImgsItem> images) {
		Param p = new Param("prodsubmitcomment");
		p.add("userid", user_id);
		p.add("orderid", order_id);
		p.add("orderlineid", order_line_id);
		p.add("quality_score", quality_score);
		p.add("service_score", service_score);
		p.add("logistics_score",logistics_score);
		p.add("performance_score",performance_score);
		// Non-blank comment text is Base64-encoded like the free-text order fields.
		if (!StringUtils.isNullWithTrim(content))
			content = Utils.toBase64StrWidthParams(content);
		p.add("content", content);
		if (images != null && !images.isEmpty()) {
			JSONArray arr = new JSONArray();
			int index = 0;
			for (ForumPublishContentImgsItem item : images) {
				// Items whose local picture path is blank are skipped, but the fields sent are
				// built from the stored pic and thumbnail paths, not the local one.
				if (StringUtils.isNullWithTrim(item.getLocalPic()))
					continue;
				JSONObject obj = new JSONObject();
				try {
					// Each URL is the image server base from ConfigTypeUtils.appImagSeverUrl
					// followed by the item's stored path; w and h come from the item unchanged.
					obj.put("url",
							ConfigTypeUtils.appImagSeverUrl() + item.getPic());
					obj.put("thumb_url",
							ConfigTypeUtils.appImagSeverUrl()
									+ item.getThbpic());
					obj.put("w", item.getPw());
					obj.put("h", item.getPh());
					// index counts only the items that were added, so the array stays dense: for
					// three images where the second has a blank local path, the entries land at 0
					// and 1.
					arr.put(index, obj);
					index++;
				} catch (JSONException e) {
					// On a JSONException the item is only logged; index is not advanced, so the
					// next item takes that slot.
					OLog.e(e.toString());
				}
			}
			// If every item was skipped, the images field is left out entirely instead of sending
			// an empty array.
			if (arr.length() > 0) {
				p.add("images", arr);
			}
		}
		act.sendRemoteProtoByNoCache(4137,
				p.getParams());

	}
	
	/**
	 * 我领取的数量  购买积分商品数量
	 * @param act
	 * @param user_id
	 */
	public static void myOutCountThread(BaseActivity act,String user_id){
		Param p = new Param("myoutcount");
		p.add("userid", user_id);
		// Code 4144 again, this time expecting MyOutCountBean.
		act.sendRemoteProto(4144, false,
				p.getParams(), MyOutCountBean.class, true);
	}
	/**
	 * 团购主页信息获取
	 * @param act
	 * @param page
	 */
	public static void getGroupBuyingThread(BaseActivity act,  int page){
		Param p = new Param("groupprodindex");
		// page goes as a string; code 69634 and GroupBuyingBean appear only in this method.
		p.add("page", "" + page);
		act.sendRemoteProto(69634, false,
				p.getParams(), GroupBuyingBean.class, true);
	}
	
	/**
	 * 特卖商品列表
	 * */
	public static void getLimittimeProduct(BaseActivity act,int page){
		Param p = new Param("prodlist");
		// time_buy is the string "1" rather than an int, and no panic_buy, order or location
		// fields are added, unlike getProdList.
		p.add("time_buy", "1");
		p.add("page", page);
		act.sendRemoteProto(4128, false,
				p.getParams(), FindProdListBean.class, true);
	}
	/**
	 * 特卖商品列表
	 * @param act
	 * @param page
	 * @param tagid
	 * @param tagfetch
	 */
	public static void getLimittimeProductNew(BaseActivity act,int page,int tagid,int tagfetch){
		Param p = new Param("timeprodindex");
		// All three values are turned into strings; the timeprodindex operation goes under 4128
		// like prodlist, but with LimittimeProductBean as the response class.
		p.add("page", "" + page);
		p.add("tag_id", "" + tagid);
		p.add("tag_fetch", "" + tagfetch);
		act.sendRemoteProto(4128, false,
				p.getParams(), LimittimeProductBean.class, true);
	}
	/**
	 * 商品主页  获取信息
	 * @param frag
	 * @param page
	 * @param type_fetch 是否需要父类
	 * */
	public static void getProdIndexThread(BaseFragment frag,int page,int type_fetch){
		Param p = new Param("prodindex");
		p.add("page", page);
		p.add("type_fetch", type_fetch);
		// Shares code 4145 with getProdTypeAll; page and type_fetch are sent as ints.
		frag.sendRemoteProto(4145, false,
				p.getParams(), ProdIndexBean.class, true);
	}
	/**
	 * 店铺主页  获取信息
	 * @param frag
	 * @param page
	 * @param type_fetch 是否需要父类
	 * */
	public static void getShopIndexThread(BaseFragment frag,int page,int type_fetch){
		Param p = new Param("shopindex");
		p.add("page", page);
		p.add("type_fetch", type_fetch);
		// Code 4148 and MerchantMainBean appear only in this method.
		frag.sendRemoteProto(4148, false,
				p.getParams(), MerchantMainBean.class, true);
	}
	
	/**
	 * 获取商品分类的子类*/
	public static void getProdTypePart(BaseActivity act,int parent_fetch,int ptype_id,int pt_id) {
		Param p = new Param(FIND_PROD_TYPE_PART);
		p.add("parent_fetch", parent_fetch);
		p.add("ptype_id", ptype_id);
		p.add("pt_id", pt_id);
		// Both getProdTypePart variants send the same three ints under 4136 with ProdTypePartBean.
		act.sendRemoteProto(4136, false,p.getParams(), ProdTypePartBean.class, true);
	}
	
	/**
	 * 获取商品分类的子类*/
	public static void getProdTypePart(BaseFragment frag,int parent_fetch,int ptype_id,int pt_id) {
		Param p = new Param(FIND_PROD_TYPE_PART);
		p.add("parent_fetch", parent_fetch);
		p.add("ptype_id", ptype_id);
		p.add("pt_id", pt_id);
		frag.sendRemoteProto(4136, false,p.getParams(), ProdTypePartBean.class, true);
	}
	
	/** 
	 * 获取商户商品分类  **/
	public static void getshopProdType(BaseFragment frag,String shop_id) {
		Param p = new Param("shopprodtype");
        // shopid is added even when null or empty.
        p.add("shopid", shop_id);
		frag.sendRemoteProto(4146, false,p.getParams(), MearchShopType.class, true);
	}
	/**
	 * 获取用户关注商铺列表
	 * @param frag
	 * @param page 页码
	 * @param id  用户ID
	 * */
	public static void getGZMerchants(BaseFragment frag,  int page, String id){
		Param p = new Param("lovedshoplist");
		p.add("page", page);
		p.add("userid",id);
		// Sends the same fields and code 4368 as the activity variant below.
		frag.sendRemoteProto(4368, false,
				p.getParams(), FindGZMerchantBean.class, true);
	}
	/**
	 * 获取用户关注商铺列表
	 * @param act
	 * @param page 页码
	 * @param id  用户ID
	 * */
	public static void getGZMerchants(BaseActivity act,  int page, String id){
		Param p = new Param("lovedshoplist");
		p.add("page", page);
		p.add("userid",id);
		act.sendRemoteProto(4368, false,
				p.getParams(), FindGZMerchantBean.class, true);
	}
	
	/**
	 * 当前用户关注店铺
	 * @param frag
	 * @param page 当前页
	 * @param id  用户ID
	 * */
	public static void getLovedShopIndex(BaseFragment frag,  int page, String id){
		Param p = new Param("lovedshopindex");
		p.add("page",page);
		p.add("userid",id);
		// Code 4369 with FindLoveshopIndexBean; the user id goes under the userid key.
		frag.sendRemoteProto(4369, false, p.getParams(), FindLoveshopIndexBean.class, true);
	}
	
	
	
	/**
	 * 当前用户关注店铺
	 * @param act
	 * @param page 当前页
	 * @param id  用户ID
	 * */
	public static void getLovedShopIndex(BaseActivity act,  int page, String id){
		Param p = new Param("lovedshopindex");
		p.add("page",page);
		p.add("userid",id);
		act.sendRemoteProto(4369, false,
				p.getParams(), FindLoveshopIndexBean.class, true);
	}
	/**
	 * 获取店铺详情
	 * @param frag
	 * @param shopid 商铺ID
	 * @param cur_userid  当前登录用户ID
	 * */
	public static void getLovedShopDetail(BaseFragment frag,  String shopid , String cur_userid){
		Param p = new Param("lovedshopdetail");
		p.add("shopid",shopid);
		// The current user id is sent under userid, not cur_userid.
		p.add("userid",cur_userid);
		// The final flag is false in both getLovedShopDetail variants, while every other
		// five-argument sendRemoteProto call in this class passes true; the response class is
		// shared with the followed-shop list.
		frag.sendRemoteProto(4370, false,
				p.getParams(), FindGZMerchantBean.class, false);
	}
	
	/**
	 * 获取店铺详情
	 * @param act
	 * @param shopid 商铺ID
	 * @param cur_userid  当前登录用户ID
	 * */
	public static void getLovedShopDetail(BaseActivity act,  String shopid , String cur_userid){
		Param p = new Param("lovedshopdetail");
		p.add("shopid",shopid);
		p.add("userid",cur_userid);
		act.sendRemoteProto(4370, false,
				p.getParams(), FindGZMerchantBean.class, false);
	}
	
	/**
     * 获取店铺最新动态列表
     * @param frag
     * @param shopid 商铺ID
     * @param page  页码
     * @param shoptype  类型
     * */
    public static void getShopNewsDynamicList(BaseFragment frag,  String shopid ,int page ,String shoptype){
    	Param p = new Param("shopnewslist");
    	p.add("shopid",shopid);
    	p.add("page",page);
    	// shopid and shoptype are sent as given, even when null.
    	p.add("shoptype",shoptype);
    	frag.sendRemoteProto(4147,false,
    			p.getParams(),FindShopNewsDynamicBean.class,true);
    }
    public static void getShopNewsDynamicList(BaseActivity act,  String shopid ,int page ,String shoptype){
    	Param p = new Param("shopnewslist");
    	p.add("shopid",shopid);
    	p.add("page",page);
    	p.add("shoptype",shoptype);
    	act.sendRemoteProto(4147, false,
				p.getParams(), FindShopNewsDynamicBean.class, true);
    }
    
    /**
	 * 店铺动态列表刷新
	 * @param frag
	 * @param shopid  商户id，为空时不传
	 * @param userid 用户id，为空时不传
	 * @param page 分页参数
	 * @param shoptype 类型
	 * */
	public static void getShopNewsDynamicList(BaseFragment frag,
			String shopid, String userid,
			int page,String shoptype) {
		Param p = new Param("shopnewslist");
		// shopid and userid are each dropped when null or blank, so a call with both blank sends
		// only the operation, shoptype and page.
		if(!StringUtils.isNullWithTrim(shopid)){
			p.add("shopid", shopid);
		}
		if(!StringUtils.isNullWithTrim(userid)){
			p.add("userid", userid);
		}
		p.add("shoptype",shoptype);
		p.add("page",page);
		frag.sendRemoteProto(4147,false,
				p.getParams(),FindShopNewsDynamicBean.class,true);
	}	
	/**
	 * 获取店铺最新动态详情
	 * @param context
	 * @param shopid  商铺ID
	 * @param shoptype  类型
	 * @param newsid  消息id
	 * @param tHandler
	 */
	public static void getShopNewsDynamicDetail(Context context, String shopid,String shoptype,String newsid,
			Handler tHandler) {
		Param p = new Param("shopnewsdetail");
		p.add("shopid", shopid);
		p.add("shoptype",shoptype);
		p.add("newsid", newsid);
		// Sends through HttpHelper.send instead of an activity or fragment, with
		// FindShopNewsDynamicBean as the response class, code 4403 and the caller's Handler.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false,
				p.getParams(), FindShopNewsDynamicBean.class, false, 4403, tHandler);
	}
	
}
