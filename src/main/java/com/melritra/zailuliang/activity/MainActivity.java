package com.melritra.zailuliang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponCenterFragment;
import com.melritra.zailuliang.activity.coupon.CouponCenterMainFragment;
import com.melritra.zailuliang.activity.coupon.CouponMapFragment;
import com.melritra.zailuliang.activity.delivery.RunErrandsMainFragment;
import com.melritra.zailuliang.activity.ebusiness.EBussinessCommodityType1Fragment;
import com.melritra.zailuliang.activity.ebusiness.EBussinessCommodityType2Fragment;
import com.melritra.zailuliang.activity.ebusiness.EBussinessHomeFragment;
import com.melritra.zailuliang.activity.ebusiness.EBussinessSubsFragment;
import com.melritra.zailuliang.activity.ebusiness.EbussinessMerchantTypeFragment;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopCarFragment;
import com.melritra.zailuliang.activity.ebusiness.IntegralShoppingMallMainFragment;
import com.melritra.zailuliang.activity.ebusiness.PanicBuyingMainNewFragment;
import com.melritra.zailuliang.activity.ebusiness.SpellGroupMainNewFragment;
import com.melritra.zailuliang.activity.express.ExpressMainFragment;
import com.melritra.zailuliang.activity.find.MerchantsAllDynamicFragment;
import com.melritra.zailuliang.activity.forum.ForumMySendPostFragment;
import com.melritra.zailuliang.activity.forum.IndexForumFragment;
import com.melritra.zailuliang.activity.fragment.FindCommodityFragment;
import com.melritra.zailuliang.activity.fragment.FindMerchantFragment;
import com.melritra.zailuliang.activity.fragment.FragmentState;
import com.melritra.zailuliang.activity.fragment.IndexFindFragment;
import com.melritra.zailuliang.activity.fragment.IndexHomeMainFragment;
import com.melritra.zailuliang.activity.fragment.IndexMineFragment;
import com.melritra.zailuliang.activity.im.IMPushChatActivity;
import com.melritra.zailuliang.activity.im.NotificationInfoFragment;
import com.melritra.zailuliang.activity.information.InformationMainFragment;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.mine.IndexMine1Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine2Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine3Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine4Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine5Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine6Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine7Fragment;
import com.melritra.zailuliang.activity.news.NewsMainFragment;
import com.melritra.zailuliang.activity.rebate.PddHomeFragment;
import com.melritra.zailuliang.activity.rebate.TaoBaoHomeFragment;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainFragment;
import com.melritra.zailuliang.activity.takeaway.TakeAwayWebViewFragment;
import com.melritra.zailuliang.activity.yellowpage.YellowPageMainFragment;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.cache.MemoryCache;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.ui.OFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.SystemTool;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MessageSettingBean;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;
import com.melritra.zailuliang.data.database.ChatPushConversationDB;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppBottomEntity;
import com.melritra.zailuliang.data.home.AppBottomNewsMenuEntity;
import com.melritra.zailuliang.data.home.AppServiceEntity;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.home.AppVersionEntity;
import com.melritra.zailuliang.data.im.ChatPushConversation;
import com.melritra.zailuliang.data.skin.SkinEntity;
import com.melritra.zailuliang.data.skin.SkinParamsEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.enums.HomeBottomBarType;
import com.melritra.zailuliang.enums.PushType;
import com.melritra.zailuliang.utils.DownLoadFileTask;
import com.melritra.zailuliang.utils.RequestUtils;
import com.melritra.zailuliang.utils.ServicesUtil;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.view.dialog.CouponDialog;
import com.melritra.zailuliang.view.dialog.HomePagePopUpNoticeDialog;
import com.melritra.zailuliang.view.dialog.IndexMessageDialog;
import com.melritra.zailuliang.view.dialog.VersionUpdateDialog;

import java.io.File;
import java.util.List;

public class MainActivity extends BaseActivity implements CouponDialog.CallBack {

    RadioGroup mBottombarGroup;
    RelativeLayout mNotNetLayout;
    ImageView mCancel;

    private List<AppBottomNewsMenuEntity> mBottomMenus;
    /**
     * This holds the type of the currently selected bottom tab, and it is saved as "checkid"
     * across recreation.
     */
    private int mCheckType;
    private VersionUpdateDialog mVersionUpdateDialog;
    private Unbinder mUnbinder;
    /**
     * 选择的地区
     */
    private CityAreaEntity selCityAreaEntity;

    /**
     * The int value under this key selects the tab to show, using one of the TO_*_TYPE codes
     * below.
     */
    public static final String TO_HOME = "go_home";// 回到首页
    public static final String SWITCHCITY_TO_HOME = "switch_go_home";// 回到首页
    public static final String TO_HOME_LOGIN = "go_home_login";// 回到首页 并登录
    public static final int TO_HOME_TYPE = 1010;
    public static final int TO_MSG_TYPE = 1011;
    public static final int TO_MINE_TYPE = 1012;
    public static final int TO_SHOP_TYPE = 1013;
    private OFragment mCurrentFragment;

    /**
     * This is true during the 2000 ms window after the first Back press.
     */
    private boolean isOnKeyBacking;// 标识 两秒内退出

    private String file;
    /**
     * These three hold the forum tab state restored from the saved bundle until createMenuItemView
     * hands them to the forum fragment.
     */
    private int selindex=0;
    private int selphone=-1;
    /**
     * A positive value from the "switch_go_home" extra means the city was switched.
     */
    private int switch_go_home=0;

    private Handler apiHandler = new Handler();

    // 推送
    private ICallBackResultService mPushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int code, String registerId) {
            // A code of 0 means success. The register id is then stored as the OP token and the
            // device info is uploaded again.
            if (code == 0) {
                OLog.d("注册成功registerId:" + registerId);
                PreferenceUtils sysinfoPreference = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
                sysinfoPreference.putOPToken(registerId);
                //上传设备系统信息
                RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, apiHandler);
            } else {
                OLog.d("注册失败code=" + code + ",msg=" + registerId);
            }
        }

        @Override
        public void onUnRegister(int code) {
            if (code == 0) {
                OLog.d("注销成功code=" + code);
                PreferenceUtils sysinfoPreference = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
                // After unregistering, an empty OP token is stored, so the next device info upload
                // carries none.
                sysinfoPreference.putOPToken("");
            } else {
                OLog.d("注销失败code=" + code);
            }
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            if (code == 0 && status == 0) {
                OLog.d("Push状态正常code=" + code + ",status=" + status);
            } else {
                OLog.d("Push状态错误code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            if (code == 0 && status == 0) {
                OLog.d("通知状态正常code=" + code + ",status=" + status);
            } else {
                OLog.d("通知状态错误code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onSetPushTime(int code, String s) {
            OLog.d("SetPushTimecode=" + code + ",result:" + s);
        }
    };

    /**
     * 网络变化监听
     */
    private BroadcastReceiver mNetStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Boolean iscancel = (Boolean) MemoryCache.get("CACHE_NO_NET_ISCANCEL");
                if (Boolean.TRUE.equals(iscancel)) {
                    // This receiver only ever hides the banner. Showing it is left to setNoNet and
                    // the main_network broadcast.
                    mNotNetLayout.setVisibility(View.GONE);
                } else {
                    if (NetUtil.isNetworkAvailable(mContext)) {
                        mNotNetLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }

        }

    };
    /**
     * 广播接收器 处理网络及消息通知
     */
    private BroadcastReceiver mShopCartJumpReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // All actions here come through LocalBroadcastManager, so only broadcasts sent inside
            // this app reach the receiver.
            if (action.equals("csl.main.receiver.main_network")) {
                boolean isNoNet = intent.getBooleanExtra("intent.network", false);
                if (isNoNet) {
                    if (mNotNetLayout != null) {
                        mNotNetLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mNotNetLayout != null) {
                        mNotNetLayout.setVisibility(View.GONE);
                    }
                }
            } else if (action.equals("com.melritra.zailuliang.MSG_ACTION_JPUSH") || action.equals("com.melritra.zailuliang.MSG_ACTION_EASE_MSG")) {
                refreshMsgCount();
                refreshChatFragmentData();
            } else if (action.equals("com.melritra.zailuliang.MSG_ACTION_REFRESH_IMLIST")) {
                refreshMsgCount();
            } else if (action.equals("com.melritra.zailuliang.MSG_ACTION_REFRESH_HOMEBOTTOM")) {
                refreshBottomIcon();
            } else if (action.equals("com.melritra.zailuliang.MSG_ACTION_MIPUSH_REGISTER")) {
                //上传设备系统信息
                RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, apiHandler);
            } else if (action.equals("com.melritra.zailuliang.MSG_ACTION_HWPUSH_REGISTER")) {
                //上传设备系统信息
                RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, apiHandler);
                // A Huawei registration broadcast also triggers the topic subscriptions, just as a
                // successful token fetch in getHWToken does.
                subScribeInit();
            }
        }

    };


    @Override
    public void setRootView() {
        setContentView(R.layout.app_activity_review_main);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle saveInstance) {

        // The saved values are read before super.onCreate runs, so they are already set for
        // anything that call triggers. When the key is missing, the forum index defaults to -1
        // here, not to the field's initial 0.
        if (saveInstance != null) {
            mCheckType = saveInstance.getInt("checkid");
            selindex = saveInstance.getInt("fselindex",-1);
            selphone = saveInstance.getInt("fselphone",-1);
            file = saveInstance.getString("file");
        }

       super.onCreate(saveInstance);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);

        //添加注册tag
        if(Constant.isMultCity){
            //上传该城市的标签
            ServicesUtil.startRegitserJpushTagService(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jumpTopage(intent);

        // The tab jump above runs first. A city switch then rebuilds the whole bar and highlights
        // mCheckType again.
        switch_go_home  = intent.getIntExtra(SWITCHCITY_TO_HOME, 0);

        //切换城市
        if(switch_go_home>0){
            //刷新所有数据
            refreshAllDataBySwitch();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The menus must be read before loadBottomData builds the bar, and the bar must exist
        // before jumpTopage, because checkType only searches views that are already in the bar.
        initMenusParam();
        //加载底部数据
        loadBottomData();

        jumpTopage(getIntent());

        // 推送
        initPush();
    }

    private void initPush(){

        HomeResultBean homeBean = BaseApplication.getInstance().getHomeResult();
        int flag = 0;
        if(homeBean!=null&&homeBean.getAbout()!=null){
            flag = homeBean.getAbout().getNotify_flag();
        }

        boolean isMIUI = SystemTool.isMIUI();
        if (isMIUI) {
            final String push_regId = MiPushClient.getRegId(getApplicationContext());

            if (!StringUtils.isNullWithTrim(push_regId)) {
                // Bit 2 of notify_flag switches the Xiaomi channel and bit 1 the Huawei channel.
                // For example, a flag of 3 enables both, 2 enables only Xiaomi, and 0 or a missing
                // home result disables both.
                if ((flag & 2)>0) {
                    //启动小米
                    JPushInterface.stopPush(getApplicationContext());
                    OLog.d("小米推送注册id" + push_regId);
                    setAlias();
                    //上传设备系统信息
                    RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, apiHandler);
                } else {
                    //停用小米
                    JPushInterface.resumePush(getApplicationContext());
                    MiPushClient.unregisterPush(getApplicationContext());
                    //上传设备系统信息
                    RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, apiHandler);
                }
            } else {
                // When there is no registration id yet, registration is only started here. The id
                // arrives later, and this branch never sets aliases itself.
                if ((flag & 2)>0) {
                    String ximipush_appid = null;
                    String ximipush_appkey = null;
                    try {
                        ApplicationInfo appInfo = getPackageManager()
                                .getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
                        ximipush_appid = appInfo.metaData.getString("ximipush-appid");
                        ximipush_appkey = appInfo.metaData.getString("ximipush-appkey");
                    } catch (Exception e) {
                        OLog.e(e.toString());
                    }
                    // Both the app id and the key from the manifest meta-data are required. If
                    // either is missing, or the meta-data lookup throws, registration is skipped
                    // without notice.
                    if (!StringUtils.isNullWithTrim(ximipush_appid) && !StringUtils.isNullWithTrim(ximipush_appkey)) {
                        //小米手机需要动态注册
                        MiPushClient.registerPush(getApplicationContext(), ximipush_appid, ximipush_appkey);
                        OLog.d("小米推送注册");
                    }
                }
            }
        } else if (SystemTool.isEMUI()) {
            OLog.d("华为推送初始化token..");
            getHWToken(flag);
        }
    }


    /**
     * Subscribe Topic
     *
     * @param topic String
     */
    public void subscribe(final String topic) {
        OLog.d("topic==" + topic);
        // Subscription is asynchronous. Its result is only logged, and a failure is not retried.
        try {
            // Subscribe Topic
            HmsMessaging.getInstance(mContext).subscribe(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Subscribe topic successfully.
                            OLog.i("subscribe Complete");
                        } else {
                            // Failed to subscribe.
                            OLog.e("subscribe failed: ret=" + task.getException().getMessage());
                        }
                    }
                });
        }
        catch (Exception e) {
            OLog.e("subscribe failed: exception=" + e.getMessage());
        }
    }

    /**
     * 华为订阅消息
     */
    public void subScribeInit(){

        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        PreferenceUtils messageSetPreference = new PreferenceUtils(BaseApplication.getInstance().getApplicationContext(), "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean messageSettingBean = null;
        if (null != loginBean) {
            messageSettingBean = messageSetPreference.getMsgSet(loginBean.id);
        }
        // With no login, or no stored setting for the user, chapp1 is subscribed. Unlike setAlias
        // and setViVoAlias, a wt other than 1 here leaves an existing chapp1 subscription as it
        // is.
        if (messageSettingBean == null) {
            subscribe("chapp1");
        } else {
            if (messageSettingBean.wt == 1) {
                //开启订阅
                subscribe("chapp1");

            }
        }

        //多城市标签 tag:city appid
        if(Constant.isMultCity){
            // The Huawei city topic carries the public app id as a suffix. The vivo and Xiaomi
            // paths use the bare name "city".
            subscribe("city"+AppConfig.PUBLIC_APPID);
        }

        // Topics chapp2 to chapp10 and "all" are subscribed every time, whatever the user's
        // message settings are.
        subscribe("chapp2");
        subscribe("chapp3");
        subscribe("chapp4");
        subscribe("chapp5");
        subscribe("chapp6");
        subscribe("chapp7");
        subscribe("chapp8");
        subscribe("chapp9");
        subscribe("chapp10");

        //所有人推送
        subscribe("all");
    }

    //获取华为token
    private void getHWToken(final int flag) {

        // HMS getToken blocks, so the token work runs on a new thread instead of the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(mContext.getApplicationContext());
                    String appId = config.getString("client/app_id");
                    // For this literal app id value, a package name other than com.melritra.zailuliang
                    // clears any Huawei token and the stored one. That stops Huawei delivery
                    // before the flag bit is even looked at.
                    if (!StringUtils.isNullWithTrim(appId) && "YOUR_HMS_APP_ID".equals(appId) && !getPackageName().equals("com.melritra.zailuliang")) {
                        OLog.d("HWPUSH包名与appid对不上");
                        deleteHWToken();
                        PreferenceUtils sysinfoPreference = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
                        sysinfoPreference.putHWToken("");
                        //上传设备系统信息
                        RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, apiHandler);
                        return;
                    }
                    OLog.d("get appid:" + appId);
                    if (!StringUtils.isNullWithTrim(appId)) {
                        // A token is only fetched when bit 1 of the flag is set. With the bit
                        // clear, any earlier token is deleted and an empty token is stored, so the
                        // uploaded device info no longer carries one.
                        if ((flag & 1)>0) {
                            String token = HmsInstanceId.getInstance(mActivity).getToken(appId, "HCM");
                            OLog.d("get token:" + token);
                            if (!StringUtils.isNullWithTrim(token)) {
                                //启动华为
                                JPushInterface.stopPush(mContext.getApplicationContext());
                                PreferenceUtils sysinfoPreference = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
                                sysinfoPreference.putHWToken(token);
                                //华为推送初始化,只有成功才可用
                                subScribeInit();
                                //上传设备系统信息
                                RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, apiHandler);
                            }
                        } else{
                            //停用华为token
                            deleteHWToken();
                            PreferenceUtils sysinfoPreference = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
                            sysinfoPreference.putHWToken("");
                            //上传设备系统信息
                            RemoteRequestHelper.uploadDevicePushSystemInfo(mContext, apiHandler);
                        }
                    }
                } catch (ApiException e) {
                    OLog.d("get token failed, " + e);
                }
            }
        }.start();
    }
    private void deleteHWToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(mContext.getApplicationContext());
                    String appId = config.getString("client/app_id");
                    OLog.d("get appid:" + appId);
                    if (!StringUtils.isNullWithTrim(appId)) {
                        try {
                            HmsInstanceId.getInstance(mContext.getApplicationContext()).deleteToken(appId, "HCM");
                            OLog.d("deleteToken success.");
                        } catch (ApiException e) {
                            OLog.d("deleteToken failed." + e);
                        }
                    }
                } catch (Exception e) {
                    OLog.d("get token failed, " + e);
                }
            }
        }.start();
    }

    public void setViVoAlias() {
        OLog.d("Vivo设置别名");
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        PreferenceUtils messageSetPreference = new PreferenceUtils(BaseApplication.getInstance().getApplicationContext(), "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean messageSettingBean = null;
        if (null != loginBean) {
            messageSettingBean = messageSetPreference.getMsgSet(loginBean.id);
        }
        // This follows the same rule as setAlias: chapp1 is set when there is no setting or wt is
        // 1, and deleted otherwise.
        if (messageSettingBean == null) {
            PushClient.getInstance(getApplicationContext()).setTopic("chapp1", null);

        } else {
            if (messageSettingBean.wt == 1) {
                //开启订阅
                PushClient.getInstance(getApplicationContext()).setTopic("chapp1", null);
            } else {
                //取消订阅
                PushClient.getInstance(getApplicationContext()).delTopic("chapp1", null);
            }
        }

        //多城市标签
        if(Constant.isMultCity){
            PushClient.getInstance(getApplicationContext()).setTopic("city", null);
        }

        PushClient.getInstance(getApplicationContext()).setTopic("chapp2", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp3", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp4", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp5", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp6", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp7", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp8", null);
        PushClient.getInstance(getApplicationContext()).setTopic("chapp9", null);
        // Only the last topic call has a listener. The results of the other calls are not
        // observed.
        PushClient.getInstance(getApplicationContext()).setTopic("chapp10", new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                OLog.d("chapp10-->" + state);
            }
        });

    }

    /**
     * 设置小米别名
     */
    public void setAlias() {
        OLog.d("小米设置别名");
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        PreferenceUtils messageSetPreference = new PreferenceUtils(BaseApplication.getInstance().getApplicationContext(), "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean messageSettingBean = null;
        if (null != loginBean) {
            messageSettingBean = messageSetPreference.getMsgSet(loginBean.id);
        }

        // The chapp1 alias follows the user's wt setting. An absent login or setting counts as
        // enabled, and any wt other than 1 removes the alias.
        if (messageSettingBean==null){
            MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp1", null);
        }else {
            if (messageSettingBean.wt ==1) {
                MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp1", null);
            }else {
                MiPushClient.unsetAlias(BaseApplication.getInstance().getApplicationContext(), "chapp1", null);
            }
        }

        //多城市标签
        if(Constant.isMultCity){
            MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "city", null);
        }

        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp2", null);
        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp3", null);
        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp4", null);
        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp5", null);
        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp6", null);
        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp7", null);
        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp8", null);
        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp9", null);
        MiPushClient.setAlias(BaseApplication.getInstance().getApplicationContext(), "chapp10", null);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();//状态栏

        // checkType runs before the skin is initialised. reset then repaints the bar after
        // SkinUtils has loaded.
        checkType(mCheckType);

        //初始化皮肤数据
        SkinUtils.getInstance().init();
        //重新设置底部
        this.reset(mCheckType);

        //广告入口
        noticeAd();
        //聊天消息初始化
        refreshMsgCount();

        if(mAppcation.getHomeResult()!=null){
            downAppBottomIcon(mAppcation.getHomeResult().getBottom());
        }
        //检查版本
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断有没有网络
        setNoNet();
        //聊天消息初始化
        refreshMsgCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The update dialog is dismissed on pause, and checkVersion shows it again the next time
        // initWidget runs.
        if (null != mVersionUpdateDialog) {
            mVersionUpdateDialog.dismiss();
        }

        // Any forum video is paused when the activity leaves the foreground, in the same way
        // changeFragment pauses it on a tab switch.
        if (ForumUtil.videoViewUtil != null) {
            ForumUtil.videoViewUtil.pause();
        }
    }

    private void initMenusParam() {
        if (null != mAppcation.getHomeResult() && mAppcation.getHomeResult().getBottom() != null) {
            mBottomMenus = mAppcation.getHomeResult().getBottom().getMenus();
        }
    }


    public CityAreaEntity getSelCityAreaEntity() {
        return selCityAreaEntity;
    }

    public void setSelCityAreaEntity(CityAreaEntity selCityAreaEntity) {
        this.selCityAreaEntity = selCityAreaEntity;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // A zero type is not saved, so a restore then falls back to the default from
        // loadBottomData.
        if (mCheckType > 0) {
            outState.putInt("checkid", mCheckType);
        }

        //保存itemname
        if (mCheckType== HomeBottomBarType.DY_FORUM.getType()){
            if(null!=mBottombarGroup&&mBottombarGroup.getChildCount()>0) {
                int childCount = mBottombarGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View itemContent = mBottombarGroup.getChildAt(i)
                            .findViewById(R.id.index_bottombar_mitem_content);
                    Object objTag = itemContent.getTag();
                    if (objTag instanceof OFragment) {

                        OFragment fragment = (OFragment) objTag;
                        if (fragment instanceof IndexForumFragment){
                            IndexForumFragment tem = (IndexForumFragment) fragment;
                            outState.putInt("fselindex",tem.getSelIndex());
                            outState.putInt("fselphone",tem.getIsselphonte());
                            outState.putString("file",tem.getCameraFile());
                        }
                    }
                }
            }
        }
    }


    /**
     * 保存底部skin icon
     */
    private void downAppBottomIcon(final AppBottomEntity bottomEntity){

        if(bottomEntity==null){
           return;
        }
        if(StringUtils.isNullWithTrim(bottomEntity.getZfile())){
            return;
        }

        String zipurl = bottomEntity.getZfile();
        String filePath = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipurl);
        // The zip is downloaded again when no unpack path is cached for this url or the cached
        // path no longer exists on disk. Otherwise the cached files are reused.
        if(StringUtils.isNullWithTrim(filePath)){
            downBottomZip(zipurl,createDownLFileDir());
        }else {

            File downFile = new File(filePath);
            if(!downFile.exists()){
                downBottomZip(zipurl,createDownLFileDir());
            }
        }
    }

    /**
     * 下载目录
     */
    private String createDownLFileDir() {
        try {
            return FileDeskAllocator.getDiskDownloadDir(mContext.getApplicationContext()).getPath();
        } catch (Exception e) {
            // A failure to get the download directory yields null, which is passed to the download
            // task unchanged.
            return null;
        }
    }

    private void downBottomZip(String url,String filePath){
        DownLoadFileTask task = new DownLoadFileTask(url, filePath);
        task.load(new DownLoadFileTask.LoadCallBack() {
            @Override
            public void onSucess(String zipurl, String filepath) {
                SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).saveSkinIconUrl(zipurl,filepath);
                // The downloaded icon files are cached under the zip url, and the bar is then
                // repainted so tabs without drawables pick them up.
                reset(mCheckType);
            }

            @Override
            public void onError() {

            }
        });
    }

    public OFragment getMineIndex(int type){

        // The template number is off by one from the class name: 1 gives IndexMineFragment, 2
        // gives IndexMine1Fragment, and so on up to 8 giving IndexMine7Fragment. Any other number
        // falls through to IndexMineFragment.
        switch (type){
            case 1:
                return IndexMineFragment.getInstance();
            case 2:
                return IndexMine1Fragment.getInstance();
            case 3:
                return IndexMine2Fragment.getInstance();
            case 4:
                return IndexMine3Fragment.getInstance();
            case 5:
                return IndexMine4Fragment.getInstance();
            case 6:
                return IndexMine5Fragment.getInstance();
            case 7:
                return IndexMine6Fragment.getInstance();
            case 8:
                return IndexMine7Fragment.getInstance();
        }
        return IndexMineFragment.getInstance();
    }


    public void refreshBottomIcon(){
      reset(mCheckType);
    }

    /**
     * This holds the home tab fragment kept across a city switch. It is null when the current bar
     * has no home tab.
     */
    IndexHomeMainFragment mIndexHomeMainFragment;
    //刷新底部
    public void refreshAllDataBySwitch() {

        OLog.e("======================refreshAllDataBySwitch============================");
        //添加注册tag
        if(Constant.isMultCity){
            //上传该城市的标签
            ServicesUtil.startRegitserJpushTagService(this);
        }

        // This is cleared first so the skin download callback does not touch a home fragment from
        // the old bar when the new bar has none.
        mIndexHomeMainFragment=null;

        //切换了显示皮肤
        if(Constant.isMultCity){
            //初始化皮肤数据
            SkinUtils.getInstance().init();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (null != mBottombarGroup && mBottombarGroup.getChildCount() > 0) {
            int childCount = mBottombarGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemContent = mBottombarGroup.getChildAt(i)
                        .findViewById(R.id.index_bottombar_mitem_content);
                // Every tab fragment except the home one is removed in a single transaction. The
                // home fragment is kept and refreshed if it is added, or shown otherwise, so
                // switching city reuses it.
                Object tag = itemContent.getTag();
                if (tag != null) {
                    if (!(tag instanceof IndexHomeMainFragment)) {
                        ft.remove((OFragment) tag);
                    }else{
                        mIndexHomeMainFragment = (IndexHomeMainFragment) tag;
                        if(mIndexHomeMainFragment.isAdded()){
                            mIndexHomeMainFragment.refreshHomeData();
                        }else{
                            changeFragment(mIndexHomeMainFragment);
                        }
                    }
                }
            }
        }
        // Allowing state loss lets this run from a network callback even after the activity state
        // has been saved.
        ft.commitAllowingStateLoss();

        // The order matters: the menus are re-read before the bar is rebuilt, and the bar is
        // rebuilt before reset repaints it. Otherwise reset would draw the old tabs.
        initMenusParam();
        //加载底部数据
        loadBottomData();
        //重新设置底部
        this.reset(mCheckType);

        // Only in multi-city mode can a switch change the bottom icons and the skin, so only then
        // are they downloaded again.
        if(Constant.isMultCity&&mAppcation.getHomeResult()!=null){
            //加载底部Icon文件
            downAppBottomIcon(mAppcation.getHomeResult().getBottom());

            //设置皮肤
            initThemeData(mAppcation.getHomeResult().getSkinEntity());
        }
    }

    /**
     * This is the same rebuild as refreshAllDataBySwitch, but without the city-specific skin work.
     * It keeps mIndexHomeMainFragment and ends by re-running the push setup.
     */
    public void refreshalldata() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (null != mBottombarGroup && mBottombarGroup.getChildCount() > 0) {
            int childCount = mBottombarGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemContent = mBottombarGroup.getChildAt(i)
                        .findViewById(R.id.index_bottombar_mitem_content);
                Object tag = itemContent.getTag();
                if (tag != null) {
                    if (!(tag instanceof IndexHomeMainFragment)) {
                        ft.remove((OFragment) tag);
                    }else{
                        mIndexHomeMainFragment = (IndexHomeMainFragment) tag;
                        if(mIndexHomeMainFragment.isAdded()){
                            mIndexHomeMainFragment.refreshHomeData();
                        }else{
                            changeFragment(mIndexHomeMainFragment);
                        }
                    }
                }
            }
        }
        ft.commitAllowingStateLoss();

        initMenusParam();
        //加载底部数据
        loadBottomData();
        //重新设置底部
        this.reset(mCheckType);

        //初始化推送
        initPush();
    }

    /**
     * 设置皮肤
     *
     * @param entity
     */
    private void initThemeData(SkinEntity entity) {

        if(entity!=null){
            SkinParamsEntity skinParamsEntity = entity.getParams();
            if(entity.getModeType()==0) {
                if (skinParamsEntity != null) {
                    String zipurl = skinParamsEntity.getZipUrl();
                    String filePath = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipurl);
                    if(StringUtils.isNullWithTrim(filePath)){
                        downZip(zipurl,createDownLFileDir());
                    }else {

                        File downFile = new File(filePath);
                        if(!downFile.exists()){
                            downZip(zipurl,createDownLFileDir());
                        }
                    }
                }
            }
        }
    }

    private void downZip(String url,String filePath){
        DownLoadFileTask task = new DownLoadFileTask(url, filePath);
        task.load(new DownLoadFileTask.LoadCallBack() {
            @Override
            public void onSucess(String zipurl, String filepath) {
                SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).saveSkinIconUrl(zipurl,filepath);
                // After the skin zip is saved, the home title bar is redrawn so it can pick up the
                // new files. Nothing happens if no home tab exists.
                if(mIndexHomeMainFragment!=null) {
                    mIndexHomeMainFragment.initTitleBar(mAppcation.getHomeResult().getTop_template());
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * 跳转到首页/消息/我的等
     */
    private void jumpTopage(Intent intent) {

        try {
            // The "go_home" extra carries one of the TO_*_TYPE codes (1010 to 1013). A tab is only
            // selected if the current bottom menu contains that type. Exceptions are swallowed,
            // and the login and push jumps below still run.
            int type = intent.getIntExtra(TO_HOME, 0);
            if (type == TO_HOME_TYPE) {
                if(isContainsMType(HomeBottomBarType.DY_HOME.getType())){
                    checkType(HomeBottomBarType.DY_HOME.getType());
                }

            } else if (type == TO_MSG_TYPE) {
                if(isContainsMType(HomeBottomBarType.DY_CHAT.getType())){
                    checkType(HomeBottomBarType.DY_CHAT.getType());
                }

            } else if (type == TO_MINE_TYPE) {
                if(isContainsMType(HomeBottomBarType.DY_MINE.getType())){
                    checkType(HomeBottomBarType.DY_MINE.getType());
                }

            } else if (type == TO_SHOP_TYPE) {
                if(isContainsMType(HomeBottomBarType.DY_FIND.getType())){
                    checkType(HomeBottomBarType.DY_FIND.getType());
                }

            }

        } catch (Exception e) {

        }

        // 跳转到登录
        jumpToLogin(intent);

        //推送
        jumpToPageFormJpush(intent);

    }


    private boolean isContainsMType(int type){
        // This returns false whenever the home data, its bottom section or its menu list is
        // missing.
        if(mAppcation.getHomeResult() == null|| mAppcation.getHomeResult().getBottom() == null|| mAppcation.getHomeResult().getBottom().getMenus() == null){
            return false;
        }

        for(AppBottomNewsMenuEntity bean: mAppcation.getHomeResult().getBottom().getMenus()){
            if(bean.getType()==type){
                return true;
            }
        }
        return false;
    }

    /**
     * 自动登录
     */
    private void jumpToLogin(Intent intent) {
        // When the "go_home_login" flag is set, any pending login callback is cleared before the
        // login screen opens.
        boolean exit = intent.getBooleanExtra(TO_HOME_LOGIN, false);
        if (exit) {
            LoginActivity.clearCallBack();
            LoginActivity.launcher(mContext);
        }
    }

    /**
     * 通过推送信息跳转
     */

    private void jumpToPageFormJpush(Intent intent) {
        String jpushStr = intent.getStringExtra("INTENT_JPUSH_EXTRA_KEY");
        int typeid = intent.getIntExtra("INTENT_JPUSH_EXTRA_KEY_1", -1);

        // Messages of the three conversation-style push types open the matching push conversation.
        // Any other type is treated as a jump mapping.
        if(typeid==PushType.PALM.getType()||typeid==PushType.CITYLIFE.getType()||typeid==PushType.GAME.getType()){
            //发现消息
            intent.putExtra("INTENT_JPUSH_EXTRA_KEY_1", -1);
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            // Guests are looked up under uid "0". No conversation is opened if none is stored for
            // that type.
            String uid = loginBean == null ? "0" : loginBean.id;
            // Conversations are looked up by user and push type.
            ChatPushConversation conversationBean = ChatPushConversationDB.getInstance(mContext).findByType(uid, typeid);
            if (conversationBean != null) {
                IMPushChatActivity.laucnher(mContext,conversationBean);
            }
        }else {
            int form = intent.getIntExtra("from", 0);
            int type = intent.getIntExtra("type", -1);
            AppShortcutEntity.Mapping admapping = (AppShortcutEntity.Mapping) intent.getSerializableExtra("admapping");
            // A JSON mapping from the push takes precedence over a serialized ad mapping. Only the
            // JSON mapping gets the "from" extra stamped onto it.
            if (!StringUtils.isNullWithTrim(jpushStr)) {
                Gson gson = new Gson();
                AppShortcutEntity.Mapping mapping = null;
                try {
                    mapping = gson.fromJson(jpushStr, AppShortcutEntity.Mapping.class);
                } catch (JsonSyntaxException e) {
                    OLog.d(e.getMessage());
                }
                if (mapping != null) {
                    // The "from" extra defaults to 0 when it is absent.
                    mapping.setFrom(form);
                    MappingUtils.mappingJumpByShortCart(this, null, mapping);
                }

            } else if (admapping != null) {
                MappingUtils.mappingJumpByShortCart(this, null, admapping);
            }
        }
    }


    public void reSetData() {
        checkType(mCheckType);
    }

    /**
     * 切换fragment
     * @param fragment 切换的fragment
     */
    private void replaceFragment(OFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            // A null fragment still commits an empty transaction, which leaves the container
            // unchanged.
            ft.replace(R.id.main_content, fragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 产生bottom每个view
     */
    private View createMenuItemView(AppBottomNewsMenuEntity entity) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        // This maps the menu's type number to a bar type. Several enum cases create the same
        // fragment class with different icons.
        HomeBottomBarType type = HomeBottomBarType.getObjWithType(entity.getType());
        // A type the enum does not know yields no view, and loadBottomData then skips that menu
        // entry.
        if(type==null){
            return null;
        }
        View view = layoutInflater.inflate(R.layout.item_review_main_bottombar_mitem, null);
        View fragmentView = view.findViewById(R.id.index_bottombar_mitem_content);
        TextView name_TV = (TextView) view.findViewById(R.id.index_bottombar_mitem_name);

        OFragment mFragment = null;


        fragmentView.setOnClickListener(radioBtnClick);

        // Fixed grey colours are the default. Every case that reads from SkinUtils overrides them,
        // while the review cases (MINE1 to RECRUIT) keep these colours and only set icons.
        entity.setTxtcolor0(Color.parseColor("#B5B6B6"));
        entity.setTxtcolor1(Color.parseColor("#3E3E3E"));
        switch (type){
            case DY_CHAT:
                mFragment = NotificationInfoFragment.getInstance();
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                break;
            case DY_FIND:
                mFragment = EBussinessHomeFragment.getInstance(0);
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                break;
            case DY_HOME:
                mFragment = IndexHomeMainFragment.getInstance();
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                break;

            case DY_MINE:
                HomeResultBean homNetResultBean = BaseApplication.getInstance().getHomeResult();
                int minetype = 1;
                if (homNetResultBean!=null&&homNetResultBean.getAbout()!=null){
                    minetype = homNetResultBean.getAbout().getMineTpl();
                    // Template numbers outside 1 to 8 fall back to 1. For example, a server value
                    // of 9 or 0 becomes 1 and shows IndexMineFragment.
                    if (minetype>8||minetype<1){
                        minetype = 1;
                    }
                }
                mFragment =getMineIndex(minetype);
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                break;

            case DY_FUNCTION:
                mFragment = IndexFindFragment.getInstance();
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                break;

            case DY_FORUM:
                // The forum tab takes its restored selection, phone flag and camera file from
                // onCreate. It then resets them to -1/-1/null, so a later rebuild of the bar
                // starts the forum fresh instead of replaying the old state.
                mFragment = FragmentState.createFragment(FragmentState.ForumIndex1.value());
                Bundle bundle = new Bundle();
                bundle.putInt("selindex",selindex);
                // A phone flag of -1 is passed when nothing was restored.
                bundle.putInt("selphone",selphone);
                bundle.putString("file",file);
                mFragment.setArguments(bundle);
                selindex = -1;
                selphone = -1;
                file = null;
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                break;

            case DY_NEWS:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                mFragment = NewsMainFragment.getInstance(false);
                break;

            case DY_TAKEAWAY:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                mFragment = TakeAwayMainFragment.getInstance(1);
                break;

            case DY_YELLOWPAGE:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());

                mFragment = YellowPageMainFragment.getInstance(1);
                break;

            case DY_RUNNER:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());

                mFragment = RunErrandsMainFragment.getInstance(null,false,false);
                break;

            case DY_INFORMATION:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());

                mFragment = InformationMainFragment.getInstance(1);
                break;

            case DY_COUPON_CENTER:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                mFragment = CouponCenterMainFragment.getInstance(1);
                break;

            case DY_LMCARD:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                String lmUrl = WebSiteUtils.getLMCardUrl(AppConfig.PUBLIC_APPID);
                mFragment = WebViewFragment.getInstance(1,lmUrl, "联盟卡");
                break;

            case DY_JFMALL:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());

                mFragment = IntegralShoppingMallMainFragment.getInstance(1);
                break;

            case DY_TAKEAWAY_SALE:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                // The sale takeaway tab passes both menu params on to the web fragment.
                mFragment = TakeAwayWebViewFragment.getInstance(true,false,entity.getTparam(),entity.getParam());
                break;

            case DY_SPELLGROUP:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                mFragment = SpellGroupMainNewFragment.getInstance(1);
                break;
            case DY_PANICBUYING:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                mFragment = PanicBuyingMainNewFragment.getInstance(1);

                break;

            case DY_TAOBO:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                mFragment = TaoBaoHomeFragment.getInstance(1,null);
                break;

            case DY_PDD:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                mFragment = PddHomeFragment.getInstance(1);
                break;

            case DY_EXPRESS:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                mFragment = ExpressMainFragment.getInstance(1);
                break;

            case DY_EB_SUB:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                // The subscription tab passes the menu param as its category.
                mFragment = EBussinessSubsFragment.getInstance(2,entity.getParam(),1);
                break;
            case DY_WEBURL:
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());
                // The web tab loads the menu param as its url, with no title.
                mFragment = WebViewFragment.getInstance(1,entity.getParam(),null);
                break;
            case MINE1:
                mFragment = IndexMineFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewMineBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewMineBtn1());
                break;
            case MINE2:
                mFragment = IndexMine1Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewMineBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewMineBtn1());
                break;
            case MINE3:
                mFragment = IndexMine2Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewMineBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewMineBtn1());
                break;
            case MINE4:
                mFragment = IndexMine3Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewMineBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewMineBtn1());
                break;

            case MINE5:
                mFragment = IndexMine4Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewMineBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewMineBtn1());
                break;
            case MINE6:
                mFragment = IndexMine5Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewMineBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewMineBtn1());
                break;
            case MINE7:
                mFragment = IndexMine6Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewMineBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewMineBtn1());
                break;
            case MINE8:
                mFragment = IndexMine7Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewMineBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewMineBtn1());
                break;
            case HOME:
                mFragment = IndexHomeMainFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewHomeBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewHomeBtn1());
                break;
            case LOCAL:
                mFragment = EBussinessHomeFragment.getInstance(0);
                entity.setIcon0(SkinUtils.getInstance().getReviewLocalBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewLocalBtn1());
                break;
            case STORE:
                mFragment = FindMerchantFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewStoreBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewStoreBtn1());

                break;
            case SHOP:
                mFragment = FindCommodityFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewShopBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewShopBtn1());
                break;
            case SHOPTYPE1:
                mFragment = EBussinessCommodityType1Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewShopType1Btn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewShopType1Btn1());
                break;
            case SHOPTYPE2:
                mFragment = EBussinessCommodityType2Fragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewShopType2Btn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewShopType2Btn1());
                break;
            case YELLOWPAGE:
                mFragment = YellowPageMainFragment.getInstance(1);
                entity.setIcon0(SkinUtils.getInstance().getReviewYellowpageBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewYellowpageBtn1());
                break;
            case TAKEAWAY:
                mFragment = TakeAwayMainFragment.getInstance(1);
                entity.setIcon0(SkinUtils.getInstance().getReviewTakeawayBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewTakeawayBtn1());
                break;

            case FORUM1:
                entity.setIcon0(SkinUtils.getInstance().getReviewForumBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewForumBtn1());
                mFragment = MerchantsAllDynamicFragment.getInstance(true);
                break;
            case FORUM2:
                entity.setIcon0(SkinUtils.getInstance().getReviewForumBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewForumBtn1());
                mFragment = MerchantsAllDynamicFragment.getInstance(true);
                break;
            case FORUM3:
                entity.setIcon0(SkinUtils.getInstance().getReviewForumBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewForumBtn1());
                mFragment = MerchantsAllDynamicFragment.getInstance(true);
                break;
            case FORUMPERSON:
                mFragment = ForumMySendPostFragment.newInstance(null);
                entity.setIcon0(SkinUtils.getInstance().getReviewForumPersonBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewForumPersonBtn1());
                break;
            case FIND:
                mFragment = IndexFindFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewFindBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewFindBtn1());
                break;

            case IM:
                mFragment = NotificationInfoFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewImBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewImBtn1());
                break;
            case NEWS:
                mFragment = NewsMainFragment.getInstance(false);
                entity.setIcon0(SkinUtils.getInstance().getReviewNewsBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewNewsBtn1());
                break;

            case HOUSE:
                mFragment = EbussinessMerchantTypeFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewHouseBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewHouseBtn1());
                break;

            case SECOND:
                mFragment = CouponCenterFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewSecondBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewSecondBtn1());
                break;
            case FORUMACT:
                mFragment = PddHomeFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewForumActBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewForumActBtn1());
                break;

            case TG:
                mFragment = SpellGroupMainNewFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewTgBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewTgBtn1());
                break;

            case RUNNERSEND:
                //跑腿送
                mFragment = RunErrandsMainFragment.getInstance(null,true);
                entity.setIcon0(SkinUtils.getInstance().getReviewRunnerBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewRunnerBtn1());
                break;

            case RUNNERBUY:

                //跑腿买
                mFragment = RunErrandsMainFragment.getInstance("-1",true);
                entity.setIcon0(SkinUtils.getInstance().getReviewRunnerBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewRunnerBtn1());
                break;

            case SHARECAR:
                mFragment = EbussinessShopCarFragment.getInstance(null);
                entity.setIcon0(SkinUtils.getInstance().getReviewShareCarBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewShareCarBtn1());
                break;

            case RECRUIT:
                mFragment = CouponMapFragment.getInstance();
                entity.setIcon0(SkinUtils.getInstance().getReviewRecruitBtn0());
                entity.setIcon1(SkinUtils.getInstance().getReviewRecruitBtn1());
                break;


            default:
                mFragment = IndexFindFragment.getInstance();
                entity.setTxtcolor0(SkinUtils.getInstance().getHomeBottomTxtColor());
                entity.setTxtcolor1(SkinUtils.getInstance().getHomeBottomTextSelColor());

                entity.setIcon0(SkinUtils.getInstance().getHomeBottomFindIcon0());
                entity.setIcon1(SkinUtils.getInstance().getHomeBottomFindIcon1());

                break;

        }

        // Each tab's content view carries two tags. R.id.selected_item holds the menu entity and
        // the plain tag holds the fragment. reset, checkType, refreshMsgCount and the refresh
        // methods all rely on this pairing.
        fragmentView.setTag(R.id.selected_item, entity);
        fragmentView.setTag(mFragment);
        name_TV.setText(entity.getName());

        return view;
    }

    /**
     * 加载底部数据
     */
    public void loadBottomData() {

        // The bar stays hidden when the menu list is null or empty. Old items are only removed
        // when there is a new list to show.
        mBottombarGroup.setVisibility(View.GONE);

        if (null != mBottomMenus && mBottomMenus.size() > 0) {
            mBottombarGroup.setVisibility(View.VISIBLE);
            mBottombarGroup.removeAllViews();
            AppBottomNewsMenuEntity menuEntity = null;
            for (int i = 0; i < mBottomMenus.size(); i++) {
                menuEntity = mBottomMenus.get(i);
                View view = createMenuItemView(menuEntity);

                if(view==null){
                    continue;
                }

                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                mBottombarGroup.addView(view, layoutParams);
                // Only the first menu entry sets the default selection, and only if it produced a
                // view. If it was skipped, mCheckType keeps whatever value it had before.
                // Otherwise, every call overwrites mCheckType with the first entry's type.
                if (i == 0) {
                    //默认checkbox为第一个
                    mCheckType = menuEntity.getType();
                }
            }
        }
    }

    /**
     * 显示推广弹窗 优惠券
     */
    public void showCouponMessageWindow() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // The coupon popup needs a logged-in user who has not received the coupon and is allowed
        // to receive it. It also needs the per-user "already popped" flag to be unset.
        if (null != loginBean && !StringUtils.isNullWithTrim(loginBean.id) && loginBean.coupon_received == 0 && loginBean.priv_receive == 1) {
            if (!AppPreferenceHelper.getInstance().getReceivePopMarketing(loginBean.id)) {
                CouponDialog couponDialog = new CouponDialog(mContext, loginBean.coupon_cagegory_value);
                couponDialog.setCallBack(this);
                couponDialog.show();
            }
        }
    }


    private void showFirstOrderDialog() {
        if (mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getAbout() != null) {
            // 登录后首单默认消息 优先级1  未登录注册赠送 优先级 2
            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            String orderFirstMoney = mAppcation.getHomeResult().getAbout().getOrderFirst();

            // A logged-in user gets the first-order message when the amount parses to more than 0
            // and the first order is unused. For example, "0" or "0.00" shows nothing, and the
            // flow falls to the register branch or the coupon popup.
            if (loginBean != null && !StringUtils.isNullWithTrim(loginBean.id) && !StringUtils.isNullWithTrim(orderFirstMoney) && Double.valueOf(orderFirstMoney) > 0 && 0 == loginBean.order_first_used) {
                // The first-order dialog is shown only once per user, controlled by the flag
                // stored in the splash preferences. After that, only the coupon popup is tried.
                if (Util.getIndexMessageShow(mSplashPreference, loginBean)) {
                    //显示一次
                    IndexMessageDialog dialog = new IndexMessageDialog(mContext, orderFirstMoney, 1);
                    // The coupon popup is chained after this dialog through its listener, so the
                    // two never appear at the same time.
                    dialog.setIndexMessageListener(new IndexMessageDialog.IndexMessageListener() {
                        @Override
                        public void doSomeListener() {
                            showCouponMessageWindow();

                        }
                    });
                    dialog.show();
                    Util.setIndexMessageShow(mSplashPreference, loginBean);
                } else {
                    showCouponMessageWindow();
                }
            } else {
                String registerMoney = null;
                if (mAppcation.getHomeResult() != null) {
                    registerMoney = mAppcation.getHomeResult().getAbout().getRegisterMoney();
                }
                // The register bonus applies only to guests, or to a login bean without an id.
                if (!StringUtils.isNullWithTrim(registerMoney) && Double.valueOf(registerMoney) > 0 && (loginBean == null || StringUtils.isNullWithTrim(loginBean.id))) {
                    //可显示注册信息
                    IndexMessageDialog dialog = new IndexMessageDialog(mContext, registerMoney, 2);
                    dialog.setIndexMessageListener(new IndexMessageDialog.IndexMessageListener() {
                        @Override
                        public void doSomeListener() {
                            showCouponMessageWindow();

                        }
                    });
                    dialog.show();
                } else {
                    showCouponMessageWindow();
                }

            }
        } else {
            showCouponMessageWindow();
        }
    }


    private void checkVersion() {
        if(mAppcation.getHomeResult() == null){
          return;
        }

        AppVersionEntity versionEntity = mAppcation.getHomeResult().getmVersion();
        // An update is offered only when the version entry has a download url.
        if (versionEntity != null && !StringUtils.isNullWithTrim(versionEntity.getDownloadurl())) {
            mVersionUpdateDialog = new VersionUpdateDialog(mContext, mActivity, mAppcation.getHomeResult().getmVersion());
            mVersionUpdateDialog.show();
        } else {
            showFirstOrderDialog();
        }
    }


    private void noticeAd() {
        if (mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getNoticeAdEntityList() != null && !mAppcation.getHomeResult().getNoticeAdEntityList().isEmpty()) {
            // Only the first notice in the list is considered. Its flag is stored before the
            // dialog shows, so each notice id pops up at most once.
            AppServiceEntity serviceEntity = mAppcation.getHomeResult().getNoticeAdEntityList().get(0);
            if (!AppPreferenceHelper.getInstance().getHomeFirstDialogFlag(serviceEntity.getId())) {
                AppPreferenceHelper.getInstance().putHomeFirstDialogFlag(serviceEntity.getId(), true);
                new HomePagePopUpNoticeDialog(mContext, serviceEntity).show();
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId() == R.id.cancel) {
            // The dismissal is kept in the memory cache, so the no-network banner stays hidden for
            // the rest of the process, including when the connectivity receiver fires.
            MemoryCache.put("CACHE_NO_NET_ISCANCEL", true);
            mNotNetLayout.setVisibility(View.GONE);
        }
    }


    private void setNoNet() {

        //判断有没有网络
        try {
            Boolean iscancel = (Boolean) MemoryCache.get("CACHE_NO_NET_ISCANCEL");
            if (Boolean.TRUE.equals(iscancel)) {
                mNotNetLayout.setVisibility(View.GONE);
            } else {
                if (isNetwork()) {
                    mNotNetLayout.setVisibility(View.GONE);
                } else {
                    mNotNetLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void unRegisterBroadcast() {
        // Each unregister has its own try, so a receiver that was never registered does not stop
        // the other one from being removed.
        try {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mShopCartJumpReceiver);
        } catch (Exception e) {

        }

        try {
            unregisterReceiver(mNetStateReceiver);
        } catch (Exception e) {

        }

    }

    @Override
    public void registerBroadcast() {
        // 注册网络变化监听器
        IntentFilter netIntentFilter = new IntentFilter();
        // Connectivity changes are registered with the system receiver. The app-internal actions
        // below go through the local manager.
        netIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetStateReceiver, netIntentFilter);

        // 注册广播接收器 处理网络及消息通知
        IntentFilter shopCartJumpIntentFilter = new IntentFilter();
        shopCartJumpIntentFilter.addAction("csl.main.receiver.main_network");//通知没网
        shopCartJumpIntentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_JPUSH");
        shopCartJumpIntentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_EASE_MSG");
        shopCartJumpIntentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_REFRESH_IMLIST");
        shopCartJumpIntentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_REFRESH_HOMEBOTTOM");
        shopCartJumpIntentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_MIPUSH_REGISTER");
        shopCartJumpIntentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_HWPUSH_REGISTER");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mShopCartJumpReceiver, shopCartJumpIntentFilter);
    }



    /**
     * 点击button
     */
    private void changeClick(int indexType,String name) {
        // Unlike checkType, this only repaints the bar. The fragment has already been switched by
        // the click handler.
        reset(indexType,name);
    }

    private void reset(int indexType,String name) {

        if (null != mBottombarGroup && mBottombarGroup.getChildCount() > 0) {
            int childCount = mBottombarGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View viewparent =  mBottombarGroup.getChildAt(i);
                View itemContent = viewparent.findViewById(R.id.index_bottombar_mitem_content);
                AppBottomNewsMenuEntity menuEntity = (AppBottomNewsMenuEntity) itemContent.getTag(R.id.selected_item);
                TextView name_TV = (TextView) viewparent.findViewById(R.id.index_bottombar_mitem_name);
                ImageView icon_IV =(ImageView) viewparent.findViewById(R.id.index_bottombar_mitem_icon);

                // A tab is selected only if both its type and its name match (or its name is
                // null). This keeps apart two tabs of the same type that differ by name.
                // reset(int) below matches on type alone.
                if (indexType == menuEntity.getType() && (menuEntity.getName()==null||menuEntity.getName().equals(name))) { // 选中
                    // A skin drawable set in createMenuItemView takes precedence. Only without one
                    // is the icon loaded from the downloaded bottom zip.
                    if (menuEntity.getIcon1() != null) {
                        icon_IV.setImageDrawable(menuEntity.getIcon1());
                    } else {
                        if(!StringUtils.isNullWithTrim(menuEntity.getP1())){
                            // The zip url comes from the current home result, so the file path
                            // matches the icons unpacked for that bottom configuration.
                            String zipurl = mAppcation.getHomeResult().getBottom().getZfile();
                            String filePath = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipurl);
                            // The icon path is the cached unpack directory for the zip url plus
                            // the file name. For example, directory "dir" and p1 "a.gif" give
                            // "dir/a.gif". When no directory is cached, the path starts with
                            // "null", but the check below stops it from being used.
                            String fileUrl = filePath +"/"+menuEntity.getP1();

                            if(!StringUtils.isNullWithTrim(filePath)){
                                boolean isGif = false;
                                // GIF icons go through BitmapManager. All other icon files are
                                // decoded straight from disk.
                                if(fileUrl.endsWith("gif")||fileUrl.endsWith("GIF")){
                                    isGif = true;
                                }else{
                                    isGif = false;
                                }

                                if(isGif){
                                    BitmapManager.get().loadNetwrokPicsBottom(icon_IV,fileUrl);
                                }else{
                                    loadLocalBottomIcon(fileUrl,icon_IV);
                                }
                            }
                        }
                    }
                    name_TV.setTextColor(menuEntity.getTxtcolor1());

                     mCheckType = indexType;
                } else {// 没选中
                    if (menuEntity.getIcon0() != null) {
                        icon_IV.setImageDrawable(menuEntity.getIcon0());
                    } else {

                        if(!StringUtils.isNullWithTrim(menuEntity.getP0())){

                            String zipurl = mAppcation.getHomeResult().getBottom().getZfile();
                            String filePath = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipurl);
                            String fileUrl = filePath +"/"+menuEntity.getP0();

                            if(!StringUtils.isNullWithTrim(filePath)){
                                //gif图片单独加载
                                boolean isGif = false;
                                if(fileUrl.endsWith("gif")||fileUrl.endsWith("GIF")){
                                    isGif = true;
                                }else{
                                    isGif = false;
                                }

                                if(isGif){
                                    BitmapManager.get().loadNetwrokPicsBottom(icon_IV,fileUrl);
                                }else{
                                    loadLocalBottomIcon(fileUrl,icon_IV);
                                }
                            }
                        }
                    }
                    name_TV.setTextColor(menuEntity.getTxtcolor0());
                }
            }
        }
    }

    /**
     * 重新设置底部button
     */
    private void reset(int indexType) {

        if (null != mBottombarGroup && mBottombarGroup.getChildCount() > 0) {
            int childCount = mBottombarGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View viewparent =  mBottombarGroup.getChildAt(i);
                View itemContent = viewparent.findViewById(R.id.index_bottombar_mitem_content);
                AppBottomNewsMenuEntity menuEntity = (AppBottomNewsMenuEntity) itemContent.getTag(R.id.selected_item);
                TextView name_TV = (TextView) viewparent.findViewById(R.id.index_bottombar_mitem_name);
                ImageView icon_IV =(ImageView) viewparent.findViewById(R.id.index_bottombar_mitem_icon);

                // Matching is by type only, so every tab that shares this type is drawn as
                // selected.
                if (indexType == menuEntity.getType()) { // 选中
                    if (menuEntity.getIcon1() != null) {
                        icon_IV.setImageDrawable(menuEntity.getIcon1());
                    } else {
                        if(!StringUtils.isNullWithTrim(menuEntity.getP1())){
                            String zipurl = mAppcation.getHomeResult().getBottom().getZfile();
                            String filePath = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipurl);
                            String fileUrl = filePath +"/"+menuEntity.getP1();

                            if(!StringUtils.isNullWithTrim(filePath)){
                                if(fileUrl.endsWith("gif")||fileUrl.endsWith("GIF")){
                                    BitmapManager.get().loadNetwrokPicsBottom(icon_IV,fileUrl);
                                }else{
                                    loadLocalBottomIcon(fileUrl,icon_IV);
                                }
                            }
                        }
                    }
                    name_TV.setTextColor(menuEntity.getTxtcolor1());

                    mCheckType = indexType;
                } else {// 没选中
                    if (menuEntity.getIcon0() != null) {
                        icon_IV.setImageDrawable(menuEntity.getIcon0());
                    } else {
                        if(!StringUtils.isNullWithTrim(menuEntity.getP0())){
                            String zipurl = mAppcation.getHomeResult().getBottom().getZfile();
                            String filePath = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipurl);
                            String fileUrl = filePath +"/"+menuEntity.getP0();

                            if(!StringUtils.isNullWithTrim(filePath)){
                                if(fileUrl.endsWith("gif")||fileUrl.endsWith("GIF")){
                                    BitmapManager.get().loadNetwrokPicsBottom(icon_IV,fileUrl);
                                }else{
                                    loadLocalBottomIcon(fileUrl,icon_IV);
                                }
                            }
                        }
                    }
                    name_TV.setTextColor(menuEntity.getTxtcolor0());
                }
            }
        }
    }


    View.OnClickListener radioBtnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // 得到点击的view
            AppBottomNewsMenuEntity bottomBar = (AppBottomNewsMenuEntity) v.getTag(R.id.selected_item);
            // The type is stored before changeFragment runs. changeClick then repaints the bar by
            // both type and name, so the tapped tab is highlighted even if another tab has the
            // same type.
            mCheckType = bottomBar.getType();// 标识选中的type
            OFragment fragment = (OFragment) v.getTag();
            changeFragment(fragment);
            // 判断有没有网络
            setNoNet();
            //更新底部button
            changeClick(mCheckType,bottomBar.getName());
        }
    };

    private void refreshChatFragmentData() {

        if (null != mBottombarGroup && mBottombarGroup.getChildCount() > 0) {
            int childCount = mBottombarGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemContent = mBottombarGroup.getChildAt(i)
                        .findViewById(R.id.index_bottombar_mitem_content);

                Object objTag = itemContent.getTag();
                if (objTag instanceof OFragment) {
                    OFragment fragment = (OFragment) objTag;
                    // Only chat tabs are refreshed. All other tab fragments are left untouched.
                    if (fragment instanceof NotificationInfoFragment) {
                        NotificationInfoFragment mFragment = (NotificationInfoFragment) fragment;
                        mFragment.refreshData(null);
                    }

                }
            }
        }
    }


    /**
     * 加载本地资源的icon
     *
     * @param url
     * @param icon_IV
     */
    private void loadLocalBottomIcon(String url, ImageView icon_IV) {

        Bitmap bitmap = null;
        File mFile = new File(url);
        if (mFile.exists()) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            // With inScaled set, the decoded bitmap is marked as 320 dpi, so it is drawn scaled to
            // the screen density. For example, a 60 px icon shows at 90 px on a 480 dpi screen. A
            // missing file leaves the bitmap null, which clears the icon.
            options.inDensity = 320;
            bitmap = BitmapFactory.decodeFile(url, options);
        }

        icon_IV.setImageBitmap(bitmap);
    }

    /**
     * 选中指定type的底部button并切换fragment
     */

    private void checkType(int type) {

        if (null != mBottombarGroup && mBottombarGroup.getChildCount() > 0) {
            int childCount = mBottombarGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View viewparent =  mBottombarGroup.getChildAt(i);
                View itemContent = viewparent.findViewById(R.id.index_bottombar_mitem_content);
                AppBottomNewsMenuEntity menuEntity = (AppBottomNewsMenuEntity) itemContent.getTag(R.id.selected_item);

                TextView name_TV = (TextView) viewparent.findViewById(R.id.index_bottombar_mitem_name);
                ImageView icon_IV =(ImageView) viewparent.findViewById(R.id.index_bottombar_mitem_icon);
                OFragment fragment = (OFragment) itemContent.getTag();

                // Every tab whose type matches gets the selected look and has its fragment shown.
                // If several match, the last one in bar order ends up on screen.
                if (type == menuEntity.getType()) { // 选中
                    if (menuEntity.getIcon1() != null) {
                        icon_IV.setImageDrawable(menuEntity.getIcon1());
                    } else {
                        if(!StringUtils.isNullWithTrim(menuEntity.getP1())){

                            String zipurl = mAppcation.getHomeResult().getBottom().getZfile();
                            String filePath = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipurl);
                            String fileUrl = filePath +"/"+menuEntity.getP1();

                            if(!StringUtils.isNullWithTrim(filePath)){
                                //gif图片单独加载
                                boolean isGif = false;
                                if(fileUrl.endsWith("gif")||fileUrl.endsWith("GIF")){
                                    isGif = true;
                                }else{
                                    isGif = false;
                                }

                                if(isGif){
                                    BitmapManager.get().loadNetwrokPicsBottom(icon_IV,fileUrl);
                                }else{
                                    loadLocalBottomIcon(fileUrl,icon_IV);
                                }
                            }
                        }
                    }

                    name_TV.setTextColor(menuEntity.getTxtcolor1());

                    // Of the tab-drawing methods, this is the only one that also switches the
                    // fragment. reset and changeClick only repaint the bar.
                    changeFragment(fragment);

                    mCheckType = type;
                } else {// 没选中
                    if (menuEntity.getIcon0() != null) {
                        icon_IV.setImageDrawable(menuEntity.getIcon0());
                    } else {
                        if(!StringUtils.isNullWithTrim(menuEntity.getP0())){

                            String zipurl = mAppcation.getHomeResult().getBottom().getZfile();
                            String filePath = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zipurl);
                            String fileUrl = filePath +"/"+menuEntity.getP0();

                            if(!StringUtils.isNullWithTrim(filePath)){
                                //gif图片单独加载
                                boolean isGif = false;
                                if(fileUrl.endsWith("gif")||fileUrl.endsWith("GIF")){
                                    isGif = true;
                                }else{
                                    isGif = false;
                                }

                                if(isGif){
                                    BitmapManager.get().loadNetwrokPicsBottom(icon_IV,fileUrl);
                                }else{
                                    loadLocalBottomIcon(fileUrl,icon_IV);
                                }
                            }
                        }
                    }
                    name_TV.setTextColor(menuEntity.getTxtcolor0());
                }
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int msgType, String errormsg, Object result) {
        super.dispatchNetResponse(code, msgType, errormsg, result);

        switch (msgType) {
            case 3:
                cancelProgressDialog();
                // "500" is the success code. A result with no bottom menus is rejected with a
                // toast, and the current data and bar stay as they are.
                if ("500".equals(code)) {

                    HomeResultBean mNetResultBean = (HomeResultBean) result;

                    if(mNetResultBean==null||mNetResultBean.getBottom()==null||mNetResultBean.getBottom().getMenus()==null||mNetResultBean.getBottom().getMenus().isEmpty()){
                       ToastUtils.showShortToast(mContext,"数据异常,请联系接口");
                       break;
                    }

                    //设置全局data
                    RequestUtils.setAppIndexData(mNetResultBean,mContext, mPlateformPreference, mUserPreference,selCityAreaEntity,this);

                    //刷新数据
                    refreshAllDataBySwitch();

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), result);
                }
                break;
            case 5381:
                // For a "500" answer, the count is saved and the chat login starts. A "502" answer
                // only records the flag.
                if ("500".equals(code)) {
                    EMClientNumDB.getInstance(mContext).save();

                    BaseApplication.HXUNAME_FLAG = 500;
                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    EaseLogin(loginBean);
                }else if("502".equals(code)){
                    BaseApplication.HXUNAME_FLAG = 502;
                }
                break;

            default:
                break;

        }
    }

    private void EaseLogin(final LoginBean loginBean) {
        EMClient.getInstance().login(loginBean.hxuname, loginBean.hxupass, new EMCallBack() {
            @Override
            public void onSuccess() {

                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                OLog.d("main--登录聊天服务器成功！");

                //清除聊天未读数
                UserRemoteRequestHelper.clearMsgCount(loginBean.hxuname, null);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                OLog.d("登录聊天服务器失败=" + message);

                // Error 204 leads to a server request to create the chat user for the current
                // login.
                if (code == 204) {
                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    UserRemoteRequestHelper.createhxuser(mContext, loginBean.id, new Handler(Looper.getMainLooper()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ButterKnife bindings are released once the activity is destroyed.
        mUnbinder.unbind();
    }

    /**
     * 回调函数 获取优惠券返回
     *
     * @param couponValue
     */
    @Override
    public void onGetSuccess(int couponValue) {

    }

    /**
     * This is the window in milliseconds in which a second Back press exits the app.
     */
    private final int TO_BACK_TIME = 2000;

    /**
     * 连点两次 退出
     */
    private final Runnable onBackTimeRunnable = new Runnable() {

        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // While a video is full screen, Back only leaves full screen. It takes another two
            // presses to exit the app.
            if (GSYVideoManager.isFullState(MainActivity.this)) {
                GSYVideoManager.backFromWindowFull(mContext);
            } else {
                GSYVideoManager.releaseAllVideos();
                // A second Back within TO_BACK_TIME (2000 ms) exits. Otherwise the first press
                // shows a toast and arms the runnable that resets the flag.
                if (isOnKeyBacking) {
                    ToastUtils.hideAllToast();
                    // The pending reset is removed before exiting so it cannot run after appExit.
                    mMainLoopHandler.removeCallbacks(onBackTimeRunnable);
                    isOnKeyBacking = false;
                    appExit();
                } else {
                    isOnKeyBacking = true;
                    ToastUtils.showShortToast(mContext, TipStringUtils.appExit());
                    mMainLoopHandler.postDelayed(onBackTimeRunnable, TO_BACK_TIME);
                }

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void changeFragment(OFragment fragment) {

        // Tapping the tab that is already shown does nothing, so its fragment is not added again
        // and its video is not paused.
        if (fragment == mCurrentFragment) {
            return;
        }
        // 切换前暂停正在播放的视频
        if (ForumUtil.videoViewUtil != null) {
            ForumUtil.videoViewUtil.pause();
        }

        mCurrentFragment = fragment;
        super.changeFragment(R.id.main_content, fragment);
    }

    /**
     * Unlike the single-argument version, this overload switches even when given the current
     * fragment, and it does not pause forum video.
     */
    public void changeFragment(OFragment fragment, boolean isPopback, Bundle bnundle) {
        mCurrentFragment = fragment;
        super.changeFragment(R.id.main_content, fragment, isPopback, bnundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to whichever tab fragment was last set through changeFragment.
        mCurrentFragment.onActivityResult(requestCode, resultCode, data);
    }


   //刷新消息数量
    private void refreshMsgCount(){

        if (null != mBottombarGroup && mBottombarGroup.getChildCount() > 0) {
            int childCount = mBottombarGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View viewparent = mBottombarGroup.getChildAt(i);
                View itemContent = viewparent.findViewById(R.id.index_bottombar_mitem_content);

                Object objTag = itemContent.getTag();

                TextView msgCount = (TextView) viewparent.findViewById(R.id.index_bottombar_mitem_msgcount);

                if (objTag == null) {
                    continue;
                }
                // The badge only applies to the NotificationInfoFragment tab. It is reset to
                // hidden first, so a zero count always clears an old badge.
                if (objTag instanceof OFragment && msgCount != null) {
                    OFragment fragment = (OFragment) objTag;
                    if (fragment instanceof NotificationInfoFragment) {
                        msgCount.setText(null);
                        msgCount.setVisibility(View.GONE);
                        // A guest only sees a 13 dp dot for unread push messages. Chat counts are
                        // not shown.
                        if (BaseApplication.getInstance().getLoginBean() == null) {
                            int cmsgcount = EaseHelper.getInstance().getUnreadPushMsg();
                            if (cmsgcount > 0) {
                                msgCount.setVisibility(View.VISIBLE);
                                // A guest's dot is 13 dp square, with no text.
                                msgCount.getLayoutParams().width = DensityUtils.dip2px(MainActivity.this, 13);
                                msgCount.getLayoutParams().height = DensityUtils.dip2px(MainActivity.this, 13);
                            }
                        } else {
                            int cmsgcount = EaseHelper.getInstance().getUnreadPushMsg();
                            int imcount = EaseHelper.getInstance().getEaseUnreadMsg();
                            // A logged-in user sees the chat count in a 20 dp badge, which takes
                            // precedence over the push dot. For example, 5 shows "5", 42 shows
                            // "42" at 10 dp, and 150 shows "99+" at 8 dp.
                            if (imcount > 0) {
                                msgCount.setVisibility(View.VISIBLE);
                                msgCount.getLayoutParams().width = DensityUtils.dip2px(MainActivity.this, 20);
                                msgCount.getLayoutParams().height = DensityUtils.dip2px(MainActivity.this, 20);

                                if (imcount >= 10 && imcount < 100) {
                                    msgCount.setText(imcount + "");
                                    msgCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                                } else if (imcount >= 100) {
                                    msgCount.setText("99+");
                                    msgCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                                } else {
                                    msgCount.setText(imcount + "");
                                    msgCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                                }
                            } else if (cmsgcount > 0) {
                                msgCount.setVisibility(View.VISIBLE);
                                msgCount.getLayoutParams().width = DensityUtils.dip2px(MainActivity.this, 13);
                                msgCount.getLayoutParams().height = DensityUtils.dip2px(MainActivity.this, 13);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        // Passing 0 for both animations closes the activity without a transition.
        overridePendingTransition(0, 0);
        super.finish();
    }
}
