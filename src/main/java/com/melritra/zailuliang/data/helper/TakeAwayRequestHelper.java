/*
 * Builds and sends the app's takeaway requests: shop and product listings, product detail, orders
 * and payment, invoices, delivery addresses, coupons, reviews and delivery info. Each static
 * method creates a Param from an action string, adds fields only under the conditions it checks,
 * and hands getParams() to the calling screen's sendRemoteProto with a numeric request code and,
 * for most calls, a bean class for the reply. Two methods instead go through HttpHelper.send with
 * a Handler. Many requests have overloads for BaseActivity, BaseFragment or BaseDialog callers
 * that build the same fields, so a field change usually has to be repeated in each overload. The
 * class keeps no state; the only shared inputs it reads are the logged-in user from
 * BaseApplication and the manually chosen location from LBSUtils.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseDialog;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.takeaway.MarketProdListBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayDiscussBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayHotSerachBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayPayBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayQuickBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySetMealToEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopHotSearchBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayStoreProdBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderSendInfoBean;
import com.melritra.zailuliang.data.takeaway.TakeawayPaySuccessBean;
import com.melritra.zailuliang.data.takeaway.TakeawayPosterBean;
import com.melritra.zailuliang.data.takeaway.UserPhoneListBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static request builders and action-name constants. Callers pass the screen object
 * whose sendRemoteProto carries the request, which ties each request to that screen.
 */
public class TakeAwayRequestHelper {

    /**
     * Action names used as the Param name; each selects a server operation. Several are shared by
     * more than one method, such as TAKEAWAY_OUTSHOP_DATA for every getOutShopData variant. Other
     * actions are written inline as literals in their methods.
     */
    private static final String TAKEAWAY_ADD_ORDER_NEW_GUEST = "outaddordernewguest";
    private static final String TAKEAWAY_OUTSHOP_DATA = "outshopdata";
    private static final String TAKEAWAY_OUTSHOP_INDEX = "outshopindex";//外卖首页
    private static final String TAKEAWAY_OUTORDER_PARAM = "outorderparam";
    private static final String TAKEAWAY_INVOICE_LIST = "invoicelist";
    private static final String TAKEAWAY_ADD_INVOICE = "addinvoice";
    private static final String TAKEAWAY_CHANGE_INVOICE = "changeinvoice";
    private static final String TAKEAWAY_DELETE_INVOICE = "deleteinvoice";
    private static final String TAKEAWAY_OUT_ORDER_PAY = "outorderpay";
    private static final String TAKEAWAY_OUT_SHOP_GET_COUPON = "outshopgetcoupon";//获取商家优惠券
    private static final String TAKEAWAY_OUT_SHOPPROD_LIST = "outshopprolist";
    private static final String TAKEAWAY_SHOP_HOT_SEARCH = "shophotsearch";
    private static final String TAKEAWAY_QUICK_OUTORDER = "quickoutorder";
    private static final String TAKEAWAY_CLOSE_OUT_CHECK = "closeoutcheck";
    private static final String TAKEAWAY_PACKAGE_BUY_DETAIL = "packagebuydetail";
    private static final String TAKEAWAY_USER_SHOPPING_IDENTITY = "usershoppingidentity";
    private static final String TAKEAWAY_ORDER_PAY_SUCCESS = "orderpaysuccess";
    private static final String TAKEAWAY_POSTER_PROD_LIST = "posterprodlist";
    private static final String TAKEAWAY_ORDERSENDINFO = "ordersendinfo";  //外卖物流信息
    //=========================================================
    //获取海报产品列表
    public static void takwawayPosterProdList(BaseActivity mActivity,
                                              String shopid, String posterid, String useId,JSONArray cart) {
        // Builds the poster product list. The cart is sent only when non-null and userid only when
        // non-blank, so a call without a user still goes out with just the shop and poster ids.
        Param mParam = new Param(TAKEAWAY_POSTER_PROD_LIST);
        mParam.add("shopid", shopid);
        mParam.add("posterid", posterid);
        if(cart!=null)
        mParam.add("cart", cart);
        if (!StringUtils.isNullWithTrim(useId)) {
            mParam.add("userid", useId);
        }
        mActivity.sendRemoteProto(5684, false, mParam
                .getParams(), TakeawayPosterBean.class, true);
    }

    //外卖快捷订单
    public static void takwawayQuickOutorder(BaseFragment mActivity, String orderId, TakeawayOrderQuickView mQuickView) {
        // Reads the logged-in user from the application singleton. If there is no user or the id
        // is blank, no request is made.
        LoginBean userBean = BaseApplication.getInstance().getLoginBean();
        if ((userBean == null) || StringUtils.isNullWithTrim(userBean.id)) {
            // Without a login the view, if one was passed, gets setData(null) and the method
            // returns before any Param is built. The null check lets callers pass no view.
            if (mQuickView != null) {
                mQuickView.setData(null);
            }
            return;
        }
        Param mParam = new Param(TAKEAWAY_QUICK_OUTORDER);
        mParam.add("userid", userBean.id);
        // orderid is optional: a blank orderId sends only the user id.
        if (!StringUtils.isNullWithTrim(orderId)) {
            mParam.add("orderid", orderId);
        }
        mActivity.sendRemoteProto(5682, false, mParam.getParams(),
                TakeAwayQuickBean.class, true);
    }

    /**
     * Sends an action with no fields through the two-argument sendRemoteProto, which names no
     * reply class.
     */
    public static void takwawayCloseCheck(BaseFragment mActivity) {
        Param mParam = new Param(TAKEAWAY_CLOSE_OUT_CHECK);
        mActivity.sendRemoteProto(5681, mParam.getParams());
    }

    /**
     * userid, shopid and packid are added as given, with no blank checks, and the reply is read as
     * TakeAwaySetMealToEntity.
     */
    public static void takwawayPackageBuyDetail(BaseActivity mActivity, String userId, String shopid, String packid) {
        Param mParam = new Param(TAKEAWAY_PACKAGE_BUY_DETAIL);
        mParam.add("userid", userId);
        mParam.add("shopid", shopid);
        mParam.add("packid", packid);
        mActivity.sendRemoteProto(5671, false, mParam.getParams(),
                TakeAwaySetMealToEntity.class, true);
    }

    /**
     * Has the same fields and request code as the BaseFragment overload below, so keep the two in
     * step. The reply class TakeAwayBalanceAddressBean is the same one outOrderParam uses.
     */
    public static void takeawayUserShoppingIdentity(BaseActivity mActivity, String userId, String shopId, String market_proid, String market_platid){
        Param mParam = new Param(TAKEAWAY_USER_SHOPPING_IDENTITY);
        mParam.add("userid", userId);
        mParam.add("shopid", shopId);
        mParam.add("market_proid", market_proid);
        mParam.add("market_platid", market_platid);
        mActivity.sendRemoteProto(5670, false, mParam.getParams(),
                TakeAwayBalanceAddressBean.class, true);
    }

    /**
     * Fragment twin of the method above, building identical fields.
     */
    public static void takeawayUserShoppingIdentity(BaseFragment mActivity, String userId, String shopId, String market_proid, String market_platid){
        Param mParam = new Param(TAKEAWAY_USER_SHOPPING_IDENTITY);
        mParam.add("userid", userId);
        mParam.add("shopid", shopId);
        mParam.add("market_proid", market_proid);
        mParam.add("market_platid", market_platid);
        mActivity.sendRemoteProto(5670, false, mParam.getParams(),
                TakeAwayBalanceAddressBean.class, true);
    }
    

    /**
     * balance, redmoney and ypay_flag are sent as ints exactly as given. appname is read from the
     * calling activity's app_name string resource, so it follows the resources chosen for the
     * device configuration.
     */
    public static void payOrderMethod(BaseActivity mActivity, String orderId,String userId, String shopId, String pay_way, int balance,
    		int redmoney, int ypay_flag) {
        Param mParam = new Param(TAKEAWAY_OUT_ORDER_PAY);
        mParam.add("orderid", orderId);
        mParam.add("userid", userId);
        mParam.add("shopid", shopId);
        mParam.add("pay_way", pay_way);
        mParam.add("balance", balance);
        mParam.add("redmoney", redmoney);
        mParam.add("ypay_flag", ypay_flag);
        mParam.add("appname", mActivity.getString(R.string.app_name));
        mActivity.sendRemoteProto(5669, false, mParam.getParams(), TakeAwayPayBean.class, true);
    }

    /**
     * Unlike addInvoiceMethod, it also sends fid to name the invoice entry being changed. It uses
     * the two-argument sendRemoteProto, so no reply class is given.
     */
    public static void changeInvoiceMethod(BaseActivity mActivity, String userId, String fid, int ftype, String ftitle,
            String ftno) {
        Param mParam = new Param(TAKEAWAY_CHANGE_INVOICE);
        mParam.add("userid", userId);
        mParam.add("fid", fid);
        mParam.add("ftype", ftype);
        mParam.add("ftitle", ftitle);
        mParam.add("ftno", ftno);
        mActivity.sendRemoteProto(5668, mParam.getParams());
    }

    /**
     * fid is a JSONArray, so several invoice entries can be deleted in one request.
     */
    public static void deleteInvoiceMethod(BaseActivity mActivity, String userId, JSONArray fid) {
        Param mParam = new Param(TAKEAWAY_DELETE_INVOICE);
        mParam.add("userid", userId);
        mParam.add("fid", fid);
        mActivity.sendRemoteProto(5667, mParam.getParams());
    }

    /**
     * Only the user id is needed; the reply is read as TakeAwayInvoiceBean.
     */
    public static void invoiceListMethod(BaseActivity mActivity, String userId) {
        Param mParam = new Param(TAKEAWAY_INVOICE_LIST);
        mParam.add("userid", userId);
        mActivity.sendRemoteProto(5666, false, mParam.getParams(),
                TakeAwayInvoiceBean.class, true);
    }

    /**
     * Adds an invoice entry. ftype, ftitle and ftno are sent unchecked, and no reply class is
     * given.
     */
    public static void addInvoiceMethod(BaseActivity mActivity, String userId, int ftype, String ftitle, String ftno) {
        Param mParam = new Param(TAKEAWAY_ADD_INVOICE);
        mParam.add("userid", userId);
        mParam.add("ftype", ftype);
        mParam.add("ftitle", ftitle);
        mParam.add("ftno", ftno);
        mActivity.sendRemoteProto(5665, mParam.getParams());
    }

    //获取商家优惠券
    public static void getTakeawayShopGetCouponMethod(BaseFragment mActivity, String userId, String mid,
            String couponids, int type, String shopid) {
        // couponids is a single string, and mid and type pass through unchanged. The BaseActivity
        // overload below builds identical fields under the same request code.
        Param mParam = new Param(TAKEAWAY_OUT_SHOP_GET_COUPON);
        mParam.add("userid", userId);
        mParam.add("mid", mid);
        mParam.add("couponids", couponids);
        mParam.add("type", type);
        mParam.add("shopid", shopid);
        mActivity.sendRemoteProto(5664, false, mParam.getParams(),
                TakeAwayCouponsPacketGetBean.class, true);
    }

    public static void getTakeawayShopGetCouponMethod(BaseActivity mActivity, String userId, String mid,
            String couponids, int type, String shopid) {
        // Activity twin of the fragment method above.
        Param mParam = new Param(TAKEAWAY_OUT_SHOP_GET_COUPON);
        mParam.add("userid", userId);
        mParam.add("mid", mid);
        mParam.add("couponids", couponids);
        mParam.add("type", type);
        mParam.add("shopid", shopid);
        mActivity.sendRemoteProto(5664, false, mParam.getParams(),
                TakeAwayCouponsPacketGetBean.class, true);
    }

    public static void getTakeawayOutShopProdListMethod(BaseFragment mActivity, String shopid, JSONArray cart,
            int fetchtype, int type, String typeId, String keyword, int page,String market_proid,String platId,String signupid,String market_type,int source) {
        // Builds the store product list. The optional string filters typeid, keyword,
        // market_proid, platid, signupid and market_type are added only when non-blank. fetchtype,
        // type and page are always sent, and cart only when non-null.
        Param mParam = new Param(TAKEAWAY_OUT_SHOPPROD_LIST);
        mParam.add("shopid", shopid);
        if(cart!=null)
        mParam.add("cart", cart);
        mParam.add("fetchtype", fetchtype);
        mParam.add("type", type);
        if (!StringUtils.isNullWithTrim(typeId))
            mParam.add("typeid", typeId);
        if (!StringUtils.isNullWithTrim(keyword))
            mParam.add("keyword", keyword);
        mParam.add("page", page);

        // source is sent only with the first page. For example, page 0 carries source, while page
        // 2 sends no source field at all.
        if(page==0)
            mParam.add("source", source);


        if(!StringUtils.isNullWithTrim(market_proid))
            mParam.add("market_proid", market_proid);

        if(!StringUtils.isNullWithTrim(platId))
            mParam.add("platid", platId);

        if(!StringUtils.isNullWithTrim(signupid))
            mParam.add("signupid", signupid);

        if(!StringUtils.isNullWithTrim(market_type))
            mParam.add("market_type", market_type);


        // Uses the manually chosen location. When none is set, both coordinates fall back to 0, so
        // the server gets latitude 0 and longitude 0 rather than missing fields.
        LocationEntity loc = LBSUtils.getManuallyLocation();
        // The LatLng is built only to read its two doubles back out.
        LatLng latlng = new LatLng(loc == null ? 0 : loc.getLat(), loc == null ? 0 : loc.getLng());
        double mlat = latlng.latitude;
        double mlng = latlng.longitude;
        mParam.add("latitude", mlat);
        mParam.add("longitude", mlng);
        mActivity.sendRemoteProto(5657, false, mParam.getParams(),
                TakeAwayStoreProdBean.class, true);
    }

    public static void getTakeawayOutShopProdListMethod(BaseActivity mActivity, String shopid, JSONArray cart,
                                                        int fetchtype, int type, String typeId, String keyword, int page, String market_proid, String platId, String signupid, String market_type, int source ) {
        // Builds the same fields as the fragment overload above, including the page-0 source rule
        // and the zero-coordinate fallback.
        Param mParam = new Param(TAKEAWAY_OUT_SHOPPROD_LIST);
        mParam.add("shopid", shopid);
        if(cart!=null)
            mParam.add("cart", cart);
        mParam.add("fetchtype", fetchtype);
        mParam.add("type", type);
        if (!StringUtils.isNullWithTrim(typeId))
            mParam.add("typeid", typeId);
        if (!StringUtils.isNullWithTrim(keyword))
            mParam.add("keyword", keyword);
        mParam.add("page", page);

        if(page==0)
            mParam.add("source", source);

        if(!StringUtils.isNullWithTrim(market_proid))
            mParam.add("market_proid", market_proid);

        if(!StringUtils.isNullWithTrim(platId))
            mParam.add("platid", platId);

        if(!StringUtils.isNullWithTrim(signupid))
            mParam.add("signupid", signupid);

        if(!StringUtils.isNullWithTrim(market_type))
            mParam.add("market_type", market_type);


        LocationEntity loc = LBSUtils.getManuallyLocation();
        LatLng latlng = new LatLng(loc == null ? 0 : loc.getLat(), loc == null ? 0 : loc.getLng());
        double mlat = latlng.latitude;
        double mlng = latlng.longitude;
        mParam.add("latitude", mlat);
        mParam.add("longitude", mlng);
        mActivity.sendRemoteProto(5657, false, mParam.getParams(),
                TakeAwayStoreProdBean.class, true);

    }

    /**
     * A blank shopid is only logged. The request is still sent, just without a shopid field.
     */
    public static void getTakeawayShopHotSearchMethod(BaseActivity activity, String shopid) {
        Param mParam = new Param(TAKEAWAY_SHOP_HOT_SEARCH);
        if (!StringUtils.isNullWithTrim(shopid))
            mParam.add("shopid", shopid);
        else
            OLog.e("shopid is null！");
        activity.sendRemoteProto(5683, false, mParam.getParams(),
                TakeAwayShopHotSearchBean.class, true);
    }

    // 提交外卖订单
    public static void outAddOrderNewGuest(BaseActivity activity, String userId, String consignee, String mobile,
            String longitude, String latitude, String address, String pay_way, String shopId, JSONArray prods,
                                           String remarks, String planned_time, String planned_date, int balance, double distance, int send_type, String mapid, int reservation, String invoiceTitle, int failRout) {
        // Builds the new-guest order. consignee and address always pass through
        // Utils.toBase64StrWidthParams. remarks and invoice_title do so only when non-empty and
        // are otherwise left out.
        Param mParam = new Param(TAKEAWAY_ADD_ORDER_NEW_GUEST);
        mParam.add("userid", userId);
        mParam.add("consignee", Utils.toBase64StrWidthParams(consignee));
        mParam.add("mobile", mobile);
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        mParam.add("address", Utils.toBase64StrWidthParams(address));
        mParam.add("pay_way", pay_way);
        mParam.add("shopid", shopId);
        mParam.add("prods", prods);
        mParam.add("reservation", reservation);
        // TextUtils.isEmpty treats a whitespace-only remark as present, unlike the isNullWithTrim
        // check used for mapid below.
        if (!TextUtils.isEmpty(remarks)) {
            mParam.add("remarks", Utils.toBase64StrWidthParams(remarks));
        }

        if (!TextUtils.isEmpty(invoiceTitle)) {
            mParam.add("invoice_title", Utils.toBase64StrWidthParams(invoiceTitle));
        }
        mParam.add("planned_time", planned_time);
        mParam.add("planned_date", planned_date);
        mParam.add("balance", balance);
        mParam.add("distance", distance);
        mParam.add("send_type", send_type);
        if (!StringUtils.isNullWithTrim(mapid)) {
            mParam.add("mapid", mapid);
        }
        mParam.add("fail_rout", failRout);

        // Shares request code 5639 and TakeawayOrderBean with outAddOrder, so both order
        // submissions use the same reply class.
        activity.sendRemoteProto(5639, false, mParam.getParams(),
                TakeawayOrderBean.class, true);
    }

    // 获取外卖订单参数
    public static void outOrderParam(BaseActivity activity, String userid, int balance_fetch, int addlist_fetch,
            int newguest_fetch, String shopid, int coupon_fetch, int super_fetch, int surcharge_fetch) {
        // Each *_fetch int is passed straight through. The action string is written inline and
        // equals TAKEAWAY_OUTORDER_PARAM.
        Param mParam = new Param("outorderparam");
        mParam.add("userid", userid);
        mParam.add("balance_fetch", balance_fetch);
        mParam.add("addlist_fetch", addlist_fetch);
        mParam.add("newguest_fetch", newguest_fetch);
        mParam.add("shopid", shopid);
        mParam.add("coupon_fetch", coupon_fetch);
        mParam.add("super_fetch", super_fetch);
        mParam.add("surcharge_fetch", surcharge_fetch);

        activity.sendRemoteProto(4150, false, mParam.getParams(),
                TakeAwayBalanceAddressBean.class, true);
    }

    public static void getOutShopDataThread(BaseActivity activity, int typeid, int coupon_cfgid, int type_fetch,
            int ordertype, int page, String longitude, String latitude, int recommend, int scope, int cache,JSONArray filter_service,JSONArray filter_market) {
        // Every scalar field is always sent; only the two filter arrays are optional. Coordinates
        // are strings here, unlike the float parameters of getOutShopData.
        Param mParam = new Param(TAKEAWAY_OUTSHOP_DATA);
        mParam.add("typeid", typeid);
        mParam.add("coupon_cfgid", coupon_cfgid);
        mParam.add("type_fetch", type_fetch);
        mParam.add("ordertype", ordertype);
        mParam.add("page", page);
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        mParam.add("recommend", recommend);
        mParam.add("scope", scope);
        mParam.add("cache", cache);
        if(filter_service!=null)
        mParam.add("filter_service", filter_service);
        if(filter_market!=null)
        mParam.add("filter_market", filter_market);

        activity.sendRemoteProto(5655, false, mParam.getParams(), TakeAwayMainBean.class,
                true);
    }

    /**
     *
     * @param activity
     * @param typeid  商家类型
     * @param type_fetch 类型匹配方式
     * @param ordertype  订单方式
     * @param page   分页号
     * @param longitude  经度
     * @param latitude   纬度
     * @param keyword  搜索关键字
     * @param scope  范围
     * @param cache  是否缓冲
     * @param ordertype2 订单类型
     * @param filter_service 服务选项
     * @param filter_market 营销选项
     * @param coupon_cfgid 优惠券ID
     *
     */
    public static void getOutShopData(BaseActivity activity, int typeid, int type_fetch,
                                              int ordertype, int page, float longitude, float latitude, String keyword,
                                              int scope, int cache,int ordertype2,JSONArray filter_service,JSONArray filter_market,int coupon_cfgid){
        // A positive coupon_cfgid forces type_fetch to 0. With coupon_cfgid 5 and type_fetch 2 the
        // request carries type_fetch 0, while coupon_cfgid 0 keeps type_fetch 2.
        Param mParam = new Param(TAKEAWAY_OUTSHOP_DATA);
        mParam.add("typeid", typeid);
        mParam.add("type_fetch", coupon_cfgid>0?0:type_fetch);
        // ordertype goes out under order_type and ordertype2 under ordertype, so the two keys
        // carry different arguments.
        mParam.add("order_type", ordertype);
        mParam.add("page", page);
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        // keyword is added without a blank check, unlike the product-list methods.
        mParam.add("keyword", keyword);
        mParam.add("scope", scope);
        mParam.add("cache", cache);
        mParam.add("ordertype", ordertype2);
        if(filter_service!=null)
            mParam.add("filter_service", filter_service);
        if(filter_market!=null)
            mParam.add("filter_market", filter_market);
        // coupon_cfgid is always sent, including when it is 0.
        mParam.add("coupon_cfgid", coupon_cfgid);

        activity.sendRemoteProto(5655, false, mParam.getParams(), TakeAwayMainBean.class,
                true);
    }


    public static void getOutShopDataThread(BaseFragment activity, int typeid, int type_fetch,
            int ordertype, int page, String longitude, String latitude, int recommend, int scope, int cache, JSONArray filter_service, JSONArray filter_market) {
        // Unlike the activity version of getOutShopDataThread, this one takes and sends no
        // coupon_cfgid.
        Param mParam = new Param(TAKEAWAY_OUTSHOP_DATA);
        mParam.add("typeid", typeid);
        mParam.add("type_fetch", type_fetch);
        mParam.add("ordertype", ordertype);
        mParam.add("page", page);
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        mParam.add("recommend", recommend);
        mParam.add("scope", scope);
        mParam.add("cache", cache);
        if(filter_service!=null)
            mParam.add("filter_service", filter_service);
        if(filter_market!=null)
            mParam.add("filter_market", filter_market);

        activity.sendRemoteProto(5655, false, mParam.getParams(), TakeAwayMainBean.class,
                true);
    }


    public static void getOutShopIndexThread(BaseActivity activity, int page, int type_fetch,
                                             double longitude, double latitude ,int cache , int ordertype, JSONArray filter_service, JSONArray filter_market) {
        // The index request carries cache and ordertype, with optional filters, and takes
        // coordinates as doubles.
        Param mParam = new Param(TAKEAWAY_OUTSHOP_INDEX);
        mParam.add("page", page);
        mParam.add("type_fetch", type_fetch);
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        mParam.add("cache", cache);
        mParam.add("ordertype", ordertype);
        if(filter_service!=null)
            mParam.add("filter_service", filter_service);
        if(filter_market!=null)
            mParam.add("filter_market", filter_market);
        activity.sendRemoteProto(5654, false, mParam.getParams(), TakeAwayMainBean.class,
                true);
    }

    public static void getOutShopIndexThread(BaseFragment activity, int page, int type_fetch,
                                             double longitude, double latitude ,int cache , int ordertype, JSONArray filter_service, JSONArray filter_market) {
        // Fragment twin of the index request above, with identical fields.
        Param mParam = new Param(TAKEAWAY_OUTSHOP_INDEX);
        mParam.add("page", page);
        mParam.add("type_fetch", type_fetch);
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        mParam.add("cache", cache);
        mParam.add("ordertype", ordertype);
        if(filter_service!=null)
            mParam.add("filter_service", filter_service);
        if(filter_market!=null)
            mParam.add("filter_market", filter_market);
        activity.sendRemoteProto(5654, false, mParam.getParams(), TakeAwayMainBean.class,
                true);
    }
    public static void getOutShopIndexThread(BaseActivity activity, int page, int type_fetch,
                                             double longitude, double latitude) {
        // Short form that sends only page, type_fetch and the coordinates. cache, ordertype and
        // the filters are left out of the request.
        Param mParam = new Param(TAKEAWAY_OUTSHOP_INDEX);
        mParam.add("page", page);
        mParam.add("type_fetch", type_fetch);
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        activity.sendRemoteProto(5654, false, mParam.getParams(), TakeAwayMainBean.class,
                true);
    }

    public static void setOutShopList(BaseActivity activity, String longitude, String latitude, String keyword, int page, int cache,
            int ordertype, JSONArray filter_service, JSONArray filter_market) {
        // Keyword shop list under the inline action outshoplist. The filter arrays are optional;
        // every other field is always sent.
        Param mParam = new Param("outshoplist");
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        mParam.add("keyword", keyword);
        mParam.add("page", page);
        mParam.add("cache", cache);
        mParam.add("ordertype", ordertype);
        if(filter_service!=null)
            mParam.add("filter_service", filter_service);
        if(filter_market!=null)
            mParam.add("filter_market", filter_market);
        activity.sendRemoteProto(5634, false, mParam.getParams(), TakeAwayMainBean.class,
                true);
    }

    public static void setOutShopList(BaseActivity activity, String longitude, String latitude, String keyword, int page) {
        // Short form without cache, ordertype or filters.
        Param mParam = new Param("outshoplist");
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        mParam.add("keyword", keyword);
        mParam.add("page", page);
        activity.sendRemoteProto(5634, false, mParam.getParams(), TakeAwayMainBean.class,
                true);
    }

    public static void getHotSearchWords(BaseActivity activity, int hottype) {
        // hottype goes out under the key type.
        Param mParam = new Param("hotsearchwords");
        mParam.add("type", hottype);
        activity.sendRemoteProto(5635, false, mParam.getParams(),
                TakeAwayHotSerachBean.class, true);
    }

    // 外卖地址列表
    public static void getOutAddressList(BaseActivity activity, String userId) {
        // Lists a user's saved delivery addresses.
        Param mParam = new Param("outaddresslist");
        mParam.add("userid", userId);
        activity.sendRemoteProto(5636, false, mParam.getParams(),
                TakeAwayAddressBean.class, true);
    }

    // 外卖添加地址
    public static void getOutAddressList(BaseActivity activity, String userId, String contact, String mobile,
            String addressstr, String latitude, String longitutde, String detailaddr) {
        // Although it shares the name getOutAddressList with the listing method above, this
        // overload sends outaddaddress with request code 5637, the same as addOutAddress. contact,
        // address and detailaddr are encoded and sent only when non-blank; mobile and the
        // coordinates are always sent.
        Param mParam = new Param("outaddaddress");
        mParam.add("userid", userId);
        if (!StringUtils.isNullWithTrim(contact))
            mParam.add("contact", Utils.toBase64StrWidthParams(contact));
        mParam.add("mobile", mobile);
        if (!StringUtils.isNullWithTrim(addressstr))
            mParam.add("address", Utils.toBase64StrWidthParams(addressstr));
        if (!StringUtils.isNullWithTrim(detailaddr))
            mParam.add("detailaddr", Utils.toBase64StrWidthParams(detailaddr));
        mParam.add("latitude", latitude);
        mParam.add("longitude", longitutde);
        activity.sendRemoteProto(5637, false, mParam.getParams());
    }

    public static void addOutAddress(BaseActivity activity, String userId, String contact, String mobile,
            String addressstr, String latitude, String longitutde, String detailaddr, int sex, int address_type, int default_flag) {
        // Extends the address-add request with sex, address_type and default_flag, plus a fixed
        // addresstype. Both addresstype, as a string, and address_type, as an int, go out in the
        // same request.
        Param mParam = new Param("outaddaddress");
        mParam.add("userid", userId);
        if (!StringUtils.isNullWithTrim(contact))
            mParam.add("contact", Utils.toBase64StrWidthParams(contact));
        mParam.add("mobile", mobile);
        if (!StringUtils.isNullWithTrim(addressstr))
            mParam.add("address", Utils.toBase64StrWidthParams(addressstr));
        if (!StringUtils.isNullWithTrim(detailaddr))
            mParam.add("detailaddr", Utils.toBase64StrWidthParams(detailaddr));
        mParam.add("latitude", latitude);
        mParam.add("longitude", longitutde);
        mParam.add("default_flag", default_flag);
        mParam.add("addresstype", "1");//1.外卖收货地址
        mParam.add("sex", sex);
        mParam.add("address_type", address_type);
        activity.sendRemoteProto(5637, false, mParam.getParams());
    }

    // 外卖修改地址
    public static void getOutChangeAddrees(BaseActivity activity, String userId, String contact, String mobile,
            String addressid, String addressstr, String latitude, String longitutde, String detailaddr, int chandemobile,
            int changeflag) {
        // Edits an address named by address_id. changemobile and changeflag pass the caller's ints
        // through unchanged.
        Param mParam = new Param("outchangeaddress");
        mParam.add("userid", userId);
        if (!StringUtils.isNullWithTrim(contact))
            mParam.add("contact", Utils.toBase64StrWidthParams(contact));
        mParam.add("mobile", mobile);
        mParam.add("address_id", addressid);
        // addressstr is replaced by its encoded form only when non-blank, yet address is always
        // added. So, unlike contact and detailaddr, a blank value is sent as given rather than
        // left out.
        if (!StringUtils.isNullWithTrim(addressstr))
            addressstr = Utils.toBase64StrWidthParams(addressstr);

        mParam.add("changemobile", chandemobile);
        mParam.add("changeflag", changeflag);
        mParam.add("address", addressstr);
        if (!StringUtils.isNullWithTrim(detailaddr))
            mParam.add("detailaddr", Utils.toBase64StrWidthParams(detailaddr));
        mParam.add("latitude", latitude);
        mParam.add("longitude", longitutde);
        activity.sendRemoteProto(5651, false, mParam.getParams());
    }

    public static void getOutChangeAddrees(BaseActivity activity, String userId, String contact, String mobile,
            String addressid, String addressstr, String latitude, String longitutde, String detailaddr, int chandemobile,
            int changeflag, int sex, int address_type, int default_flag) {
        // Follows the same rules as the shorter overload, including the always-added address, and
        // also sends sex, address_type and default_flag.
        Param mParam = new Param("outchangeaddress");
        mParam.add("userid", userId);
        mParam.add("address_id", addressid);
        if (!StringUtils.isNullWithTrim(contact))
            mParam.add("contact", Utils.toBase64StrWidthParams(contact));
        mParam.add("mobile", mobile);
        if (!StringUtils.isNullWithTrim(addressstr))
            addressstr = Utils.toBase64StrWidthParams(addressstr);
        mParam.add("address", addressstr);
        if (!StringUtils.isNullWithTrim(detailaddr))
            mParam.add("detailaddr", Utils.toBase64StrWidthParams(detailaddr));
        mParam.add("latitude", latitude);
        mParam.add("longitude", longitutde);
        mParam.add("sex", sex);
        mParam.add("changemobile", chandemobile);
        mParam.add("changeflag", changeflag);
        mParam.add("address_type", address_type);
        mParam.add("default_flag", default_flag);

        activity.sendRemoteProto(5651, false, mParam.getParams());
    }

    // 外卖删除地址
    public static void deleteOutAddress(BaseActivity activity, String userId, String addressid) {
        Param mParam = new Param("outdeleteaddress");
        mParam.add("userid", userId);
        // The single id is wrapped in a one-element JSONArray, so address_id always goes as an
        // array. For example, id "12" is sent as ["12"].
        JSONArray ary = new JSONArray();
        ary.put(addressid);
        mParam.add("address_id", ary);
        activity.sendRemoteProto(5638, false, mParam.getParams());
    }

    // 提交外卖订单
    public static void outAddOrder(BaseActivity activity, String userId, String consignee, String mobile,
            String longitude, String latitude, String address, String pay_way, String shopId,String couponId, JSONArray prods,
            String remarks, String planned_time, String planned_date,String invoiceTitle, int balance, double distance, int send_type, String mapid,
            int buylocation, int reservation, BatteryGoodsEntity batteryGoodsEntity, String aid, int mergeSuper, int superFirst, String superMmoney, String superCouponNo, String superBlissNo, int failRout) {
        // Builds a regular order submission. It sends under outaddorder, but shares request code
        // and reply class with outAddOrderNewGuest.
        Param mParam = new Param("outaddorder");
        mParam.add("userid", userId);
        mParam.add("consignee", Utils.toBase64StrWidthParams(consignee));
        mParam.add("mobile", mobile);
        mParam.add("longitude", longitude);
        mParam.add("latitude", latitude);
        mParam.add("address", Utils.toBase64StrWidthParams(address));
        mParam.add("pay_way", pay_way);
        mParam.add("shopid", shopId);
        // A battery goods entity adds atype and aid taken from that entity. This aid is separate
        // from the aid parameter, which is sent as bliss_id.
        if(batteryGoodsEntity != null){
            mParam.add("atype", batteryGoodsEntity.getAtype());
            mParam.add("aid", batteryGoodsEntity.getAid());
        }
        mParam.add("prods", prods);
        mParam.add("reservation", reservation);
        // Coupon and bliss ids are attached only when pay_way is not "cash"; with cash, both are
        // dropped even if set. pay_way is dereferenced here, so a null value throws
        // NullPointerException before anything is sent.
        if(!pay_way.equals("cash")){
            if(!StringUtils.isNullWithTrim(couponId))
                mParam.add("coupon_id", couponId);

            if(!StringUtils.isNullWithTrim(aid))
                mParam.add("bliss_id", aid);
        }
        if (!TextUtils.isEmpty(remarks)) {
            mParam.add("remarks", Utils.toBase64StrWidthParams(remarks));
        }
        mParam.add("planned_time", planned_time);
        mParam.add("planned_date", planned_date);

        if (!TextUtils.isEmpty(invoiceTitle)) {
            mParam.add("invoice_title", Utils.toBase64StrWidthParams(invoiceTitle));
        }

        mParam.add("balance", balance);
        mParam.add("distance", distance);
        mParam.add("send_type", send_type);
        if (!StringUtils.isNullWithTrim(mapid)) {
            mParam.add("mapid", mapid);
        }
        mParam.add("buylocation", buylocation);
        // The super merge fields are sent only when mergeSuper is exactly 1. Any other value, such
        // as 0 or 2, leaves out merge_super, super_first, super_money and both super numbers.
        if(mergeSuper==1) {
            mParam.add("merge_super", mergeSuper);
            mParam.add("super_first", superFirst);
            mParam.add("super_money", superMmoney);
            if(!StringUtils.isNullWithTrim(superCouponNo))
              mParam.add("super_coupon_no", superCouponNo);

            if(!StringUtils.isNullWithTrim(superBlissNo))
                mParam.add("super_bliss_no", superBlissNo);

        }

        mParam.add("fail_rout", failRout);

        activity.sendRemoteProto(5639, false, mParam.getParams(),
                TakeawayOrderBean.class, true);
    }

    // 外卖商家详情
    public static void outShopDetail(BaseActivity activity, String shopid) {
        // Shop detail by id. The fragment overload below sends the same request with the same
        // reply class.
        Param mParam = new Param("outshopdetail");
        mParam.add("shopid", shopid);

        activity.sendRemoteProto(5641, false, mParam.getParams(),
                TakeAwayOutShopBean.class, true);
    }

    // 外卖商家详情
    public static void outShopDetail(BaseFragment activity, String shopid) {
        Param mParam = new Param("outshopdetail");
        mParam.add("shopid", shopid);

        activity.sendRemoteProto(5641, false, mParam.getParams(),
                TakeAwayOutShopBean.class, true);
    }

    // 外卖订单状态
    public static void outOrderStatus(BaseFragment activity, String userId, String orderId, int orderStatus,
                                      String stoken) {
        // stoken is optional and left out when null or empty.
        Param mParam = new Param("outorderstatus");
        mParam.add("userid", userId);
        mParam.add("orderid", orderId);
        mParam.add("orderstatus", orderStatus);
        if (!TextUtils.isEmpty(stoken))
            mParam.add("stoken", stoken);
        activity.sendRemoteProto(5648, false, mParam.getParams(),
                TakeOrderStatusBean.class, true);
    }

    public static void outOrderStatusHandler(Context activity, String userId, String orderId, int orderStatus,
            String stoken, Handler handler) {
        // Context-based variant that sends through HttpHelper.send in SOAP mode with the given
        // Handler instead of a screen's sendRemoteProto, so it needs no BaseActivity or
        // BaseFragment. It builds the same fields under request code 5648.
        Param mParam = new Param("outorderstatus");
        mParam.add("userid", userId);
        mParam.add("orderid", orderId);
        mParam.add("orderstatus", orderStatus);
        if (!TextUtils.isEmpty(stoken))
            mParam.add("stoken", stoken);
        HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, mParam.getParams(), null, false,
                5648, handler);
    }

    // 外卖评价提交
    public static void outShopCmtSubmit(BaseActivity activity, String userId, String orderId, String quality_score,
            String transit_score, String content, String actual_time, List<ForumPublishContentImgsItem> mImgsItems,
            int anonymous, int server_score, String sender_content, boolean isSendOk) {
        // content always passes through Utils.toBase64StrWidthParams. transit_score,
        // sender_content and actual_time are sent only when isSendOk is true.
        Param mParam = new Param("outshopcmtsubmit");
        mParam.add("userid", userId);
        mParam.add("orderid", orderId);
        mParam.add("quality_score", quality_score);
        mParam.add("server_score", server_score);
        mParam.add("content", Utils.toBase64StrWidthParams(content));
        mParam.add("anonymous", anonymous);

        if (isSendOk) {
            mParam.add("transit_score", transit_score);
            mParam.add("sender_content", sender_content);
            mParam.add("actual_time", actual_time);
        }

        // Items with a blank local picture path are skipped. The sent url and thumb_url are built
        // from getPic and getThbpic with the app image server prefix.
        if (mImgsItems != null && !mImgsItems.isEmpty()) {
            JSONArray jryImgs = new JSONArray();
            int len = 0;
            for (ForumPublishContentImgsItem mImgsItem : mImgsItems) {
                if (StringUtils.isNullWithTrim(mImgsItem.getLocalPic()))
                    continue;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("url", ConfigTypeUtils.appImagSeverUrl() + mImgsItem.getPic());
                    obj.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + mImgsItem.getThbpic());
                    obj.put("w", mImgsItem.getPw());
                    obj.put("h", mImgsItem.getPh());
                    // len advances only after a successful put, so skipped items leave no gaps.
                    // With three items where the second has no local picture, the entries land at
                    // indices 0 and 1.
                    jryImgs.put(len, obj);
                    len++;

                } catch (JSONException e) {
                    OLog.e(e.toString());
                }

            }
            // images is left out when no item qualified, rather than sent as an empty array.
            if (jryImgs.length() > 0)
                mParam.add("images", jryImgs);

        }
        activity.sendRemoteProto(5649, false, mParam.getParams());
    }

    // 外卖商家评价列表
    public static void outShopCmtList(BaseFragment activity, String shopid, int page) {
        // Shop review list keyed by shopid. outMyShopCmtList uses the same action and code but
        // keys by suserid.
        Param mParam = new Param("outshopcmt");
        mParam.add("shopid", shopid);
        mParam.add("page", page);
        activity.sendRemoteProto(5650, false, mParam.getParams(),
                TakeAwayDiscussBean.class, true);
    }

    public static void outMyShopCmtList(BaseFragment activity, String userid, int page) {
        // Lists a user's reviews by sending suserid in place of shopid.
        Param mParam = new Param("outshopcmt");
        mParam.add("suserid", userid);
        mParam.add("page", page);
        activity.sendRemoteProto(5650, false, mParam.getParams(),
                TakeAwayDiscussBean.class, true);
    }

    // 商家产品列表(非套餐)
    public static void outProdList(BaseActivity activity, String shopid, int typeid, JSONArray cart, int fetchtype,
            String keyword, int page) {
        // Non-package product list with an int typeid. keyword is added only when non-empty and
        // cart only when non-null.
        Param mParam = new Param("outprodlist");
        mParam.add("shopid", shopid);
        mParam.add("typeid", typeid);
        if(cart!=null)
            mParam.add("cart", cart);
        mParam.add("fetchtype", fetchtype);

        if(!TextUtils.isEmpty(keyword)){
            mParam.add("keyword", keyword);
        }
        mParam.add("page", page);


        activity.sendRemoteProto(5652, false, mParam.getParams(), MarketProdListBean.class,
                true);
    }

    // 商家产品列表(非套餐)
    public static void outProdList1(BaseFragment activity, String shopid, String typeid, JSONArray cart, int fetchtype,
            String keyword, int page) {
        // Takes typeid as a String; otherwise it builds the same fields under the same code.
        Param mParam = new Param("outprodlist");
        mParam.add("shopid", shopid);
        mParam.add("typeid", typeid);
        if(cart!=null)
            mParam.add("cart", cart);
        mParam.add("fetchtype", fetchtype);

        if(!TextUtils.isEmpty(keyword)){
            mParam.add("keyword", keyword);
        }
        mParam.add("page", page);


        activity.sendRemoteProto(5652, false, mParam.getParams(), MarketProdListBean.class,
                true);
    }

    // 外卖产品详情
    public static void outShopDetailAct(BaseActivity activity, String shopid, String prodid, JSONArray cart) {
        // Product detail that also sends the manual location, falling back to 0, 0 like the
        // product list.
        Param mParam = new Param("outproddetailnew");
        mParam.add("shopid", shopid);
        mParam.add("prodid", prodid);
        if(cart!=null)
            mParam.add("cart", cart);

        LocationEntity loc = LBSUtils.getManuallyLocation();
        LatLng latlng = new LatLng(loc == null ? 0 : loc.getLat(), loc == null ? 0 : loc.getLng());
        double mlat = latlng.latitude;
        double mlng = latlng.longitude;
        mParam.add("latitude", mlat);
        mParam.add("longitude", mlng);

        activity.sendRemoteProto(5653, false, mParam.getParams(),
                TakeAwayProdDetailBean.class, true);
    }

    public static void outShopDetailAct(BaseFragment activity, String shopid, String prodid, JSONArray cart) {
        // Fragment twin of the product detail request above, including the location fallback.
        Param mParam = new Param("outproddetailnew");
        mParam.add("shopid", shopid);
        mParam.add("prodid", prodid);

        if(cart!=null)
            mParam.add("cart", cart);

        LocationEntity loc = LBSUtils.getManuallyLocation();
        LatLng latlng = new LatLng(loc == null ? 0 : loc.getLat(), loc == null ? 0 : loc.getLng());
        double mlat = latlng.latitude;
        double mlng = latlng.longitude;
        mParam.add("latitude", mlat);
        mParam.add("longitude", mlng);

        activity.sendRemoteProto(5653, false, mParam.getParams(),
                TakeAwayProdDetailBean.class, true);
    }

    public static void outShopDetailAct(Context activity, String shopid, String prodid, JSONArray cart,Handler handler) {
        // The Handler variant sends only shop, product and cart, with no coordinates, through
        // HttpHelper.send.
        Param mParam = new Param("outproddetailnew");
        mParam.add("shopid", shopid);
        mParam.add("prodid", prodid);

        if(cart!=null)
            mParam.add("cart", cart);
        HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, mParam.getParams(), null, false,
                5653, handler);
    }
    //外卖订单详情
    public static void getOutOrderDetail(BaseActivity activity, String userId, String orderId, int fetch_all, int payflag, BatteryGoodsEntity batteryGoodsEntity) {
        // With a battery goods entity it also sends aid, atype and tuserid, where tuserid repeats
        // userId.
        Param mParam = new Param("outorderdetail");
        mParam.add("userid", userId);
        mParam.add("orderid", orderId);
        mParam.add("fetch_all", fetch_all);
        mParam.add("payflag", payflag);
        if(batteryGoodsEntity != null) {
            mParam.add("aid", batteryGoodsEntity.getAid());
            mParam.add("tuserid", userId);
            mParam.add("atype",  batteryGoodsEntity.getAtype());
        }

        activity.sendRemoteProto(5656, false, mParam.getParams(),
                TakeawayOrderBean.class, true);
    }

    public static void getOutOrderDetail(BaseFragment activity, String userId, String orderId, int fetch_all, int payflag) {
        // Takes no battery entity, so aid, atype and tuserid are never added here.
        Param mParam = new Param("outorderdetail");
        mParam.add("userid", userId);
        mParam.add("orderid", orderId);
        mParam.add("fetch_all", fetch_all);
        mParam.add("payflag", payflag);
        activity.sendRemoteProto(5656, false, mParam.getParams(),
                TakeawayOrderBean.class, true);
    }



    public static void userUnfaith(BaseActivity activity, String userid, String mobile) {
        // Sends the user id and mobile through the short sendRemoteProto form without a reply
        // class.
        Param mParam = new Param("userunfaith");
        mParam.add("userid", userid);
        mParam.add("mobile", mobile);
        activity.sendRemoteProto(5672, false, mParam.getParams());
    }

    public static void orderPaySuccess(BaseActivity activity, String userid, String orderid) {
        // orderid is optional: a blank id sends only userid.
        Param mParam = new Param(TAKEAWAY_ORDER_PAY_SUCCESS);
        mParam.add("userid", userid);
        if (!StringUtils.isNullWithTrim(orderid))
            mParam.add("orderid", orderid);
        activity.sendRemoteProto(5673, false, mParam.getParams(),
                TakeawayPaySuccessBean.class, true);
    }

    // 获取用户手机列表
    public static void getUserPhoneList(BaseActivity activity, String userid) {
        Param mParam = new Param("getuserphonelist");
        mParam.add("userid", userid);
        // type is fixed at 1 for this call.
        mParam.add("type", 1);
        activity.sendRemoteProto(5680, false, mParam.getParams(),
                UserPhoneListBean.class, true);
    }

    // 外卖商品获取红包标示
    public static void getOutProdFlag(BaseFragment activity, String prodid) {
        // Passes null as the reply class, unlike most calls here. The activity and dialog
        // overloads below send the same request.
        Param mParam = new Param("outprodflag");
        mParam.add("prodid", prodid);
        activity.sendRemoteProto(5685, false, mParam.getParams(), null, true);
    }

    public static void getOutProdFlag(BaseActivity activity, String prodid) {
        Param mParam = new Param("outprodflag");
        mParam.add("prodid", prodid);
        activity.sendRemoteProto(5685, false, mParam.getParams(), null, true);
    }

    /**
     * Dialog overload, relying on BaseDialog offering sendRemoteProto with this signature.
     */
    public static void getOutProdFlag(BaseDialog activity, String prodid) {
        Param mParam = new Param("outprodflag");
        mParam.add("prodid", prodid);
        activity.sendRemoteProto(5685, false, mParam.getParams(), null, true);
    }


    //外卖订单配送信息
    public static void getOutOrderSendinfo(BaseFragment activity, String orderid,int ordertype,String senderId) {
        // senderid is added without a blank check, and ordertype passes through unchanged.
        Param mParam = new Param(TAKEAWAY_ORDERSENDINFO);
        mParam.add("orderid", orderid);
        mParam.add("ordertype", ordertype);
        mParam.add("senderid", senderId);
        activity.sendRemoteProto(5686, false, mParam.getParams(),
                TakeawayOrderSendInfoBean.class, true);
    }
}
