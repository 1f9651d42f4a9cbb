/*
 * Renders the home feed as a refreshable list of server-defined templates. The feed starts from
 * the home result cached on the application, which an IndexNewHomeAdapter displays inside an
 * AutoRefreshLayout. Pull-to-refresh requests system info. A successful reply replaces mHomeData
 * and persists it, and initThemeData may download a skin zip before dispatchData rebuilds the list
 * and chains the version, first-order and coupon dialogs. Load-more pages through either the
 * takeaway shop request or the recommend list, and mPageNo advances only when a page comes back
 * with at least 10 items. A floating screening bar mirrors the takeaway filter row: its buttons
 * set mOrderType and takeawayScreenSortList, restyle both bars and restart paging at page 0, while
 * scroll offset drives that bar, the header fade and the back-to-top button.
 */
package com.melritra.zailuliang.activity.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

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
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AdTplSizeEntity;
import com.melritra.zailuliang.data.home.AppBottomEntity;
import com.melritra.zailuliang.data.home.AppVersionEntity;
import com.melritra.zailuliang.data.skin.SkinEntity;
import com.melritra.zailuliang.data.skin.SkinParamsEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySortTempEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.enums.TemplateType;
import com.melritra.zailuliang.listener.takeaway.TakeAwayScreenCallBack;
import com.melritra.zailuliang.utils.DownLoadFileTask;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MineModeResUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.CouponMessageDialog;
import com.melritra.zailuliang.view.dialog.IndexMessageDialog;
import com.melritra.zailuliang.view.dialog.VersionUpdateDialog;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TakeAwayScreenWindow;
import com.melritra.zailuliang.view.popwindow.TakeAwaySortWindow;
import com.melritra.zailuliang.view.titlebar.HomeTitleBarBuilder;
import com.melritra.zailuliang.zxingscan.ScanCaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Relies on state inherited from BaseTitleBarFragment: mAppcation, mContext, mActivity and the
 * mUserPreference, mSplashPreference and mPlateformPreference stores. It also overrides that
 * class's hooks inflaterView, initData, initWidget and dispatchNetResponse. Requests are started
 * with this fragment as their target, and the replies handled here are switched on an int code in
 * dispatchNetResponse.
 */
public class IndexNewHomeFragment1 extends BaseTitleBarFragment {
    /**
     * 每页加载的数据条数
     */
    private final static int PAGE_DATA_COUNT = 10;

    /**
     * Wraps the RecyclerView. After each page reply its load-more state is set through
     * onLoadMoreSuccesse, onLoadMoreFinish or onLoadMoreError, and its refresh spinner is stopped
     * with onRefreshComplete.
     */
    @BindView(R.id.container_list)
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Header strip sized to targetHeight in initRecycleView. It starts fully transparent and fades
     * in with scrolling while the top template equals alphaMode.
     */
    @BindView(R.id.view_head_line)
    View mSubHeadView;
    /**
     * Back-to-top button, visible only while scrollHeight exceeds mMaxHeight.
     */
    @BindView(R.id.take_away_move_to_top)
    ImageView mMoveToTop;
    /**
     * Floating copy of the takeaway screening bar. It is gone at start and shown by onScrolled
     * once the first visible row reaches takeawayScreenPosition. It also anchors the filter and
     * sort popups.
     */
    @BindView(R.id.takeaway_item_screen_layout)
    LinearLayout takeawayItemScreenLayout;
    @BindView(R.id.takeaway_screen_comprehensive_tv)
    TextView takeawayScreenComprehensiveTv;
    @BindView(R.id.takeaway_screen_dispatching_tv)
    TextView takeawayScreenDispatchingTv;
    /**
     * Visible only while no filter is selected; setScreenTypeBold swaps it with
     * takeawayScreenNumTv.
     */
    @BindView(R.id.takeaway_screen_info_flag_iv)
    TextView takeawayScreenInfoFlagIv;
    @BindView(R.id.takeaway_screen_info_layout)
    LinearLayout takeawayScreenInfoLayout;
    @BindView(R.id.takeaway_screen_info_tv)
    TextView takeawayScreenInfoTv;
    /**
     * Shows how many filters are selected, taken from takeawayScreenSortList.size().
     */
    @BindView(R.id.takeaway_screen_num_tv)
    TextView takeawayScreenNumTv;
    @BindView(R.id.takeaway_screen_sales_tv)
    TextView takeawayScreenSalesTv;


    /**
     * Next page to request. Refresh and onScreenLoading reset it to 0, and it grows by one only
     * when a reply holds at least 10 items. A value still at 0 in the takeaway reply therefore
     * means the first page is being shown.
     */
    private int mPageNo = 0;//页码
    /**
     * Running sum of every dy reported by onScrolled, used as the scroll offset; movieToTop sets
     * it back to 0.
     */
    private int scrollHeight = 0;
    /**
     * One and a half screen heights, set in initData; on a 1920 px tall screen it is (int)(1920 *
     * 1.5) = 2880 px.
     */
    private int mMaxHeight = 0;

    private IndexNewHomeAdapter mHomeAdapter;
    private BitmapManager bpManager = BitmapManager.get();
    /**
     * The header fade runs only while mHomeData.getTop_template() equals this value.
     */
    private int alphaMode = 4;

    /**
     * Latest hidden flag from onHiddenChanged. The delayed bitmap release and onPause read it to
     * tell whether the fragment is hidden.
     */
    private boolean hind = false;

    private RelativeLayout titleBarLayout;
    private HomeTitleBarBuilder mTitleBar;
    private Button msgView;
    private Button shortMsgNum;
    private ImageView logoImgView;
    private Unbinder mUnbinder;
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private boolean isVisibleToUser;
    /**
     * Current home payload. It starts from the application's copy, is replaced by each successful
     * system-info reply, and is passed to the adapter and read by dispatchData.
     */
    private HomeResultBean mHomeData;
    /**
     * Hosting activity, cast in initData; the cast throws ClassCastException if any other activity
     * hosts this fragment.
     */
    private MainActivity mainActivity;

    private IntentFilter intentFilter;

    private static final int HANDLER_MSG_WHAT_ONLINE = 3;
    private static final int HANDLER_MSG_WHAT_OFFLINE = 4;
    /**
     * Read from the manifest meta-data key appstore, 0 when absent, and sent as a decimal string
     * with each system-info request.
     */
    int appstore = 0;
    /**
     * Adapter index of the first TakeAwayMerchantScreen template, or -1 when the home layout has
     * none. It gates the floating bar in onScrolled, the row redraw in setScreenTypeBold and the
     * scroll target of page-0 takeaway replies.
     */
    private int takeawayScreenPosition = -1;
    private int typeFetch = 1;
    /**
     * Keyed store handed to addTempleteData1 with each takeaway page. Refresh, onScreenLoading and
     * every page-0 takeaway reply clear it; LinkedHashMap keeps entries in insertion order.
     */
    private LinkedHashMap<String, TakeAwayOutShopBean> mMap;
    /**
     * Starts at 0. The dispatching and sales buttons set it to 5 and 4, and the sort popup can set
     * any other value. It is sent as the order parameter of each takeaway request.
     */
    private int mOrderType;//排序方式
    /**
     * Sent with each takeaway request; onScreenLoading is the only place that assigns it, setting
     * it to 0.
     */
    private int mCache;//是否缓存
    /**
     * Filters picked in TakeAwayScreenWindow. The list size drives the count label, and each
     * entry's source decides which JSON array its type joins in loadRecommendProductData.
     */
    private List<TakeAwaySortTempEntity> takeawayScreenSortList;
    /**
     * Set true by any screening-bar button. Once true, page-0 takeaway replies scroll the list
     * back to takeawayScreenPosition so results start right under the bar.
     */
    private boolean screenMethod;

    /**
     * Header height in pixels from initRecycleView; it is also the scroll distance over which
     * mSubHeadView fades from 0 to 1.
     */
    int targetHeight;

    /**
     * Only used to post the delayed bitmap release in onHiddenChanged; handleMessage does nothing
     * with messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

        }
    };

    /**
     * Creates a fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static IndexNewHomeFragment1 getInstance() {
        IndexNewHomeFragment1 homePageFragment = new IndexNewHomeFragment1();
        Bundle args = new Bundle();
        homePageFragment.setArguments(args);
        return homePageFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with a null parent and no attach, so the root element's layout_ attributes are
        // not resolved against container.
        View view = inflater.inflate(R.layout.csl_activity_tab_newhome1, null);
        // Fills the @BindView fields and wires onClick for the four screening-bar ids; the
        // Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mainActivity = (MainActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        mMap = new LinkedHashMap<String, TakeAwayOutShopBean>();
        takeawayScreenSortList = new ArrayList<TakeAwaySortTempEntity>();
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        intentFilter = getIntentFilter();
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay matched for each view lifetime.
        EventBus.getDefault().register(this);

        try {
            // If the manifest has no meta-data bundle, metaData is null. The resulting exception
            // is caught and logged, and appstore stays 0.
            ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            appstore = appInfo.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            OLog.e(e.toString());
        }

    }

    @Override
    protected void initWidget(View view) {
        // Re-reads the shared home result if initData left it null; initRecycleView reloads it
        // anyway before using it.
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }
        initRecycleView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops onForumMessageEvent deliveries once the view is gone, because that handler touches
        // mHomeAdapter and mAutoRefreshLayout.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            // ButterKnife's unbind sets the bound view fields back to null, so code running after
            // this point sees null views.
            mUnbinder.unbind();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        // Hiding stops the adapter timer at once, but bitmap release waits 200 ms and then
        // re-checks hind. A quick hide-then-show keeps the images: hiding at t=0 and showing at
        // t=100 ms leaves hind false when the runnable runs, so nothing is released.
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
            // Showing restarts the timer and, through reloadResours, notifies the list so rows
            // rebind any bitmaps released while hidden.
            mHomeAdapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
    }


    /**
     * Chooses which welcome dialog comes before the coupon check. Every path ends in
     * showCouponMessageWindow, either directly or from the dialog's listener, so coupons are
     * checked whichever dialog appears.
     */
    private void showFirstOrderDialog() {
        if (mHomeData != null && mHomeData.getAbout() != null) {
            LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // This branch is taken unless three things hold: the user is logged in with a
            // non-blank id, the first-order amount parses above 0, and order_first_used is 0.
            // getOrderFirst must hold a number, since Double.valueOf throws on null or unparseable
            // text. Example: a logged-in user with orderFirst 5 and order_first_used 0 goes to the
            // else branch.
            if (mLoginBean == null || StringUtils.isNullWithTrim(mLoginBean.id) || !(Double.valueOf(mHomeData.getAbout().getOrderFirst()) > 0) || mLoginBean.order_first_used != 0) {
                String amount = mHomeData.getAbout().getRegisterMoney();
                // The registration-reward dialog, type 2, appears only for visitors with no
                // logged-in id when getRegisterMoney is a positive number; otherwise the coupon
                // check runs at once.
                if (!StringUtils.isNullWithTrim(amount) && Double.valueOf(amount) > 0 && (mLoginBean == null || StringUtils.isNullWithTrim(mLoginBean.id))) {

                    IndexMessageDialog dialog = new IndexMessageDialog(mContext, mHomeData.getAbout().getRegisterMoney(), 2);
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


            } else {
                // Logged-in user still eligible for the first-order reward.
                // Util.getIndexMessageShow decides from mSplashPreference whether the type 1
                // dialog is due, and setIndexMessageShow records it for that user right after
                // show().
                boolean isShowFirstOrder = Util.getIndexMessageShow(mSplashPreference, mLoginBean);
                if (isShowFirstOrder) {
                    IndexMessageDialog dialog = new IndexMessageDialog(mContext, mHomeData.getAbout().getOrderFirst(), 1);
                    dialog.setIndexMessageListener(new IndexMessageDialog.IndexMessageListener() {
                        @Override
                        public void doSomeListener() {
                            showCouponMessageWindow();
                        }
                    });
                    dialog.show();
                    Util.setIndexMessageShow(mSplashPreference, mLoginBean);
                } else {
                    showCouponMessageWindow();
                }
            }
        } else {
            // Without home data or its about section no welcome dialog can be built, so only
            // coupons are checked.
            showCouponMessageWindow();
        }
    }

    /**
     * 校验优惠券业务弹窗信息
     */
    public void showCouponMessageWindow() {
        // Coupons are stored as a raw List under APP_COUPON_MESSAGE_KEY. A null or empty list
        // shows nothing and leaves the key in place; a shown list is removed from the store, so
        // each stored list is displayed once.
        List couponMList = (List) mUserPreference.getObject("APP_COUPON_MESSAGE_KEY");
        if (couponMList != null && !couponMList.isEmpty()) {
            CouponMessageDialog messageDialog = new CouponMessageDialog(mContext, couponMList);
            messageDialog.show();
            //业务完成删除数据
            mUserPreference.remove("APP_COUPON_MESSAGE_KEY");
        }
    }

    /**
     * 加载logo
     */
    private void loadLogoImg() {
        // Needs a non-null mHomeData; a blank logo address leaves the image view untouched.
        if (!StringUtils.isNullWithTrim(mHomeData.getTop_img())) {
            bpManager.displayWithNoLoadBitmap(mContext, logoImgView, mHomeData.getTop_img());
        }
    }

    /**
     * 标题栏样式2的控件初始化
     */
    private void setTitleBarModule2View(View view) {
        // Wires the logo, scan, search and sign-in icons inside the given title-bar view; msgView
        // keeps the unread-count button found there.
        msgView = (Button) view.findViewById(R.id.left_short_msg_num);
        logoImgView = (ImageView) view.findViewById(R.id.rl_left_icon);
        // Logo width keeps a 300:65 ratio to a 40 dp height: if dip2px returns 120 px, the width
        // is (int)(120 * 300 / 65.0f) = 553 px.
        int imgViewWith = (int) ((DensityUtils.dip2px(mContext, 40)) * 300 / 65.0f);
        logoImgView.getLayoutParams().width = imgViewWith;
        loadLogoImg();
        ImageView scanImageView = (ImageView) view.findViewById(R.id.iv_right_scan);
        ImageView searchImageView = (ImageView) view.findViewById(R.id.iv_right_search);
        ImageView signView = (ImageView) view.findViewById(R.id.iv_right_message);
        // Icons come from SkinUtils, so they follow the current theme.
        scanImageView.setImageDrawable(SkinUtils.getInstance().getTopScanIcon());
        searchImageView.setImageDrawable(SkinUtils.getInstance().getTopSearchIcon());
        signView.setImageDrawable(SkinUtils.getInstance().getTopSignIcon());
        scanImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScanQr();
            }
        });
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllSearchActivity.launchActivity(mContext);
            }
        });
        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChatMsgActivity();
            }
        });

    }

    /**
     * Popup menu built from getMenuItems. The callback returns true for the two item types it
     * handles and false for anything else.
     */
    private void showMenuDialog(View v) {
        MenuListPopWindow popWindow = new MenuListPopWindow((BaseActivity) getActivity(), getMenuItems(), new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                // Type 1012 opens search and 1013 opens the scanner, the same two codes
                // getMenuItems asks MenuUtils for.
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
        // Horizontal offset is the screen width minus 140 dp; on a 1080 px screen where
        // dip2px(140) is 420 px that gives 660 px.
        popWindow.setDx(DensityUtils.getScreenW(mainActivity) - DensityUtils.dip2px(mActivity, 140));
        popWindow.setDy(DensityUtils.dip2px(mActivity, 5));
        popWindow.showPopupwindow(v);
    }

    /**
     * 菜单列表
     *
     * @return
     */
    private List<OMenuItem> getMenuItems() {
        // Adds each item only when MenuUtils returns one, so the list holds zero, one or two
        // entries, search first.
        List<OMenuItem> menus = new ArrayList<OMenuItem>();
        OMenuItem search = MenuUtils.getMenuItem(1012);
        OMenuItem scan = MenuUtils.getMenuItem(1013);
        if (search != null) {
            menus.add(search);
        }
        if (scan != null) {
            menus.add(scan);
        }
        return menus;
    }

    /**
     * 签到页面
     */
    private void toChatMsgActivity() {
        // navigateNeedLogin hands the callback a LoginBean, whose id is put into the sign-in page
        // address together with the public app id.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Bundle bundle = new Bundle();
                bundle.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                bundle.putBoolean("shareflag", false);
                bundle.putString("name", "签到");
                IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
            }
        });
    }

    /**
     * 获取未完成任务数量
     */
    private int getTaskNumber() {
        // Counts unfinished tasks stored in TaskInfoDB for the current user; with no stored user
        // it returns 0 without touching the database.
        LoginBean bean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        return bean != null ? TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(bean.id).size() : 0;
    }

    private void initRecycleView() {

        // Rebuilds everything from the application's home result, overriding whatever initData or
        // initWidget set.
        mHomeData = mAppcation.getHomeResult();
        List<AppHomeTemplatesEntity> homeTmpLatesList = mHomeData.getHomeTmpLatesList();
        if (homeTmpLatesList != null) {
            // Stops at the first TakeAwayMerchantScreen template, so later ones are ignored; if
            // there is none, takeawayScreenPosition stays -1.
            for (int i = 0; i < homeTmpLatesList.size(); i++) {
                if (homeTmpLatesList.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.findById()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }
        // The floating bar stays hidden until scrolling reaches the in-list bar.
        takeawayItemScreenLayout.setVisibility(View.GONE);
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);//设置刷新模式
        mAutoRefreshLayout.setBackgroundResource(R.color.transparent);
        setFooterLabel();
        mHomeAdapter = new IndexNewHomeAdapter(mAutoRefreshLayout, mContext, mHomeData, mHomeData.getHomeTmpLatesList(), getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        // Fired by the screening row inside the list. It scrolls that row to the top, shows the
        // floating bar, then replays the tap on the matching floating button so the same onClick
        // logic runs.
        mHomeAdapter.setOnScreenListener(new TakeAwayScreenCallBack() {
            @Override
            public void onScreenTypeListener(final int type, final int position) {
                mAutoRefreshLayout.scrollToPositionOffset(position, 0);
                takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                // The click is posted 200 ms after the scroll and visibility change are requested.
                // Type 101 opens the filter popup, 5 and 4 pick quick delivery and sales, and any
                // other type opens the comprehensive sort popup.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (101 == type) {
                            takeawayScreenInfoLayout.performClick();
                        } else if (5 == type) {
                            takeawayScreenDispatchingTv.performClick();
                        } else if (4 == type) {
                            takeawayScreenSalesTv.performClick();
                        } else {
                            takeawayScreenComprehensiveTv.performClick();
                        }
                    }
                }, 200);

            }

            @Override
            public void onClearScreenListener() {
                // Clearing filters from the in-list row empties the list, restyles both bars and
                // reloads from page 0.
                takeawayScreenSortList.clear();
                setScreenTypeBold();
                onScreenLoading();
            }
        });
        // Seeds the adapter with the last known coordinates; with no stored location the adapter
        // keeps whatever it already had.
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity != null) {
            mHomeAdapter.setmLatitude(locationEntity.getLat());
            mHomeAdapter.setmLongitude(locationEntity.getLng());
        }
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging and asks for fresh system info. The list itself
                // is rebuilt later by dispatchData, once the reply and any skin download are done.
                mPageNo = 0;
                mMap.clear();
                loadData();
            }

            @Override
            public void onLoadMore() {
                // loadRecommendProductData returns false only for a negative page number, which
                // closes load-more instead of waiting for a reply.
                if (!loadRecommendProductData(mPageNo)) {
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }
        });
        mSubHeadView.setAlpha(0);
        targetHeight = 0;
        int w = DensityUtils.getScreenW(mContext);
        // With more than one ad the banner is 60 dp narrower than the screen, otherwise 20 dp
        // narrower. Its height follows the server's ad size ratio, or 340:640 when that size is
        // missing or not positive. Example at 1080 px width and 3x density, one ad, no size: (1080
        // - 60) * 340 / 640 = 541, plus 30 px gives 571.
        if (mHomeData.getmAdvList() != null && mHomeData.getmAdvList().size() > 1) {
            AdTplSizeEntity adsize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            if (adsize != null && adsize.getHeight() > 0 && adsize.getWidth() > 0) {
                // Integer math multiplies before dividing, so precision is lost only in the final
                // division.
                targetHeight = (w - DensityUtils.dip2px(mContext, 60)) * adsize.getHeight() / adsize.getWidth();
            } else {
                targetHeight = (int) ((w - DensityUtils.dip2px(mContext, 60)) * 340.0 / 640.0);
            }
        } else {
            AdTplSizeEntity adsize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            if (adsize != null && adsize.getHeight() > 0 && adsize.getWidth() > 0) {
                targetHeight = (w - DensityUtils.dip2px(mContext, 20)) * adsize.getHeight() / adsize.getWidth();
            } else {
                targetHeight = (int) ((w - DensityUtils.dip2px(mContext, 20)) * 340.0 / 640.0);
            }
        }
        targetHeight = targetHeight + DensityUtils.dip2px(mContext, 10);
        mSubHeadView.getLayoutParams().height = targetHeight;
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Forwards each scroll-state change to the adapter.
                mHomeAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight += dy;
                // 回到顶部控件是否显示
                if (scrollHeight > mMaxHeight) {
                    mMoveToTop.setVisibility(View.VISIBLE);
                } else {
                    mMoveToTop.setVisibility(View.GONE);
                }

                // Fades the header in over targetHeight pixels. At scrollHeight 300 and
                // targetHeight 571 alpha is 0.525. Values above 0.95 snap to 1, and past
                // targetHeight the header stays fully opaque.
                if (mHomeData.getTop_template() == alphaMode) {
                    if (scrollHeight <= targetHeight) {
                        float alpha = (float) scrollHeight / targetHeight;
                        if (alpha > 0.95f) {
                            alpha = 1f;
                        }
                        mSubHeadView.setAlpha(alpha);
                    } else {
                        mSubHeadView.setAlpha(1f);
                    }
                }

                // Runs only when the layout has a screening template. The first child's tag is
                // read as its adapter position, and a missing tag counts as -1.
                if (takeawayScreenPosition >= 0) {

                    int firstPosition = -1;
                    // getChildAt(0) has to return a child here, and the tag is cast and unboxed to
                    // int, so it must be an Integer.
                    if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                        firstPosition = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    }
                    if (firstPosition < takeawayScreenPosition) {
                        takeawayItemScreenLayout.setVisibility(View.GONE);
                    } else {
                        takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                    }
                    // This second check decides the final visibility. With takeawayScreenPosition
                    // 3, a first row tagged 4 shows the floating bar and one tagged 2 hides it.
                    if (firstPosition >= takeawayScreenPosition && takeawayScreenPosition >= 0) {
                        takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                    } else if (firstPosition == takeawayScreenPosition && scrollHeight != 0) {
                        takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                    } else {
                        takeawayItemScreenLayout.setVisibility(View.GONE);
                    }

                }
            }
        });

        // These calls come after the adapter and layout are set up above, since setScreenTypeBold
        // needs mHomeAdapter; showExit then checks for a forced logout.
        initRecommedListDataWidget();
        setScreenTypeBold();

        showExit();

    }

    /**
     * Handles a server-flagged phone change for a stored user. The flag is cleared and the home
     * data re-saved first, so a later read of the saved copy does not repeat this. The user store
     * is then wiped, the login and takeaway address are cleared, and MainActivity shows its exit
     * dialog.
     */
    private void showExit() {
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mHomeData.getPhone_change() == 1 && bean != null) {
            mHomeData.setPhone_change(0);
            mPlateformPreference.putObject(mHomeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
            mUserPreference.clean();
            mAppcation.setLoginBean(null);
            TakeAwayAddressUtils.clearAddress();
            if (mainActivity != null) {
                mainActivity.showLoginExitDialog(null);
            }

            // 这里移除第三方信息和环信的登录账号
            ShareUtils.getInstance().removeThrid(Wechat.NAME);
            // Third-party bindings for Wechat.NAME and QQ.NAME are removed, and EaseHelper logs
            // out only if it reports a login.
            ShareUtils.getInstance().removeThrid(QQ.NAME);
            if (EaseHelper.getInstance().isLoggedIn()) {
                EaseHelper.getInstance().logout(false, null);
            }
        }
    }

    /**
     * Sets the first page state from data already in mHomeData. A recommend list or shop list of
     * at least PAGE_DATA_COUNT (10) items means more may follow, so mPageNo moves from 0 to 1 and
     * load-more stays open; otherwise load-more is finished. The shop list is checked only when
     * the recommend list falls short.
     */
    private void initRecommedListDataWidget() {

        if (mAutoRefreshLayout != null) {
            if (mHomeData != null && mHomeData.getmRecommendProductList() != null && mHomeData.getmRecommendProductList().size() >= PAGE_DATA_COUNT) {
                mPageNo++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else if (mHomeData != null && mHomeData.getOutshopList() != null && mHomeData.getOutshopList().size() >= PAGE_DATA_COUNT) {
                mPageNo++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the adapter timer each time the fragment resumes; onPause stops it again.
        mHomeAdapter.startTimer();
    }

    /**
     * Receives String events on the main thread. Only FROUM_TYPE_UDAPTE, compared ignoring case,
     * pushes the application's forum categories to the adapter and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumMessageEvent(String control) {
        if (control.equalsIgnoreCase(Constant.ForumConstant.FROUM_TYPE_UDAPTE)) {
            mHomeAdapter.setForumCategoryList(BaseApplication.getInstance().getHomeResult().getmForumCategory());
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While hidden, onHiddenChanged has already stopped the timer.
        if (!hind)
            mHomeAdapter.stopTimer();
    }

    /**
     * Public entry point for scrolling the list to the top.
     */
    public void onMoveToTop() {
        movieToTop();
    }

    private void movieToTop() {
        // scrollHeight is reset by hand because it only sums dy values and is never read back from
        // the list.
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
    }

    private void loadData() {
        // appstore is sent as a decimal string.
        RemoteRequestHelper.getSystemInfo(this, appstore + "");
    }

    /**
     * Requests page pageno of the content below the templates and returns whether a request was
     * started, which is false only for a negative page.
     */
    private boolean loadRecommendProductData(int pageno) {
        if (pageno >= 0) {
            //设置配置的数据
            if (mHomeData.getSelTmpentity() != null && mHomeData.getSelTmpentity().getDataType() == 1) {
                // When the selected template's data type is 1, the page comes from the takeaway
                // shop request, with filters split by source. Example: {source 1, type 7} and
                // {source 0, type 2} give the arrays [2] and [7]. An empty array is sent as null,
                // and without a location both coordinates are 0.
                LocationEntity mLocationInfoBean = LBSUtils.getLastLocation();
                JSONArray JArry = new JSONArray();
                JSONArray JArry2 = new JSONArray();
                if (takeawayScreenSortList != null && takeawayScreenSortList.size() > 0) {
                    for (int i = 0; i < takeawayScreenSortList.size(); i++) {
                        TakeAwaySortTempEntity sort = takeawayScreenSortList.get(i);
                        if (sort.source == 1) {
                            JArry2.put(sort.type);
                        } else {
                            JArry.put(sort.type);
                        }
                    }
                }
                TakeAwayRequestHelper.getOutShopIndexThread(this, pageno, 0, mLocationInfoBean == null ? 0 : mLocationInfoBean.getLng(), mLocationInfoBean == null ? 0 : mLocationInfoBean.getLat(), mCache, mOrderType, JArry.length() == 0 ? null : JArry, JArry2.length() == 0 ? null : JArry2);

            } else {
                // Any other data type loads the recommend list with type 1.
                RemoteRequestHelper.getRecommendList(this, 1, pageno, false);
            }
            return true;
        }
        return false;
    }

    /**
     * 在当前页面显示的时候刷新数据
     */
    @Override
    public void reloadResours() {
        // Rebinds every row, which reloads images freed by relaseResours.
        super.reloadResours();
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void relaseResours() {
        // Frees the adapter's bitmaps and the BitmapManager memory cache; nothing happens before
        // the adapter exists.
        super.relaseResours();
        if (mHomeAdapter != null) {
            mHomeAdapter.releaseBitmapResours();
            BitmapManager.get().clearMemory(mContext);
        }
    }

    /**
     * 底部文案
     */
    private void setFooterLabel() {
        // Picks the load-more finish label. The merchants-joining message is used only when a
        // ProductList template with data type 1 exists and the shop list is non-empty; otherwise
        // the no-more-content message is used. Needs a non-null mHomeData.
        if (mAutoRefreshLayout != null) {
            boolean shopJr = false;
            List<AppHomeTemplatesEntity> list = mHomeData.getmHomeTemplates();
            if (list != null && !list.isEmpty()) {
                for (AppHomeTemplatesEntity entity : list) {

                    if (TemplateType.getType(entity.getIndexType()) == TemplateType.ProductList && entity.getDataType() == 1 && mHomeData.getOutshopList() != null && !mHomeData.getOutshopList().isEmpty()) {
                        shopJr = true;
                        break;
                    }
                }
            }
            if (shopJr) {
                mAutoRefreshLayout.setLoadMoreFinishLabel("更多商家接入中，敬请期待。");
            } else {
                mAutoRefreshLayout.setLoadMoreFinishLabel("没有更多内容了");
            }
        }
    }

    /**
     * 分发数据
     *
     * @param sn
     * @param hashCode
     * @param msg
     * @param obj
     */
    @Override
    protected void dispatchNetResponse(String sn, int hashCode, String msg, Object obj) {
        // Cases are keyed by request code, and sn is the status string, with 500 treated as
        // success.
        switch (hashCode) {
            case 3:
                // Success with a HomeResultBean. VIP caches are cleared, and the new payload is
                // stored in the application and persisted. Template data is initialised before
                // setFooterLabel reads it, and initThemeData ends in dispatchData, which stops the
                // refresh spinner and rebuilds the list.
                if (sn.equals("500")) {
                    if (obj != null) {
                        // 备份一份数据
                        mAppcation.setRunErrandsVipCfgBean(null);
                        mAppcation.setRechargeVipList(null);
                        mHomeData = (HomeResultBean) obj;
                        mAppcation.setHomeResult(mHomeData);
                        mPlateformPreference.putObject(mHomeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
                        // 处理我的 生活服务数据
                        MineModeResUtils.getInstance().init();
                        // 需要进行模板数据的初始化
                        mHomeData.initTempleteData();
                        setFooterLabel();
                        initThemeData(mHomeData.getSkinEntity());
                        downAppBottomIcon(mHomeData.getBottom());
                    }

                    // sendNetBro gets false after a success reply and true for sn -2.
                    MappingUtils.sendNetBro(mContext, false);
                } else if (sn.equals("-2")) {
                    mAutoRefreshLayout.onRefreshComplete();
                    MappingUtils.sendNetBro(mContext, true);
                } else {
                    // Any other status only stops the refresh spinner.
                    mAutoRefreshLayout.onRefreshComplete();
                }
                break;
            // List page reply. 10 or more items advance mPageNo and keep load-more open, fewer
            // finish it, and the items are appended to the selected template before redrawing. A
            // null list finishes load-more, and a failed reply reports a load-more error.
            case 4128:
                mAutoRefreshLayout.onRefreshComplete();
                if (sn.equals("500")) {
                    List list = (List) obj;
                    if (list != null) {
                        if (list.size() >= 10) {
                            mPageNo++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        mHomeData.addTempleteData(list, mHomeData.getSelTmpentity());
                        mAutoRefreshLayout.notifyDataSetChanged();

                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // Takeaway shop reply; it also closes the progress dialog opened by onScreenLoading.
            case 5654://外卖商户
                mAutoRefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                if (sn.equals("500")) {
                    TakeAwayMainBean bean = (TakeAwayMainBean) obj;
                    // On page 0 the old shop rows, no-result row and spacer row are collected
                    // first and removed afterwards, so the index loop never walks a shrinking
                    // list.
                    if (mPageNo == 0) {
                        mMap.clear();
                        List<AppHomeTemplatesEntity> allList = mHomeData.getHomeTmpLatesList();
                        if (allList != null) {

                            List<AppHomeTemplatesEntity> dindanList = new ArrayList<AppHomeTemplatesEntity>();
                            for (int i = 0; i < allList.size(); i++) {
                                AppHomeTemplatesEntity sub = allList.get(i);
                                if (sub.getIndexType() == TemplateType.ProductList.findById() || sub.getIndexType() == TemplateType.TakeAwayNoSearchReuslt.findById() || sub.getIndexType() == TemplateType.TakeAwayEmpty.findById()) {
                                    dindanList.add(sub);
                                }
                            }
                            for (AppHomeTemplatesEntity sub : dindanList) {
                                allList.remove(sub);
                            }
                        }
                    }
                    if (bean != null && bean.getShoplist() != null && !bean.getShoplist().isEmpty()) {
                        // A full page of 10 or more advances mPageNo before the check below. The
                        // page-0 block after it therefore runs only when the first page held fewer
                        // than 10 shops.
                        if (bean.getShoplist().size() >= 10) {
                            mPageNo++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        mHomeData.addTempleteData1(bean.getShoplist(), mHomeData.getSelTmpentity(), mMap);
                        // First page short of 10 shops, so a TakeAwayEmpty spacer is appended. The
                        // list is non-empty, so count is at least 1 and no no-result row is added.
                        // The spacer height is screen height minus status bar, 100 dp and 80 dp
                        // per shop: with a 1920 px screen, 72 px status bar, 3x density and 3
                        // shops that is 1920 - 72 - 300 - 720 = 828 px.
                        if (mPageNo == 0) {
                            mMap.clear();
                            AppHomeTemplatesEntity emptyTempEntity = new AppHomeTemplatesEntity();
                            emptyTempEntity.setIndexType(TemplateType.TakeAwayEmpty.findById());
                            int count = bean.getShoplist().size();
                            boolean hasEmpty = false;
                            if (bean.getBuybefore() == 1) {
                                if (count <= 0) {
                                    AppHomeTemplatesEntity emptyEntity = new AppHomeTemplatesEntity();
                                    emptyEntity.setIndexType(TemplateType.TakeAwayNoSearchReuslt.findById());
                                    emptyEntity.setCnt(count);
                                    mHomeData.getHomeTmpLatesList().add(emptyEntity);
                                    hasEmpty = true;
                                }
                            }
                            emptyTempEntity.setCnt(hasEmpty ? count < 4 ? BaseApplication.mScreenH / 2 : BaseApplication.mScreenH * 2 / 3 : DensityUtils.getScreenH(mContext) - DensityUtils.getStatusHeight(mContext) - DensityUtils.dip2px(mContext, 100) - count * DensityUtils.dip2px(mContext, 80));
                            mHomeData.getHomeTmpLatesList().add(emptyTempEntity);
                            if (screenMethod) {
                                mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
                            }

                        }
                        mAutoRefreshLayout.notifyDataSetChanged();

                    } else {
                        // Empty or missing shop list on page 0. When the bean is null or buybefore
                        // is 1, a no-result row with count 0 is added, followed by a spacer of
                        // half the screen height. Otherwise the spacer is screen height minus
                        // status bar and 100 dp.
                        if (mPageNo == 0) {
                            mMap.clear();
                            AppHomeTemplatesEntity emptyTempEntity = new AppHomeTemplatesEntity();
                            emptyTempEntity.setIndexType(TemplateType.TakeAwayEmpty.findById());
                            int count = 0;
                            boolean hasEmpty = false;
                            if (bean == null || bean.getBuybefore() == 1) {
                                AppHomeTemplatesEntity emptyEntity = new AppHomeTemplatesEntity();
                                emptyEntity.setIndexType(TemplateType.TakeAwayNoSearchReuslt.findById());
                                emptyEntity.setCnt(count);
                                mHomeData.getHomeTmpLatesList().add(emptyEntity);
                                hasEmpty = true;

                            }
                            emptyTempEntity.setCnt(hasEmpty ? BaseApplication.mScreenH / 2 : DensityUtils.getScreenH(mContext) - DensityUtils.getStatusHeight(mContext) - DensityUtils.dip2px(mContext, 100) - count * DensityUtils.dip2px(mContext, 80));
                            mHomeData.getHomeTmpLatesList().add(emptyTempEntity);
                            if (screenMethod) {
                                mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
                            }

                        }
                        // An empty reply closes load-more whatever the page number.
                        mAutoRefreshLayout.onLoadMoreFinish();
                        mAutoRefreshLayout.notifyDataSetChanged();

                    }
                } else {
                    // Failed reply. On page 0 the server message is toasted, or a fallback text
                    // when obj is null; later pages only report a load-more error.
                    if (mPageNo == 0) {
                        mMap.clear();
                        if (obj != null) {
                            ToastUtil.show(mContext, obj.toString());
                        } else {
                            ToastUtil.show(mContext, "加载失败" + "");
                        }

                        if (screenMethod) {
                            mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }


    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public boolean deleteFile(String filePath) {
        // Returns true only when the path is an existing regular file and File.delete succeeds;
        // each outcome is printed to standard output.
        File file = new File(filePath);
        if (file.isFile() && file.exists() && file.delete()) {
            System.out.println("删除单个文件" + filePath + "成功！");
            return true;
        } else {
            System.out.println("删除单个文件" + filePath + "失败！");
            return false;
        }
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param dir 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // A trailing separator is added first, so for example a/b becomes a/b/ before the File
            // is built.
            dir = dir + File.separator;
        }
        // Deletes depth-first: files and subdirectories go before the directory itself, since
        // File.delete fails on a non-empty directory. The first failure stops the loop and returns
        // false without deleting the directory.
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            System.out.println("删除目录失败" + dir + "目录不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            //删除子目录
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
            System.out.println("删除目录" + dir + "成功！");
            return true;
        } else {
            System.out.println("删除目录" + dir + "失败！");
            return false;
        }
    }


    /**
     * 删除文件或者文件夹
     *
     * @param filePath
     * @return
     */
    public boolean delete(String filePath) {
        // Returns false for a missing path; otherwise it routes to deleteFile or deleteDirectory
        // by type.
        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }
        if (f.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }


    /**
     * 用新的首页数据刷新列表
     */
    private void dispatchData() {
        // Rebuilds the list from mHomeData after a system-info reply. The skin is initialised
        // first so rows bound below see the new theme. A null layout means the view is gone, and
        // nothing else runs.
        SkinUtils.getInstance().init();
        if (mAutoRefreshLayout == null) {
            return;
        }
        mAutoRefreshLayout.onRefreshComplete();
        // The first load creates the adapter. Later loads stop its timer and free its bitmaps,
        // ignoring any exception, then clear the old template list and child views, hand the new
        // data to the same adapter and reattach it.
        if (mHomeAdapter == null) {
            mHomeAdapter = new IndexNewHomeAdapter(mAutoRefreshLayout, mContext, mHomeData, mHomeData.getHomeTmpLatesList(), getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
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

        // Once the list is rebuilt, the footer label and paging state follow the new data.
        // checkVersion then starts the dialog chain, showExit checks for a forced logout, and
        // MainActivity refreshes its own data.
        setFooterLabel();
        initRecommedListDataWidget();
        checkVersion(mHomeData.getmVersion());
        showExit();
        ((MainActivity) getActivity()).refreshalldata();
    }


    /**
     * 底部菜单
     *
     * @param bottom
     */
    private void downAppBottomIcon(AppBottomEntity bottom) {
        // The bottom-bar zip address doubles as the key for its saved local path. A missing path
        // or a deleted file triggers a download; otherwise a local broadcast tells the bottom bar
        // to refresh from the existing file.
        if (bottom != null) {
            if (!StringUtils.isNullWithTrim(bottom.getZfile())) {
                String createDownLFileDir = bottom.getZfile();

                String iconUrl = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(createDownLFileDir);

                if (StringUtils.isNullWithTrim(iconUrl)) {
                    downBottomZip(createDownLFileDir, createDownLFileDir());
                } else {
                    File zipfile = new File(iconUrl);
                    if (!zipfile.exists()) {
                        downBottomZip(createDownLFileDir, createDownLFileDir());
                    } else {
                        if (mContext != null) {
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.melritra.zailuliang.MSG_ACTION_REFRESH_HOMEBOTTOM"));
                        }
                    }
                }
            }
        }
    }


    /**
     * 初始化主题数据，主题文件不存在时先下载
     *
     * @param entity
     */
    private void initThemeData(SkinEntity entity) {
        // Only a skin of mode type 0 with params needs its zip. When no saved path exists or the
        // file is gone, it downloads and returns, leaving dispatchData to the download callback.
        // Either way dispatchData runs once per call.
        if (entity != null) {
            SkinParamsEntity params = entity.getParams();
            if (entity.getModeType() == 0 && params != null) {
                String configUrl = params.getZipUrl();
                String iconUrl = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(configUrl);
                if (StringUtils.isNullWithTrim(iconUrl)) {
                    downZip(configUrl, createDownLFileDir());
                    return;
                } else {
                    File zipfile = new File(iconUrl);
                    if (!zipfile.exists()) {
                        downZip(configUrl, createDownLFileDir());
                        return;
                    }
                }
            }
        }
        // 能走到这里分发数据
        dispatchData();

    }

    private String createDownLFileDir() {
        // Uses the application context to locate the download directory.
        return FileDeskAllocator.getDiskDownloadDir(mContext.getApplicationContext()).getPath();
    }

    /**
     * 下载文件
     */
    private void downZip(String configUrl, String downFilefileName) {
        // On success the address-to-path mapping is saved, so the next reply finds the file.
        // Success and failure both continue to dispatchData, so a failed download still rebuilds
        // the list, just without the new zip.
        DownLoadFileTask downLoadFileTask = new DownLoadFileTask(configUrl, downFilefileName);
        downLoadFileTask.load(new DownLoadFileTask.LoadCallBack() {
            @Override
            public void onSucess(String completeurl, String filepath) {
                SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).saveSkinIconUrl(completeurl, filepath);
                dispatchData();
            }

            @Override
            public void onError() {
                // 这里失败也可以直接处理数据
                dispatchData();
            }
        });
    }


    /**
     * Same download flow for the bottom-bar zip, but it does not call dispatchData. Success saves
     * the path and broadcasts a bottom-bar refresh; failure is only logged.
     */
    private void downBottomZip(String configUrl, String downFilefileName) {
        DownLoadFileTask downLoadFileTask = new DownLoadFileTask(configUrl, downFilefileName);
        downLoadFileTask.load(new DownLoadFileTask.LoadCallBack() {
            @Override
            public void onSucess(String completeurl, String filepath) {
                SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).saveSkinIconUrl(completeurl, filepath);
                if (mContext != null) {
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.melritra.zailuliang.MSG_ACTION_REFRESH_HOMEBOTTOM"));
                }
            }

            @Override
            public void onError() {
                OLog.d("下载失败");
            }
        });
    }

    /**
     * 版本检测
     *
     * @param mVersion
     */
    private void checkVersion(AppVersionEntity mVersion) {
        // A non-blank download address shows the update dialog, which reads the version from the
        // application's home result rather than from the parameter. The first-order and coupon
        // dialogs are then skipped for this load.
        if (mVersion != null && !StringUtils.isNullWithTrim(mVersion.getDownloadurl())) {
            VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(mContext, mActivity, mAppcation.getHomeResult().getmVersion());
            versionUpdateDialog.show();
        } else {
            showFirstOrderDialog();
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    public void TBlogin() {
    }

    /**
     * Asks for the camera permission, then opens the scanner only if isNetwork reports a
     * connection; a denial does nothing.
     */
    private void toScanQr() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                if (isNetwork()) {
                    Intent it = new Intent(mContext, ScanCaptureActivity.class);
                    mContext.startActivity(it);
                }
            }

            @Override
            public void permissFailure() {
            }
        });

    }

    /**
     * 设置筛选之后分类的显示效果。
     */
    private void setScreenTypeBold() {
        // Styles the floating bar from the current filters and order type, then pushes the same
        // state to the adapter and redraws the in-list row so both bars match. Needs mHomeAdapter,
        // which is why initRecycleView calls it only after creating the adapter.
        if (takeawayScreenSortList.size() > 0) {
            takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            takeawayScreenNumTv.setVisibility(View.VISIBLE);
            takeawayScreenNumTv.setText(takeawayScreenSortList.size() + "");
            takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        } else {
            takeawayScreenNumTv.setVisibility(View.GONE);
            takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        }
        // Order types 4 and 5 belong to the sales and dispatching buttons, so for them the
        // comprehensive button falls back to the name for 0 in plain style. For example mOrderType
        // 5 gives a bold dispatching button and a plain comprehensive label, while 2 shows the
        // name for 2 in bold.
        if (mOrderType != 5 && mOrderType != 4) {
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
        }

        if (mOrderType == 5) {
            takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (mOrderType == 4) {
            takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        mHomeAdapter.updateScreenData(takeawayScreenSortList.size(), mOrderType);
        mAutoRefreshLayout.notifyItemChanged(takeawayScreenPosition);
    }

    /**
     * Restarts the takeaway list from page 0 with an empty map and mCache at 0; the progress
     * dialog is closed when the takeaway reply arrives.
     */
    private void onScreenLoading() {
        showProgressDialog();
        mCache = 0;
        mPageNo = 0;
        mMap.clear();
        loadRecommendProductData(mPageNo);//重新加载数据

    }


    /**
     * Handles the four floating-bar buttons bound by ButterKnife. Each sets screenMethod, so the
     * next page-0 reply scrolls back to the bar.
     */
    @Override
    @OnClick({R.id.takeaway_screen_comprehensive_tv, R.id.takeaway_screen_dispatching_tv, R.id.takeaway_screen_info_layout, R.id.takeaway_screen_sales_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takeaway_screen_info_layout://普通筛选
                screenMethod = true;
                // The filter popup starts from the current selection. Its callback replaces the
                // list with the one it returns, restyles both bars and reloads.
                TakeAwayScreenWindow sortWindow = new TakeAwayScreenWindow(mContext, takeawayScreenSortList, new TakeAwayScreenWindow.TakeAwayScreenCallBack() {
                    @Override
                    public void onScreenItemListener(List<TakeAwaySortTempEntity> sortList) {
                        takeawayScreenSortList = sortList;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                sortWindow.showSortWindow(takeawayItemScreenLayout);
                break;
            case R.id.takeaway_screen_comprehensive_tv://综合排序
                screenMethod = true;
                // The sort popup starts from the current order type; the arrow points up while it
                // is open and back down once it is dismissed.
                TakeAwaySortWindow window = new TakeAwaySortWindow(mContext, mOrderType, new TakeAwaySortWindow.TakeAwaySortCallBack() {
                    @Override
                    public void onSortListener(final int sort) {
                        mOrderType = sort;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                window.showSortWindow(takeawayItemScreenLayout);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setComprehensiveArrow(false);

                    }
                });
                setComprehensiveArrow(true);
                break;
            case R.id.takeaway_screen_dispatching_tv://快速达
                screenMethod = true;
                mOrderType = 5;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.takeaway_screen_sales_tv://销量
                screenMethod = true;
                mOrderType = 4;
                setScreenTypeBold();
                onScreenLoading();
                break;
        }
    }

    /**
     * setCompoundDrawables draws with whatever bounds the drawable already has, so they are set to
     * its minimum size first.
     */
    private void setComprehensiveArrow(boolean isUp) {
        if (isUp) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * Collects four app-specific actions into one filter, which initData stores in intentFilter.
     */
    private IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_RESP");
        intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_JPUSH");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_EASE_MSG");
        return intentFilter;
    }

}
