/*
 * Builds Param maps for generic order calls: listing, receipt confirmation, payment recheck,
 * detail, delete and cancel. Each map is sent through the calling BaseActivity or BaseFragment
 * with a fixed code. confirmOrder chooses its operate name from the order type and two flags, and
 * for type 3 it reuses the public status names from OptimizationRequestHelper. orderPayReset and
 * getOrderDetail also add ypay_flag 1 and the app_name string resource read through the fragment.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.order.OrderAllListBean;
import com.melritra.zailuliang.data.order.OrderPayResetBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;

import org.json.JSONArray;

public class OrderRequestHelper {

    /**
     * 获取所有订单列表
     * @param activity
     * @param userId
     * @param ordertype     订单类型
     * @param orderstatus   订单状态
     * @param page
     */
    public static void getAllOrdersMethod(BaseActivity activity, String userId, String ordertype, int orderstatus, int page) {
        Param param = new Param("orderlist");
        param.add("userid", userId);
        param.add("ordertype", ordertype);
        param.add("orderstatus", orderstatus);
        param.add("page", page);
        activity.sendRemoteProto(4873, false, param.getParams(),
                OrderAllListBean.class, true);
    }

    /**
     * 确认收货
     *
     * @param baseActivity
     * @param orderId
     * @param userId
     * @param orderStatus
     * @param s_token
     * @param keycode
     * @param type         订单类型
     * @param ef
     * @param integrateFlag  为1时使用ladderorderstatus
     * @param type_fetch
     */
    public static void confirmOrder(BaseActivity baseActivity, String orderId, String userId,
                                    int orderStatus, String s_token, String keycode, int type, int ef,
                                    int integrateFlag,int type_fetch) {
        // param starts as null and is set only by the cases for types 0 to 3; the adds below rely
        // on one of these cases having matched.
        Param param = null;
        switch (type) {
            case 0:
                // For type 0, integrateFlag 1 picks ladderorderstatus and any other value picks
                // Upgradeorders; for example, type 0 with integrateFlag 2 sends Upgradeorders.
                if (integrateFlag == 1) {
                    param = new Param("ladderorderstatus");
                }else {
                    param = new Param("Upgradeorders");
                }
                break;
            case 1:
                param = new Param("outorderstatus");
                break;
            case 2:
                param = new Param("runorderstatus");
                break;
            case 3:
                // For type 3, ef 1 picks the group-buy status name and any other value picks the
                // plain global one.
                if (ef == 1) {
                    param = new Param(OptimizationRequestHelper.GLOBAL_GPIN_ORDER_STATUS);
                } else {
                    param = new Param(OptimizationRequestHelper.GLOBAL_ORDER_STATUS);
                }
                break;
        }

        param.add("orderid", orderId);
        param.add("userid", userId);
        param.add("orderstatus", orderStatus);
        // stoken is added only when non-blank, so a null or whitespace-only token leaves the key
        // out; keycode follows the same rule below.
        if (!StringUtils.isNullWithTrim(s_token)) {
            param.add("stoken", s_token);
        }
        if (!StringUtils.isNullWithTrim(keycode)) {
            param.add("keycode ", keycode);
        }
        // Every type goes out with the same code 4611 and TakeOrderStatusBean; only the operate
        // name differs.
        baseActivity.sendRemoteProto(4611, false, param.getParams(),
                TakeOrderStatusBean.class, true);
    }

    /**
     * 订单支付状态重新确认
     * @param fragment
     * @param userId
     * @param orderId
     * @param payWay
     */
    public static void orderPayReset(BaseFragment fragment, String userId, String orderId, String payWay) {
        Param param = new Param("orderpayreset");
        param.add("userid", userId);
        param.add("orderid", orderId);
        param.add("pay_way", payWay);
        param.add("ypay_flag", 1);
        // getString reads the resource through the fragment, so the fragment must be attached when
        // this runs.
        param.add("appname", fragment.getString(R.string.app_name));
        fragment.sendRemoteProto(4145, false, param.getParams(),
                OrderPayResetBean.class, true);
    }

    /**
     * 订单详情
     *
     * @param fragment
     * @param userId
     * @param orderId
     * @param fetch_all
     * @param pay_flag
     */
    public static void getOrderDetail(BaseFragment fragment, String userId, String orderId,
                                      int fetch_all, int pay_flag) {
        Param param = new Param("cmorderdetail");
        param.add("userid", userId);
        param.add("orderid", orderId);
        param.add("fetch_all", fetch_all);
        param.add("payflag", pay_flag);
        param.add("ypay_flag",1);
        param.add("appname", fragment.getString(R.string.app_name));
        fragment.sendRemoteProto(4614, false, param.getParams(),
                OrderBean.class, true);
    }


    /**
     * 删除订单
     *
     * @param baseActivity
     * @param userId
     * @param orderId
     */
    public static void delOrder(BaseActivity baseActivity, String userId, String... orderId) {
        // The varargs parameter lets one call pass one or several order ids.
        Param param = new Param("orderdelete");
        param.add("userid", userId);
        JSONArray jsonArray = new JSONArray();
        for (String id : orderId) {
            jsonArray.put(id);
        }
        param.add("orderid", orderId);
        baseActivity.sendRemoteProto(4610, param.getParams());
    }




    /**
     * 取消订单
     */
    public static void cancelOrder(BaseFragment fragment, String mUserId, String orderId, int ordertype) {
        Param param = new Param("cancelorder");
        param.add("userid", mUserId);
        param.add("orderid", orderId);
        param.add("ordertype", ordertype);
        // This fragment overload uses the no-cache path, while both activity overloads call
        // sendRemoteProto with false.
        fragment.sendRemoteProtoByNoCache(4613, param.getParams());
    }

    /**
     * 取消订单
     */
    public static void cancelOrder(BaseActivity activity, String mUserId, String orderId, int ordertype) {
        Param param = new Param("cancelorder");
        param.add("userid", mUserId);
        param.add("orderid", orderId);
        param.add("ordertype", ordertype);
        activity.sendRemoteProto(4613, false, param.getParams());
    }

    /**
     * 取消订单（带取消原因）
     */
    public static void cancelOrder(BaseActivity activity, String mUserId, String orderId, String reason, int ordertype) {
        Param param = new Param("cancelorder");
        param.add("userid", mUserId);
        param.add("orderid", orderId);
        // reason is added as given, with no encoding or blank check.
        param.add("reason", reason);
        param.add("ordertype", ordertype);
        activity.sendRemoteProto(4613, false, param.getParams());
    }
}
