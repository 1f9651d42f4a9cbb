/*
 * Wraps ShareSDK for third-party login, clearing stored authorizations, and one-key sharing, and
 * registers QQ and WeChat credentials taken from the app's home result. Every public entry point
 * calls MobSDK.init and then setShareUtils before touching a platform, so platform dev info is in
 * place before getPlatform or OnekeyShare runs. A successful share can report to the server
 * through CommonRequestHelper.share, whose reply goes to mHandler, which toasts the earned points
 * and experience and stores any returned coupons. mContext is shared state: showImgShare sets it,
 * and both the share callbacks and mHandler toast through it.
 */
package com.melritra.zailuliang.utils;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ThridLoginData;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.home.AppAboutEntity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：分享类
 * 详细：
 */
public class ShareUtils {

    /**
     * Activity passed to the most recent showImgShare; a later call replaces it for share
     * callbacks and server replies that are still pending.
     */
    private BaseActivity mContext;

    private ShareUtils() {
    }

    private static ShareUtils shareUtils;

    /**
     * Lazily created singleton, synchronized so concurrent first calls create one instance.
     * mHandler is built with the no-argument Handler constructor at that moment, so the first call
     * must come from a thread with a Looper, and server replies are handled on that thread.
     */
    public static synchronized ShareUtils getInstance() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }

    private PlatformActionListener listener;

    public boolean removeThrid(String thridID) {
        // Initializes the SDK and registers credentials, then clears the stored authorization for
        // the given platform name only if it is still valid. The result is true in every case,
        // whatever the platform state.
        MobSDK.init(BaseApplication.getInstance().getApplicationContext());
        setShareUtils();

        Platform weixin = ShareSDK.getPlatform(thridID);
        if (weixin.isAuthValid()) {
            weixin.removeAccount(true);
        }

        return true;
    }

    /**
     * 第三方用户登录
     * 返回昵称，图像，openid, unionid
     *
     * @param platname 平台,例如，QQ.NAME
     * @param callback 第三方登陆回调
     */
    public void thridLogin(final String platname, final ThridLoginCallBack callback) {
        // Initialization must come first: MobSDK.init before any ShareSDK call, then setShareUtils
        // so the QQ and WeChat dev info exists before getPlatform looks the platform up.
        MobSDK.init(BaseApplication.getInstance().getApplicationContext());
        setShareUtils();

        Platform weixin = ShareSDK.getPlatform(platname);
        OLog.e("===========thridLogin===============1====");
        // With a still-valid cached authorization, user data is read from the platform's local DB
        // and the callback fires synchronously on the calling thread, with no authorize step.
        if (weixin.isAuthValid()) {
            OLog.e("===========thridLogin===============2====");
            if (callback != null) {
                OLog.e("===========thridLogin==============3=====");
                // The type is "weixin" for Wechat.NAME and "qq" for QQ.NAME; any other platform
                // name leaves it null.
                String thirdType = null;
                if (Wechat.NAME.equals(platname)) {
                    thirdType = "weixin";
                } else if (QQ.NAME.equals(platname)) {
                    thirdType = "qq";
                }

                PlatformDb platDB = weixin.getDb();//获取平台数据DB
                ThridLoginData thridLoginData = new ThridLoginData();
                thridLoginData.setOheadimg(platDB.getUserIcon());//用户头像
                thridLoginData.setOnickname(platDB.getUserName());//用户昵称
                // Maps the platform's gender text to a code: "男" gives 0, "女" gives 1, and
                // anything else, including null or an empty string, gives 2.
                thridLoginData.setOsex("男".equals(platDB.getUserGender()) ? 0 : ("女".equals(platDB.getUserGender()) ? 1 : 2));
                thridLoginData.setOuid(platDB.getUserId());//用户ID
                thridLoginData.setOunionid(platDB.get("unionid"));//用户unionid
                thridLoginData.setOutype(thirdType);//用户类型
                OLog.e("===========thridLogin============4=======");
                callback.onsuccess(thridLoginData);
            }
        } else {
            OLog.e("===========thridLogin============5=======");
            // Without a valid authorization, the listener set below receives the result
            // asynchronously after showUser starts the authorize flow.
            weixin.SSOSetting(false);

            weixin.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform weixin, int arg1, Throwable arg2) {
                    OLog.e("===========onError===================");
                    // Clears any stored authorization, so the next thridLogin goes through the
                    // authorize flow again instead of taking the cached branch. The error detail
                    // is not passed on; the callback always receives null.
                    weixin.removeAccount(true);

                    if (callback != null) {
                        callback.onerror(null);
                    }
                }

                @Override
                public void onComplete(Platform weixin, int arg1, HashMap<String, Object> arg2) {
                    OLog.e("===========onComplete==============1=====");
                    if (callback != null) {
                        OLog.e("===========onComplete===========2========");
                        String thirdType = null;
                        if (Wechat.NAME.equals(platname)) {
                            OLog.e("===========onComplete==========3=========");
                            thirdType = "weixin";
                        } else if (QQ.NAME.equals(platname)) {
                            OLog.e("===========onComplete===========4========");
                            thirdType = "qq";
                        }

                        // Builds the same fields, with the same mapping, as the cached branch
                        // above; a field added to one branch must also be added to the other.
                        PlatformDb platDB = weixin.getDb();//获取平台数据DB
                        ThridLoginData thridLoginData = new ThridLoginData();
                        thridLoginData.setOheadimg(platDB.getUserIcon());//用户头像
                        thridLoginData.setOnickname(platDB.getUserName());//用户昵称
                        thridLoginData.setOsex("男".equals(platDB.getUserGender()) ? 0 : ("女".equals(platDB.getUserGender()) ? 1 : 2));
                        thridLoginData.setOuid(platDB.getUserId());//用户ID
                        thridLoginData.setOunionid(platDB.get("unionid"));//用户unionid
                        thridLoginData.setOutype(thirdType);//用户类型
                        OLog.e("===========onComplete============5=======");
                        callback.onsuccess(thridLoginData);
                    }
                }

                @Override
                public void onCancel(Platform weixin, int arg1) {
                    OLog.e("===========onCancel===================");
                    if (callback != null) {
                        // Cancellation is reported through the same onerror(null) as a failure, so
                        // a caller cannot tell the two apart.
                        callback.onerror(null);
                    }
                }
            });
            // Starts authorization followed by a user-info request; exactly one of the listener
            // methods above then reports the outcome.
            weixin.showUser(null);
        }

    }

    public void showImgShare(final BaseActivity context, ShareObj obj) {
        // Shares with no completion callback and with the server report enabled.
        showImgShare(context, obj, null, true);
    }

    public void showImgShare(final BaseActivity context, ShareObj obj, boolean isShare) {
        // Shares with no completion callback; isShare decides whether a completed share is
        // reported to the server.
        showImgShare(context, obj, null, isShare);
    }

    /**
     * isShare 特殊分享是否需要自动上传返积分
     */
    public void showImgShare(final BaseActivity context, final ShareObj obj, final ShareCallBack callback, final boolean isShare) {
        // Builds and shows a one-key share from obj. A callback, when given, runs only on
        // successful completion, and isShare gates the server report. The SDK is initialized and
        // credentials are registered first, as in the login path.
        MobSDK.init(BaseApplication.getInstance().getApplicationContext());
        setShareUtils();
        // Fills a blank user id from the application, so the server report made after a successful
        // share carries an id.
        if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(obj.getUserId())) {
            obj.setUserId(BaseApplication.getInstance().getUserId_2());
        }
        mContext = context;
        final OnekeyShare oks = new OnekeyShare(); // 分享

        oks.disableSSOWhenAuthorize(); // 关闭sso授权

        // Content type 1 is an image-only share whose source is chosen in order: raw image data,
        // then a non-blank local path, then a non-blank URL. If none is present, no image is set.
        // Every other type is a link share with title, URL, text and comment.
        if (obj.getShareContentType() == 1) {//分享图片
            if (obj.getImageData() != null) {
                oks.setImageData(obj.getImageData());
            } else if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(obj.getImagePath())) {
                oks.setImagePath(obj.getImagePath());
            } else if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(obj.getImgUrl())) {
                oks.setImageUrl(obj.getImgUrl());
            }
        } else {
            oks.setTitle(obj.getTitle());
            oks.setTitleUrl(obj.getShareUrl());
            oks.setText(obj.getContent());
            oks.setUrl(obj.getShareUrl());
            // 内容为空时用应用名作为评论
            if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(obj.getContent())) {
                oks.setComment(context.getResources().getString(R.string.app_name));
            } else {
                oks.setComment(obj.getContent());
            }

            // A non-empty image URL is used as given. Otherwise the app logo URL from the home
            // result is used, and if the home result or its about entity is missing, the image URL
            // is set to null.
            if (obj.getImgUrl() != null && obj.getImgUrl().length() > 0) {
                OLog.e("=====showImgShare=========1==" + "obj.getImgUrl()=" + obj.getImgUrl());
                oks.setImageUrl(obj.getImgUrl());
            } else {
                // 没有图片时使用应用logo
                String defaultImgUrl = null;
                if (BaseApplication.getInstance().getHomeResult() != null
                        && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    defaultImgUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
                }
                oks.setImageUrl(defaultImgUrl);
                OLog.e("=====showImgShare=======2====" + "defaultImgUrl=" + defaultImgUrl);
            }
        }
        // Toasts for error, completion and cancel all use mContext, meaning the activity of the
        // latest showImgShare call.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {// 失败的时候调用
                ToastUtils.showShortToast(mContext, mContext.getString(R.string.ssdk_oks_share_failed));
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {// 成功的时候调用
                ToastUtils.showShortToast(mContext, mContext.getString(R.string.ssdk_oks_share_completed));
                // The caller's callback runs before the server report is sent.
                if (callback != null) {
                    callback.onsuccess();
                }
                //微信收藏不上传返积分
                if (!arg0.getName().equals(WechatFavorite.NAME) && isShare) {
                    CommonRequestHelper.share(mContext, obj.getUserId(), obj.getShareType(), obj.getShareId(), mHandler);
                }

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {// 取消的时候调用
                ToastUtils.showShortToast(mContext, mContext.getString(R.string.ssdk_oks_share_canceled));
            }
        });

        // Sends the share straight to the single platform named by obj, and setSilent(true) skips
        // the edit page.
        oks.setPlatform(obj.getPlatform());

        oks.setSilent(true);

        // 微信分享小程序
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (platform.getName().equals(Wechat.NAME)) {
                    if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(obj.getWxPath()) && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(obj.getWxUserName())) {
                        paramsToShare.setShareType(11);
                        paramsToShare.setWxUserName(obj.getWxUserName());//小程序的ID
                        paramsToShare.setWxPath(obj.getWxPath());//小程序页面的路径
                    }

                }

            }
        });


        oks.show(context);
    }


    public static void setShareUtils() {
        getWxappId();
        // Registers dev info only from the home result's about entity; when the home result or
        // about is null, nothing is registered here.
        HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();

        if (resultBean != null && resultBean.getAbout() != null) {
            AppAboutEntity about = resultBean.getAbout();
            // QQ and QZone are registered together and only when both the QQ app id and the QQ
            // secret are non-blank; both entries use the same id and key.
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(about.getQqappId()) && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(about.getQqsecret())) {
                HashMap<String, Object> qzone = new HashMap<String, Object>();
                // Id and SortId run from 1 to 5 across the five platforms in the order they are
                // registered here.
                qzone.put("Id", "1");
                qzone.put("SortId", "1");
                qzone.put("AppId", about.getQqappId());
                qzone.put("AppKey", about.getQqsecret());
                qzone.put("Enable", "true");
                ShareSDK.setPlatformDevInfo(QZone.NAME, qzone);

                HashMap<String, Object> qq = new HashMap<String, Object>();

                qq.put("Id", "2");
                qq.put("SortId", "2");
                qq.put("AppId", about.getQqappId());
                qq.put("AppKey", about.getQqsecret());
                // Sets ShareByAppClient to "true" on the QQ entry only.
                qq.put("ShareByAppClient", "true");
                qq.put("Enable", "true");
                ShareSDK.setPlatformDevInfo(QQ.NAME, qq);
            }
            // All three WeChat platforms (chat, Moments, favorites) share one app id and secret
            // and are registered only when both are non-blank. The favorites entry is the one
            // without a BypassApproval key.
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(about.getWxappId()) && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(about.getWxsecret())) {
                HashMap<String, Object> wechat = new HashMap<String, Object>();
                wechat.put("Id", "3");
                wechat.put("SortId", "3");
                wechat.put("AppId", about.getWxappId());
                wechat.put("AppSecret", about.getWxsecret());
                wechat.put("BypassApproval", "false");
                wechat.put("Enable", "true");
                ShareSDK.setPlatformDevInfo(Wechat.NAME, wechat);
                //微信朋友圈
                HashMap<String, Object> wechatMode = new HashMap<String, Object>();
                wechatMode.put("Id", "4");
                wechatMode.put("SortId", "4");
                wechatMode.put("AppId", about.getWxappId());
                wechatMode.put("AppSecret", about.getWxsecret());
                wechatMode.put("BypassApproval", "false");
                wechatMode.put("Enable", "true");
                ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatMode);
                //微信收藏
                HashMap<String, Object> wecha = new HashMap<String, Object>();
                wecha.put("Id", "5");
                wecha.put("SortId", "5");
                wecha.put("AppId", about.getWxappId());
                wecha.put("AppSecret", about.getWxsecret());
                wecha.put("Enable", "true");
                ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, wecha);
            }

        }

    }

    /**
     * 登录 回调
     */
    public interface ThridLoginCallBack {
        /**
         * Receives null in every failure path in thridLogin, whether the platform reported an
         * error or the user cancelled.
         */
        public void onerror(String error);

        public void onsuccess(ThridLoginData data);
    }

    public interface ShareCallBack {
        /**
         * Called only after a share completes, and before any server report is made.
         */
        public void onsuccess();
    }

    //获取微信Wxappid
    public static String getWxappId() {
        // Returns the WeChat app id from the about entity when it is non-blank. Otherwise it
        // initializes MobSDK and returns the AppId stored in ShareSDK's dev info for WeChat
        // favorites, so the initial empty string is always replaced on that path.
        HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();
        String us = "";

        if (resultBean != null && resultBean.getAbout() != null) {
            AppAboutEntity about = resultBean.getAbout();
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(about.getWxappId())) {
                return about.getWxappId();
            } else {
                MobSDK.init(BaseApplication.getInstance().getApplicationContext());
                us = ShareSDK.getPlatform(WechatFavorite.NAME).getDevinfo("AppId");
            }
        } else {
            MobSDK.init(BaseApplication.getInstance().getApplicationContext());
            us = ShareSDK.getPlatform(WechatFavorite.NAME).getDevinfo("AppId");

        }
        return us;
    }

    /**
     * Handles replies to the share report, and only messages with what == 1. An info value of
     * "500" is the branch that reads rewards; any other info value is shown as a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                NetStatus data = (NetStatus) msg.obj;

                if ("500".equals(data.info)) {
                    JSONObject jsonObject2 = null;
                    try {
                        // The reply's "msg" field itself holds a JSON string, so it is parsed a
                        // second time. On a parse failure the object stays as it was, or stays
                        // null if the first parse failed.
                        jsonObject2 = new JSONObject(data.json);
                        jsonObject2 = new JSONObject(jsonObject2.optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    int add_jifen = 0;
                    int add_empiric = 0;
                    if (jsonObject2 != null) {
                        // optInt gives 0 for a missing or non-numeric key, so an absent reward
                        // simply leaves out that part of the toast.
                        add_jifen = jsonObject2.optInt("add_jifen");//积分
                        add_empiric = jsonObject2.optInt("add_empiric");//经验
                    }

                    try {
                        // Coupons are converted back to text and parsed with Gson as a list. A
                        // non-empty list is saved under a fixed preference key, and the top
                        // activity, which is cast to BaseActivity, shows the coupon window. Any
                        // exception in this block is logged and skipped, and the toast below still
                        // shows.
                        Object oCoupon = jsonObject2.opt("coupons");
                        List<CouponPackageBean> coupons = GsonUtil.toBean(oCoupon.toString(), new TypeToken<List<CouponPackageBean>>() {
                        }.getType());
                        if (coupons != null && !coupons.isEmpty()) {
                            BaseApplication.getInstance().getUserPreferenceHelper(mContext).putObject(coupons, "APP_COUPON_MESSAGE_KEY");
                            //优惠券推荐
                            BaseActivity activity = (BaseActivity) OActivityStack.create().topActivity();
                            //活动中展示的优惠券
                            activity.showCouponMessageWindow();
                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                    }

                    // For example, add_jifen 10 and add_empiric 5 give "分享成功,获得10" plus the points
                    // label, then ",获得5经验". A zero value leaves out its part.
                    StringBuilder dtoast = new StringBuilder("分享成功");
                    if (add_jifen > 0) {
                        dtoast.append(",获得").append(add_jifen).append(ConfigTypeUtils.getLabelJIfenType());
                    }
                    if (add_empiric > 0) {
                        dtoast.append(",获得").append(add_empiric).append("经验");
                    }

                    ToastUtils.showShortToast(mContext, dtoast.toString());
                } else {
                    ToastUtils.showShortToast(mContext, data.object.toString());
                }

            }
        }
    };
}
