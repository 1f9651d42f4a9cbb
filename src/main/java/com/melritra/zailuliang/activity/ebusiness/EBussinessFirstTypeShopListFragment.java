/*
 * Shows one first-level product category as a refreshable, pageable list: an index request builds
 * the header rows (ad banner, classify shortcuts, a headline and a sort/filter row), and product
 * pages are then added below them as rows. Each request goes through EbussinessHelper, and every
 * result comes back through dispatchNetResponse, sorted by request code. productIndexEntityList is
 * shared by reference with the adapter, so each change to it is followed by notifyDataSetChanged.
 * The sort state (typeItemStatus, orderType, order), the grid or list mode and mPageNo are kept
 * here and pushed to the adapter. A scroll listener toggles a floating copy of the filter row and
 * a back-to-top button, and the cart badge is refreshed on resume, after an add to cart and on
 * EbPaySuccedEvent.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.SearchActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProductFirstTypeIndexAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbProductInTypeDataBean;
import com.melritra.zailuliang.data.ebusiness.ShopCarCountBean;
import com.melritra.zailuliang.data.find.EBProductFirstTypeIndexDataBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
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
 * 一级分类商家列表
 */
public class EBussinessFirstTypeShopListFragment extends BaseTitleBarFragment {
    // 首页绑定
    @BindView(R.id.auto_refresh)
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Back-to-top button; the scroll listener shows it once scrollHeight passes mMaxHeight.
     */
    @BindView(R.id.move_to_top)
    ImageView mMoveToTop;

    // TitleBar相关绑定
    @BindView(R.id.fragment_titleBar_view)
    View titleBarView;
    @BindView(R.id.topHead)
    View titleBarBg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;

    /**
     * Title bar height in pixels, computed in initTitleBar as the bar height minus 10dp.
     */
    private int tbarHeight;

    // 页码
    private int mPageNo = 0;
    /**
     * Page size sent with each product request, and also the test for more pages: a page with at
     * least this many items enables load-more.
     */
    private static final int PAGE_DATA_COUNT = 20;

    // Adapter
    private EbussinessProductFirstTypeIndexAdapter mDataAdapter;

    // 滑动分类高度
    private int scrollHeight = 0;
    /**
     * Scroll distance in pixels past which the back-to-top button appears, set in initData to 1.5
     * screen heights.
     */
    private int mMaxHeight = 0;

    private Unbinder mUnbinder;

    private BaseActivity mainActivity;

    /**
     * Mirrors the fragment's hidden state, so onResume and onPause leave the adapter timer alone
     * while the page is hidden.
     */
    private boolean hind = false;
    /**
     * Used only to delay the release of resources after the fragment is hidden.
     */
    private Handler handler = new Handler();

    //产品LoadDataView
    @BindView(R.id.load_data_view)
    LoadDataView loadDataView;

    @BindView(R.id.typeHeadPad)
    View typeHeadPad;
    //换模式布局
    @BindView(R.id.change_mode_layout)
    LinearLayout changeModeLayout;
    @BindView(R.id.change_mode_iv)
    ImageView changeModeIv;

    //筛选布局
    @BindView(R.id.takeawayItemScreenLayout)
    View takeawayItemScreenLayout;
    @BindView(R.id.sale_num_layout)
    RelativeLayout saleNumLayout;
    /**
     * Unselected and selected text colours for the sort tabs, read from the skin in initData;
     * selColor also fills the selected tab's indicator view.
     */
    int defColor;
    int selColor;
    @BindView(R.id.sale_num_tv)
    TextView saleNumTv;
    @BindView(R.id.sale_num_view)
    View saleNumView;

    @BindView(R.id.price_level_layout)
    RelativeLayout priceLevelLayout;
    @BindView(R.id.price_level_tv)
    TextView priceLevelTv;
    @BindView(R.id.price_level_view)
    View priceLevelView;

    @BindView(R.id.recommend_layout)
    RelativeLayout recommendLayout;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.recommend_view)
    View recommendView;

    //购物车Loy
    @BindView(R.id.shopcar_ly)
    View shopcarLy;
    @BindView(R.id.shopcar_iv)
    ImageView shopcarIv;
    /**
     * Badge attached to the cart layout in initWidget; it shows the count from the cart-count
     * response.
     */
    QBadgeView shopcarNumberBadge;


    /**
     * Category id taken from the "ptypeid" argument; it is sent as a string to the index request
     * and parsed to an int for product requests.
     */
    private String typeId;//一级分类ID
    //记录点击分类项的状态：0推荐，1销量，2价格
    private int typeItemStatus;

    /**
     * Adapter position of the in-list filter row, or -1 when the index data held no products, in
     * which case the floating filter bar stays hidden.
     */
    private int takeawayScreenPosition = -1;

    //数据模式
    private int changeMode;


    /**
     * Every product loaded so far, in order, kept apart from the row list so that the rows can be
     * rebuilt from it when the layout mode changes.
     */
    private List<EbProdListBean> mProdDataList;

    /**
     * 首页分类产品列表的实例
     */
    public static EBussinessFirstTypeShopListFragment getInstance(String typeid) {
        // The id is stored under "ptypeid", the same key initData reads it back from.
        EBussinessFirstTypeShopListFragment instance = new EBussinessFirstTypeShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ptypeid", typeid);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Registers with EventBus here; onDestroyView unregisters it and unbinds the ButterKnife views
     * bound in this method.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebussiness_firsttype_shoplist, null);
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        mainActivity = (BaseActivity) getActivity();
        // For example, a 1920-pixel-tall screen gives a threshold of 2880 pixels.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        typeId = this.getArguments().getString("ptypeid");

        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
    }

    /**
     * Reads defColor and selColor through setTypeTitleVisible and setTypeTitleColor, so both
     * colours must already be set when this runs.
     */
    @Override
    protected void initWidget(View view) {
        mProdDataList = new ArrayList<>();

        typeHeadPad.setBackgroundResource(R.color.white);
        typeHeadPad.setVisibility(View.GONE);
        takeawayItemScreenLayout.setVisibility(View.GONE);
        // Starts on the recommend sort: orderType 2, order 0, with the recommend tab marked as
        // selected.
        orderType = DEF_ORDERTYPE;
        setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
        setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
        order = 0;

        // The badge is built on the application context and attached to the cart layout, so it
        // draws over that layout.
        shopcarNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(shopcarLy);

        // The adapter must exist before loadIndexData, because the index response fills the list
        // that the adapter shares.
        initTitleBar();
        initRecycleView();
        loadDataView.loading();
        loadIndexData();
    }

    /**
     * 初始化bar
     */
    private void initTitleBar() {
        // titlebar高度
        if (SkinUtils.getInstance().isSetStatusBar()) {
            // With a custom status bar, the title bar also covers the status bar height: at
            // density 3 with a 24dp status bar, 150 + 72 = 222 px.
            tbarHeight = DensityUtils.dip2px(mContext, 50) + DensityUtils.getStatusHeight(mContext);
            titleBarView.getLayoutParams().height = tbarHeight;
        } else {
            tbarHeight = DensityUtils.dip2px(mContext, 50);
            titleBarView.getLayoutParams().height = tbarHeight;
        }
        ThemeColorUtils.setTopNavTxtColor(titleTv);
        ThemeColorUtils.setTopNavBgColor(titleBarBg, null);
        // Takes 10dp off the stored value, so the example above ends at 222 - 30 = 192 px.
        tbarHeight -= DensityUtils.dip2px(mContext, 10);


        leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        searchIv.setImageDrawable(SkinUtils.getInstance().getTopSearchIcon());
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.launchActivity(mContext,1 ,0);
            }
        });

        shopcarIv.setVisibility(View.VISIBLE);
        shopcarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the cart needs a logged-in user; the callback gets the user's id from
                // the login bean.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        CartActivity.launcher(mContext, loginBean.id);
                    }
                });
            }
        });
    }


    private List<ProductIndexEntity> productIndexEntityList;

    /**
     * 初始化并设置RecycleView的高度
     */
    private void initRecycleView() {
        // The adapter gets this same list instance, so the row lists built later must change this
        // list in place and never replace it.
        productIndexEntityList = new ArrayList<>();
        // 设置AutoRecycleView
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        // The adapter also receives the fragment manager and the category id; it starts in grid
        // mode (0), matching the default changeMode.
        mDataAdapter = new EbussinessProductFirstTypeIndexAdapter(mContext, productIndexEntityList, getFragmentManager(), typeId);
        mAutoRefreshLayout.setAdapter(mDataAdapter);
        mDataAdapter.setTypeItemStatus(typeItemStatus);
        mDataAdapter.setOrder(order);
        mDataAdapter.setChangeMode(0);

        // Adapter row callbacks: cart buttons, group-buy buttons and item taps all carry the
        // product they belong to.
        mDataAdapter.setOnShopCarClickListener(new EbussinessProductFirstTypeIndexAdapter.OnShopEventClickListener() {
            @Override
            public void onShopCarclick(final EbProdListBean item) {
                if (item == null) {
                    return;
                }
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Products with attr_flag 0 are added to the cart right away, one unit at
                        // a time, and the progress dialog is closed by the add-to-cart response.
                        // Any other product opens its detail page with the extra true flag
                        // instead.
                        if (item.attr_flag == 0) {
                            showProgressDialog();
                            EbussinessHelper.addCart(EBussinessFirstTypeShopListFragment.this, bean.id, item.id, null, 1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }

            @Override
            public void onPingTuanclick(EbProdListBean item) {
                if (item != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                }
            }

            @Override
            public void onItemclick(EbProdListBean item) {
                if (item != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                }
            }
        });




        // Sort and mode taps on the filter row inside the list come back through here and use the
        // same code paths as the floating bar's onClick.
        mDataAdapter.setTypeScreenCallBack(new EbussinessProductFirstTypeIndexAdapter.TypeScreenCallBack() {
            @Override
            public void onScreenTypeListener(int TypeStatus) {
                typeItemStatus = TypeStatus;
                typeItemSelect();
            }

            @Override
            public void onChangeMode() {
                changeModeClick();
            }
        });

        // Pull-down resets to page 0 and reloads the whole index, headers included. Load-more asks
        // only for the product list, at the current mPageNo.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Must be zeroed before the request, because displayIndexData clears the rows only
                // when mPageNo is 0.
                mPageNo = 0;
                loadIndexData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });


        // 监听滑动事件，控制筛选栏和置顶按钮的显示
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // When the list can no longer scroll up, the running total is cleared, so rounding
                // drift in the summed dy cannot keep the back-to-top button showing.
                RecyclerView view = mAutoRefreshLayout.getRecyclerView();
                if (!view.canScrollVertically(-1)) {
                    // 已经滚动到顶部
                    scrollHeight = 0;
                }

                // The first child's tag is read as its adapter position; without a tag,
                // firstVisible stays -1 and the floating filter bar is hidden.
                int firstVisible = -1;
                View firstView = recyclerView.getLayoutManager().getChildAt(0);
                if (firstView.getTag() != null) {
                    firstVisible = (int) firstView.getTag();
                }

                // The floating filter bar shows once the in-list filter row has reached or
                // scrolled past the top, and only when such a row exists.
                if (firstVisible >= takeawayScreenPosition && takeawayScreenPosition >= 0) {
                    takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                } else {
                    takeawayItemScreenLayout.setVisibility(View.GONE);
                }

                // The distance is estimated by adding up each scroll delta, not measured from the
                // layout.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    mMoveToTop.setVisibility(View.VISIBLE);
                } else {
                    mMoveToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * 重置滑动高度
     */
    private void reSetTitleBar() {

        scrollHeight = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When hidden, the timer was already stopped by onHiddenChanged and must not be restarted
        // here.
        if (!hind) {
            mDataAdapter.startTimer();
        }
        getShopCarCount();
    }

    /**
     * Runs on the main thread because it ends in a badge update; this fragment also receives the
     * event it posts itself after an add to cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(EbPaySuccedEvent event) {
        getShopCarCount();
    }

    /**
     * Asks for the cart count; the result arrives as request code 1151032 in dispatchNetResponse.
     */
    private void getShopCarCount() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // When no user is stored, the request is sent with a null user id.
        String userId = null;
        if (user != null) {
            userId = user.id;
        }
        EbussinessHelper.getShopCarCount(this, userId);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Skipped while hidden, because onHiddenChanged has already stopped the timer.
        if (!hind) {
            mDataAdapter.stopTimer();
        }
    }

    // 移动到顶部
    public void onMoveToTop() {
        movieToTop();
    }

    /**
     * 置顶事件
     */
    private void movieToTop() {
        // Also clears scrollHeight, because no scroll delta would bring the running total back
        // down after a jump.
        mAutoRefreshLayout.scrollToPosition(0);
        // 重置滑动高度
        reSetTitleBar();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 加载1级产品数据
     */
    private void loadIndexData() {
        EbussinessHelper.getProdFirstTypeIndexData(this, typeId);

    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {

        // With no known location, latitude and longitude stay 0.
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        double latitude = 0, longitude = 0;
        if (locationEntity != null) {
            latitude = locationEntity.getLat();
            longitude = locationEntity.getLng();
        }
        // A typeId that does not parse as a number is logged and sent as category 0; the response
        // arrives as request code 71944.
        int ptypeid = 0;
        try {
            ptypeid = Integer.parseInt(typeId);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        // 请求产品列表
        EbussinessHelper.getProdData(this, mPageNo, orderType, order, ptypeid, 0, latitude, longitude, 0, 0, null, PAGE_DATA_COUNT);

    }

    /**
     * Sort codes sent to the product request: 2 recommend (the default), 1 sales and 3 price.
     * order is the price direction, 0 or 1, and only the price tab changes it.
     */
    private final int DEF_ORDERTYPE = 2;
    private int orderType = DEF_ORDERTYPE;
    private int order = 0;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            mDataAdapter.stopTimer();
            // Memory is released 200 ms after hiding, and only if the page is still hidden then,
            // so a quick hide-and-show does not clear the images in use.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            //恢复timer任务
            mDataAdapter.startTimer();
            // Redraws the rows so that images cleared by relaseResours load again.
            reloadResours();
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Clears the memory cache of BitmapManager only if the list was set up, since a page
        // hidden before initRecycleView has nothing shown.
        if (mDataAdapter != null) {
            //清除图片缓存
            BitmapManager.get().clearMemory(mContext);
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int requestcode,
                                       String errorString, Object data) {
        // Code "500" marks success and "-1" a network failure; each case also closes the refresh
        // or progress UI its request opened.
        switch (requestcode) {
            // 一级分类首页数据
            case 1151040:
                // The loading view is closed before the code is checked, and the failure branches
                // then set it to failure again.
                loadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                // A success with no body shows the empty view; both failure branches set a retry
                // tap that runs the index request again.
                if (code.equals("500")) {
                    if (data != null) {
                        displayIndexData((EBProductFirstTypeIndexDataBean) data);
                    } else {
                        loadDataView.loadNoData();
                    }
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadDataView.loadFailure();
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadIndexData();
                        }
                    });
                } else {
                    if (data != null)
                        loadDataView.loadFailure(data.toString());
                    else
                        loadDataView.loadFailure();
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadIndexData();
                        }
                    });
                }
                break;
            // 产品列表
            case 71944:
                // Closes the dialog opened by typeItemSelect, then sorts the result by the type of
                // the payload, not by the code.
                cancelProgressDialog();
                mAutoRefreshLayout.onRefreshComplete();
                // Any payload of the expected type is shown; otherwise the payload, when there is
                // one, carries the server's message.
                if (data != null && data instanceof EbProductInTypeDataBean) {
                    loadDataView.loadSuccess();
                    EbProductInTypeDataBean ProductDataBean = (EbProductInTypeDataBean) data;
                    if (ProductDataBean != null) {
                        displyProData(ProductDataBean);
                    } else {
                        if (mPageNo == 0) {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else {
                    // A network failure on page 0 only shows a toast, since no load-more was in
                    // progress; on later pages, the load-more footer is set to error as well.
                    if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        if (mPageNo != 0) {
                            mAutoRefreshLayout.onLoadMoreError();
                        }
                    } else {
                        // For other failures, the first page toasts the server text, or a no-data
                        // tip when it is blank, and every page marks load-more as failed.
                        if (mPageNo == 0) {
                            if (data != null && !StringUtils.isNullWithTrim(data.toString())) {
                                ToastUtils.showShortToast(mActivity, data.toString());
                            } else {
                                ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                            }
                        }
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            // 加入购物车
            case 1150994:
                cancelProgressDialog();
                // On success the event tells other subscribers the cart changed, and the count is
                // requested here as well.
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                    getShopCarCount();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            // 购物车数量
            case 1151032:
                // Non-success responses leave the badge as it was.
                if (code.equals("500")) {
                    if (data != null) {
                        ShopCarCountBean shopCarCountBean = (ShopCarCountBean) data;
                        shopcarNumberBadge.setBadgeNumber(shopCarCountBean.getCart_num());
                    }
                }
                break;
        }
    }


    /**
     * 删除产品模板头部
     */
    private void removeProdTemplate() {
        // Removes only product rows, of either grid or list type, and keeps the ad, shortcut,
        // headline and filter rows. Matches are gathered first and removed in a second pass, so
        // the list is never changed while it is being indexed.
        if (productIndexEntityList != null && !productIndexEntityList.isEmpty()) {
            List<ProductIndexEntity> list = new ArrayList<ProductIndexEntity>();
            for (int i = 0; i < productIndexEntityList.size(); i++) {
                ProductIndexEntity temp = productIndexEntityList.get(i);
                if (temp.getIndex_type() == ProductModeType.ProductList.findById() || temp.getIndex_type() == ProductModeType.ProductGVList.findById()) {
                    list.add(temp);
                }
            }
            for (ProductIndexEntity tempItem : list) {
                productIndexEntityList.remove(tempItem);
            }
        }
    }

    /**
     * 切换模式
     *
     * @param mode
     */
    private void changeModeWithData(int mode) {
        // Rebuilds the product rows from every loaded product in the new mode, after removing the
        // rows built in the old mode.
        removeProdTemplate();
        addModeData(mode, mProdDataList);
    }

    private void addModeData(int mode, List<EbProdListBean> pets) {
        // Mode 0 packs two products per row. For example, 5 products give the rows [0,1], [2,3]
        // and [4], since the second item is taken only while i is still in range.
        if (mode == 0) {//GridView
            if (pets != null) {
                for (int i = 0; i < pets.size(); ) {
                    ProductIndexEntity temp = new ProductIndexEntity();
                    temp.setIndex_type(ProductModeType.ProductGVList.findById());
                    List<EbProdListBean> pro = new ArrayList<>();
                    pro.add(pets.get(i++));
                    if (i < pets.size()) {
                        pro.add(pets.get(i++));
                    }
                    temp.setDataObject(pro);
                    productIndexEntityList.add(temp);
                }
            }
        } else {//ListView
            // Any other mode gives one row per product. In both modes the rows go on the end of
            // the list, so they must always follow the header rows.
            if (pets != null) {
                for (int i = 0; i < pets.size(); i++) {
                    ProductIndexEntity temp = new ProductIndexEntity();
                    temp.setIndex_type(ProductModeType.ProductList.findById());
                    temp.setDataObject(pets.get(i));
                    productIndexEntityList.add(temp);
                }
            }
        }
    }


    private void displyProData(EbProductInTypeDataBean ProductDataBean) {
        if (ProductDataBean != null) {
            // A first page, after a sort change, replaces the old products instead of adding to
            // them, and scrolls so that the filter row sits at the top.
            if (mPageNo == 0) {
                removeProdTemplate();
                mProdDataList.clear();
                mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
            }
            List<EbProdListBean> list = ProductDataBean.getProdlist();
            if (list != null) {//添加数据
                mProdDataList.addAll(list);
                //展示数据
                addModeData(changeMode, list);
            }
            // A full page moves the cursor on. For example, 20 items on page 0 set mPageNo to 1,
            // so the next load-more asks for page 1; fewer items end paging.
            if (list != null && list.size() >= PAGE_DATA_COUNT) {
                mPageNo++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }


    /**
     * 展示数据
     *
     * @param indexBean
     */
    private void displayIndexData(EBProductFirstTypeIndexDataBean indexBean) {
        //设置标题
        titleTv.setText(indexBean.getClassname());
        // The filter position is worked out again on each index load, and stays -1 if this
        // response has no products.
        takeawayScreenPosition = -1;
        // Page 0, the first load or a pull-to-refresh, clears every row and every cached product
        // before the list is built again.
        if (mPageNo == 0) {
            mDataAdapter.setIsPageZero(true);
            productIndexEntityList.clear();
            mProdDataList.clear();
        } else {
            mDataAdapter.setIsPageZero(false);
        }
        //展示广告栏目
        if (indexBean.getAd() != null && indexBean.getAd().size() > 0) {
            // Rows are added in a fixed order: ad, shortcuts, headline, filter row, then products.
            ProductIndexEntity adEntity = new ProductIndexEntity();
            adEntity.setIndex_type(ProductModeType.Ad.findById());
            adEntity.setDataObject(indexBean.getAd());
            productIndexEntityList.add(adEntity);
        }
        //展示分类列表
        if (indexBean.getClassify() != null && !indexBean.getClassify().isEmpty()) {
            // The classify items are copied into a List of Object before they become the shortcut
            // row's data.
            List<Object> list = new ArrayList<>();
            list.addAll(indexBean.getClassify());
            ProductIndexEntity classifyEntity = new ProductIndexEntity();
            classifyEntity.setIndex_type(ProductModeType.ShortCut.findById());
            classifyEntity.setDataObject(list);
            productIndexEntityList.add(classifyEntity);
        }
        //产品头部
        List<EbProdListBean> prodlist = indexBean.getProdlist();
        // The headline and filter rows are added only when the category has products, so an empty
        // category shows no sort bar.
        if (prodlist != null && !prodlist.isEmpty()) {
            mProdDataList.addAll(prodlist);
            ProductIndexEntity headline = new ProductIndexEntity();
            headline.setIndex_type(ProductModeType.HeadLineView.findById());
            productIndexEntityList.add(headline);
            ProductIndexEntity takeawayTreeCondition = new ProductIndexEntity();
            takeawayTreeCondition.setIndex_type(ProductModeType.ProductHeadCodition.findById());
            productIndexEntityList.add(takeawayTreeCondition);
            // For example, with an ad and shortcuts, the rows are ad 0, shortcut 1, headline 2 and
            // filter 3, so the position becomes 3.
            takeawayScreenPosition = productIndexEntityList.size() - 1;
            addModeData(changeMode, prodlist);
        }

        // Uses the same paging rule as displyProData: a full first batch lets load-more go on from
        // page 1.
        if (prodlist != null && prodlist.size() >= PAGE_DATA_COUNT) {//有数据
            mPageNo++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        mAutoRefreshLayout.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // Taps on the floating filter bar set the sort tab: 0 recommend, 1 sales, 2 price.
        switch (v.getId()) {
            case R.id.change_mode_layout:
                changeModeClick();
                break;
            case R.id.sale_num_layout:
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.price_level_layout:
                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.recommend_layout:
                typeItemStatus = 0;
                typeItemSelect();
                break;

        }
    }

    /**
     * 切换模式
     */
    private void changeModeClick() {
        // Switches between 0 (grid) and 1 (list); the adapter gets the new mode before the rows
        // are rebuilt, so that it draws them to match.
        changeMode = changeMode == 0 ? 1 : 0;
        if (changeMode == 0) {
            changeModeIv.setImageResource(R.drawable.product_chang_gv_img);
        } else {
            changeModeIv.setImageResource(R.drawable.product_chang_lv_img);
        }
        mDataAdapter.setChangeMode(changeMode);
        changeModeWithData(changeMode);
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    /**
     * 点击分类选项
     */
    private void typeItemSelect() {
        // Sets orderType for the tab. Recommend and sales set order back to 0 after the indicator
        // is drawn, which does not matter, because the price arrow only shows for orderType 3.
        switch (typeItemStatus) {
            case 0:
                orderType = 2;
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
                // Each tap on the price tab flips the direction before the indicator is drawn. For
                // example, moving from recommend with order 0 sets order 1 and shows the up arrow.
                order = order == 0 ? 1 : 0;
                setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                break;
        }

        mDataAdapter.setTypeItemStatus(typeItemStatus);
        mDataAdapter.setOrder(order);
        mAutoRefreshLayout.notifyDataSetChanged();
        // A sort change reloads from page 0 through the product request only; the header rows stay
        // and displyProData replaces the product rows.
        mPageNo = 0;
        showProgressDialog();
        loadMoreData();
    }

    /**
     * The third view is the selected indicator and the first two are hidden; the price tab's arrow
     * is set from the current orderType and order.
     */
    private void setTypeTitleVisible(View view1, View view2, View view3) {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);
        view3.setBackgroundColor(selColor);
        int padding = DensityUtils.dip2px(mContext, 5);
        // orderType 3 (price) shows up when order is 1 and down when order is 0; any other sort
        // shows the neutral icon.
        if (orderType == 3) {
            if (order == 1) {
                Drawable nav_up = getResources().getDrawable(R.drawable.one_shopping_main_up);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, nav_up, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            } else {
                Drawable nav_up = getResources().getDrawable(R.drawable.one_shopping_main_down);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, nav_up, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            }
        } else {
            Drawable nav_up = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, nav_up, null);
            priceLevelTv.setCompoundDrawablePadding(padding);
        }
    }

    /**
     * As with setTypeTitleVisible, the third argument is the selected tab and gets selColor.
     */
    private void setTypeTitleColor(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setTextColor(defColor);
        tv2.setTextColor(defColor);
        tv3.setTextColor(selColor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in inflaterView, so the bus holds no reference to the destroyed
        // view.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
