/*
 * Runs the home tab as a fragment that builds a title bar from the home result's top_template and
 * fills a pull-to-refresh list through IndexNewHomeAdapter. A pull-to-refresh sends
 * RemoteRequestHelper.getSystemInfo, and load-more sends getRecommendList; both answers come back
 * through dispatchNetResponse. A new HomeResultBean is cached, then initThemeData may download a
 * skin zip before dispatchData rebuilds the adapter and title bar and starts the version,
 * first-order and coupon dialog chain. The scroll listener keeps a running scrollHeight that
 * drives the move-to-top button and, in alpha mode, the fade of the title bar. EventBus
 * registration in initData is paired with unregistering in onDestroyView, and the adapter timer
 * follows resume, pause and hidden changes.
 */
package com.melritra.zailuliang.activity.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.AllSearchActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.IndexNewHomeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppBottomEntity;
import com.melritra.zailuliang.data.home.AppVersionEntity;
import com.melritra.zailuliang.data.skin.SkinEntity;
import com.melritra.zailuliang.data.skin.SkinParamsEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.DownLoadFileTask;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MineModeResUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.CouponMessageDialog;
import com.melritra.zailuliang.view.dialog.IndexMessageDialog;
import com.melritra.zailuliang.view.dialog.VersionUpdateDialog;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;
import com.melritra.zailuliang.view.titlebar.HomeTitleBarBuilder;
import com.melritra.zailuliang.zxingscan.ScanCaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexNewHomeFragment extends BaseTitleBarFragment {

    private static final int HANDLER_MSG_WHAT_ONLINE = 0x03;
    private static final int HANDLER_MSG_WHAT_OFFLINE = 0x04;
    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.home_titlebar_layout)
    FrameLayout homeTitlebarLayout;
    @BindView(R.id.home_titlebar_layout_alpha)
    FrameLayout homeTitlebarLayoutAlpha;
    private Unbinder mUnbinder;//ButterKnife


    /**
     * Next page index for the recommend list. onRefresh resets it to 0, and it is advanced only
     * when a page returns at least PAGE_DATA_COUNT items, so one short page ends load-more.
     */
    private int mPageNo = 0;
    /**
     * A page with fewer than 10 items counts as the last one. For example, 7 items calls
     * onLoadMoreFinish, while 10 items advances mPageNo and keeps load-more open.
     */
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * Running sum of the vertical dy values from onScrolled, so it drops when the user scrolls
     * back up. Only reSetTitleBar puts it back to 0, when the list jumps to position 0.
     */
    private int scrollHeight = 0;
    @BindView(R.id.move_to_top)
    ImageView mMoveToTop;
    private IndexNewHomeAdapter mHomeAdapter;
    //首页内容结果集
    private HomeResultBean mHomeData;
    /**
     * Scroll distance past which the move-to-top button shows. It is 1.5 times the screen height,
     * so a 1920 px screen gives 2880 px.
     */
    private int mMaxHeight = 0;
    private BitmapManager bpManager = BitmapManager.get();
    private TextView searchTxtView;
    private View searchView;
    private View titleView;
    private RelativeLayout titleBarLayout;
    private View lineView;
    /**
     * The top_template value (4) that selects the overlay title bar. That bar sits in
     * homeTitlebarLayoutAlpha and its background fades in as the list scrolls.
     */
    private int alphaMode = 4;
    /**
     * Last value passed to onHiddenChanged. onPause reads it to avoid stopping the timer a second
     * time, and the delayed release reads it to skip work if the fragment was shown again.
     */
    private boolean hind = false;
    private Button msgView, shortMsgNum;
    private MainActivity mainActivity;
    private ImageView logoImgView;
    private HomeTitleBarBuilder mTitleBar;
    private ImageView imgScan;
    private ImageView imgMessage;
    /**
     * Read from the manifest meta-data key "appstore" in initData, with a default of 0. It is sent
     * as text with every system-info refresh request.
     */
    int appstore = 0;//渠道

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.csl_activity_tab_newhome, null);
        // Fills the @BindView fields from the inflated view. The returned Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initData() {
        // The cast assumes MainActivity hosts this fragment. showExit and dispatchData later call
        // MainActivity-only methods through it.
        mainActivity = (MainActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        // For example, a 1920 px high screen gives (int)(1920 * 1.5) = 2880.
        mMaxHeight = (int) ((DensityUtils.getScreenH(mContext)) * 1.5);
        intentFilter = getIntentFilter();
        //register eventbus
        EventBus.getDefault().register(this);
        // ApplicationInfo.metaData is null when the manifest declares no meta-data. The resulting
        // exception is caught and logged, and appstore stays 0.
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            appstore = appInfo.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    //注册广播
    private IntentFilter intentFilter;

    private IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_RESP");
        intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_JPUSH");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_EASE_MSG");
        return intentFilter;
    }

    @Override
    protected void initWidget(View v) {
        // Falls back to the application's cached home result when initData has not set the field
        // yet.
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }
        // The title bar must be built before initRecycleView. In alpha mode the scroll and touch
        // listeners use titleView, imgScan, imgMessage and searchView, which initTitleBar assigns.
        initTitleBar(mHomeData.getTop_template());
        initRecycleView();
    }

    //点击底部栏：回到顶部，若原本已在顶部则自动刷新
    @Override
    public void reBottomClick() {
        super.reBottomClick();
        // Visibility is read before onMoveToTop hides the button. GONE means scrollHeight was not
        // above mMaxHeight, so the tap both jumps to the top and triggers an auto-refresh 500 ms
        // later.
        boolean flag = (mMoveToTop.getVisibility() == View.GONE) ? true : false;
        onMoveToTop();
        mMoveToTop.setVisibility(View.GONE);
        if (flag) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Null check because the runnable can run after onDestroyView has unbound the
                    // views.
                    if (mAutoRefreshLayout != null)
                        mAutoRefreshLayout.setAutoRefresh();
                }
            }, 500);
        }
    }


    /**
     * 显示引导弹窗
     */
    private void showFirstOrderDialog() {
        // Every branch ends by showing the coupon window, either directly or from the dialog
        // listener's doSomeListener. Missing home data or about info skips straight to the
        // coupons.
        if (mHomeData == null || mHomeData.getAbout() == null) {
            //显示优惠券
            showCouponMessageWindow();
            return;
        }
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The first-order dialog (type 1) needs all of these: a logged-in user with a non-blank
        // id, an orderFirst amount that parses to more than 0, and order_first_used equal to 0. If
        // any one fails, the register-money check below runs instead.
        if (user == null || StringUtils.isNullWithTrim(user.id) || parseAmount(mHomeData.getAbout().getOrderFirst()) <= 0 || user.order_first_used != 0) {
            String registerMoney = mHomeData.getAbout().getRegisterMoney();
            // The register dialog (type 2) shows only when no user is logged in (null user or
            // blank id) and registerMoney is positive. Unlike parseAmount, Double.valueOf throws
            // on non-blank text that is not a number.
            if (StringUtils.isNullWithTrim(registerMoney) || Double.valueOf(registerMoney) <= 0 || (user != null && !StringUtils.isNullWithTrim(user.id))) {
                //显示优惠券
                showCouponMessageWindow();
                return;
            }
            IndexMessageDialog orderOnDialog = new IndexMessageDialog(mContext, registerMoney, 2);
            orderOnDialog.setIndexMessageListener(new IndexMessageDialog.IndexMessageListener() {
                @Override
                public void doSomeListener() {
                    //显示优惠券
                    showCouponMessageWindow();
                }
            });
            orderOnDialog.show();
            return;
        }
        // The first-order dialog opens only when Util.getIndexMessageShow allows it for this user.
        // Util.setIndexMessageShow is then called right after show().
        if (Util.getIndexMessageShow(mSplashPreference, user)) {
            IndexMessageDialog orderOnDialog = new IndexMessageDialog(mContext, mHomeData.getAbout().getOrderFirst(), 1);
            orderOnDialog.setIndexMessageListener(new IndexMessageDialog.IndexMessageListener() {
                @Override
                public void doSomeListener() {
                    //显示优惠券
                    showCouponMessageWindow();
                }
            });
            orderOnDialog.show();
            Util.setIndexMessageShow(mSplashPreference, user);
        } else {
            //显示优惠券
            showCouponMessageWindow();
        }
    }

    /**
     * Returns 0 for null or non-numeric text, so the caller's "> 0" check fails. For example,
     * "12.5" gives 12.5 and "abc" gives 0.
     */
    private double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (Exception e) {
            return 0;
        }
    }

    public void showCouponMessageWindow() {
        // The coupon list is stored in the user preferences under APP_COUPON_MESSAGE_KEY. Nothing
        // shows when it is missing or empty.
        List latestCouponResultBeanList = (List) mUserPreference.getObject("APP_COUPON_MESSAGE_KEY");
        if (latestCouponResultBeanList != null && !latestCouponResultBeanList.isEmpty()) {
            CouponMessageDialog couponMessageDialog = new CouponMessageDialog(mContext, latestCouponResultBeanList);
            couponMessageDialog.show();
            // The key is removed after showing, so a later call finds nothing until a new list is
            // stored.
            mUserPreference.remove("APP_COUPON_MESSAGE_KEY");
        }
    }

    private void initTitleBar(int mode) {
        // Both containers are cleared first because dispatchData calls this again with a possibly
        // different mode. Without clearing, the old and new bars would stack.
        homeTitlebarLayout.removeAllViews();
        homeTitlebarLayoutAlpha.removeAllViews();
        View view = null;
        // This branch never assigns titleView, imgScan, searchView or searchTxtView. The scroll
        // code only uses those fields in alpha mode.
        if (mode == 3) {//Logo样式标题
            view = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar_145, null);
            View topLine = view.findViewById(R.id.topnav_line);
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, homeTitlebarLayout);
            ThemeColorUtils.setTopNavBgColor(view, topLine);
            homeTitlebarLayout.setVisibility(View.VISIBLE);
            homeTitlebarLayoutAlpha.setVisibility(View.GONE);
            homeTitlebarLayout.addView(view);
            setTitleBarModule2View(view);
        } else {//搜索框样式标题
            view = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar, null);

            lineView = view.findViewById(R.id.topnav_line);
            titleBarLayout = (RelativeLayout) view.findViewById(R.id.public_title_bar_layout);
            titleView = view.findViewById(R.id.title_view);
            // The container and titleView are both set to the skin's title bar height. For alpha
            // mode the same is done again below for the alpha container after the view is added.
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, homeTitlebarLayout);
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleView);
            imgScan = (ImageView) view.findViewById(R.id.iv_left);
            imgScan.setImageDrawable(SkinUtils.getInstance().getTopScanIcon());
            imgMessage = (ImageView) view.findViewById(R.id.iv_right);
            imgMessage.setImageDrawable(SkinUtils.getInstance().getTopSignIcon());
            shortMsgNum = (Button) view.findViewById(R.id.short_msg_num);
            ThemeColorUtils.setTopNavBgColor(titleView, lineView);
            // In alpha mode the titleView background and line start fully transparent, and the
            // search box is white at 0.8 alpha. The scroll listener fades titleView in, and the
            // 0-set icons and text color match that see-through look.
            if (mode == alphaMode) {
                //颜色加载要在下面，不然会被覆盖
                ThemeColorUtils.setTopNavModeBgColor(titleView, lineView);
                homeTitlebarLayout.setVisibility(View.GONE);
                homeTitlebarLayoutAlpha.setVisibility(View.VISIBLE);
                homeTitlebarLayoutAlpha.addView(view);
                SkinUtils.getInstance().setViewTitleBarHeight(mContext, homeTitlebarLayoutAlpha);
                SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleView);
                searchView = view.findViewById(R.id.search_view);
                searchView.setBackgroundResource(R.drawable.public_center_edit_titlebar_shape_white);
                searchView.setAlpha(0.8f);
                titleView.setAlpha(0.0f);
                lineView.setAlpha(0.0f);
                searchTxtView = (TextView) view.findViewById(R.id.iv_center);
                searchTxtView.setTextColor(SkinUtils.getInstance().getTopNavHomeModeTxtColor0());
                imgScan.setImageDrawable(SkinUtils.getInstance().getHomeScanIcon0());
                imgMessage.setImageDrawable(SkinUtils.getInstance().getHomeSignIcon0());
            } else {
                searchTxtView = (TextView) view.findViewById(R.id.iv_center);
                searchTxtView.setTextColor(getResources().getColor(R.color.home_search_txtcolor1));
                homeTitlebarLayout.setVisibility(View.VISIBLE);
                homeTitlebarLayoutAlpha.setVisibility(View.GONE);
                homeTitlebarLayout.addView(view);
                // Mode 1 centers the search text and uses a different search-box background. Mode
                // 2 puts the sign-in icon in the left slot and the add icon in the right slot,
                // matching the click handlers in setTitleBarModuleView.
                if (mode == 1) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    searchTxtView.setLayoutParams(lp);
                    view.findViewById(R.id.search_view)
                            .setBackgroundResource(R.drawable.forum_search_post_shape);
                } else if (mode == 2 ) {
                    //板块+  如果主题更换了，对应修改这个图标
                    imgScan.setImageDrawable(SkinUtils.getInstance().getTopSignIcon());
                    imgMessage.setImageDrawable(SkinUtils.getInstance().getTopAddIcon());
                }
            }
            // Wires the click handlers, then installs the overlay-hiding touch listener, which
            // only acts in alpha mode.
            setTitleBarModuleView();
            setAlphaLayoutTilteHidden();
        }
    }

    private void loadLogoImg() {
        // A blank top_img leaves the logo view without an image.
        if (!StringUtils.isNullWithTrim(mHomeData.getTop_img())) {
            bpManager.displayWithNoLoadBitmap(mContext, logoImgView, mHomeData.getTop_img());
        }
    }

    //Logo模式 左右两边图标状态栏和Logo是一层的
    private void setTitleBarModule2View(View view) {
        msgView = (Button) view.findViewById(R.id.left_short_msg_num);
        logoImgView = (ImageView) view.findViewById(R.id.rl_left_icon);
        //按300:65的宽高比，以40dp高度计算Logo宽度
        int logoWidth = (int) (DensityUtils.dip2px(mContext, 40) * 300.0f / 65.0f);
        //设置宽度动态调整
        ViewGroup.LayoutParams viewGroup = logoImgView.getLayoutParams();
        // The existing params object is changed in place right after the view was added and before
        // its first layout, so the new width takes effect without a setLayoutParams call.
        viewGroup.width = logoWidth;
        loadLogoImg();
        ImageView scanImgView = (ImageView) view.findViewById(R.id.iv_right_scan);
        ImageView searchImgView = (ImageView) view.findViewById(R.id.iv_right_search);
        ImageView messageImgView = (ImageView) view.findViewById(R.id.iv_right_message);
        scanImgView.setImageDrawable(SkinUtils.getInstance().getTopScanIcon());
        searchImgView.setImageDrawable(SkinUtils.getInstance().getTopSearchIcon());
        messageImgView.setImageDrawable(SkinUtils.getInstance().getTopSignIcon());
        // Logo mode wires its own three icons: scan checks permission and network, search opens
        // AllSearchActivity, and the message icon goes through the login-gated sign-in page.
        scanImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toScanQr();
            }
        });
        searchImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllSearchActivity.launchActivity(mContext);
            }
        });
        messageImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toChatMsgActivity();
            }
        });
    }

    // 阿里电商退出登陆方法
    public void TBlogout() {

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                OLog.d("登出成功："+loginResult + userNick);

            }

            @Override
            public void onFailure(int code, String msg) {
                OLog.d("登出失败："+msg);

            }
        });
    }

    public void TBlogin() {
    }

    private void setTitleBarModuleView() {
        // The mode is read from mHomeData, not passed in. Modes 1 and 4 map left to scan and right
        // to the sign-in page; every other mode maps left to the sign-in page and right to the
        // popup menu.
        final int mode = mHomeData.getTop_template();
        mTitleBar = TitleBarUtils.showHomeTitleBar(mActivity, titleBarLayout, mode, alphaMode);
        mTitleBar.setOnLeftClickListener(new HomeTitleBarBuilder.OnLeftClickListener() {
            @Override
            public void onClick(View view, Object... objects) {
                if (mode == 1||mode==alphaMode) {
                    toScanQr();
                }else{
                    toChatMsgActivity();
                }
            }
        });
        mTitleBar.setOnCenterClickListener(new HomeTitleBarBuilder.OnCenterClickListener() {
            @Override
            public void onClick(View view, Object... objects) {
                AllSearchActivity.launchActivity(mContext);
            }
        });
        mTitleBar.setOnRightClickListener(new HomeTitleBarBuilder.OnRightClickListener() {
            @Override
            public void onClick(View view, Object... objects) {
                if (mode == 1 || mode==alphaMode) {
                    toChatMsgActivity();
                } else {
                    showMenuDialog(titleBarLayout);
                }
            }
        });

    }

    /**
     * 右边弹出框
     *
     * @param v
     */
    private void showMenuDialog(View v) {
        MenuListPopWindow menuListPopWindow = new MenuListPopWindow(((BaseActivity) getActivity()), getMenuItems(), new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int postion) {
                // Returns true only for the two item types that getMenuItems requests (1012 opens
                // search, 1013 opens the scanner). Any other type returns false.
                if (item.getType() == 1012) {
                    AllSearchActivity.launchActivity(mContext);
                    return true;
                } else if (item.getType() == 1013) {
                    toScanQr();
                    return true;
                }
                return false;
            }
        });
        // Places the popup 140 dp in from the right edge. For example, a 1080 px wide screen at
        // density 3 gives 1080 - 420 = 660 px.
        menuListPopWindow.setDx(DensityUtils.getScreenW(mainActivity) - DensityUtils.dip2px(mActivity, 140));
        menuListPopWindow.setDy(DensityUtils.dip2px(mActivity, 5));
        menuListPopWindow.showPopupwindow(v);
    }

    private List<OMenuItem> getMenuItems() {
        // Items are added only when MenuUtils returns one, so the list can be empty or hold one or
        // two entries.
        List<OMenuItem> items = new ArrayList<>();
        OMenuItem searchItem = MenuUtils.getMenuItem(1012);
        OMenuItem scanItem = MenuUtils.getMenuItem(1013);
        if (searchItem != null) {
            items.add(searchItem);
        }
        if (scanItem != null) {
            items.add(scanItem);
        }
        return items;
    }

    //登录后跳转签到页面
    private void toChatMsgActivity() {
        // navigateNeedLogin runs onLogin with the logged-in user. The callback then opens
        // WebViewActivity on the sign-in URL built from AppConfig.PUBLIC_APPID and that user's id,
        // with sharing turned off.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Bundle bundle = new Bundle();
                String url = WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, loginBean.id);
                bundle.putString("uri_key", url);
                bundle.putBoolean("shareflag", false);
                bundle.putString("name", "签到");
                IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
            }
        });

    }

    /**
     * 获取当前用户未完成的任务数
     * @return
     */
    private int getTaskNumber() {
        LoginBean user = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        int taskCount = 0;
        if (user != null) {
            TaskInfoDB tdb = TaskInfoDB.getInstance(mContext);
            List<?> tasks = tdb.queryUnTaskWithTaskByUser(user.id);
            taskCount = tasks.size();
        }
        return taskCount;
    }

    private void initRecycleView() {
        // Re-reads the application's home result so the adapter starts from the cached copy.
        mHomeData = mAppcation.getHomeResult();
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new IndexNewHomeAdapter(mContext, mHomeData, mHomeData.getHomeTmpLatesList(), getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets paging to 0 before requesting fresh system info.
                // dispatchData later advances the page again from the new recommend list.
                mPageNo = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // loadRecommendProductData returns false only for a negative page. In that case
                // load-more is ended at once instead of waiting for a response.
                boolean ch = loadRecommendProductData(mPageNo);
                if (!ch) mAutoRefreshLayout.onLoadMoreFinish();
            }
        });
        // Fade distance for the alpha title bar, one third of the screen height. For example, 1920
        // px gives 640 px.
        final float targetHeight = BaseApplication.mScreenH / 3.0f;
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                // dy is negative when scrolling up, so the sum follows the net offset from the
                // last reset.
                scrollHeight += i1;
                if (scrollHeight > mMaxHeight) {
                    mMoveToTop.setVisibility(View.VISIBLE);
                } else {
                    mMoveToTop.setVisibility(View.GONE);
                }
                if (mHomeData.getTop_template() == alphaMode) {
                    if (scrollHeight <= targetHeight) {
                        // For example, with targetHeight 640 and scrollHeight 320, alpha is 0.5.
                        // Anything above 0.95 (about 608 px) is snapped to fully opaque.
                        float alpha = scrollHeight / targetHeight;
                        titleView.setAlpha(alpha > 0.95f ? 1.0f : alpha);
                        imgScan.setImageDrawable(SkinUtils.getInstance().getHomeScanIcon0());
                        imgMessage.setImageDrawable(SkinUtils.getInstance().getHomeSignIcon0());
                        searchView.setBackgroundResource(R.drawable.public_center_edit_titlebar_shape_white);
                        searchTxtView.setTextColor(SkinUtils.getInstance().getTopNavHomeModeTxtColor0());
                    } else {
                        titleView.setAlpha(1.0f);
                        imgScan.setImageDrawable(SkinUtils.getInstance().getHomeScanIcon1());
                        imgMessage.setImageDrawable(SkinUtils.getInstance().getHomeSignIcon1());
                        searchView.setBackgroundDrawable(SkinUtils.getInstance().getTopNavHomeModeSearchBgDrawable());
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // Passes the RecyclerView scroll state to the adapter.
                mHomeAdapter.setScrollstate(i);
            }
        });
        setAlphaLayoutTilteHidden();
        // Sets the initial load-more state from the recommend list already in the cached home
        // result.
        initRecommedListDataWidget();
        //开启强制退出
        showExit();
    }

    private void showExit() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Runs only when the home result has phone_change set to 1 and a user is logged in. The
        // flag is cleared and saved under the same key used to cache the home result, so the
        // stored copy no longer triggers the forced logout.
        if (mHomeData.getPhone_change() == 1 && user != null) {//强制退出
            mHomeData.setPhone_change(0);
            mPlateformPreference.putObject(mHomeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
            // Clears the user preferences, the login bean and the saved addresses, shows the
            // login-exit dialog, removes the Wechat and QQ authorizations, and logs out of the
            // Ease chat service if it is logged in.
            mUserPreference.clean();
            mAppcation.setLoginBean(null);
            TakeAwayAddressUtils.clearAddress();
            mainActivity.showLoginExitDialog(null);
            ShareUtils.getInstance().removeThrid(Wechat.NAME);
            ShareUtils.getInstance().removeThrid(QQ.NAME);
            if (EaseHelper.getInstance().isLoggedIn()) {
                //退出
                EaseHelper.getInstance().logout(false, null);
            }
        }
    }

    private void reSetTitleBar() {
        // Puts scrollHeight and, in alpha mode, the title bar look back to the top-of-list state,
        // matching what initTitleBar sets for that mode.
        scrollHeight = 0;
        if (mHomeData.getTop_template() == alphaMode) {
            titleView.setAlpha(0.0f);
            imgScan.setImageDrawable(SkinUtils.getInstance().getHomeScanIcon0());
            imgMessage.setImageDrawable(SkinUtils.getInstance().getHomeSignIcon0());
            searchView.setBackgroundResource(R.drawable.public_center_edit_titlebar_shape_white);
            searchTxtView.setTextColor(SkinUtils.getInstance().getTopNavHomeModeTxtColor0());
        }
    }

    //悬浮标题模式下：下拉时隐藏悬浮标题栏，抬起后延迟250毫秒再恢复
    public void setAlphaLayoutTilteHidden() {
        if (mHomeData.getTop_template() == alphaMode) {
            // The listener is only installed in alpha mode. In other modes the overlay container
            // stays as initTitleBar or dispatchNetResponse left it.
            mAutoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
                int downY;
                int moveY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            moveY = (int) event.getY();
                            // A downward drag (current y greater than the ACTION_DOWN y) hides the
                            // overlay bar, but only while the move-to-top button is GONE, meaning
                            // scrollHeight is not above mMaxHeight.
                            if ((moveY - downY) > 0) {
                                if (mMoveToTop.getVisibility() == View.GONE)
                                    homeTitlebarLayoutAlpha.setVisibility(View.GONE);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (mHomeData.getTop_template() == alphaMode && mMoveToTop.getVisibility() == View.GONE) {
                                // After 250 ms the handler shows the overlay bar again, unless a
                                // refresh is still running, in which case it stays hidden.
                                handler.sendEmptyMessageDelayed(0, 250);
                            }
                            break;
                    }
                    // Returns false so the RecyclerView still receives and handles every touch
                    // event.
                    return false;
                }
            });
        }
    }

    private void initRecommedListDataWidget() {
        // For example, 10 cached items move mPageNo from 0 to 1 and keep load-more open, while 7
        // items or a null list end load-more.
        if (mHomeData != null && mHomeData.getmRecommendProductList() != null && mHomeData.getmRecommendProductList().size() >= PAGE_DATA_COUNT) {
            mPageNo++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopTimer in onPause and onHiddenChanged, so the adapter's timer only runs
        // while the tab is visible.
        mHomeAdapter.startTimer();
    }

    /**
     * Event bus Subscriber 板块修改了
     *
     * @param what
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumMessageEvent(String what) {
        // Any String posted on the default EventBus reaches this method on the main thread. Only
        // the forum-update constant, compared without case, copies the application's forum
        // categories into the adapter and redraws the list.
        if (what.equalsIgnoreCase(Constant.ForumConstant.FROUM_TYPE_UDAPTE)) {
            mHomeAdapter.setForumCategoryList(BaseApplication.getInstance().getHomeResult().getmForumCategory());
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the fragment is already hidden, onHiddenChanged(true) has stopped the timer, so it
        // is not stopped again here.
        if (!hind) mHomeAdapter.stopTimer();
    }

    public void onMoveToTop() {
        movieToTop();
    }


    private void movieToTop() {
        // Jumps straight to position 0, then resets scrollHeight and the alpha title bar to match.
        mAutoRefreshLayout.scrollToPosition(0);
        reSetTitleBar();
    }

    /**
     * 下拉刷新数据
     */
    private void loadData() {
        // Passes this fragment as the response receiver and appstore as text, so 0 is sent as "0".
        RemoteRequestHelper.getSystemInfo(this, appstore+"");
    }

    /**
     * 加载数据  数量
     *
     * @param pageNo
     */
    private boolean loadRecommendProductData(int pageNo) {
        // Returns true once the request is sent. The list's load-more state is then settled in
        // dispatchNetResponse.
        if (pageNo >= 0) {
            RemoteRequestHelper.getRecommendList(this, 1, pageNo, false);
            return true;
        }
        return false;
    }


    /**
     * @param hidden 是否隐藏frgment
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //记录他的状态
        this.hind = hidden;
        // The timer stops at once, but bitmaps are released only if the fragment is still hidden
        // 200 ms later. A quick hide and show therefore keeps its images.
        if (hidden) {
            mHomeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            mHomeAdapter.startTimer();
            // Showing again restarts the timer and rebinds every row, which reloads the released
            // images.
            reloadResours();
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    //释放资源
    @Override
    public void relaseResours() {
        super.relaseResours();
        // Only releases when an adapter exists. It also clears BitmapManager's memory cache for
        // the whole app, not just this list.
        if (mHomeAdapter != null) {
            mHomeAdapter.releaseBitmapResours();
            //清除内存
            BitmapManager.get().clearMemory(mContext);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        //加载失败  点击
    }

    @Override
    protected void dispatchNetResponse(String mStatus, int mAction, String msg, Object obj) {
        // This branch is the load-more response (per its own comment). The refresh indicator is
        // stopped first on every outcome. Only status "500" with a non-null List appends rows, and
        // a null list ends load-more without changing data.
        if (mAction == 4128) {
            //加载更多
            mAutoRefreshLayout.onRefreshComplete();
            if (mStatus.equals("500")) {
                List temp = (List) obj;
                if (temp == null) {
                    mAutoRefreshLayout.onLoadMoreFinish();
                    return;
                }
                if (temp.size() >= PAGE_DATA_COUNT) {
                    mPageNo++;
                    mAutoRefreshLayout.onLoadMoreSuccesse();
                } else {
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
                // New rows are appended to the home data under the currently selected template
                // entity before the list is redrawn.
                mHomeData.addTempleteData(temp, mHomeData.getSelTmpentity());
                mAutoRefreshLayout.notifyDataSetChanged();
            } else {
                //刷新失败
                mAutoRefreshLayout.onLoadMoreError();
            }
        } else if (mAction == 3) {
            // Restores the container that matches the current template before the new result is
            // applied, since the touch listener and handler may have hidden the overlay bar.
            if (mHomeData.getTop_template() == alphaMode) {
                homeTitlebarLayout.setVisibility(View.GONE);
                homeTitlebarLayoutAlpha.setVisibility(View.VISIBLE);
            } else {
                homeTitlebarLayout.setVisibility(View.VISIBLE);
                homeTitlebarLayoutAlpha.setVisibility(View.GONE);
            }
            if ((mStatus).equals("500")) {
                // On success the two cached VIP items are cleared, the new result replaces
                // mHomeData and the application copy, and it is saved under the home-index key.
                // The refresh indicator is stopped later inside dispatchData.
                if (obj != null) {
                    mAppcation.setRunErrandsVipCfgBean(null);
                    mAppcation.setRechargeVipList(null);
                    mHomeData = (HomeResultBean) obj;
                    mAppcation.setHomeResult(mHomeData);
                    //保存数据到文件中
                    mPlateformPreference.putObject(mHomeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
                    MineModeResUtils.getInstance().init();
                    mHomeData.initTempleteData();
                    // initThemeData reaches dispatchData on every branch, at once or from a
                    // download callback. downAppBottomIcon runs separately and only touches the
                    // bottom bar.
                    initThemeData(mHomeData.getSkinEntity());
                    downAppBottomIcon(mHomeData.getBottom());
                } else {
                    mAutoRefreshLayout.onRefreshComplete();
                }

                // Sends the network broadcast with false after a "500" response and with true
                // after a "-2" response.
                MappingUtils.sendNetBro(mContext, false);
            } else if ((mStatus).equals("-2")) {
                //数据请求失败(客户端不能正常连接网络)
                mAutoRefreshLayout.onRefreshComplete();
                //弹出不在服务时间段信息对话框
                MappingUtils.sendNetBro(mContext, true);
            } else {
                mAutoRefreshLayout.onRefreshComplete();
                //刷新失败
            }
        }
    }

    /**
     * Returns false for a path that does not exist. Otherwise it passes the path to deleteFile for
     * a regular file or to deleteDirectory for anything else.
     */
    public boolean delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(path);
            } else {
                return deleteDirectory(path);
            }
        }
    }

    /**
     * 删除单个文件
     */
    public boolean deleteFile(String path) {
        // Returns true only when the path is an existing regular file and File.delete succeeds.
        // Each outcome is printed to standard output.
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            if (!file.delete()) {
                System.out.println("删除单个文件" + path + "失败！");
                return false;
            }
            System.out.println("删除单个文件" + path + "成功！");
            return true;
        } else {
            System.out.println("删除单个文件" + path + "失败！");
            return false;
        }
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     */
    public boolean deleteDirectory(String path) {
        //如果path不以文件分隔符结尾，自动添加文件分隔符
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败" + path + "目录不存在！");
            return false;
        }
        // Children are deleted depth-first, and the loop stops at the first failure, leaving the
        // remaining entries in place. The directory itself is deleted last because File.delete
        // fails on a non-empty directory.
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败");
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + path + "成功！");
            return true;
        } else {
            System.out.println("删除目录" + path + "失败！");
            return false;
        }
    }

    /**
     * 分发数据
     */
    private void dispatchData() {
        // The skin is re-initialised first so the title bar rebuilt below uses it. The null checks
        // matter because this can run from DownLoadFileTask callbacks after the fragment has
        // detached or its views were unbound.
        SkinUtils.getInstance().init();
        if (getActivity() == null || mAutoRefreshLayout == null) {
            return;
        }
        mAutoRefreshLayout.onRefreshComplete();
        if (mHomeAdapter == null) {
            mHomeAdapter = new IndexNewHomeAdapter(mContext, mHomeData, mHomeData.getHomeTmpLatesList(), getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // For an existing adapter, the timer is stopped and bitmaps are released, ignoring any
            // exception. The template list is cleared and the RecyclerView's children removed,
            // then the adapter is refreshed with the new data and set again.
            try {
                mHomeAdapter.stopTimer();
                mHomeAdapter.releaseBitmapResours();

            } catch (Exception e) {
            }
            mHomeData.setHomeTmpLatesList(null);
            mAutoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(mHomeData, mHomeData.getHomeTmpLatesList());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }
        ((MainActivity) getActivity()).refreshalldata();
        //初始化分页配置
        initRecommedListDataWidget();
        //开始检查版本
        checkVersion(mHomeData.getmVersion());
        //检查刷新标题
        initTitleBar(mHomeData.getTop_template());
        //开启强制退出
        showExit();
    }

    /**
     * The zip URL is looked up in the skin preferences to find a saved local path. A missing entry
     * or a deleted file triggers a download; otherwise MainActivity redraws the bottom icons at
     * once.
     */
    private void downAppBottomIcon(AppBottomEntity bottomEntity) {
        if (bottomEntity == null || StringUtils.isNullWithTrim(bottomEntity.getZfile())) {
            return;
        }
        String url = bottomEntity.getZfile();
        String uri = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(url);
        if (StringUtils.isNullWithTrim(uri)) {
            downBottomZip(url, createDownLFileDir());
        } else {
            File f = new File(uri);
            if (!f.exists()) {
                downBottomZip(url, createDownLFileDir());
            } else {
                ((MainActivity) getActivity()).refreshBottomIcon();
            }
        }
    }


    private void initThemeData(SkinEntity skinEntity) {
        if (skinEntity != null) {
            SkinParamsEntity skinParamsEntity = skinEntity.getParams();
            // Only modeType 0 with params downloads a skin zip, and an existing local copy skips
            // the download. Every other case calls dispatchData straight away.
            if (skinEntity.getModeType() == 0 && skinParamsEntity != null) {//模板类型
                String url = skinParamsEntity.getZipUrl();
                String uri = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(url);
                if (StringUtils.isNullWithTrim(uri)) {
                    downZip(url, createDownLFileDir());
                } else {
                    File f = new File(uri);
                    if (!f.exists()) {
                        downZip(url, createDownLFileDir());
                    } else {
                        dispatchData();
                    }
                }
            } else {
                dispatchData();
            }
        } else {
            dispatchData();
        }
    }

    private String createDownLFileDir() {
        // Downloads go to the app's disk download directory from FileDeskAllocator.
        return FileDeskAllocator.getDiskDownloadDir(mContext.getApplicationContext()).getPath();
    }

    private void downZip(String url, String filePath) {
        new DownLoadFileTask(url, filePath).load(new DownLoadFileTask.LoadCallBack() {
            @Override
            public void onSucess(String url, String uri) {
                // Saving the url-to-path mapping lets initThemeData find the local file next time
                // and skip the download. A failed download still calls dispatchData, so the
                // refresh always finishes.
                SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).saveSkinIconUrl(url, uri);
                dispatchData();
            }

            @Override
            public void onError() {
                dispatchData();
            }
        });
    }

    //下载底部Icon
    private void downBottomZip(String url, String filePath) {
        new DownLoadFileTask(url, filePath).load(new DownLoadFileTask.LoadCallBack() {
            @Override
            public void onSucess(String url, String uri) {
                // After a successful download the bottom icons are redrawn. A failure leaves the
                // bottom bar unchanged.
                SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).saveSkinIconUrl(url, uri);
                ((MainActivity) getActivity()).refreshBottomIcon();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 检查版本
     *
     * @param versionEntity
     */
    private void checkVersion(AppVersionEntity versionEntity) {
        // An update dialog is shown only when the version entity has a non-blank download URL.
        // Otherwise the first-order and coupon dialog chain starts instead.
        if (versionEntity != null && !StringUtils.isNullWithTrim(versionEntity.getDownloadurl())) {
            VersionUpdateDialog dialog = new VersionUpdateDialog(mContext, mActivity, mAppcation.getHomeResult()
                    .getmVersion());
            dialog.show();
        } else {
            //如果没有版本升级 显示引导弹窗
            showFirstOrderDialog();
        }

    }

    private void toScanQr() {

        // The scanner opens only after camera permission is granted and isNetwork reports a
        // connection. If permission is denied, nothing happens.
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                boolean isNet = isNetwork();
                if (isNet) {
                    Intent intent = new Intent(mContext, ScanCaptureActivity.class);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. It handles the what=0 message from the touch listener, and
     * reBottomClick and onHiddenChanged post their delayed runnables through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While a refresh is still running, the overlay bar stays hidden. Otherwise it is
            // shown again. The null checks cover messages delivered after the views were unbound.
            if (mAutoRefreshLayout != null && mAutoRefreshLayout.isRefreshing()) {
                if (homeTitlebarLayoutAlpha != null) {
                    homeTitlebarLayoutAlpha.setVisibility(View.GONE);
                }
            } else {
                if (homeTitlebarLayoutAlpha != null) {
                    homeTitlebarLayoutAlpha.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //eventbus unregister
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

}
