/*
 * Shows a paged, pull-to-refresh list of merchants for one category, with four sort tabs, a
 * back-to-top button and a cart badge. launcher packs the category ids, title and class-button
 * flag into the intent, initData reads them, and initWidget binds the views, registers for
 * EventBus, styles the title bar and selects tab 0, which starts the first load. Every load goes
 * through loadData using the shared mPage and typeItemStatus, and replies come back in
 * dispatchNetResponse, where setData appends results and advances mPage. The cart count is
 * re-requested on every resume and on each payment event, and a permission-gated location fix is
 * pushed into the adapter when it arrives.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessMerchantListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.ShopCarCountBean;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 本地商铺列表Activity
 */

public class EbussinessMerchantListActivity extends BaseActivity {
    private Unbinder unbinder;
    public static final String MERCHANT_P_TYPE_ID = "P_TYPE_ID";//商铺父类id
    public static final String MERCHANT_TYPE_ID = "TYPE_ID";//商铺分类id
    public static final String MERCHANT_TYPE_Name = "TYPE_NAME";//商铺分类title
    public static final String MERCHANT_TYPE_IS_HIDDEN_CLASS_BUTTON = "isHiddenClassButton";//分类是否显示

    @BindView(R.id.title_bar_layout)
    RelativeLayout titleBarLayout;                    //标题栏layout
    @BindView(R.id.iv_left)
    ImageView leftTv;                                 //标题栏左侧image
    @BindView(R.id.center_title_tv)
    TextView centerTitleTv;                           //标题栏中间text

    @BindView(R.id.screen_tv)
    TextView screenTv;                                //分类按钮

    @BindView(R.id.head_layout)
    LinearLayout headLayout;                          //headlayout

    @BindView(R.id.recently_layout)
    RelativeLayout recentlyLayout;                       //最近按钮
    @BindView(R.id.recently_tv)
    TextView recentlyTv;                              //最近按钮text
    @BindView(R.id.recently_view)
    View recentlyView;                                //最近按钮下划线

    @BindView(R.id.recommend_layout)
    RelativeLayout recommendLayout;                      //推荐按钮
    @BindView(R.id.recommend_tv)
    TextView recommendTv;                             //推荐按钮text
    @BindView(R.id.recommend_view)
    View recommendView;                               //推荐按钮下划线

    @BindView(R.id.discuss_best_layout)
    RelativeLayout discussBestLayout;                    //好评按钮
    @BindView(R.id.discuss_best_tv)
    TextView discussBestTv;                           //好评按钮text
    @BindView(R.id.discuss_best_view)
    View discussBestView;                             //好评按钮下划线

    @BindView(R.id.level_layout)
    RelativeLayout levelLayout;                          //等级按钮
    @BindView(R.id.level_tv)
    TextView levelTv;                                   //等级按钮text
    @BindView(R.id.level_view)
    View levelView;                                   //等级按钮下划线

    @BindView(R.id.mAutoRefreshLayout)
    AutoRefreshLayout mAutoRefreshLayout;             //下拉刷新控件
    @BindView(R.id.title_bar_line)
    View titleBarLine;                                //标题栏底线
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;                        //加载数据页面

    @BindView(R.id.mean_up)
    ImageView meanUpIv;                               //回到顶部的按钮
    /**
     * Page index sent with each request: pullDown resets it to 0 and setData advances it only
     * after a full page, so 0 also means the list is being replaced rather than appended.
     */
    private int mPage = 0;                            //分页页数
    /**
     * Selected tab and sort order sent to the server: 0 recent, 1 recommended, 2 best reviewed, 3
     * level, as matched in onClick and typeItemSelect.
     */
    private int typeItemStatus;                       //按钮切换考虑

    private int ptypeId;                              //父类id
    private int typeId;                               //分类id
    private String typeName;                          //分类名称
    /**
     * Running sum of vertical scroll deltas, used instead of the list's own offset to decide when
     * the back-to-top button shows.
     */
    private int scrollHeight = 0;                     //滚动距离离顶部距离
    private int mMaxHeight = 0;                       //回到顶部按钮显示隐藏临界点
    private boolean isHiddenClassButton = false;      //是否显示分类

    private List<FindMerchantBean> merchantBeanList;
    private EbussinessMerchantListAdapter listAdapter;

    @BindView(R.id.shopcar)
    View shopcarLy;                                   //购物车
    @BindView(R.id.shopcar_iv)
    ImageView shopcarIv;                              //购物车

    QBadgeView shopcarNumberBadge;

    /**
     * Passing typeId 0 makes loadData query by ptypeId instead, so a parent category can be listed
     * on its own.
     */
    public static void launcher(Context context, int ptypeId, int typeId, String typeName, boolean isHiddenClassButton) {
        OLog.e("====Eb======initData===============" + "ptypeId = " + ptypeId + " subId=" + typeId);
        Intent intent = new Intent(context, EbussinessMerchantListActivity.class);
        intent.putExtra(MERCHANT_P_TYPE_ID, ptypeId);
        intent.putExtra(MERCHANT_TYPE_ID, typeId);
        intent.putExtra(MERCHANT_TYPE_Name, typeName);
        intent.putExtra(MERCHANT_TYPE_IS_HIDDEN_CLASS_BUTTON, isHiddenClassButton);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.merchant_activity_typemerchant_layout);
    }

    @Override
    public void initData() {
        OLog.e("====Eb======initData================");
        // Missing extras fall back to 0 and false; typeName is null when absent and is then shown
        // as an empty title.
        ptypeId = getIntent().getIntExtra(MERCHANT_P_TYPE_ID, 0);
        typeId = getIntent().getIntExtra(MERCHANT_TYPE_ID, 0);
        typeName = getIntent().getStringExtra(MERCHANT_TYPE_Name);
        isHiddenClassButton = getIntent().getBooleanExtra(MERCHANT_TYPE_IS_HIDDEN_CLASS_BUTTON, false);
    }

    /**
     * Only the superclass runs here, so extras in a new intent are not read and the screen keeps
     * its current category.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void initTheme() {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            // With the skin drawing under the status bar, the bar grows by the status bar height
            // on top of its 50 dp.
            titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, titleBarLine);//标题栏
        leftTv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        if (isHiddenClassButton) {
            screenTv.setVisibility(View.GONE);
        } else {
            ThemeColorUtils.setTopNavTxtColor(screenTv);//标题栏右侧text
        }

        ThemeColorUtils.setTopNavTxtColor(centerTitleTv);

        // All four underlines get the selected tab color; typeItemSelect picks which one is
        // visible.
        int top_line = SkinUtils.getInstance().getContentTabColor();
        recommendView.setBackgroundColor(top_line);
        discussBestView.setBackgroundColor(top_line);
        levelView.setBackgroundColor(top_line);
        recentlyView.setBackgroundColor(top_line);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("===========EbussinessMerchantListActivity========initWidget");
        super.initStatusBar();        //设置状态栏占位的布局的高度
        // Binding must happen before initTheme and every later line, since they all use the bound
        // views; the EventBus registration is undone in onDestroy.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTheme();
        shopcarNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(shopcarLy);
        centerTitleTv.setText(typeName);
        // Back-to-top threshold of one and a half screens, e.g. 1920 px high gives 2880 px of
        // scrolling before the button shows.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);

        merchantBeanList = new ArrayList<>();
        //坐标在定位成功后再设置
        listAdapter = new EbussinessMerchantListAdapter(mContext, merchantBeanList, 0, 0);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setAdapter(listAdapter);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Refresh restarts at page 0, while load-more sends the current mPage, which setData has
        // already advanced past the last full page.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        setMoveToTop();
        // Setting tab 0 and calling typeItemSelect is what issues the first request, through
        // pullDown.
        typeItemStatus = 0;
        typeItemSelect();

        // Tapping the failure view retries from the first page.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });

        requestLBSPermissCallBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requesting on every resume keeps the badge current after the user returns from the
        // cart or another screen.
        getShopCarCount();
    }

    private void getShopCarCount() {
        // When no user is stored, uid stays null and is passed on as is.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String uid = null;
        if (loginBean != null) {
            uid = loginBean.id;
        }
        EbussinessHelper.getShopCarCount(this, uid);
    }

    /**
     * Delivered on the main thread; it only re-requests the count, and the badge updates when the
     * reply reaches dispatchNetResponse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(EbPaySuccedEvent event) {
        getShopCarCount();
    }

    /*
     * 解决权限问题
     * */
    private void requestLBSPermissCallBack() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation amapLocation) {
                        // The location reply is asynchronous, so this check skips the update when
                        // the layout or adapter is no longer set.
                        if (mAutoRefreshLayout != null && listAdapter != null) {
                            // Longitude is passed first, then latitude, and the whole list is
                            // redrawn so every item can use the new position.
                            listAdapter.setLocation(amapLocation.getLongitude(), amapLocation.getLatitude());
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void Error() {

                    }
                });
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 置顶
     */
    private void setMoveToTop() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, e.g.
                // scrolling down 3000 then up 500 leaves 2500, which against a 2880 threshold
                // hides the button.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is reset by hand because the jump to the top is not tracked through
                // the accumulated deltas.
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Coordinates come from the last stored location and stay 0, 0 when none exists yet; the reply
     * is handled in dispatchNetResponse.
     */
    private void loadData() {
        double lat = 0;
        double lng = 0;
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }
        // Example: typeId 0 with ptypeId 5 queries category 5, while typeId 12 queries 12 whatever
        // the parent is.
        EbussinessHelper.getShopData(this, lat, lng, typeItemStatus, typeId == 0 ? ptypeId : typeId, mPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.screen_tv:
                EbussinessCommonFragmentActivity.launcher(mContext, 1003);
                break;
            // Each tab case returns early when that tab is already selected, so tapping it again
            // does not reload the list.
            case R.id.recently_layout://最近
                if (typeItemStatus == 0) {
                    return;
                }
                typeItemStatus = 0;
                typeItemSelect();
                break;
            case R.id.recommend_layout://综合
                if (typeItemStatus == 1) {
                    return;
                }
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.discuss_best_layout://好评优先
                if (typeItemStatus == 2) {
                    return;
                }
                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.level_layout://等级
                if (typeItemStatus == 3) {
                    return;
                }
                typeItemStatus = 3;
                typeItemSelect();
                break;
            case R.id.mean_up://返回首部
                mAutoRefreshLayout.smoothScrollToPosition(0);
                break;
            case R.id.shopcar://购物车
                // The cart opens only once a logged-in user is available, using that user's id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        CartActivity.launcher(mContext, loginBean.id);
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 商铺标题切换布局
     */
    private void typeItemSelect() {
        // Each case passes the three unselected views first and the selected one last, e.g. status
        // 2 shows only discussBestView and colors only discussBestTv with the selected color.
        switch (typeItemStatus) {
            case 0:
                setTypeTitleVisible(recommendView, discussBestView, levelView, recentlyView);
                setTypeTitleColor(recommendTv, discussBestTv, levelTv, recentlyTv);
                break;
            case 1:
                setTypeTitleVisible(discussBestView, levelView, recentlyView, recommendView);
                setTypeTitleColor(recentlyTv, discussBestTv, levelTv, recommendTv);
                break;
            case 2:
                setTypeTitleVisible(recentlyView, recommendView, levelView, discussBestView);
                setTypeTitleColor(recommendTv, recentlyTv, levelTv, discussBestTv);
                break;
            case 3:
                setTypeTitleVisible(discussBestView, recentlyView, recommendView, levelView);
                setTypeTitleColor(recommendTv, recentlyTv, discussBestTv, levelTv);
                break;
        }
        // Any tab change shows the loading view and reloads from page 0 with the new sort.
        loadDataView.loading();
        pullDown();
    }

    //下拉刷新
    private void pullDown() {
        // Resetting before loading makes setData clear the list instead of appending.
        mPage = 0;
        loadData();
    }

    /**
     * 只显示选中按钮的下划线
     */
    private void setTypeTitleVisible(View gone1, View gone2, View gone3, View vi) {
        gone1.setVisibility(View.GONE);
        gone2.setVisibility(View.GONE);
        gone3.setVisibility(View.GONE);
        vi.setVisibility(View.VISIBLE);
    }

    /**
     * 前三个按钮用普通颜色，最后一个用选中颜色
     */
    private void setTypeTitleColor(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        int normalId = SkinUtils.getInstance().getContentTabDColor();
        int selectId = SkinUtils.getInstance().getContentTabColor();
        tv1.setTextColor(normalId);
        tv2.setTextColor(normalId);
        tv3.setTextColor(normalId);
        tv4.setTextColor(selectId);
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String hint, Object object) {
        super.dispatchNetResponse(status, requestCode, hint, object);
        switch (requestCode) {

            // List reply: the refresh spinner and loading view are cleared first, and each branch
            // below then chooses the failure, empty or list view.
            case 71945:
                OLog.e("===========EbussinessMerchantListActivity=================dispatchNetResponse=============");
                mAutoRefreshLayout.onRefreshComplete();
                loadDataView.loadSuccess();
                // On failure mPage is left unchanged, so the next load-more retries the same page.
                if ("-1".equals(status)) {//请求数据失败
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0) {
                        loadDataView.loadFailure();
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("500".equals(status)) {//请求数据成功
                    // A success reply that is not a list counts as no data: an empty view on the
                    // first page, otherwise the end of loading more.
                    if ((object != null) && object instanceof List) {
                        setData((List<FindMerchantBean>) object);
                    } else {
                        if (mPage == 0) {
                            loadDataView.loadNoData();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else {
                    // For any other status the reply object's text, if present, becomes the
                    // empty-view message on the first page.
                    if (mPage == 0) {
                        if (object != null) {
                            loadDataView.loadNoData(object.toString());
                        } else {
                            loadDataView.loadNoData();
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;

            case 1151032:                  //获取购物车数量请求
                if ("500".equals(status)) {                //请求成功
                    if (object != null) {
                        // The reply object is assumed to be a ShopCarCountBean for this request
                        // code; a null object leaves the badge unchanged.
                        ShopCarCountBean shopCarCountBean = (ShopCarCountBean) object;
                        shopcarNumberBadge.setBadgeNumber(shopCarCountBean.getCart_num());
                    }
                }
                break;
        }
    }

    private void setData(List<FindMerchantBean> list) {
        // Example: page 0 with 10 items clears the list, adds them and moves mPage to 1; a later
        // reply of 4 items appends them, stops load-more and leaves mPage at 1.
        if (mPage == 0) {
            merchantBeanList.clear();
        }
        if (list != null) {
            merchantBeanList.addAll(list);
        }
        // Only an empty first page shows the no-data view; an empty later page just ends loading
        // more.
        if ((mPage == 0) && (merchantBeanList.size() == 0)) {
            loadDataView.loadNoData();
        }
        // Fewer than 10 items is taken as the last page.
        if ((list == null) || (list.size() < 10)) {
            mAutoRefreshLayout.onLoadMoreFinish();
        } else {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings and the EventBus registration made in initWidget.
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
