/*
 * Shows a paged product list, filtered by parent type, sub type or shop, with three sort tabs, a
 * grid/list toggle, a cart badge and an entry to a filter screen. A static getInstance packs the
 * arguments, and initWidget reads them, builds the title and the type filter list, sets up the
 * list and starts the first load once. Each load goes through loadData to EbussinessHelper, whose
 * replies come back to dispatchNetResponse by task id. The fields mPage, orderType and order hold
 * the query state shared by the tabs, pull-to-refresh and load-more. An EventBus event after
 * adding to the cart refreshes the badge count.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProductListAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbProductInTypeDataBean;
import com.melritra.zailuliang.data.ebusiness.ShopCarCountBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.mode.ProductInTypeScreenMode;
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

/**
 * 产品列表
 */
public class EbussinessShopListFragment extends BaseFragment {

    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_bar_layout)
    View titleBarLayout;
    @BindView(R.id.mAutoRefreshLayout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.mLoadDataView)
    LoadDataView mLoadDataView;
    @BindView(R.id.change_mode_layout)
    LinearLayout changeModeLayout;
    @BindView(R.id.change_mode_iv)
    ImageView changeModeIv;
    @BindView(R.id.screen_tv)
    TextView screenTv;

    @BindView(R.id.price_level_layout)
    RelativeLayout priceLevelLayout;
    @BindView(R.id.price_level_tv)
    TextView priceLevelTv;
    @BindView(R.id.price_level_view)
    View priceLevelView;
    @BindView(R.id.sale_num_layout)
    RelativeLayout saleNumLayout;
    @BindView(R.id.sale_num_tv)
    TextView saleNumTv;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.sale_num_view)
    View saleNumView;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.recommend_view)
    View recommendView;
    @BindView(R.id.recommend_layout)
    RelativeLayout recommendLayout;
    @BindView(R.id.shopcar_iv)
    ImageView shopcarIv;
    @BindView(R.id.shopcar_ly)
    View shopcarLy;

    private Unbinder unbinder;

    /**
     * Passed once to the adapter constructor; later grid/list switches go through changeMode
     * instead.
     */
    private int layoutMode = 0;
    /**
     * 0 shows the grid-style layout (header view, side padding, last setAdapter argument 2); 1
     * shows the list layout (no header, no padding, argument 1).
     */
    private int changeMode;

    /**
     * Page sent with the next request; reset to 0 by pullDown and advanced by setViewData only
     * when a full page of at least 10 items arrives.
     */
    private int mPage;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and appended in place
     * and never reassigned after initRecyclerView.
     */
    private List<EbProdListBean> prodBeanList;
    private EbussinessProductListAdapter productAdapter;
    private int pType;//父类型id
    private int sType;//子类型id
    private int profrom;//商家来源
    /**
     * Set to 0 or 1 by setTitleBarTitle only when sType is 0, then sent unchanged with every
     * product query.
     */
    private int pTypeFetch;//父类型是否存在
    /**
     * 0 when the cached parent type has sub types, otherwise 1; loadData forces it to -1 for shops
     * opened with PRODUCT_SHOP_FROM 1.
     */
    private int typeFetch;//子类型是否存在

    private List<ProductConditionScreenEntity> typeScreenList;//类型筛选列表
    private List<ProductConditionScreenEntity> conditScreenList;

    private int typeItemStatus;//0综合排序/距离1销量2价格排序
    private int enterFrom;


    private boolean isVisTouser;//当前Fragment是否可见
    /**
     * Set by whichever of initWidget or setUserVisibleHint starts the first load, so that load
     * happens once.
     */
    private boolean isInit;


    private int lastVisibleItemPosition;
    private int firstVisibleItem = 0;
    private int isPullDown = -1;
    /**
     * Read only after layout, through a post on the decor view, because getHeight returns 0 before
     * the first layout pass.
     */
    private int titleBarY;//布局高度
    int defColor;//默认颜色
    int selColor;//选中颜色
    private int levelPadding = 0;

    /**
     * orderType starts equal to this, so the first load goes through typeItemSelect and also
     * paints the tabs.
     */
    private final int DEF_ORDERTYPE = 2;
    private int orderType = 2;//1 销量优先 2综合排序 3价格
    private int order = 0;//默认排序 1从低到高
    /**
     * -1 means unset; typeItemSelect uses it for the recommend tab only when it is set and is not
     * 1 (sales).
     */
    private int firstOrderType = -1;

    private ProductInTypeScreenMode screenMode;//筛选模式


    /**
     * Attached to shopcarLy in initWidget; its number comes from the cart count reply.
     */
    QBadgeView shopcarNumberBadge;

    /**
     * Bundle keys shared by the getInstance factories and the reads in initWidget.
     */
    public static final String PRODUCT_SHOP_ID = "PRODUCT_SHOP_ID";
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";
    public static final String PRODUCT_SHOP_FROM = "PRODUCT_SHOP_FROM";

    /**
     * @param mainMenu 0主菜单 1商品分类 2 单个商家商品拜访
     * @return
     */
    public static EbussinessShopListFragment getInstance(int mainMenu) {
        // Only "from" is stored, so initWidget reads 0 for both type ids and a null shop id.
        EbussinessShopListFragment fragment = new EbussinessShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", mainMenu);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * @param type         0主菜单 1商品分类 2 单个商家商品拜访
     * @param ptype        主菜单id
     * @param subType      二级子类菜单id
     * @param merchantCode 商家code（跳转搜索）
     * @return
     */
    public static EbussinessShopListFragment getInstance(int type, int ptype, int subType, String merchantCode) {
        // All four values go into the bundle; a null or blank merchantCode sends the filter tap to
        // the common filter screen instead of the shop one.
        EbussinessShopListFragment fragment = new EbussinessShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        bundle.putInt(PRODUCT_TYPE_ID, ptype);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, subType);
        bundle.putString(PRODUCT_SHOP_ID, merchantCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param mainMenu 0主菜单 1商品分类 2 单个商家商品拜访
     * @param ptype    父类id
     * @param sType    子类id
     * @return
     */
    public static EbussinessShopListFragment getInstance(int mainMenu, int ptype, int sType) {
        // No shop id is stored, so the query is filtered by type ids alone.
        EbussinessShopListFragment fragment = new EbussinessShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", mainMenu);
        bundle.putInt(PRODUCT_TYPE_ID, ptype);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, sType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param mainMenu     0主菜单 1商品分类 2 单个商家商品拜访
     * @param merchantCode
     * @param subType
     * @return
     */
    public static EbussinessShopListFragment getInstance(int mainMenu, String merchantCode, int subType) {
        // No parent type is stored, so pType is 0 and the title lookup uses whatever entry the
        // cache holds for 0.
        EbussinessShopListFragment fragment = new EbussinessShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", mainMenu);
        bundle.putString(PRODUCT_SHOP_ID, merchantCode);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, subType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param mainMenu
     * @param merchantCode
     * @param subType
     * @param shopFrom     0默认值 1 常去的店
     * @return
     */

    public static EbussinessShopListFragment getInstance(int mainMenu, String merchantCode, int subType, int shopFrom) {
        // A shopFrom of 1 makes loadData send typeFetch as -1 on every request.
        EbussinessShopListFragment fragment = new EbussinessShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", mainMenu);
        bundle.putString(PRODUCT_SHOP_ID, merchantCode);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, subType);
        bundle.putInt(PRODUCT_SHOP_FROM, shopFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set to 10dp in initData and used as item spacing and side padding in grid mode;
     * lvListItemSpace stays 0 for list mode.
     */
    int gvListItemSpace = 0;
    int lvListItemSpace = 0;

    @Override
    protected View inflaterView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mBundle) {
        View view = mInflater.inflate(R.layout.find_activity_shop_list_main, null);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Tab colors must be read here before initTheme and typeItemSelect paint the indicators
        // and texts with them.
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
        gvListItemSpace = DensityUtil.dip2px(mContext, 10);
    }
    /**
     * Null unless the arguments carry a shop id; it is sent with each product query and picks the
     * filter screen in onClick.
     */
    private String shopId = null;

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        // Paired with the unregister in onDestroy; needed for onShopCartEvent to receive cart
        // events.
        EventBus.getDefault().register(this);


        levelPadding = DensityUtils.dip2px(mContext, 5f);
        // Missing keys fall back to 0, so a fragment built with no arguments loads with no type or
        // shop filter.
        if (getArguments() != null) {
            shopId = getArguments().getString(PRODUCT_SHOP_ID);
            pType = getArguments().getInt(PRODUCT_TYPE_ID, 0);
            sType = getArguments().getInt(PRODUCT_SUB_TYPE_ID, 0);
            profrom = getArguments().getInt(PRODUCT_SHOP_FROM, 0);
            enterFrom = getArguments().getInt("from", 0);
        }


        // Must exist before setTitleBarTitle, which appends the sub types into it.
        typeScreenList = new ArrayList<>();
        shopcarNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(shopcarLy);
        // Runs after the argument read because the status bar spacer depends on enterFrom.
        initTheme();

        setTitleBarTitle();//分类下面标签
        initScrollChange();//判断滑动情况
        initLoadingView();
        initRecyclerView();
        //====加载数据
        if (enterFrom == 2) {
            titleBarLayout.setVisibility(View.GONE);
        } else {
            if (enterFrom == 1) {
                //隐藏返回图标
                ivLeft.setVisibility(View.INVISIBLE);
            }
        }
        // A fragment opened with enterFrom 2 waits until it is visible to the user, so an
        // off-screen page does not load; other modes load at once.
        if (!isInit && (isVisTouser || enterFrom != 2)) {
            isInit = true;
            // Always true on the first load here, so status 0 (recommend) is selected, its tab
            // painted, and page 0 requested.
            if (orderType == DEF_ORDERTYPE) {
                typeItemStatus = 0;
                typeItemSelect();
            } else {
                mLoadDataView.loading();
                loadData();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        // The hint can arrive before the views are bound; the null check defers the load to
        // initWidget in that case.
        if (!isInit && isVisibleToUser && mLoadDataView != null) {
            isInit = true;
            if (orderType == DEF_ORDERTYPE) {
                typeItemStatus = 0;
                typeItemSelect();
            } else {
                mLoadDataView.loading();
                loadData();
            }
        }
    }

    private void initTheme() {
        ivLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());

        // The spacer is as tall as the status bar and goes at index 0 so it sits above the header
        // content; it is skipped when the title bar is hidden.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            if (enterFrom != 2) {
                View statusBarView = new View(mContext);
                statusBarView.setBackground(SkinUtils.getInstance().getTopNavBgDrawable());
                LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getStatusHeight(mContext));
                headLayout.addView(statusBarView, 0, statusBarParams);
            }
        }
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, lineView);
        ThemeColorUtils.setTopNavTxtColor(tvCenterTitle);
        ThemeColorUtils.setTopNavTxtColor(screenTv);
        // The three indicator lines share the selected color; typeItemSelect decides which one is
        // visible.
        priceLevelView.setBackgroundColor(selColor);
        saleNumView.setBackgroundColor(selColor);
        recommendView.setBackgroundColor(selColor);

    }

    private void initLoadingView() {
        // Retry from the failure view restarts from page 0 like a pull-down.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    LinearLayout headLayout;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the fragment resumes, for example after returning from the
        // cart.
        getShopCarCount();
    }

    /**
     * Also fires after this fragment's own successful add-to-cart, which posts the same event, so
     * the badge updates right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(EbPaySuccedEvent event) {
        getShopCarCount();
    }


    private void getShopCarCount() {//查询购物车数量
        // A logged-out user sends a null user id; the reply is handled under task 1151032.
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = null;
        if (user != null) {
            userId = user.id;
        }
        EbussinessHelper.getShopCarCount(this, userId);
    }

    /**
     * 根据获得的分类id 设置标题
     */
    private void setTitleBarTitle() {
        // SparseArray.get returns null when no entry exists for pType, which falls into the
        // typeFetch 1 branch.
        ProdTypePartBean prodTypePartBean = mAppcation.getProdSubTypeArray().get(pType);
        if (prodTypePartBean != null) {
            List<ProdTypeEntity> subs = prodTypePartBean.getSub();
            //=====存在二级菜单====
            if (subs != null && subs.size() > 0) {
                // Sets the title to the sub type whose id equals sType; if none match, the title
                // stays unchanged.
                for (int i = 0; i < subs.size(); i++) {
                    if (sType == subs.get(i).getId()) {
                        tvCenterTitle.setText(subs.get(i).getTitle());
                        break;
                    }
                }
                // Each call appends to typeScreenList, skipping sub types with id 0.
                typeFetch = 0;
                for (int i = 0; i < subs.size(); i++) {
                    if (subs.get(i).getId() != 0) {
                        ProductConditionScreenEntity productScreenEntity = new ProductConditionScreenEntity();
                        productScreenEntity.setFullName(subs.get(i).getTitle());
                        productScreenEntity.setType(subs.get(i).getId());
                        typeScreenList.add(productScreenEntity);
                    }
                }
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
        // With no sub type chosen, the title comes from the top-level types in the cached home
        // result, matched on pType.
        if (sType == 0) {
            HomeResultBean homeResult = mAppcation.getHomeResult();
            List<ProdTypeEntity> prodTypeEntityList = homeResult != null ? homeResult.getProdTypeEntityList() : null;
            if (homeResult != null && prodTypeEntityList != null && prodTypeEntityList.size() > 0) {
                for (int i = 0; i < prodTypeEntityList.size(); i++) {
                    if (pType == prodTypeEntityList.get(i).getId()) {
                        tvCenterTitle.setText(prodTypeEntityList.get(i).getTitle());
                        break;
                    }
                }
                pTypeFetch = 0;
            } else {
                pTypeFetch = 1;
            }
        }

    }

    /**
     * 首页推荐/全部 分类名称不变
     */
    private void updateTitleBar() {
        // Prefers the sub type name from typeScreenList; with sType 0 it uses the top-level type
        // name from the home result.
        if (sType != 0) {
            for (int i = 0; i < typeScreenList.size(); i++) {
                if (sType == typeScreenList.get(i).getType()) {
                    tvCenterTitle.setText(typeScreenList.get(i).getFullName());
                    break;
                }
            }
        } else {
            HomeResultBean homeResult = mAppcation.getHomeResult();
            List<ProdTypeEntity> prodTypeEntityList = homeResult != null ? homeResult.getProdTypeEntityList() : null;
            if (homeResult != null && prodTypeEntityList != null && prodTypeEntityList.size() > 0) {
                for (int i = 0; i < prodTypeEntityList.size(); i++) {
                    if (pType == prodTypeEntityList.get(i).getId()) {
                        tvCenterTitle.setText(prodTypeEntityList.get(i).getTitle());
                        break;
                    }
                }
            }
        }
    }

    private void initRecyclerView() {
        prodBeanList = new ArrayList<>();
        productAdapter = new EbussinessProductListAdapter(mContext, layoutMode, prodBeanList, 0, 0);
        // Last known location lets the adapter work from the user's position; without one these
        // setters are skipped.
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity != null) {
            productAdapter.setMyLatitude(locationEntity.getLat());
            productAdapter.setMyLongitude(locationEntity.getLng());
        }
        changeMode = 0;
        // BOTH enables pull-to-refresh and load-more, wired below to pullDown and loadData.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        productAdapter.changeMode(changeMode);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        mAutoRefreshLayout.setHeaderView(headView);
        mAutoRefreshLayout.setItemSpacing(gvListItemSpace);
        mAutoRefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
        // Starts in grid mode, matching changeMode 0; changLayoutMode repeats this setup when
        // toggling back.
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
                // Guards clicks on positions past the data, such as a footer row.
                if (position < prodBeanList.size()) {
                    EBussinessProdDetailsActivity.launcher(mContext, prodBeanList.get(position).id);
                }
            }
        });

        productAdapter.setOnShopCarClickListener(new EbussinessProductListAdapter.OnShopCarClickListener() {
            @Override
            public void onclick(EbProdListBean item) {
                // The cart action runs only after login succeeds, using the returned user's id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // A product with attr_flag 0 is added directly with quantity 1 (reply
                        // handled under task 1150994); any other value opens the details screen
                        // instead.
                        if (item.attr_flag == 0) {
                            showProgressDialog();
                            EbussinessHelper.addCart(EbussinessShopListFragment.this, bean.id, item.id, null, 1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }
        });


    }

    private void initScrollChange() {
        // Posting delays the read until after the pending layout pass, when the title bar has a
        // height.
        mActivity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (titleBarLayout != null) {
                    titleBarY = titleBarLayout.getHeight();
                }
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @OnClick({R.id.change_mode_layout, R.id.screen_tv, R.id.iv_left, R.id.price_level_layout, R.id.recommend_layout, R.id.sale_num_layout,
            R.id.shopcar})
    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            //====进入筛选界面
            case R.id.screen_tv:
                // A non-blank shop id opens the merchant filter screen for that shop; otherwise
                // the common screen opens with 1007.
                if (!StringUtils.isNullWithTrim(shopId)) {
                    EbussinessMerchantPtypeActivity.launcher(mContext, shopId);
                } else {
                    OLog.e("===============launcher==d==============");
                    EbussinessCommonFragmentActivity.launcher(mContext, 1007);
                }
                break;
            //列表模式更改
            case R.id.change_mode_layout:
                // Flips between 0 and 1; the icon is set before changLayoutMode rebuilds the list.
                changeMode = changeMode == 0 ? 1 : 0;
                if (changeMode == 0) {
                    changeModeIv.setImageResource(R.drawable.product_chang_gv_img);
                } else {
                    changeModeIv.setImageResource(R.drawable.product_chang_lv_img);
                }
                changLayoutMode();
                break;
            case R.id.iv_left:
                mActivity.finish();
                break;
            // Each tab only sets typeItemStatus; typeItemSelect derives orderType and order from
            // it and reloads.
            case R.id.price_level_layout:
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
            case R.id.shopcar:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        CartActivity.launcher(mContext, bean.id);
                    }
                });
                break;
        }

    }

    private void pullDown() {
        // Resetting to 0 makes setViewData clear the list and makes failures show the full-screen
        // state instead of a load-more error.
        mPage = 0;
        loadData();
    }

    /**
     * 加载商品列表数据
     * 排序 1 销量 2默认排序 （综合排序= 距离排序） 3价格排序
     */
    private void loadData() {
        double lat = 0;
        double lng = 0;
        // Without a known location the query is sent with latitude and longitude 0.
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }
        // This overrides the value setTitleBarTitle chose; since setTitleBarTitle can reset it on
        // a later type update, it is applied again on each load.
        if (profrom == 1) {
            typeFetch = -1;
        }

        // mPage is not advanced here; setViewData advances it only after a full page comes back.
        EbussinessHelper.getProdData(this, mPage, orderType, order, pType, sType, lat, lng, pTypeFetch, typeFetch, shopId);
    }

    @Override
    protected void dispatchNetResponse(String method, int taskId, String result, Object data) {
        switch (taskId) {
            // Product list reply; the refresh spinner and loading view are closed first, whatever
            // the outcome.
            case 71944:
                mAutoRefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                // The instanceof test already excludes null, so the inner else branch is not
                // reached from this path.
                if (data != null && data instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean typeDataBean = (EbProductInTypeDataBean) data;
                    if (typeDataBean != null) {
                        setViewData(typeDataBean);
                    } else {
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else {
                    // A method of "-1" marks a network failure: a toast is shown, and the failure
                    // view with retry only on the first page.
                    if ("-1".equals(method)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        if (mPage == 0) {
                            mLoadDataView.loadFailure();
                        }
                    } else {
                        if (mPage == 0) {
                            // On other failures a non-blank data string is shown as the
                            // empty-state message on page 0.
                            if (data != null && !StringUtils.isNullWithTrim(data.toString())) {
                                mLoadDataView.loadNoData(data.toString());
                            } else {
                                mLoadDataView.loadNoData();
                            }
                        }
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            // Add-to-cart reply, started from the cart button on a list item.
            case 1150994: {
                cancelProgressDialog();
                // "500" marks success here, and the posted event reaches onShopCartEvent, which
                // requests a fresh cart count.
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            }
            case 1151032:
                // Count reply; the badge is set only on "500" with data present, otherwise it
                // keeps its old number.
                if (method.equals("500") && data != null) {
                    ShopCarCountBean countBean = (ShopCarCountBean) data;
                    shopcarNumberBadge.setBadgeNumber(countBean.getCart_num());
                }
                break;
            default:
                break;
        }
    }

    private void setViewData(EbProductInTypeDataBean dataBean) {
        boolean dataChang = false;
        // When the reply carries sub types and the home result is cached, they replace the cached
        // entry for pType and the title and filter list are rebuilt.
        if (dataBean.getType() != null && dataBean.getType().size() > 0) {
            //====存在二级菜单类型
            if (mAppcation.getHomeResult() != null) {
                dataChang = true;
                SparseArray<ProdTypePartBean> sp = mAppcation.getProdSubTypeArray();
                ProdTypePartBean prodTypePartBean = new ProdTypePartBean();
                prodTypePartBean.setSub(dataBean.getType());
                sp.put(pType, prodTypePartBean);
            }
        }

        if (dataChang) {
            setTitleBarTitle();
        }

        // Page 0 replaces the list; later pages append to it.
        if (mPage == 0) {
            prodBeanList.clear();
        }

        final List<EbProdListBean> proList = dataBean.getProdlist();
        if (proList != null && proList.size() > 0) {
            prodBeanList.addAll(proList);
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }
        // Exactly 10 or more items counts as a full page: page 0 returning 10 sets mPage to 1 and
        // keeps load-more on; page 1 returning 4 ends load-more.
        if (proList != null && proList.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 更改列表模式
     */
    private void changLayoutMode() {
        // The adapter switches first so the new setAdapter call lays items out in the new mode.
        productAdapter.changeMode(changeMode);
        if (changeMode == 1) {
            mAutoRefreshLayout.setHeaderView(null);
            mAutoRefreshLayout.setItemSpacing(lvListItemSpace);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 1);
            mAutoRefreshLayout.setPadding(0, 0, 0, 0);
        } else {
            // A new header view is inflated each time because list mode cleared the previous one.
            View headView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2,
                    null);
            mAutoRefreshLayout.setHeaderView(headView);
            mAutoRefreshLayout.setItemSpacing(gvListItemSpace);
            mAutoRefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        }
        // Restores the stored position after the adapter is reset.
        mAutoRefreshLayout.scrollToPosition(firstVisibleItem);
    }

    /**
     * 大分类点击（综合排序/距离 销量 价格）
     */
    private void typeItemSelect() {
        switch (typeItemStatus) {
            case 0://综合排序/距离
                // The recommend tab falls back to orderType 2 unless firstOrderType holds another
                // value; a firstOrderType of 1 (sales) is ignored here.
                if (firstOrderType != -1 && firstOrderType != 1) {
                    orderType = firstOrderType;
                } else {
                    orderType = 2;
                }
                setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                order = 0;
                break;
            case 1://销量
                orderType = 1;
                setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                order = 0;
                break;
            case 2://价格
                orderType = 3;
                // Each price tap flips the direction: from another tab order is 0, so the first
                // tap gives 1 (low to high) and the next gives 0.
                order = order == 0 ? 1 : 0;
                setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                break;
        }
        // Every tab change reloads from page 0, so the list never mixes two sort orders.
        mLoadDataView.loading();
        pullDown();
    }

    /**
     * Hides two indicators and shows the third. The price arrow is read from orderType and order,
     * so callers must set both first: any other tab shows the unchecked icon, order 1 the up
     * arrow, order 0 the down arrow.
     */
    private void setTypeTitleVisible(View firstView, View secondTitle, View currentView) {
        firstView.setVisibility(View.GONE);
        secondTitle.setVisibility(View.GONE);
        currentView.setVisibility(View.VISIBLE);
        //保证价格显示状态
        if (orderType != 3) {
            //隐藏
            Drawable gvliImg = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
            gvliImg.setBounds(0, 0, gvliImg.getMinimumWidth(), gvliImg.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, gvliImg, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        } else if (order == 1) {
            Drawable gvliImg = getResources().getDrawable(R.drawable.one_shopping_main_up);
            gvliImg.setBounds(0, 0, gvliImg.getMinimumWidth(), gvliImg.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, gvliImg, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        } else {
            Drawable gvli = getResources().getDrawable(R.drawable.one_shopping_main_down);
            gvli.setBounds(0, 0, gvli.getMinimumWidth(), gvli.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, gvli, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        }

    }

    /**
     * 大分类文字颜色
     *
     * @param firstView
     * @param secondTitle
     * @param currentView
     */
    private void setTypeTitleColor(TextView firstView, TextView secondTitle, TextView currentView) {
        // The current tab takes selColor and the other two take defColor, mirroring the argument
        // order of setTypeTitleVisible.
        firstView.setTextColor(defColor);
        secondTitle.setTextColor(defColor);
        currentView.setTextColor(selColor);
    }

    private void resetScrollStatus() {
        // Only when the list is away from the top does it scroll back and clear the stored scroll
        // state.
        if (firstVisibleItem != 0) {
            mAutoRefreshLayout.scrollToPosition(0);
            firstVisibleItem = 0;
            lastVisibleItemPosition = 0;
            isPullDown = -1;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Overwrites whatever super stored under this key with null; any exception is only
            // logged so saving state never throws out of here.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            OLog.e("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and the EventBus registration made in initWidget.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
