/*
 * Sends requests that several modules share: favourites, chat-group join, video play counts,
 * privacy calls, share rewards and scanned-link mapping. Each method creates a Param from a
 * method-name constant, adds its fields, and dispatches along one of three paths. The first is
 * sendRemoteProto on an activity or fragment with a class to parse the reply into. The second is
 * sendRemoteProtoByNoCache with only a numeric code. The third is HttpHelper.send with a
 * caller-supplied Handler, used when only a Context is at hand. Overloads of the same operation
 * add the same fields and use the same code, so they differ only in which object sends the
 * request.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.PublicMappingEntity;

/**
 * 各模块共用的接口:收藏、分享、隐私通话、视频播放统计、聊天群、扫码链接转换
 */
public class CommonRequestHelper {

    /**
     * Each constant becomes the Param method name, so editing one retargets every overload that
     * uses it.
     */
    private static final String METHOD_URL_MAPPING = "urlmapping";  // 扫码链接转换为页面映射
    private static final String METHOD_HXJOIN = "hxjoin";           // 加聊天群
    private static final String METHOD_COLLECT_ADD = "collection";  // 收藏
    private static final String METHOD_VIDEO_CNT = "videocnt";      // 视频播放统计
    private static final String METHOD_PRIVACY_CALL = "pricall";    // 隐私号码通话
    private static final String METHOD_SHARE = "share";             // 分享成功送积分

    /**
     * 扫描二维码后url转换
     *
     * @param activity
     * @param url 扫描结果
     */
    public static void getUrl2Mapping(BaseActivity activity, String url) {
        // The scanned text is sent unmodified, and the reply is parsed into PublicMappingEntity
        // under code 18.
        Param param = new Param(METHOD_URL_MAPPING);
        param.add("url", url);
        activity.sendRemoteProto(18, false, param.getParams(), PublicMappingEntity.class, true);
    }

    /**
     * 加入聊天群,取离线消息
     *
     * @param activity
     * @param userid
     * @param hxuname 聊天账号
     */
    public static void hxJoin(BaseActivity activity, String userid, String hxuname) {
        Param param = new Param(METHOD_HXJOIN);
        param.add("userid", userid);
        param.add("hxuname", hxuname);
        activity.sendRemoteProtoByNoCache(5381, param.getParams());
    }

    public static void hxJoin(BaseFragment fragment, String userid, String hxuname) {
        Param param = new Param(METHOD_HXJOIN);
        param.add("userid", userid);
        param.add("hxuname", hxuname);
        fragment.sendRemoteProtoByNoCache(5381, param.getParams());
    }

    /**
     * Context-only variant for callers without a BaseActivity or BaseFragment. It hands the
     * caller's handler to HttpHelper.send with code 5381 and fixed arguments: SOAP mode, an empty
     * string, and null or false elsewhere.
     */
    public static void hxJoin(Context context, String userid, String hxuname, Handler handler) {
        Param param = new Param(METHOD_HXJOIN);
        param.add("userid", userid);
        param.add("hxuname", hxuname);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 5381, handler);
    }

    /**
     * 收藏
     *
     * @param activity
     * @param subjectid 收藏对象id
     * @param type      收藏类型(与删除收藏deletecollection的type一致)
     * @param userid
     */
    public static void collection(BaseActivity activity, String subjectid, int type, String userid) {
        Param param = new Param(METHOD_COLLECT_ADD);
        param.add("type", type);
        param.add("subjectid", subjectid);
        // The key is spelled userId here, while the other requests in this class use userid; keep
        // each spelling exactly as it is.
        param.add("userId", userid);
        activity.sendRemoteProtoByNoCache(1795, param.getParams());
    }

    /**
     * Converts the numeric id with String.valueOf, so 42 is sent as "42" through the String
     * overload. Both paths therefore produce the same request.
     */
    public static void collection(BaseActivity activity, int subjectid, int type, String userid) {
        collection(activity, String.valueOf(subjectid), type, userid);
    }

    public static void collection(BaseFragment fragment, String subjectid, int type, String userid) {
        Param param = new Param(METHOD_COLLECT_ADD);
        param.add("type", type);
        param.add("subjectid", subjectid);
        param.add("userId", userid);
        fragment.sendRemoteProtoByNoCache(1795, param.getParams());
    }

    /**
     * Same conversion as the activity variant, delegating to the fragment's String overload.
     */
    public static void collection(BaseFragment fragment, int subjectid, int type, String userid) {
        collection(fragment, String.valueOf(subjectid), type, userid);
    }

    /**
     * 视频播放统计,回复info 502表示流量提醒
     *
     * @param context
     * @param type  视频来源模块
     * @param id    来源内容id
     * @param video 视频地址
     * @param handler
     */
    public static void commonVideoCnt(Context context, int type, String id, String video, Handler handler) {
        Param param = new Param(METHOD_VIDEO_CNT);
        param.add("type", type);
        param.add("id", id);
        param.add("video", video);
        // The video address is sent as given. Code 4153 and the handler go to HttpHelper.send, so
        // the handler must recognise the 502 reply described above.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 4153, handler);
    }

    /**
     * 隐私号码通话
     *
     * @param activity
     * @param userid
     * @param sid 配送员id
     */
    public static void privacyCall(BaseActivity activity, String userid, String sid) {
        Param param = new Param(METHOD_PRIVACY_CALL);
        param.add("userid", userid);
        param.add("sid", sid);
        // The activity and fragment variants both use code 17 and parse the reply into
        // PrivacyCallBean.
        activity.sendRemoteProto(17, false, param.getParams(), PrivacyCallBean.class, true);
    }

    public static void privacyCall(BaseFragment fragment, String userid, String sid) {
        Param param = new Param(METHOD_PRIVACY_CALL);
        param.add("userid", userid);
        param.add("sid", sid);
        fragment.sendRemoteProto(17, false, param.getParams(), PrivacyCallBean.class, true);
    }

    /**
     * 分享成功后上报,返回所得积分、经验与优惠券
     *
     * @param context
     * @param userid
     * @param type    分享类型
     * @param shareid 分享内容id
     * @param handler
     */
    public static void share(Context context, String userid, int type, String shareid, Handler handler) {
        Param param = new Param(METHOD_SHARE);
        param.add("userid", userid);
        param.add("type", type);
        param.add("shareid", shareid);
        // Code 32769 identifies this report to HttpHelper.send. The reply with points and coupons
        // reaches the caller only through the supplied handler.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 32769, handler);
    }
}
