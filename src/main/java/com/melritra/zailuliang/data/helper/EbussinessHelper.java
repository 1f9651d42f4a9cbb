/*
 * Builds the parameter sets for a shop's order, payment, address, cart, product, comment and
 * promotion calls, and hands each one off for sending. Nearly every method follows the same path.
 * It creates a Param named by one of the string constants below and adds the caller's values under
 * fixed keys. It then passes params.getParams() to sendRemoteProto on the given BaseActivity or
 * BaseFragment, with a fixed number and often a bean class. Optional strings are skipped when
 * StringUtils.isNullWithTrim reports them blank, so the key is left out rather than sent empty.
 * Two methods, setShopCollect and the Handler form of addCart, call HttpHelper.send directly
 * instead. Nothing returns a value, and the only shared state written is Constant.ebDataTime,
 * which getProDetail resets.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.ebusiness.EbActivityIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbAddressShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyBean;
import com.melritra.zailuliang.data.ebusiness.EbAllianceDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbGroupDetails;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderGoodsListBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderListBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderPayBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.ebusiness.EbPayParameterBean;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbProRecommendDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbProRecommendListBean;
import com.melritra.zailuliang.data.ebusiness.EbProdCommentBean;
import com.melritra.zailuliang.data.ebusiness.EbProductInTypeDataBean;
import com.melritra.zailuliang.data.ebusiness.EbPtypeBean;
import com.melritra.zailuliang.data.ebusiness.EbQuestionAnswerBean;
import com.melritra.zailuliang.data.ebusiness.EbTheGoodsBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessAllActivitysBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexMoreBean;
import com.melritra.zailuliang.data.ebusiness.ShopCarCountBean;
import com.melritra.zailuliang.data.find.EBProductFirstTypeIndexDataBean;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every member is static and there are no mutable fields, so calls from different screens share
 * nothing here except the static Constant.ebDataTime that getProDetail writes.
 */
public class EbussinessHelper {

    /**
     * Action names handed to the Param constructor, one per request kind. Editing a value changes
     * the action sent by every method that uses it, while the Java name stays private to this
     * class.
     */
    private final static String EB_INDEX = "ecommerceindex";
    private final static String EB_INDEX_MORE = "ecommerceindexmore";
    private final static String EB_SHOP_INDEX = "ecommerceshopindex";
    private final static String EB_SHOPCATEGORIES = "eshopcategories";
    private final static String EB_INTERLOCUTION = "einterlocution";
    private final static String EB_ADD_INTERLOCUTION = "eaddinterlocution";
    private final static String EB_PRO_DETAIL = "eprodetail";
    private final static String EB_PRODCMTS = "eprodcmts";
    private final static String EB_IMAGE_TEXT_LIST = "eimagetextreclist";
    private final static String EB_IMAGE_TEXT_DETAIL = "eimagetextrecdetail";
    private final static String EB_PRODUCT_LIST = "eproddata";
    private final static String EB_MERCHANT_LIST = "eshopdata";

    /**
     * Checkout and address actions. The address add, change, delete and list methods pair these
     * with the numbers 5637, 5651, 5638 and 5636, not the seven-digit numbers the order methods
     * pass.
     */
    private final static String EB_ECOMMERCEADDRESS_CHANGE = "ecommerceaddresschange";
    private final static String EB_ECOMMERCEADDRESS_ADD = "ecommerceaddressadd";
    private final static String EB_ECOMMERCEADDRESS_LIST = "ecommerceaddresslist";
    private final static String EB_ECOMMERCEADDRESS_DEL = "ecommerceaddressdel";
    private final static String EB_ECOMMERCEADDORDERS = "ecommerceaddorders";
    private final static String EB_ECOMMERCEADDORDER_SINGLES = "ecommerceaddorder_singles";
    private final static String EB_ECOMMERCESHOP_SEND = "ecommerceshopsend";
    private final static String EB_ECOMMERCEORDER_PAY = "ecommerceorderpay";
    private final static String EB_ECOMMERCEORDER_LIST = "ecommerceorderlist";
    private final static String EB_ECORDER_DETAIL = "eorderdetail";
    private final static String EB_ECOMMERCE_ORDER_STATUS = "ecommerceorderstatus";

    private final static String EB_ECOMMERCE_CANCEL_ORDER = "ecommercecancelorder";

    private final static String EB_ADD_CART = "ecommerceaddcart";
    private final static String EB_PRO_FTYPE = "ecommerceclassifyindex";
    private final static String EB_SHOP_COLLECT = "eshopcollectup";
    private final static String EB_ECOMMERCEGOON_UPDATE = "ecommercegoonupdate";
    private final static String EB_SET_ALERT = "ealert";
    private final static String EB_MY_ALERT = "emyalert";
    private final static String EB_PRO_TIPS = "ecommercetips";

    /**
     * Promotion, comment and listing actions; the group and panic index constants both lead to
     * requests whose bean class is EbActivityIndexBean.
     */
    private final static String EB_GROUP_INDEX = "egroupindex";
    private final static String EB_PANIC_INDEX = "epanicindex";
    private final static String EB_UNION_GOODS = "euniongoods";
    private final static String EB_SUBMIT_COMMENT = "eprodsubmitcomment";
    private final static String EB_LOGISTICS_SCORE = "eorderlogisticsscore";
    private final static String EB_DEL_COMMENT = "edelcomment";
    private final static String EB_PRODUCTS_LIST = "eproductslist";
    private final static String EB_SHOP_TYPE = "emyshoptype";
    private final static String EB_ORDER_GOODS = "eordergoods";
    private final static String EB_COMMERCE_GROUP_MEMBER = "ecommercegroupmember";

    private final static String EB_ALLACTIVITYS_PAGE = "ecommercepage";
    private final static String EB_PRO_TPEXPLEXPAND = "ecommercetplexpand";

    /**
     * Follow-up actions for a placed order (cart count, delete, address change, receipt, delayed
     * receipt, buy again, continue payment), each used by the matching method further down.
     */
    private final static String EB_SHOPCAR_COUNT = "ecommercegetcartnum";
    private final static String EB_ECOMMERCE_DELETE_ORDER = "ecommercedeleteorder";
    private final static String EB_COMMERCE_ORDER_ADDRESS = "ecommerceorderaddress";
    private final static String EB_COMMERCE_ADDRESS_SINGLE = "ecommerceaddresssingle";
    private final static String EB_COMMERCE_ORDER_RECEIPT = "ecommerceorderreceipt";
    private final static String EB_COMMERCEDELAYED_RECEIPT = "ecommercedelayedreceipt";
    private final static String EB_COMMERCE_BACKONE = "ecommercebackone";
    private final static String EB_ECOMMERCE_GOON_ORDER = "ecommercegoonorder";

    //更新订单
    public static void updateSubmitOrder(BaseActivity activity, String order_id, int order_source, JSONArray order_goods, int pro_num,
                                         String invoice_title, String expect_date, String expect_time, String marks, String address_id,
                                         String consignee, String mobile, String userid, String province_id, String city_id,
                                         String district_id, String address_info, String latitude, String longitude) {
        // Edits an existing order. order_id, order_source, the goods array, pro_num and userid are
        // always added. Each optional text field is added only when it is non-blank after
        // trimming, so an empty form field never appears in the request as an empty value.
        Param params = new Param(EB_ECOMMERCEGOON_UPDATE);
        params.add("order_id", order_id);
        params.add("order_source", order_source);
        params.add("order_goods", order_goods);
        params.add("pro_num", pro_num);
        if (!StringUtils.isNullWithTrim(invoice_title)) {
            params.add("invoice_title", invoice_title);
        }
        if (!StringUtils.isNullWithTrim(expect_date)) {
            params.add("expect_date", expect_date);
        }
        if (!StringUtils.isNullWithTrim(expect_time)) {
            params.add("expect_time", expect_time);
        }
        if (!StringUtils.isNullWithTrim(marks)) {
            params.add("marks", marks);
        }
        if (!StringUtils.isNullWithTrim(address_id)) {
            params.add("address_id", address_id);
        }
        if (!StringUtils.isNullWithTrim(consignee)) {
            params.add("consignee", consignee);
        }
        if (!StringUtils.isNullWithTrim(mobile)) {
            params.add("mobile", mobile);
        }
        params.add("userid", userid);
        // Region ids are checked one by one, so a caller may send any subset of province, city and
        // district; for example, province and city with a blank district sends only province_id
        // and city_id.
        if (!StringUtils.isNullWithTrim(province_id)) {
            params.add("province_id", province_id);
        }
        if (!StringUtils.isNullWithTrim(city_id)) {
            params.add("city_id", city_id);
        }
        if (!StringUtils.isNullWithTrim(district_id)) {
            params.add("district_id", district_id);
        }
        if (!StringUtils.isNullWithTrim(address_info)) {
            // The address_info argument goes out under the key "address", which is the key the
            // other order and address methods here use.
            params.add("address", address_info);
        }
        if (!StringUtils.isNullWithTrim(latitude)) {
            params.add("latitude", latitude);
        }
        if (!StringUtils.isNullWithTrim(longitude)) {
            params.add("longitude", longitude);
        }
        // The number 1151000 and bean class EbOrderPayBean are also passed by submitAddOrder and
        // both submitSingleAddOrder overloads, so the number alone does not tell which of these
        // four calls produced a result.
        activity.sendRemoteProto(1151000, false, params.getParams(), EbOrderPayBean.class, true);
    }

    //继续支付订单
    public static void getContinuePayOrder(BaseActivity activity, String userid, String order_id, int order_source) {
        // Continue-payment request. The activity and fragment overloads build identical params and
        // differ only in which object sends them, so any change to the keys has to be made in
        // both.
        Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
        param.add("userid", userid);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        activity.sendRemoteProto(1151030, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    //继续支付订单
    public static void getContinuePayOrder(BaseFragment fragment, String userid, String order_id, int order_source) {
        // Fragment twin of the overload above, with the same keys, number 1151030 and
        // EbAgainBuyBean.
        Param param = new Param(EB_ECOMMERCE_GOON_ORDER);
        param.add("userid", userid);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        fragment.sendRemoteProto(1151030, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    //再次购买
    public static void getAgainBuyOrder(BaseActivity activity, String userid, String order_id, int order_source) {
        // Buy-again request. It sends the same three keys as continue-payment, but with a
        // different action and the number 1151029; both expect EbAgainBuyBean.
        Param param = new Param(EB_COMMERCE_BACKONE);
        param.add("userid", userid);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        activity.sendRemoteProto(1151029, false, param.getParams(), EbAgainBuyBean.class, true);
    }

    //确定收货
    public static void ebTheGoods(BaseActivity activity, String order_id, String userid, int order_source) {
        // Confirms receipt. A non-blank userid is parsed as an int and sent as its absolute value:
        // "-42" goes out as 42, and "42" is unchanged. A non-numeric id such as "abc" makes
        // Integer.parseInt throw NumberFormatException, which is not caught here. Math.abs leaves
        // Integer.MIN_VALUE negative. A blank userid skips both the parse and the key.
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("order_id", order_id);
        if (!StringUtils.isNullWithTrim(userid)) {
            param.add("userid", Math.abs(Integer.parseInt(userid)));
        }
        param.add("order_source", order_source);
        activity.sendRemoteProto(1151028, false, param.getParams(), EbTheGoodsBean.class, true);
    }

    //确定收货
    public static void ebTheGoods(BaseFragment fragment, String order_id, String userid, int order_source) {
        // Same parsing and absolute-value rule as the activity overload; the two must stay in step
        // because both send number 1151028 with EbTheGoodsBean.
        Param param = new Param(EB_COMMERCE_ORDER_RECEIPT);
        param.add("order_id", order_id);
        if (!StringUtils.isNullWithTrim(userid)) {
            param.add("userid", Math.abs(Integer.parseInt(userid)));
        }
        param.add("order_source", order_source);
        fragment.sendRemoteProto(1151028, false, param.getParams(), EbTheGoodsBean.class, true);
    }

    //延迟收货
    public static void delayOrder(BaseActivity activity, String userid, String order_id) {
        // Delayed receipt sends only userid and order_id, with no order_source. It uses the
        // three-argument sendRemoteProto form, so no bean class is given.
        Param param = new Param(EB_COMMERCEDELAYED_RECEIPT);
        param.add("userid", userid);
        param.add("order_id", order_id);
        activity.sendRemoteProto(1151027, false, param.getParams());
    }

    //删除订单
    public static void delOrder(BaseActivity activity, String userid, String order_id, int order_source) {
        // Deletion sends userid, order_id and order_source with number 1151033 and no bean class,
        // so the caller learns the outcome only through whatever that form of sendRemoteProto
        // reports.
        Param param = new Param(EB_ECOMMERCE_DELETE_ORDER);
        param.add("userid", userid);
        param.add("order_id", order_id);
        param.add("order_source", order_source);
        activity.sendRemoteProto(1151033, false, param.getParams());
    }

    //更改订单的收货地址 ecommerceorderaddress
    public static void changeShippingAddress(BaseActivity activity, String order_id, String userid,
                                             String province_id, String province, String city_id, String city,
                                             String district, String district_id, String address, String contact,
                                             String mobile, String latitude, String longitude) {
        // Changes the address on an existing order. Each id and name for province, city and
        // district is added separately and only when non-blank, so a caller may send ids, names or
        // both. order_id and userid come first without checks.
        Param param = new Param(EB_COMMERCE_ORDER_ADDRESS);
        param.add("order_id", order_id);
        param.add("userid", userid);
        if (!StringUtils.isNullWithTrim(province_id)) {
            param.add("province_id", province_id);
        }
        if (!StringUtils.isNullWithTrim(province)) {
            param.add("province", province);
        }
        if (!StringUtils.isNullWithTrim(city_id)) {
            param.add("city_id", city_id);
        }
        if (!StringUtils.isNullWithTrim(city)) {
            param.add("city", city);
        }
        if (!StringUtils.isNullWithTrim(district_id)) {
            param.add("district_id", district_id);
        }
        if (!StringUtils.isNullWithTrim(district)) {
            param.add("district", district);
        }
        // address, contact, mobile, latitude and longitude are added with no blank check, unlike
        // the region fields above, so whatever the caller passes goes through as is.
        param.add("address", address);
        param.add("contact", contact);
        param.add("mobile", mobile);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        activity.sendRemoteProto(1151026, false, param.getParams());
    }

    //获得单个地址信息ecommerceaddresssingle
    public static void getAddressSingle(BaseActivity activity, String userid, String address_id) {
        // Fetches one saved address with number 1151025 and TakeAwayAddressBean, the same bean
        // class the address list request uses.
        Param params = new Param(EB_COMMERCE_ADDRESS_SINGLE);
        params.add("userid", userid);
        params.add("order_id", address_id);
        activity.sendRemoteProto(1151025, false, params.getParams(), TakeAwayAddressBean.class, true);
    }

    //取消订单
    public static void cancelOrder(BaseActivity activity, String userid, String orderid, int order_type) {
        // Cancels an order by order_type, where most other order calls here send order_source.
        // This activity form passes false and the params to the three-argument sendRemoteProto.
        Param params = new Param(EB_ECOMMERCE_CANCEL_ORDER);
        params.add("userid", userid);
        params.add("order_id", orderid);
        params.add("order_type", order_type);
        activity.sendRemoteProto(1151017, false, params.getParams());
    }

    //取消订单
    public static void cancelOrder(BaseFragment fragment, String userid, String orderid, int order_type) {
        // Unlike the activity overload, this one passes only the number and params to the
        // two-argument sendRemoteProto, so it does not supply the explicit false that the activity
        // form gives.
        Param params = new Param(EB_ECOMMERCE_CANCEL_ORDER);
        params.add("userid", userid);
        params.add("order_id", orderid);
        params.add("order_type", order_type);
        fragment.sendRemoteProto(1151017, params.getParams());
    }

    //查询订单状态
    public static void getPayOrderStatus(BaseActivity activity, String userid, String order_id,
                                         int pay_type, int merge_flag, String appid, int atype) {
        // Checks payment status. aid and atype travel together: when appid is blank, neither key
        // is sent and the atype argument is ignored. When appid is "7", for example, aid=7 and the
        // given atype are both added. userid, order_id, pay_type and merge_flag are always sent.
        Param params = new Param(EB_ECOMMERCE_ORDER_STATUS);
        params.add("userid", userid);
        params.add("order_id", order_id);
        params.add("pay_type", pay_type);
        params.add("merge_flag", merge_flag);
        if (!StringUtils.isNullWithTrim(appid)) {
            params.add("aid", appid);
            params.add("atype", atype);
        }
        activity.sendRemoteProto(1151016, false, params.getParams(), EbOrderStatus.class, true);
    }

    //查询订单状态
    public static void getPayOrderStatus(BaseFragment fragment, String userid, String order_id, int pay_type, int merge_flag, String appid, int atype) {
        // Same aid/atype pairing as the activity overload, with number 1151016 and EbOrderStatus;
        // keep both in step.
        Param params = new Param(EB_ECOMMERCE_ORDER_STATUS);
        params.add("userid", userid);
        params.add("order_id", order_id);
        params.add("pay_type", pay_type);
        params.add("merge_flag", merge_flag);
        if (!StringUtils.isNullWithTrim(appid)) {
            params.add("aid", appid);
            params.add("atype", atype);
        }
        fragment.sendRemoteProto(1151016, false, params.getParams(), EbOrderStatus.class, true);
    }

    //电商订单详情
    public static void getEcOrderDetails(BaseActivity activity, String orderid, String userid, int order_source, BatteryGoodsEntity changyongye_entity) {
        // Order detail request. When a BatteryGoodsEntity is given, its aid and atype are added
        // and the same userid is sent a second time under tuserid. With null, only order_id,
        // userid and order_source go out.
        Param param = new Param(EB_ECORDER_DETAIL);
        param.add("order_id", orderid);
        param.add("userid", userid);
        param.add("order_source", order_source);
        if (changyongye_entity != null) {
            param.add("aid", changyongye_entity.getAid());
            param.add("tuserid", userid);
            param.add("atype", changyongye_entity.getAtype());
        }
        activity.sendRemoteProto(1151012, false, param.getParams(), EbOrderDetailsBean.class, true);
    }

    //电商订单列表
    public static void getEcommerceOrderList(BaseActivity activity, String userid, int type, int status, int page) {
        // Paged order list. type and status are sent as order_type and order_status, and page is
        // passed through with no bounds check here.
        Param params = new Param(EB_ECOMMERCEORDER_LIST);
        params.add("userid", userid);
        params.add("order_type", type);
        params.add("order_status", status);
        params.add("page", page);
        activity.sendRemoteProto(1151010, false, params.getParams(), EbOrderListBean.class, true);
    }

    //电商订单支付
    public static void submitMerceOrderPay(BaseActivity activity, JSONArray order, int order_type, String pay_way,
                                           String userid, int balance, int redmoney) {
        // Payment submission. ypay_flag is always 1, and appname is read from the app_name string
        // resource through the activity, so the call needs a live activity that can resolve
        // resources. balance and redmoney are plain ints, and pay_way is sent without a blank
        // check.
        Param param = new Param(EB_ECOMMERCEORDER_PAY);
        param.add("order", order);
        param.add("order_type", order_type);
        param.add("pay_way", pay_way);
        param.add("userid", userid);
        param.add("balance", balance);
        param.add("redmoney", redmoney);
        param.add("ypay_flag", 1);
        param.add("appname", activity.getString(R.string.app_name));
        activity.sendRemoteProto(1151008, false, param.getParams(), EbPayParameterBean.class, true);
    }

    //电商订单支付
    public static void submitMerceOrderPay(BaseFragment fragment, JSONArray order, int order_type, String pay_way,
                                           String userid, int balance, int redmoney) {
        // Fragment form of the payment call: identical keys, with appname read through
        // fragment.getString instead of an activity.
        Param param = new Param(EB_ECOMMERCEORDER_PAY);
        param.add("order", order);
        param.add("order_type", order_type);
        param.add("pay_way", pay_way);
        param.add("userid", userid);
        param.add("balance", balance);
        param.add("redmoney", redmoney);
        param.add("ypay_flag", 1);
        param.add("appname", fragment.getString(R.string.app_name));
        fragment.sendRemoteProto(1151008, false, param.getParams(), EbPayParameterBean.class, true);
    }

    //提交订单-配送费、配送地址
    public static void getEbEcommerceShopSend(BaseActivity activity, String userid, int source, JSONArray prod, int address_id, int province_id, int city_id,
                                              int district_id, String longitude, String latitude, int address_flag, int pro_buytype,
                                              int shippingfee_flag, JSONArray shop_shipping, int shipping_flag) {
        // Quotes shipping for checkout. The prod and shop_shipping arrays are added only when
        // non-null, while the numeric address and region ids, coordinates and every flag are
        // always sent, so a caller without a saved address must still supply some int for each id.
        Param params = new Param(EB_ECOMMERCESHOP_SEND);
        params.add("userid", userid);
        params.add("source", source);
        if (prod != null) {
            params.add("prod", prod);
        }
        params.add("address_id", address_id);
        params.add("province_id", province_id);
        params.add("city_id", city_id);
        params.add("district_id", district_id);
        params.add("longitude", longitude);
        params.add("latitude", latitude);
        params.add("address_flag", address_flag);
        params.add("pro_buytype", pro_buytype);
        params.add("shippingfee_flag", shippingfee_flag);
        if (shop_shipping != null) {
            params.add("shop_shipping", shop_shipping);
        }
        params.add("shipping_flag", shipping_flag);
        activity.sendRemoteProto(1151001, false, params.getParams(), EbAddressShippingBean.class, true);
    }

    //获取配送费
    public static void getEbShippingFee(BaseActivity activity, String userid, int source, String prod_id, JSONArray change_product,
                                        int address_flag, String province_id, String city_id, String district_id, int pro_buytype) {
        // Shares the action, number 1151001 and EbAddressShippingBean with getEbEcommerceShopSend
        // but sends a smaller set. change_product takes the place of prod, the region ids are
        // strings dropped when blank, and no coordinates or shipping flags are sent.
        Param params = new Param(EB_ECOMMERCESHOP_SEND);
        params.add("userid", userid);
        params.add("source", source);
        params.add("address_id", prod_id);
        if (change_product != null) {
            params.add("change_product", change_product);
        }
        params.add("address_flag", address_flag);
        if (!StringUtils.isNullWithTrim(province_id)) {
            params.add("province_id", province_id);
        }
        if (!StringUtils.isNullWithTrim(city_id)) {
            params.add("city_id", city_id);
        }
        if (!StringUtils.isNullWithTrim(district_id)) {
            params.add("district_id", district_id);
        }
        params.add("pro_buytype", pro_buytype);
        activity.sendRemoteProto(1151001, false, params.getParams(), EbAddressShippingBean.class, true);
    }

    //购物车提交订单
    public static void submitAddOrder(BaseActivity activity, String userid, JSONArray cart, String adderss_id, String invoice_title, String marks) {
        // Checkout from the cart. userid and the cart array are always sent, and each of the three
        // optional strings is added only when non-blank after trimming.
        Param params = new Param(EB_ECOMMERCEADDORDERS);
        params.add("userid", userid);
        params.add("cart", cart);
        if(!StringUtils.isNullWithTrim(adderss_id)){
            params.add("address_id",adderss_id);
        }
        if(!StringUtils.isNullWithTrim(invoice_title)){
            params.add("consignee", invoice_title);
        }
        if(!StringUtils.isNullWithTrim(marks)){
            params.add("mobile", marks);
        }
        activity.sendRemoteProto(1151000, false, params.getParams(), EbOrderPayBean.class, true);
    }

    //单品提交订单
    public static void submitSingleAddOrder(BaseActivity activity, String userid, String shopid, String buy_source,
                                            String pro_id, String attr_id, String pro_num, String pro_type, String noteid,
                                            String market_id, String group_type, String invoice_title, String expect_date,
                                            String expect_time, String marks, String address_id, String consignee,
                                            String mobile, String express_id, String selfid, String coupon_id) {
        // Single-item order with a preselected address. Every argument except address_id is added
        // without checks, and address_id alone is dropped when blank, so the request then carries
        // no address key at all.
        Param params = new Param(EB_ECOMMERCEADDORDER_SINGLES);
        params.add("userid", userid);
        params.add("shopid", shopid);
        params.add("buy_source", buy_source);
        params.add("pro_id", pro_id);
        params.add("attr_id", attr_id);
        params.add("pro_num", pro_num);
        params.add("pro_type", pro_type);
        params.add("noteid", noteid);
        params.add("market_id", market_id);
        params.add("group_type", group_type);
        params.add("invoice_title", invoice_title);
        params.add("expect_date", expect_date);
        params.add("expect_time", expect_time);
        params.add("marks", marks);
        if (!StringUtils.isNullWithTrim(address_id)) {
            params.add("address_id", address_id);
        }
        params.add("consignee", consignee);
        params.add("mobile", mobile);
        params.add("express_id", express_id);
        params.add("selfid", selfid);
        params.add("coupon_id", coupon_id);
        activity.sendRemoteProto(1151000, false, params.getParams(), EbOrderPayBean.class, true);
    }

    //单品提交订单
    public static void submitSingleAddOrder(BaseActivity activity, String userid, String shopid, String buy_source, String order_type,
                                            String invoice_title, String expect_date, String expect_time, String marks,
                                            String consignee, String mobile, String express_id, String selfid, JSONArray cart,
                                            String address_id, String province_id, String city_id, String district_id,
                                            String address, String latitude, String longitude, String pro_num, String pro_type,
                                            String market_id, String group_type, String coupon_id) {
        // Second single-item form, taking a cart array and choosing the delivery target. A
        // non-blank address_id is sent alone; otherwise province_id, city_id, district_id,
        // address, latitude and longitude are sent instead. For example, address_id "15" sends
        // just address_id=15, while address_id "" sends the six location keys and no address_id.
        Param params = new Param(EB_ECOMMERCEADDORDER_SINGLES);
        params.add("userid", userid);
        params.add("shopid", shopid);
        params.add("buy_source", buy_source);
        params.add("order_type", order_type);
        params.add("invoice_title", invoice_title);
        params.add("expect_date", expect_date);
        params.add("expect_time", expect_time);
        params.add("marks", marks);
        params.add("consignee", consignee);
        params.add("mobile", mobile);
        params.add("express_id", express_id);
        params.add("selfid", selfid);
        params.add("cart", cart);
        if (!StringUtils.isNullWithTrim(address_id)) {
            params.add("address_id", address_id);
        } else {
            params.add("province_id", province_id);
            params.add("city_id", city_id);
            params.add("district_id", district_id);
            params.add("address", address);
            params.add("latitude", latitude);
            params.add("longitude", longitude);
        }
        // The trailing quantity, type, market, group and coupon values are added in every case,
        // whichever address branch ran.
        params.add("pro_num", pro_num);
        params.add("pro_type", pro_type);
        params.add("market_id", market_id);
        params.add("group_type", group_type);
        params.add("coupon_id", coupon_id);
        activity.sendRemoteProto(1151000, false, params.getParams(), EbOrderPayBean.class, true);
    }

    //修改电商收货地址
    public static void changeEbAddress(BaseActivity activity, String userid, String address_id, String contact,
                                       String mobile, String province, String city, String district,
                                       String address, String detailaddr, int default_flag, int address_type,
                                       int changemobile, String latitude, String longitude) {
        // Updates a saved address. contact, address and detailaddr are passed through
        // Utils.toBase64StrWidthParams and added only when non-blank. mobile, province, city and
        // district are sent as given, and latitude and longitude are omitted when blank.
        Param params = new Param(EB_ECOMMERCEADDRESS_CHANGE);
        params.add("userid", userid);
        params.add("address_id", address_id);
        if (!StringUtils.isNullWithTrim(contact)) {
            params.add("contact", Utils.toBase64StrWidthParams(contact));
        }
        params.add("mobile", mobile);
        params.add("province", province);
        params.add("city", city);
        params.add("district", district);
        if (!StringUtils.isNullWithTrim(address)) {
            params.add("address", Utils.toBase64StrWidthParams(address));
        }
        if (!StringUtils.isNullWithTrim(detailaddr)) {
            params.add("detailaddr", Utils.toBase64StrWidthParams(detailaddr));
        }
        // default_flag, address_type and changemobile are ints sent unconditionally; changemobile
        // has no counterpart in addEbAddress.
        params.add("default_flag", default_flag);
        params.add("address_type", address_type);
        params.add("changemobile", changemobile);
        if (!StringUtils.isNullWithTrim(latitude)) {
            params.add("latitude", latitude);
        }
        if (!StringUtils.isNullWithTrim(longitude)) {
            params.add("longitude", longitude);
        }
        activity.sendRemoteProto(5651, false, params.getParams());
    }

    //添加电商收货地址
    public static void addEbAddress(BaseActivity activity, String userid, String contact,
                                    String mobile, String province, String city, String district,
                                    String address, String detailaddr, int default_flag, int address_type, String latitude, String longitude) {
        // Adds a saved address under the same encoding and blank rules as changeEbAddress, without
        // address_id or changemobile, using number 5637.
        Param params = new Param(EB_ECOMMERCEADDRESS_ADD);
        params.add("userid", userid);
        if (!StringUtils.isNullWithTrim(contact)) {
            params.add("contact", Utils.toBase64StrWidthParams(contact));
        }
        params.add("mobile", mobile);
        params.add("province", province);
        params.add("city", city);
        params.add("district", district);
        if (!StringUtils.isNullWithTrim(address)) {
            params.add("address", Utils.toBase64StrWidthParams(address));
        }
        if (!StringUtils.isNullWithTrim(detailaddr)) {
            params.add("detailaddr", Utils.toBase64StrWidthParams(detailaddr));
        }
        params.add("default_flag", default_flag);
        params.add("address_type", address_type);
        if (!StringUtils.isNullWithTrim(latitude)) {
            params.add("latitude", latitude);
        }
        if (!StringUtils.isNullWithTrim(longitude)) {
            params.add("longitude", longitude);
        }
        activity.sendRemoteProto(5637, false, params.getParams());
    }

    //删除电商收货地址
    public static void deleteEcAddress(BaseActivity activity, String userid, String address_id) {
        Param params = new Param(EB_ECOMMERCEADDRESS_DEL);
        params.add("userid", userid);
        // The single address_id is wrapped in a one-element JSONArray, so the request always
        // carries a list; "9", for example, goes out as ["9"].
        JSONArray arr_param = new JSONArray();
        arr_param.put(address_id);
        params.add("address_id", arr_param);
        activity.sendRemoteProto(5638, false, params.getParams());
    }

    //电商收货地址列表
    public static void getEcommerceAddressList(BaseActivity activity, String user_id, int page) {
        // Paged address list with number 5636 and TakeAwayAddressBean; user_id is sent under the
        // key userid.
        Param params = new Param(EB_ECOMMERCEADDRESS_LIST);
        params.add("userid", user_id);
        params.add("page", page);
        activity.sendRemoteProto(5636, false, params.getParams(), TakeAwayAddressBean.class, true);
    }

    /**
     * 电商首页
     *
     * @param fragment
     * @param type
     */
    public static void getEbussinessIndexInfo(BaseFragment fragment, int type, String type_id) {
        // The two home-page overloads differ only in the extra userid key. Both pass false as the
        // last sendRemoteProto argument, where most methods here pass true.
        Param params = new Param(EB_INDEX);
        params.add("type", type);
        params.add("type_id", type_id);
        fragment.sendRemoteProto(71943, false, params.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * 电商首页
     *
     * @param fragment
     * @param type
     */
    public static void getEbussinessIndexInfo(BaseFragment fragment, int type, String type_id, String userid) {
        Param params = new Param(EB_INDEX);
        params.add("type", type);
        params.add("type_id", type_id);
        params.add("userid", userid);
        fragment.sendRemoteProto(71943, false, params.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * 电商首页详情列表刷新
     *
     * @param fragment
     */
    public static void getEbussinessIndexProBusListInfo(BaseFragment fragment, int dtype, int otype, String catid1, String catid2,
                                                        int shopid, int ptype, int tplid, int lessenum, int notdata, int page) {
        // Loads more home-page items. All ten values are sent without blank checks, including the
        // catid1 and catid2 strings, with page driving paging and number 1151089.
        Param params = new Param(EB_INDEX_MORE);
        params.add("dtype", dtype);
        params.add("otype", otype);
        params.add("catid1", catid1);
        params.add("catid2", catid2);
        params.add("shopid", shopid);
        params.add("ptype", ptype);
        params.add("tplid", tplid);
        params.add("lessenum", lessenum);
        params.add("notdata", notdata);
        params.add("page", page);
        fragment.sendRemoteProto(1151089, false, params.getParams(), EbussinessIndexMoreBean.class, false);
    }

    /**
     * 电商店铺首页
     *
     * @param fragment
     * @param shopid
     */
    public static void getEbussinessShopIndexInfo(BaseFragment fragment, String shopid, String userid) {
        // Shop home page. It reuses EbussinessIndexBean, the home page's bean class, with number
        // 1151011 and the same false last argument as the home page calls.
        Param params = new Param(EB_SHOP_INDEX);
        params.add("shopid", shopid);
        params.add("userid", userid);
        fragment.sendRemoteProto(1151011, false, params.getParams(), EbussinessIndexBean.class, false);
    }

    /**
     * 电商店铺首页--商品分类
     *
     * @param fragment
     * @param fetch
     * @param ptype_id
     */
    public static void getEbShopCategories(BaseFragment fragment, int fetch, int ptype_id) {
        // The fetch argument goes out under the key parent_fetch, next to ptype_id, with number
        // 4137 and ProdTypePartBean.
        Param params = new Param(EB_SHOPCATEGORIES);
        params.add("parent_fetch", fetch);
        params.add("ptype_id", ptype_id);
        fragment.sendRemoteProto(4137, false, params.getParams(), ProdTypePartBean.class, true);
    }

    /**
     * 电商商品详情--问答列表
     *
     * @param activity
     * @param buy_type
     */
    public static void getQuestionAnswerList(BaseActivity activity, String id, String lastid, int buy_type) {
        // Question list for a product. Paging here uses lastid, sent as last_id, rather than a
        // page number; buy_type is sent alongside.
        Param params = new Param(EB_INTERLOCUTION);
        params.add("id", id);
        params.add("last_id", lastid);
        params.add("buy_type", buy_type);
        activity.sendRemoteProto(71937, false, params.getParams(), EbQuestionAnswerBean.class, true);
    }

    /**
     * 电商商品详情
     *
     * @param activity
     * @param id
     */
    public static void getProDetail(BaseActivity activity, String id, String userid) {
        // Resets the static Constant.ebDataTime to 0 before every detail request. This is the only
        // write to shared state in this class, so any reader sees 0 right after this call until
        // something else sets it.
        Constant.ebDataTime = 0L;
        Param params = new Param(EB_PRO_DETAIL);
        params.add("id", id);
        params.add("userid", userid);
        // The same userid value is sent twice, under userid and cur_userid.
        params.add("cur_userid", userid);//当前登录用户
        activity.sendRemoteProto(71938, false, params.getParams(), EbProDetailBean.class, true);
    }

    /**
     * 电商商品评论列表
     *
     * @param activity
     * @param prodid
     */
    public static void getProCommentList(BaseActivity activity, String prodid, int page) {
        // Activity form filters comments by product. prodid is added only when non-blank, so a
        // blank id sends just the page.
        Param params = new Param(EB_PRODCMTS);
        if (!StringUtils.isNullWithTrim(prodid)) {
            params.add("prodid", prodid);
        }
        params.add("page", page);
        activity.sendRemoteProto(71939, false, params.getParams(), EbProdCommentBean.class, true);
    }

    /**
     * 电商评论列表
     *
     * @param fragment
     * @param userid
     */
    public static void getProCommentList(BaseFragment fragment, String userid, int page) {
        // The fragment form uses the same action and number 71939 but sends userid in place of
        // prodid, so the receiver type picks which filter is sent.
        Param params = new Param(EB_PRODCMTS);
        if (!StringUtils.isNullWithTrim(userid)) {
            params.add("userid", userid);
        }
        params.add("page", page);
        fragment.sendRemoteProto(71939, false, params.getParams(), EbProdCommentBean.class, true);
    }

    /**
     * 电商图文推荐列表
     *
     * @param fragment
     * @param page
     */
    public static void getImageTextList(BaseFragment fragment, int ptype, int page) {
        // Image-text list: ptype and page only, with number 71940 and EbProRecommendListBean.
        Param params = new Param(EB_IMAGE_TEXT_LIST);
        params.add("ptype", ptype);
        params.add("page", page);
        fragment.sendRemoteProto(71940, false, params.getParams(), EbProRecommendListBean.class, true);
    }

    /**
     * 电商图文推荐详情
     *
     * @param activity
     * @param id
     */
    public static void getImageTextDetail(BaseActivity activity, String id) {
        // Single image-text item by id, with number 71941 and EbProRecommendDetailsBean.
        Param params = new Param(EB_IMAGE_TEXT_DETAIL);
        params.add("id", id);
        activity.sendRemoteProto(71941, false, params.getParams(), EbProRecommendDetailsBean.class, true);
    }

    /**
     * 电商添加商品提问
     *
     * @param activity
     * @param id
     * @param company_id
     * @param type
     * @param userid
     * @param content
     */
    public static void addProdInterlocution(BaseActivity activity, String id, String company_id, int type, String userid, String content) {
        // Posts a question with no bean class. content is sent as given, with no blank check and
        // no encoding, unlike the address text fields above.
        Param params = new Param(EB_ADD_INTERLOCUTION);
        params.add("id", id);
        params.add("company_id", company_id);
        params.add("type", type);
        params.add("userid", userid);
        params.add("content", content);
        activity.sendRemoteProto(71942, false, params.getParams());
    }

    /**
     * Product list for an activity. latitude and longitude are doubles sent as is, and company_id
     * is added without a blank check.
     */
    public static void getProdData(BaseActivity activity, int page, int ordertype, int order, int ptype,
                                   int stype, double latitude, double longitude, int ptype_fetch, int type_fetch, String company_id) {
        Param params = new Param(EB_PRODUCT_LIST);
        params.add("page", page);
        params.add("ordertype", ordertype);
        params.add("order", order);
        params.add("ptype", ptype);
        params.add("stype", stype);
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        params.add("ptype_fetch", ptype_fetch);
        params.add("type_fetch", type_fetch);
        params.add("company_id", company_id);
        activity.sendRemoteProto(71944, false, params.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Fragment form, identical in keys and number 71944 to the activity form.
     */
    public static void getProdData(BaseFragment fragment, int page, int ordertype, int order, int ptype,
                                   int stype, double latitude, double longitude, int ptype_fetch, int type_fetch, String company_id) {
        Param params = new Param(EB_PRODUCT_LIST);
        params.add("page", page);
        params.add("ordertype", ordertype);
        params.add("order", order);
        params.add("ptype", ptype);
        params.add("stype", stype);
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        params.add("ptype_fetch", ptype_fetch);
        params.add("type_fetch", type_fetch);
        params.add("company_id", company_id);
        fragment.sendRemoteProto(71944, false, params.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Adds a count key on top of the fragment form; the other two overloads never send count.
     */
    public static void getProdData(BaseFragment fragment, int page, int ordertype, int order, int ptype,
                                   int stype, double latitude, double longitude, int ptype_fetch, int type_fetch, String company_id, int count) {
        Param params = new Param(EB_PRODUCT_LIST);
        params.add("page", page);
        params.add("ordertype", ordertype);
        params.add("order", order);
        params.add("ptype", ptype);
        params.add("stype", stype);
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        params.add("ptype_fetch", ptype_fetch);
        params.add("type_fetch", type_fetch);
        params.add("company_id", company_id);
        params.add("count", count);
        fragment.sendRemoteProto(71944, false, params.getParams(), EbProductInTypeDataBean.class, true);
    }

    /**
     * Merchant list. order is derived from ordertype: 1 when ordertype is 3, and 0 for any other
     * value. For example, ordertype 3 sends order=1, and ordertype 1 sends order=0.
     */
    public static void getShopData(BaseActivity activity, double latitude, double longitude, int ordertype, int type, int page) {
        Param params = new Param(EB_MERCHANT_LIST);
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        params.add("ordertype", ordertype);
        if (ordertype == 3) {
            params.add("order", 1);
        } else {
            params.add("order", 0);
        }
        params.add("type", type);
        params.add("page", page);
        activity.sendRemoteProto(71945, false, params.getParams(), FindMerchantBean.class, true);
    }

    /**
     * Same ordertype-to-order mapping as the activity form; keep the two in step.
     */
    public static void getShopData(BaseFragment fragment, double latitude, double longitude, int ordertype, int type, int page) {
        Param params = new Param(EB_MERCHANT_LIST);
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        params.add("ordertype", ordertype);
        if (ordertype == 3) {
            params.add("order", 1);
        } else {
            params.add("order", 0);
        }
        params.add("type", type);
        params.add("page", page);
        fragment.sendRemoteProto(71945, false, params.getParams(), FindMerchantBean.class, true);
    }

    /**
     * 电商拼团活动首页
     *
     * @param fragment
     */
    public static void getEbussinessGroupIndex(BaseFragment fragment, String ptype, int type_fetch, int page) {
        // Group-buy index. The ptype argument is sent under the key stype and only when non-blank;
        // type_fetch and page are always sent.
        Param params = new Param(EB_GROUP_INDEX);
        if (!StringUtils.isNullWithTrim(ptype)) {
            params.add("stype", ptype);
        }
        params.add("type_fetch", type_fetch);
        params.add("page", page);
        fragment.sendRemoteProto(1150992, false, params.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * Activity search form. The search word is sent as keyword only when non-blank, type_fetch is
     * fixed at 0, and no stype is sent.
     */
    public static void getEbussinessGroupIndex(BaseActivity activity, int page, String searchWord) {
        Param params = new Param(EB_GROUP_INDEX);
        if (!StringUtils.isNullWithTrim(searchWord)) {
            params.add("keyword", searchWord);
        }
        params.add("type_fetch", 0);
        params.add("page", page);
        activity.sendRemoteProto(1150992, false, params.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * 电商点击收藏店铺
     */
    public static void setShopCollect(Context context, String companyId, int type, String userid, Handler handler) {
        // Shop collection goes through HttpHelper.send directly, with the given Context and
        // Handler instead of a screen's sendRemoteProto; it passes SOAP mode, true and number
        // 1150993.
        Param params = new Param(EB_SHOP_COLLECT);
        params.add("company_id", companyId);
        params.add("type", type);
        params.add("userid", userid);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, params.getParams(), null, true, 1150993, handler);
    }

    /**
     * 电商添加购物车
     *
     * @param fragment
     * @param userid
     * @param prod_id
     * @param attr
     * @param num
     */
    public static void addCart(BaseFragment fragment, String userid, String prod_id, String attr, int num) {
        // Cart add. prod_id, attr and num go out as goodsid, attrid and goodsnumber, with no bean
        // class.
        Param params = new Param(EB_ADD_CART);
        params.add("userid", userid);
        params.add("goodsid", prod_id);
        params.add("attrid", attr);
        params.add("goodsnumber", num);
        fragment.sendRemoteProto(1150994, params.getParams());
    }

    /**
     * 电商添加购物车
     *
     * @param activity
     * @param userid
     * @param prod_id
     * @param attr
     * @param num
     */
    public static void addCart(BaseActivity activity, String userid, String prod_id, String attr, int num) {
        // Activity twin of the fragment cart add, using the same keys and number 1150994.
        Param params = new Param(EB_ADD_CART);
        params.add("userid", userid);
        params.add("goodsid", prod_id);
        params.add("attrid", attr);
        params.add("goodsnumber", num);
        activity.sendRemoteProto(1150994, params.getParams());
    }

    /**
     * Handler form of the cart add. It uses the same keys but calls HttpHelper.send itself and
     * passes false where setShopCollect passes true; the caller supplies the Handler.
     */
    public static void addCart(Context activity, String userid, String prod_id, String attr, int num, Handler handler) {
        Param params = new Param(EB_ADD_CART);
        params.add("userid", userid);
        params.add("goodsid", prod_id);
        params.add("attrid", attr);
        params.add("goodsnumber", num);
        HttpHelper.send(null, activity, "", HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false, 1150994, handler);
    }

    /**
     * 电商设置提醒
     *
     * @param fragment
     * @param userid
     * @param pid
     * @param eid
     * @param type
     * @param starttime
     * @param otype
     */
    public static void setAlert(BaseFragment fragment, String userid, String pid, String eid, int type, long starttime, int otype) {
        // Sets an alert. starttime is a long here, while getMyAlert takes it as a string and may
        // drop it.
        Param params = new Param(EB_SET_ALERT);
        params.add("userid", userid);
        params.add("pid", pid);
        params.add("eid", eid);
        params.add("type", type);
        params.add("starttime", starttime);
        params.add("otype", otype);
        fragment.sendRemoteProto(1150995, params.getParams());
    }

    /**
     * 电商设置提醒
     *
     * @param activity
     * @param userid
     * @param pid
     * @param eid
     * @param type
     * @param starttime
     * @param otype
     */
    public static void setAlert(BaseActivity activity, String userid, String pid, String eid, int type, long starttime, int otype) {
        // Activity twin of the fragment setAlert, with the same keys and number 1150995.
        Param params = new Param(EB_SET_ALERT);
        params.add("userid", userid);
        params.add("pid", pid);
        params.add("eid", eid);
        params.add("type", type);
        params.add("starttime", starttime);
        params.add("otype", otype);
        activity.sendRemoteProto(1150995, params.getParams());
    }

    /**
     * 电商获取我的提醒列表
     *
     * @param activity
     * @param userid
     * @param type
     */
    public static void getMyAlert(BaseActivity activity, String userid, int type, String starttime, int page) {
        // starttime is added only when non-blank. The if has no braces, so a line placed after it
        // would run unconditionally.
        Param params = new Param(EB_MY_ALERT);
        params.add("userid", userid);
        params.add("type", type);
        params.add("page", page);
        if (!StringUtils.isNullWithTrim(starttime))
            params.add("starttime", starttime);
        activity.sendRemoteProto(1150996, false, params.getParams(), EbActivityProdListBean.class, true);
    }

    /**
     * 电商抢购首页
     *
     * @param fragment
     * @param ptype
     */
    public static void getEbussinessPanicIndex(BaseFragment fragment, String ptype, int type_fetch, int page, String dateTime) {
        // Panic-buy index. ptype goes to stype and dateTime to int_time, each only when non-blank,
        // with the same EbActivityIndexBean as the group index.
        Param params = new Param(EB_PANIC_INDEX);
        if (!StringUtils.isNullWithTrim(ptype)) {
            params.add("stype", ptype);
        }
        params.add("type_fetch", type_fetch);
        params.add("page", page);
        if (!StringUtils.isNullWithTrim(dateTime)) {
            params.add("int_time", dateTime);
        }
        fragment.sendRemoteProto(1150997, false, params.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * 电商联盟详情
     *
     * @param activity
     * @param id
     */
    public static void getAllianceDetails(BaseActivity activity, String id) {
        // Alliance details by a single id, with number 1150998 and EbAllianceDetailsBean.
        Param params = new Param(EB_UNION_GOODS);
        params.add("id", id);
        activity.sendRemoteProto(1150998, false, params.getParams(), EbAllianceDetailsBean.class, true);
    }

    /**
     * 评论删除
     *
     * @param fragment
     * @param userid
     * @param id
     * @param type
     */
    public static void delComment(BaseFragment fragment, String userid, String id, int type) {
        // Comment deletion sends userid, id and type without blank checks, through the
        // two-argument form.
        Param params = new Param(EB_DEL_COMMENT);
        params.add("userid", userid);
        params.add("id", id);
        params.add("type", type);
        fragment.sendRemoteProto(1151009, params.getParams());
    }

    /**
     * 电商提交评论
     *
     * @param activity
     * @param userid
     * @param orderlineid
     * @param score
     * @param content
     * @param images
     * @param vpic
     * @param video
     * @param auto
     * @param isn
     */
    public static void submitComment(BaseActivity activity, String userid, String orderlineid, int score, String content,
                                     List<String> images, String vpic, String video, String auto, int isn) {
        // Submits a comment. Null or blank image URLs are dropped, and i advances only after a
        // successful put, so the array stays dense: ["a", " ", "b"] becomes ["a", "b"] at indices
        // 0 and 1. If no URL survives, the images key is left out entirely.
        Param params = new Param(EB_SUBMIT_COMMENT);
        params.add("userid", userid);
        params.add("orderlineid", orderlineid);
        params.add("score", score);
        params.add("content", content);
        if (images != null && !images.isEmpty()) {
            JSONArray imageList = new JSONArray();
            int i = 0;
            for (String url : images) {
                if (!StringUtils.isNullWithTrim(url)) {
                    try {
                        // JSONArray.put(int, Object) throws JSONException for a negative index. i
                        // starts at 0 and only grows, and any exception is logged through OLog
                        // with that URL skipped and i unchanged.
                        imageList.put(i, url);
                        i++;
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                }
            }
            if (imageList.length() > 0) {
                params.add("images", imageList);
            }
        }
        // vpic, video, auto and isn are added with no blank checks, whatever the image list held.
        params.add("vpic", vpic);
        params.add("video", video);
        params.add("auto", auto);
        params.add("isn", isn);
        activity.sendRemoteProto(1151013, params.getParams());
    }

    /**
     * 电商物流评分
     *
     * @param activity
     * @param userid
     * @param logisticsscore
     * @param orderid
     */
    public static void logisticsScoreComment(BaseActivity activity, String userid, int logisticsscore, String orderid) {
        // The logistics score goes out under the key score, and the order id under orderid,
        // without the underscore used by order_id elsewhere.
        Param params = new Param(EB_LOGISTICS_SCORE);
        params.add("userid", userid);
        params.add("score", logisticsscore);
        params.add("orderid", orderid);
        activity.sendRemoteProto(1151014, params.getParams());
    }

    /**
     * 电商活动商品列表
     *
     * @param activity
     * @param targetid
     * @param type
     * @param page
     */
    public static void getActivityProdList(BaseActivity activity, String targetid, int type, int page) {
        // Activity product list. It reuses EbProRecommendDetailsBean, the image-text detail's bean
        // class, with number 1151015.
        Param params = new Param(EB_PRODUCTS_LIST);
        params.add("targetid", targetid);
        params.add("type", type);
        params.add("page", page);
        activity.sendRemoteProto(1151015, false, params.getParams(), EbProRecommendDetailsBean.class, true);
    }

    /**
     * 电商商品分类列表
     *
     * @param activity
     * @param companyid
     */
    public static void getShopPtypeList(BaseActivity activity, String companyid) {
        // Shop category list for one company_id, with EbPtypeBean.
        Param params = new Param(EB_SHOP_TYPE);
        params.add("company_id", companyid);
        activity.sendRemoteProto(1151027, false, params.getParams(), EbPtypeBean.class, true);
    }

    /**
     * 电商订单商品列表
     *
     * @param activity
     * @param userid
     * @param order_id
     */
    public static void getOrderGoodsList(BaseActivity activity, String userid, String order_id) {
        // Goods of one order, with number 1151024 and EbOrderGoodsListBean.
        Param params = new Param(EB_ORDER_GOODS);
        params.add("userid", userid);
        params.add("order_id", order_id);
        activity.sendRemoteProto(1151024, false, params.getParams(), EbOrderGoodsListBean.class, true);
    }

    /**
     * 电商拼团详情
     *
     * @param activity
     * @param noteid
     * @param orderid
     * @param userid
     * @param page
     */
    public static void getGroupMember(BaseActivity activity, String noteid, String orderid, String userid, int page) {
        // Group member list. noteid, userid, orderid and page are all sent without checks, with
        // number 1151031 and EbGroupDetails.
        Param params = new Param(EB_COMMERCE_GROUP_MEMBER);
        params.add("noteid", noteid);
        params.add("userid", userid);
        params.add("orderid", orderid);
        params.add("page", page);
        activity.sendRemoteProto(1151031, false, params.getParams(), EbGroupDetails.class, true);
    }

    /**
     * 电商 查询购物车数量
     *
     * @param fragment
     * @param user_id
     */
    public static void getShopCarCount(BaseFragment fragment, String user_id) {
        // gettype is fixed at 1 in both cart-count overloads; only the sender differs.
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("userid", user_id);
        param.add("gettype", 1);
        fragment.sendRemoteProto(1151032, false, param.getParams(), ShopCarCountBean.class, true);
    }

    /**
     * 电商 查询购物车数量
     *
     * @param activity
     * @param user_id
     */
    public static void getShopCarCount(BaseActivity activity, String user_id) {
        // Activity twin of the cart count, with the same number 1151032 and ShopCarCountBean.
        Param param = new Param(EB_SHOPCAR_COUNT);
        param.add("userid", user_id);
        param.add("gettype", 1);
        activity.sendRemoteProto(1151032, false, param.getParams(), ShopCarCountBean.class, true);
    }

    /**
     * 电商分类二级目录
     *
     * @param fragment
     * @param catID    分类ID
     */
    public static void getProdFirstTypeIndexData(BaseFragment fragment, String catID) {
        // The category id is sent under the key id, with number 1151040.
        Param param = new Param(EB_PRO_FTYPE);
        param.add("id", catID);
        fragment.sendRemoteProto(1151040, false, param.getParams(), EBProductFirstTypeIndexDataBean.class, true);
    }

    /**
     * 电商活动更多店铺列表
     *
     * @param fragment
     * @param type
     * @param id
     * @param timeStr
     * @param page
     */
    public static void getActivityShopList(BaseFragment fragment, int type, String id, String timeStr, int page) {
        // timeStr is always sent as int_time, even when blank, unlike getEbussinessPanicIndex,
        // which drops a blank one.
        Param param = new Param(EB_PRO_TPEXPLEXPAND);
        param.add("type", type);
        param.add("page", page);
        param.add("id", id);
        param.add("int_time", timeStr);
        fragment.sendRemoteProto(1151041, false, param.getParams(), EbActivityIndexBean.class, true);
    }

    /**
     * 电商商品详情 购买须知
     *
     * @param fragment
     * @param userid
     */
    public static void getProTips(BaseFragment fragment, String userid) {
        // Purchase tips: only userid, through the two-argument form with no bean class.
        Param param = new Param(EB_PRO_TIPS);
        param.add("userid", userid);
        fragment.sendRemoteProto(1151042, param.getParams());
    }

    /**
     * 电商 获取全部活动列表
     *
     * @param fragment
     * @param pageId
     * @param otype
     * @param page
     * @param latitude
     * @param longitude
     */
    public static void getEbussinessAllActivitysInfo(BaseFragment fragment, String pageId, int otype, int page, double latitude, double longitude) {
        // The fragment form sends coordinates, and the activity form sends keywords instead. Both
        // use number 1151047 with false as the last argument.
        Param params = new Param(EB_ALLACTIVITYS_PAGE);
        params.add("pageid", pageId);
        params.add("otype", otype);
        params.add("page", page);
        params.add("latitude", latitude);
        params.add("longitude", longitude);
        fragment.sendRemoteProto(1151047, false, params.getParams(), EbussinessAllActivitysBean.class, false);
    }

    /**
     * 电商 获取全部活动列表
     *
     * @param activity
     * @param pageId
     * @param otype
     * @param page
     * @param keywords
     */
    public static void getEbussinessAllActivitysInfo(BaseActivity activity, String pageId, int otype, int page, String keywords) {
        Param params = new Param(EB_ALLACTIVITYS_PAGE);
        params.add("pageid", pageId);
        params.add("otype", otype);
        params.add("page", page);
        // keywords is added without a blank check, so an empty search string is sent as given.
        params.add("keywords", keywords);
        activity.sendRemoteProto(1151047, false, params.getParams(), EbussinessAllActivitysBean.class, false);
    }
}
