/*
 * Sends the farm requests: the market entry call, a seed order and an exchange order, each in a
 * BaseActivity and a BaseFragment version that build the same parameters. Each method first reads
 * the LoginBean stored in mUserPreference under "APP_USER_KEY" and returns without sending when
 * none is stored. Otherwise its id goes out as userid with the caller's fields, under codes 77826
 * to 77828.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.fruit.FarmMarketBean;

/**
 * Intro: WebView相关的接口
 */

public class WebViewHelper {

    private static final String FARMMARKET = "farmmarket";
    private static final String FARMACCEDING = "farmacceding";
    private static final String FARMEXCHANGEORDER = "farmexchangeorder";

    /**
     * 趣农场入口
     *
     * @param context
     */
    public static void getFarmMarket(BaseActivity context) {
        // The stored object is cast to LoginBean; a null result means no request is made at all.
        LoginBean loginBean = (LoginBean) context.mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        Param params = new Param(FARMMARKET);
        params.add("userid", loginBean.id);
        // Only the entry call passes a response class, FarmMarketBean.class; the order calls pass
        // null.
        context.sendRemoteProto(77826, false, params.getParams(), FarmMarketBean.class, true);
    }

    /**
     * Fragment copy of the method above; a change to its fields or code must be made in both.
     */
    public static void getFarmMarket(BaseFragment context) {
        LoginBean loginBean = (LoginBean) context.mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        Param params = new Param(FARMMARKET);
        params.add("userid", loginBean.id);
        context.sendRemoteProto(77826, false, params.getParams(), FarmMarketBean.class, true);
    }

    /**
     * 农场种子生成订单接口
     *
     * @param context
     * @param mid
     * @param id
     * @param type
     */
    public static void getFarmAcceding(BaseActivity context, String mid, String id, String type) {
        LoginBean loginBean = (LoginBean) context.mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        Param params = new Param(FARMACCEDING);
        params.add("userid", loginBean.id);
        params.add("mid", mid);
        params.add("id", id);
        params.add("type", type);
        // No response class is passed for the seed order.
        context.sendRemoteProto(77827, false, params.getParams(), null, true);
    }

    public static void getFarmAcceding(BaseFragment context, String mid, String id, String type) {
        LoginBean loginBean = (LoginBean) context.mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        Param params = new Param(FARMACCEDING);
        params.add("userid", loginBean.id);
        params.add("mid", mid);
        params.add("id", id);
        params.add("type", type);
        context.sendRemoteProto(77827, false, params.getParams(), null, true);
    }

    /**
     * 农场兑换生成订单接口
     *
     * @param context
     * @param mid
     * @param id
     * @param pid
     * @param mobile 手机号
     */
    public static void getFarmExchangeOrder(BaseActivity context, String mid, String id, String pid, String consignee, String mobile) {
        LoginBean loginBean = (LoginBean) context.mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        Param params = new Param(FARMEXCHANGEORDER);
        params.add("userid", loginBean.id);
        params.add("mid", mid);
        params.add("id", id);
        params.add("pid", pid);
        // consignee and mobile are added only in the exchange order, after the item identifiers.
        params.add("consignee", consignee);
        params.add("mobile", mobile);
        context.sendRemoteProto(77828, false, params.getParams(), null, true);
    }

    /**
     * Must stay in step with the activity version above, field for field.
     */
    public static void getFarmExchangeOrder(BaseFragment context, String mid, String id, String pid,String consignee, String mobile) {
        LoginBean loginBean = (LoginBean) context.mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        Param params = new Param(FARMEXCHANGEORDER);
        params.add("userid", loginBean.id);
        params.add("mid", mid);
        params.add("id", id);
        params.add("pid", pid);
        params.add("consignee", consignee);
        params.add("mobile", mobile);
        context.sendRemoteProto(77828, false, params.getParams(), null, true);
    }
}
