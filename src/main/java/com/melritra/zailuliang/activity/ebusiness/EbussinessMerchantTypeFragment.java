/*
 * Shows a two-pane merchant category browser: a left ListView of parent categories, and a
 * three-column grid on the right with an optional full-width ad row followed by the selected
 * parent's subcategories. On creation, the parent list comes from the application's home result
 * when it is present; otherwise it is requested together with subcategories. Subcategory data per
 * parent comes from the application's merchant type cache keyed by ptypeId, or from
 * EbussinessHelper, whose type 4137 reply reaches dispatchNetResponse and is applied by setData,
 * which refills both caches. A new parent is selected either by tapping the list or by pulling the
 * right pane down or up, which changes curMenuPosition and ptypeId and calls loadData. The scroll
 * listener, tap handler and bounce listener share curMenuPosition, scorllDirection,
 * mVisibleItemCount and isTouchLeftList to decide where the left list scrolls.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.EbProductMenuAdapter;
import com.melritra.zailuliang.adapter.find.ProductSubTypeMenuAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.find.MerchantTypeMenuEntity;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.rebound.OnBoundFrameLayoutListener;
import com.melritra.zailuliang.view.rebound.ReBoundFrameLayout;
import com.melritra.zailuliang.widget.recyleview.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits mActivity, mContext and mAppcation from BaseFragment; mAppcation holds both the home
 * result and the merchant type cache used here.
 */
public class EbussinessMerchantTypeFragment extends BaseFragment {
    @BindView(R.id.lv_menu)
    ListView               lv_menu;
    @BindView(R.id.recyclerview_content)
    RecyclerView           recyclerview_content;
    @BindView(R.id.nestedscrollview_content)
    NestedScrollView       nestedscrollview_content;
    @BindView(R.id.shopmenu_item_layout)
    ReBoundFrameLayout     shopmenu_item_layout;
    @BindView(R.id.tv_pre_tips)
    TextView               tv_pre_tips;//向下拉 代表上部分分类
    @BindView(R.id.tv_next_tips)
    TextView               tv_next_tips;//向上拉  代表下部分分类
    @BindView(R.id.commondityBarLayout)
    LinearLayout           commondityBarLayout;
    @BindView(R.id.status_title_view)
    View                     statusTitleView;
    @BindView(R.id.rl_top_title_bar)
    RelativeLayout           titleBarLayout;
    @BindView(R.id.titlebar_leftIv)
    ImageView                leftIv;
    @BindView(R.id.titlebar_centerTv)
    TextView                 centerTitleTv;
    @BindView(R.id.topnav_title_line)
    View                     mTitleBarLineView;
    @BindView(R.id.init_load_view)
    LoadDataView initLoadingView;
    @BindView(R.id.load_view)
    LoadDataView mLoadDataView;
    private View     mView;
    private Unbinder mUnbinder;

    private EbProductMenuAdapter      mMenuAdapter;
    private ProductSubTypeMenuAdapter mSubTypeAdapter;
    /**
     * Parent categories shown on the left, with the first entry of id 0 dropped; curMenuPosition
     * indexes this list.
     */
    private List<ProdTypeEntity>         mMenuList;
    /**
     * Grid rows: at most one ad row of type 1 first, then one entry per subcategory with a
     * non-zero id; loadData and setData clear and refill it in place because the adapter and the
     * span lookup read this same list.
     */
    private List<MerchantTypeMenuEntity> mSubTypeList;
    private GridLayoutManager            gridLayoutManager;

    private boolean mTitleBarVisible = true;
    private static final String TITLE_VISIBLE = "title_visible";
    private        int parentFetch = 1;//刷新父类 还是刷新子类  1 父类和子类  0 子类

    /**
     * Index into mMenuList of the selected parent; the bounce handler moves it by one and moves it
     * back when it leaves 0..size-1.
     */
    private int curMenuPosition = 0;
    /**
     * Last non-zero visible row count reported by the left list, starting at 14; it sizes the
     * left-list scroll targets, e.g. 14 / 2 = 7 rows past the selection.
     */
    private int mVisibleItemCount = 14;
    private int scorllDirection = 0;//运动方向
    /**
     * First visible row of the left list when a touch scroll started; compared with the row when
     * scrolling stops to set scorllDirection.
     */
    private int mCurFirstVisiblePosition = 0;
    /**
     * When true, the next touch scroll records mCurFirstVisiblePosition; it is cleared on that
     * touch and set again only after a bounce switches category, so the baseline persists across
     * several scrolls until then.
     */
    private boolean isTouchLeftList = true;
    /**
     * Id of the selected parent; 0 means none chosen, and getEbShopCategories and setData then
     * fall back to the first menu entry.
     */
    private int    ptypeId;
    /**
     * Id of the subcategory to mark selected; it is set only from the arguments, so taps never
     * change it.
     */
    private int    typeId;

    /**
     * Without arguments the title bar stays visible and ptypeId and typeId stay 0.
     */
    public static EbussinessMerchantTypeFragment getInstance() {
        return new EbussinessMerchantTypeFragment();
    }

    public static EbussinessMerchantTypeFragment getInstance(boolean titleBarVisible) {
        EbussinessMerchantTypeFragment fragment = new EbussinessMerchantTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TITLE_VISIBLE, titleBarVisible);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * @param titleBarVisible 标题栏是否显示
     * @param ptypeId 父类类型
     * @param typeId 选中类型
     */

    public static EbussinessMerchantTypeFragment getInstance(boolean titleBarVisible, int ptypeId, int typeId) {
        EbussinessMerchantTypeFragment fragment = new EbussinessMerchantTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TITLE_VISIBLE, titleBarVisible);
        // These keys must match the ones read in initTitleBar.
        bundle.putInt("ptypeId", ptypeId);
        bundle.putInt("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.commodity_type_mode2_layout, container, false);
        // Binding must happen before initTitleBar and initView, since both use the injected view
        // fields.
        mUnbinder = ButterKnife.bind(this, mView);
        initTitleBar();
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mSubTypeAdapter is created in initView, so this depends on inflaterView having run;
        // onPause stops the same timer.
        mSubTypeAdapter.startTimer();

    }

    @Override
    public void onPause() {
        super.onPause();
        mSubTypeAdapter.stopTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in inflaterView.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void dispatchNetResponse(String url, int bussinessType, String responseStr, Object mResult) {
        // Only type 4137 is handled; any other type falls through with no effect.
        switch (bussinessType) {
            case 4137://获取分分类
            {
                // The first-load view is dismissed on every reply, success or not; later failures
                // go to mLoadDataView, whose retry callback calls loadData.
                initLoadingView.loadSuccess();
                // setData runs only when url equals "500" and the result is a ProdTypePartBean;
                // any other result type leaves the grid unchanged.
                if ("500".equals(url)) {
                    if(mResult != null && mResult instanceof ProdTypePartBean) {
                        setData((ProdTypePartBean) mResult);
                    }
                } else if ("-1".equals(url)) {//无网络
                    mLoadDataView.loadFailure();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Any other url value shows the failure view and hands the raw response to
                    // Util.parseJsonMsg with the generic load-failure text.
                    mLoadDataView.loadFailure();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseStr);
                }
            }
            break;
        }
    }


    //初始化标题栏
    private void initTitleBar() {
        // Arguments are absent when the fragment comes from the no-argument getInstance; the
        // defaults then stay in place: title visible, ptypeId and typeId 0.
        if (getArguments() != null) {
            mTitleBarVisible = getArguments().getBoolean(TITLE_VISIBLE, true);
            ptypeId = getArguments().getInt("ptypeId",0);
            typeId = getArguments().getInt("typeId",0);
            OLog.e("============initTitleBar===============ptypeId="+ptypeId+" typeId="+typeId);
        }
        if (mTitleBarVisible) {//标题栏是否显示
            if (SkinUtils.getInstance().isSetStatusBar()) {
                // The spacer takes the status bar height only when SkinUtils reports
                // isSetStatusBar; otherwise it collapses to 0.
                statusTitleView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            } else
                statusTitleView.getLayoutParams().height = 0;
            ThemeColorUtils.setTopNavBgColor(statusTitleView, mTitleBarLineView);
            ThemeColorUtils.setTopNavBgColor(titleBarLayout, mTitleBarLineView);
            ThemeColorUtils.setTopNavTxtColor(centerTitleTv);
            leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
            leftIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            // With the title hidden, the whole bar is removed from layout and the theming above is
            // skipped.
            commondityBarLayout.setVisibility(View.GONE);
        }
        centerTitleTv.setText(getResources().getString(R.string.forum_main_all_type_lable));

    }

    private void initView() {
        initLoadingView.loading();
        // Posting defers the scroll until after layout, when the content height is known, and then
        // scrolls the nested view to its bottom.
        nestedscrollview_content.post(new Runnable() {
            @Override
            public void run() {
                nestedscrollview_content.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
        // The lists are created before hasCategoryType and loadData fill them, and the adapters
        // are given these same instances.
        mMenuList = new ArrayList<>();
        mMenuAdapter = new EbProductMenuAdapter(mMenuList);
        lv_menu.setAdapter(mMenuAdapter);
        mSubTypeList = new ArrayList<>();
        lv_menu.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        int sliderscorllDirection =  view.getFirstVisiblePosition() - mCurFirstVisiblePosition;// 停止时第一个可见item的position - 开始触摸时第一个可见item的position
                        // Example: a touch that starts with row 8 first visible and stops with row
                        // 3 first gives -5, so the direction becomes 1; stopping at row 12 gives
                        // 4, so it becomes 2.
                        if (sliderscorllDirection == 0) {
                            OLog.e("==========滚动======默认=======");
                            scorllDirection = 0;
                        } else if (sliderscorllDirection < 0) {

                            //手指向下滚动  view 向上滑动
                            scorllDirection = 1;//view 向上滑动
                            OLog.e("==========滚动======左侧列表向上滑动=======");
                        } else if (sliderscorllDirection > 0) {

                            //手指向上滚动  view 向下滑动
                            OLog.e("==========滚动======左侧列表向下滑动=======");
                            scorllDirection = 2;//view 向下滑动

                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // Only the first touch scroll after a reset records the baseline; later
                        // touches keep the earlier value.
                        if(isTouchLeftList){
                            isTouchLeftList = false;
                            mCurFirstVisiblePosition = view.getFirstVisiblePosition();
                        }

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A count of 0 occurs before rows are laid out; keeping the previous value avoids
                // zero offsets in the scroll targets.
                if(visibleItemCount != 0 )
                    mVisibleItemCount = visibleItemCount;
            }
        });
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap resets the direction, so later bounce scrolls use the default case until
                // the list is scrolled again.
                scorllDirection = 0;
                curMenuPosition = position;
                // Scroll-up interception on the bounce layout is on only while the first parent is
                // selected, the same rule the bounce handler applies.
                if (curMenuPosition == 0) {
                    shopmenu_item_layout.setInterceptScrollUp(true);
                } else shopmenu_item_layout.setInterceptScrollUp(false);
                upAndDownTips();
                mMenuAdapter.setSelectPosition(position);
                // The tapped parent's data comes from loadData; typeId is kept, so a subcategory
                // in the new parent with that id is marked too.
                ptypeId = mMenuList.get(position).getId();
                loadData();

            }
        });

        gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Example: a 1080 px screen gives 810; if 32 dp is 96 px, that leaves 714, so each cell is
        // 238 px wide.
        int itemWidth = (int) (BaseApplication.mScreenW * 7.5 / 10.0);
        itemWidth -= DensityUtils.dip2px(mContext, 32);
        int itemWidh2 = itemWidth / 3;
        // Height uses the full row width, not itemWidh2, at a 640:240 ratio; with 714 px that is
        // 171360 / 640 = 267 px.
        int itemHeight2 = itemWidth * 240 / 640;//图片尺寸
        mSubTypeAdapter = new ProductSubTypeMenuAdapter(mSubTypeList, itemWidh2, itemHeight2);
        recyclerview_content.setLayoutManager(gridLayoutManager);
        recyclerview_content.setHasFixedSize(true);
        recyclerview_content.setItemAnimator(new DefaultItemAnimator());
        MarginDecoration decoration = new MarginDecoration(mContext);
        decoration.setMargin(DensityUtil.dip2px(mContext, 4.0F));
        recyclerview_content.addItemDecoration(decoration);
        recyclerview_content.setAdapter(mSubTypeAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The ad row (type 1) spans all 3 columns; every other entry takes one cell,
                // giving three subcategories per row.
                return mSubTypeList.get(position).getType() == 1 ? gridLayoutManager.getSpanCount()
                        : 1;
            }
        });
        mSubTypeAdapter.setMenuItemClickListener(new ProductSubTypeMenuAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity prodTypeEntity) {
                // Opens the merchant list for the tapped subcategory with its parent id, id and
                // title.
                EbussinessMerchantListActivity.launcher(mContext, prodTypeEntity.getParent_id(), prodTypeEntity.getId(), prodTypeEntity.getTitle(), true);
            }
        });
       // This must run before loadData: it fills mMenuList, sets parentFetch and may set
       // curMenuPosition for the incoming ptypeId.
       hasCategoryType();
        loadData();
        // A retry after a failure repeats the cache-or-network path.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadData();
            }
        });
        // Pulling both ways is enabled; OnBounceDistanceChangeListenerImpl.onFingerUp turns a pull
        // into a switch to the neighbouring parent.
        shopmenu_item_layout.setPullType(ReBoundFrameLayout.PullType.BOTH);
        shopmenu_item_layout.setIsIntercept(true);
        shopmenu_item_layout.setOnBounceDistanceChangeListener(new OnBounceDistanceChangeListenerImpl());
    }
    /**
     * Reuses a non-empty parent list from the home result and sets parentFetch to 0, so later
     * requests fetch only subcategories; otherwise sets parentFetch to 1 and requests both.
     */
    private void hasCategoryType()
    {
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if(homeResultBean != null && homeResultBean.getMerchantEntityList() != null && homeResultBean.getMerchantEntityList().size() >0)//已存在
        {
            parentFetch = 0;
            // A copy is used so that removing the id 0 entry leaves the home result's list object
            // untouched.
            List<ProdTypeEntity> mLists = new ArrayList<>();
            mLists.addAll(homeResultBean.getMerchantEntityList());
            for (int i = 0; i < mLists.size(); i++) {
                if (mLists.get(i).getId() == 0) {
                    // Only the first id 0 entry is removed; the break also prevents the index
                    // shift from skipping an element.
                    mLists.remove(i);

                    break;
                }
            }

            mMenuList.addAll(mLists);
            for (int i = 0; i < mLists.size(); i++) {
                // Example: a match at index 5 with 14 visible rows scrolls the left list toward
                // row 5 + 14 - 3 = 16.
                if (mLists.get(i).getId() == ptypeId) {
                    curMenuPosition = i;
                    upAndDownTips();
                    mMenuAdapter.setSelectPosition(i);
                    nestedscrollview_content.post(new Runnable() {
                        @Override
                        public void run() {
                            nestedscrollview_content.fullScroll(NestedScrollView.FOCUS_DOWN);
                        }
                    });
                    lv_menu.smoothScrollToPosition(curMenuPosition + (mVisibleItemCount) - 3);
                    // This returns after the first match, so the notifyDataSetChanged below runs
                    // only when no entry matches ptypeId.
                    return;
                }

            }
            mMenuAdapter.notifyDataSetChanged();
        }
        else
        {
            parentFetch = 1;
            getEbShopCategories();
        }
    }
    /**
     * Builds the same grid rows as setData: the ad row first, then non-zero subcategories with
     * typeId marked; a cache miss goes to getEbShopCategories.
     */
    private void loadData()
    {
        //有缓存时直接使用缓存，否则调用getEbShopCategories
        ProdTypePartBean prodTypePartBean = mAppcation.getMerchantTypeArray().get(ptypeId);
        if(prodTypePartBean !=null )
        {
            mSubTypeList.clear();
            if (prodTypePartBean.getAd() != null && prodTypePartBean.getAd().size() > 0) {
                MerchantTypeMenuEntity merchantTypeMenuEntity = new MerchantTypeMenuEntity();
                merchantTypeMenuEntity.setDataObject(prodTypePartBean.getAd());
                // Type 1 marks the row that the span lookup widens to a full row.
                merchantTypeMenuEntity.setType(1);
                mSubTypeList.add(merchantTypeMenuEntity);
            }
            if (prodTypePartBean.getSub() != null && prodTypePartBean.getSub().size() > 0) {

                for (int i = 0; i < prodTypePartBean.getSub().size(); i++) {
                    // Subcategories with id 0 are skipped, as in the parent list.
                    if (prodTypePartBean.getSub().get(i).getId() != 0) {
                        MerchantTypeMenuEntity merchantTypeMenuEntity = new MerchantTypeMenuEntity();
                        merchantTypeMenuEntity.setDataObject(prodTypePartBean.getSub().get(i));

                        if(prodTypePartBean.getSub().get(i).getId() == typeId)
                            merchantTypeMenuEntity.setSelected(true);
                        else   merchantTypeMenuEntity.setSelected(false);
                        mSubTypeList.add(merchantTypeMenuEntity);
                    }
                }
            }
            mSubTypeAdapter.notifyDataSetChanged();
            // A cached entry with no usable entries to show triggers a fresh request.
            if (mSubTypeList!= null && mSubTypeList.size() > 0) {
                // Only the first-load view is cleared here; mLoadDataView keeps whatever state it
                // had.
                initLoadingView.loadSuccess();
            } else
             getEbShopCategories();
        }
        else
            getEbShopCategories();
    }
    /**
     * Defaults ptypeId to the first parent when none is chosen; mLoadDataView shows loading only
     * once parents are known, while the first load uses initLoadingView from initView.
     */
    private void getEbShopCategories() { if (ptypeId == 0 && mMenuList != null && mMenuList.size() > 0) {
            ptypeId = mMenuList.get(0).getId();
    }
        if(parentFetch == 0)
            mLoadDataView.loading();
        EbussinessHelper.getEbShopCategories(this,parentFetch, ptypeId);
    }

    /**
     * Applies a category reply: rebuilds the grid rows and, if parents are included, replaces the
     * left list, stores the parents in the home result and switches parentFetch to 0;
     * subcategories are cached under ptypeId and the grid scrolls to typeId's row.
     */
    private void setData(ProdTypePartBean prodTypePartBean) {
        if (prodTypePartBean == null) {
            return;
        }
        mSubTypeList.clear();
        if (prodTypePartBean.getAd() != null && prodTypePartBean.getAd().size() > 0) {
            MerchantTypeMenuEntity merchantTypeMenuEntity = new MerchantTypeMenuEntity();
            merchantTypeMenuEntity.setDataObject(prodTypePartBean.getAd());
            merchantTypeMenuEntity.setType(1);
            mSubTypeList.add(merchantTypeMenuEntity);
        }
        // Stays 0 when no subcategory matches typeId, so the grid scrolls to its top.
        int selectedIndex = 0;
        if (prodTypePartBean.getParent() != null && prodTypePartBean.getParent().size() > 0) {
            // Keeps the home result's parent list current so hasCategoryType can reuse it on the
            // next creation.
            if(mAppcation.getHomeResult() != null)
                mAppcation.getHomeResult().setMerchantEntityList(prodTypePartBean.getParent());
            parentFetch = 0;
            // The left list is replaced entirely, so curMenuPosition is recomputed below by
            // matching ptypeId.
            mMenuList.clear();
            mMenuList.addAll(prodTypePartBean.getParent());
            if (ptypeId == 0 && mMenuList.size() >0) {
                ptypeId = mMenuList.get(0).getId();

            }

            // The loop scans the reply's list but removes from mMenuList; the indices agree
            // because mMenuList was just filled from that same list in order.
            for (int i = 0; i < prodTypePartBean.getParent().size(); i++) {
                if (prodTypePartBean.getParent().get(i).getId() == 0) {
                    mMenuList.remove(i);

                    break;
                }
            }

            for (int i = 0; i < mMenuList.size(); i++) {
                // This loop indexes mMenuList, which no longer holds the id 0 entry removed above.
                if (mMenuList.get(i).getId() == ptypeId) {
                    curMenuPosition = i;
                    upAndDownTips();
                    mMenuAdapter.setSelectPosition(i);
                    // Same scroll target as in hasCategoryType: the selected index plus the
                    // visible count minus 3.
                    lv_menu.smoothScrollToPosition(curMenuPosition + (mVisibleItemCount) - 3);
                    break;
                }

            }

            mMenuAdapter.notifyDataSetChanged();
        }

        // A reply with no sub list shows the no-data view even if an ad row was added; an empty
        // sub list with an ad row still counts as success.
        if (prodTypePartBean.getSub() != null ) {

            for (int i = 0; i < prodTypePartBean.getSub().size(); i++) {
                if (prodTypePartBean.getSub().get(i).getId() != 0) {
                    MerchantTypeMenuEntity merchantTypeMenuEntity = new MerchantTypeMenuEntity();
                    merchantTypeMenuEntity.setDataObject(prodTypePartBean.getSub().get(i));
                    if(prodTypePartBean.getSub().get(i).getId() == typeId)
                    {
                        merchantTypeMenuEntity.setSelected(true);
                        // selectedIndex is the position of this entry in mSubTypeList. It is used
                        // to scroll the grid at the end.
                        selectedIndex = mSubTypeList.size();
                    }
                    else   merchantTypeMenuEntity.setSelected(false);
                    mSubTypeList.add(merchantTypeMenuEntity);
                }
            }
            // Caching under the current ptypeId lets loadData skip the network when this parent is
            // selected again.
            saveCagetoryToHomeResult(prodTypePartBean);
            if (mSubTypeList != null && mSubTypeList.size() > 0) {
                mLoadDataView.loadSuccess();
            }
            else mLoadDataView.loadNoData();
        }
        else
            mLoadDataView.loadNoData();
        mSubTypeAdapter.notifyDataSetChanged();
        // This runs after notifyDataSetChanged so that the target row exists in the adapter.
        recyclerview_content.smoothScrollToPosition(selectedIndex);

    }

    /**
     * Writes the reply into getMerchantTypeArray under ptypeId, but only when a home result
     * exists.
     */
    private void saveCagetoryToHomeResult(ProdTypePartBean prodTypePartBean)
    {
        if(mAppcation.getHomeResult() != null)
            mAppcation.getMerchantTypeArray().put(ptypeId,prodTypePartBean);
    }

    /**
     * Example: with 5 parents at position 2, the pull-down hint names index 1 and the pull-up hint
     * names index 3; the first position hides the pull-down hint and the last hides the pull-up
     * hint.
     */
    private void upAndDownTips() {
        if (mMenuList == null || mMenuList.size() <= 0) {
            return;
        }
        if (mMenuList.size() == 1) {
            tv_pre_tips.setVisibility(View.GONE);
            tv_next_tips.setVisibility(View.GONE);
            return;
        }
        // A position outside 0..size-1 matches no branch and leaves both hints unchanged, which is
        // the case when the bounce handler calls this before its bounds check.
        if (curMenuPosition > 0 && curMenuPosition <= (mMenuList.size() - 2)) {
            tv_pre_tips.setVisibility(View.VISIBLE);
            tv_next_tips.setVisibility(View.VISIBLE);
            tv_pre_tips.setText("下拉继续浏览 " + mMenuList.get(curMenuPosition - 1).getTitle());
            tv_next_tips.setText("上拉继续浏览 " + mMenuList.get(curMenuPosition + 1).getTitle());
        } else if (curMenuPosition == 0) {
            tv_pre_tips.setVisibility(View.GONE);
            tv_next_tips.setVisibility(View.VISIBLE);
            tv_next_tips.setText("上拉继续浏览 " + mMenuList.get(curMenuPosition + 1).getTitle());
        } else if (curMenuPosition == mMenuList.size() - 1) {
            tv_pre_tips.setVisibility(View.VISIBLE);
            tv_next_tips.setVisibility(View.GONE);
            tv_pre_tips.setText("下拉继续浏览 " + mMenuList.get(curMenuPosition - 1).getTitle());
        }
    }

    /**
     * Turns a released pull on the bounce layout into a switch to the previous or next parent,
     * then slides the layout back to rest.
     */
    private final class  OnBounceDistanceChangeListenerImpl implements OnBoundFrameLayoutListener {

        @Override
        public void onFingerUp(float fingerUpDistance, int director, long duration) {
            if (mMenuList == null || mMenuList.size() <= 0)
                return;
            if (mMenuList.size() == 1) {
                tv_pre_tips.setVisibility(View.GONE);
                tv_next_tips.setVisibility(View.GONE);

                return;
            }
            if (director == 4) {//下拉 切换到上一个分类
                // The position moves before the bounds check. If it leaves the range, it is moved
                // back and the selection and loaded data stay as they were.
                curMenuPosition--;
                upAndDownTips();
                if (mMenuList != null && mMenuList.size() > 0&&(curMenuPosition )>= 0&&(curMenuPosition )< mMenuList.size()) {
                    mMenuAdapter.setSelectPosition(curMenuPosition);
                    OLog.e("==========滚动======下拉===============scorllDirection="+scorllDirection);
                    // Example: a new position 10 with 14 visible rows targets row 3 in cases 0 and
                    // 2, and row 17 in case 1.
                    switch (scorllDirection)
                    {
                        case 0://默认状态
                            lv_menu.smoothScrollToPosition(curMenuPosition - (mVisibleItemCount) / 2);
                            break;
                        case 1://向上滑动
                            lv_menu.smoothScrollToPosition(curMenuPosition + (mVisibleItemCount) / 2);
                            break;
                        case 2://向下滑动

                            lv_menu.smoothScrollToPosition(curMenuPosition - (mVisibleItemCount) / 2);
                            break;
                    }

                    // Re-arms the baseline capture so the next touch scroll on the left list
                    // measures its direction afresh.
                    isTouchLeftList = true;
                    ptypeId = mMenuList.get(curMenuPosition).getId();
                    loadData();
                    // Reaching the first parent turns scroll-up interception back on, matching the
                    // tap handler.
                    if (curMenuPosition == 0)
                        shopmenu_item_layout.setInterceptScrollUp(true);

                } else {
                    curMenuPosition++;
                }

            } else if (director == 3) {//上拉 切换到下一个分类
                // Interception is cleared before the bounds check, so it stays off even when the
                // move is rejected at the last parent.
                shopmenu_item_layout.setInterceptScrollUp(false);
                curMenuPosition++;
                upAndDownTips();
                if (mMenuList != null && mMenuList.size() > 0&&(curMenuPosition )>= 0&&(curMenuPosition )< mMenuList.size()) {
                    mMenuAdapter.setSelectPosition(curMenuPosition);
                    OLog.e("==========滚动======上拉===============scorllDirection="+scorllDirection);
                    switch (scorllDirection)
                    {
                        case 0://默认状态
                            // Pulling up targets half a screen past the selection unless the last
                            // list scroll moved the view down.
                            lv_menu.smoothScrollToPosition(curMenuPosition + (mVisibleItemCount) / 2);
                            break;
                        case 1://向上滑动
                            lv_menu.smoothScrollToPosition(curMenuPosition + (mVisibleItemCount) / 2);
                            break;
                        case 2://向下滑动

                            lv_menu.smoothScrollToPosition(curMenuPosition - (mVisibleItemCount) / 2);
                            break;
                    }

                    isTouchLeftList = true;
                    // Unlike the pull-down branch, this branch resets the direction after using
                    // it.
                    scorllDirection = 0;
                    ptypeId = mMenuList.get(curMenuPosition).getId();
                    loadData();
                } else {
                    curMenuPosition--;
                }

            }
            // This runs after either branch, or for an unrecognised director, but not after the
            // early returns above; it animates the translation back to 0 over the given duration.
            shopmenu_item_layout.animate().translationY(0).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator());


        }

        /**
         * Left empty; only the onFingerUp overload that receives a duration acts.
         */
        @Override
        public void onDistanceChange(int distance, int dy) {

        }

        @Override
        public void onFingerUp(int distance, int director) {

        }
    }
}
