/*
 * Shows the products of one activity, optionally limited to one shop, as a paged grid or list with
 * sort tabs and a cart badge. initWidget reads both ids from the intent, builds the header,
 * loading view and adapter, then calls typeItemSelect. typeItemSelect sets orderType and order,
 * shows the loading state and calls pullDown, which resets mPage to 0 before loadData sends the
 * request through LuckHelper. dispatchNetResponse takes every result, and setViewData either
 * replaces or appends rows in the list shared with the adapter. The badge count is requested on
 * every resume and on every EbPaySuccedEvent, and the add-to-cart success branch posts that event
 * itself.
 */
package com.melritra.zailuliang.activity.luck;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessMerchantPtypeActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProductListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.ShopCarCountBean;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.mode.ProductInTypeScreenMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class LuckShopListActivity extends BaseActivity {
    /**
     * Bundle keys: launchActivity writes the activity and shop ids under them, and initWidget
     * reads them back.
     */
    public static final String PRODUCT_SHOP_ID = "PRODUCT_SHOP_ID";
    public static final String PRODUCT_ACT_ID = "PRODUCT_ACT_ID";
    public static final String PRODUCT_SHOP_FROM = "PRODUCT_SHOP_FROM";


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_bar_layout)
    View titleBarLayout;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;

    @BindView(R.id.screen_tv)
    TextView screenTv;
    @BindView(R.id.sale_num_tv)
    TextView saleNumTv;
    @BindView(R.id.sale_num_layout)
    RelativeLayout saleNumLayout;
    @BindView(R.id.price_level_tv)
    TextView priceLevelTv;
    @BindView(R.id.price_level_layout)
    RelativeLayout priceLevelLayout;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.recommend_layout)
    RelativeLayout recommendLayout;

    @BindView(R.id.price_level_view)
    View priceLevelView;
    @BindView(R.id.sale_num_view)
    View saleNumView;
    @BindView(R.id.recommend_view)
    View recommendView;

    @BindView(R.id.change_mode_layout)
    LinearLayout changeModeLayout;

    @BindView(R.id.change_mode_iv)
    ImageView changeModeIv;

    @BindView(R.id.m_load_data_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.shopcar)
    ImageView shopcarIv;
    @BindView(R.id.m_auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.shopcar_ly)
    View shopcarLy;


    /**
     * Stays 0 until the Runnable posted in initScrollChange runs after layout and stores the title
     * bar's measured height.
     */
    private int titleBarY;
    private int firstVisibleItem = 0;
    private int isPullDown = -1; //下拉刷新还是上啦加载


    private List<EbProdListBean> prodBeanList;
    private EbussinessProductListAdapter productAdapter;  //产品列表的适配器
    private int levelPadding = 0;

    /**
     * Sort key sent for the recommend tab, and the fallback that typeItemSelect uses there.
     */
    private final int DEF_ORDERTYPE = 2;  // 默认排序
    /**
     * Sort key passed to LuckHelper: typeItemSelect sets 2 for recommend, 1 for sales and 3 for
     * price.
     */
    private int orderType = DEF_ORDERTYPE; //默认orderType

    /**
     * Price direction: each price tap flips it between 0 and 1, and the other tabs reset it to 0.
     * setTypeTitleVisible shows the up arrow when it is 1.
     */
    private int order = 0;
    private int firstOrderType = -1; //默认排序，区分价格排序的箭头是否需要改变方向  -1两种默认方式都不是
    /**
     * 0 is the two-column grid. The change_mode_layout click toggles it, and changLayoutMode
     * applies it.
     */
    private int changeMode; //1表示，listview模式
    /**
     * Pixel spacing derived in initData: 10dp between grid items, 0.5dp between list rows.
     */
    int gvListItemSpace = 0;
    int lvListItemSpace = 0;
    /**
     * Unselected and selected colours for the sort tab text. selColor also colours all three
     * underline views.
     */
    int defColor, selColor; //字体颜色

    private String shopId = null;
    private String actId = null;

    private List<ProductConditionScreenEntity> typeScreenList;
    private ProductInTypeScreenMode screenMode;
    private List<ProductConditionScreenEntity> conditScreenList;

    /**
     * Attached to shopcarLy in initWidget. Its number comes only from the cart-count response
     * branch.
     */
    QBadgeView shopcarNumberBadge;
    private int layoutMode = 0; // 0 表示多列
    /**
     * Chooses the branch in typeItemSelect: 0 recommend, 1 sales, 2 price.
     */
    private int typeItemStatus;
    /**
     * Page to request next. At 0 the next result replaces the list, and setViewData increments it
     * only after a full page.
     */
    private int mPage;


    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_shop_list_main);
    }

    /**
     * shopId may be null. The request then goes out without a shop, and the screen_tv click opens
     * the common screen instead of the merchant one.
     */
    public static void launchActivity(Context context, String actId, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ACT_ID, actId);
        bundle.putString(PRODUCT_SHOP_ID, shopId);
        IntentUtils.showActivitySingleTop(context, LuckShopListActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        // Read from the current skin, so tab colours follow the theme instead of fixed resources.
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
        gvListItemSpace = DensityUtil.dip2px(mContext, 10);
        lvListItemSpace = DensityUtil.dip2px(mContext, 0.5f);
    }

    private Unbinder unbinder;

    @Override
    public void initWidget() {
        super.initWidget();
        // Must run before any @BindView field is touched, which is why every init step comes after
        // it. The Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        // Registers onShopCartEvent. The matching unregister is in onDestroy, so this registration
        // happens once per instance.
        EventBus.getDefault().register(this);

        levelPadding = DensityUtils.dip2px(mContext, 5);
        // Either id is null when the caller did not supply it. Both are passed unchanged to every
        // LuckHelper request.
        shopId = getIntent().getStringExtra(PRODUCT_SHOP_ID);
        actId = getIntent().getStringExtra(PRODUCT_ACT_ID);

        typeScreenList = new ArrayList<>();

        // The badge is built with the application context and attached to the wrapper view around
        // the cart icon.
        shopcarNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(shopcarLy);

        initStatusBar();
        initTheme();
        tvCenterTitle.setText("活动商品");
        initScrollChange();
        initLoadingView();
        initRecyclerView();
        // Starting on the recommend tab makes typeItemSelect issue the first page request. It runs
        // last because the response fills prodBeanList and the adapter created by
        // initRecyclerView.
        typeItemStatus = 0;
        typeItemSelect();


    }

    @Override
    public void initStatusBar() {
        // When the skin asks for it, content is laid out under a transparent status bar with dark
        // icons. initTheme then adds a spacer so the header is not covered.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            isStartBar = true;
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    private void initTheme() {
        ivLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());

        // The spacer is inserted at index 0 of headLayout, is exactly one status bar tall and has
        // the nav background, so the header colour continues behind the status bar.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            View view = new View(this);
            view.setBackground(SkinUtils.getInstance().getTopNavBgDrawable());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getStatusHeight(mContext)));
            headLayout.addView(view, 0);
        }

        ThemeColorUtils.setTopNavBgColor(titleBarLayout, lineView);
        ThemeColorUtils.setTopNavTxtColor(tvCenterTitle);
        ThemeColorUtils.setTopNavTxtColor(screenTv);
        // INVISIBLE hides the filter entry but keeps its width in the header row, so the title
        // stays in place.
        screenTv.setVisibility(View.INVISIBLE);

        // All three underlines get the selected colour once here. Only their visibility, set by
        // setTypeTitleVisible, marks the active tab.
        priceLevelView.setBackgroundColor(selColor);
        saleNumView.setBackgroundColor(selColor);
        recommendView.setBackgroundColor(selColor);

    }

    private void initLoadingView() {
        // Tapping the failure view retries from page 0, the same as a pull-down.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns, for example after leaving the cart.
        getShopCarCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(EbPaySuccedEvent event) {
        getShopCarCount();
    }

    private void getShopCarCount() {
        // With no stored user, userId is null and is still passed to the helper. The count arrives
        // in the ShopCarCountBean branch of dispatchNetResponse.
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = user != null ? user.id : null;
        EbussinessHelper.getShopCarCount(this, userId);
    }

    private void initRecyclerView() {

        // This list object is shared with the adapter. setViewData mutates it in place and then
        // notifies, so it must not be swapped for a new list.
        prodBeanList = new ArrayList<>();
        productAdapter = new EbussinessProductListAdapter(mContext, layoutMode, prodBeanList, 0, 0); //多列表显示
        // Coordinates are set only when a last location exists. Otherwise the adapter keeps
        // whatever defaults it has.
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity != null) {
            productAdapter.setMyLatitude(locationEntity.getLat());
            productAdapter.setMyLongitude(locationEntity.getLng());
        }

        // Starts in grid mode with two columns, the same spacing, padding and span that
        // changLayoutMode uses for changeMode 0.
        changeMode = 0;
        // BOTH enables pull-to-refresh, which calls pullDown, and load-more, which calls loadData
        // with the already advanced mPage.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        productAdapter.changeMode(changeMode);
        mAutoRefreshLayout.setItemSpacing(gvListItemSpace);
        mAutoRefreshLayout.setPadding(gvListItemSpace, gvListItemSpace, gvListItemSpace, 0);
        mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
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
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes prodBeanList directly, which matches the adapter because
                // both use the same list.
                EBussinessProdDetailsActivity.launcher(mContext, prodBeanList.get(position).id);
            }
        });
        productAdapter.setOnShopCarClickListener(new EbussinessProductListAdapter.OnShopCarClickListener() {
            @Override
            public void onclick(EbProdListBean item) {
                // Continues only after login, and uses the logged-in user's id for the cart.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // With attr_flag 0, one unit is added to the cart with no attribute
                        // argument, and the dialog is closed in the 1150994 branch. Otherwise the
                        // details screen opens with the extra flag true instead of adding.
                        if (item.attr_flag == 0) {
                            showProgressDialog();
                            EbussinessHelper.addCart(LuckShopListActivity.this, bean.id, item.id, null, 1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 记录标题栏高度并设置列表滑动监听
     */
    private void initScrollChange() {
        // The posted Runnable runs after layout, so getHeight returns the measured height rather
        // than 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                titleBarY = titleBarLayout.getHeight();
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView view, int firstVisibleItemPosition, int visibleItemCount) {

            }
        });
    }



    @Override
    public void onClick(View view) {
        int flag = 0;
        int id = view.getId();
        switch (id) {
            // Toggles changeMode. flag starts at 1 and drops to 0 when already in list mode. For
            // example, grid 0 becomes 1, shows the lv icon and switches to one column.
            case R.id.change_mode_layout:
                flag = 1;
                if (changeMode != 0) {
                    flag = 0;
                }
                changeMode = flag;
                if (flag == 0) {
                    changeModeIv.setImageResource(R.drawable.product_chang_gv_img);
                } else {
                    changeModeIv.setImageResource(R.drawable.product_chang_lv_img);
                }
                changLayoutMode();

                break;
            case R.id.iv_left://离开当前activity
                finish();
                break;
            // Price sort. Tapping again flips the direction, because typeItemSelect toggles order
            // on each call.
            case R.id.price_level_layout://按价格排序

                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.recommend_layout:
                typeItemStatus = 0;
                typeItemSelect();
                break;
            case R.id.sale_num_layout:

                typeItemStatus = 1;
                typeItemSelect();
                break;

            // With a non-blank shopId, opens that shop's category screen. Otherwise opens the
            // common fragment screen with the code 1007.
            case R.id.screen_tv://跳转到商户商品分类
                if (!StringUtils.isNullWithTrim(shopId)) {
                    EbussinessMerchantPtypeActivity.launcher(mContext, shopId);
                } else {
                    OLog.e("===============launcher==l==============");
                    EbussinessCommonFragmentActivity.launcher(mContext, 1007);
                }

                break;

            case R.id.shopcar:
                // The cart requires login and is opened for the logged-in user's id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        CartActivity.launcher(mContext, loginBean.id);
                    }
                });
                break;
        }
    }

    /**
     * 下拉，上啦获取数据
     */
    private void pullDown() {
        // Page 0 makes setViewData clear the list when the result arrives, so refreshes and
        // re-sorts replace the rows rather than append to them.
        mPage = 0;
        loadData();
    }


    //加载数据
    private void loadData() {
        // Sends the current page, sort key, direction and both ids. The result comes back
        // asynchronously through dispatchNetResponse.
        LuckHelper.getActProdData(this, mPage, orderType, order, actId, shopId);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, final Object obj) {
        // The base class sees every response first, then the what value picks the branch below.
        super.dispatchNetResponse(code, what, msg, obj);
        switch (what) {
            // Product page result. The refresh spinner and loading state always end before the
            // payload is checked. A non-empty list goes to setViewData. An empty list shows
            // no-data on page 0, or ends load-more on later pages.
            case 73748:
                mAutoRefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                List<EbProdListBean> tempList;
                if (obj != null) {
                    tempList = (List<EbProdListBean>) obj;
                    if (tempList != null && tempList.size() > 0) {
                        setViewData(tempList);
                    } else {
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();//没有更多了
                        }
                    }
                } else {
                    // With no payload, code "-1" shows the no-network toast and, only on page 0,
                    // the failure view whose tap retries. Any other code shows no-data on page 0
                    // and marks load-more as failed.
                    if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        if (mPage == 0) {
                            mLoadDataView.loadFailure();
                        }
                    } else {
                        if (mPage == 0) {//下拉刷新的时候
                            if (obj != null && !StringUtils.isNullWithTrim(obj.toString())) {
                                mLoadDataView.loadNoData(obj.toString());
                            } else {
                                mLoadDataView.loadNoData();
                            }
                        }
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            // Add-to-cart result. It closes the dialog opened in the cart click handler. Code
            // "500" counts as success and posts EbPaySuccedEvent, which refreshes the badge
            // through onShopCartEvent.
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Any other code hands the payload to Util.parseJsonMsg, with the generic
                    // failure text as the fallback message.
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;

            case 1151032:
                // The badge changes only on code "500" with a body. A failed count request leaves
                // the old number in place.
                if ("500".equals(code)) {
                    if (obj != null) {
                        ShopCarCountBean shopCarCountBean = (ShopCarCountBean) obj;
                        shopcarNumberBadge.setBadgeNumber(shopCarCountBean.getCart_num());
                    }
                }
                break;

        }
    }

    /**
     * 显示数据
     */
    private void setViewData(List<EbProdListBean> tempList) {
        // Only a first-page result clears existing rows, so a load-more response appends to the
        // rows already shown.
        if (mPage == 0) {
            prodBeanList.clear();
        }
        if (tempList != null && tempList.size() > 0) {
            prodBeanList.addAll(tempList);
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }

        // A full page keeps load-more open. For example, 10 rows on page 0 move mPage to 1, while
        // 7 rows end load-more and leave mPage unchanged.
        if (tempList != null && tempList.size() >= 10) {//大于等于10条就开启加载更多功能
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Runs after the list is changed, so the adapter redraws from the updated shared list.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 改变adapter
     */
    private void changLayoutMode() {
        // The adapter is told the mode first. The layout then re-attaches it with span 1 and no
        // padding for the list, or span 2 with 10dp padding on the left, top and right for the
        // grid.
        productAdapter.changeMode(changeMode);
        if (changeMode == 1) {
            mAutoRefreshLayout.setItemSpacing(lvListItemSpace);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 1);
            mAutoRefreshLayout.setPadding(0, 0, 0, 0);
        } else {
            mAutoRefreshLayout.setItemSpacing(gvListItemSpace);
            mAutoRefreshLayout.setPadding(gvListItemSpace, gvListItemSpace, gvListItemSpace, 0);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        }
        // Re-attaching the adapter resets the scroll, so the view is moved back to
        // firstVisibleItem.
        mAutoRefreshLayout.scrollToPosition(firstVisibleItem);
    }

    /**
     * Every call reloads from page 0. Recommend uses DEF_ORDERTYPE when firstOrderType is -1 or 1,
     * and otherwise uses firstOrderType.
     */
    private void typeItemSelect() {
        switch (typeItemStatus) {
            case 0://默认排序，缺省排序
                if (firstOrderType == -1) {
                    orderType = DEF_ORDERTYPE;
                } else {
                    if (firstOrderType == 1) {
                        //缺省排序
                        orderType = DEF_ORDERTYPE;
                    } else {
                        orderType = firstOrderType;
                    }
                }
                setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                order = 0;
                break;
            case 1://销量
                orderType = 1;
                setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);

                //这个地方进行初始化，排序即默认为0
                order = 0;
                break;
            case 2://价格等级排序,按照价格逆向排序
                orderType = 3;
                // order is flipped before setTypeTitleVisible reads it for the arrow. From
                // recommend, the first price tap gives order 1 (up) and the second gives 0 (down).
                order = order == 0 ? 1 : 0;

                setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                break;
        }
        // The loading view stays up until dispatchNetResponse calls loadSuccess.
        mLoadDataView.loading();
        pullDown();
    }

    /**
     * 设置顶部排序条件view的显示
     */
    private void setTypeTitleVisible(View one, View twe, View thr) {
        // The first two underlines are hidden and the third is shown. The price icon is neutral
        // unless orderType is 3, and then up when order is 1 and down otherwise.
        one.setVisibility(View.GONE);
        twe.setVisibility(View.GONE);
        thr.setVisibility(View.VISIBLE);
        if (orderType != 3) {
            Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.one_shopping_main_nocheck);
            // setCompoundDrawables draws with the bounds it is given, so they are set to the
            // drawable's minimum size. The icon sits in the right-hand slot.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, drawableLeft, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        } else {
            if (order == 1) {//升序排列
                Drawable drawableLeft = getResources().getDrawable(
                        R.drawable.one_shopping_main_up);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawableLeft, null);
                priceLevelTv.setCompoundDrawablePadding(levelPadding);
            } else {
                Drawable drawableLeft = getResources().getDrawable(
                        R.drawable.one_shopping_main_down);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawableLeft, null);
                priceLevelTv.setCompoundDrawablePadding(levelPadding);
            }
        }
    }

    /**
     * 设置字体颜色
     */
    private void setTypeTitleColor(TextView one, TextView two, TextView three) {

        // The third argument is always the selected tab. The other two take the unselected colour.
        one.setTextColor(defColor);
        two.setTextColor(defColor);
        three.setTextColor(selColor);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    //返回重置为第一个item
    private void resetScrollStatus() {
        // Only acts when firstVisibleItem is non-zero. It scrolls to the top and clears the stored
        // positions and the pull-direction flag.
        if (firstVisibleItem != 0) {
            mAutoRefreshLayout.scrollToPosition(0);
            firstVisibleItem = 0;
            lastVisibleItemPosition = 0;
            isPullDown = -1;
        }
    }

    private int lastVisibleItemPosition;

    @Override
    protected void onSaveInstanceState(Bundle outS) {
        super.onSaveInstanceState(outS);
        try {
            // 不保存 fragment 状态
            outS.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            OLog.e("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering stop view bindings and EventBus callbacks from reaching a
        // destroyed activity.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


}
