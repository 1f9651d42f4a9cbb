/*
 * Shows a scrollable home page built from server-supplied floors, with a title bar, a
 * pull-to-refresh and load-more list, and a sort tab that floats above the list once its floor
 * scrolls under the title bar. loadData requests the page, and dispatchNetResponse hands the reply
 * to dispatchData. dispatchData rebuilds the adapter, takes the paging and category fields from
 * the tab floor, and styles the title bar through displayTilteBar. Load-more requests send those
 * fields with mPage and mOtype, and dispatchMoreData appends the rows it gets back, while checkTab
 * swaps the list rows already held by the tab floor when the sort changes. A scroll listener fades
 * the title bar, toggles the back-to-top button and moves the tab view between the adapter and
 * conditionHeadView, while lifecycle callbacks start and stop the adapter timer and refresh the
 * cart count.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.SearchActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessHomeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorCatEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexMoreBean;
import com.melritra.zailuliang.data.ebusiness.ShopCarCountBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.enums.EBussinessTemplateType;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * The from argument sets the page style. A value of 0 hides the back arrow and shows the logo
 * area. A value of 2 hides the title bar, keeps the list background transparent and delays the
 * first load until the page is visible. Any other value keeps the title bar with its back arrow.
 */
public class EBussinessHomeFragment extends BaseFragment {
    @BindView(R.id.logoIv)
    ImageView logoIv;
    @BindView(R.id.ebussiness_list_recycleview)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.sub_head)
    View mSubHeadView;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;

    @BindView(R.id.ebussiness_conditon_float_ll)
    LinearLayout conditionHeadView;
    @BindView(R.id.ebussiness_title_bar_bgview)
    View mTitleBgBar;
    @BindView(R.id.headLineView)
    View mHeadLineSpaceView;
    @BindView(R.id.ebussiness_movetotop)
    ImageView mMoveToTop;
    @BindView(R.id.title_bar_content)
    View titleBarView;
    @BindView(R.id.ebussiness_title_bar_left)
    ImageView leftIv;
    @BindView(R.id.ebussiness_title_bar_right)
    ImageView rightBtn;


    @BindView(R.id.base_head_title)
    View searchLy;
    @BindView(R.id.ebussiness_title_bar_cart)
    View shopcarLy;
    @BindView(R.id.ebussiness_title_bar_bgicon)
    ImageView bgIconIv;
    @BindView(R.id.ebussiness_title_bar_cart_iv)
    ImageView shopcarIv;


    @BindView(R.id.head_space)
    View mHeadSpaceView;
    @BindView(R.id.logolly)
    View logoIv_v;


    /**
     * Created and bound to the cart layout in initTitleBar. Its number is set only when a
     * cart-count reply succeeds, so a failed reply leaves the previous count showing.
     */
    QBadgeView shopcarNumberBadge;

    /**
     * Holds the custom tab views from the latest initTab call, indexed by tab position. It is
     * cleared on each rebuild so that onTabSelected only toggles the underlines of the current
     * TabLayout.
     */
    private List<View> tabViewList = new ArrayList<>();
    private EbussinessHomeAdapter mHomeAdapter;
    private Unbinder mUnbinder;
    /**
     * Posts the delayed tasks: the refresh after a bottom-bar tap, the resource release after
     * hiding, and the title-bar update after a touch ends.
     */
    private Handler handler = new Handler();
    /**
     * Mirrors the hidden flag from onHiddenChanged. onPause reads it to avoid stopping the timer a
     * second time, and the delayed release reads it to confirm the page is still hidden.
     */
    private boolean hind = false;

    /**
     * 100dp in pixels, set in initData. When a banner is shown, this is the scroll distance over
     * which the title background fades from transparent to opaque.
     */
    private float targetHeight = 0;

    private int from = 0;//0从外卖点击进去，1从发现进去，2从外卖点击进去且不显示背景，
    private int headTargetHeight = 0;//头部组建高度
    private boolean showLogo;
    /**
     * Set by dispatchData to the index of the last shop-tab or product-tab floor in the adapter
     * list, or -1 if there is none. checkTab uses it as the scroll target, and the scroll listener
     * uses it to decide when the sort tab floats.
     */
    private int takeawayScreenPosition = -1;//外卖组建在屏幕出现的位置
    /**
     * Status bar height plus 50dp, or 0 when from is 2. It serves as the scroll offset in checkTab
     * and as the on-screen threshold for floating the tab early.
     */
    private int ttheight = 0;//顶部高度
    private int scrollHeight = 0;//滚动高度
    /**
     * 1.5 screen heights in pixels. Once the scroll distance passes this value, the back-to-top
     * button is shown.
     */
    private int mMaxHeight = 0;

    /**
     * White-tinted copies of the back and type icons, built by initDrawable. setTitleBar0 uses
     * them while the title bar is see-through over a banner.
     */
    private Drawable leftBDrawable;
    private Drawable typeBDrawable;


    private int mDtype =0;//0首页 1商家列表 2商品列表
    private int mOtype = 1;//排序 人气:1销量:2
    private String mCatid1;//一级分类ID
    private String mCatid2;//二级分类ID
    private int mLessenum = 0;//数量
    private int mPage = 1;//分页
    /**
     * Copied from each load-more reply and sent back unchanged in the next load-more request.
     */
    private int mNotdata;//分类下是否有数据 0有 1无

    private int mShopid;//商家ID
    private int mPtype;//ptype:0全部产品，1外卖产品
    private int mTplid; //tplid: tplid分类模板ID
    /**
     * The tab position last applied by checkTab. Selecting the same position again does nothing.
     * dispatchData resets it to 0 to match the freshly built tab, whose first tab is underlined.
     */
    private int mPreTabPosition;
    /**
     * Set only by the tab listener just before it calls checkTab, and cleared by checkTab
     * afterwards. Any other call to checkTab updates the position but leaves the list unchanged.
     */
    private boolean isOpreate;//是否选择了tab排序方式
    /**
     * Guards the first load so that it runs once, whichever of initWidget or setUserVisibleHint
     * gets there first.
     */
    private boolean isInit;
    private boolean isVisTouser;//fargment 是否显示给用户

    /**
     * Stores from in the arguments bundle, and initData reads it back later. Passing arguments
     * this way lets the value survive the fragment being recreated.
     */
    public static EBussinessHomeFragment getInstance(int from){
        EBussinessHomeFragment fragment = new EBussinessHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ebussiness_home, null);
        // The views bound here are released by unbind in onDestroyView, and the EventBus
        // registration below is undone there too. Each inflation therefore has exactly one
        // matching teardown.
        mUnbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initData() {
        if(getArguments()!= null){
            from = getArguments().getInt("from",0);
        }
        initDrawable();
        // For example, a screen height of 1920px gives mMaxHeight = 2880.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext)* 1.5);
        targetHeight = DensityUtils.dip2px(mContext,100f);
        //背景图尺寸为640*240
        headTargetHeight = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,20f))*240.0/640.0);
        headTargetHeight = headTargetHeight + DensityUtils.dip2px(mContext,10f);
        mSubHeadView.getLayoutParams().height = headTargetHeight;
    }

    @Override
    protected void initWidget(View rootView) {
        // Order matters here: initRecycleView creates mHomeAdapter, and initBusProListTab then
        // hands that adapter its float tab view.
        initTitleBar();
        initRecycleView();
        initBusProListTab();
        // When from is not 2, the first load starts right away. When from is 2, it waits until the
        // page is visible, unless setUserVisibleHint already reported visibility before the views
        // existed.
        if(!isInit && (isVisTouser || from != 2)){
            isInit = true;
            loadDataView.loading();
            loadData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter timer restarts on every resume, and the cart count is fetched again each
        // time.
        mHomeAdapter.startTimer();
        getShopCarCount();

    }

    @Override
    public void onPause() {
        super.onPause();
        // When the page is hidden, onHiddenChanged has already stopped the timer, so it is stopped
        // here only for a visible page.
        if(!hind) {
            mHomeAdapter.stopTimer();
        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in inflaterView.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
        // hide is true when the back-to-top button is gone, meaning the scroll distance is at most
        // mMaxHeight. In that case the tap also triggers an automatic refresh 500ms after
        // scrolling to the top. Further down the list, the tap only scrolls to the top.
        boolean hide = mMoveToTop.getVisibility() == View.GONE;
        onMoveToTop();
        mMoveToTop.setVisibility(View.GONE);
        if(hide){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The layout field can be null once the views are unbound, and the delayed
                    // task may run after that.
                    if(mAutoRefreshLayout != null){
                        mAutoRefreshLayout.setAutoRefresh();
                    }
                }
            },500);
        }
    }

    public void onMoveToTop(){
        movieToTop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        // A non-null layout means the views are already bound. If this call arrives earlier,
        // initWidget performs the load itself because isVisTouser is already set.
        if(!isInit && isVisibleToUser && mAutoRefreshLayout != null){
            isInit = true;
            loadDataView.loading();
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        // The timer stops right away, but memory is released only if the page is still hidden
        // 200ms later. A quick hide followed by a show therefore keeps the cached bitmaps.
        if(hind){
            mHomeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(hind) {
                        relaseResours();
                    }
                }
            },200);
        }else {
            // Showing the page again fetches the cart count, restarts the timer and redraws the
            // list.
            getShopCarCount();
            mHomeAdapter.startTimer();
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
        // The BitmapManager memory cache is cleared only once the adapter exists.
        if (mHomeAdapter != null){
            BitmapManager.get().clearMemory(mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(EbPaySuccedEvent msg) {
        //刷新购物车
        getShopCarCount();
    }

    @Override
    protected void dispatchNetResponse(String status, int method, String message, Object result) {
        // Each response code is handled on its own. Only status "500" is treated as carrying a
        // payload, and every other status counts as a failure.
        switch (method) {
            case 71943://首页数据
                OLog.e("=======EB_INDEX========EBussinessHomeFragment============");
                loadDataView.loadSuccess();
                // The spinner stops and the title-bar visibility is set before the status is
                // checked, so both happen on failure as well.
                mAutoRefreshLayout.onRefreshComplete();
                if(from == 2){//tab进入
                    titleBarView.setVisibility(View.GONE);
                }else {
                    titleBarView.setVisibility(View.VISIBLE);
                }
                // Status "500" with a null result shows the empty state instead of a failure.
                if (status.equals("500")) {
                    if(result !=null) {
                        dispatchData((EbussinessIndexBean) result);
                    }else {
                        loadDataView.loadNoData();
                    }
                } else if (status.equals("-1")) {
                    if(result!= null){
                        loadDataView.loadFailure(result.toString());
                    }else {
                        loadDataView.loadFailure();
                    }
                    // On failure, tapping the failure view runs loadData again. The "-1" branch
                    // and the other-status branch behave the same way.
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else {
                    if(result!= null){
                        loadDataView.loadFailure(result.toString());
                    }else {
                        loadDataView.loadFailure();
                    }
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                }

                break;
            case 1151089://加载更多
                OLog.e("====EBussinessHomeFragment=========EB_INDEX_MORE=====");
                // Status "500" with no result ends load-more. Any other status marks load-more as
                // failed.
                if (status.equals("500")) {
                    if (result != null) {
                        dispatchMoreData((EbussinessIndexMoreBean) result);
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (status.equals("-1")) {
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 1151032://购物车数量
                if (status.equals("500")) {
                    if(result !=null) {
                        ShopCarCountBean countBean = (ShopCarCountBean)result;
                        // Sets the badge from cart_num. Any other status leaves the badge
                        // unchanged.
                        shopcarNumberBadge.setBadgeNumber(countBean.getCart_num());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds two custom tabs. The first tab's underline is visible at the start, which matches
     * mPreTabPosition 0. On selection, the listener moves the underline to the chosen tab and
     * passes the new and previous positions to checkTab. Tab views are inflated again on every
     * call, so tabViewList is cleared first to drop views from an earlier TabLayout.
     */
    public void initTab(TabLayout mTabLayout){
        String []tabTitles = {"人气","销量"};
        tabViewList.clear();
        for(int i = 0 ; i < tabTitles.length ; i++){
            //为TabLayout添加tab名称
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1 ,null);
            TextView tab_name = (TextView) tabView.findViewById(R.id.tv_tab_name);
            View bottomLineV = tabView.findViewById(R.id.tv_tab_buddge);
            tab_name.setText(tabTitles[i]);
            tab_name.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            TabLayout.Tab  mTab = mTabLayout.newTab();
            mTab.setCustomView(tabView);
            tabViewList.add(tabView);
            mTabLayout.addTab(mTab);
            if(i == 0){
                bottomLineV.setVisibility(View.VISIBLE);
            }else{
                bottomLineV.setVisibility(View.INVISIBLE);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With no tab views there are no underlines to update, so the selection is
                // ignored.
                if(tabViewList == null || tabViewList.size() == 0){
                    return;
                }
                for (int i = 0; i < tabViewList.size(); i++) {
                    View view = tabViewList.get(i);
                    if(view == null){
                        return;
                    }
                    View bottomLineV = view.findViewById(R.id.tv_tab_buddge);
                    if (i == tab.getPosition()) {
                        bottomLineV.setVisibility(View.VISIBLE);
                    } else {
                        bottomLineV.setVisibility(View.INVISIBLE);
                    }
                }
                int selTabPosition = tab.getPosition();
                // Lets checkTab know the change came from a user selection.
                isOpreate = true;
                checkTab(selTabPosition,mPreTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sends no request. It rebuilds the list rows from data the tab floor already holds: rows of
     * the old sort order are removed, and rows for the new order are appended. mPage goes back to
     * 1, and the filter fields are copied from the tab floor for later load-more calls.
     */
    public void checkTab(int selTabPosition,int preTabPosition) {
        OLog.e("~~~~~checkTab~~~~~~~~~~~~~~~~~selTabPosition = "+selTabPosition +" preTabPosition = "+preTabPosition);
        if(selTabPosition == preTabPosition){
            return;
        }
        mPage = 1;
        this.mPreTabPosition = selTabPosition;
        // Tab position 0 maps to mOtype 1 and any other position to 2. mLessenum then takes
        // hot_num or sale_num to match.
        if(isOpreate) {
            if (selTabPosition == 0)
                mOtype = 1;
            else
                mOtype = 2;
            // When mDtype is 1, shop rows are rebuilt one item per row. For any other mDtype,
            // product rows are rebuilt two items per row.
            if (mDtype == 1) {//商家列表
                List<EbussinessFloorDataEntity> floorDataEntities = mHomeAdapter.getmFloorList();
                List<EbussinessFloorDataEntity> shopListtEntities = new ArrayList<>();//商家列表数据
                List<EbussinessFloorModuleDataItemEntity> shopAL = null;
                for (int j = 0; j < floorDataEntities.size(); j++) {
                    EbussinessFloorDataEntity entity = floorDataEntities.get(j);
                    if (entity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.findById()) {
                        if (entity.getModule_cat() != null) {
                            mCatid1 = entity.getModule_cat().getCat_id1();
                            mCatid2 = entity.getModule_cat().getCat_id2();
                            mShopid = entity.getModule_cat().getShopid();
                            mPtype = entity.getModule_cat().getPtype();
                            mTplid = entity.getModule_cat().getTplid();
                            mLessenum = mOtype == 1 ? entity.getModule_cat().getHot_num() : entity.getModule_cat().getSale_num();
                            if (mOtype == 1) {//人气 显示 最热
                                shopAL = entity.getModule_data().getShot();
                            } else {
                                shopAL = entity.getModule_data().getSsale();
                            }
                        }
                    }
                    if (entity.getTemplate() == EBussinessTemplateType.DBUSSLISTITEM.findById()){
                        shopListtEntities.add(entity);//添加列表条目
                    }
                }
                // Old rows are removed after the scan, so the list is not changed while it is
                // still being indexed.
                for(EbussinessFloorDataEntity entity : shopListtEntities){
                    floorDataEntities.remove(entity);//清除列表数据
                }
                // The new shop rows are appended at the end of the floor list.
                if(shopAL != null && !shopAL.isEmpty()){
                    for (int i = 0; i < shopAL.size(); i++) {//添加切换后的数据
                        EbussinessFloorModuleDataItemEntity entity = shopAL.get(i);
                        EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                        floorDataEntity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.findById());
                        floorDataEntity.setBussinessItemList(entity);
                        floorDataEntities.add(floorDataEntity);
                    }
                }
            } else {//产品列表
                List<EbussinessFloorDataEntity> floorDataEntities = mHomeAdapter.getmFloorList();
                List<EbussinessFloorDataEntity> proListtEntities = new ArrayList<>();
                List<EbussinessFloorModuleDataItemEntity> proAL = null;
                for (int j = 0; j < floorDataEntities.size(); j++) {
                    EbussinessFloorDataEntity entity = floorDataEntities.get(j);
                    if (entity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.findById()) {
                        if (entity.getModule_cat() != null) {
                            mCatid1 = entity.getModule_cat().getCat_id1();
                            mCatid2 = entity.getModule_cat().getCat_id2();
                            mShopid = entity.getModule_cat().getShopid();
                            mPtype = entity.getModule_cat().getPtype();
                            mTplid = entity.getModule_cat().getTplid();
                            mLessenum = mOtype == 1 ? entity.getModule_cat().getHot_num() : entity.getModule_cat().getSale_num();
                            if (mOtype == 1) {//人气 显示 最热
                                proAL = entity.getModule_data().getHot();
                            } else {
                                proAL = entity.getModule_data().getSale();
                            }
                        }
                    }
                    if (entity.getTemplate() == EBussinessTemplateType.DPROLISTITEM.findById()){
                        proListtEntities.add(entity);//添加列表数据
                    }
                }
                for(EbussinessFloorDataEntity entity : proListtEntities){
                    floorDataEntities.remove(entity);//清除列表数据
                }
                if (proAL != null && !proAL.isEmpty()) {
                    // Items are paired into rows. With five items, the rows are [0,1], [2,3] and
                    // [4]. The extra i++ skips the item already placed as the second entry.
                    for (int i = 0; i < proAL.size(); i++) {//添加切换后的数据，每行两个
                        EbussinessFloorModuleDataItemEntity entity = proAL.get(i);
                        EbussinessFloorModuleDataItemEntity entity2 = null;
                        if (proAL.size() > i + 1) {
                            entity2 = proAL.get(i + 1);
                            i++;
                        }
                        EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                        floorDataEntity.setTemplate(EBussinessTemplateType.DPROLISTITEM.findById());
                        List<EbussinessFloorModuleDataItemEntity> entities = new ArrayList<>();
                        entities.add(entity);
                        if (entity2 != null) {
                            entities.add(entity2);
                        }
                        floorDataEntity.setProItemList(entities);
                        floorDataEntities.add(floorDataEntity);
                    }
                }
            }
            // Scrolls the tab floor to the top. When a banner is shown, it stops ttheight below
            // the top, beneath the overlaid title bar; otherwise it stops at offset 0.
            if (isAdShow) {
                mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, ttheight);
            } else {
                mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
            }
            isOpreate = false;//恢复标记
            // Marks load-more as successful again, so loading can resume after an earlier finish.
            // The list is then redrawn with the swapped rows.
            mAutoRefreshLayout.onLoadMoreSuccesse();
            mAutoRefreshLayout.notifyDataSetChanged();

        }
    }




    /**展示页头顶部
     *
     */
    private void displayTilteBar(EbussinessIndexBean indexBean){

        //logo
        if(indexBean != null && !StringUtils.isNullWithTrim(indexBean.getLogos())){
            logoIv.setVisibility(View.VISIBLE);
            showLogo = true;
            // The logo is loaded at the width and height that initTitleBar set on its layout
            // params.
            BitmapManager.get().loadNetwrokPics(mContext,logoIv,null,indexBean.getLogos(),null,
                    null,logoIv.getLayoutParams().width,logoIv.getLayoutParams().height,null);
        }else {
            //不展示商圈名称
            logoIv.setVisibility(View.GONE);
            showLogo = false;
        }

        //背景
        if(from ==2 ){
            if (mAutoRefreshLayout != null) {
                mAutoRefreshLayout.setBackgroundResource(R.color.transparent);
            }
        }else{
            if(indexBean != null) {
                if (!StringUtils.isNullWithTrim(indexBean.getBgcolor_1())) {
                    try {
                        // The colour is built by adding "#" in front of bgcolor_1. If bgcolor_2 is
                        // present too, a 270-degree gradient between the two is used. A parse
                        // exception is swallowed, and the earlier background stays.
                        int color = Color.parseColor("#" + indexBean.getBgcolor_1());
                        if (!StringUtils.isNullWithTrim(indexBean.getBgcolor_2())) {//渐变色
                            GradientDrawable drawable = GradientDrawableUtils.getJBRectangleShapDrawable(color,
                                    Color.parseColor("#" + indexBean.getBgcolor_2()),270, 0, 0, 0, 0,
                                    0f, 0f, 0f, 0f);
                            mAutoRefreshLayout.setBackground(drawable);
                        } else {//单色
                            mAutoRefreshLayout.setBackgroundColor(color);
                        }
                    } catch (Exception e) {
                    }
                }else {
                    mAutoRefreshLayout.setBackgroundResource(R.color.transparent);
                }
            }
        }

        // When from is 2 the background stays transparent and the background image is not used.
        if(from ==2 ){//从外卖点击进去
            if (mAutoRefreshLayout != null) {
                mAutoRefreshLayout.setBackgroundResource(R.color.transparent);
            }
        }else{
            if(indexBean != null && !StringUtils.isNullWithTrim(indexBean.getBgimg())) {
                // The download runs asynchronously. On success, the file is decoded into bgIconIv,
                // stretched to fit, and the list background is made transparent so the image shows
                // through. Both views are null-checked because the callback can arrive after
                // unbind.
                BitmapManager.get().downLoadNetworkPicture(indexBean.getBgimg(), 0, 0, new BitmapCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file, String url) {
                        super.onDownLoadSuccess(file, url);
                        if (bgIconIv != null) {
                            bgIconIv.setVisibility(View.VISIBLE);
                            bgIconIv.setScaleType(ImageView.ScaleType.FIT_XY);
                            bgIconIv.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        }

                        if (mAutoRefreshLayout != null) {
                            mAutoRefreshLayout.setBackgroundResource(R.color.transparent);
                        }
                    }
                });
            }else {
                // With no background image, the image view is hidden.
                bgIconIv.setVisibility(View.GONE);
            }
        }


        //会否有banner
        if(indexBean.getAds()!= null && !indexBean.getAds().isEmpty()){
            // With banner ads, the title bar starts see-through with white icons and the head
            // spacer is hidden, and the scroll listener then fades the bar in. Without ads, the
            // title bar is opaque, and the spacer keeps content below it unless from is 2.
            mHeadSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            isAdShow = true;
        }else {
            if(from == 2){
                mHeadSpaceView.setVisibility(View.GONE);
            }else {
                mHeadSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            isAdShow = false;
        }
    }


    /**
     * Alpha values above 0.95 snap to fully opaque. For example, 0.96 becomes 1.0 and 0.5 stays
     * 0.5.
     */
    private void setTitleBar0(float off){
        mTitleBgBar.setAlpha(off > 0.95f ? 1.0f:off);
        leftIv.setImageDrawable(leftBDrawable);
        rightBtn.setImageDrawable(typeBDrawable);
    }

    /**
     * The opaque style, using the original icon resources instead of the white-tinted copies.
     */
    private void setTitleBar1(){
        mTitleBgBar.setAlpha(1.0f);
        leftIv.setImageResource(R.drawable.ebussiness_top_back);
        rightBtn.setImageResource(R.drawable.ebussiness_top_type);
    }


    /**获取控件位置 Y
     *
     * @param view
     * @return
     */
    private int getLocationY(View view){
        // Returns the view's y position on screen, or 0 for a null view.
        int[] location = new int[2];
        if (view != null){
            view.getLocationOnScreen(location);
            return location[1];
        }
        return 0;
    }

    /**
     * Estimates the scroll distance by assuming every earlier item is as tall as the first visible
     * one. For example, at position 3 with a height of 400 and a top of -120, the result is 3 *
     * 400 + 120 = 1320. It reads the layout manager as a LinearLayoutManager and needs a first
     * visible child.
     */
    public  int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mAutoRefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**重置头部
     *
     */
    private void reSetTitleBar(){
        // Only scrollHeight is reset to 0. The next scroll event recalculates it.
        scrollHeight = 0;

    }

    /**移到头部
     *
     */
    private void movieToTop(){
        // Scrolls to the top and resets the stored scroll distance.
        mAutoRefreshLayout.scrollToPosition(0);
        reSetTitleBar();
    }



    /**
     * Sends the list type, sort, filters, mLessenum, mNotdata and mPage as currently set by
     * dispatchData, checkTab and dispatchMoreData. The reply comes back to dispatchNetResponse as
     * a load-more response.
     */
    private void loadMoreBusProList(){//加载更多
        EbussinessHelper.getEbussinessIndexProBusListInfo(this, mDtype, mOtype, mCatid1, mCatid2, mShopid
                , mPtype, mTplid, mLessenum, mNotdata, mPage);
    }
    /**
     * Set by displayTilteBar from whether the page data has banner ads. It decides the title fade,
     * the scroll offset and when the tab floats.
     */
    private boolean isAdShow;

    private void getShopCarCount(){
        // Sends the saved user's id, or null when no user is stored.
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EbussinessHelper.getShopCarCount(this, (user != null)?user.id:null);
    }


    private void dispatchMoreData(EbussinessIndexMoreBean moreBean){
        if (moreBean != null ){
            // Both values are replaced on every non-null reply and sent back in the next request.
            mLessenum = moreBean.getLessenum();
            mNotdata = moreBean.getNotdata();
            if(mDtype == 1){//商家
                List<EbussinessFloorModuleDataItemEntity> narryList = moreBean.getShops();
                if(narryList != null && !narryList.isEmpty()) {
                    for (int i = 0; i < narryList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity entity = narryList.get(i);
                        EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                        floorDataEntity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.findById());
                        floorDataEntity.setBussinessItemList(entity);
                        mHomeAdapter.getmFloorList().add(floorDataEntity);
                    }
                    // A full page advances mPage and keeps load-more open. For example, 10 shops
                    // give mPage++, while 7 end load-more. For products, the count is the number
                    // of items returned, not the number of paired rows.
                    if (narryList.size()>= 10) {//默认10条
                        mPage++;
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }else{
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            } else {//产品
                List<EbussinessFloorModuleDataItemEntity> narryList = moreBean.getProds();
                if (narryList != null && !narryList.isEmpty()) {
                    for (int i = 0; i < narryList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity entity = narryList.get(i);
                        EbussinessFloorModuleDataItemEntity entity2 = null;
                        if (narryList.size() > i + 1) {
                            entity2 = narryList.get(i + 1);
                            i++;
                        }
                        EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                        floorDataEntity.setTemplate(EBussinessTemplateType.DPROLISTITEM.findById());
                        List<EbussinessFloorModuleDataItemEntity> entities = new ArrayList<>();
                        entities.add(entity);
                        if (entity2 != null) {
                            entities.add(entity2);
                        }
                        floorDataEntity.setProItemList(entities);
                        mHomeAdapter.getmFloorList().add(floorDataEntity);
                    }
                    if (narryList.size() >= 10) {//默认10条
                        mPage++;
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }else{
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }
        }else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Redraws the list whatever the outcome, including when load-more ends or no rows were
        // added.
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    private void dispatchData(EbussinessIndexBean eb){
        // A fresh tab view is built on every reload, so its first tab is selected, matching
        // mPreTabPosition being reset to 0 below.
        initBusProListTab();
        SkinUtils.getInstance().init();//皮肤
        mAutoRefreshLayout.onRefreshComplete();
        // The first reply creates the adapter if none exists. Otherwise the timer is stopped, the
        // old child views are removed, the data is replaced and the adapter is attached again so
        // every row is bound anew.
        if(mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, eb,
                    eb.getFloor_data(),getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }else{
            try{
                mHomeAdapter.stopTimer();
            }catch (Exception e){

            }
            mAutoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(eb,eb.getFloor_data());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }
        mPage = 1;//分页数
        mPreTabPosition = 0;
        //商圈进去数据
        if(mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList() != null){
            // The loop does not stop early, so the last matching tab floor decides mDtype and the
            // filters. A product tab gives mDtype 2 and a shop tab gives 1, both with the popular
            // sort and hot_num. If no tab floor has category data, these fields keep their earlier
            // values.
            for (EbussinessFloorDataEntity enity:mHomeAdapter.getmFloorList()){
                if(enity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.findById()){
                    if(enity.getModule_cat() != null){
                        mDtype = 2;
                        mOtype = 1;
                        EbussinessFloorCatEntity bcEntity = enity.getModule_cat();
                        mCatid1 = bcEntity.getCat_id1();
                        mCatid2 = bcEntity.getCat_id2();
                        mShopid = bcEntity.getShopid();
                        mPtype = bcEntity.getPtype();
                        mTplid = bcEntity.getTplid();
                        mLessenum = bcEntity.getHot_num();
                    }
                }else {
                    if(enity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.findById()){
                        if(enity.getModule_cat() != null){
                            mDtype = 1;
                            mOtype = 1;
                            EbussinessFloorCatEntity bcEntity = enity.getModule_cat();
                            mCatid1 = bcEntity.getCat_id1();
                            mCatid2 = bcEntity.getCat_id2();
                            mShopid = bcEntity.getShopid();
                            mPtype = bcEntity.getPtype();
                            mTplid = bcEntity.getTplid();
                            mLessenum = bcEntity.getHot_num();
                        }
                    }
                }
            }
        }
        // Reset to -1 and set to the index of the last tab floor. For example, floors [banner,
        // grid, shop tab, shop, shop] give 2.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> narryList = mHomeAdapter.getmFloorList();
        if (narryList != null){
            for (int i = 0; i < narryList.size(); i++) {
                EbussinessFloorDataEntity entity = narryList.get(i);
                if(entity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.findById() ||
                        entity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.findById()){
                    takeawayScreenPosition = i;
                }
            }
        }
        // The title bar is styled after takeawayScreenPosition is known. It sets isAdShow, which
        // the scroll code reads.
        displayTilteBar(eb);
        mHomeAdapter.startTimer();
        // Load-more is turned off when the adapter reports the page has no further data.
        if (!mHomeAdapter.isLoadMore()){
            //不展示加载更多
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }


    /**
     * Decodes the two icons into new drawables and tints them white. API 21 and above use setTint;
     * older versions use an SRC_IN colour filter.
     */
    private void initDrawable(){
        leftBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
                getResources(), R.drawable.ebussiness_top_back));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            leftBDrawable.setTint(Color.parseColor("#FFFFFF"));
        else
            leftBDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);

        typeBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
                getResources(), R.drawable.ebussiness_top_type));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            typeBDrawable.setTint(Color.parseColor("#FFFFFF"));
        else
            typeBDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);

    }

    private void initTitleBar() {
        // Example at density 3 with a 72px status bar: 72 + 150 = 222px.
        ttheight = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);

        // The badge is created with the application context.
        shopcarNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(shopcarLy);
        shopcarIv.setVisibility(View.VISIBLE);
        logoIv_v.setVisibility(View.GONE);
        titleBarView.setVisibility(View.VISIBLE);
        if(from == 0){
            leftIv.setVisibility(View.GONE);
            logoIv_v.setVisibility(View.VISIBLE);
        }else if(from == 2){
            titleBarView.setVisibility(View.GONE);
            ttheight = 0;
        }

        shopcarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the cart requires a login, and the callback opens the cart with the
                // logged-in user's id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean userBean) {
                     CartActivity.launcher(mContext,userBean.id);
                    }
                });
            }
        });

        // The head spacer starts hidden, and displayTilteBar decides its visibility once data
        // arrives.
        mHeadSpaceView.setVisibility(View.GONE);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mHeadSpaceView,DensityUtils.dip2px(mContext,50f));
        // The title bar includes the status bar height only when SkinUtils reports that the status
        // bar is set.
        if(SkinUtils.getInstance().isSetStatusBar()){
            titleBarView.getLayoutParams().height = DensityUtils.dip2px(mContext,50f)+DensityUtils.getStatusHeight(mContext);
        }else{
            titleBarView.getLayoutParams().height = DensityUtils.dip2px(mContext,50f);
        }

        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the host activity.
                getActivity().finish();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OLog.e("===============launcher==a==============");
                EbussinessCommonFragmentActivity.launcher(mContext, 1002);
            }
        });

        searchLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.launchActivity(mContext,1,0);
            }
        });
        int radiuscolor = getResources().getColor(R.color.base_bg_color);
        float cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        GradientDrawable radiusDrawable = GradientDrawableUtils.getJBRectangleShapDrawable(radiuscolor, radiuscolor, 0, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        searchLy.setBackground(radiusDrawable);

        int logoHeight = DensityUtil.dip2px(mContext,40);
        logoIv.getLayoutParams().height = logoHeight;
        // Keeps a 220:66 aspect ratio. For example, a height of 120px gives a width of 120 * 220 /
        // 66 = 400px.
        int logoIvw = (int) (logoHeight*220/66.0f);//显示图片原始尺寸
        logoIv.getLayoutParams().width = logoIvw;

        // The logo and background image stay hidden until displayTilteBar has data for them.
        logoIv.setVisibility(View.GONE);
        bgIconIv.setVisibility(View.GONE);
    }

    private void initRecycleView() {
        // The adapter starts with no data so the list exists before the first reply. BOTH mode
        // turns on both pull-to-refresh and load-more.
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null,getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        // With from 2, the adapter is told to hide its banner background.
        if(from == 2){//外卖tab 进入
            mHomeAdapter.setHideAdBg(true);
        }else {
            mHomeAdapter.setHideAdBg(false);
        }

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                OLog.e("=============================onRefresh=================================");
                // 加载网络数据。。。。
                loadData();
            }

            @Override
            public void onLoadMore() {
                OLog.e("=============================onLoadMore================================");
                // 加载更多网络数据。。。
                loadMoreBusProList();
            }
        });


        // Returning false lets the layout still handle every touch. A downward drag while the
        // back-to-top button is hidden hides the title bar when a banner is shown; otherwise the
        // bar is shown unless from is 2.
        mAutoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE://滑动
                        moveY = (int) event.getY();
                        if (moveY - downY > 0) {
                            if (mMoveToTop.getVisibility() == View.GONE) {
                                if(isAdShow){
                                    titleBarView.setVisibility(View.GONE);
                                }else {
                                    if(from == 2){//tab进入
                                        titleBarView.setVisibility(View.GONE);
                                    }else {
                                        titleBarView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP://手指抬起
                        // When a banner is shown, the title bar is updated 200ms after the finger
                        // lifts. It is hidden while the layout is still refreshing, and otherwise
                        // shown unless from is 2.
                        if(isAdShow){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(mAutoRefreshLayout.isRefreshing()){
                                        titleBarView.setVisibility(View.GONE);
                                    }else {
                                        if(from == 2){//tab进入
                                            titleBarView.setVisibility(View.GONE);
                                        }else {
                                            titleBarView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            },200);

                        }else {
                            if(from == 2){//tab进入
                                titleBarView.setVisibility(View.GONE);
                            }else {
                                titleBarView.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                return false;
            }
        });
        mSubHeadView.setAlpha(1.0f);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll event recalculates the distance, then updates the back-to-top
                // button, the sub-head alpha, the title bar and the floating tab in that order.
                scrollHeight = getScollYDistance();
                if (scrollHeight > mMaxHeight) {
                    mMoveToTop.setVisibility(View.VISIBLE);
                } else {
                    mMoveToTop.setVisibility(View.GONE);
                }
                // The sub-head fades in over headTargetHeight. For example, 206 of 412 gives 0.5,
                // and anything above 0.95 snaps to 1.0.
                if(scrollHeight <=headTargetHeight) {
                    float s1 = (float) scrollHeight / headTargetHeight;
                    mSubHeadView.setAlpha(s1 > 0.95f? 1.0f:s1);
                }else {
                    mSubHeadView.setAlpha(1.0f);
                }

                // Only with a banner does the title bar fade. For example, with targetHeight
                // 300px, a scroll of 150 gives alpha 0.5. When a logo is set, it shows during the
                // fade and hides once the bar is opaque.
                if(isAdShow){
                    if (scrollHeight <= targetHeight) {
                        float s = scrollHeight / targetHeight;
                        setTitleBar0(s);
                        if(showLogo){
                            logoIv.setVisibility(View.VISIBLE);
                        }

                    } else {
                        setTitleBar1();
                        if(showLogo){
                            logoIv.setVisibility(View.GONE);
                        }
                    }

                }

                // index is the adapter position stored in the first child's tag, or -1 when it has
                // no tag. y is set only when a banner is shown and the first child is the item
                // just before the tab floor; it is then the screen y of the second child, the tab
                // floor itself.
                int index = -1;
                int y = 0;
                if(recyclerView.getLayoutManager().getChildAt(0).getTag()!= null) {
                    index = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    if (takeawayScreenPosition > 0 && index == (takeawayScreenPosition-1)) {//目标前一个，根据下个item的位置判决
                        if(isAdShow){
                            y = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                            OLog.d(y + "--" +ttheight);
                        }

                    }
                }
                //滑动超过目标属性一个view的位置,后为外卖，背景下掉，筛选项固定
                if( index >= takeawayScreenPosition && takeawayScreenPosition >=0  && scrollHeight > 0) {
                    // In every floating branch the container is cleared before the adapter's tab
                    // view is added, so only one copy is shown.
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if(mHomeAdapter.bussProListTabHolder !=null){
                            conditionHeadView.addView(mHomeAdapter.removeTabFloatView());
                    }
                }else if( index <takeawayScreenPosition && takeawayScreenPosition > 0 && y > 0 && y <= ttheight){//之前，
                    // Floats the tab early once the tab floor's top reaches the band from 1 to
                    // ttheight on screen. For example, with ttheight 222 and y 180, the tab
                    // floats.
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if(mHomeAdapter.bussProListTabHolder !=null){
                            conditionHeadView.addView(mHomeAdapter.removeTabFloatView()); //在数据中打开
                    }
                }else if(index == takeawayScreenPosition && !isAdShow && scrollHeight != 0) {
                    //无广告
                    conditionHeadView.setVisibility(View.VISIBLE);
                    conditionHeadView.removeAllViews();
                    if(mHomeAdapter.bussProListTabHolder !=null ) {
                            conditionHeadView.addView(mHomeAdapter.removeTabFloatView()); //在数据中打开
                    }
                }else if(index != takeawayScreenPosition){
                    // Any other index returns the tab view to the adapter. When index equals the
                    // tab floor position and none of the branches above match, nothing changes.
                    conditionHeadView.setVisibility(View.GONE);
                    conditionHeadView.removeAllViews();
                    mHomeAdapter.addTabFloatView();

                 }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter is passed each scroll state change.
                mHomeAdapter.setScrollstate(newState);
            }
        });
    }


    /**
     * Inflates a new tab layout on each call, wires it through initTab and hands it to the adapter
     * as its float view.
     */
    private void initBusProListTab() {
        //商圈--产品列表
        View conditionHead0 = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_all_shopprolist_condition_float, null);
        TabLayout mTabLayout = (TabLayout) conditionHead0.findViewById(R.id.ebussiness_template_bussinesslist_tab);
        initTab(mTabLayout);
        mHomeAdapter.setFloatTabView(conditionHead0);
    }


    /**
     * Requests the page data with the saved user's id, or null when none is stored. The reply
     * arrives as the home-data response in dispatchNetResponse.
     */
    private void loadData(){
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EbussinessHelper.getEbussinessIndexInfo(this, 0,null,(user != null)?user.id:null);
    }


 }
