/*
 * Builds request parameter maps for the global selection shop and hands them off to be sent. Each
 * method creates a Param named by one of the operate constants below, adds its fields, and passes
 * the map with a fixed numeric code to sendRemoteProto or sendRemoteProtoByNoCache on the calling
 * BaseActivity or BaseFragment. The four order status methods instead pass the map to
 * HttpHelper.send. Most listing, search and order methods also pass a bean class such as OrderBean
 * along with the map. Order-creating methods pass free-text consignee, address, remarks and
 * invoice fields through Utils.toBase64StrWidthParams first, but only when they are not blank. The
 * class keeps no state, so its methods can be called in any order.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.optimization.OptIndexResultBean;
import com.melritra.zailuliang.data.optimization.OptProductInTypeDataBean;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.data.optimization.SpellGroupIndexBean;
import com.melritra.zailuliang.data.optimization.TimelimitProductBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only static members; each constant is the value sent under the operate key, and the two public
 * status names are also used by OrderRequestHelper.confirmOrder.
 */
public class OptimizationRequestHelper {
    /** 全球精选列表  */
    private static final String GLOBAL_PRODER_LIST = "globalprodlist";

    /** 全球精选-特惠列表  */
    private static final String GLOBAL_PANIC_LIST = "globalpaniclist";

    /** 全球拼团列表  */
    private static final String GLOBAL_GP_INDEX = "globalgpindex";

    /** 全球精选-搜索结果列表  */
    private static final String GLOBAL_SEACH_LIST = "globlsechlist";

    /**  全球精选 首页列表  */
    private static final String GLOBAL_PRODER_INDEX = "globalprodindex";

    /** 全球精选-首页商品详情  */
    private static final String GLOBAL_PRODER_DETAIL = "globalproddetail";

    /** 全球精选-添加到购物车  */
    private static final String GLOBAL_ADDCART = "gladdshopcar";

    /** 全球精选-拼购下单  */
    private static final String GLOBAL_GPIN_ADD_ORDER = "gpinaddorder";

    /** 全球精选-非拼购下单  */
    private static final String GLOBAL_NORMAL_ADD_ORDER = "globladdorder";

    /** 全球精选—订单详情 */
    private static final String GLOBAL_ORDER_DETAIL = "glorderdetail";

    /** 全球精选—拼购团订单详情  */
    private static final String GLOBAL_GPIN_ORDER_DETAIL = "gpinorderdetail";

    /** 全球精选—购物车结算*/
    private static final String GLOBAL_CAR_CONV_ORDER = "glcarconvorder";

    /** 全球精选 运费接口*/
    private static final String GLOBAL_GET_FREIGHT = "globlgetfreight";

    /**  全球精选订单状态确认 */
    public static final String GLOBAL_ORDER_STATUS = "glorderstatus";

    /**  全球精选拼购订单状态确认  */
    public static final String GLOBAL_GPIN_ORDER_STATUS = "gpinorderstatus";

    /**
     * 全球精选商品列表
     *
     * @param activity
     * @param page      页码
     * @param order     排序类型
     * @param typeId    商品大类Id
     * @param stypeId   商品细分类型Id
     * @param fetchType 商品类型
     *                  @param is_gp 是否团购
     */
    public static void getGlobalprodlist(BaseActivity activity, int page, int order,
                                         int typeId, int stypeId, int fetchType,int is_gp,int ad_fetch) {
        // The operate name goes in through the Param constructor. is_gp is sent under type_fetch
        // rather than a key of its own name, and fetchType is sent under ptype_fetch.
        Param param = new Param(GLOBAL_PRODER_LIST);
        param.add("page", page);
        param.add("order", order);
        param.add("typeid", typeId);
        param.add("stypeid", stypeId);
        param.add("ptype_fetch", fetchType);
        param.add("type_fetch", is_gp);
        param.add("ad_fetch", ad_fetch);
        // Unlike getTimelimitIndex, this opens no progress dialog itself; the map is sent with
        // OptProductInTypeDataBean as the response class.
        activity.sendRemoteProto(70405, false, param.getParams(),
                OptProductInTypeDataBean.class, true);
    }

    /**
     * 全球精选-特惠列表
     *
     * @param activity
     * @param time
     * @param page
     */
    public static void getTimelimitIndex(BaseActivity activity, String time, int page, boolean isShowProgress) {
        // The dialog is opened before the request is built and sent, so it is already showing
        // while the call is pending; when isShowProgress is false no dialog is opened here.
        if (isShowProgress)
            activity.showProgressDialog();
        Param param = new Param(GLOBAL_PANIC_LIST);
        // time is added as the given string with no checks, so an empty or null value goes out
        // unchanged.
        param.add("time", time);
        param.add("page", page);
        activity.sendRemoteProto(70402, false, param.getParams(),
                TimelimitProductBean.class, true);
    }

    /**
     * 全球精选 拼购数据列表
     *
     * @param activity
     * @param page  页码
     * @param type  排序类型
     */
    public static void getSpellGroupIndex(BaseActivity activity, int page, int type) {
        Param param = new Param(GLOBAL_GP_INDEX);
        param.add("page",page);
        // The sort type goes under ordertype, while getGlobalprodlist and getSeachList send theirs
        // under order.
        param.add("ordertype",type);
        activity.sendRemoteProto(70403, false, param.getParams(),
                SpellGroupIndexBean.class, true);
    }


    /**
     * 全球精选 搜索结果列表
     *
     * @param activity
     * @param keywords  搜索关键字
     * @param type
     * @param page
     * @param order
     * @param typeId    搜索模块Id
     */
    public static void getSeachList(BaseActivity activity, String keywords,
                                    int type, int page, int order, int typeId) {
        Param param = new Param(GLOBAL_SEACH_LIST);
        param.add("keywords", keywords);
        param.add("type", type);
        param.add("page", page);
        param.add("order", order);
        // typeId is sent under stype, separate from the type value added above.
        param.add("stype", typeId);
        activity.sendRemoteProto(70404, false, param.getParams(),
                OptimizationProdListBean.class, true);
    }

    /**
     * 全球精选首页
     *
     * @param activity
     */
    public static void getOptimizationIndex(BaseActivity activity, int currentIndex, int fetchType) {
        Param param = new Param(GLOBAL_PRODER_INDEX);
        // currentIndex is sent as the page number.
        param.add("page", currentIndex);
        param.add("ptype_fetch", fetchType);
        activity.sendRemoteProto(70401, false,
                param.getParams(), OptIndexResultBean.class, true);
    }

    /**
     * 全球精选首页商品详情
     *
     * @param activity
     * @param id
     * @param typeTd        商品类型
     * @param fromTime      类型为2时传入
     * @param perId         类型为1时传入
     */
    public static void getOptimizationProderDetail(BaseActivity activity, String id,
                                                   String typeTd, String fromTime, String perId) {
        Param param = new Param(GLOBAL_PRODER_DETAIL);
        param.add("id", id);
        // typeid and its companion field are sent only for a non-blank typeTd. For example, "1"
        // adds perid from perId, "2" adds from_time from fromTime, and any other non-blank value
        // such as "3" adds typeid alone.
        if (!StringUtils.isNullWithTrim(typeTd)) {
            param.add("typeid", typeTd);
            if ("1".equals(typeTd)) {
                param.add("perid", perId);
            } else if ("2".equals(typeTd)) {
                param.add("from_time", fromTime);
            }
        }
        // Uses the no-cache send path and passes no bean class.
        activity.sendRemoteProtoByNoCache(70406, param.getParams());
    }


    /**
     * 全球精选 添加到购物车
     *
     * @param fragment
     * @param userID
     * @param oacID
     * @param goodsId
     * @param s
     */
    public static void addShopCar(BaseFragment fragment, String userID, String oacID,
                                  String goodsId, String s, JSONObject minBuySpecId) {
        Param param = new Param(GLOBAL_ADDCART);
        param.add("userid", userID);
        param.add("oacid", oacID);
        param.add("goodsid", goodsId);
        // The quantity is sent as the string s, unchanged.
        param.add("goodsnumber", s);
         // The selected spec goes in as a JSONObject value; Param stores it as an Object, so it is
         // not converted to a string here.
         param.add("goodsattr", minBuySpecId);
        // Uses the short sendRemoteProto form with only the code and the map.
        fragment.sendRemoteProto(70409, param.getParams());
    }


    /** 拼购下单 */
    public static void addSpellgroupOrder(BaseFragment fragment, String userID, String consignee,
                                          String mobile, String province, String city,
                                          String district, String address, String zipcode,
                                          String payway, String goodsId, int counter,
                                          String perId, String couponId, String remarks,
                                          int coin_balance,String invoice_title) {
        Param param = new Param(GLOBAL_GPIN_ADD_ORDER);
        param.add("userid", userID);
        param.add("pay_way", payway);
        param.add("mobile", mobile);
        // A null or blank consignee is not encoded but is still added, so the consignee key is
        // always present; the same holds for remarks, invoice_title and address below.
        if (!StringUtils.isNullWithTrim(consignee)) {
            consignee = Utils.toBase64StrWidthParams(consignee);
        }
        param.add("consignee", consignee);
        param.add("zipcode", zipcode);
        param.add("pid", goodsId);
        param.add("counts", counter);
        param.add("perid", perId);
        if (!StringUtils.isNullWithTrim(remarks)) {
            remarks = Utils.toBase64StrWidthParams(remarks);
        }
        param.add("remarks", remarks);
        if (!StringUtils.isNullWithTrim(invoice_title)) {
            invoice_title = Utils.toBase64StrWidthParams(invoice_title);
        }
        param.add("invoice_title", invoice_title);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!StringUtils.isNullWithTrim(address)) {
            address = Utils.toBase64StrWidthParams(address);
        }
        param.add("address", address);
        // payway must not be null, because equals is called on it. coupon_id is added for every
        // pay way except "cash", so a cash order sends no coupon_id key at all.
        if (!payway.equals("cash"))
        {
            param.add("coupon_id",couponId);
        }
        // The coin balance is sent under balance.
        param.add("balance", coin_balance);
        // The response class is OrderBean, as in the other order calls in this class.
        fragment.sendRemoteProto(70408, false, param.getParams(),
                OrderBean.class, true);
    }


    /** 非拼购下单 */
    public static void addNormalOrder(BaseFragment fragment, String userID, String consignee,
                                      String mobile, String province, String city,
                                      String district, String address, String zipcode,
                                      String payway, String goodsId, int counter,
                                      int type, String couponId, String remarks, int coin_balance,
                                      String invoice_title, JSONObject goodsattr,long panic_time) {
        Param param = new Param(GLOBAL_NORMAL_ADD_ORDER);
        param.add("userid", userID);
        param.add("pay_way", payway);
        param.add("mobile", mobile);
        if (!StringUtils.isNullWithTrim(consignee)) {
            consignee = Utils.toBase64StrWidthParams(consignee);
        }
        param.add("consignee", consignee);
        param.add("zipcode", zipcode);
        param.add("pid", goodsId);
        param.add("counts", counter);
        // type decides the extra field below; only type 2 adds panic_time.
        param.add("typeid", type);

        // For example, type 2 with panic_time 1500 sends panic_time as a long, while type 1 sends
        // no panic_time key whatever value is passed.
        if (type == 2) {
             param.add("panic_time", panic_time);
        }
        if (!StringUtils.isNullWithTrim(remarks)) {
            remarks = Utils.toBase64StrWidthParams(remarks);
        }
        param.add("remarks", remarks);
        if (!StringUtils.isNullWithTrim(invoice_title)) {
            invoice_title = Utils.toBase64StrWidthParams(invoice_title);
        }
        param.add("invoice_title", invoice_title);
        // The spec object goes under attrs here, while addShopCar sends it under goodsattr.
        param.add("attrs", goodsattr);
        // address is encoded before the region fields are added, but Param is a map, so the order
        // of adds does not change what is sent.
        if (!StringUtils.isNullWithTrim(address)) {
            address = Utils.toBase64StrWidthParams(address);
        }
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        param.add("address", address);
        // As in addSpellgroupOrder, payway must be non-null and a cash order sends no coupon_id.
        if (!payway.equals("cash"))
        {
            param.add("coupon_id", couponId);
        }
        param.add("balance", coin_balance);

        // Same response class as the group-buy order, but under its own operate name and code
        // 70407.
        fragment.sendRemoteProto(70407, false, param.getParams(),
                OrderBean.class, true);
    }



    /**
     * 全球精选订单详情页
     *
     * @param fragment
     * @param userid
     * @param orderid
     * @param pay_flag
     */
    public static void getOrderDetail(BaseFragment fragment, String userid, String orderid,
                                      int pay_flag) {
        Param param = new Param(GLOBAL_ORDER_DETAIL);
        param.add("userid", userid);
        param.add("orderid", orderid);
        // pay_flag is sent under the key payflag.
        param.add("payflag", pay_flag);
        fragment.sendRemoteProto(70417, false, param.getParams(),
                OrderBean.class, true);
    }

    /**
     * 全球精选拼团订单详情页
     *
     * @param fragment
     * @param userid
     * @param orderid
     * @param pay_flag
     */
    public static void getGpinOrderDetail(BaseFragment fragment, String userid, String orderid,
                                          int pay_flag) {
        Param param = new Param(GLOBAL_GPIN_ORDER_DETAIL);
        param.add("userid", userid);
        param.add("orderid", orderid);
        param.add("payflag", pay_flag);
        // Same fields as getOrderDetail; only the operate name and the code 70416 differ.
        fragment.sendRemoteProto(70416, false, param.getParams(),
                OrderBean.class, true);
    }

    /**
     * 全球精选—购物车结算 生成订单
     *
     * @param fragment
     * @param userid
     * @param carid
     * @param consignee
     * @param mobile
     * @param province
     * @param city
     * @param district
     * @param address
     * @param zipcode
     * @param pay_way
     * @param coupon_id
     * @param remarks
     * @param balance
     * @param invoice_title
     * @param shipping_way
     */
    public static void shopCarOrder(BaseFragment fragment, String userid, JSONArray carid,
                                    String consignee, String mobile, String province,
                                    String city, String district, String address, String zipcode,
                                    String pay_way, String coupon_id, String remarks, int balance,
                                    String invoice_title, int shipping_way) {
        Param param = new Param(GLOBAL_CAR_CONV_ORDER);
        param.add("userid", userid);
        // The whole JSONArray is stored as one value under carid.
        param.add("carid", carid);
        if (!StringUtils.isNullWithTrim(consignee)) {
            consignee = Utils.toBase64StrWidthParams(consignee);
        }
        param.add("consignee", consignee);
        param.add("mobile", mobile);
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        if (!StringUtils.isNullWithTrim(address)) {
            address = Utils.toBase64StrWidthParams(address);
        }
        param.add("address", address);
        param.add("zipcode", zipcode);
        param.add("pay_way", pay_way);
        // Unlike the single-product orders, coupon_id is added for every pay way, including cash.
        param.add("coupon_id", coupon_id);
        if (!StringUtils.isNullWithTrim(remarks)) {
            remarks = Utils.toBase64StrWidthParams(remarks);
        }
        param.add("remarks", remarks);
        param.add("balance", balance);
        if (!StringUtils.isNullWithTrim(invoice_title)) {
            invoice_title = Utils.toBase64StrWidthParams(invoice_title);
        }
        param.add("invoice_title", invoice_title);
        // shipping_way is added only by this order method.
        param.add("shipping_way", shipping_way);
        fragment.sendRemoteProto(70418, false, param.getParams(),
                OrderBean.class, true);

    }

    /**
     * 全球精选运费接口
     *
     * @param fragment
     * @param province
     * @param express
     */
    public static void getGlobalGetFreight(BaseFragment fragment, String province,
                                           JSONObject express) {
        Param param = new Param(GLOBAL_GET_FREIGHT);
        param.add("province", province);
        // express goes in as a JSONObject value, and the short send form is used with no bean
        // class.
        param.add("express", express);
        fragment.sendRemoteProto(70419, param.getParams());
    }


    /**
     * 普通全球精选确认收货
     *
     * @param mContext
     * @param orderId
     * @param userId
     * @param nStatus
     * @param handler
     */
    public static void upgradeOrders(Context mContext, final String orderId,
                                     final String userId, int nStatus, Handler handler) {
        Param param = new Param(GLOBAL_ORDER_STATUS);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", nStatus);
        // Sends through HttpHelper.send with the SOAP request mode rather than through an activity
        // or fragment, so only a Context and a Handler are needed. All four status methods pass
        // 4133 and the same flags.
        HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 4133, handler);
    }


    /**
     * 普通全球精选确认收货（带stoken）
     *
     * @param mContext
     * @param orderId
     * @param userId
     * @param nStatus
     * @param stoken
     * @param handler
     */
    public static void upgradeOrdersbbg(Context mContext, final String orderId,
                                        final String userId, int nStatus, String stoken, Handler handler) {
        Param param = new Param(GLOBAL_ORDER_STATUS);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", nStatus);
        // Same as upgradeOrders plus stoken, which is added even when null or blank.
        // OrderRequestHelper.confirmOrder, by contrast, leaves out a blank token.
        param.add("stoken", stoken);
        HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 4133, handler);
    }



    /**
     * 全球精选拼团确认收货
     *
     * @param mContext
     * @param orderId
     * @param userId
     * @param nStatus
     * @param handler
     */
    public static void upgradeGpinOrders(Context mContext, final String orderId,
                                         final String userId, int nStatus, Handler handler) {
        // Same request as upgradeOrders but under the group-buy status operate name.
        Param param = new Param(GLOBAL_GPIN_ORDER_STATUS);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", nStatus);
        HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 4133, handler);
    }


    /**
     * 全球精选拼团确认收货（带stoken）
     *
     * @param mContext
     * @param orderId
     * @param userId
     * @param nStatus
     * @param stoken
     * @param handler
     */
    public static void upgradeGpinOrdersbbg(Context mContext, final String orderId,
                                            final String userId, int nStatus, String stoken, Handler handler) {
        Param param = new Param(GLOBAL_GPIN_ORDER_STATUS);
        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", nStatus);
        // As in upgradeOrdersbbg, the token is added without a blank check.
        param.add("stoken", stoken);
        HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false,
                param.getParams(), null, false, 4133, handler);
    }
}
