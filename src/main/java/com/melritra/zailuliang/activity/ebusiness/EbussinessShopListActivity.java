/*
 * Shows a paged product list for either a shop (when a shop id is passed) or a platform product
 * type and sub type, with sort tabs, a type-filter popup, a grid/list toggle, sharing and a cart
 * badge. The static launchActivity overloads put the ids into extras, initData reads them into
 * fields, and initWidget binds views, sets the title from cached type data, builds the list and
 * then calls typeItemSelect. Every reload goes through typeItemSelect or pullDown to loadData,
 * which hands mPage, orderType, order, pType, sType, the last location and the fetch flags to
 * EbussinessHelper.getProdData. Replies come back through dispatchNetResponse, whose product
 * branch feeds setViewData to fill prodBeanList and advance mPage. The cart count is refreshed on
 * resume and whenever an EbPaySuccedEvent arrives, including the one this screen posts after
 * adding to cart.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProductListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbProductInTypeDataBean;
import com.melritra.zailuliang.data.ebusiness.EbPtypeBean;
import com.melritra.zailuliang.data.ebusiness.ShopCarCountBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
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
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EbussinessShopTypeMenuListPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Paging, sort and filter state live in the fields below; taps arrive through onClick and network
 * replies through dispatchNetResponse, both on this activity.
 */
public class EbussinessShopListActivity extends BaseActivity {

    /**
     * Colour for the active sort tab's text and underline views; defColor is used for the inactive
     * tabs. Both come from SkinUtils in initData.
     */
    int selColor;
    AutoRefreshLayout mAutoRefreshLayout;
    LinearLayout headLayout;
    ImageView shopcarIv;
    ImageView ivLeft;
    ImageView shareIv;
    TextView tvCenterTitle;
    TextView screenTv;
    TextView saleNumTv;
    TextView recommendTv;
    TextView priceLevelTv;
    View lineView;
    View titleBarLayout;
    View screenLy;
    View saleNumView;
    View recommendView;
    View priceLevelView;
    LoadDataView mLoadDataView;
    View shopcarLy;

    /**
     * Its icon switches between the grid and list images in onClick as changeMode toggles.
     */
    ImageView changeModeIv;
    private int changeMode;//0: grid, 1: list
    RelativeLayout saleNumLayout;
    RelativeLayout recommendLayout;
    RelativeLayout priceLevelLayout;
    private Unbinder unbinder;


    private int layoutMode = 0;//show mode : list or grid
    private int firstVisibleItem = 0;
    private int lastVisibleItemPosition;
    private int isPullDown = -1;  //-1:init

    /**
     * Reset to 0 by pullDown and advanced by one in setViewData only after a reply with at least
     * 10 items, so it names the next page to request.
     */
    private int mPage;//current data page
    private int pType;//current parent type
    private int sType;//current sub type
    /**
     * Flags sent with every product request: setTitleBarTitle sets each to 0 when the matching
     * type data is already cached in the application and to 1 when it is not; loadData forces
     * typeFetch to -1 when from is 1.
     */
    private int pTypeFetch;
    private int typeFetch;
    private List<EbProdListBean> prodBeanList;
    private EbussinessProductListAdapter productAdapter;
    private List<ProductConditionScreenEntity> conditScreenList;//products screening conditions
    private List<ProductConditionScreenEntity> typeScreenList;
    int defColor;
    private int levelPadding = 0;//price sort icon padding
    private EbProductInTypeDataBean mEbProductInTypeDataBean;
    /**
     * orderType is 2 for the recommend tab (unless firstOrderType gives another value), 1 for the
     * sales tab and 3 for the price tab, as set in typeItemSelect.
     */
    private final int DEF_ORDERTYPE = 2;  //default order type
    private int orderType = DEF_ORDERTYPE;
    private int order = 0;  //price sort: 1 ascending, otherwise descending
    /**
     * Starts at -1; typeItemSelect maps -1 and 1 to DEF_ORDERTYPE and otherwise uses this value
     * for the recommend tab.
     */
    private int firstOrderType = -1;
    private int typeItemStatus;//0:recommend,1:sale numbers,2:price level;
    private int titleBarY;//height of the top title bar

    /**
     * Set to 10dp in initData and used both as item spacing and as side padding in grid mode;
     * lvListItemSpace stays 0 for list mode.
     */
    int gvListItemSpace = 0;  //grid item space
    int lvListItemSpace = 0;
    /**
     * Null or blank selects platform-type mode; otherwise the filter popup offers the shop's own
     * categories and initWidget starts the title as 全部.
     */
    private String shopId = null;//shop id
    private ProductInTypeScreenMode screenMode;

    /**
     * Static, so it is shared by every instance of this screen; the second launchActivity overload
     * sets it, and initData overwrites it from the intent extra.
     */
    private static boolean isHiddenClassButton = false;

    public static final String PRODUCT_SHOP_ID = "PRODUCT_SHOP_ID";
    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    public static final String PRODUCT_SHOP_FROM = "PRODUCT_SHOP_FROM";
    public static final String PRODUCT_IS_HIDDEN_CLASS_BUTTON = "isHiddenClassButton";
    /**
     * Read from PRODUCT_SHOP_FROM; only the value 1 changes behaviour, by forcing typeFetch to -1
     * in loadData.
     */
    private int from;

    /**
     * Attached to shopcarLy in initWidget and updated from the cart-count reply.
     */
    QBadgeView shopcarNumberBadge;


    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_shop_list_main);
    }


    /**
     * Open the product list by type, sub type and shop
     *
     * @param shopId  shop id
     * @param pType   pType
     * @param sType   sType
     */
    public static void launchActivity(Context mContext, int pType, int sType, String shopId) {
        // No hidden-button extra is put, so initData sets the flag back to false and the
        // type-filter entry stays visible.
        OLog.e("=====EbussinessShopListActivity=======1===");
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID, pType);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, sType);
        bundle.putString(PRODUCT_SHOP_ID, shopId);
        IntentUtils.showActivitySingleTop(mContext, EbussinessShopListActivity.class,bundle);
    }

    public static void launchActivity(Context context, final int mPType, final int mSType) {
        OLog.e("=====EbussinessShopListActivity=======2===");
        isHiddenClassButton = true;
        // This variant alone uses FLAG_ACTIVITY_CLEAR_TOP with a plain startActivity. It passes the
        // hidden-button extra as true, so initData keeps the flag set.
        Intent intent = new Intent(context, EbussinessShopListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID, mPType);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, mSType);
        bundle.putBoolean(PRODUCT_IS_HIDDEN_CLASS_BUTTON, true);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, final int mPType, final int mSType, boolean isHiddenClassButton) {
        // Lets the caller choose whether the type-filter entry is hidden; initTheme reads the flag
        // to set screenLy visibility.
        OLog.e("=====EbussinessShopListActivity=======3===");
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID, mPType);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, mSType);
        bundle.putBoolean(PRODUCT_IS_HIDDEN_CLASS_BUTTON, isHiddenClassButton);
        IntentUtils.showActivitySingleTop(context, EbussinessShopListActivity.class, bundle);
    }

    public static void launchActivity(Context context, final String shopId, final int sType) {
        // Shop mode without a parent type: PRODUCT_TYPE_ID is absent, so pType reads as 0 in
        // initData.
        OLog.e("=====EbussinessShopListActivity=======4===");
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_SHOP_ID, shopId);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, sType);
        IntentUtils.showActivitySingleTop(context, EbussinessShopListActivity.class, bundle);
    }

    public static void launchActivity(Context context, final String shopId, final int sType, final int shopFrom) {
        // Same as the previous shop overload but also passes the source value; from 1 makes
        // loadData send typeFetch as -1.
        OLog.e("=====EbussinessShopListActivity=======5===");
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_SHOP_ID, shopId);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, sType);
        bundle.putInt(PRODUCT_SHOP_FROM, shopFrom);
        IntentUtils.showActivitySingleTop(context, EbussinessShopListActivity.class, bundle);
    }

    @Override
    public void initData() {
        // Missing int extras default to 0, and a missing shop id leaves shopId null, which selects
        // platform-type mode in initWidget and onClick.
        OLog.e("=====initData");
        super.initData();
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
        // Grid spacing in pixels; for example, 10dp becomes 30px on a screen with density 3.
        gvListItemSpace = DensityUtil.dip2px(mContext, 10f);

        shopId = getIntent().getStringExtra(PRODUCT_SHOP_ID);
        pType = getIntent().getIntExtra(PRODUCT_TYPE_ID, 0);
        sType = getIntent().getIntExtra(PRODUCT_SUB_TYPE_ID, 0);
        from = getIntent().getIntExtra(PRODUCT_SHOP_FROM, 0);
        isHiddenClassButton = getIntent().getBooleanExtra(PRODUCT_IS_HIDDEN_CLASS_BUTTON, false);
    }

    @Override
    public void initWidget() {
        // Order matters here: typeScreenList must exist before setTitleBarTitle clears it, the 全部
        // title must be set before setTitleBarTitle may replace it, and initRecyclerView must
        // create prodBeanList and the adapter before typeItemSelect starts the first load.
        super.initWidget();
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; it delivers EbPaySuccedEvent to
        // onShopCartEvent.
        EventBus.getDefault().register(this);
        // Gap between the price tab text and its sort icon, applied in setTypeTitleVisible.
        levelPadding = DensityUtils.dip2px(mContext, 5f);
        typeScreenList = new ArrayList<ProductConditionScreenEntity>();

        // Uses the application context; the badge number is filled in later by the cart-count
        // reply.
        shopcarNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(shopcarLy);

        initStatusBar();

        initTheme();
        if (StringUtils.isNullWithTrim(shopId)) {
        } else {
            // setTitleBarTitle replaces this title when a cached type matches sType, or pType when
            // sType is 0.
            tvCenterTitle.setText("全部");
        }
        setTitleBarTitle();
        initScrollChange();
        initLoadingView();
        initRecyclerView();

        // orderType still holds its initial DEF_ORDERTYPE at this point, so the recommend tab is
        // selected and typeItemSelect shows the loading view and requests page 0; the else branch
        // loads with whatever sort is already set.
        if (orderType == DEF_ORDERTYPE) {
            typeItemStatus = 0;
            typeItemSelect();
        } else {
            mLoadDataView.loading();
            loadData();
        }
    }

    @Override
    public void initStatusBar() {
        // Only when the skin asks for it: content is laid out behind a transparent status bar with
        // dark icons, and initTheme adds a spacer of status-bar height so the title bar is not
        // covered.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            isStartBar = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }


    private void initTheme() {
        shareIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        ivLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        if (SkinUtils.getInstance().isSetStatusBar()) {
            // Inserted at index 0 so it sits above the title bar inside headLayout, painted with
            // the top-nav background.
            View statusBarView = new View(this);
            statusBarView.setBackground(SkinUtils.getInstance().getTopNavBgDrawable());
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getStatusHeight(mContext)));
            headLayout.addView(statusBarView, 0);
        }
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, lineView);
        ThemeColorUtils.setTopNavTxtColor(tvCenterTitle);

        // The static flag was just set by initData from the intent and decides whether the
        // type-filter entry is shown.
        if (isHiddenClassButton) {
            screenLy.setVisibility(View.GONE);
        } else {
            screenLy.setVisibility(View.VISIBLE);
        }

        // All three underline views share the selected colour; setTypeTitleVisible makes only the
        // active one visible.
        priceLevelView.setBackgroundColor(selColor);
        saleNumView.setBackgroundColor(selColor);
        recommendView.setBackgroundColor(selColor);
    }


    private void initLoadingView() {
        // Tapping the failure view retries from page 0 with the current sort and type.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    @Override
    protected void onResume() {
        // The cart count is requested each time the screen returns to the front, for example after
        // coming back from the cart.
        super.onResume();
        getShopCarCount();
    }


    /**
     * Also receives the event this activity posts after a successful add to cart, so the badge
     * follows the new count; it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(EbPaySuccedEvent event) {
        getShopCarCount();
    }


    private void getShopCarCount() {

        // The request is sent even when no user is stored, with a null id; the count comes back
        // through dispatchNetResponse and sets shopcarNumberBadge.
        LoginBean loginbean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EbussinessHelper.getShopCarCount(this, loginbean != null ? loginbean.id : null);
    }


    /**
     * set title text
     */
    @SuppressWarnings("unchecked")
    private void setTitleBarTitle() {
        // Looks up the cached sub types for pType; if sType matches one, its title becomes the
        // page title, and the sub types with a non-zero id are copied into typeScreenList.
        // typeFetch is 0 when sub types were found and 1 otherwise. Example: pType 5 with nothing
        // cached gives typeFetch 1; once setViewData caches the returned types under 5 and calls
        // this again, typeFetch becomes 0.
        ProdTypePartBean bean = mAppcation.getProdSubTypeArray().get(pType);
        if (bean != null) {
            List<ProdTypeEntity> list = bean.getSub();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (sType == list.get(i).getId()) {
                        tvCenterTitle.setText(list.get(i).getTitle());
                        break;
                    }
                }
                typeFetch = 0;
                // Sub types with id 0 are left out of the screen list, which is refilled on each call.
                typeScreenList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (0 != (list.get(i).getId())) {
                        ProductConditionScreenEntity e = new ProductConditionScreenEntity();
                        e.setFullName(list.get(i).getTitle());
                        e.setType(list.get(i).getId());
                        typeScreenList.add(e);
                    }
                }
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
        // With no sub type chosen, the parent type's title comes from the home result; pTypeFetch
        // is only updated in this case and otherwise keeps its previous value.
        if (sType == 0) {
            HomeResultBean mHomeResultBean = mAppcation.getHomeResult();
            List<ProdTypeEntity> plmTypeEntityList = mHomeResultBean != null ? mHomeResultBean.getProdTypeEntityList() : null;
            if (mHomeResultBean != null && plmTypeEntityList != null && plmTypeEntityList.size() > 0) {
                for (int j = 0; j < plmTypeEntityList.size(); j++) {
                    if (pType == plmTypeEntityList.get(j).getId()) {
                        tvCenterTitle.setText(plmTypeEntityList.get(j).getTitle());
                        break;
                    }
                }
                pTypeFetch = 0;
            } else {
                pTypeFetch = 1;
            }
        }

    }


    private void initRecyclerView() {
        // The adapter gets this same list instance, so setViewData fills it in place and calls
        // notifyDataSetChanged instead of creating a new adapter.
        prodBeanList = new ArrayList<EbProdListBean>();
        productAdapter = new EbussinessProductListAdapter(mContext, layoutMode, prodBeanList, 0, 0);
        // Distances use the last known location when there is one; without it the adapter's
        // coordinates are left unset.
        LocationEntity loc = LBSUtils.getLastLocation();
        if (loc != null) {
            productAdapter.setMyLatitude(loc.getLat());
            productAdapter.setMyLongitude(loc.getLng());
        }
        // Starts in grid mode with the header view, 10dp spacing and padding, and 2 as the last
        // setAdapter argument, matching the changeMode 0 branch of changLayoutMode.
        changeMode = 0;
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        productAdapter.changeMode(changeMode);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        mAutoRefreshLayout.setHeaderView(headView);
        mAutoRefreshLayout.setItemSpacing(gvListItemSpace);
        mAutoRefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
        mAutoRefreshLayout.setAdapter(productAdapter, null, 2);


        // Pull-to-refresh restarts from page 0; load-more requests the page that setViewData has
        // already advanced to.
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
                // Positions at or beyond the data list are ignored, so a tap outside the product
                // items opens nothing.
                if (position < prodBeanList.size()) {
                    EBussinessProdDetailsActivity.launcher(mContext, prodBeanList.get(position).id);
                }
            }
        });

        productAdapter.setOnShopCarClickListener(new EbussinessProductListAdapter.OnShopCarClickListener() {
            @Override
            public void onclick(EbProdListBean item) {
                // Login comes first, and the callback receives the logged-in bean. Items with
                // attr_flag 0 add one unit straight to the cart behind a progress dialog, which
                // the add-to-cart reply closes; any other value opens the detail page with true
                // instead.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (item.attr_flag == 0) {
                            showProgressDialog();
                            EbussinessHelper.addCart(EbussinessShopListActivity.this, loginBean.id, item.id, null, 1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }
        });

    }


    /**
     * init scroll change event
     */
    private void initScrollChange() {
        // Posted to the decor view so the height is read after layout; read earlier, it would be
        // 0.
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                titleBarY = titleBarLayout.getHeight();
            }
        });


        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
            }

        });
    }




    /**
     * shop custom shop type
     */
    @SuppressWarnings("unchecked")
    private void showCustomShopType() {
        // Tries three sources in order: the categories from the last product reply, then the
        // shop's list cached in the application under shopId, then a network request. When a
        // product reply is present, pType is reset to 0, so later requests send pType 0.
        List<EbPtypeBean> list = null;
        if (mEbProductInTypeDataBean != null) {
            pType = 0;
            list = mEbProductInTypeDataBean.getCategories();
        }
        if (list == null || list.isEmpty()) {
            list = BaseApplication.getInstance().getmMerchantCustomTypeArray().get(shopId);
        }
        if (list == null || list.isEmpty()) {
            // The reply arrives in dispatchNetResponse, which caches the list for this shop and
            // opens the same dialog.
            showProgressDialog();
            EbussinessHelper.getShopPtypeList(this, shopId);
        } else {
            showCustomShopTypeListDialog(list);
        }
    }

    private void showCustomShopTypeListDialog(List<EbPtypeBean> list) {
        // Each category becomes a menu item whose type is the category id; sType marks the current
        // choice in the popup.
        List<OMenuItem> mMenuItems = new ArrayList<OMenuItem>();
        if (list != null && !list.isEmpty()) {
            EbPtypeBean entity = null;
            OMenuItem item = null;
            for (int i = 0; i < list.size(); i++) {
                entity = list.get(i);
                item = new OMenuItem();
                item.setName(entity.getTitle());
                item.setType(entity.getId());
                mMenuItems.add(item);
            }
        }
        EbussinessShopTypeMenuListPopWindow mShopTypeWindow = new EbussinessShopTypeMenuListPopWindow(mActivity, mMenuItems, sType, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem entity, int position) {
                // Choosing an entry scrolls back to the top, switches sType and the title, and
                // reloads through typeItemSelect with the current sort tab. When the price tab is
                // active, that call also flips the price direction, e.g. order 1 becomes 0.
                resetScrollStatus();
                sType = entity.getType();
                tvCenterTitle.setText(entity.getName());
                mLoadDataView.loading();
                typeItemSelect();
                return true;
            }
        });
        // The popup is shown under screenLy, shifted by 10dp.
        mShopTypeWindow.setDx(DensityUtils.dip2px(mContext, 10));
        mShopTypeWindow.showPopupwindow(screenLy);
    }

    /**
     * plm custom shop type
     */
    private void showPlmShopType() {
        // Platform mode reads the sub types cached for pType; if none are cached, no popup
        // appears.
        ProdTypePartBean bean = mAppcation.getProdSubTypeArray().get(pType);
        if (bean != null) {
            showPlmShopTypeListDialog(bean.getSub());
        }
    }

    private void showPlmShopTypeListDialog(List<ProdTypeEntity> list) {
        List<OMenuItem> mMenuItems = new ArrayList<OMenuItem>();
        if (list != null && !list.isEmpty()) {
            ProdTypeEntity entity = null;
            OMenuItem item = null;
            for (int i = 0; i < list.size(); i++) {
                entity = list.get(i);
                item = new OMenuItem();
                item.setName(entity.getTitle());
                item.setType(entity.getId());
                mMenuItems.add(item);
            }
        }
        EbussinessShopTypeMenuListPopWindow mShopTypeWindow = new EbussinessShopTypeMenuListPopWindow(mActivity, mMenuItems, sType, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem entity, int position) {
                // Same handling as the shop popup: reset scroll, set sType and title, then reload
                // through typeItemSelect.
                resetScrollStatus();
                sType = entity.getType();
                tvCenterTitle.setText(entity.getName());
                mLoadDataView.loading();
                typeItemSelect();
                return true;
            }
        });
        mShopTypeWindow.setDx(DensityUtils.dip2px(mContext, 10));
        mShopTypeWindow.showPopupwindow(screenLy);
    }

    /**
     * build the share object
     *
     * @return share obj
     */
    private ShareObj getShareObj() {
        // Returns null until a product reply has been stored in mEbProductInTypeDataBean; blank
        // share text falls back to the app name, and 38 is passed as the share type with an empty
        // share id.
        ShareObj mShareObj = null;
        if (mEbProductInTypeDataBean != null) {
            mShareObj = new ShareObj();
            String shareContent = mEbProductInTypeDataBean.getShare_content();
            mShareObj.setContent(StringUtils.isNullWithTrim(shareContent) ? getResources().getString(R.string.app_name) : shareContent);
            mShareObj.setTitle(mEbProductInTypeDataBean.getShare_title());
            mShareObj.setImgUrl(mEbProductInTypeDataBean.getShare_img());
            mShareObj.setShareType(38);
            mShareObj.setShareId("");
            mShareObj.setShareUrl(mEbProductInTypeDataBean.getShare_url());
        }
        return mShareObj;
    }


    private void share(View v) {
        TopNavMenuWindow mShareWindow = new TopNavMenuWindow((BaseActivity) mActivity, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, 0, true);
        // The share object comes from the latest product reply, or is null if none has arrived
        // yet.
        mShareWindow.setmShareObj(getShareObj());
        mShareWindow.showPopupwindow(v);
    }



    @Override
    public void onClick(View view) {
        // One handler for the title bar buttons, sort tabs, filter entry, mode toggle and cart.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.change_mode_iv:
                // Toggles between 0 (grid) and 1 (list); the icon is updated before the list
                // layout is rebuilt.
                changeMode = changeMode == 0 ? 1 : 0;
                if (changeMode == 0) {
                    changeModeIv.setImageResource(R.drawable.eb_product_chang_gv_img);
                } else {
                    changeModeIv.setImageResource(R.drawable.eb_product_chang_lv_img);
                }
                changLayoutMode();
                break;
            case R.id.iv_right_share:
                share(view);
                break;
            case R.id.screen_ly:
                // A non-blank shopId offers the shop's own categories; otherwise the platform sub
                // types of pType are offered.
                if (!StringUtils.isNullWithTrim(shopId)) {
                    showCustomShopType();
                } else {
                    showPlmShopType();
                }
                break;
            case R.id.recommend_layout:
                // Each tab sets typeItemStatus and reloads; tapping the price tab again reverses
                // the price order.
                typeItemStatus = 0;
                typeItemSelect();
                break;
            case R.id.sale_num_layout:
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.price_level_layout:
                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.shopcar:
                // The cart opens only after login, with the user id from the callback.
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
     * pull down data
     */
    private void pullDown() {
        // Resets paging so setViewData clears prodBeanList when the reply arrives.
        mPage = 0;
        loadData();
    }


    private void loadData() {
        // Without a location, 0 is sent for both coordinates.
        LocationEntity loc = LBSUtils.getLastLocation();
        double lat = 0, lng = 0;
        if (loc != null) {
            lat = loc.getLat();
            lng = loc.getLng();
        }
        // Applied on every call, so it also overrides the value setTitleBarTitle computed.
        if (from == 1) {
            typeFetch = -1;
        }
        EbussinessHelper.getProdData(this, mPage, orderType, order, pType, sType, lat, lng, pTypeFetch, typeFetch, shopId);
    }


    @Override
    @SuppressWarnings("unchecked")
    protected void dispatchNetResponse(String code, int httpId, String message, Object data) {
        // Handles four kinds of reply, chosen by httpId: product pages, shop categories, cart
        // count and add to cart. For the last three, code "500" leads to the data branch, and "-1"
        // shows the no-network toast.
        super.dispatchNetResponse(code, httpId, message, data);
        switch (httpId) {
            case 71944:
                // Refresh and the loading view end for every product reply, before its content is
                // checked.
                mAutoRefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                if (data != null && data instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean mBean = (EbProductInTypeDataBean) data;
                    if (mBean != null) {
                        // A typed bean goes to setViewData; any other data leads to the failure or
                        // empty handling below.
                        setViewData(mBean);
                    } else {
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else {
                    if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        // Only the first page switches to the failure view; a failed later page
                        // keeps the items already shown.
                        if (mPage == 0) {
                            mLoadDataView.loadFailure();
                        }
                    } else {
                        if (mPage == 0) {
                            // On page 0, non-blank data text is shown as the empty message; later
                            // pages only signal a load-more error.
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
            case 1151027:
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (data != null) {
                        List<EbPtypeBean> list = (List<EbPtypeBean>) data;
                        // Caches the categories for this shop so the next filter tap opens the
                        // dialog without a request; pType is set to 0 as in showCustomShopType.
                        if (!StringUtils.isNullWithTrim(shopId)) {
                            BaseApplication.getInstance().getmMerchantCustomTypeArray().put(shopId, list);
                        }
                        pType = 0;
                        showCustomShopTypeListDialog(list);
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
                    }
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;

            case 1151032:
                if (code.equals("500")) {
                    if (data != null) {
                        ShopCarCountBean mBean = (ShopCarCountBean) data;
                        // The badge shows the cart count from the reply.
                        shopcarNumberBadge.setBadgeNumber(mBean.getCart_num());
                    }
                }
                break;
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    // Posting the event makes onShopCartEvent in this activity request the new
                    // cart count.
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {

                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            default:
                break;
        }
    }

    private void setViewData(EbProductInTypeDataBean result) {
        // Kept so that sharing and the shop category popup can use the latest reply.
        mEbProductInTypeDataBean = result;
        boolean isRefresh = false;
        // Sub types in the reply are cached under pType only when a home result exists;
        // setTitleBarTitle then runs again to pick up the title and set typeFetch to 0.
        if (result.getType() != null && result.getType().size() > 0 && mAppcation.getHomeResult() != null) {
            SparseArray<ProdTypePartBean> sparseArray = mAppcation.getProdSubTypeArray();
            ProdTypePartBean bean = new ProdTypePartBean();
            bean.setSub(result.getType());
            sparseArray.put(pType, bean);
            isRefresh = true;
        }
        if (isRefresh) {
            setTitleBarTitle();
        }
        // Page 0 replaces the list; later pages append to it.
        if (mPage == 0) {
            prodBeanList.clear();
        }
        List<EbProdListBean> list = result.getProdlist();
        if (list != null && list.size() > 0) {
            prodBeanList.addAll(list);
        } else {
            // An empty first page shows the no-data view.
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }
        // a full page of 10 items means more data may follow
        if (list != null && list.size() >= 10) {
            // Example: a first reply with 10 items moves mPage to 1 and keeps load-more on; a
            // following reply with 4 items leaves mPage at 1 and ends load-more.
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();

    }





    /**
     * change all data mode
     *
     */
    private void changLayoutMode() {
        // List mode drops the header and padding, uses lvListItemSpace (0) and passes 1 to
        // setAdapter; grid mode restores the header, 10dp spacing and padding, and passes 2. Both
        // modes then scroll to firstVisibleItem.
        productAdapter.changeMode(changeMode);
        if (changeMode == 1) {
            mAutoRefreshLayout.setHeaderView(null);
            mAutoRefreshLayout.setItemSpacing(lvListItemSpace);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 1);
            mAutoRefreshLayout.setPadding(0, 0, 0, 0);
        } else {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
            mAutoRefreshLayout.setHeaderView(headView);
            mAutoRefreshLayout.setItemSpacing(gvListItemSpace);
            mAutoRefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        }
        mAutoRefreshLayout.scrollToPosition(firstVisibleItem);
    }


    /**
     * apply the selected sort tab and reload
     */
    private void typeItemSelect() {
        // Maps the active tab to the request sort, updates the underline and text colours, then
        // shows loading and reloads page 0.
        switch (typeItemStatus) {
            case 0:
                // With firstOrderType at -1 or 1, this yields DEF_ORDERTYPE (2); any other value
                // is used as is.
                orderType = firstOrderType == -1 ? DEF_ORDERTYPE : (firstOrderType == 1 ? DEF_ORDERTYPE : firstOrderType);
                setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                order = 0;
                break;
            case 1:
                orderType = 1;
                setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                order = 0;
                break;
            case 2:
                orderType = 3;
                // order must change before setTypeTitleVisible so the matching arrow is drawn.
                // Example: coming from another tab, order is 0, so the first price tap sends 1 (up
                // arrow) and a second tap sends 0 (down arrow).
                order = order == 0 ? 1 : 0;
                setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                break;
        }
        mLoadDataView.loading();
        pullDown();
    }

    /**
     * images visible event
     *
     * @param v1    not check lines
     * @param v2    not check lines
     * @param v3    check lines
     */
    private void setTypeTitleVisible(View v1, View v2, View v3) {
        // Hides the first two underlines and shows the third. The price tab shows the neutral icon
        // for sort types other than 3; otherwise it shows the up arrow for order 1 and the down
        // arrow for any other order.
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.VISIBLE);
        if (orderType != 3) {
            Drawable levelNomal = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
            // setCompoundDrawables needs explicit bounds, taken here from the drawable's minimum
            // size.
            levelNomal.setBounds(0, 0, levelNomal.getMinimumWidth(), levelNomal.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, levelNomal, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        } else if (order == 1) {
            Drawable levelUp = getResources().getDrawable(R.drawable.one_shopping_main_up);
            levelUp.setBounds(0, 0, levelUp.getMinimumWidth(), levelUp.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, levelUp, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        } else {
            Drawable levelDown = getResources().getDrawable(R.drawable.one_shopping_main_down);
            levelDown.setBounds(0, 0, levelDown.getMinimumWidth(), levelDown.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, levelDown, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        }
    }

    private void setTypeTitleColor(TextView group1, TextView group2, TextView group3) {
        // The last argument is the active tab; the other two get the default colour.
        group1.setTextColor(defColor);
        group2.setTextColor(defColor);
        group3.setTextColor(selColor);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * cancel page scroll action,go to page first element
     */
    private void resetScrollStatus() {
        // Acts only when firstVisibleItem is not 0; it then jumps to the top and returns the
        // scroll tracking fields to their starting values.
        if (firstVisibleItem != 0) {
            mAutoRefreshLayout.scrollToPosition(0);
            firstVisibleItem = 0;
            lastVisibleItemPosition = 0;
            isPullDown = -1;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Overwrites the fragment state that super stored under this key with null, so a
            // recreated activity does not restore saved fragments; any failure is only logged.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            OLog.e("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding and the EventBus registration made in initWidget.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
