/*
 * Builds requests for the distribution, e-commerce, takeaway and earnings screens and sends them
 * to the server. Each method fills a Param with one of the action-name constants plus key/value
 * pairs, then hands it to the host's sendRemoteProto. The call passes a numeric request code and a
 * bean class for the reply. getUserOrderDesc is the exception: it goes through HttpHelper.send and
 * delivers its result to a caller-supplied Handler. The class holds no mutable state, so calls can
 * be made in any order. Every method except getEproddata dereferences its BaseActivity or
 * BaseFragment without a null check, so the caller must pass a live host.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.secondarysales.LeaderboardDetailsBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbussBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryIncomeBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryInviteBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryMyOrmemberBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryOrderDescBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryPayBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryProdBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryTodayOrderBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;

import org.json.JSONArray;

/**
 * 分销无忧
 *
 */
public class SecondaryHelper {
    //分销订单
    private static final String SECONDARY_DISTRI_BUTORDER_PAY = "distributorderpay";
    //返佣详情
    private static final String SECONDARY_DISTRI_BACKCALL_PAY = "distributpaybackcall";
    //获取电商商品
    private static final String SECONDARY_ECOMMERCE_GOODS = "getecommercegoods_d";
    //获取外卖商品
    private static final String SECONDARY_OUTSHOP_DATA = "outshopdata_d";
    //收益总榜
    private static final String SECONDARY_INCOME_RANK = "getincomerank";
    //排行榜结算信息
    private static final String SECONDARY_USER_ORDER_DESC = "getuserorderdesc";
    //获取今日分销订单
    private static final String SECONDARY_TODAY_DISTRI_BUTORDER = "gettodaydistributorder";
    //排行榜
    private static final String SECONDARY_DISTRIBUT_RANK = "distributrank";
    //获取我的分销会员
    private static final String SECONDARY_MY_DISTRIBUT_ORMEMBER = "mydistributormember";
    //收藏及邀请
    private static final String SECONDARY_INVITE_DISTRIBUT = "inviteseconddistribut";
    //获取分销商品
    private static final String SECONDARY_EPRODDATA = "eproddata";


    /**
     * 电商列表
     *
     * @param classifyId //一级分类id
     * @param sortId     //二级分类id
     * @param search     //搜索框[反响解析产品名称、品牌名称、商家名称]
     * @param order      //排序  1按默认排序  2按销量排序  3按佣金排序  (默认1销量)
     * @param page
     */

    public static void getEcommerceGoods(BaseFragment baseFragment, String userid, String classifyId, int order, int page) {
        // Short form with no second-level category and no search text: it passes null for both, so
        // second_cat is still sent with a null value.
        getEcommerceGoods(baseFragment, userid, classifyId, null, null, order, page);
    }


    public static void getEcommerceGoods(BaseFragment baseFragment, String userid, String classifyId, String sortId, String search, int order, int page) {
        Param param = new Param(SECONDARY_ECOMMERCE_GOODS);
        param.add("userid", userid);
        param.add("first_cat", classifyId);
        param.add("second_cat", sortId);
        // The search key is added only when the text passes StringUtils.isNullWithTrim. first_cat
        // and second_cat are always added, even when null.
        if (!StringUtils.isNullWithTrim(search)) {
            param.add("search", search);
        }
        param.add("ordertype", order);
        param.add("page", page);
        // The host gets the reply under request code 610305 and parses it into SecondaryEbussBean.
        baseFragment.sendRemoteProto(610305, false, param.getParams(), SecondaryEbussBean.class, true);
    }

    //分销商品
    public static void getEproddata(BaseActivity baseActivity, int ordertype, int order, int stype, int page){
        // Uses the logged-in user from the application; when there is no LoginBean, no request is
        // sent and nothing signals the caller.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            // Integer.parseInt throws NumberFormatException if the stored login id is not a plain
            // integer. type_fetch is fixed at 0 and dist_flag at 1 for this entry point.
            getEproddata(baseActivity,Integer.parseInt(loginBean.id), ordertype,  order,  0,  0,  stype, 0, 1, page);
        }
    }

    /**
     *分销商品
     */
    private static void getEproddata(BaseActivity baseActivity, int userid, int ordertype,
                                      int order, int ptype, int stype, int companyid, int type_fetch, int dist_flag, int page){
        // This action takes the user under cur_userid rather than userid, unlike the other
        // requests here.
        Param param = new Param(SECONDARY_EPRODDATA);
        param.add("cur_userid", userid);
        param.add("ordertype", ordertype);
        param.add("order", order);
        param.add("ptype", ptype);
        param.add("stype", stype);
        param.add("company_id", companyid);
        param.add("type_fetch", type_fetch);
        param.add("dist_flag", dist_flag);
        param.add("page", page);

        // Sent with request code 610322; the reply is parsed into SecondaryProdBean.
        baseActivity.sendRemoteProto(610322, false, param.getParams(), SecondaryProdBean.class, true);
    }

    /**
     * 外卖列表
     *
     * @param classifyId //一级分类id
     * @param longitude
     * @param latitude
     * @param fetch_type //配送方式  配送:0送货上门 自提:1上门自提
     * @param reOrder       //排序方式  0:默认销量  1:距离  2:推荐
     * @param search     //搜索框[反响解析产品名称、品牌名称、商家名称]
     * @param scope      // 范围 1-全国 2-区域 3-定位
     * @param page
     */

    public static void getOutshopGoods(BaseFragment baseFragment, String userid, String classifyId, double longitude, double latitude, int fetch_type, int reOrder, String search, int type_service, int scope, int page, JSONArray filter_service_array, JSONArray filter_market_array) {
        Param param = new Param(SECONDARY_OUTSHOP_DATA);
        param.add("userid", userid);
        // typeid and keyword are optional: each is added only when its string passes the non-blank
        // check, so a blank category or search means no filter on that field.
        if (!StringUtils.isNullWithTrim(classifyId)) {
            param.add("typeid", classifyId);
        }
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("type_fetch", fetch_type);
        param.add("ordertype", reOrder);
        // The type_service argument is sent under the recommend key, and reOrder under ordertype.
        param.add("recommend", type_service);
        if (!StringUtils.isNullWithTrim(search)) {
            param.add("keyword", search);
        }
        param.add("scope", scope);
        param.add("page", page);
        // The filter arrays are added as JSONArray objects and only when non-null, so a null array
        // omits that filter entirely.
        if (filter_service_array != null) {
            param.add("filter_service", filter_service_array);
        }
        if (filter_market_array != null) {
            param.add("filter_market", filter_market_array);
        }

        baseFragment.sendRemoteProto(610306, false, param.getParams(), TakeAwayMainBean.class, true);
    }

    /**
     * 收益
     *
     * @param userid
     * @param type
     * @param did
     * @param timed
     * @param page
     */

    public static void getIncomeRank(BaseActivity baseActivity, String userid, int type, String did, int timed, int page) {
        // timed travels under the time_section key, the same key used by getUserOrderDesc and
        // getMyOrmember.
        Param param = new Param(SECONDARY_INCOME_RANK);
        param.add("userid", userid);
        param.add("type", type);
        param.add("did", did);
        param.add("page", page);
        param.add("time_section", timed);

        baseActivity.sendRemoteProto(610307, false, param.getParams(), SecondaryIncomeBean.class, true);
    }

    /**
     * 收益详情
     *
     * @param type 2当月分润 3上月分润
     */

    public static void getUserOrderDesc(Context context, String userid, String did, int timed, int page, int type, Handler httpHandle) {
        // The user id is sent as order_userid here.
        Param param = new Param(SECONDARY_USER_ORDER_DESC);
        param.add("order_userid", userid);
        param.add("did", did);
        param.add("time_section", timed);
        param.add("page", page);
        param.add("type", type);

        // Sends directly through HttpHelper in SOAP mode instead of through a host. The parsed
        // SecondaryOrderDescBean arrives on httpHandle tagged 610308, so the Handler must be ready
        // before this call.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), SecondaryOrderDescBean.class, true, 610308, httpHandle);
    }

    /**
     * Pages through today's distribution orders for one did; the reply comes back as code 610310
     * in SecondaryTodayOrderBean.
     */
    public static void todayDistriButorder(BaseActivity baseActivity, String did, int page) {
        Param param = new Param(SECONDARY_TODAY_DISTRI_BUTORDER);
        param.add("did", did);
        param.add("page", page);
        baseActivity.sendRemoteProto(610310, false, param.getParams(), SecondaryTodayOrderBean.class, true);
    }

    /**
     * 收益排行详情
     *
     * @param did
     * @param type  年1月2月 99季度
     * @param dtype 0营业额  1盈利额
     */

    public static void distributRank(BaseFragment baseFragment, String did, int type, int dtype) {
        // Takes no page parameter, so one request returns the whole ranking for the given type and
        // dtype.
        Param param = new Param(SECONDARY_DISTRIBUT_RANK);
        param.add("did", did);
        param.add("type", type);
        param.add("dtype", dtype);
        baseFragment.sendRemoteProto(610311, false, param.getParams(), LeaderboardDetailsBean.class, true);
    }

    /**
     * 我的成员列表
     *
     * @param did
     * @param type  0代表直接  1代表间接
     * @param timed 0全部 1近30天内 2近7天内
     */

    public static void getMyOrmember(BaseActivity baseActivity, String did, int type, int timed, int page) {
        // Paged like the other list requests: the caller advances page for each further batch of
        // members.
        Param param = new Param(SECONDARY_MY_DISTRIBUT_ORMEMBER);
        param.add("did", did);
        param.add("page", page);
        param.add("type", type);
        param.add("time_section", timed);
        baseActivity.sendRemoteProto(610313, false, param.getParams(), SecondaryMyOrmemberBean.class, true);
    }

    /**
     * 调取第三方支付
     *
     * @param userid        用户ID（必填）
     * @param pay_way       支付方式：wxpay(微信)  alipay(支付宝)
     * @param money         充值额度
     */
    public static void getDistriPay(BaseFragment baseFragment, String userid, String pay_way, double money) {
        Param param = new Param(SECONDARY_DISTRI_BUTORDER_PAY);
        param.add("userid", userid);
        param.add("pay_way", pay_way);
        param.add("money", money);
        param.add("from_type", 0);  // 0-app支付    1-微信支付
        param.add("ypay_flag", 1);  // 是否是云客户端   是-1     否-0
        // Reads the app_name string resource through the fragment, so the fragment must be able to
        // resolve resources when this is called.
        param.add("appname", baseFragment.getString(R.string.app_name));

        baseFragment.sendRemoteProto(610320, false, param.getParams(), SecondaryPayBean.class, true);
    }

    /**
     * 二次调取第三方支付 返佣详情
     * @param oder_id
     */
    public static void getCallPay(BaseFragment baseFragment, String oder_id){
        Param param = new Param(SECONDARY_DISTRI_BACKCALL_PAY);
        param.add("orderid", oder_id);
        // Passes null as the result class and false as the last flag, so no bean is parsed for
        // this reply.
        baseFragment.sendRemoteProto(610309, false, param.getParams(), null, false);
    }

    /**
     * 分销收藏好友
     *
     * @param user_id
     */
    public static void getInviteDistribut(BaseActivity activity, String user_id) {
        // The user_id argument is sent under the did key.
        Param param = new Param(SECONDARY_INVITE_DISTRIBUT);
        param.add("did", user_id);
        // Unlike most requests here, this one passes false as the last flag to sendRemoteProto.
        activity.sendRemoteProto(610321, false, param.getParams(), SecondaryInviteBean.class, false);
    }
}
