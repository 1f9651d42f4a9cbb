/*
 * Builds the general requests: cart count, follow flag, device registration, the start-up system
 * info call and several product or shop lists. Most methods fill a Param with an operation name
 * and fields and send it through the calling BaseActivity's or BaseFragment's sendRemoteProto with
 * a fixed request code and response bean. The getSystemInfo overloads instead fill a HashMap
 * themselves, setting operate to appindex and attaching push registration ids from JPush,
 * MiPushClient and a stored token. Device registration alone goes through HttpHelper with a
 * caller-supplied Handler.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.FocusBean;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.PaincProductBean;
import com.melritra.zailuliang.data.ShopCartBean;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @class describe 远程接口帮助类，封装service通信数据格式
 */
public class RemoteRequestHelper {

    /**
     * Operation names for the Param-based requests; the list methods at the bottom pass their
     * names as string literals instead.
     */
    private static final String APP_MERCHANT_FOCUS_FLAG = "focusflag";//关注、收藏标志查询
    private static final String APP_CART_CNT = "cartcnt";  //购物车数量
    private static final String APP_DEVICE_REGISTER = "device_register";

    /**
     * 获取购物车数量
     *
     * @param activity
     * @param userId   用户编号
     */
    public static void getCartCnt(BaseActivity activity, String userId) {
        Param params = new Param(APP_CART_CNT);
        params.add("userid", userId);
        // Request code 16 with ShopCartBean as the response type; the fragment overload below
        // sends the same field and code.
        activity.sendRemoteProto(16, false, params.getParams(),
                ShopCartBean.class, true);

    }

    /**
     * 获取购物车数量
     *
     * @param fragment
     * @param userId   用户编号
     */
    public static void getCartCnt(BaseFragment fragment, String userId) {
        Param params = new Param(APP_CART_CNT);
        params.add("userid", userId);
        fragment.sendRemoteProto(16, false, params.getParams(),
                ShopCartBean.class, true);

    }


    /**
     * 顾客判断当前用户对本店的关注收藏标志
     *
     * @param activity
     * @param userId     用户编号
     * @param followid
     * @param followtype 关注对象类型
     */
    public static void getFocusFlag(BaseActivity activity, String userId, String followid,
                                    int followtype) {

        // followid is sent under the key id and followtype under type, with request code 17.
        Param params = new Param(APP_MERCHANT_FOCUS_FLAG);
        params.add("userid", userId);
        params.add("id", followid);
        params.add("type", followtype);
        activity.sendRemoteProto(17, false, params.getParams(),
                FocusBean.class, true);
    }

    /**
     * 顾客判断当前用户对本店的关注收藏标志
     *
     * @param fragment
     * @param userId     用户编号
     * @param followid
     * @param followtype 关注对象类型
     */
    public static void getFocusFlag(BaseFragment fragment, String userId, String followid, int followtype) {
        Param params = new Param(APP_MERCHANT_FOCUS_FLAG);
        params.add("userid", userId);
        params.add("id", followid);
        params.add("type", followtype);
        fragment.sendRemoteProto(17, false, params.getParams(),
                FocusBean.class, true);
    }


    /**
     * 设备注册消息
     *
     * @param context 上下文信息
     */
    public static void uploadDevicePushSystemInfo(Context context, Handler handler) {

        // Only the operation name is sent, with request code 4 and the caller's Handler; no device
        // ids are added here.
        Param params = new Param(APP_DEVICE_REGISTER);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, params.getParams(),
                null, false, 4, handler);
    }


    /**
     * 获取首屏系统信息
     */
    public static void getSystemInfo(BaseFragment fragment, String adid) {
        // Resets Constant.sdataTime to zero before building the request; only this fragment
        // overload does so.
        Constant.sdataTime = 0L;
        Map<String, Object> params = new HashMap<>();
        params.put("operate", "appindex");
        params.put("phonebrand", android.os.Build.BRAND);
        // The adid argument is sent under the appstore key here, whereas the activity overloads
        // send adid and appstore as separate keys.
        params.put("appstore", adid);
        String jp_device_id = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        // A null JPush registration id becomes an empty string, but the getHWToken value and the
        // MiPushClient id below are put as returned, possibly null, which HashMap accepts.
        params.put("jp_device_id", jp_device_id == null ? "" : jp_device_id);
        PreferenceUtils preferences = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
        String hwDeviceId = preferences.getHWToken();
        params.put("hw_device_id", hwDeviceId);
        String xmDeviceId = MiPushClient.getRegId(BaseApplication.getInstance());
        params.put("xm_device_id", xmDeviceId);
        fragment.sendRemoteProto(3, false, params,
                HomeResultBean.class, true);
    }


    /**
     * Activity overload for start-up: unlike the fragment version it does not reset
     * Constant.sdataTime, and it can add userid, password and screen size.
     */
    public static void getSystemInfo(BaseActivity activity, String adid, String userid, String
            password, int swidth, int sheight, String appstore) {
        Map<String, Object> params = new HashMap<>();
        params.put("operate", "appindex");
        params.put("adid", adid);
        params.put("appstore", appstore);
        params.put("phonebrand", Build.BRAND);
        // userid is optional and left out when blank, but password is always put, even when null.
        if (!StringUtils.isNullWithTrim(userid)) {
            params.put("userid", userid);
        }
        params.put("password", password);
        // Screen size is sent only when both sides are positive: 1080 by 1920 sends both, while
        // 1080 by 0 sends neither.
        if (swidth > 0 && sheight > 0) {
            params.put("swidth", swidth);
            params.put("sheight", sheight);
        }
        String jp_device_id = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        params.put("jp_device_id", jp_device_id == null ? "" : jp_device_id);
        PreferenceUtils preferences = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
        String hwDeviceId = preferences.getHWToken();
        params.put("hw_device_id", hwDeviceId);
        String xmDeviceId = MiPushClient.getRegId(BaseApplication.getInstance());
        params.put("xm_device_id", xmDeviceId);

        // Same request code 3 and HomeResultBean response as the fragment overload.
        activity.sendRemoteProto(3, false, params,
                HomeResultBean.class, true);
    }


    public static void getSystemInfo(BaseActivity activity, String adid, String userid, String
            password, int swidth, int sheight, String appstore, String lastAppid, String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put("operate", "appindex");
        params.put("adid", adid);
        params.put("appstore", appstore);
        params.put("phonebrand", Build.BRAND);
        if (!StringUtils.isNullWithTrim(userid)) {
            params.put("userid", userid);
        }
        params.put("password", password);
        if (swidth > 0 && sheight > 0) {
            params.put("swidth", swidth);
            params.put("sheight", sheight);
        }
        // Extends the previous overload with last_appid and appid, each added only when not blank;
        // every other field is built the same way.
        if (!StringUtils.isNullWithTrim(lastAppid)) {
            params.put("last_appid", lastAppid);
        }
        if (!StringUtils.isNullWithTrim(appId)) {
            params.put("appid", appId);
        }
        String jp_device_id = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        params.put("jp_device_id", jp_device_id == null ? "" : jp_device_id);
        PreferenceUtils preferences = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
        String hwDeviceId = preferences.getHWToken();
        params.put("hw_device_id", hwDeviceId);
        String xmDeviceId = MiPushClient.getRegId(BaseApplication.getInstance());
        params.put("xm_device_id", xmDeviceId);

        activity.sendRemoteProto(3, false, params,
                HomeResultBean.class, true);
    }

    /**
     * 恐慌购列表
     *
     * @param activity
     * @param page
     * @param showProgress
     */
    public static void getPanicProList(BaseActivity activity, int page, String time,
                                       boolean showProgress) {

        // The progress dialog is shown before the request when asked; it is not dismissed here.
        if (showProgress)
            activity.showProgressDialog();
        Param pparmas = new Param("paniclist");
        // page is converted to a string and sent as given, with no shift.
        pparmas.add("page", "" + page);
        pparmas.add("time", time);
        activity.sendRemoteProto(4128, false, pparmas.getParams(),
                PaincProductBean.class, true);

    }

    /**
     * 推荐配送店列表
     *
     * @param activity
     * @param page
     * @param showProgress
     * @param longitude
     * @param latitude
     */
    public static void getRCShopList(BaseActivity activity, int order_type,
                                     int page, boolean showProgress, double longitude, double latitude) {

        if (showProgress)
            activity.showProgressDialog();
        // Sorted by order_type and positioned by the longitude and latitude doubles, sent with
        // request code 4117.
        Param pparmas = new Param("topshoplist");
        pparmas.add("order_type", order_type);
        pparmas.add("page", "" + page);
        pparmas.add("longitude", longitude);
        pparmas.add("latitude", latitude);
        activity.sendRemoteProto(4117, false, pparmas.getParams(),
                AppRecommendedShopEntity.class, true);

    }

    /**
     * 获取推荐商品列表
     *
     * @param fragment
     * @param recommend
     * @param page
     * @param showProgress
     */
    public static void getRecommendList(BaseFragment fragment, int recommend,
                                        int page, boolean showProgress) {

        if (showProgress)
            fragment.showProgressDialog();
        Param pparmas = new Param("prodlist");
        pparmas.add("recommend", recommend);
        pparmas.add("page", page);
        // Uses request code 4128, the same as getPanicProList, but with AppRecommendProductEntity
        // as the response type and page sent as an int.
        fragment.sendRemoteProto(4128, false, pparmas.getParams(),
                AppRecommendProductEntity.class, true);
    }

}
