/*
 * Request helpers that run at app start and after the home data loads. getAppIndexData decides
 * which user id and password to send, expiring a login older than 90 days unless a share id is
 * present. It then calls RemoteRequestHelper.getSystemInfo together with the screen size, store
 * channel and cached start-up ad id. setAppIndexData handles the result. It wipes chat login,
 * database tables, local files and in-memory data. It then stores the new home data and city, logs
 * the returned member in through loginSuccess, and writes back the city lists it captured
 * beforehand. loginSuccess saves the user, notifies listeners, starts JPush tag registration and
 * may log in to the chat server.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MessageSettingBean;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppStartedAdEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.videoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求相关工具方法
 */
public class RequestUtils {
    /**
     * 获取首页信息
     */
    public static void getAppIndexData(BaseActivity fragment, String shareId, String shareLabel) {
        // The stored raw name and password are read here, but only the password is used, as a
        // fallback for the MD5 branch below.
        String userName = fragment.mUserPreference.readString("APP_USER_NAME_KEY");
        String userPass = fragment.mUserPreference.readString("APP_USER_PASSWORD_KEY");

        LoginBean loginBean = (LoginBean) fragment.mUserPreference.getObject("APP_USER_KEY");
        String id = "";
        String userpass = "";
        if (loginBean != null && !StringUtils.isEmpty(loginBean.id)) {
            // When a share id is present, the 90-day expiry check is skipped and the stored id is
            // sent as is.
            if (!StringUtils.isNullWithTrim(shareId)) {
                id = loginBean.id;
            } else {
                long currentTime = System.currentTimeMillis();
                long loginTime = currentTime - loginBean.logintime;

                OLog.i("登录时间=" + loginBean.logintime);

                // 登录超过90天视为过期
                if (loginBean.logintime > 0 && loginTime > 7776000000L) {
                    OLog.i("过期了");
                    // Expiry clears the user preferences, the in-memory login, saved addresses and
                    // the WeChat and QQ bindings, and logs out on the server.
                    fragment.mUserPreference.clean();
                    BaseApplication.getInstance().setLoginBean(null);
                    // 清除掉地址信息
                    TakeAwayAddressUtils.clearAddress();
                    //删除第三方标识
                    ShareUtils.getInstance().removeThrid(Wechat.NAME);
                    ShareUtils.getInstance().removeThrid(QQ.NAME);
                    //后台也清除
                    UserRemoteRequestHelper.logOut(fragment, loginBean.id);
                    id = "";
                    // Nulling loginBean here keeps userpass empty, so the request falls back to
                    // the raw stored password.
                    loginBean = null;
                } else {
                    id = loginBean.id;
                }
            }
        }

        if (loginBean != null && !StringUtils.isEmpty(loginBean.userpass)) {
            userpass = loginBean.userpass;
        }

        OLog.i(id);
        // activity启动广告
        AppStartedAdEntity startedAd = (AppStartedAdEntity) fragment.mPlateformPreference
                .getObject("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");
        String startedAdId = null;
        String startedAdLocal = null;
        if (startedAd != null) {
            // The ad id is sent only if a local file path for the ad picture is recorded in the
            // splash preferences under the picture key.
            startedAdLocal = fragment.mSplashPreference.readString(startedAd.getPicture(), null);
            if (!StringUtils.isNullWithTrim(startedAdLocal)) {
                startedAdId = startedAd.getId();
            }
        }

        int appstore = 0;
        try {
            ApplicationInfo appInfo = fragment.getPackageManager().getApplicationInfo(fragment.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Reads the integer "appstore" from the manifest meta-data. Any exception, such as
            // metaData being null, is logged and leaves appstore at 0.
            appstore = appInfo.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            OLog.e(e.toString());
        }

        // A password from the login bean is sent unchanged. Otherwise the raw stored password is
        // MD5-hashed, or null is sent when it is blank.
        if (!StringUtils.isNullWithTrim(userpass)) {
            RemoteRequestHelper.getSystemInfo(fragment, startedAdId, id, loginBean.userpass,
                    DensityUtils.getScreenW(fragment), DensityUtils.getScreenH(fragment), appstore + "", shareLabel,
                    shareId);
        } else {
            RemoteRequestHelper.getSystemInfo(fragment, startedAdId, id,
                    StringUtils.isNullWithTrim(userPass) ? null : Util.getMD5(userPass),
                    DensityUtils.getScreenW(fragment), DensityUtils.getScreenH(fragment), appstore + "", shareLabel,
                    shareId);
        }

    }

    /**
     * The recent-city list, city version and city list are read before the cleanup below and
     * written back at the end. The rest of the stored state is rebuilt from homeBean. The order
     * matters: the cleanup must run before the new data is saved.
     */
    @SuppressWarnings("unchecked")
    public static void setAppIndexData(HomeResultBean homeBean, Context mContext, PreferenceUtils mPlateformPreference,
                                       PreferenceUtils mUserPreference, CityAreaEntity cityAreaEntity, BaseActivity fragment) {
        // 地址列表
        Object object = mPlateformPreference.getObject("APP_PLATEFORM_RECENT_CITY_AREA_KEY");
        // 城市版本
        int oldversion = mPlateformPreference.readInt("APP_CITY_PLATEFORM_AREA_VERSION_KEY");
        // 城市列表
        Object oldtarget = mPlateformPreference.getObject("APP_CITY_PLATEFORM_AREA_KEY");
        // 清理聊天数据先退出登录
        if (EaseHelper.getInstance().isLoggedIn()) {
            // Logs out of the chat client before tables and files are cleared.
            EaseHelper.getInstance().logout(false, null);
        }
        // 清理掉表数据
        new BaseDBHelper(mContext).getDBManager().cleanAllTableData();
        // 清理掉cookie、缓存等
        CommonUtil.deleteFile("data/data/" + mContext.getPackageName());
        // 清理掉loginBean数据
        BaseApplication.getInstance().cleanBaseApplicationData();

        BaseApplication.getInstance().setHomeResult(homeBean);
        // The home result is kept both in memory and in the platform preferences.
        mPlateformPreference.putObject(homeBean, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");

        // 保存一些信息
        if (homeBean.getCoupons() != null && !homeBean.getCoupons().isEmpty()) {
            mUserPreference.putObject(homeBean.getCoupons(), "APP_COUPON_MESSAGE_KEY");// 优惠券状态信息
        }

        if (cityAreaEntity != null) {
            mPlateformPreference.putObject(cityAreaEntity, "APP_PLATEFORM_AREA_APPINFO_KEY");
            // 设置行业id
            Constant.INDUSTRY_ID = Integer.parseInt(cityAreaEntity.getAppid());
            // 设置Appid
            AppConfig.PUBLIC_APPID = cityAreaEntity.getAppid();
        }

        LoginBean loginBean = homeBean.getMember();

        BaseApplication.getInstance().getProviceBeanList();
        // Only a member with a non-blank id is treated as logged in.
        if (loginBean != null && !StringUtils.isNullWithTrim(loginBean.id)) {
            loginSuccess(loginBean, mContext, mPlateformPreference, mUserPreference, fragment);

        }

        // 去掉引导页
        new PreferenceUtils(mContext, "APP_FIRST_GUIDE_INFO").write("key", false);

        // 地址列表
        List<CityAreaEntity> recentlist = null;
        // 最近访问城市
        if (object != null && object instanceof List<?>) {
            recentlist = (List<CityAreaEntity>) object;
            // 去除最近访问相同城市
            for (int i = 0; i < recentlist.size(); i++) {
                if (cityAreaEntity.getAppid().equals(recentlist.get(i).getAppid())) {
                    // Only the first match is removed before the loop breaks.
                    recentlist.remove(i);
                    break;
                }
            }
            // 最近访问城市加入缓存
            recentlist.add(0, cityAreaEntity);
            // 超出6个城市删除最老的，保证最多6个
            if (recentlist.size() > 6) {
                recentlist.remove(recentlist.size() - 1);
            }
        } else {
            recentlist = new ArrayList<CityAreaEntity>();
            recentlist.add(cityAreaEntity);
        }
        // Restores the three values captured at the start, after the cleanup above.
        mPlateformPreference.putObject(recentlist, "APP_PLATEFORM_RECENT_CITY_AREA_KEY");
        mPlateformPreference.put("APP_CITY_PLATEFORM_AREA_VERSION_KEY", oldversion);
        mPlateformPreference.putObject(oldtarget, "APP_CITY_PLATEFORM_AREA_KEY");
    }

    // 用户登录成功
    private static void loginSuccess(LoginBean loginBean, Context mContext, PreferenceUtils mPlateformPreference,
                                     PreferenceUtils mUserPreference, BaseActivity fragment) {
        // Stamps the login time that getAppIndexData later measures against the 90-day limit.
        loginBean.logintime = System.currentTimeMillis();
        // 保存登录信息
        mUserPreference.putObject(loginBean, "APP_USER_KEY");
        BaseApplication.getInstance().setLoginBean(loginBean);
        //保存用户一些信息

        ChatUser senderUser = new ChatUser();
        // Saves the user as a ChatUser: the chat user name becomes the user id and the account id
        // becomes the username.
        senderUser.setUserid(loginBean.hxuname);
        senderUser.setNickname(loginBean.nickname);
        senderUser.setHead(loginBean.headimage);
        senderUser.setUsername(loginBean.id);
        ChatUserDB.getInstance(mContext.getApplicationContext()).saveOrUpdate(senderUser);

        Intent intent = new Intent();
        // Login-state change is announced twice: as a local broadcast and as an EventBus string
        // event with the same action name.
        intent.setAction("csl.loginchangstate.broadcast");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        startRegitserJpushTagService(loginBean, mContext);
        EventBus.getDefault().post("csl.loginchangstate.broadcast");

        // 登录完成后登录聊天服务

        if (loginBean != null && !StringUtils.isNullWithTrim(loginBean.hxuname)
                && !StringUtils.isNullWithTrim(loginBean.hxupass)) {

            // HXUNAME_FLAG 500 logs in to chat directly, and 502 does nothing. Any other value
            // calls hxJoin when EMClientNumDB.getDAU() returns true.
            if (BaseApplication.HXUNAME_FLAG == 500) {
                EaseLogin(loginBean, mContext);
            } else if (BaseApplication.HXUNAME_FLAG != 502) {
                if (EMClientNumDB.getInstance(mContext).getDAU()) {
                    CommonRequestHelper.hxJoin(fragment, loginBean.id, loginBean.hxuname);// 设置群
                } else if (BaseApplication.HXUNAME_FLAG == 500) {
                    EaseLogin(loginBean, mContext);// 登录单聊服务器
                }
            }
        }
    }

    /**
     * 注册jpush标签相关的服务
     */
    private static void startRegitserJpushTagService(LoginBean loginBean, Context mContext) {
        // Copies the login's weather and platform notice flags onto the stored message settings,
        // creating them if absent, before starting the tag registration service.
        PreferenceUtils mPreference = new PreferenceUtils(mContext, "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean settingBean = (MessageSettingBean) mPreference
                .getObject("APP_MESSAGE_SETTING_KEY_1");
        if (settingBean == null) {
            settingBean = new MessageSettingBean();
        }
        settingBean.wt = loginBean.weatherNotice;
        settingBean.li = loginBean.platformNotice;
        mPreference.putObject(settingBean, "APP_MESSAGE_SETTING_KEY_1");
        ServicesUtil.startRegitserJpushTagService(mContext);
    }

    /**
     * 登录聊天服务器
     */
    private static void EaseLogin(final LoginBean loginBean, final Context mContext) {
        // On success, groups and conversations are loaded and the message count is cleared. On
        // USER_NOT_FOUND a chat user is created for this account. Other errors are only logged.
        EMClient.getInstance().login(loginBean.hxuname, loginBean.hxupass, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                OLog.d("登录聊天服务器成功！");
                UserRemoteRequestHelper.clearMsgCount(loginBean.hxuname, null);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                OLog.d("登录聊天服务器失败=" + message);
                if (code == EMError.USER_NOT_FOUND) {
                    UserRemoteRequestHelper.createhxuser(mContext, loginBean.id, new Handler(Looper.getMainLooper()));
                }
            }
        });
    }

}
