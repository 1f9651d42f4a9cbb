/*
 * Shows local shops of one merchant type in a paged list ordered by the selected tab, with a cart
 * button whose badge shows the cart count. The first load starts from initWidget, or from
 * setUserVisibleHint for a home channel page, and isInit ensures it runs once per view. Tab clicks
 * go through changeType and typeItemSelect, which restyle the tabs and reload from page 0. Each
 * shop request carries the tab, merchant type, page and last known location, and
 * dispatchNetResponse and setData merge the reply into merchantBeanList, the list the adapter
 * draws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessMerchantListAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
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
 * 本地商铺列表Fragment：EbussinessMerchantListActivity 的页面形式，用于首页频道（商家行业分类）。
 * 四个排序标签（最近、推荐、好评、等级），分页加载，右下角购物车，滚动较远时出现回到顶部按钮。
 */
public class EbussinessMerchantListFragment extends BaseFragment {

    /**
     * Argument keys written by getInstance and read back in initData.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_PTYPE_ID = "ptype_id";
    private static final String KEY_TYPE_NAME = "type_name";

    // 以下控件由 EbussinessMerchantListFragment_ViewBinding 绑定
    AutoRefreshLayout mAutoRefreshLayout;
    ImageView meanUpIv;
    LoadDataView loadDataView;
    RelativeLayout titleBarLayout;
    View titleBarLine;
    TextView screenTv;
    ImageView leftTv;
    TextView centerTitleTv;
    LinearLayout headLayout;
    View recentlyView;
    RelativeLayout recentlyLayout;
    View recommendView;
    RelativeLayout recommendLayout;
    View discussBestView;
    RelativeLayout discussBestLayout;
    View levelView;
    RelativeLayout levelLayout;
    TextView recentlyTv;
    TextView recommendTv;
    TextView discussBestTv;
    TextView levelTv;
    ImageView shopcarIv;
    View shopcarLy;

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Badge attached to the cart view; its number changes only when a cart count reply succeeds.
     */
    private QBadgeView shopcarNumberBadge;

    /**
     * 2 means the page is a channel of the home screen: the title bar is hidden and the first load
     * waits until the page is shown.
     */
    private int from;
    /**
     * Merchant type id sent with every shop request; 0 when the argument is missing.
     */
    private int ptypeId;
    private String typeName;

    /**
     * Page sent with the next shop request; 0 means the reply replaces the list, and it is raised
     * only after a full page.
     */
    private int mPage = 0;
    /**
     * 0 recently, 1 recommend, 2 discuss best, 3 level; sent as the sort value.
     */
    private int typeItemStatus = 0;
    /**
     * Sum of vertical scroll deltas since the last reset, compared with mMaxHeight to decide
     * whether the back-to-top button is shown.
     */
    private int scrollHeight = 0;
    /**
     * Set in initWidget to one and a half screen heights; on a 1920 px screen it is 2880 px.
     */
    private int mMaxHeight = 0;
    /**
     * Last value passed to setUserVisibleHint; lets initWidget load at once when a channel page is
     * already visible.
     */
    private boolean isVisToUser;
    /**
     * True once the first load for the current view has started; reset in onDestroyView.
     */
    private boolean isInit;

    private List<FindMerchantBean> merchantBeanList;
    private EbussinessMerchantListAdapter listAdapter;

    /**
     * @param from     2 首页频道
     * @param ptypeId  商家行业分类id
     * @param typeName 标题
     */
    public static EbussinessMerchantListFragment getInstance(int from, int ptypeId, String typeName) {
        EbussinessMerchantListFragment fragment = new EbussinessMerchantListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, from);
        bundle.putInt(KEY_PTYPE_ID, ptypeId);
        bundle.putString(KEY_TYPE_NAME, typeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebussiness_fragment_merchant_list, container, false);
        // Binding here, before initWidget, means every bound view field is set by the time
        // initWidget uses it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            // Missing arguments leave from and ptypeId at 0 and typeName null.
            from = getArguments().getInt(KEY_FROM, 0);
            ptypeId = getArguments().getInt(KEY_PTYPE_ID, 0);
            typeName = getArguments().getString(KEY_TYPE_NAME);
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Registers for EbPaySuccedEvent; onDestroyView unregisters, so each view registers once.
        EventBus.getDefault().register(this);
        initTheme();
        if (from == 2) {
            titleBarLayout.setVisibility(View.GONE);
        }
        centerTitleTv.setText(typeName);
        shopcarNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(shopcarLy);
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);

        merchantBeanList = new ArrayList<>();
        // Falls back to 0,0 when no location is known; the adapter keeps these first coordinates,
        // while loadData reads the location again for each request.
        double lat = 0;
        double lng = 0;
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }
        listAdapter = new EbussinessMerchantListAdapter(mContext, merchantBeanList, lng, lat);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setAdapter(listAdapter);
        // Both directions are enabled: pulling down reloads page 0, and reaching the end loads the
        // page held in mPage.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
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
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is signed, so scrolling back up lowers the sum and hides the button again
                // below the threshold.
                scrollHeight += dy;
                meanUpIv.setVisibility(scrollHeight > mMaxHeight ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retry reloads page 0 with the tab that is currently selected.
                pullDown();
            }
        });

        // A page not opened as a home channel loads as soon as its views exist; a channel page
        // loads here only if it was already made visible, and otherwise setUserVisibleHint starts
        // the load.
        if (!isInit && (isVisToUser || from != 2)) {
            isInit = true;
            typeItemSelect();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisToUser = isVisibleToUser;
        // The hint may come before the views are bound; initWidget then does the first load.
        if (!isInit && isVisibleToUser && loadDataView != null) {
            isInit = true;
            typeItemSelect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge on every resume, for example after returning from the cart.
        getShopCarCount();
    }

    private void initTheme() {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            // The title bar is 50 dp tall, plus the status bar height when SkinUtils reports the
            // status bar as set; at density 3 that is 150 px plus the status bar.
            titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, titleBarLine);
        leftTv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        ThemeColorUtils.setTopNavTxtColor(screenTv);
        ThemeColorUtils.setTopNavTxtColor(centerTitleTv);
        int tabColor = SkinUtils.getInstance().getContentTabColor();
        recommendView.setBackgroundColor(tabColor);
        discussBestView.setBackgroundColor(tabColor);
        levelView.setBackgroundColor(tabColor);
        recentlyView.setBackgroundColor(tabColor);
    }

    private void getShopCarCount() {
        // The count request is sent even when no user is stored, with a null user id.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EbussinessHelper.getShopCarCount(this, loginBean != null ? loginBean.id : null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(EbPaySuccedEvent event) {
        getShopCarCount();
    }

    private void loadData() {
        double lat = 0;
        double lng = 0;
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }
        // The sort value sent is typeItemStatus, so the selected tab decides the order of the
        // shops.
        EbussinessHelper.getShopData(this, lat, lng, typeItemStatus, ptypeId, mPage);
    }

    private void pullDown() {
        // Resets paging so setData clears the list before adding the reply.
        mPage = 0;
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.screen_tv:
                EbussinessCommonFragmentActivity.launcher(mContext, 1003);
                break;
            case R.id.recently_layout:
                changeType(0);
                break;
            case R.id.recommend_layout:
                changeType(1);
                break;
            case R.id.discuss_best_layout:
                changeType(2);
                break;
            case R.id.level_layout:
                changeType(3);
                break;
            case R.id.mean_up:
                // scrollHeight is reset together with the jump; the scroll listener only sums
                // deltas and would otherwise keep the button visible.
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
                break;
            case R.id.shopcar:
                // The cart opens only for a logged-in user, using the id from the login bean
                // passed to the callback.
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
     * Tapping the tab already selected does nothing.
     */
    private void changeType(int status) {
        if (typeItemStatus == status) {
            return;
        }
        typeItemStatus = status;
        typeItemSelect();
    }

    private void typeItemSelect() {
        // Each case hides the other three underlines and greys the other three labels; the last
        // argument of each helper is the selected tab. A value outside 0 to 3 changes no styling
        // but still reloads.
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
        // The loading view covers the list until the reply for page 0 arrives.
        loadDataView.loading();
        pullDown();
    }

    /**
     * The last argument is the only one of the four views left visible.
     */
    private void setTypeTitleVisible(View gone1, View gone2, View gone3, View vi) {
        gone1.setVisibility(View.GONE);
        gone2.setVisibility(View.GONE);
        gone3.setVisibility(View.GONE);
        vi.setVisibility(View.VISIBLE);
    }

    /**
     * Colors are read from the current skin on every call, so a tab change picks up the active
     * skin.
     */
    private void setTypeTitleColor(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        int normalColor = SkinUtils.getInstance().getContentTabDColor();
        int selectColor = SkinUtils.getInstance().getContentTabColor();
        tv1.setTextColor(normalColor);
        tv2.setTextColor(normalColor);
        tv3.setTextColor(normalColor);
        tv4.setTextColor(selectColor);
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String hint, Object object) {
        switch (requestCode) {
            case 71945://商铺列表
                // Both the refresh indicator and the loading view are cleared first; the branches
                // below then set the final state.
                mAutoRefreshLayout.onRefreshComplete();
                loadDataView.loadSuccess();
                // Status "-1" shows a toast, then fails the whole view on page 0 or only the
                // load-more footer on a later page.
                if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0) {
                        loadDataView.loadFailure();
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("500".equals(status)) {
                    // A success whose body is not a list is treated as no more data: the no-data
                    // view on page 0, the end of paging on later pages.
                    if (object instanceof List) {
                        setData((List<FindMerchantBean>) object);
                    } else if (mPage == 0) {
                        loadDataView.loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (mPage == 0) {
                    if (object != null) {
                        loadDataView.loadNoData(object.toString());
                    } else {
                        loadDataView.loadNoData();
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 1151032://购物车数量
                // Only a success with a body updates the badge; the body is cast to
                // ShopCarCountBean.
                if ("500".equals(status) && object != null) {
                    shopcarNumberBadge.setBadgeNumber(((ShopCarCountBean) object).getCart_num());
                }
                break;
        }
    }

    /**
     * Page 0 replaces the list, later pages append. A page of fewer than 10 shops is the last one.
     */
    private void setData(List<FindMerchantBean> list) {
        if (mPage == 0) {
            merchantBeanList.clear();
        }
        if (list != null) {
            merchantBeanList.addAll(list);
        }
        // For example, 10 shops on page 0 move mPage to 1 and keep load-more on, 4 shops end
        // paging, and 0 shops on page 0 also show the no-data view.
        if (mPage == 0 && merchantBeanList.isEmpty()) {
            loadDataView.loadNoData();
        }
        if (list == null || list.size() < 10) {
            mAutoRefreshLayout.onLoadMoreFinish();
        } else {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initWidget, so a recreated view can register again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Cleared so that a recreated view runs its first load again.
        isInit = false;
    }
}
