/*
 * Shared base for the app's activities. onCreate fills the context and preference fields, joins
 * the activity stack, installs swipe-back, runs the subclass hooks in a fixed order and listens
 * for local message broadcasts that refresh the unread count; onDestroy undoes these and marks the
 * page destroyed. Network requests go through HttpHelper with a main-thread handler that forwards
 * each reply to both dispatch hooks unless the page is gone. Permission requests keep one pending
 * callback per kind, answered by the permission helper or, after a settings page, by
 * onActivityResult. It also switches fragments and handles the status bar, keyboard and dialogs.
 */
package com.melritra.zailuliang.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.yanzhenjie.permission.AndPermission;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.ui.OFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.HttpHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.dialog.CouponMessageDialog;
import com.melritra.zailuliang.view.dialog.IndexMessageDialog;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;
import com.melritra.zailuliang.view.swipeback.SwipeBackLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Activity 基类。onCreate 依次调用 setRootView（子类在其中 setContentView 并绑定控件）、
 * initData、initWidget，再注册广播；onDestroy 时注销广播并出栈。
 * 提供本地化配置、加载对话框、网络请求（回复经 dispatchNetResponse 交给子类）、权限申请、
 * 状态栏、软键盘、页面跳转和滑动返回。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, SwipeBackActivityBase {

    /**
     * Both are this activity, set before super.onCreate so that code running inside it can already
     * use them.
     */
    public Context mContext;
    public Activity mActivity;
    protected BaseApplication mAppcation;
    /**
     * The four preference helpers are taken from the application in initSharePreference;
     * mUserPreference holds the logged-in user and pending coupon messages, and mSplashPreference
     * the once-per-user index message record.
     */
    public PreferenceUtils mUserPreference;
    protected PreferenceUtils mSysPreference;
    public PreferenceUtils mPlateformPreference;
    public PreferenceUtils mSplashPreference;

    /**
     * 主线程 Handler
     */
    protected Handler mMainLoopHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否已设置沉浸式状态栏
     */
    protected boolean isStartBar = false;

    //加载数据对话框
    protected ProgressCustomDialog mLoadingDialog;

    //权限回调
    private PermissCallBack mPermissCameraCallback;
    /**
     * Each permission kind keeps only its latest caller; a new request of that kind replaces the
     * stored callback, and both the helper's answer and onActivityResult report to whichever
     * callback is stored at that moment.
     */
    private PermissCallBack mPermissSdcardCallback;
    private PermissCallBack mPermissLbsCallback;

    /**
     * Null until onCreate creates it, which is why findViewById checks it; the swipe-back
     * accessors assume onCreate has run.
     */
    private SwipeBackActivityHelper mSwipeBackHelper;

    //changeFragment 最后显示的 Fragment
    private OFragment mShownFragment;

    //标志是否已销毁
    private boolean destoryed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are set before super.onCreate, so fragments restored inside it already see
        // the context and the preferences.
        mContext = this;
        mActivity = this;
        mAppcation = BaseApplication.getInstance();
        initSharePreference();
        super.onCreate(savedInstanceState);
        if (OLog.SHOW_ACTIVITY_STATE) {
            OLog.state(getClass().getSimpleName(), "---------onCreate ");
        }
        destoryed = false;
        // Joined before setRootView, so the stack already lists this page while the subclass
        // builds it; it leaves in onDestroy.
        OActivityStack.create().addActivity(this);
        // Created before setRootView because findViewById falls back to it during view binding,
        // and onPostCreate finishes its setup later.
        mSwipeBackHelper = new SwipeBackActivityHelper(this);
        mSwipeBackHelper.onActivityCreate();
        // The hooks run in a fixed order: layout and view binding, then initData, then initWidget,
        // then registerBroadcast, so each hook can rely on the ones before it.
        setRootView();
        initializer();
        registerBroadcast();
        // Any of these three local actions makes mMsgCountReceiver re-read the unread count; the
        // receiver stays registered until onDestroy, so counts also update while the page is in
        // the background.
        IntentFilter msgFilter = new IntentFilter();
        msgFilter.addAction("com.melritra.zailuliang.MSG_ACTION_JPUSH");
        msgFilter.addAction("com.melritra.zailuliang.MSG_ACTION_EASE_MSG");
        msgFilter.addAction("com.melritra.zailuliang.MSG_ACTION_REFRESH_IMLIST");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMsgCountReceiver, msgFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the count whenever the page returns to the front, so onMessageNumberLisener
        // gets the current value even when no broadcast was sent.
        refreshMessageNumber();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Forwarded after super.onPostCreate, when the layout from setRootView is in place.
        mSwipeBackHelper.onPostCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (OLog.SHOW_ACTIVITY_STATE) {
            OLog.state(getClass().getSimpleName(), "---------onDestroy ");
        }
        // Set before anything else, so replies that arrive later are dropped. The activity
        // leaves the stack here, so code after super.onDestroy() in a subclass already sees the
        // activity below it as the top.
        destoryed = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMsgCountReceiver);
        unRegisterBroadcast();
        OActivityStack.create().removeActivity(this);
        // Drops anything still posted on mMainLoopHandler so it cannot run on a destroyed page;
        // replies on mDataCallBackHandler are held back by the destroyed flag instead.
        mMainLoopHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化本地化
     */
    protected void initSharePreference() {
        // Each helper is requested with the application object as context rather than this
        // activity.
        mSysPreference = mAppcation.getSysPreferenceHelper(BaseApplication.getInstance());
        mUserPreference = mAppcation.getUserPreferenceHelper(BaseApplication.getInstance());
        mPlateformPreference = mAppcation.getPlateformPreferenceHelper(BaseApplication.getInstance());
        mSplashPreference = mAppcation.getSplashPreferenceHelper(BaseApplication.getInstance());
    }

    /**
     * 设置界面布局，子类在这里调用 setContentView
     */
    public abstract void setRootView();

    /**
     * 先初始化数据，再初始化控件
     */
    protected void initializer() {
        initData();
        initWidget();
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化控件
     */
    public void initWidget() {
    }

    /**
     * 控件点击
     */
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        // Clicks routed to this activity end in widgetClick, which is the method subclasses
        // override.
        widgetClick(v);
    }

    /**
     * 注册广播，onCreate 最后调用
     */
    public void registerBroadcast() {
    }

    /**
     * 注销广播，onDestroy 时调用
     */
    public void unRegisterBroadcast() {
    }

    /**
     * 未读消息数（聊天和推送）变化时调用，页面在前台时和收到新消息时都会调用
     */
    public void onMessageNumberLisener(int number) {
    }

    private final BroadcastReceiver mMsgCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's action and extras are not read; each of the three actions just triggers
            // a fresh count.
            refreshMessageNumber();
        }
    };

    private void refreshMessageNumber() {
        int number;
        try {
            // If the chat helper throws a RuntimeException, it is logged and the listener is not
            // called, so the last shown count stays.
            number = EaseHelper.getInstance().getUnreadMsg();
        } catch (RuntimeException e) {
            OLog.e(e.toString());
            return;
        }
        onMessageNumberLisener(number);
    }

    /**
     * 是否已销毁
     */
    public boolean isDestoryed() {
        return destoryed;
    }

    /**
     * 内存紧张到 TRIM_MEMORY_MODERATE(60) 及以上时应释放资源
     */
    public boolean isLevelRelease(int level) {
        // Example: MODERATE (60) and COMPLETE (80) give true, while RUNNING_LOW (10), UI_HIDDEN
        // (20) and BACKGROUND (40) give false.
        return level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE;
    }

    // ---------------------------------------------------------------- 滑动返回

    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // A view not found in the activity's own hierarchy is looked up through the swipe-back
        // helper; the null check covers calls made before onCreate has created it.
        if (v == null && mSwipeBackHelper != null) {
            // The cast is unchecked, so a wrong T fails where the caller uses the view, not here.
            return (T) mSwipeBackHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Throws NullPointerException if called before onCreate, since the helper does not exist
        // yet; setSwipeBackEnable and scrollToFinishActivity both go through here.
        return mSwipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    // ---------------------------------------------------------------- 状态栏

    /**
     * 沉浸式状态栏（Android 6.0 及以上）：内容画到透明状态栏下面，
     * 状态栏图标颜色随顶部导航栏背景深浅而定
     */
    public void initStatusBar() {
        // When the skin does not ask for it nothing changes and isStartBar stays false, so
        // quitFullScreen will not reapply it.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            isStartBar = true;
            // These layout flags place content under the status bar, and the transparent color
            // with DRAWS_SYSTEM_BAR_BACKGROUNDS lets the page's top bar show through it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // A light top bar gets dark icons and a dark one light icons, so the icons stay
            // readable.
            changStatusIconCollor(isLightColor(SkinUtils.getInstance().getTopNavBgColor()));
        }
    }

    private static boolean isLightColor(int color) {
        // Weighted brightness from 0 to 255, counted as light at 186 or above. Example: white
        // gives 255 and is light; pure red gives about 76 and is dark.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 186;
    }

    /**
     * 状态栏图标颜色：true 为深色图标，false 为浅色图标
     */
    public void changStatusIconCollor(boolean dark) {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            View decorView = getWindow().getDecorView();
            // Only the light-status-bar bit is changed; the other flags, such as the layout flags
            // from initStatusBar, are kept.
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * 全屏：隐藏状态栏和导航栏
     */
    public void FullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces every system UI flag at once, so the status bar setup is lost until
        // quitFullScreen reapplies it; IMMERSIVE_STICKY lets a swipe show the bars for a while
        // without leaving full screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 退出全屏
     */
    public void quitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Resetting to visible also clears the status bar flags, so initStatusBar runs again only
        // when it had taken effect before.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (isStartBar) {
            initStatusBar();
        }
    }

    // ---------------------------------------------------------------- 软键盘

    /**
     * 隐藏软键盘
     */
    public void softHideDimmiss() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through the focused view's window token, so with nothing
            // focused the call does nothing; any error is only logged.
            View focus = getCurrentFocus();
            if (inputManager != null && focus != null) {
                inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            OLog.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /**
     * 输入框取得焦点并弹出软键盘
     */
    public void softShowDimmiss(EditText editText) {
        if (editText != null) {
            // The field is made focusable first, because requestFocus does nothing on a view that
            // cannot take focus.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(editText, 0);
            }
        }
    }

    // ---------------------------------------------------------------- 页面跳转

    public void showActivity(Activity aty, Class<?> cls) {
        Intent intent = new Intent(aty, cls);
        aty.startActivity(intent);
    }

    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(aty, cls);
        // A null bundle is allowed and adds no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        aty.startActivity(intent);
    }

    /**
     * 打开新页面并关闭 aty
     */
    public void skipActivity(Activity aty, Intent intent) {
        aty.startActivity(intent);
        // finish follows right away, so aty leaves the back stack and going back from the new page
        // skips it.
        aty.finish();
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void appExit() {
        // Closes the pages held by OActivityStack, which each BaseActivity joins in onCreate and
        // leaves in onDestroy.
        OActivityStack.create().AppExit(mContext);
    }

    // ---------------------------------------------------------------- Fragment 切换

    /**
     * 在 containerId 中显示 fragment，隐藏上一个由此显示的 Fragment
     */
    public void changeFragment(int containerId, OFragment fragment) {
        changeFragment(containerId, fragment, false, null);
    }

    /**
     * 在 containerId 中显示 fragment：第一次以类名为 tag 加入，之后只在显示和隐藏之间切换，
     * 上一个由此显示的 Fragment 被隐藏
     *
     * @param isRefresh 已加入过的 fragment 再次显示时是否调用 refreshData(bundle)
     * @param bundle    第一次加入时作为 fragment 的参数（为 null 时保留原参数）
     */
    public void changeFragment(int containerId, OFragment fragment, boolean isRefresh, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: calling with A adds A under its class name; then B adds B and hides A; then A
        // again shows A, hides B and calls A.refreshData only if isRefresh is true.
        if (!fragment.isAdded()) {
            if (bundle != null) {
                // Arguments can only be set before the first add; on later calls bundle goes to
                // refreshData instead.
                fragment.setArguments(bundle);
            }
            transaction.add(containerId, fragment, fragment.getClass().getName());
        } else {
            if (fragment.isHidden()) {
                transaction.show(fragment);
            }
            if (isRefresh) {
                fragment.refreshData(bundle);
            }
        }
        // Only the fragment last shown through this method is hidden; fragments added to the
        // container in other ways are left alone, and calling with the same fragment hides
        // nothing.
        if (mShownFragment != null && mShownFragment != fragment) {
            transaction.hide(mShownFragment);
        }
        mShownFragment = fragment;
        // 切换可能发生在保存状态之后（如广播、网络回调中）
        transaction.commitAllowingStateLoss();
    }

    // ---------------------------------------------------------------- 对话框

    /**
     * 启动一个等待progress 对话框
     *
     * @param message
     */
    public void showProgressDialog(String message) {
        // A null or empty message falls back to the default loading text.
        String tips = StringUtils.isEmpty(message) ? getResources().getString(R.string.loading_dialog_default_tips) : message;
        // Only the newest dialog is kept here, so cancelProgressDialog reaches the one from the
        // latest call.
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, tips, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * 取消一个等待progress 对话框
     */
    public void cancelProgressDialog() {
        // Nothing happens when no dialog is held or it is not showing; the reference is cleared
        // only after a dismiss.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 账号在别处登录等原因被退出时的提示：可重新登录或回到主页
     */
    public void showLoginExitDialog(String msg) {
        DialogUtils.ComfirmDialog.showLoginExitDialog(mContext, msg, new DialogCallBack() {
            @Override
            public void onCallBack() {
                LoginActivity.launcher(mContext);
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // CLEAR_TOP closes the pages above an existing MainActivity in the task.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * 首页消息窗口：登录用户首单未用时提示首单优惠，未登录时提示注册奖励，
     * 每个用户只提示一次；之后（或无需提示时）显示待领的优惠券消息
     */
    public void showIndexMessageWindow() {
        // Without a home result or its about section, only the coupon message is tried.
        if (mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getAbout() != null) {
            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            String orderFirstMoney = mAppcation.getHomeResult().getAbout().getOrderFirst();
            IndexMessageDialog dialog = null;
            // First case: a logged-in user with an id, a positive first-order amount and
            // order_first_used of 0. Example: orderFirst "5" shows the type 1 dialog with 5, once
            // per user as recorded in mSplashPreference; if it was already shown, no dialog is
            // made here.
            if (loginBean != null && !StringUtils.isNullWithTrim(loginBean.id) && !StringUtils.isNullWithTrim(orderFirstMoney)
                    && Double.valueOf(orderFirstMoney) > 0 && 0 == loginBean.order_first_used) {
                if (Util.getIndexMessageShow(mSplashPreference, loginBean)) {
                    dialog = new IndexMessageDialog(mContext, orderFirstMoney, 1);
                    Util.setIndexMessageShow(mSplashPreference, loginBean);
                }
            } else {
                // Otherwise the registration reward shows as type 2, but only when no user is
                // logged in and the amount is positive; it is not recorded, so it can appear on
                // every call, and a logged-in user reaching this branch gets no dialog.
                String registerMoney = mAppcation.getHomeResult().getAbout().getRegisterMoney();
                if (!StringUtils.isNullWithTrim(registerMoney) && Double.valueOf(registerMoney) > 0
                        && (loginBean == null || StringUtils.isNullWithTrim(loginBean.id))) {
                    dialog = new IndexMessageDialog(mContext, registerMoney, 2);
                }
            }
            if (dialog != null) {
                // The coupon message follows when this dialog is closed, so the two never overlap.
                dialog.setIndexMessageListener(new IndexMessageDialog.IndexMessageListener() {
                    @Override
                    public void doSomeListener() {
                        showCouponMessageWindow();
                    }
                });
                dialog.show();
                // Returns so the coupon message waits for the dialog's listener instead of showing
                // at once.
                return;
            }
        }
        showCouponMessageWindow();
    }

    /**
     * 显示存下的优惠券消息，显示一次后删除
     */
    public void showCouponMessageWindow() {
        // Read as a raw List and passed to the dialog as it is.
        List latestCouponResultBeanList = (List) mUserPreference.getObject("APP_COUPON_MESSAGE_KEY");
        if (latestCouponResultBeanList != null && !latestCouponResultBeanList.isEmpty()) {
            CouponMessageDialog couponMessageDialog = new CouponMessageDialog(mContext, latestCouponResultBeanList);
            couponMessageDialog.show();
            // Removed right after show, so each stored batch is shown once whether or not the user
            // reads it.
            mUserPreference.remove("APP_COUPON_MESSAGE_KEY");
        }
    }

    // ---------------------------------------------------------------- 网络

    /**
     * 判断网络
     *
     * @return
     */
    public boolean isNetwork() {
        return Util.isNetwork(mContext);
    }

    /**
     * 允许网络
     *
     * @return
     */
    public boolean enableNetwork() {
        return Util.enableNetwork(mContext);
    }

    /**
     * 发起任务请求 post请求
     *
     * @param what
     * @param params
     */
    public void sendRemoteProto(int what, Map<String, Object> params) {
        // Every overload here ends in the seven-argument form, which hands what, the parameters
        // and mDataCallBackHandler to HttpHelper.
        sendRemoteProto(what, params, null);
    }

    /**
     * 发起任务请求 post请求
     *
     * @param what
     * @param params
     * @param pBean  解析bean
     **/
    public void sendRemoteProto(int what, Map<String, Object> params, Class<? extends BaseBean> pBean) {
        // Defaults: POST, no English version number.
        sendRemoteProto(what, false, params, pBean, false);
    }

    public void sendRemoteProto(int what, boolean isGetMethod, Map<String, Object> params) {
        sendRemoteProto(what, isGetMethod, params, null);
    }

    /**
     * 发起任务请求 post请求
     *
     * @param what
     * @param params
     **/
    public void sendRemoteProtoByNoCache(int what, Map<String, Object> params) {
        // Passes the same arguments as sendRemoteProto(what, params).
        sendRemoteProto(what, false, params, null, false);
    }

    /**
     * 发起任务请求
     *
     * @param what
     * @param isGetMethod 是否是get请求
     * @param params
     * @param pBean       解析bean
     */
    public void sendRemoteProto(int what, boolean isGetMethod, Map<String, Object> params, Class<? extends BaseBean> pBean) {
        // Uses SOAP mode and the fixed service address; isUseEnVersion is false.
        sendRemoteProto(HttpConfig.RequestMode.SOAP, what, "https://api.example/apiserver_do.php?wsdl", isGetMethod, params, pBean, false);
    }

    /**
     * 发起任务请求
     *
     * @param what
     * @param isGetMethod    是否是get请求
     * @param params
     * @param pBean          解析bean
     * @param isUseEnVersion 是否使用英文版本号
     */
    public void sendRemoteProto(int what, boolean isGetMethod, Map<String, Object> params, Class<? extends BaseBean> pBean, boolean isUseEnVersion) {
        sendRemoteProto(HttpConfig.RequestMode.SOAP, what, "https://api.example/apiserver_do.php?wsdl", isGetMethod, params, pBean, isUseEnVersion);
    }

    public void sendRemoteProto(HttpConfig.RequestMode requestMode, int what, String url, boolean isCache, Map<String, Object> params, Class<? extends BaseBean> pBean, boolean isUseEnVersion) {
        // Replies are posted to mDataCallBackHandler, which runs on the main thread, so the
        // dispatch hooks may touch views.
        HttpHelper.send(null, mContext, url, requestMode, isCache, params, pBean, isUseEnVersion, what, this.mDataCallBackHandler);
    }

    /**
     * 网路数据接收处理
     */
    private Handler mDataCallBackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 2 take the same path; other codes are ignored. Replies for a destroyed
            // page are dropped.
            if ((msg.what == 1 || msg.what == 2) && !destoryed) {
                // For codes 1 and 2 msg.obj must be a NetStatus, or this cast throws.
                NetStatus netStatus = (NetStatus) msg.obj;
                // Each reply goes to both hooks in this order, so a subclass that overrides both
                // sees it twice.
                dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                dispatchNetResponseWithReqParam(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object, netStatus.reqObject);
            }
        }
    };

    /**
     * 分发回调 子类通过重写这个方法处理网络回调
     *
     * @param info
     * @param reponseTag
     * @param json
     * @param object
     */
    protected void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
    }

    //子类需要获取到请求页面的请求参数
    protected void dispatchNetResponseWithReqParam(String info, int reponseTag, String json, Object object, Object reqObject) {
    }

    // ---------------------------------------------------------------- 权限

    /**
     * 拨打电话：打开拨号界面并填好号码
     *
     * @param phoneNum
     */
    public void requestPhonePerssion(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; the formatted string is parsed as the dial URI.
        String formatCallNum = ResourceFormat.getPhoneCallNum(mContext, phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(formatCallNum));
        // NEW_TASK lets the dialer start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 获取相机权限
     */
    public void cameraPermiss(PermissCallBack callBack) {
        // Kept in a field so onActivityResult can answer the same caller after the user returns
        // from a settings page.
        this.mPermissCameraCallback = callBack;
        PermissionUtils.getCameraPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                // The field is read when the answer comes, so if a newer camera request replaced
                // it, the newer caller gets this answer.
                if (mPermissCameraCallback != null) {
                    mPermissCameraCallback.permissSuccess();
                }
            }

            @Override
            public void onFailed() {
                if (mPermissCameraCallback != null) {
                    mPermissCameraCallback.permissFailure();
                }
            }
        }, null, null);
    }

    /**
     * 获取存储卡读写权限
     */
    public void sdcardPermiss(PermissCallBack callBack) {
        // Same pattern as the camera request, with its own field and request code.
        this.mPermissSdcardCallback = callBack;
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                if (mPermissSdcardCallback != null) {
                    mPermissSdcardCallback.permissSuccess();
                }
            }

            @Override
            public void onFailed() {
                if (mPermissSdcardCallback != null) {
                    mPermissSdcardCallback.permissFailure();
                }
            }
        }, null, null);
    }

    /**
     * 获取定位权限；之前拒绝过时不再弹出申请
     */
    public void lbsPermiss(PermissCallBack callBack) {
        lbsPermiss(callBack, null, null);
    }

    /**
     * 获取定位权限
     *
     * @param fromPage  来源页面，"TakeawayMain" 走外卖的申请
     * @param titleName 标题
     */
    public void lbsPermiss(PermissCallBack callBack, String fromPage, String titleName) {
        this.mPermissLbsCallback = callBack;
        // fromPage and titleName are passed to the helper unchanged; null for both is the plain
        // request.
        PermissionUtils.getLBSPerssion(mContext, lbsCallBack(), fromPage, titleName);
    }

    /**
     * 获取定位权限；不管之前是否拒绝过，都再申请一次（由调用者控制申请频率）
     */
    public void lbsPermiss1(PermissCallBack callBack) {
        this.mPermissLbsCallback = callBack;
        // With both location permissions already granted, success is reported at once without
        // asking; otherwise the helper asks.
        if (AndPermission.hasPermission(mContext, Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            lbsCallBack().onSucuess();
        } else {
            PermissionUtils.dolbsPerssion(mContext, lbsCallBack());
        }
    }

    private PermissionUtils.PermissionCallBack lbsCallBack() {
        // A new wrapper per call, but each one reports to mPermissLbsCallback as it stands when
        // the answer arrives.
        return new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                if (mPermissLbsCallback != null) {
                    mPermissLbsCallback.permissSuccess();
                }
            }

            @Override
            public void onFailed() {
                if (mPermissLbsCallback != null) {
                    mPermissLbsCallback.permissFailure();
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so fragments that started a request still get their result.
        super.onActivityResult(requestCode, resultCode, data);
        // Back from a permission settings page: the outcome comes from the current permission
        // state, not from resultCode.
        if (requestCode == PermissionUtils.PERMISSION_CAMERA) {
            reportPermission(mPermissCameraCallback, AndPermission.hasPermission(mContext, Manifest.permission.CAMERA));
        } else if (requestCode == PermissionUtils.PERMISSION_SDCARD) {
            // Storage and location count as granted only when both listed permissions are held;
            // camera needs CAMERA alone.
            reportPermission(mPermissSdcardCallback, AndPermission.hasPermission(mContext,
                    Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)));
        } else if (requestCode == PermissionUtils.PERMISSION_LOCATION) {
            reportPermission(mPermissLbsCallback, AndPermission.hasPermission(mContext,
                    Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)));
        }
    }

    private void reportPermission(PermissCallBack callBack, boolean granted) {
        // The outcome is logged even when no callback is stored, such as when this activity never
        // made that request.
        OLog.i("Permiss", "onActivityResult, " + (granted ? "permissSuccess" : "permissError"));
        if (callBack != null) {
            if (granted) {
                callBack.permissSuccess();
            } else {
                callBack.permissFailure();
            }
        }
    }
}
