/*
 * Builds requests for the red packet screens and sends them with fixed request codes from 5121 to
 * 5127. Six of the methods go through the calling BaseActivity's sendRemoteProto, each with its
 * own response bean class. The claim request instead goes through HttpHelper with a
 * caller-supplied Handler, so it can be made from a plain Context. No state is kept between calls.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.red.GetRedPacketPepoleBean;
import com.melritra.zailuliang.data.red.MyRedpacketListItem;
import com.melritra.zailuliang.data.red.RedPacketMainBean;
import com.melritra.zailuliang.data.red.RedPacketMyGetBean;
import com.melritra.zailuliang.data.red.RedReadEntity;
import com.melritra.zailuliang.data.red.RedpacketDetailBean;

public class RedPacketHelper {

    // soap接口接口定义
    private static final String APP_LUCKYMONEY_INDEX = "luckymoneyindex";  //企业玩法信息(头部)

    private static final String APP_LUCKYMONEY_LIST = "luckymoneylist";  //企业玩法信息列表
    private static final String APP_LUCKYMONEY_DETAIL = "luckymoneydetail";  //玩法详细
    private static final String APP_LUCKYMONEY_GETLIST = "luckymoneygetlist";  //红包被谁领了
    /**
     * APP_LUCKYMONEY_MYCOUNT serves the header of the user's own list through
     * getLuckyMoneyMyCount, and APP_LUCKYMONEY_MYLIST the rows through getLuckyMoneyMyList.
     */
    private static final String APP_LUCKYMONEY_MYCOUNT = "luckymoneymycount";  //我的红包领取总数

    private static final String APP_LUCKYMONEY_MYLIST = "luckymoneymylist";  //我的红包领取列表
    private static final String APP_LUCKYMONEY_GET = "luckymoneyget";  //红包领取



    /**
     * 红包首页
     *
     * @param activity
     * @param appid
     * @param companyid
     */
    public static void getLuckyMoneyIndex(BaseActivity activity, int appid, String userid,
                                          String companyid) {

        Param params = new Param(APP_LUCKYMONEY_INDEX);
        params.add("appid", appid);
        // userid is checked with TextUtils.isEmpty, so a whitespace-only id is still sent, while
        // company_id is checked with isNullWithTrim and is left out when blank.
        if (!TextUtils.isEmpty(userid))
            params.add("userid", userid);
        if (!StringUtils.isNullWithTrim(companyid))
            params.add("company_id", companyid);
        activity.sendRemoteProto(5121, false, params.getParams(), RedPacketMainBean.class, true);

    }

    /**
     * 红包列表项
     *
     * @param activity
     * @param appid
     * @param companyid
     */
    public static void getLuckyMoneyList(BaseActivity activity, int appid, int page, String userid,
                                         String companyid) {

        Param params = new Param(APP_LUCKYMONEY_LIST);
        params.add("appid", appid);
        // Unlike the rebate list requests, page is passed through unchanged, so the caller
        // supplies the exact number to send.
        params.add("page", page);
        if (!TextUtils.isEmpty(userid))
            params.add("userid", userid);
        if (!StringUtils.isNullWithTrim(companyid))
            params.add("company_id", companyid);

        activity.sendRemoteProto(5122, false, params.getParams(), RedReadEntity.class, true);
    }
    /**
     * 我的红包获取列表
     *
     * @param activity
     * @param userid
     * @param page
     */
    public static void getLuckyMoneyMyList(BaseActivity activity, String userid, int page) {

        Param params = new Param(APP_LUCKYMONEY_MYLIST);
        // userid is added without any null or blank check, so it is sent whatever its value.
        params.add("userid", userid);
        params.add("page", page);
        activity.sendRemoteProto(5126, false, params.getParams(), MyRedpacketListItem.class, true);
    }

    /**
     * 红包详细界面
     *
     * @param activity
     * @param id
     * @param userid
     */
    public static void getLuckyMomenyDetail(BaseActivity activity, String id, String userid) {

        Param params = new Param(APP_LUCKYMONEY_DETAIL);
        params.add("id", id);
        params.add("userid", userid);
        activity.sendRemoteProto(5123, false, params.getParams(), RedpacketDetailBean.class, true);

    }


    /**
     * 红包领取列表
     *
     * @param activity
     * @param id
     * @param page
     */
    public static void getLuckyMomenyDetailList(BaseActivity activity, String id, int page) {
        // Lists who claimed the packet with this id; page is sent as given, with request code
        // 5124.
        Param params = new Param(APP_LUCKYMONEY_GETLIST);
        params.add("id", id);
        params.add("page", page);
        activity.sendRemoteProto(5124, false, params.getParams(), GetRedPacketPepoleBean.class, true);
    }

    /**
     * 我的红包header
     *
     * @param activity
     * @param userid
     */
    public static void getLuckyMoneyMyCount(BaseActivity activity, String userid) {
        Param params = new Param(APP_LUCKYMONEY_MYCOUNT);
        params.add("userid", userid);
        activity.sendRemoteProto(5125, false, params.getParams(), RedPacketMyGetBean.class, true);

    }



    /**
     * 红包领取
     */
    public static void getLuckMoneyGet(Context context, String id, String userid, Handler handler) {
        // Both id and userid are sent unconditionally; no response bean class is given, and the
        // request goes to HttpHelper with code 5127 and the caller's Handler.
        Param params = new Param(APP_LUCKYMONEY_GET);
        params.add("id", id);
        params.add("userid", userid);
        NetUtil.checkNetWork(context);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, params.getParams(),
                null, false, 5127, handler);
    }


}
